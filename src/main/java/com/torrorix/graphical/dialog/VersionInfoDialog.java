/*
 * Shows a modal information box for one repository element. It holds an icon chosen by the
 * element's object type next to the element's name, and text giving its version plus, when one can
 * be read, the version comment. The constructor stores the element and connection, then
 * initialize() builds the panels through cached lazy getters and calls show(). Because the dialog
 * is modal, construction returns only after the dialog closes. The cancel and confirm buttons and
 * the window share one DialogListener, which reaches the private handlers through the static
 * forwarders; each handler stores a result code that getResult() returns.
 */
package com.torrorix.graphical.dialog;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpModFolder;
import com.torrorix.dwg.dbobj.SnpModel;
import com.torrorix.dwg.dbobj.SnpPackage;
import com.torrorix.dwg.dbobj.SnpProject;
import com.torrorix.dwg.dbobj.SnpScen;
import com.torrorix.dwg.dbobj.SnpSequence;
import com.torrorix.dwg.dbobj.SnpSolElt;
import com.torrorix.dwg.dbobj.SnpUfunc;
import com.torrorix.dwg.dbobj.SnpVar;
import com.torrorix.dwg.dbobj.SnpVersion;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpVersion;
import com.torrorix.res.SnpResEditFrame;
import com.torrorix.sql.SnpsParam;
import com.torrorix.tools.core.SnpsPrintfFormat;
import com.torrorix.tools.core.SnpsStringTools;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.event.ActionEvent;
import java.net.URL;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextPane;
import javax.swing.SwingConstants;

public class VersionInfoDialog extends javax.swing.JDialog {
	private static ResourceBundle res = ResourceBundle
			.getBundle(decryptString(""));

	private JPanel contentPanel = null;

	private JButton cancelButton = null;

	private JButton confirmButton = null;

	/**
	 * A Listener for all the request to the dialog.
	 */
	DialogListener listener = new DialogListener(this);

	private JTextPane versionPane = null;

	final Toolkit toolkit = Toolkit.getDefaultToolkit();

	final Clipboard clipboard = toolkit.getSystemClipboard();

	private JPanel infoPanel = null;

	private JPanel buttonPanel = null;

	private JLabel iconLabel = null;

	private JPanel iconPanel = null;

	/**
	 * The element and connection are set before initialize() runs, because the icon label and
	 * version pane read them while the panels are built.
	 */
	private SnpSolElt element = null;

	private DwgConnectConnection connection = null;

	/**
	 * The result is 0 after cancel and 2 after confirm, and it stays 0 if neither handler runs.
	 */
	private int result = 0;

	public VersionInfoDialog(SnpSolElt value, DwgConnectConnection data) {
		element = value;
		connection = data;
		initialize();
	}

	/**
	 * When someone presses the cancel button.
	 * 
	 * @param e
	 *            The event
	 */
	private void onCancel(ActionEvent e) {
		try {
			result = 0;
			dispose();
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
		try {
			result = 2;
			dispose();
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
		if (cancelButton == null) {
			try {

				cancelButton = new JButton();
				cancelButton.setName(decryptString(""));
				cancelButton.setText(res.getString(decryptString("")));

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

			} catch (Throwable th) {
				handleError(th);
			}
		}
		return confirmButton;
	}

	/**
	 * This method initializes contentPanel
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getContentPanel() {
		if (contentPanel == null) {
			try {

				contentPanel = new JPanel();
				contentPanel.setName(decryptString(""));
				contentPanel.setLayout(new BorderLayout());
				contentPanel.setAlignmentY((float) 0.0);

				// These nested getContentPanel() calls return the field assigned above. Building
				// the info panel here also creates the icon label and version pane, which read the
				// element and connection.
				getContentPanel().add(getInfoPanel(), decryptString(""));
				getContentPanel().add(getButtonPanel(), decryptString(""));

			} catch (Throwable th) {
				handleError(th);
			}
		}
		return contentPanel;
	}

	/**
	 * This method initializes infoPanel
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getInfoPanel() {
		if (infoPanel == null) {
			try {

				infoPanel = new JPanel();
				infoPanel.setName(decryptString(""));
				infoPanel.setLayout(new BorderLayout());

				infoPanel.add(getIconPanel(), decryptString(""));
				infoPanel.add(getVersionPane(), decryptString(""));

			} catch (Throwable th) {
				handleError(th);
			}
		}
		return infoPanel;
	}

	/**
	 * Unlike the other getters, this one and the two below throw instead of catching, so their
	 * exceptions reach the catch in getInfoPanel.
	 */
	private JPanel getIconPanel() throws Exception {
		if (iconPanel == null) {
			iconPanel = new JPanel();
			FlowLayout buttonLayout1 = new FlowLayout();
			buttonLayout1.setAlignment(FlowLayout.LEFT);
			iconPanel.setLayout(buttonLayout1);
			iconPanel.add(getIconLabel());
		}
		return iconPanel;
	}

	/**
	 * Shows an icon matching the element's type together with its name.
	 */
	private JLabel getIconLabel() throws SecurityAccessException, SnpsInexistantObjectException, Exception {
		if (iconLabel == null) {
			iconLabel = new JLabel();
			URL urlL = null;
			// The element's object type is checked against each listed type in turn, and the first
			// match picks which class resource is loaded as the icon.
			if (element.getIObjects().equals(SnpProject.getSnpObjectIObject()))
				urlL = getClass().getResource(decryptString(""));
			else if (element.getIObjects().equals(SnpModel.getSnpObjectIObject()))
				urlL = getClass().getResource(decryptString(""));
			else if (element.getIObjects().equals(SnpVar.getSnpObjectIObject()))
				urlL = getClass().getResource(decryptString(""));
			else if (element.getIObjects().equals(SnpSequence.getSnpObjectIObject()))
				urlL = getClass().getResource(decryptString(""));
			else if (element.getIObjects().equals(SnpUfunc.getSnpObjectIObject()))
				urlL = getClass().getResource(decryptString(""));
			else if (element.getIObjects().equals(SnpScen.getSnpObjectIObject()))
				urlL = getClass().getResource(decryptString(""));
			else if (element.getIObjects().equals(SnpPackage.getSnpObjectIObject()))
				urlL = getClass().getResource(decryptString(""));
			else if (element.getIObjects().equals(SnpModFolder.getSnpObjectIObject()))
				urlL = getClass().getResource(decryptString(""));
			ImageIcon icon = new ImageIcon(urlL);
			iconLabel.setIcon(icon);
			// The label normally shows the instance name looked up through the connection. Only
			// SnpsInexistantObjectException falls back to the element's stored object name; any
			// other exception propagates.
			try {
				iconLabel.setText(element.getEltInstanceName(connection));
			} catch (SnpsInexistantObjectException ioe) {
				iconLabel.setText(element.getObjName());
			}
			iconLabel.setHorizontalAlignment(SwingConstants.CENTER);
		}
		return iconLabel;
	}

	/**
	 * Shows the element's version and, when one exists, its version comment.
	 */
	private JTextPane getVersionPane() throws Exception {
		if (versionPane == null) {
			versionPane = new JTextPane();
			// The pane is read-only and disabled, with the button panel's background, so the text
			// reads like a plain label. Calling getButtonPanel() here builds that panel early if
			// it does not exist yet.
			versionPane.setEditable(false);
			versionPane.setEnabled(false);
			versionPane.setBackground(getButtonPanel().getBackground());
			String comment = null;
			try {
				// The version is looked up by three parameters (object type, instance and external
				// version), together with the element's repository connection, security connection
				// and token.
				SnpVersion version = (SnpVersion) GeneratedSnpVersion.getObjectByIdent(new SnpsParam[] {
						new SnpsParam(element.getIObjects(), 2, decryptString("")),
						new SnpsParam(element.getIInstance(), 2, decryptString("")),
						new SnpsParam(element.getExtVersion(), 12, decryptString(""))
				}, element.getRepositoryConnection(), element
						.getSecurityConnection(), element.getSecurityToken());
				comment = version.getVersionComment();
			} catch (Exception ski) {
				// the comment stays null when the version cannot be read
			}
			// One of two resource formats is chosen depending on whether the comment, after
			// replaceNVL, is empty. Both formats receive the same arguments: the external version,
			// then the comment.
			SnpsPrintfFormat fmt = null;
			if (SnpsStringTools.replaceNVL(comment).equals(""))
				fmt = new SnpsPrintfFormat(SnpResEditFrame.getResourceString(decryptString("")));
			else
				fmt = new SnpsPrintfFormat(SnpResEditFrame.getResourceString(decryptString("")));
			versionPane.setText(fmt.sprintf(new Object[] { element.getExtVersion(), comment }));
		}
		return versionPane;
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

				// The field was assigned above, so these nested calls return it instead of
				// recursing. Cancel is added before confirm, and FlowLayout ignores the name
				// passed as the constraint.
				getButtonPanel().add(getCancelButton(), getCancelButton().getName());
				getButtonPanel().add(getConfirmButton(), getConfirmButton().getName());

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
		FlowLayout result = null;
		try {

			// A fresh layout is created on each call: buttons are right-aligned, with 8-pixel gaps
			// between them and 4 pixels above and below.
			result = new FlowLayout();
			result.setAlignment(FlowLayout.RIGHT);
			result.setVgap(4);
			result.setHgap(8);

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

		// Besides the two buttons, the same listener also receives the dialog's window events.
		getCancelButton().addActionListener(listener);
		getConfirmButton().addActionListener(listener);
		addWindowListener(listener);
	}

	/**
	 * initialize class.
	 */
	private void initialize() {
		// The setup steps share one try, so a failure skips the remaining steps, but the
		// positioning and show() below still run.
		try {
			setName(decryptString(""));
			setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
			setSize(296, 152);
			setTitle(SnpResEditFrame.getResourceString(decryptString("")));
			setModal(true);
			setContentPane(getContentPanel());
			addListeners();
		} catch (Throwable th) {
			handleError(th);
		}
		try {
			// Centres the dialog. On a 1920x1080 screen, screenX = 960 and screenY = 540, so the
			// 296x152 dialog is placed at x = 960 - 148 = 812, y = 540 - 76 = 464.
			Double screenWidth = new Double(getToolkit().getScreenSize().getWidth());
			Double screenHeight = new Double(getToolkit().getScreenSize().getHeight());
			int screenX = screenWidth.intValue() / 2;
			int screenY = screenHeight.intValue() / 2;
			this.setLocation(screenX - getWidth() / 2, screenY - getHeight() / 2);
			// show() on a modal dialog blocks until the dialog closes, so the constructor does not
			// return until the user has finished with it.
			show();
		} catch (Exception th) {
			handleError(th);
		}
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
	 * Sets the result of the instructions that the user performed in the dialog
	 * 
	 * @param value
	 *            The result of the user action
	 */
	public void setResult(int value) {
		// Lets callers overwrite the code set by the handlers; no range is checked.
		result = value;
	}

	/**
	 * Gives the listener access to the cancel button.
	 */
	static JButton accessCancelButton(VersionInfoDialog dialog) {
		// These package-private static forwarders give code in this package, such as the listener,
		// access to private members.
		return dialog.getCancelButton();
	}

	/**
	 * Lets the listener forward a cancel action.
	 */
	static void accessOnCancel(VersionInfoDialog dialog, ActionEvent e) {
		dialog.onCancel(e);
	}

	/**
	 * Gives the listener access to the confirm button.
	 */
	static JButton accessConfirmButton(VersionInfoDialog dialog) {
		return dialog.getConfirmButton();
	}

	/**
	 * Lets the listener forward a confirm action.
	 */
	static void accessOnConfirm(VersionInfoDialog dialog, ActionEvent e) {
		dialog.onConfirm(e);
	}

	/**
	 * Decodes a string obfuscated with a repeating five-value XOR key.
	 */
	private static String decryptString(String encryptedString) {
		// Uses the same position-keyed XOR as PasswordDialog3, with keys 59, 54, 76, 60 and 47
		// chosen by index modulo 5. For example, index 6 gives 6 % 5 = 1, so that character is
		// XORed with 54.
		char[] chars = encryptedString.toCharArray();
		for (int i = 0, n = chars.length; i < n; i++) {
			int key;
			switch (i % 5) {
			case 0:
				key = 59;
				break;
			case 1:
				key = 54;
				break;
			case 2:
				key = 76;
				break;
			case 3:
				key = 60;
				break;
			default:
				key = 47;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars);
	}

}
