/*
 * Builds a modal password prompt and checks the typed password against a deciphered secret. The
 * no-argument and cipher-text constructors call initialize(). It assembles the content pane
 * through lazy getters, each of which creates its component on the first call and caches it in a
 * field. The other constructors only pass their arguments on to JDialog. The cancel and confirm
 * buttons share one PasswordDialogListener, which reaches the private handlers through the static
 * forwarding methods near the end. cancel() and a matching confirm() each store a result code and
 * dispose the dialog, and callers read that code afterwards with getResult().
 */
package com.torrorix.graphical.dialog;

import com.torrorix.dwg.DwgObject;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.plaf.basic.BasicTextUI;

public class PasswordDialog3 extends javax.swing.JDialog {
	/**
	 * Loaded once when the class is initialized. If ResourceBundle cannot find the bundle,
	 * getBundle throws MissingResourceException and the class fails to initialize, so every label,
	 * title and message text below depends on it.
	 */
	private static ResourceBundle res = ResourceBundle
			.getBundle(decryptString(""));

	/**
	 * A Listener for all the request to the dialog.
	 */
	PasswordDialogListener listener = new PasswordDialogListener(this);

	private JButton cancelButton = null;

	private JButton confirmButton = null;

	private JLabel messageLabel = null;

	private JPanel buttonPanel = null;

	private FlowLayout buttonLayout = null;

	private JPanel inputPanel = null;

	private JPasswordField passwordField = null;

	// Constructeur par défaut
	public PasswordDialog3() {
		initialize();
	}

	public PasswordDialog3(Dialog dialog) {
		super(dialog);
	}

	public PasswordDialog3(Dialog dialog, String cipherTxt) {
		super(dialog);
		cipherText = cipherTxt;
	}

	public PasswordDialog3(Dialog dialog, String string, boolean flag) {
		super(dialog, string, flag);
	}

	public PasswordDialog3(Dialog dialog, boolean flag) {
		super(dialog, flag);
	}

	public PasswordDialog3(Frame frame) {
		super(frame);
	}

	public PasswordDialog3(Frame frame, String cipherTxt) {
		super(frame);
		cipherText = cipherTxt;
	}

	public PasswordDialog3(Frame frame, String string, boolean flag) {
		super(frame, string, flag);
	}

	public PasswordDialog3(Frame frame, boolean flag) {
		super(frame, flag);
	}

	/**
	 * Only this constructor and the no-argument one build the components. The cipher text is
	 * stored before initialize(), so it is already set whenever confirm() can first run.
	 */
	public PasswordDialog3(String cipherTxt) {
		cipherText = cipherTxt;
		initialize();
	}

	/**
	 * The result of the dialog.
	 */
	private int result = -1;

	private String cipherText;

	/**
	 * These are the codes that cancel() and a successful confirm() store. The result field starts
	 * at -1, and getResult() still returns -1 if the window is closed without pressing either
	 * button, since only the button handlers set it.
	 */
	public static final int RESULT_OK = 0;

	public static final int RESULT_CANCEL = 1;

	/**
	 * When someone presses the cancel button.
	 * 
	 * @param e
	 *            The event
	 */
	private void onCancel(ActionEvent e) {
		// Any Throwable from cancel() goes to handleError instead of reaching the Swing event
		// thread.
		try {
			cancel(e);
		} catch (Throwable th) {
			handleError(th);
		}
	}

	/**
	 * When someone presses the confirm button.
	 * 
	 * @param e
	 *            The event
	 */
	private void onConfirm(ActionEvent e) {
		// As in onCancel, any Throwable thrown by confirm(), including one from deciphering, goes
		// to handleError.
		try {
			confirm(e);
		} catch (Throwable th) {
			handleError(th);
		}
	}

	/**
	 * This method initializes cancelButton
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getCancelButton() {
		// The button is built only on the first call; later calls return the cached instance, so
		// the layout and the listener wiring both refer to the same button.
		if (cancelButton == null) {
			try {

				cancelButton = new JButton();
				cancelButton.setName(decryptString(""));
				cancelButton.setText(res.getString(decryptString("")));
				// Maximum and minimum are both 79x25, so layouts that honour them keep the button
				// at that size; the confirm button also sets its preferred size to match.
				cancelButton.setMaximumSize(new Dimension(79, 25));
				cancelButton.setMinimumSize(new Dimension(79, 25));
				cancelButton.setActionCommand(decryptString(""));

			} catch (Throwable th) {
				handleError(th);
			}
		}
		return cancelButton;
	}

	/**
	 * This method initializes confirmButton
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getConfirmButton() {
		if (confirmButton == null) {
			try {

				confirmButton = new JButton();
				confirmButton.setName(decryptString(""));
				confirmButton.setText(res.getString(decryptString("")));
				confirmButton.setMaximumSize(new Dimension(79, 25));
				confirmButton.setActionCommand(decryptString(""));
				confirmButton.setPreferredSize(new Dimension(79, 25));
				confirmButton.setMinimumSize(new Dimension(79, 25));

			} catch (Throwable th) {
				handleError(th);
			}
		}
		return confirmButton;
	}

	/**
	 * This method initializes messageLabel
	 * 
	 * @return javax.swing.JLabel
	 */
	private JLabel getMessageLabel() {
		if (messageLabel == null) {
			try {

				messageLabel = new JLabel();
				messageLabel.setName(decryptString(""));
				messageLabel
						.setText(res.getString(decryptString("")));
				messageLabel.setMaximumSize(new Dimension(147, 14));
				messageLabel.setMinimumSize(new Dimension(147, 14));

			} catch (Throwable th) {
				handleError(th);
			}
		}
		return messageLabel;
	}

	/**
	 * This method initializes spacerPanel
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getSpacerPanel() {
		if (spacerPanel == null) {
			try {

				spacerPanel = new JPanel();
				spacerPanel.setName(decryptString(""));
				// The null layout leaves the spacer empty; its only job is to take the leftover
				// space in the input panel's grid.
				spacerPanel.setLayout(null);
				spacerPanel.setMinimumSize(new Dimension(0, 0));

			} catch (Throwable th) {
				handleError(th);
			}
		}
		return spacerPanel;
	}

	/**
	 * This method initializes buttonPanel
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getButtonPanel() {
		if (buttonPanel == null) {
			try {

				buttonPanel = new JPanel();
				buttonPanel.setName(decryptString(""));
				buttonPanel.setLayout(createButtonLayout());
				buttonPanel.setMinimumSize(new Dimension(173, 35));

				// The field was assigned above, so this nested getButtonPanel() call returns it
				// rather than recursing again; moving the assignment below these calls would loop
				// until the stack overflows. Each button is added with its component name as the
				// constraint, which FlowLayout ignores, so confirm ends up placed before cancel.
				getButtonPanel().add(getConfirmButton(),
						getConfirmButton().getName());
				getButtonPanel().add(getCancelButton(),
						getCancelButton().getName());

			} catch (Throwable th) {
				handleError(th);
			}
		}
		return buttonPanel;
	}

	/**
	 * This method initializes buttonLayout
	 * 
	 * @return java.awt.FlowLayout
	 */
	private FlowLayout createButtonLayout() {
		// A fresh layout is created on each call rather than cached; buttons are right-aligned
		// with 5-pixel gaps both across and above and below.
		FlowLayout result = null;
		try {

			result = new FlowLayout();
			result.setAlignment(FlowLayout.RIGHT);
			result.setVgap(5);
			result.setHgap(5);

		} catch (Throwable th) {
			handleError(th);
		}
		return result;
	}

	/**
	 * This method initializes inputPanel
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getInputPanel() {
		if (inputPanel == null) {
			try {

				inputPanel = new JPanel();
				inputPanel.setName(decryptString(""));
				inputPanel.setLayout(new GridBagLayout());
				inputPanel.setMaximumSize(new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
				inputPanel.setMinimumSize(new Dimension(171, 66));

				// Row 0 holds the message label, anchored left, with 12-pixel margins on the top
				// and sides.
				GridBagConstraints constraintsError = new GridBagConstraints();
				constraintsError.gridx = 0;
				constraintsError.gridy = 0;
				constraintsError.anchor = GridBagConstraints.WEST;
				constraintsError.insets = new Insets(12, 12, 0, 12);

				getInputPanel().add(getMessageLabel(), constraintsError);

				// Row 1 holds the password field. Weightx 1 with horizontal fill lets the field
				// widen with the dialog, while the label keeps its own width.
				GridBagConstraints constraintsPassword = new GridBagConstraints();
				constraintsPassword.gridx = 0;
				constraintsPassword.gridy = 1;
				constraintsPassword.fill = GridBagConstraints.HORIZONTAL;
				constraintsPassword.anchor = GridBagConstraints.WEST;
				constraintsPassword.weightx = 1;
				constraintsPassword.insets = new Insets(0, 12, 12, 12);

				getInputPanel().add(getPasswordField(), constraintsPassword);

				// Row 2 is the spacer and the only cell with a weighty. Extra height therefore
				// goes to it, which keeps the label and the field at the top.
				GridBagConstraints constraintsSpacer = new GridBagConstraints();
				constraintsSpacer.gridx = 0;
				constraintsSpacer.gridy = 2;
				constraintsSpacer.fill = GridBagConstraints.BOTH;
				constraintsSpacer.weightx = 1;
				constraintsSpacer.weighty = 1;
				constraintsSpacer.insets = new Insets(4, 4, 4, 4);

				getInputPanel().add(getSpacerPanel(), constraintsSpacer);

			} catch (Throwable th) {
				handleError(th);
			}
		}
		return inputPanel;
	}

	/**
	 * This method initializes passwordField
	 * 
	 * @return javax.swing.JPasswordField
	 */
	private JPasswordField getPasswordField() {
		if (passwordField == null) {
			try {

				passwordField = new JPasswordField();
				passwordField.setName(decryptString(""));
				passwordField.setHighlighter(new BasicTextUI.BasicHighlighter());

			} catch (Throwable th) {
				handleError(th);
			}
		}
		return passwordField;
	}

	/**
	 * Returns the result of the instructions that the user performed in the
	 * dialog
	 * 
	 * @return int The result of the user action
	 */
	public int getResult() {
		return result;
	}

	/**
	 * This method initializes mainPanel
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getMainPanel() {
		if (mainPanel == null) {
			try {

				mainPanel = new JPanel();
				mainPanel.setName(decryptString(""));
				mainPanel.setLayout(createMainLayout());
				mainPanel.setMaximumSize(new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
				mainPanel.setMinimumSize(new Dimension(173, 101));
				mainPanel.setBounds(0, 0, 0, 0);

				// The panel was assigned above, so these nested getMainPanel() calls return the
				// cached instance instead of recursing.
				getMainPanel().add(getButtonPanel(), decryptString(""));
				getMainPanel().add(getInputPanel(), decryptString(""));

			} catch (Throwable th) {
				handleError(th);
			}
		}
		return mainPanel;
	}

	/**
	 * This method initializes mainLayout
	 * 
	 * @return java.awt.BorderLayout
	 */
	private BorderLayout createMainLayout() {
		BorderLayout result = null;
		try {

			result = new BorderLayout();
			result.setVgap(0);
			result.setHgap(0);

		} catch (Throwable th) {
			handleError(th);
		}
		return result;
	}

	private void handleError(Throwable th) {
	}

	/**
	 * Adds Listeners to the different elements.
	 */
	private void addListeners() throws Exception {

		getCancelButton().addActionListener(listener);
		getConfirmButton().addActionListener(listener);
	}

	/**
	 * initialize class.
	 */
	private void initialize() {
		try {
			setName(decryptString(""));
			setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
			setModal(true);
			// setBounds and setSize both give 344x122. This is the outer window size, so the
			// decorations take part of it.
			setBounds(new Rectangle(0, 0, 344, 122));
			setSize(344, 122);
			setTitle(res.getString(decryptString("")));
			setContentPane(getMainPanel());
			addListeners();
		} catch (Throwable th) {
			handleError(th);
		}
		// Runs outside the try, so the dialog is centred even if setup failed. On a 1920x1080
		// screen, x = (1920 - 344) / 2 = 788 and y = (1080 - 122) / 2 = 479, with the int casts
		// dropping any fraction.
		Dimension screenDims = getToolkit().getScreenSize();
		this.setLocation((int) ((screenDims.getWidth() - getWidth()) / 2),
				(int) ((screenDims.getHeight() - getHeight()) / 2));
	}

	/**
	 * When someone presses the cancel button.
	 * 
	 * @param e
	 *            The event
	 */
	public void cancel(ActionEvent e) {
		// The code is stored before the window closes, so getResult() is already RESULT_CANCEL
		// when a blocking show() returns.
		setResult(PasswordDialog3.RESULT_CANCEL);
		dispose();
	}

	/**
	 * When someone presses the confirm button.
	 * 
	 * @param e
	 *            The event
	 */
	public void confirm(ActionEvent e) {
		// getPassword returns a char array, which is turned into a String here so it can be
		// compared with the deciphered cipherText.
		String password = new String(getPasswordField().getPassword());
		// Only an exact, case-sensitive match stores RESULT_OK and closes the dialog. Otherwise an
		// error box appears and the dialog stays open with its result unchanged, so the user can
		// try again.
		if (DwgObject.snpsDecypher(cipherText).equals(password)) {
			setResult(PasswordDialog3.RESULT_OK);
			dispose();
		} else {
			JOptionPane.showMessageDialog(this, res
					.getString(decryptString("")), res
					.getString(decryptString("")),
					JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * Method main.
	 * 
	 * @param wArgs
	 *            java.lang.String[]
	 */
	public static void main(String[] wArgs) {
		try {
			PasswordDialog3 dialog = new PasswordDialog3();
			dialog.setModal(true);
			dialog.addWindowListener(new ExitOnCloseListener());
			// The dialog is modal, so show() returns only after it closes. The size is then grown
			// by the window insets so that the content area keeps the size set in initialize(),
			// and setVisible(true) shows the dialog again.
			dialog.show();
			Insets insets = dialog.getInsets();
			dialog.setSize(dialog.getWidth() + insets.left + insets.right,
					dialog.getHeight() + insets.top + insets.bottom);
			dialog.setVisible(true);
		} catch (Throwable e) {
			// Setup failures print a message on standard error, but the stack trace goes to
			// standard output.
			System.err.println(decryptString(""));
			e.printStackTrace(System.out);
		}
	}

	/**
	 * Sets the result of the instructions that the user performed in the dialog
	 * 
	 * @param value
	 *            The result of the user action
	 */
	public void setResult(int value) {
		// Stores any int; nothing checks it against RESULT_OK or RESULT_CANCEL.
		result = value;
	}

	/**
	 * Gives the listener access to the cancel button.
	 */
	static JButton cancelButtonOf(PasswordDialog3 dialog) {
		// These package-private static forwarders let code in this package, such as the listener,
		// reach private members without widening their access.
		return dialog.getCancelButton();
	}

	/**
	 * Lets the listener forward a cancel action.
	 */
	static void dispatchCancel(PasswordDialog3 dialog, ActionEvent e) {
		dialog.onCancel(e);
	}

	/**
	 * Gives the listener access to the confirm button.
	 */
	static JButton confirmButtonOf(PasswordDialog3 dialog) {
		return dialog.getConfirmButton();
	}

	/**
	 * Lets the listener forward a confirm action.
	 */
	static void dispatchConfirm(PasswordDialog3 dialog, ActionEvent e) {
		dialog.onConfirm(e);
	}

	private JPanel spacerPanel = null;

	private JPanel mainPanel = null;

	private BorderLayout borderLayout = null;

	/**
	 * Decodes a string obfuscated with a repeating five-value XOR key.
	 */
	private static String decryptString(String encryptedString) {
		// Each character is XORed with a key picked by its index modulo 5. For example, index 7
		// gives 7 % 5 = 2 and key 13, while index 4 falls to the default key 10. Applying the same
		// key twice restores a character, so this one routine works in both directions.
		char[] chars = encryptedString.toCharArray();
		for (int i = 0, n = chars.length; i < n; i++) {
			int key;
			switch (i % 5) {
			case 0:
				key = 20;
				break;
			case 1:
				key = 26;
				break;
			case 2:
				key = 13;
				break;
			case 3:
				key = 90;
				break;
			default:
				key = 10;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars);
	}

}
