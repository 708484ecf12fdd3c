/*
 * Shows a modal yes/no question with an icon, a scrollable read-only message and a checkbox, and
 * can skip asking by reusing an answer stored in a named user parameter. Both public constructors
 * fill in the content and then call initDialog, which builds the lazily created panels and ends in
 * centerAndShow. centerAndShow either takes the stored answer or shows the dialog, and because the
 * dialog is modal the constructor returns only after it is hidden. The static setResultOf and
 * saveAndCloseOf let other classes record the answer and close the dialog. Callers read
 * getResult() once construction returns.
 */
package com.torrorix.graphical.dialog;

import com.jidesoft.swing.JideSwingUtilities;
import com.torrorix.graphical.component.SearchableTextArea;
import com.torrorix.graphical.userparam.SnpsUserParam;
import com.torrorix.graphical.userparam.SnpsUserParamList;
import com.torrorix.res.SnpResEditFrame;
import com.torrorix.tools.core.SnpsStringTools;

import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.Insets;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;

public class ConfirmationDialog extends JDialog {

	private javax.swing.JPanel contentPanel = null;

	private javax.swing.JTextArea messageArea = null;

	private javax.swing.JLabel iconLabel = null;

	private javax.swing.JPanel iconPanel = null;

	private javax.swing.JPanel messagePanel = null;

	private javax.swing.JPanel buttonPanel = null;

	private javax.swing.JScrollPane scrollPane = null;

	private String userParamName;

	/**
	 * Set from whether an owner window exists; read only through the private hasOwner() getter.
	 */
	private boolean hasOwner;

	private javax.swing.JButton yesButton = null;

	private javax.swing.JButton noButton = null;

	/**
	 * Holds RESULT_NONE, RESULT_YES or RESULT_NO. It starts at -1 and changes only through
	 * setResult, so it stays -1 until a stored answer or a setResultOf call sets it.
	 */
	private int result = - 1;
	
	public static final int RESULT_NONE = - 1;
	
	public static final int RESULT_YES = 0;

	public static final int RESULT_NO = 1;

	/**
	 * When this is ticked at close, the answer is written to the user parameter, so later dialogs
	 * with the same parameter name skip asking.
	 */
	private javax.swing.JCheckBox dontAskCheckBox = null;

	/**
	 * This is the default constructor
	 */
	private ConfirmationDialog() {
		super();
		initDialog();
	}

	/**
	 * @param owner
	 * @param title
	 * @param message
	 * @param userParamName
	 */
	public ConfirmationDialog(JFrame owner, String title, String message, String userParamName) {
		super(owner, title, true);
		initContent(message, userParamName);
	}

	/**
	 * @param owner
	 * @param title
	 * @param message
	 * @param userParamName
	 */
	public ConfirmationDialog(
		JDialog owner,
		String title,
		String message,
		String userParamName) {
		super(owner, title, true);
		initContent(message, userParamName);
	}

	/**
	 * @param message
	 * @param userParamName
	 */
	private void initContent(String message, String userParamName) {
		setHasOwner(getOwner() != null);
		getIconLabel().setIcon(UIManager.getIcon(decrypt("")));
		setUserParamName(userParamName);
		getMessageArea().setText(message);
		initDialog();
	}

	/**
	 * Reads getResult(), so the result must be set before this runs. RESULT_NO stores one value,
	 * and any other result, including RESULT_NONE, stores the other. Nothing is stored if the
	 * checkbox is clear or no parameter has that name. Hiding the dialog releases the blocked
	 * modal setVisible call in centerAndShow.
	 */
	private void saveAndClose() {

		SnpsUserParam param =
			SnpsUserParamList.getInstance().getUserParam(getUserParamName());

		if (param != null && getDontAskCheckBox().isSelected()) {
			param.setValue(getResult() == RESULT_NO ? decrypt("") : decrypt(""));
		}

		setVisible(false);
	}
	
	public int getResult() {
		return result;
	}

	/**
	 * This method initializes contentPanel
	 *
	 * @return javax.swing.JPanel
	 */
	private javax.swing.JPanel getContentPanel() {
		if (contentPanel == null) {
			try {
				contentPanel = new javax.swing.JPanel();
				contentPanel.setName(decrypt(""));
				contentPanel.setLayout(new java.awt.BorderLayout());
				getContentPanel().add(getIconPanel(), decrypt(""));
				getContentPanel().add(getMessagePanel(), decrypt(""));
				getContentPanel().add(getButtonPanel(), decrypt(""));
			} catch (Throwable e) {
				handleError(e);
			}
		}
		return contentPanel;
	}

	/**
	 * This method initializes iconLabel
	 *
	 * @return javax.swing.JLabel
	 */
	private javax.swing.JLabel getIconLabel() {
		if (iconLabel == null) {
			try {
				iconLabel = new javax.swing.JLabel();
				iconLabel.setName(decrypt(""));
				iconLabel.setText("");
			} catch (Throwable e) {
				handleError(e);
			}
		}
		return iconLabel;
	}

	/**
	 * This method initializes iconPanel
	 *
	 * @return javax.swing.JPanel
	 */
	private javax.swing.JPanel getIconPanel() {
		if (iconPanel == null) {
			try {
				iconPanel = new javax.swing.JPanel();
				iconPanel.setName(decrypt(""));
				iconPanel.setLayout(new java.awt.GridBagLayout());
				java.awt.GridBagConstraints gridBagConstraints1 =
					new GridBagConstraints();
				gridBagConstraints1.gridx = 1;
				gridBagConstraints1.gridy = 1;
				gridBagConstraints1.anchor = 18;
				gridBagConstraints1.weighty = 1.0D;
				gridBagConstraints1.insets = new Insets(12, 8, 0, 0);
				getIconPanel().add(getIconLabel(), gridBagConstraints1);
			} catch (Throwable e) {
				handleError(e);
			}
		}
		return iconPanel;
	}

	/**
	 * This method initializes messagePanel
	 *
	 * @return javax.swing.JPanel
	 */
	private javax.swing.JPanel getMessagePanel() {
		if (messagePanel == null) {
			try {
				GridBagConstraints gridBagConstraints;
				gridBagConstraints = new GridBagConstraints();
				gridBagConstraints.gridx = 0;
				gridBagConstraints.anchor = GridBagConstraints.WEST;
				gridBagConstraints.gridy = 1;
				messagePanel = new javax.swing.JPanel();
				messagePanel.setName(decrypt(""));
				messagePanel.setLayout(new java.awt.GridBagLayout());
				java.awt.GridBagConstraints gridBagConstraints2 =
					new GridBagConstraints();
				gridBagConstraints2.gridx = 0;
				gridBagConstraints2.gridy = 0;
				gridBagConstraints2.fill = GridBagConstraints.BOTH;
				gridBagConstraints2.weightx = 1.0D;
				gridBagConstraints2.weighty = 1.0D;
				gridBagConstraints2.insets = new Insets(8, 8, 4, 12);
				getMessagePanel().add(getScrollPane(), gridBagConstraints2);
				messagePanel.add(getDontAskCheckBox(), gridBagConstraints);
			} catch (Throwable e) {
				handleError(e);
			}
		}
		return messagePanel;
	}

	/**
	 * This method initializes buttonPanel
	 *
	 * @return javax.swing.JPanel
	 */
	private javax.swing.JPanel getButtonPanel() {
		if (buttonPanel == null) {
			try {
				buttonPanel = new javax.swing.JPanel();
				buttonPanel.setName(decrypt(""));
				java.awt.FlowLayout flowLayout = new FlowLayout();
				flowLayout.setAlignment(java.awt.FlowLayout.CENTER);
				flowLayout.setVgap(5);
				flowLayout.setHgap(12);
				buttonPanel.setLayout(flowLayout);
				buttonPanel.add(getYesButton(), null);
				buttonPanel.add(getNoButton(), null);
			} catch (Throwable e) {
				handleError(e);
			}
		}
		return buttonPanel;
	}

	/**
	 * This method initializes scrollPane
	 *
	 * @return javax.swing.JScrollPane
	 */
	private javax.swing.JScrollPane getScrollPane() {
		if (scrollPane == null) {
			try {
				scrollPane = new javax.swing.JScrollPane();
				scrollPane.setName(decrypt(""));
				scrollPane.setBorder(new EmptyBorder(0, 0, 0, 0));
				getScrollPane().setViewportView(getMessageArea());
			} catch (Throwable e) {
				handleError(e);
			}
		}
		return scrollPane;
	}

	/**
	 * This method initializes messageArea
	 *
	 * @return javax.swing.JTextArea
	 */
	private javax.swing.JTextArea getMessageArea() {
		if (messageArea == null) {
			try {
				messageArea = new SearchableTextArea();
				messageArea.setName(decrypt(""));
				messageArea.setLineWrap(true);
				messageArea.setOpaque(false);
				messageArea.setWrapStyleWord(true);
				messageArea.setCaretPosition(0);
				messageArea.setBounds(0, 0, 410, 166);
				messageArea.setEditable(false);
				messageArea.setMargin(new Insets(4, 4, 6, 4));
			} catch (Throwable e) {
				handleError(e);
			}
		}
		return messageArea;
	}

	/**
	 * @return Returns the userParamName.
	 */
	private String getUserParamName() {
		return userParamName;
	}
	/**
	 * @param ex
	 */
	private void handleError(Throwable ex) {
		System.out.println(decrypt(""));
		ex.printStackTrace(System.out);
	}

	/**
	 * The last step of every constructor. It sets a default size of 354 by 137, which pack() in
	 * centerAndShow later replaces, and installs the content panel. centerAndShow runs even if the
	 * setup threw.
	 */
	private void initDialog() {

		try {
			setName(decrypt(""));
			setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
			setSize(354, 137);
			setContentPane(getContentPanel());
		} catch (

			java.lang.Throwable e)

		{
			handleError(e);
		}
		centerAndShow();
	}

	/**
	 * @return Returns the hasOwner.
	 */
	private boolean hasOwner() {
		return hasOwner;
	}

	/**
	 * Standalone preview entry point. It makes an unowned dialog, marks it modal, adds a window
	 * listener and shows it. Once that returns, the size is widened by the frame insets on each
	 * side and the dialog is shown again.
	 */
	public static void main(final java.lang.String[] args) {
		try {
			ConfirmationDialog dialog = new ConfirmationDialog();
			dialog.setModal(true);
			dialog.addWindowListener(new ExitOnClose2());
			dialog.show();
			java.awt.Insets insets = dialog.getInsets();
			dialog.setSize(
				dialog.getWidth() + insets.left + insets.right,
				dialog.getHeight() + insets.top + insets.bottom);
			dialog.setVisible(true);
		} catch (Throwable e) {
			System.err.println(decrypt(""));
			e.printStackTrace(System.out);
		}
	}

	/**
	 * @param result
	 */
	private void setResult(int result) {
		this.result = result;
	}

	/**
	 * @param hasOwner The hasOwner to set.
	 */
	private void setHasOwner(boolean hasOwner) {
		this.hasOwner = hasOwner;
	}

	/**
	 * @param userParamName The userParamName to set.
	 */
	private void setUserParamName(String userParamName) {
		this.userParamName = userParamName;
	}

	/**
	 * Only the first character of the stored value is tested, and case matters. '1' or 'Y' sets
	 * RESULT_YES and '0' or 'N' sets RESULT_NO, each returning without showing the dialog, so
	 * "Yes" gives YES while "yes" falls through. An empty value or any other first character shows
	 * the dialog.
	 */
	private void centerAndShow() {
		SnpsUserParam param =
			SnpsUserParamList.getInstance().getUserParam(getUserParamName());
		if (param != null) {
			String value = SnpsStringTools.replaceNVL(param.getValue());
			if (value.length() > 0) {
				switch (value.charAt(0)) {
					case '1' :
					case 'Y' :
						{
							setResult(RESULT_YES);
							return;
						}
					case '0' :
					case 'N' :
						{
							setResult(RESULT_NO);
							return;
						}
				}
			}
		}
		//CENTER ME
		JideSwingUtilities.centerWindow(this);
		setVisible(true);
		pack();
	}

	/**
	 * This method initializes yesButton
	 *
	 * @return javax.swing.JButton
	 */
	private javax.swing.JButton getYesButton() {
		// The label comes from the resource text, and the listener receives this dialog.
		if (yesButton == null) {
			yesButton = new javax.swing.JButton();
			yesButton.setText(SnpResEditFrame.getResourceText(decrypt("")));
			yesButton.addActionListener(new YesActionListener(this));
		}
		return yesButton;
	}

	/**
	 * This method initializes noButton
	 *
	 * @return javax.swing.JButton
	 */
	private javax.swing.JButton getNoButton() {
		if (noButton == null) {
			noButton = new javax.swing.JButton();
			noButton.setText(SnpResEditFrame.getResourceText(decrypt("")));
			noButton.addActionListener(new NoActionListener(this));
		}
		return noButton;
	}

	/**
	 * This method initializes dontAskCheckBox
	 *
	 * @return javax.swing.JCheckBox
	 */
	private javax.swing.JCheckBox getDontAskCheckBox() {
		if (dontAskCheckBox == null) {
			dontAskCheckBox = new javax.swing.JCheckBox();
			dontAskCheckBox.setText(SnpResEditFrame.getResourceText(decrypt("")));
		}
		return dontAskCheckBox;
	}
	
	/**
	 * Package-level entry points for other classes to set the private result and to close the
	 * dialog. Set the result before calling saveAndCloseOf.
	 */
	static void setResultOf(ConfirmationDialog x0, int x1)
	{
		x0.setResult(x1);
	}
	
	static void saveAndCloseOf(ConfirmationDialog x0)
	{
		x0.saveAndClose();
	}
	
    /**
     * XORs each character with one of five constants chosen by its index modulo 5, cycling every
     * five characters. The length never changes, and an empty input gives an empty string.
     */
    private static String decrypt(String value)
    {
        char chars[] = value.toCharArray();
        int l = chars.length;
        for(int i = 0; i < l; i++)
            chars[i] ^= i % 5 != 0 ? i % 5 != 1 ? i % 5 != 2 ? i % 5 != 3 ? 34 : 58 : 66 : 32 : 19;

        return new String(chars);
    }
}
