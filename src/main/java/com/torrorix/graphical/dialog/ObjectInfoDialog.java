/*
 * Shows a modal dialog about one solution element: an icon picked by the element's object type,
 * the element's name, a read-only resource text and a single OK button. The constructor stores the
 * element and connection, then initialize builds the component tree lazily through the getter
 * chain from getRootPanel down, registers the shared listener, centres the window and shows it.
 * Because the dialog is modal, the constructor returns only after the window is disposed. onOk and
 * onCancel store 2 or 0 in result before disposing, and getResult reads that value afterwards.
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
import com.torrorix.res.SnpResEditFrame;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextPane;
import javax.swing.SwingConstants;

public class ObjectInfoDialog extends JDialog {
	
	/**
	 * Filled once by the static initializer when the class loads, so it is ready before
	 * getOkButton reads the button text from it.
	 */
	private static java.util.ResourceBundle bundle;

	/**
	 * Creates the dialog for the given element and connection
	 */
	public ObjectInfoDialog(SnpSolElt pElt, DwgConnectConnection pConn) {
		super();
		// Both fields must be set before initialize runs, because getIconLabel reads them while
		// the tree is being built.
		element = pElt;
		connection = pConn;
		initialize();
	}

	/**
	 * Closes the dialog with result 0
	 */
	void onCancel(java.awt.event.ActionEvent actionEvent) {
		try {
			// result is set before dispose so that the caller sees the new value once the blocking
			// show returns.
			result = 0;
			dispose();
		} catch(java.lang.Throwable error) {
			logError(error);
		}
	}

	/**
	 * Closes the dialog with result 2
	 */
	void onOk(java.awt.event.ActionEvent actionEvent) {
			try {
				result = 2;
				dispose();
			} catch(java.lang.Throwable error) {
				logError(error);
			}
	}

	/**
	 * Method getOkButton.
	 * @return JButton
	 * @see called from getButtonPanel/addListeners
	 */
	JButton getOkButton() {
		// getButtonPanel and addListeners both call this getter, and the null check makes them
		// share one button instance.
		if(okButton == null) {
			try {
				okButton = new JButton();
				okButton.setName(decrypt(""));
				okButton.setText(bundle.getString(decrypt("")));
			} catch(java.lang.Throwable error) {
				logError(error);
			}
		}
		return okButton;
	}

	/**
	 * Method getRootPanel.
	 * @return JPanel
	 * @see called from initialize
	 */
	private JPanel getRootPanel() {
		if(rootPanel == null) {
			try {
				rootPanel = new JPanel();
				rootPanel.setName(decrypt(""));
				rootPanel.setLayout(new BorderLayout());
				rootPanel.setAlignmentY(0.0f);
				// Inside this branch rootPanel is already assigned, so these getRootPanel() calls
				// return the field rather than recursing.
				getRootPanel().add(getCenterPanel(), decrypt(""));
				getRootPanel().add(getButtonPanel(), decrypt(""));
			} catch(java.lang.Throwable error) {
				logError(error);
			}
		}
		return rootPanel;
	}

	/**
	 * Method getCenterPanel.
	 * @return JPanel
	 * @see called from getRootPanel
	 */
	private JPanel getCenterPanel() {
		if(centerPanel == null) {
			try {
				centerPanel = new JPanel();
				centerPanel.setName(decrypt(""));
				centerPanel.setLayout(new BorderLayout());
				// getInfoPanel and getMessageArea throw checked exceptions; a failure is caught
				// below and can leave this panel only partly filled.
				centerPanel.add(getInfoPanel(), decrypt(""));
				centerPanel.add(getMessageArea(), decrypt(""));
			} catch(java.lang.Throwable error) {
				logError(error);
			}
		}
		return centerPanel;
	}

	/**
	 * Method getInfoPanel.
	 * @return JPanel
	 * @throws Exception
	 * @see called from getCenterPanel
	 */
	private JPanel getInfoPanel() throws Exception {
		if(infoPanel == null) {
			infoPanel = new JPanel();
			java.awt.FlowLayout flowLayout = new java.awt.FlowLayout();
			flowLayout.setAlignment(java.awt.FlowLayout.LEFT);
			infoPanel.setLayout(flowLayout);
			infoPanel.add(getIconLabel());
		}
		return infoPanel;
	}

	/**
	 * Method getIconLabel.
	 * @return javax.swing.JLabel
	 * @throws SecurityAccessException
	 * @throws SnpsInexistantObjectException
	 * @throws Exception
	 * @see called from getInfoPanel
	 */
	private JLabel getIconLabel() throws SecurityAccessException, SnpsInexistantObjectException,  Exception {
		if(iconLabel == null) {
			iconLabel = new JLabel();
			java.net.URL url = null;
			// The element's type object is compared with each of eight known types in turn, and
			// the first match picks the icon resource.
			if(element.getIObjects().equals(SnpProject.getSnpObjectIObject())) {
				url = getClass().getResource(decrypt(""));
			} else if(element.getIObjects().equals(SnpModel.getSnpObjectIObject())) {
				url = getClass().getResource(decrypt(""));
			} else if(element.getIObjects().equals(SnpVar.getSnpObjectIObject())) {
				url = getClass().getResource(decrypt(""));
			} else if(element.getIObjects().equals(SnpSequence.getSnpObjectIObject())) {
				url = getClass().getResource(decrypt(""));
			} else if(element.getIObjects().equals(SnpUfunc.getSnpObjectIObject())) {
				url = getClass().getResource(decrypt(""));
			} else if(element.getIObjects().equals(SnpScen.getSnpObjectIObject())) {
				url = getClass().getResource(decrypt(""));
			} else if(element.getIObjects().equals(SnpPackage.getSnpObjectIObject())) {
				url = getClass().getResource(decrypt(""));
			} else if(element.getIObjects().equals(SnpModFolder.getSnpObjectIObject())) {
				url = getClass().getResource(decrypt(""));
			}

			javax.swing.ImageIcon icon = new javax.swing.ImageIcon(url);
			iconLabel.setIcon(icon);

			// If the instance-name lookup through the connection throws
			// SnpsInexistantObjectException, the label falls back to the stored object name; other
			// exceptions leave getIconLabel.
			try {
				iconLabel.setText(element.getEltInstanceName(connection));
			} catch(SnpsInexistantObjectException e) {
				iconLabel.setText(element.getObjName());
			}
			iconLabel.setHorizontalAlignment(SwingConstants.CENTER);
		}
		return iconLabel;
	}

	/**
	 * Method getMessageArea.
	 * @return JTextPane
	 * @throws Exception
	 * @see called from getCenterPanel
	 */
	private JTextPane getMessageArea() throws Exception {
		if(messageArea == null) {
			messageArea = new JTextPane();
			messageArea.setEditable(false);
			messageArea.setEnabled(false);
			// Calling getButtonPanel here may build the button panel before getRootPanel adds it;
			// the lazy cache makes both callers get the same panel.
			messageArea.setBackground(getButtonPanel().getBackground());
			messageArea.setText(SnpResEditFrame.getResourceText(decrypt("")));
		}
		return messageArea;
	}

	/**
	 * Method getButtonPanel.
	 * @return javax.swing.JPanel
	 * @see called from getRootPanel/getMessageArea
	 */
	private JPanel getButtonPanel() {
		if(buttonPanel == null) {
			try {
				buttonPanel = new JPanel();
				buttonPanel.setName(decrypt(""));
				buttonPanel.setLayout(createButtonLayout());
				// FlowLayout does not use the string constraint, so the button's name has no
				// effect on placement.
				getButtonPanel().add(getOkButton(), getOkButton().getName());
			} catch(java.lang.Throwable error) {
				logError(error);
			}
		}
		return buttonPanel;
	}

	/**
	 * Method createButtonLayout.
	 * @return FlowLayout
	 * @see called from getButtonPanel
	 */
	private FlowLayout createButtonLayout() {
		// Returns a right-aligned layout with 8-pixel horizontal and 4-pixel vertical gaps. If
		// construction fails, the error is discarded and null is returned.
		FlowLayout flowLayout = null;
		try {
			flowLayout = new FlowLayout();
			flowLayout.setAlignment(FlowLayout.RIGHT);
			flowLayout.setVgap(4);
			flowLayout.setHgap(8);
		} catch(java.lang.Throwable error) {
			logError(error);
		}
		return flowLayout;
	}

	/**
	 * Ignores the given error.
	 * @param error
	 */
	private void logError(java.lang.Throwable error) {
	}

	/**
	 * Method addListeners.
	 * @throws Exception
	 * @see called from initialize
	 */
	private void addListeners() throws Exception {
		// One listener object receives both the button's action events and the dialog's window
		// events.
		getOkButton().addActionListener(listener);
		addWindowListener(listener);
	}

	/**
	 * Method initialize.
	 * @see called from constructor
	 */
	private void initialize() {
		try {
			// The content pane must be set before addListeners, which fetches the OK button, and
			// the fixed size must be set before the centring below reads getWidth and getHeight.
			setName(decrypt(""));
			setDefaultCloseOperation(DISPOSE_ON_CLOSE);
			setSize(296, 152);
			setTitle(SnpResEditFrame.getResourceText(decrypt("")));
			setModal(true);
			setContentPane(getRootPanel());
			addListeners();
		} catch(java.lang.Throwable error) {
			logError(error);
		}
		// Centres the dialog on the screen. For a 1920x1080 screen the centre is (960, 540), so
		// the 296x152 dialog is placed at (812, 464). show() is called last and blocks because the
		// dialog is modal.
		try {
			java.awt.Toolkit toolkit = getToolkit();
			java.awt.Dimension dimension = toolkit.getScreenSize();
			Double sizex = new java.lang.Double(dimension.getWidth());
			int arg1 = sizex.intValue() / 2;
			Double sizey = new java.lang.Double(dimension.getHeight());
			int arg2 = sizey.intValue() / 2;
			this.setLocation(arg1 - (this.getWidth() / 2), arg2 - (this.getHeight() / 2));
			this.show();
		} catch(java.lang.Exception thr) {
			logError(thr);
		}
	}

	/**
	 * Method getResult.
	 * @return int
	 */
	public int getResult() {
		// Returns the value last stored by onOk, onCancel or setResult; the field starts at 0.
		return result;
	}

	/**
	 * Method setResult.
	 * @param result
	 */
	public void setResult(int result) {
		this.result = result;
	}

	/**
	 * Decodes an obfuscated string literal.
	 */
	private static String decrypt(String encoded) {
		// XORs each character with a key that cycles through five values by index modulo 5. For
		// example, index 7 gives 7 % 5 = 2 and so key 83. Because XOR is its own inverse, applying
		// the method twice returns the input.
		char[] chars = encoded.toCharArray();
		for(int index = 0, length = chars.length; index < length; index++) {
			int key;
			switch(index % 5) {
				case 0 : key = 105; break;
				case 1 : key = 82; break;
				case 2 : key = 83; break;
				case 3 : key = 59; break;
				default : key = 123; break;
			}
			chars[index] = (char) (chars[index] ^ key);
		}
		return new String(chars);
	}
	static {
		// Runs once when the class loads, before any constructor, so every dialog shares the same
		// bundle.
		bundle = java.util.ResourceBundle.getBundle(decrypt(""));
	}
	private JPanel rootPanel = null;
	private JButton okButton = null;
	/**
	 * To capture button clicks and window events
	**/
	ListenerPanel listener = new ListenerPanel(this);
	private JTextPane messageArea = null;
	/**
	 * Field initializers run after super() and before the constructor body, so listener, toolkit
	 * and clipboard already exist when initialize runs.
	 */
	final Toolkit toolkit = Toolkit.getDefaultToolkit();
	/**
	 * The system clipboard
	**/
	final Clipboard clipboard = toolkit.getSystemClipboard();
	private JPanel centerPanel = null;
	private JPanel buttonPanel = null;
	private JLabel iconLabel = null;
	private JPanel infoPanel = null;
	/**
	 * Assigned only by the constructor and read while the icon label is built.
	 */
	private SnpSolElt element = null;
	private DwgConnectConnection connection = null;
	/**
	 * The result code: 2 after OK, 0 after cancel
	**/
	private int result = 0;
}
