/*
 * Builds a Swing dialog with two text panes side by side, a key field with a browse button, and a
 * run button. Running passes the key text and the left pane's text to Crypto.decryptWith and shows
 * the result in the right pane. Widgets are created lazily by private getters that cache each one
 * in a field, and getContentPanel pulls the whole tree together, so its first call builds every
 * component. initialize installs that tree and then registers one shared ComponentEventRouter on
 * the buttons, key field and text panes. Package-private static fire methods reach the private
 * handlers, and each handler reports any Throwable through showError. Right-click popups on either
 * pane offer copy and paste through the system clipboard, and the target pane is found through the
 * popup's invoker.
 */
package com.torrorix.graphical.dialog;

import com.torrorix.crypto.Crypto;
import com.torrorix.dwg.dbobj.SnpEncryptionKey;
import com.torrorix.graphical.component.ImagePanel;
import com.torrorix.graphical.component.PopupTextField;
import com.torrorix.graphical.frame.ErrorDialogs;
import com.torrorix.tools.core.ExtensionFileFilter;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.security.InvalidKeyException;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.SwingConstants;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;

/**
 * Each widget field starts null and is filled once by its getter, and later calls return that same
 * instance; this is what lets initListeners attach to the components already placed in the layout.
 */
public class EncryptionKeyDialog extends JDialog {
	private JPanel mainPanel = null;
	private JPanel buttonPanel = null;
	private FlowLayout leftLayout = null;
	private JPanel cardPanel = null;
	private ImagePanel statusBar = null;
	private FlowLayout centerLayout = null;
	private JButton okButton = null;
	private JLabel promptLabel = null;
	private JLabel keyLabel = null;
	private JPanel inputPanel = null;
	private JPanel rightPanel = null;
	private JScrollPane leftScrollPane = null;
	private JScrollPane rightScrollPane = null;
	private JSplitPane splitPane = null;
	private CardLayout cardLayout = null;
	private JPanel contentPanel = null;
	private BorderLayout borderLayout = null;
	private JTextPane leftTextPane = null;
	private JTextPane rightTextPane = null;
	/**
	 * One router instance serves every component. It is created during field initialization,
	 * before any constructor body runs, so initListeners can rely on it being non-null.
	 */
	ComponentEventRouter listener = new ComponentEventRouter(this);

	private JButton runButton = null;

	private JLabel titleLabel = null;

	private JPanel buttonsPanel = null;

	private JTextField keyField = null;

	/**
	 * Loaded once when the class initializes. If the bundle cannot be found, getBundle throws
	 * MissingResourceException and class initialization fails, and every text lookup in the dialog
	 * goes through this bundle.
	 */
	private static ResourceBundle messages = ResourceBundle.getBundle(decodeString(""));

	private JButton browseButton = null;

	final Toolkit toolkit = Toolkit.getDefaultToolkit();
	/**
	 * The system clipboard is fetched once per dialog and shared by copyText and pasteText.
	 */
	final Clipboard clipboard = toolkit.getSystemClipboard();

/**
 * Only this constructor calls initialize, so it is the one that builds the content pane and
 * attaches listeners; main uses it.
 */
public EncryptionKeyDialog() {
	super();
	initialize();
}
public EncryptionKeyDialog(Frame owner) {
	super(owner);
}
public EncryptionKeyDialog(Frame owner, boolean modal) {
	super(owner, modal);
}
public EncryptionKeyDialog(Frame owner, String title) {
	super(owner, title);
}
public EncryptionKeyDialog(Frame owner, String title, boolean modal) {
	super(owner, title, modal);
}
public EncryptionKeyDialog(Dialog owner) {
	super(owner);
}
public EncryptionKeyDialog(Dialog owner, boolean modal) {
	super(owner, modal);
}
public EncryptionKeyDialog(Dialog owner, String title) {
	super(owner, title);
}
public EncryptionKeyDialog(Dialog owner, String title, boolean modal) {
	super(owner, title, modal);
}
	/**
	* Handle browse button click
	*/

private void handleBrowse(ActionEvent event) {
	// Failures from the file chooser or from key loading land here and are shown in the error
	// dialog, except the InvalidKeyException that loadKeyFile handles itself.
	try {
	    loadKeyFile();
	} catch (Throwable exc) {
		showError(exc);
	}
}

	/**
	* Handle run button click
	*/

private void handleEncrypt(ActionEvent event) {
	try {
	    // encryptText already catches Exception, so this catch only sees Errors and other
	    // non-Exception throwables.
	    encryptText();
	} catch (Throwable exc) {
		showError(exc);
	}
}
	/**
	* Handle keyboard
	*/

private void handleKeyInput(KeyEvent event) {
	try {
	    // The key listener is registered only on the key field, so this re-checks the run button
	    // after typing there.
	    updateRunButton(event);
	} catch (Throwable exc) {
		showError(exc);
	}
}
	/**
	* Handle left text pane mouse
	*/

private void handleLeftMouse(MouseEvent event) {
	try {
	    // showLeftPopup itself ignores anything other than a plain right-button event.
	    showLeftPopup(event);
	} catch (Throwable exc) {
		showError(exc);
	}
}
	/**
	* Handle right text pane mouse
	*/

private void handleRightMouse(MouseEvent event) {
	try {
	    showRightPopup(event);
	} catch (Throwable exc) {
		showError(exc);
	}
}
	/**
	* Handle OK button click
	*/

private void handleClose(ActionEvent event) {
	try {
	    // With DISPOSE_ON_CLOSE set in initialize, the window's close box ends the dialog the same
	    // way.
	    dispose();
	} catch (Throwable exc) {
		showError(exc);
	}
}
	/**
	* Handle left text pane focus
	*/

private void handleLeftFocus(FocusEvent event) {
	try {
	    // Selecting everything on focus means a following copy or typed input acts on the whole
	    // content of the pane.
	    getLeftTextPane().selectAll();
	} catch (Throwable exc) {
		showError(exc);
	}
}
	/**
	* Handle right text pane focus
	*/

private void handleRightFocus(FocusEvent event) {
	try {
	    // Same rule for the right pane, which holds the result of a run.
	    getRightTextPane().selectAll();
	} catch (Throwable exc) {
		showError(exc);
	}
}
public void copyText(ActionEvent event) {
	// The pane is found by walking from the menu item to its popup and then to the popup's
	// invoker, the component passed to popup.show. If the item does not sit directly in a
	// JPopupMenu shown over a JTextPane, these casts throw ClassCastException.
	JMenuItem jmi = (JMenuItem) event.getSource();
	JPopupMenu jpm = (JPopupMenu) jmi.getParent();
	JTextPane jtp = (JTextPane) jpm.getInvoker();
	String data = jtp.getSelectedText();
	// With no selection getSelectedText returns null, and the clipboard is left unchanged.
	if (data != null) {
		StringSelection ss = new StringSelection(data);
		// The selection object is passed as its own clipboard owner.
		clipboard.setContents(ss, ss);
	}
}
/**
 * Return the run button.
 * @return JButton
 */


private JButton getRunButton () {
	// Built once. If any setter throws, the partly configured button stays cached and the error is
	// shown; the build is not retried.
	if (runButton == null) {
		try {
		    runButton = new JButton();
			runButton.setName(decodeString(""));
			runButton.setText(messages.getString(decodeString("")));
			runButton.setHorizontalTextPosition(SwingConstants.CENTER);
			runButton.setVerticalTextPosition(SwingConstants.BOTTOM);
			runButton.setIcon(new ImageIcon(getClass().getResource(decodeString(""))));
			// Starts disabled; loadKeyFile and updateRunButton enable it once key text is present.
			runButton.setEnabled(false);
			runButton.setMargin(new Insets(2, 8, 2, 8));
		} catch (java.lang.Throwable exc) {
	showError(exc);
		}
	}
	return runButton;
}
/**
 *	Returns the button
 *	@return JButton
 */


private JButton getOkButton () {
	if (okButton == null) {
		try {
		    okButton = new JButton();
			okButton.setName(decodeString(""));
			okButton.setText(messages.getString(decodeString("")));
			// The minimum and maximum are both 103 by 23, while the preferred size is 70 by 25.
			// The FlowLayout that holds this button sizes it by its preferred size.
			okButton.setMaximumSize(new Dimension(103, 23));
			okButton.setActionCommand(decodeString(""));
			okButton.setPreferredSize(new Dimension(70, 25));
			okButton.setMargin(new Insets(2, 5, 2, 5));
			okButton.setMinimumSize(new Dimension(103, 23));
		} catch (java.lang.Throwable exc) {
	showError(exc);
		}
	}
	return okButton;
}
/**
 *	Returns the button
 *	@return JButton
 */


private JButton getBrowseButton () {
	if (browseButton == null) {
		try {
		    browseButton = new JButton();
			browseButton.setName(decodeString(""));
			browseButton.setToolTipText(messages.getString(decodeString("")));
			// With empty text the icon is the button's only content, which fits the fixed 20 by 20
			// size.
			browseButton.setText("");
			browseButton.setMaximumSize(new Dimension(20, 20));
			browseButton.setIcon(new ImageIcon(getClass().getResource(decodeString(""))));
			browseButton.setPreferredSize(new Dimension(20, 20));
			browseButton.setMinimumSize(new Dimension(20, 20));
		} catch (java.lang.Throwable exc) {
	showError(exc);
		}
	}
	return browseButton;
}
/**
 *	Returns the property value.
 *	@return JLabel
 */


private JLabel getPromptLabel () {
	if (promptLabel == null) {
		try {
		    promptLabel = new JLabel();
			promptLabel.setName(decodeString(""));
			// A missing bundle key makes getString throw MissingResourceException. The catch below
			// then shows it, and the cached label keeps no text.
			promptLabel.setText(messages.getString(decodeString("")));
		} catch (java.lang.Throwable exc) {
	showError(exc);
		}
	}
	return promptLabel;
}
/**
 *	Returns the property value.
 *	@return JLabel
 */


private JLabel getKeyLabel () {
	if (keyLabel == null) {
		try {
		    keyLabel = new JLabel();
			keyLabel.setName(decodeString(""));
			keyLabel.setText(messages.getString(decodeString("")));
		} catch (java.lang.Throwable exc) {
	showError(exc);
		}
	}
	return keyLabel;
}
/**
 *	Returns the property value.
 *	@return JLabel
 */


private JLabel getTitleLabel () {
	if (titleLabel == null) {
		try {
		    titleLabel = new JLabel();
			titleLabel.setName(decodeString(""));
			titleLabel.setText(messages.getString(decodeString("")));
		} catch (java.lang.Throwable exc) {
	showError(exc);
		}
	}
	return titleLabel;
}
/**
 *	Returns the property value.
 *	@return JPanel
 */


private JPanel getInputPanel () {
	if (inputPanel == null) {
		try {
		    inputPanel = new JPanel();
			inputPanel.setName(decodeString(""));
			inputPanel.setPreferredSize(new Dimension(270, 275));
			inputPanel.setLayout(new java.awt.GridBagLayout());
			// A 0 by 0 minimum lets the split pane divider shrink this side fully.
			inputPanel.setMinimumSize(new Dimension(0, 0));
			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			gridBagConstraints1.gridx = 0;
			gridBagConstraints1.gridy = 1;
			gridBagConstraints1.fill = GridBagConstraints.BOTH;
			gridBagConstraints1.weightx = 1.0;
			gridBagConstraints1.weighty = 1.0;
			// The layout asks for 434 pixels more width and 227 more height than the scroll pane
			// itself requests.
			gridBagConstraints1.ipadx = 434;
			gridBagConstraints1.ipady = 227;
			// getInputPanel here returns the field assigned just above, because its null check now
			// fails, so the recursion goes only one level deep.
			getInputPanel().add(getLeftScrollPane(), gridBagConstraints1);
			GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
			gridBagConstraints2.gridx = 0;
			gridBagConstraints2.gridy = 0;
			gridBagConstraints2.insets = new Insets(4, 4, 4, 4);
			// The prompt label sits in row 0, above the scroll pane in row 1, and takes only its
			// natural size.
			getInputPanel().add(getPromptLabel(), gridBagConstraints2);
		} catch (java.lang.Throwable exc) {
	showError(exc);
		}
	}
	return inputPanel;
}
/**
 *	Returns the property value.
 *	@return JPanel
 */


private JPanel getRightPanel () {
	if (rightPanel == null) {
		try {
		    rightPanel = new JPanel();
			rightPanel.setName(decodeString(""));
			rightPanel.setLayout(new java.awt.GridBagLayout());
			// Same zero minimum as the left side, so the divider can collapse either panel.
			rightPanel.setMinimumSize(new Dimension(0, 0));
			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			gridBagConstraints1.gridx = 0;
			gridBagConstraints1.gridy = 0;
			gridBagConstraints1.insets = new Insets(4, 4, 4, 4);
			getRightPanel().add(getKeyLabel(), gridBagConstraints1);
			GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
			gridBagConstraints2.gridx = 0;
			gridBagConstraints2.gridy = 1;
			gridBagConstraints2.fill = GridBagConstraints.BOTH;
			gridBagConstraints2.weightx = 1.0;
			gridBagConstraints2.weighty = 1.0;
			// Only the scroll pane carries weight, so all extra space goes to it and the key label
			// keeps its natural size.
			getRightPanel().add(getRightScrollPane(), gridBagConstraints2);
		} catch (java.lang.Throwable exc) {
	showError(exc);
		}
	}
	return rightPanel;
}
/**
 *	Returns the property value.
 *	@return JPanel
 */


private JPanel getButtonsPanel () {
	if (buttonsPanel == null) {
		try {
		    buttonsPanel = new JPanel();
			buttonsPanel.setName(decodeString(""));
			buttonsPanel.setLayout(new java.awt.GridBagLayout());
			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			gridBagConstraints1.gridx = 0;
			gridBagConstraints1.gridy = 0;
			// The title spans both columns of the row below, where the key field is in column 0
			// and the browse button in column 1.
			gridBagConstraints1.gridwidth = 2;
			gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints1.anchor = GridBagConstraints.WEST;
			gridBagConstraints1.weightx = 1.0;
			gridBagConstraints1.insets = new Insets(4, 4, 0, 4);
			getButtonsPanel().add(getTitleLabel(), gridBagConstraints1);
			GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
			gridBagConstraints2.gridx = 0;
			gridBagConstraints2.gridy = 1;
			gridBagConstraints2.anchor = GridBagConstraints.WEST;
			gridBagConstraints2.insets = new Insets(0, 4, 0, 4);
			getButtonsPanel().add(getKeyField(), gridBagConstraints2);
			GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
			gridBagConstraints3.gridx = 1;
			gridBagConstraints3.gridy = 1;
			gridBagConstraints3.anchor = GridBagConstraints.WEST;
			// A row's weight is the largest weighty of its components, so row 1 takes the panel's
			// spare height and the title row stays at its natural height.
			gridBagConstraints3.weighty = 1.0;
			gridBagConstraints3.insets = new Insets(0, 0, 0, 12);
			getButtonsPanel().add(getBrowseButton(), gridBagConstraints3);
		} catch (java.lang.Throwable exc) {
	showError(exc);
		}
	}
	return buttonsPanel;
}
/**
 *	Returns the property value.
 *	@return JPanel
 */


private JPanel getMainPanel () {
	if (mainPanel == null) {
		try {
		    mainPanel = new JPanel();
			mainPanel.setName(decodeString(""));
			mainPanel.setLayout(new java.awt.GridBagLayout());
			mainPanel.setMaximumSize(new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
			mainPanel.setMinimumSize(new Dimension(521, 281));
			// The split pane fills row 1 across both columns and takes all extra height and width.
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.gridx = 0;
			gridBagConstraints.gridy = 1;
			gridBagConstraints.gridwidth = 2;
			gridBagConstraints.fill = GridBagConstraints.BOTH;
			gridBagConstraints.weightx = 1.0;
			gridBagConstraints.weighty = 1.0;
			gridBagConstraints.insets = new Insets(4, 4, 4, 4);
			getMainPanel().add(getSplitPane(), gridBagConstraints);
			GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
			// The buttons panel sits right of the run button in row 0 and takes that row's spare
			// width.
			gridBagConstraints8.gridx = 1;
			gridBagConstraints8.gridy = 0;
			gridBagConstraints8.fill = GridBagConstraints.BOTH;
			gridBagConstraints8.weightx = 1.0;
			gridBagConstraints8.insets = new Insets(4, 4, 4, 4);
			getMainPanel().add(getButtonsPanel(), gridBagConstraints8);
			GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
			gridBagConstraints9.gridx = 0;
			gridBagConstraints9.gridy = 0;
			// The run button stretches only vertically, to match the height of the buttons panel
			// beside it.
			gridBagConstraints9.fill = GridBagConstraints.VERTICAL;
			gridBagConstraints9.insets = new Insets(4, 4, 4, 4);
			getMainPanel().add(getRunButton(), gridBagConstraints9);
		} catch (java.lang.Throwable exc) {
	showError(exc);
		}
	}
	return mainPanel;
}
/**
 *	Returns the property value.
 *	@return JPanel
 */


private JPanel getButtonPanel () {
	if (buttonPanel == null) {
		try {
		    buttonPanel = new JPanel();
			buttonPanel.setName(decodeString(""));
			// A right-aligned FlowLayout with 5-pixel horizontal and 3-pixel vertical gaps.
			buttonPanel.setLayout(createButtonLayout());
			buttonPanel.setMinimumSize(new Dimension(205, 29));
			// FlowLayout ignores the name passed as a constraint and places components in the
			// order they are added.
			getButtonPanel().add(getOkButton(), getOkButton().getName());
		} catch (java.lang.Throwable exc) {
	showError(exc);
		}
	}
	return buttonPanel;
}
private FlowLayout createButtonLayout() {
	FlowLayout flowLayout1 = null;
	try {
		flowLayout1 = new FlowLayout();
		flowLayout1.setAlignment(FlowLayout.RIGHT);
		flowLayout1.setVgap(3);
		flowLayout1.setHgap(5);
		} catch (java.lang.Throwable exc) {
		showError(exc);
	}
	return flowLayout1;
}
/**
 *	Returns the property value.
 *	@return JPanel
 */


private JPanel getCardPanel () {
	if (cardPanel == null) {
		try {
		    cardPanel = new JPanel();
			cardPanel.setName(decodeString(""));
			cardPanel.setBorder(new CompoundBorder());
			cardPanel.setLayout(createCardLayout());
			cardPanel.setMaximumSize(new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
			cardPanel.setMinimumSize(new Dimension(521, 284));
			// The main panel is the only card and is registered under its own name, so CardLayout
			// shows it as the first card added.
			getCardPanel().add(getMainPanel(), getMainPanel().getName());
			EtchedBorder titledBorder = new EtchedBorder();
			// The negative insets push the etched border outward by 1 pixel at the top and 2 at
			// each side. The CompoundBorder set earlier is replaced here.
			EmptyBorder emptyBorder = new EmptyBorder(-1, -2, 0, -2);
			cardPanel.setBorder(new CompoundBorder(emptyBorder, titledBorder));
		} catch (java.lang.Throwable exc) {
	showError(exc);
		}
	}
	return cardPanel;
}
private CardLayout createCardLayout() {
	CardLayout cardLayout1 = null;
	try {
		cardLayout1 = new CardLayout();
		cardLayout1.setVgap(0);
		cardLayout1.setHgap(0);
		} catch (java.lang.Throwable exc) {
		showError(exc);
	}
	return cardLayout1;
}
/**
 *	Returns the property value.
 *	@return ImagePanel
 */


private ImagePanel getStatusBar () {
	if (statusBar == null) {
		try {
		    statusBar = new ImagePanel();
			statusBar.setName(decodeString(""));
			statusBar.setLayout(createStatusLayout());
			statusBar.setPreferredSize(new Dimension(16, 24));
			statusBar.setMinimumSize(new Dimension(16, 12));
			statusBar.setMode(0);
			statusBar.setPath(decodeString(""));
		} catch (java.lang.Throwable exc) {
	showError(exc);
		}
	}
	return statusBar;
}
private FlowLayout createStatusLayout() {
	FlowLayout flowLayout1 = null;
	try {
		flowLayout1 = new FlowLayout();
		flowLayout1.setAlignment(FlowLayout.LEFT);
		flowLayout1.setVgap(6);
		flowLayout1.setHgap(8);
		} catch (java.lang.Throwable exc) {
		showError(exc);
	}
	return flowLayout1;
}
/**
 *	Returns the property value.
 *	@return JScrollPane
 */


private JScrollPane getLeftScrollPane () {
	if (leftScrollPane == null) {
		try {
		    leftScrollPane = new JScrollPane();
			leftScrollPane.setName(decodeString(""));
			getLeftScrollPane().setViewportView(getLeftTextPane());
		} catch (java.lang.Throwable exc) {
	showError(exc);
		}
	}
	return leftScrollPane;
}
/**
 *	Returns the property value.
 *	@return JScrollPane
 */


private JScrollPane getRightScrollPane () {
	if (rightScrollPane == null) {
		try {
		    rightScrollPane = new JScrollPane();
			rightScrollPane.setName(decodeString(""));
			getRightScrollPane().setViewportView(getRightTextPane());
		} catch (java.lang.Throwable exc) {
	showError(exc);
		}
	}
	return rightScrollPane;
}
/**
 *	Returns the property value.
 *	@return JSplitPane
 */


private JSplitPane getSplitPane () {
	if (splitPane == null) {
		try {
		    splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT);
			splitPane.setName(decodeString(""));
			splitPane.setBackground(new Color(204, 204, 204));
			splitPane.setForeground(new Color(0, 0, 0));
			// 270 pixels matches the input panel's preferred width, so the divider opens at the
			// left panel's preferred edge.
			splitPane.setDividerLocation(270);
			splitPane.setFont(new Font(decodeString(""), Font.PLAIN, 12));
			splitPane.setOneTouchExpandable(true);
			// The string constraint chooses which side of the split each panel occupies.
			getSplitPane().add(getInputPanel(), decodeString(""));
			getSplitPane().add(getRightPanel(), decodeString(""));
		} catch (java.lang.Throwable exc) {
	showError(exc);
		}
	}
	return splitPane;
}
/**
 *	Returns the property value.
 *	@return JTextField
 */


private JTextField getKeyField () {
	if (keyField == null) {
		try {
		    // Declared as a JTextField but built as a PopupTextField, so the rest of the dialog
		    // uses only JTextField methods on it.
		    keyField = new PopupTextField();
			keyField.setName(decodeString(""));
			keyField.setPreferredSize(new Dimension(150, 20));
		} catch (java.lang.Throwable exc) {
	showError(exc);
		}
	}
	return keyField;
}
/**
 *	Returns the property value.
 *	@return JTextPane
 */


private JTextPane getLeftTextPane () {
	if (leftTextPane == null) {
		try {
		    leftTextPane = new JTextPane();
			leftTextPane.setName(decodeString(""));
			leftTextPane.setBounds(0, 0, 160, 120);
		} catch (java.lang.Throwable exc) {
	showError(exc);
		}
	}
	return leftTextPane;
}
/**
 *	Returns the property value.
 *	@return JTextPane
 */


private JTextPane getRightTextPane () {
	if (rightTextPane == null) {
		try {
		    rightTextPane = new JTextPane();
			rightTextPane.setName(decodeString(""));
			rightTextPane.setBounds(0, 0, 160, 120);
		} catch (java.lang.Throwable exc) {
	showError(exc);
		}
	}
	return rightTextPane;
}
/**
 *	Returns the property value.
 *	@return JPanel
 */


private JPanel getContentPanel () {
	if (contentPanel == null) {
		try {
		    contentPanel = new JPanel();
			contentPanel.setName(decodeString(""));
			contentPanel.setLayout(createBorderLayout());
			contentPanel.setMaximumSize(new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
			contentPanel.setMinimumSize(new Dimension(521, 325));
			contentPanel.setBounds(0, 0, 0, 0);
			// Each string constraint picks the BorderLayout region for the card panel, the OK
			// button panel and the status bar.
			getContentPanel().add(getCardPanel(), decodeString(""));
			getContentPanel().add(getButtonPanel(), decodeString(""));
			getContentPanel().add(getStatusBar(), decodeString(""));
		} catch (java.lang.Throwable exc) {
	showError(exc);
		}
	}
	return contentPanel;
}
private BorderLayout createBorderLayout() {
	BorderLayout borderLayout1 = null;
	try {
		borderLayout1 = new BorderLayout();
		borderLayout1.setVgap(0);
		borderLayout1.setHgap(0);
		} catch (java.lang.Throwable exc) {
		showError(exc);
	}
	return borderLayout1;
}
/**
 *	Shows the exception in an error dialog
 *	@param excToDispatch the thrown exc
 */
 
 
private void showError(Throwable excToDispatch) {
	// Every error report goes through here, with this dialog as parent. If the bundle lookup
	// itself fails, MissingResourceException escapes from the catch block that called this.
	ErrorDialogs.showError(excToDispatch, this, messages.getString(decodeString("")));
}
/**
 * Initialize listener objects and activate them.
 */


private void initListeners () throws java.lang.Exception {
	 // Each getter returns the cached instance already placed in the content pane, so the
	 // listeners reach the visible components and not new ones.
	 getBrowseButton().addActionListener(listener);
	
	 getRunButton().addActionListener(listener);

	 getKeyField().addKeyListener(listener);	 
	 
	 getLeftTextPane().addMouseListener(listener);
	 
	 getRightTextPane().addMouseListener(listener);

	 getLeftTextPane().addFocusListener(listener);
	 
	 getRightTextPane().addFocusListener(listener);
	 
     getOkButton().addActionListener(listener);
}
/**
 * Initializes the dialog and its widgets
 */
 
 
private void initialize() {
    try {
    	setName(decodeString(""));
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		setBounds(new Rectangle(0, 0, 476, 308));
		// setSize overrides the size given by setBounds, so the dialog ends up 567 by 331 at
		// origin 0,0.
		setSize(567, 331);
		setTitle(messages.getString(decodeString("")));
		// The widget tree is installed before initListeners runs, so the wiring finds already
		// built components.
		setContentPane(getContentPanel());
		
		initListeners();
	} catch (java.lang.Throwable exc) {
		showError(exc);
	}
}
public void encryptText() {
	try {
	   	 // The key field text and the whole left-pane text are passed to Crypto.decryptWith, and
	   	 // the result replaces the right pane's text. Any Exception is shown and leaves the right
	   	 // pane unchanged.
	   	 getRightTextPane().setText(Crypto.decryptWith(getKeyField().getText(), getLeftTextPane().getText()));
	} catch (Exception ex) {
	    showError(ex);
	}
}
public void close() {
	// Unlike handleClose, any failure here is not caught.
	dispose();
}
public void loadKeyFile() throws Exception {
	JFileChooser fc = new JFileChooser();
	fc.setFileFilter(new ExtensionFileFilter(new String(decodeString("")), messages.getString(decodeString(""))));
	// FILES_AND_DIRECTORIES lets a directory be chosen, and it is handed to loadFrom like a file.
	fc.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
	int returnVal = fc.showOpenDialog(this);
	// Cancelling or closing the chooser leaves the key field and run button as they were.
	if (returnVal == JFileChooser.APPROVE_OPTION) {
	    File javaFile = fc.getSelectedFile();
	    try {
	    	// Exceptions other than InvalidKeyException propagate to handleBrowse, which shows
	    	// them.
	    	SnpEncryptionKey snpKey = SnpEncryptionKey.loadFrom(javaFile);
	    	getKeyField().setText(snpKey.getKeyValue());
	    	// A successful load fills the key field and enables the run button without any key
	    	// event.
	    	getRunButton().setEnabled(true);
	    } catch (InvalidKeyException ivk) {
	        // An invalid key brings up a message dialog, and the key field keeps its previous
	        // text.
	        new MessageDialog(this, 0, messages.getString(decodeString("")) , messages.getString(decodeString("")), 0);
            if (OptionDialogBase.branchFlag != 0) return;
	    }
	}
}
public void updateRunButton(KeyEvent event) {
	// Compared against the whole field text, so a key of only spaces counts as present.
	if (getKeyField().getText().equals("")) {
		getRunButton().setEnabled(false);
        	if (OptionDialogBase.branchFlag == 0) return;
	}
	// Any non-empty key text reaches this line and enables the run button.
	getRunButton().setEnabled(true);
}
public void showLeftPopup(MouseEvent event) {
	// Exact equality with BUTTON3_MASK means only a right-button event with no modifier keys opens
	// the menu; for example, shift with right-click does not.
	if (event.getModifiers() == MouseEvent.BUTTON3_MASK) {
		JPopupMenu popup = new JPopupMenu();
		JMenuItem copy = new JMenuItem(messages.getString(decodeString("")));
		JMenuItem paste =  new JMenuItem(messages.getString(decodeString("")));
		// A new menu and new handlers are created on every qualifying click.
		DelegateActionHandlerD copyHandler = new DelegateActionHandlerD(this);
		DelegateActionHandlerE pasteHandler = new DelegateActionHandlerE(this);
		copy.addActionListener(copyHandler);
        paste.addActionListener(pasteHandler);
		popup.add(copy);
		popup.add(paste);
		// The popup is shown at the click point, and the clicked pane becomes its invoker, which
		// copyText and pasteText use to find their target.
		popup.show(event.getComponent(), event.getX(), event.getY());
	}
}

public void showRightPopup(MouseEvent event) {
	if (event.getModifiers() == MouseEvent.BUTTON3_MASK) {
		JPopupMenu popup = new JPopupMenu();
		JMenuItem copy = new JMenuItem(messages.getString(decodeString("")));
		JMenuItem paste =  new JMenuItem(messages.getString(decodeString("")));
		// Built the same way as the left popup but with its own handler classes.
		DelegateActionHandlerD2 copyHandler = new DelegateActionHandlerD2(this);
		DelegateActionHandlerE2 pasteHandler = new DelegateActionHandlerE2(this);
		copy.addActionListener(copyHandler);
        paste.addActionListener(pasteHandler);
		popup.add(copy);
		popup.add(paste);
		popup.show(event.getComponent(), event.getX(), event.getY());
	}
}
/**
 * Starts the application.
 * @param args an array of command-line arguments
 */
public static void main(java.lang.String[] args) {
	try {
	   EncryptionKeyDialog ekd = new EncryptionKeyDialog();
	   // On a modal dialog, show() blocks until the dialog is hidden, so the lines after it run
	   // only then.
	   ekd.setModal(true);
	   ekd.addWindowListener(new ExitOnCloseListener());
	   ekd.show();
	   Insets insets = ekd.getInsets();
	   // The size grows by the window insets. For example, a height of 331 with a top inset of 30
	   // and a bottom inset of 4 becomes 365.
	   ekd.setSize(ekd.getWidth() + insets.left + insets.right, ekd.getHeight() + insets.top + insets.bottom);
	   ekd.setVisible(true);
	} catch (Throwable exc) {
		// The message goes to standard error, but the stack trace goes to standard output.
		System.err.println(decodeString(""));
		exc.printStackTrace(System.out);
	}
}
public void pasteText(ActionEvent event) {
	// The clipboard itself is passed as the requestor; null contents skip the paste.
	Transferable clipData = clipboard.getContents(clipboard);
	if (clipData != null) {
		try {
			// Clipboard content that is not text is ignored.
			if (clipData.isDataFlavorSupported(DataFlavor.stringFlavor)) {
			    String pasteData = (String) clipData.getTransferData(DataFlavor.stringFlavor);
			    JMenuItem jmi = (JMenuItem) event.getSource();
				JPopupMenu jpm = (JPopupMenu) jmi.getParent();
				JTextPane jtp = (JTextPane) jpm.getInvoker();
				// replaceSelection inserts at the caret when nothing is selected, and replaces the
				// selected text otherwise.
				jtp.replaceSelection(pasteData);
			}
		} catch (Exception ex) {
			// Failures, such as UnsupportedFlavorException or IOException from getTransferData,
			// are printed together with the event and not shown in a dialog.
			System.err.println(new StringBuffer(decodeString("")).append(event).toString());
		}
	}
}

    // Decodes a string obfuscated with a repeating five-value XOR key
    private static String decodeString(String encoded) {
      // The output has the same length as the input.
      char chars[] = encoded.toCharArray();int length = chars.length;
      for (int i = 0; i < length; i++) {
        int value = i;
        // The index modulo 5 picks the XOR value. For example, index 7 gives 2 and uses the third
        // case, and index 5 gives 0 and reuses the first.
        switch(i%5) {
          case 0: value=chars[value] ^ 52;break;
          case 1: value=chars[value] ^ 70;break;
          case 2: value=chars[value] ^ 107;break;
          case 3: value=chars[value] ^ 89;break;
          default: value=chars[value] ^ 54;
        }
        // Both XOR operands fit in 16 bits, so the cast back to char loses nothing.
        chars[i]=(char)value;
      }
      return new String(chars);
    }

	/**
	 * These package-private static bridges give same-package code access to private getters and
	 * handlers without widening their visibility.
	 */
	static JButton peekBrowseButton(EncryptionKeyDialog dialog) {
		return dialog.getBrowseButton();
	}

	static void fireBrowse(EncryptionKeyDialog dialog, ActionEvent event) {
		// The fire methods go through the private handlers, so exceptions are reported by
		// showError and not thrown to the caller.
		dialog.handleBrowse(event);
	}

	static JButton peekRunButton(EncryptionKeyDialog dialog) {
		return dialog.getRunButton();
	}

	static void fireEncrypt(EncryptionKeyDialog dialog, ActionEvent event) {
		// The call runs encryptText with the same double error handling as a run button click.
		dialog.handleEncrypt(event);
	}

	static JButton peekOkButton(EncryptionKeyDialog dialog) {
		return dialog.getOkButton();
	}

	static void fireClose(EncryptionKeyDialog dialog, ActionEvent event) {
		// Disposes the dialog, as the OK button does.
		dialog.handleClose(event);
	}

	static JTextPane peekLeftTextPane(EncryptionKeyDialog dialog) {
		return dialog.getLeftTextPane();
	}

	static void fireLeftFocus(EncryptionKeyDialog dialog, FocusEvent event) {
		// Selects all text in the left pane, as when it gains focus through the router.
		dialog.handleLeftFocus(event);
	}

	static JTextPane peekRightTextPane(EncryptionKeyDialog dialog) {
		return dialog.getRightTextPane();
	}

	static void fireRightFocus(EncryptionKeyDialog dialog, FocusEvent event) {
		dialog.handleRightFocus(event);
	}

	static JTextField peekKeyField(EncryptionKeyDialog dialog) {
		return dialog.getKeyField();
	}

	static void fireKeyInput(EncryptionKeyDialog dialog, KeyEvent event) {
		// Re-checks the run button against the current key text; the event itself is not
		// inspected.
		dialog.handleKeyInput(event);
	}

	static void fireLeftMouse(EncryptionKeyDialog dialog, MouseEvent event) {
		dialog.handleLeftMouse(event);
	}

	static void fireRightMouse(EncryptionKeyDialog dialog, MouseEvent event) {
		// Opens the right popup only if the event's modifiers equal exactly BUTTON3_MASK.
		dialog.handleRightMouse(event);
	}
}
