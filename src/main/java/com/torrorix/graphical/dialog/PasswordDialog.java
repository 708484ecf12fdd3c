/*
 * A modal Swing dialog that collects a new password twice and, in a checking mode, also the
 * current password, then records the outcome in an integer result code. Construction builds every
 * component lazily through getter methods, wires one shared action listener to the OK and Cancel
 * buttons, starts in the unchecked mode and centres itself on its owner. showDialog and hideDialog
 * switch between the two modes: they toggle the current-password field and warning label, resize
 * the dialog, and set or clear the expected password that onOk compares against. onOk accepts only
 * when the check passes and both new entries match, and Enter is routed to it as well. onCancel
 * and onOk set the result field, which callers read with getResult and the password getters after
 * the dialog closes.
 */
package com.torrorix.graphical.dialog;

import com.torrorix.res.SnpResEditFrame;
import com.torrorix.tools.core.SnpsStringTools;

import java.awt.Dimension;

import javax.swing.JOptionPane;
import javax.swing.WindowConstants;

/**
 * Implements KeyListener so that releasing Enter, while the dialog itself receives key events,
 * submits the form just as the OK button does.
 */
public class PasswordDialog
	extends javax.swing.JDialog
	implements
		java.awt.event.KeyListener {
	
	/**
	 * Created during field initialization, before initialize runs, and handed this dialog;
	 * addListeners registers this one instance on both buttons.
	 */
	ComponentActionListener actionListener = new ComponentActionListener(this);
	
	private javax.swing.JButton jButtonCancel = null;
	private javax.swing.JButton jButtonOk = null;
	private javax.swing.JPanel jContentPanel = null;
	private javax.swing.JLabel jLabelTitre = null;
	private javax.swing.JLabel jLabelInformation = null;
	private javax.swing.JPanel jPanelInput = null;
	private javax.swing.JPanel jPanelButton = null;
	private javax.swing.JPasswordField jTextPasswordNew = null;
	private javax.swing.JPasswordField jTextPasswordConfirmation = null;
	/**
	 * Set only by showDialog and cleared by hideDialog; onOk reads it only while passwordRequired
	 * is true.
	 */
	private String expectedPassword;
	/**
	 * Loaded once when the class initializes, and every label text and message title reads from
	 * it, so a missing bundle makes class initialization fail.
	 */
	private static java.util.ResourceBundle resourceBundle =
		java.util.ResourceBundle
			.getBundle(PasswordDialog.decrypt(""));
	/**
	 * Stays -1 until a button handler runs, becomes 0 after an accepted OK and 1 after Cancel;
	 * closing through the window frame disposes the dialog without touching it, so it stays -1.
	 */
	private int result = -1;
	private javax.swing.JPasswordField jTextPasswordCurrent = null;
	private javax.swing.JLabel jLabelWarning = null;
	/**
	 * Gates the current-password comparison in onOk and is kept in step with the field and label
	 * visibility by showDialog and hideDialog.
	 */
	private boolean passwordRequired = false;

	public PasswordDialog() {
		super();
		initialize();
	}
	public PasswordDialog(final java.awt.Frame owner, final String titre) {
		super(owner, titre);
		initialize();
	}
	/**
	 * Switches to checking mode but does not itself make the dialog visible; the taller height,
	 * 190 against 155, leaves room for the extra field and the warning label.
	 */
	public void showDialog(final String expectedPassword) {
		this.expectedPassword = expectedPassword;
		getJTextPasswordCurrent().setVisible(true);
		getJLabelWarning().setVisible(true);
		this.setSize(330, 190);
		passwordRequired = true;
	}
	/**
	 * Reverses showDialog; initialize calls it, so a new dialog starts without the
	 * current-password check.
	 */
	public void hideDialog() {
		getJTextPasswordCurrent().setVisible(false);
		getJLabelWarning().setVisible(false);
		this.setSize(330, 155);
		expectedPassword = null;
		passwordRequired = false;
	}

	/**
	 * Wraps onOk so that any Throwable from it goes to handleError instead of propagating out of
	 * the listener.
	 */
	private void okPerformed(final java.awt.event.ActionEvent actionEvent) {
		try {
			onOk(actionEvent);
		} catch (final java.lang.Throwable e) {
			handleError(e);
		}
	}
	private void cancelPerformed(final java.awt.event.ActionEvent actionEvent) {
		try {
			onCancel(actionEvent);
		} catch (final java.lang.Throwable e) {
			handleError(e);
		}
	}

	/**
	 * Lazy getter, like the other component getters: the first call builds and configures the
	 * component, and later calls return that same instance. The fixed 79 by 23 size keeps both
	 * buttons equally wide.
	 */
	private javax.swing.JButton getJButtonCancel() {
		if (jButtonCancel == null) {
			try {
				jButtonCancel = new javax.swing.JButton();
				jButtonCancel.setName(PasswordDialog.decrypt(""));
				jButtonCancel.setPreferredSize(new Dimension(79, 23));
				jButtonCancel.setText(resourceBundle.getString(PasswordDialog.decrypt("")));
				jButtonCancel.setMaximumSize(new Dimension(79, 23));
				jButtonCancel.setMinimumSize(new Dimension(79, 23));
			} catch (final java.lang.Throwable e) {
				handleError(e);
			}
		}
		return jButtonCancel;
	}
	private javax.swing.JButton getJButtonOk() {
		if (jButtonOk == null) {
			try {
				jButtonOk = new javax.swing.JButton();
				jButtonOk.setName(PasswordDialog.decrypt(""));
				jButtonOk.setPreferredSize(new Dimension(79, 23));
				jButtonOk.setText(resourceBundle.getString(PasswordDialog.decrypt("")));
				jButtonOk.setMaximumSize(new Dimension(79, 23));
				jButtonOk.setMinimumSize(new Dimension(79, 23));
			} catch (final java.lang.Throwable e) {
				handleError(e);
			}
		}
		return jButtonOk;
	}
	private javax.swing.JPanel getJContentPanel() {
		if (jContentPanel == null) {
			try {
				jContentPanel = new javax.swing.JPanel();
				jContentPanel.setName(PasswordDialog.decrypt(""));
				jContentPanel.setLayout(new java.awt.BorderLayout());
				// The nested getJContentPanel call returns the field that was just assigned, so it
				// does not recurse again; the same holds for the nested getter calls in the panel
				// getters below.
				getJContentPanel().add(getJPanelInput(), PasswordDialog.decrypt(""));
				getJContentPanel().add(getJPanelButton(), PasswordDialog.decrypt(""));
			} catch (final java.lang.Throwable e) {
				handleError(e);
			}
		}
		return jContentPanel;
	}
	private javax.swing.JLabel getJLabelTitre() {
		if (jLabelTitre == null) {
			try {
				jLabelTitre = new javax.swing.JLabel();
				jLabelTitre.setName(PasswordDialog.decrypt(""));
				jLabelTitre.setText(
					resourceBundle.getString(PasswordDialog.decrypt("")));
			} catch (final java.lang.Throwable e) {
				handleError(e);
			}
		}
		return jLabelTitre;
	}
	private javax.swing.JLabel getJLabelWarning() {
		if (jLabelWarning == null) {
			try {
				jLabelWarning = new javax.swing.JLabel();
				jLabelWarning.setName(PasswordDialog.decrypt(""));
				jLabelWarning.setText(
					resourceBundle.getString(PasswordDialog.decrypt("")));
			} catch (final java.lang.Throwable e) {
				handleError(e);
			}
		}
		return jLabelWarning;
	}
	private javax.swing.JLabel getJLabelInformation() {
		if (jLabelInformation == null) {
			try {
				jLabelInformation = new javax.swing.JLabel();
				jLabelInformation.setName(PasswordDialog.decrypt(""));
				jLabelInformation.setText(
					resourceBundle.getString(PasswordDialog.decrypt("")));
			} catch (final java.lang.Throwable e) {
				handleError(e);
			}
		}
		return jLabelInformation;
	}
	private javax.swing.JPanel getJPanelInput() {
		if (jPanelInput == null) {
			try {
				jPanelInput = new javax.swing.JPanel();
				jPanelInput.setName(PasswordDialog.decrypt(""));
				jPanelInput.setLayout(new java.awt.GridBagLayout());
				// Every component sits in column 1 and is stacked by gridy: row 0 holds the
				// warning label, row 1 the current field, row 3 the information label, row 4 the
				// new-password field, row 5 the title label and row 6 the confirmation field,
				// while row 2 stays empty.
				final java.awt.GridBagConstraints textInformationConstraints =
					new java.awt.GridBagConstraints();
				textInformationConstraints.gridx = 1;
				textInformationConstraints.gridy = 3;
				textInformationConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
				textInformationConstraints.insets = new java.awt.Insets(2, 12, 0, 6);
				final java.awt.GridBagConstraints textWaningConstraints =
					new java.awt.GridBagConstraints();
				textWaningConstraints.gridx = 1;
				textWaningConstraints.gridy = 5;
				textWaningConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
				textWaningConstraints.insets = new java.awt.Insets(2, 12, 0, 6);
				final java.awt.GridBagConstraints jPasswordCurrentConstraints =
					new java.awt.GridBagConstraints();
				jPasswordCurrentConstraints.gridx = 1;
				jPasswordCurrentConstraints.gridy = 1;
				jPasswordCurrentConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
				jPasswordCurrentConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
				jPasswordCurrentConstraints.weightx = 1.0D;
				jPasswordCurrentConstraints.insets = new java.awt.Insets(0, 12, 0, 12);
				final java.awt.GridBagConstraints jPasswordConfirmConstraints =
					new java.awt.GridBagConstraints();
				jPasswordConfirmConstraints.gridx = 1;
				jPasswordConfirmConstraints.gridy = 4;
				jPasswordConfirmConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
				jPasswordConfirmConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
				jPasswordConfirmConstraints.weightx = 1.0D;
				jPasswordConfirmConstraints.insets = new java.awt.Insets(0, 12, 0, 12);
				getJPanelInput().add(getJTextPasswordNew(), jPasswordConfirmConstraints);
				final java.awt.GridBagConstraints spacerConstraints =
					new java.awt.GridBagConstraints();
				spacerConstraints.gridx = 1;
				spacerConstraints.gridy = 6;
				spacerConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
				spacerConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
				spacerConstraints.weightx = 1.0D;
				// A weighty of 1 gives this row all the spare vertical space, which pushes the
				// rows above it to the top of the panel.
				spacerConstraints.weighty = 1.0D;
				spacerConstraints.insets = new java.awt.Insets(0, 12, 0, 12);
				final java.awt.GridBagConstraints textConstraints =
					new java.awt.GridBagConstraints();
				textConstraints.gridx = 1;
				textConstraints.gridy = 0;
				textConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
				textConstraints.insets = new java.awt.Insets(8, 12, 0, 6);
				jPanelInput.setBorder(
					javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
				jPanelInput.add(getJLabelInformation(), textInformationConstraints);
				jPanelInput.add(getJTextPasswordCurrent(), jPasswordCurrentConstraints);
				jPanelInput.add(getJTextPasswordConfirmation(), spacerConstraints);
				jPanelInput.add(getJLabelWarning(), textConstraints);
				jPanelInput.add(getJLabelTitre(), textWaningConstraints);
			} catch (final java.lang.Throwable e) {
				handleError(e);
			}
		}
		return jPanelInput;
	}
	private javax.swing.JPanel getJPanelButton() {
		if (jPanelButton == null) {
			try {
				jPanelButton = new javax.swing.JPanel();
				jPanelButton.setName(PasswordDialog.decrypt(""));
				// A right-aligned FlowLayout with a 12-pixel horizontal gap between the buttons.
				jPanelButton.setLayout(createButtonLayout());
				// FlowLayout ignores the name passed as the constraint; the order of the add calls
				// puts OK to the left of Cancel.
				getJPanelButton().add(getJButtonOk(), getJButtonOk().getName());
				getJPanelButton().add(getJButtonCancel(), getJButtonCancel().getName());
			} catch (final java.lang.Throwable e) {
				handleError(e);
			}
		}
		return jPanelButton;
	}
	private java.awt.FlowLayout createButtonLayout() {
		java.awt.FlowLayout jContentPaneLayout = null;
		try {
			jContentPaneLayout = new java.awt.FlowLayout();
			jContentPaneLayout.setAlignment(java.awt.FlowLayout.RIGHT);
			jContentPaneLayout.setHgap(12);
		} catch (final java.lang.Throwable e) {
			handleError(e);
		}
		return jContentPaneLayout;
	}
	private javax.swing.JPasswordField getJTextPasswordCurrent() {
		if (jTextPasswordCurrent == null) {
			try {
				jTextPasswordCurrent = new javax.swing.JPasswordField();
				jTextPasswordCurrent.setName(PasswordDialog.decrypt(""));
				// The width of 4 is nominal, because HORIZONTAL fill with weightx 1 stretches the
				// field across the panel; the height of 18 sets the row's height.
				jTextPasswordCurrent.setPreferredSize(new Dimension(4, 18));
			} catch (final java.lang.Throwable e) {
				handleError(e);
			}
		}
		return jTextPasswordCurrent;
	}
	private javax.swing.JPasswordField getJTextPasswordNew() {
		if (jTextPasswordNew == null) {
			try {
				jTextPasswordNew = new javax.swing.JPasswordField();
				jTextPasswordNew.setName(PasswordDialog.decrypt(""));
				jTextPasswordNew.setPreferredSize(new Dimension(4, 18));
			} catch (final java.lang.Throwable e) {
				handleError(e);
			}
		}
		return jTextPasswordNew;
	}
	private javax.swing.JPasswordField getJTextPasswordConfirmation() {
		if (jTextPasswordConfirmation == null) {
			try {
				jTextPasswordConfirmation = new javax.swing.JPasswordField();
				jTextPasswordConfirmation
					.setName(PasswordDialog.decrypt(""));
				jTextPasswordConfirmation.setPreferredSize(new Dimension(4, 18));
			} catch (final java.lang.Throwable e) {
				handleError(e);
			}
		}
		return jTextPasswordConfirmation;
	}
	public String getNewPassword() {
		// String.valueOf on the char array copies the field's characters into a new String, so an
		// empty field gives an empty string.
		return String.valueOf(getJTextPasswordNew().getPassword());
	}
	public String getCurrentPassword() {
		return String.valueOf(getJTextPasswordCurrent().getPassword());
	}
	public int getResult() {
		return result;
	}

	private void handleError(final java.lang.Throwable e) {
	}
	private void addListeners() throws Exception {
		getJButtonOk().addActionListener(actionListener);
		getJButtonCancel().addActionListener(actionListener);
	}

	/**
	 * hideDialog runs after the content pane is set because it shows and hides components and sets
	 * the 330 by 155 size that the centring below reads.
	 */
	private void initialize() {
		try {
			this.setName(PasswordDialog.decrypt(""));
			this.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
			this.setModal(true);
			this.setContentPane(getJContentPanel());
			addListeners();
			hideDialog();
		} catch (final java.lang.Throwable e) {
			handleError(e);
		}
		// The integer division happens before the Double wrapping. For example, an 800 by 600
		// owner at screen position (100, 50) with the dialog at 330 by 155 gives x = 400 - 165 +
		// 100 = 335 and y = 300 - 77 + 50 = 273.
		final int offsetX = new Double(getOwner().getWidth() / 2).intValue();
		final int offsetY = new Double(getOwner().getHeight() / 2).intValue();
		this.setLocation(
			offsetX
				- (new Double(getWidth() / 2).intValue())
				+ (new Double(getOwner().getLocationOnScreen().getX()).intValue()),
			offsetY
				- (new Double(getHeight() / 2).intValue())
				+ (new Double(getOwner().getLocationOnScreen().getY()).intValue()));
		addKeyListener(this);

		// pack replaces the 330 by 155 size with the layout's preferred size, after the position
		// has already been computed from the earlier size.
		pack();
		// Makes Enter inside the root pane fire the OK button, in addition to the keyReleased
		// handler.
		getRootPane().setDefaultButton(getJButtonOk());
	}

	public void onCancel(final java.awt.event.ActionEvent actionEvent) {
		result = 1;
		dispose();
	}

	/**
	 * Both checks compare whole strings exactly, so leading or trailing spaces count.
	 */
	public void onOk(final java.awt.event.ActionEvent actionEvent) {
		if (passwordRequired) {
			final String currentPassword = String.valueOf(getJTextPasswordCurrent().getPassword());
			// On a mismatch the error box appears and the method returns with the dialog still
			// open, result unchanged and the fields left as typed.
			if (!SnpsStringTools.replaceNVL(expectedPassword).equals(currentPassword)) {
				JOptionPane.showMessageDialog(
					this,
					SnpResEditFrame.a(PasswordDialog.decrypt("")),
					resourceBundle.getString(PasswordDialog.decrypt("")),
					JOptionPane.ERROR_MESSAGE);
				return;
			}
		}
		String newPassword = String.valueOf(getJTextPasswordNew().getPassword());
		String confirmationPassword = String.valueOf(getJTextPasswordConfirmation().getPassword());
		// Two empty new-password fields are equal, so they pass this check.
		if (newPassword.equals(confirmationPassword)) {
			result = 0;
			dispose();
			// After an accepted entry, the method returns here only when
			// OptionDialogBase.branchFlag is 0; otherwise it continues into the message and field
			// clearing below.
			if (OptionDialogBase.branchFlag == 0) {
				return;
			}
		}
		JOptionPane.showMessageDialog(
			this,
			SnpResEditFrame.a(PasswordDialog.decrypt("")),
			resourceBundle.getString(PasswordDialog.decrypt("")),
			JOptionPane.ERROR_MESSAGE);
		// Clears both new-password fields and puts focus back on the first one for re-entry, while
		// the current-password field keeps its text.
		getJTextPasswordConfirmation().setText("");
		getJTextPasswordNew().setText("");
		getJTextPasswordNew().requestFocus();
	}
	public void keyPressed(final java.awt.event.KeyEvent e) {
	}
	public void keyReleased(final java.awt.event.KeyEvent e) {
		// onOk never reads its argument, so passing null here works.
		if (e.getKeyCode() == java.awt.event.KeyEvent.VK_ENTER) {
			onOk(null);
		}
	}
	public void keyTyped(final java.awt.event.KeyEvent e) {
	}

	/**
	 * Standalone entry point that builds an ownerless dialog and shows it; a Throwable prints a
	 * message to stderr and the stack trace to stdout.
	 */
	public static void main(final String[] args) {
		try {
			PasswordDialog aPasswordDialog;
			aPasswordDialog = new PasswordDialog();
			aPasswordDialog.setModal(true);
			aPasswordDialog.addWindowListener(new com.torrorix.graphical.dialog.ExitOnCloseListener());
			// Because the dialog is modal, show blocks until it closes, so the inset-adjusted
			// resize and the second setVisible run only afterwards.
			aPasswordDialog.show();
			final java.awt.Insets insets = aPasswordDialog.getInsets();
			aPasswordDialog.setSize(
				aPasswordDialog.getWidth() + insets.left + insets.right,
				aPasswordDialog.getHeight() + insets.top + insets.bottom);
			aPasswordDialog.setVisible(true);
		} catch (Throwable e) {
			System.err.println(PasswordDialog.decrypt(""));
			e.printStackTrace(System.out);
		}
	}

	// Accessors used by the action listener
	static javax.swing.JButton okButtonOf(final PasswordDialog dialog) {
		return dialog.getJButtonOk();
	}
	/**
	 * These static bridges give classes in the same package a route to the private OK and Cancel
	 * handlers, each passing through the error-wrapping performed method.
	 */
	static void handleOkStatic(final PasswordDialog dialog, final java.awt.event.ActionEvent actionEvent) {
		dialog.okPerformed(actionEvent);
	}
	static javax.swing.JButton cancelButtonOf(final PasswordDialog dialog) {
		return dialog.getJButtonCancel();
	}
	static void handleCancelStatic(final PasswordDialog dialog, final java.awt.event.ActionEvent actionEvent) {
		dialog.cancelPerformed(actionEvent);
	}

	/**
	 * XORs each character with a key that cycles every five positions and returns a string of the
	 * same length; applying it twice gives back the input.
	 */
	private static String decrypt(String s) {
		char achar[] = s.toCharArray();
		for (int i = 0, l = achar.length; i < l; i++) {
			char c = achar[i];
			// i % 5 selects the key character, so for example index 7 uses the same constant as
			// index 2.
			c ^= 
			((i % 5 == 0) ? '\117' : ((i % 5 == 1) ? '\026' : ((i % 5 == 2) ? '\123' : ((i % 5 == 3) ? ':' : 'V'))));
			achar[i] = c;
		}

		String s1 = new String(achar);
		return s1;
	}

	}
