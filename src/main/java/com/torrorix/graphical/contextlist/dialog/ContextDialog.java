/*
 * Modal dialog that collects a text value, a context picked from the contexts loaded through the
 * owner's security connection, and three option check boxes that start checked. The whole dialog
 * is built, filled and shown inside the constructor by initialize. Because the dialog is modal,
 * the constructor returns only after the window closes, normally after OkListener or
 * CancelListener has set the result and disposed it. Callers then read getResult, getCodeText,
 * getSelectedContextCode and the check box getters. Static package-level accessors let the
 * listener classes reach private state. Changing the combo goes through validateContextChange,
 * which may ask for the context's password.
 */
package com.torrorix.graphical.contextlist.dialog;

import com.jidesoft.swing.JideSwingUtilities;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.SnpContext;
import com.torrorix.graphical.dialog.ErrorMessageDialog;
import com.torrorix.graphical.dialog.KeyDismissDialog;
import com.torrorix.graphical.dialog.PasswordPromptDialog;
import com.torrorix.graphical.frame.module.SnpsSplitFrame;
import com.torrorix.graphical.tools.utils.FolderBrowseAction;
import com.torrorix.graphical.userparam.SnpsUserParam;
import com.torrorix.graphical.userparam.SnpsUserParamList;
import com.torrorix.res.SnpResEditFrame;
import com.torrorix.res.SnpResFrame;
import com.torrorix.tools.core.SnpsStringTools;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.HeadlessException;
import java.awt.event.ItemEvent;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class ContextDialog extends JDialog {
	private JPanel formPanel = null;
	private JLabel contextLabel = null;
	private JTextField codeField = null;
	private JCheckBox checkOne = null;
	private JCheckBox checkTwo = null;
	private JCheckBox checkThree = null;
	private JPanel contentPanel = null;
	private JButton helpButton = null;
	private JPanel buttonPanel = null;
	private JButton okButton = null;
	private JButton cancelButton = null;
	private JPanel optionsPanel = null;
	/**
	 * User parameter that prefills codeField when it has a value; OkListener writes the field's
	 * text back into it.
	 */
	private SnpsUserParam savedCodeParam;
	private int result;
	private JLabel comboLabel = null;
	private JComboBox contextCombo = null;
	private DwgObject owner;
	/**
	 * SnpContext objects in the same order as the combo items; findContext, getDefaultContextName
	 * and getSelectedContextCode search it by name.
	 */
	private Vector contexts;
	/**
	 * Holds the last accepted context name; initialize reads it to preselect, and
	 * ContextComboListener updates it.
	 */
	private SnpsUserParam savedContextParam;
	public ContextDialog() throws HeadlessException {
		super();
		initialize();
	}
	public ContextDialog(
		SnpsSplitFrame parent,
		DwgObject owner) {
		super(parent);
		// owner must be assigned before initialize runs, because initialize loads the contexts
		// through owner's security connection and token.
		this.owner = owner;
		initialize();
	}
	private void initialize() {
		setSize(new java.awt.Dimension(437, 259));
		setModal(true);
		setTitle(SnpResEditFrame.a(decode("")));
		// Building the content pane first creates, through the lazy getters, the field and combo
		// that the following steps fill.
		setContentPane(getContentPanel());
		savedCodeParam
			= SnpsUserParamList.getInstance().getUserParam(
				decode(""));
		// The saved value is used only when the parameter exists and its value is neither null nor
		// empty; otherwise the text is a system property followed by a fixed suffix.
		if (savedCodeParam != null
			&& savedCodeParam.getValue() != null
			&& !savedCodeParam.getValue().equals("")) {
			getCodeField().setText(savedCodeParam.getValue());
		} else
			getCodeField().setText(
				System.getProperty(decode("")).toString()
					+ decode(""));
		// Any failure while loading is swallowed, so the combo keeps only the names added before
		// the failure, possibly none.
		try {
			contexts =
				SnpContext.getObjectLst(
					null,
					owner.getSecurityConnection(),
					owner.getSecurityConnection(),
					owner.getSecurityToken(),
					decode(""));
			for (int i = 0; i < contexts.size(); i++) {
				getContextCombo().addItem(
					((SnpContext) contexts.elementAt(i)).getContextName());
			}
		} catch (Exception e) {
		};
		savedContextParam =
			SnpsUserParamList.getInstance().getUserParam(decode(""));
		// Selecting a name that is not in a non-editable combo leaves the current selection
		// unchanged.
		if (savedContextParam != null
			&& savedContextParam.getValue() != null
			&& !savedContextParam.getValue().equals("")) {
			getContextCombo().setSelectedItem(savedContextParam.getValue());
		} else {
			getContextCombo().setSelectedItem(getDefaultContextName());
		}
		// The listener is added only after the initial selection, so that programmatic selection
		// never triggers validation or a password prompt.
		getContextCombo().addItemListener(new ContextComboListener(this));
		JideSwingUtilities.centerWindow(this);
		pack();
		// Because the dialog is modal, this call blocks until it is disposed or hidden.
		setVisible(true);
	}
	/**
	 * Scans contexts in order and returns the name of the first one whose getDefCont() equals the
	 * empty literal; entries whose getters throw are skipped. Returns "" when none match, and that
	 * leaves the combo selection as it was.
	 */
	private Object getDefaultContextName() {
		for (int i = 0; i < contexts.size(); i++) {
			SnpContext context = (SnpContext) contexts.elementAt(i);
			try {
				if (context.getDefCont().equals(""))
					return context.getContextName();
			} catch (Exception e) {
			};
		}
		return "";
	}
	/**
	 * This method initializes formPanel	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getFormPanel() {
		// Grid rows: 0 holds the label, 1 holds the code field plus the help button in column 1, 2
		// holds the combo label, 3 holds the combo across 3 columns, and 4 holds the options panel
		// across 2 columns.
		if (formPanel == null) {
			java.awt.GridBagConstraints gridBagConstraints13 =
				new GridBagConstraints();
			gridBagConstraints13.fill = java.awt.GridBagConstraints.HORIZONTAL;
			gridBagConstraints13.gridy = 3;
			gridBagConstraints13.weightx = 1.0;
			gridBagConstraints13.gridwidth = 3;
			gridBagConstraints13.gridx = 0;
			java.awt.GridBagConstraints gridBagConstraints9 =
				new java.awt.GridBagConstraints();
			gridBagConstraints9.gridx = 0;
			gridBagConstraints9.anchor = java.awt.GridBagConstraints.WEST;
			gridBagConstraints9.gridy = 2;
			comboLabel = new JLabel();
			comboLabel.setText(
				SnpResEditFrame.a(decode("")));
			java.awt.GridBagConstraints gridBagConstraints7 =
				new java.awt.GridBagConstraints();
			gridBagConstraints7.gridx = 0;
			gridBagConstraints7.weightx = 1.0;
			gridBagConstraints7.fill = java.awt.GridBagConstraints.HORIZONTAL;
			gridBagConstraints7.gridwidth = 2;
			gridBagConstraints7.gridy = 4;
			java.awt.GridBagConstraints gridBagConstraints6 =
				new java.awt.GridBagConstraints();
			gridBagConstraints6.gridx = 1;
			gridBagConstraints6.gridy = 1;
			java.awt.GridBagConstraints gridBagConstraints5 =
				new java.awt.GridBagConstraints();
			gridBagConstraints5.fill = java.awt.GridBagConstraints.HORIZONTAL;
			gridBagConstraints5.gridy = 1;
			gridBagConstraints5.weightx = 1.0;
			gridBagConstraints5.anchor = java.awt.GridBagConstraints.WEST;
			gridBagConstraints5.insets = new java.awt.Insets(0, 0, 0, 2);
			gridBagConstraints5.gridx = 0;
			java.awt.GridBagConstraints gridBagConstraints2 =
				new java.awt.GridBagConstraints();
			gridBagConstraints2.gridx = 0;
			gridBagConstraints2.anchor = java.awt.GridBagConstraints.WEST;
			gridBagConstraints2.gridy = 0;
			contextLabel = new JLabel();
			contextLabel.setText(
				SnpResEditFrame.a(decode("")));
			formPanel = new JPanel();
			formPanel.setLayout(new java.awt.GridBagLayout());
			formPanel.add(contextLabel, gridBagConstraints2);
			formPanel.add(getCodeField(), gridBagConstraints5);
			formPanel.add(getHelpButton(), gridBagConstraints6);
			formPanel.add(getOptionsPanel(), gridBagConstraints7);
			formPanel.add(comboLabel, gridBagConstraints9);
			formPanel.add(getContextCombo(), gridBagConstraints13);
		}
		return formPanel;
	}
	/**
	 * This method initializes codeField	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getCodeField() {
		// Created once and shared by the layout, initialize, the help button's browse action and
		// accessCodeField, so all of them see the same text.
		if (codeField == null) {
			codeField = new JTextField();
			codeField.setPreferredSize(new java.awt.Dimension(320, 20));
		}
		return codeField;
	}
	/**
	 * This method initializes checkOne	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	private JCheckBox getCheckOne() {
		if (checkOne == null) {
			checkOne = new JCheckBox();
			checkOne.setText(
				SnpResEditFrame.a(decode("")));
			checkOne.setSelected(true);
		}
		return checkOne;
	}
	/**
	 * This method initializes checkTwo	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	private JCheckBox getCheckTwo() {
		if (checkTwo == null) {
			checkTwo = new JCheckBox();
			checkTwo.setText(
				SnpResEditFrame.a(decode("")));
			checkTwo.setSelected(true);
		}
		return checkTwo;
	}
	/**
	 * This method initializes checkThree	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	private JCheckBox getCheckThree() {
		if (checkThree == null) {
			checkThree = new JCheckBox();
			checkThree.setText(
				SnpResEditFrame.a(decode("")));
			checkThree.setSelected(true);
		}
		return checkThree;
	}
	/**
	 * This method initializes contentPanel	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getContentPanel() {
		// The form fills row 0; the button panel sits in row 1 with weighty 1 and a NORTH anchor,
		// so extra height opens below the buttons rather than between them and the form.
		if (contentPanel == null) {
			java.awt.GridBagConstraints gridBagConstraints4 =
				new java.awt.GridBagConstraints();
			gridBagConstraints4.fill = java.awt.GridBagConstraints.HORIZONTAL;
			gridBagConstraints4.gridx = 0;
			gridBagConstraints4.gridy = 1;
			gridBagConstraints4.weightx = 1.0;
			gridBagConstraints4.insets = new java.awt.Insets(0, 12, 0, 10);
			gridBagConstraints4.weighty = 1.0;
			gridBagConstraints4.anchor = java.awt.GridBagConstraints.NORTH;
			gridBagConstraints4.gridwidth = 2;
			java.awt.GridBagConstraints gridBagConstraints3 =
				new java.awt.GridBagConstraints();
			gridBagConstraints3.gridx = 0;
			gridBagConstraints3.weightx = 1.0;
			gridBagConstraints3.fill = java.awt.GridBagConstraints.BOTH;
			gridBagConstraints3.insets = new java.awt.Insets(8, 12, 0, 12);
			gridBagConstraints3.gridy = 0;
			contentPanel = new JPanel();
			contentPanel.setLayout(new java.awt.GridBagLayout());
			contentPanel.add(getFormPanel(), gridBagConstraints3);
			contentPanel.add(getButtonPanel(), gridBagConstraints4);
		}
		return contentPanel;
	}
	/**
	 * This method initializes helpButton	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getHelpButton() {
		if (helpButton == null) {
			helpButton = new JButton();
			helpButton.setText(decode(""));
			helpButton.setPreferredSize(new java.awt.Dimension(20, 20));
			helpButton.setMinimumSize(new java.awt.Dimension(20, 20));
			// FolderBrowseAction gets the code field to fill; the nested getHelpButton() call
			// returns the field already assigned above, so it does not recurse.
			helpButton.addActionListener(
				new FolderBrowseAction(getCodeField(), getHelpButton()));
		}
		return helpButton;
	}
	/**
	 * This method initializes buttonPanel	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getButtonPanel() {
		if (buttonPanel == null) {
			FlowLayout flowLayout = new java.awt.FlowLayout();
			// Buttons are right-aligned in the order OK, then Cancel, with a 2-pixel gap.
			flowLayout.setAlignment(java.awt.FlowLayout.RIGHT);
			flowLayout.setHgap(2);
			buttonPanel = new JPanel();
			buttonPanel.setLayout(flowLayout);
			buttonPanel.add(getOkButton(), null);
			buttonPanel.add(getCancelButton(), null);
		}
		return buttonPanel;
	}
	/**
	 * This method initializes okButton	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getOkButton() {
		if (okButton == null) {
			okButton = new JButton();
			okButton.setText(
				SnpResEditFrame.a(decode("")));

			okButton.setPreferredSize(new java.awt.Dimension(80, 26));
			okButton.addActionListener(new OkListener(this));
		}
		return okButton;
	}
	/**
	 * This method initializes cancelButton	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getCancelButton() {
		if (cancelButton == null) {
			cancelButton = new JButton();
			cancelButton.setText(
				SnpResEditFrame.a(decode("")));

			cancelButton.setPreferredSize(new java.awt.Dimension(80, 26));
			cancelButton.addActionListener(new CancelListener(this));
		}
		return cancelButton;
	}
	/**
	 * This method initializes optionsPanel	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getOptionsPanel() {
		if (optionsPanel == null) {
			java.awt.GridBagConstraints gridBagConstraints10 =
				new java.awt.GridBagConstraints();
			gridBagConstraints10.anchor = java.awt.GridBagConstraints.WEST;
			gridBagConstraints10.gridx = 0;
			gridBagConstraints10.gridy = 2;
			gridBagConstraints10.weightx = 1.0;
			gridBagConstraints10.insets = new java.awt.Insets(0, 8, 0, 0);
			java.awt.GridBagConstraints gridBagConstraints8 =
				new java.awt.GridBagConstraints();
			gridBagConstraints8.anchor = java.awt.GridBagConstraints.WEST;
			gridBagConstraints8.gridx = 0;
			gridBagConstraints8.gridy = 1;
			gridBagConstraints8.weightx = 1.0;
			gridBagConstraints8.insets = new java.awt.Insets(0, 8, 0, 0);
			java.awt.GridBagConstraints gridBagConstraints1 =
				new java.awt.GridBagConstraints();
			gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
			// -1 is GridBagConstraints.RELATIVE; as the first component added, checkOne lands in
			// row 0, above the other two boxes in rows 1 and 2.
			gridBagConstraints1.gridx = -1;
			gridBagConstraints1.gridy = -1;
			gridBagConstraints1.weightx = 1.0;
			gridBagConstraints1.insets = new java.awt.Insets(0, 8, 0, 0);
			optionsPanel = new JPanel();
			optionsPanel.setLayout(new java.awt.GridBagLayout());
			optionsPanel.setBorder(
				javax.swing.BorderFactory.createTitledBorder(
					null,
					SnpResEditFrame.a(
						decode("")),
					javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION,
					javax.swing.border.TitledBorder.DEFAULT_POSITION,
					null,
					null));
			optionsPanel.add(getCheckOne(), gridBagConstraints1);
			optionsPanel.add(getCheckTwo(), gridBagConstraints8);
			optionsPanel.add(getCheckThree(), gridBagConstraints10);
		}
		return optionsPanel;
	}
	/**
	 * Returns how the dialog was closed: 0 for OK, 2 for cancel.
	 * @return int
	 */
	public int getResult() {
		return result;
	}
	private JComboBox getContextCombo() {
		if (contextCombo == null) {
			contextCombo = new JComboBox();
		}
		return contextCombo;
	}
	/**
	 * Method invoked when a context is deselected in the combo.
	 * Validates the context password if one is set; on failure the
	 * previous selection is restored.
	 */
	public boolean validateContextChange(Component ownerComp, ItemEvent ie) {
		SnpContext context;
		String password;
		if (ie.getStateChange() == ItemEvent.DESELECTED) {
			try {
				// When a DESELECTED event fires, getSelectedItem already reports the new choice,
				// while ie.getItem() is the item being left; the lookup below uses the new one.
				JComboBox combo = (JComboBox) ie.getSource();
				context =
					findContext(
						combo.getSelectedItem().toString());
				// The stored password has null replaced through replaceNVL and is then passed
				// through snpsDecypher; an empty result means the context needs no password, so
				// the change is accepted at once.
				password =
					SnpsStringTools.replaceNVL(context.getConfPassw());
				password = DwgObject.snpsDecypher(password);
				if (!password.equals("")) {
					PasswordPromptDialog pwd =
						new PasswordPromptDialog(
							null,
							SnpResFrame.a(decode("")),
							SnpResFrame.a(decode(""))
								+ " "
								+ combo.getSelectedItem().toString()
								+ "");
					// A null from getPassword, the prompt being dismissed, shows no mismatch
					// message and goes straight to restoring the previous item.
					if (pwd.getPassword() != null) {
						if (equalsChars(pwd.getPassword(), password))
							return true;
						else
							new KeyDismissDialog(
								ownerComp,
								0,
								SnpResFrame.a(decode("")),
								SnpResFrame.a(decode("")),
								0);
					}
					// Both a wrong password and a dismissed prompt reach this line, which puts the
					// deselected item back as the selection.
					combo.getModel().setSelectedItem(ie.getItem());
				} else {
					return true;
				}
			} catch (Exception e) {
				// Any exception, including the NullPointerException raised when findContext finds
				// no match, shows this error and returns false without restoring the selection.
				new ErrorMessageDialog(
					ownerComp,
					0,
					SnpResEditFrame.a(
						decode("")),
					"",
					new Dimension(200, 200));
			}
		}
		// Reached for non-DESELECTED events and for every rejected or failed change.
		return false;
	}
	/**
	 * Linear search by exact name; entries whose getContextName throws are skipped, and null is
	 * returned when nothing matches.
	 */
	private SnpContext findContext(String contextName) {
		for (int i = 0; i < contexts.size(); i++) {
			SnpContext context = (SnpContext) contexts.get(i);
			try {
				if (context.getContextName().equals(contextName))
					return context;
			} catch (Exception e) {
			};
		}
		return null;
	}
	/**
	 * Compares the array directly against the string's characters: {'a','b'} with "ab" gives true,
	 * while {'a'} with "ab" fails the length check and gives false.
	 */
	private static boolean equalsChars(char[] ca, String s) {
		char[] sc = s.toCharArray();
		if (ca.length != sc.length)
			return false;
		for (int i = 0; i < ca.length; i++) {
			if (ca[i] != sc[i])
				return false;
		}
		return true;
	}
	public static void main(String[] args) {
	}
	public boolean isCheckOneSelected() {
		return getCheckOne().isSelected();
	}
	public boolean isCheckTwoSelected() {
		return getCheckTwo().isSelected();
	}
	public boolean isCheckThreeSelected() {
		return getCheckThree().isSelected();
	}
	public String getCodeText() {
		return getCodeField().getText();
	}
	/**
	 * Looks the context up by the combo's selected name; returns "" when no context matches or
	 * getContextCode throws.
	 */
	public String getSelectedContextCode() {
		SnpContext context =
			findContext((String) getContextCombo().getSelectedItem());
		try {
			if (context != null)
				return context.getContextCode();
		} catch (Exception e) {
		};
		return "";
	}
	/**
	 * These static helpers give the package's listener classes access to private fields and lazy
	 * getters of a given dialog.
	 */
	static JComboBox accessContextCombo(ContextDialog dialog) {
		return dialog.getContextCombo();
	}
	static SnpsUserParam accessSavedContextParam(ContextDialog dialog) {
		return dialog.savedContextParam;
	}
	static void setResult(ContextDialog dialog, int result) {
		dialog.result = result;
	}
	static SnpsUserParam accessSavedCodeParam(ContextDialog dialog) {
		return dialog.savedCodeParam;
	}
	static JTextField accessCodeField(ContextDialog dialog) {
		return dialog.getCodeField();
	}
	/**
	 * Uses the same scheme as ContextTableModel.decode, but with its own key cycle: each character
	 * is XORed with a key chosen by its index modulo 5.
	 */
	private static String decode(String s) {
		char[] s1 = s.toCharArray();
		for (int y = 0, l1 = s1.length; y < l1; y++) {
			int key;
			switch (y % 5) {
				case 0:
					key = 97;
					break;
				case 1:
					key = 80;
					break;
				case 2:
					key = 3;
					break;
				case 3:
					key = 30;
					break;
				default:
					key = 35;
					break;
			}
			s1[y] ^= key;
		}
		return new String(s1);
	}
}
