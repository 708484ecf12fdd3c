/*
 * Lets the user pick a directory, lists the files there whose names start with a given prefix, and
 * imports the checked ones through DwgObject.importFromXml using one of four modes chosen in a
 * combo box. Each constructor stores the repository connection, security connection, security
 * token and prefix, then calls initialize, which attaches listeners, restores the last used
 * directory from a stored user parameter, fills the list, lays out the panels and makes the dialog
 * visible. Swing components are built lazily by getters that create each one once and cache it in
 * a field. Button, focus and key events reach the private handlers, which record closeResult and
 * save the path back into the user parameter. runImport is a separate public step that nothing in
 * this class calls.
 */
package com.torrorix.graphical.dialog;

import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.graphical.component.CheckBoxTable;
import com.torrorix.graphical.component.PopupTextField;
import com.torrorix.graphical.directory.DirectoryChooserDialog;
import com.torrorix.graphical.frame.ErrorDialogs;
import com.torrorix.graphical.userparam.SnpsUserParam;
import com.torrorix.graphical.userparam.SnpsUserParamList;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.tools.core.ExtensionFileFilter;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

public class FileImportDialog2 extends OptionDialogBase {
    private static ResourceBundle messages = ResourceBundle.getBundle(decode(""));
    private static ResourceBundle buttonMessages = ResourceBundle.getBundle(decode(""));
    /**
     * Appended after prefix and item name to rebuild each file name in runImport; populateList
     * strips a fixed four characters instead of this field.
     */
    private String extension = decode("");
    private DwgObject sourceObject;
    private DwgConnectConnection repositoryConnection;
    private DwgConnectConnection securityConnection;
    private DwgSecurityManager securityToken;
    /**
     * These four labels fill the combo box and are matched against its selection by text in
     * runImport, so each must differ from the others; if two were equal, the first matching branch
     * would win.
     */
    public String overwriteOption = messages.getString(decode(""));
    public String skipOption = messages.getString(decode(""));
    public String appendOption = messages.getString(decode(""));
    public String replaceAllOption = messages.getString(decode(""));
    private JButton okButton = null;
    private JButton cancelButton = null;
    private JPanel mainPanel = null;
    private JPanel formPanel = null;
    private JPanel buttonPanel = null;
    private FlowLayout flowLayout = null;
    /**
     * Created during field initialization with a reference to this dialog; addListeners registers
     * it on the buttons and the path field.
     */
    ExpressionFieldListener eventHandler = new ExpressionFieldListener(this);
    private BorderLayout borderLayout = null;
    private JButton browseButton = null;
    private JComboBox modeCombo = null;
    private JLabel hintLabel = null;
    private JLabel pathLabel = null;
    private JTextField pathField = null;
    /**
     * Used both to filter the listed file names and to rebuild the full file name when importing;
     * the no-argument constructor leaves it null.
     */
    private String prefix = null;
    private JLabel filterLabel = null;
    private CheckBoxTable fileList = null;
    private JPanel listPanel = null;
    private JScrollPane listScrollPane = null;
    private SnpsUserParam userParam = null;

    /**
     * Builds the dialog with no connections, no token and no prefix; main uses it.
     */
    public FileImportDialog2() {
        initialize();
    }

    /**
     * @param parentFrame java.awt.Component
     * @param title java.lang.String
     * @param newRepoConn com.torrorix.dwg.dbobj.DwgConnectConnection
     * @param newSecurityConn com.torrorix.dwg.dbobj.DwgConnectConnection
     * @param newSecurityToken com.torrorix.security.DwgSecurityManager
     * @param filePrefix java.lang.String
     */
    public FileImportDialog2(java.awt.Component parentFrame, String title, com.torrorix.dwg.dbobj.DwgConnectConnection newRepoConn, com.torrorix.dwg.dbobj.DwgConnectConnection newSecurityConn, DwgSecurityManager newSecurityToken, String filePrefix)throws Exception {
        // The -1 and empty string go to OptionDialogBase unchanged; sourceObject stays null, so
        // imports run with no source object.
        super(parentFrame, -1, title, "");
        sourceObject = null;
        repositoryConnection = newRepoConn;
        securityConnection = newSecurityConn;
        securityToken = newSecurityToken;
        prefix = filePrefix;
        initialize();
    }

    /**
     * @param parentFrame java.awt.Component
     * @param title java.lang.String
     * @param newSourceObject java.lang.Object
     * @param filePrefix java.lang.String
     */

    public FileImportDialog2(java.awt.Component parentFrame, String title, Object newSourceObject, String filePrefix)throws Exception {
            super(parentFrame, -1, title, "");
            // The cast throws ClassCastException if the argument is not a DwgObject; its
            // connections and token are copied here, before initialize runs.
            sourceObject = (DwgObject)newSourceObject;
            repositoryConnection = ((DwgObject)newSourceObject).getRepositoryConnection();
            securityConnection = ((DwgObject)newSourceObject).getSecurityConnection();
            securityToken = ((DwgObject)newSourceObject).getSecurityToken();
            prefix = filePrefix;
            initialize();
    }

    /**
     * Sends any Throwable from the directory chooser to handleError, so an event handler reports
     * the failure in an error dialog instead of letting it reach the event thread.
     */
    private void navigatePathOrHandle(){
        try{
            navigatePath();
        } catch (Throwable _t) {
            handleError (_t);
        }
    }

    /**
     * Same wrapper pattern for the OK button: errors from onConfirm are shown, not thrown.
     */
    private void handleConfirm (java.awt.event.ActionEvent e) {
        try {
            onConfirm (e);
        } catch (Throwable _t) {
            handleError (_t);
        }
    }

    private void handleCancel (java.awt.event.ActionEvent e) {
        try {
            onCancel (e);
        } catch (Throwable _t) {
            handleError (_t);
        }
    }

    /**
     *
     * @param e java.awt.event.FocusEvent
     */
    private void handleFocus (java.awt.event.FocusEvent e) {
        // Routes focus loss on the path field to onFocusLost, which reloads the list from whatever
        // path was typed.
        try{
            onFocusLost (e);
        } catch (Throwable _t) {
            handleError (_t);
        }
    }

    /**
     * Routes key presses on the path field to onEnterKey; any key reaches it, but only Enter
     * reloads the list.
     */
    private void handleKey (java.awt.event.KeyEvent e) {
        try {
            onEnterKey (e);
        } catch (Throwable _t) {
            handleError (_t);
        }
    }

    /**
     * Imports every checked file with the selected mode.
     */
    public void runImport() {
        // Does nothing when no item is checked.
        if (getFileList().getCheckedItems().length > 0)	{
            String errorMessage = "";
            try {
                // Mode codes passed to importFromXml: overwrite is 2, append is 1, replace-all is
                // 4 and skip is 3; -1 remains only if the selection matches none of the four
                // labels.
                int compOpt = -1;
                if (getModeCombo().getSelectedItem().toString().equals(overwriteOption))
                    compOpt = 2;
                else if (getModeCombo().getSelectedItem().toString().equals(appendOption))
                    compOpt = 1;
                else if (getModeCombo().getSelectedItem().toString().equals(replaceAllOption))	{
                    // The confirmation uses OK/Cancel but is compared with YES_OPTION; both
                    // constants are 0, so OK confirms and Cancel or closing the prompt returns
                    // without importing anything.
                    if	(JOptionPane.showConfirmDialog (this,messages.getString(decode("")),messages.getString(decode("")),JOptionPane.OK_CANCEL_OPTION) == JOptionPane.YES_OPTION)
                        compOpt = 4;
                    else return;
                }	else if (getModeCombo().getSelectedItem().toString().equals(skipOption))	{
                    if	(JOptionPane.showConfirmDialog (this,messages.getString(decode("")),messages.getString(decode("")),JOptionPane.OK_CANCEL_OPTION) == JOptionPane.YES_OPTION)
                        compOpt = 3;
                    else return;
                }
                // For prefix "ab", item "Plan" and extension ".ext", the file name becomes the
                // path field text, the value of a system property read by name, then "abPlan.ext".
                // An exception stops the loop, so later checked files are not attempted.
                for (int i = 0; i < getFileList().getCheckedItems().length; i++)	{
                    DwgObject.importFromXml(getPathField().getText()+System.getProperty(decode(""))+prefix+getFileList().getCheckedItems()[i]+extension, compOpt, sourceObject, false,false,getRepositoryConnection(), getSecurityConnection(), getSecurityToken());
                }
            } catch (Exception ex) {
                // The full stack trace becomes the message text, so the error dialog shows where
                // the import failed.
                StringWriter sw = new StringWriter();
                ex.printStackTrace(new PrintWriter(sw));
                errorMessage = sw.toString();
            } finally {
                // errorMessage stays empty on success, so the dialog appears only after an
                // exception.
                if (!errorMessage.trim().equals(""))
                    new com.torrorix.graphical.dialog.ErrorMessageDialog(null, 0,messages.getString(decode("")),errorMessage,new java.awt.Dimension(220,200));
            }
        }
    }

    /**
     * @return javax.swing.JButton
     */
    private JButton getOkButton() {
        // Created once; later calls return the cached button. If setup throws, the error is shown
        // and the button may be returned only partly configured.
        if (okButton == null) {
            try {
                okButton = new javax.swing.JButton();
                okButton.setName(decode(""));
                okButton.setText(buttonMessages.getString(decode("")));
                // Fixed at 70x23 for minimum, preferred and maximum size, so the layout cannot
                // stretch or shrink the button; the cancel button uses the same values.
                okButton.setMaximumSize(new java.awt.Dimension(70, 23));
                okButton.setPreferredSize(new java.awt.Dimension(70, 23));
                okButton.setMinimumSize(new java.awt.Dimension(70, 23));
                okButton.setMargin(new java.awt.Insets(2, 0, 2, 0));
            } catch (java.lang.Throwable ivjExc) {
                handleError(ivjExc);
            }
        }
        return okButton;
    }

    /**
     * @return javax.swing.JButton
     */
    private JButton getCancelButton() {
        if (cancelButton == null) {
            try {
                cancelButton = new javax.swing.JButton();
                cancelButton.setName(decode(""));
                cancelButton.setText(buttonMessages.getString(decode("")));
                cancelButton.setMaximumSize(new java.awt.Dimension(70, 23));
                cancelButton.setPreferredSize(new java.awt.Dimension(70, 23));
                cancelButton.setMinimumSize(new java.awt.Dimension(70, 23));
                cancelButton.setMargin(new java.awt.Insets(2, 0, 2, 0));
            } catch (java.lang.Throwable ivjExc) {
                handleError(ivjExc);
            }
        }
        return cancelButton;
    }


    /**
     * @return javax.swing.JButton
     */
    private JButton getBrowseButton() {
        // Square 20x20 button placed beside the path field; its clicks go through eventHandler to
        // the directory chooser.
        if (browseButton == null) {
            try {
                browseButton = new javax.swing.JButton();
                browseButton.setName(decode(""));
                browseButton.setText(decode(""));
                browseButton.setMaximumSize(new java.awt.Dimension(20, 20));
                browseButton.setPreferredSize(new java.awt.Dimension(20, 20));
                browseButton.setMargin(new java.awt.Insets(0, 14, 0, 14));
                browseButton.setMinimumSize(new java.awt.Dimension(20, 20));
            } catch (java.lang.Throwable ivjExc) {
                handleError(ivjExc);
            }
        }
        return browseButton;
    }


    /**
     * @return javax.swing.JComboBox
     */
    public JComboBox getModeCombo() {
        // The item order sets the default selection: overwrite is shown first, and the labels come
        // from the message bundle fields above.
        if (modeCombo == null) {
            try {
                modeCombo = new JComboBox ();
                modeCombo.setName(decode(""));
                modeCombo.setPreferredSize(new java.awt.Dimension(130, 19));
                modeCombo.setMinimumSize(new java.awt.Dimension(126, 19));
                // A width of 32767 lets the horizontal fill in the form grid widen the combo,
                // while height stays 19.
                modeCombo.setMaximumSize(new java.awt.Dimension(32767, 19));
                modeCombo.addItem(overwriteOption);
                modeCombo.addItem(appendOption);
                modeCombo.addItem(skipOption);
                modeCombo.addItem(replaceAllOption);
            } catch (java.lang.Throwable ivjExc) {
                handleError(ivjExc);
            }
        }
        return modeCombo;
    }


    /**
     * @return javax.swing.JPanel
     */
    private JPanel getMainPanel() {
        // The nested getMainPanel() calls below return the field just assigned, so they add to
        // this same panel and do not recurse.
        if (mainPanel == null) {
            try {
                mainPanel = new javax.swing.JPanel();
                mainPanel.setName(decode(""));
                mainPanel.setLayout(createBorderLayout());
                mainPanel.setBounds(31, 183, 403, 250);
                // Building the main panel also builds the button panel and form panel, with their
                // buttons, labels, field and list.
                getMainPanel().add(getButtonPanel(), decode(""));
                getMainPanel().add(getFormPanel(), decode(""));
            } catch (java.lang.Throwable ivjExc) {
                handleError(ivjExc);
            }
        }
        return mainPanel;
    }

    /**
     * @return java.awt.BorderLayout
     */
    private BorderLayout createBorderLayout() {
        // Returns null if construction fails, after the error is shown.
        BorderLayout layout = null;
        try {
            layout = new BorderLayout();
            layout.setVgap(5);
        } catch (java.lang.Throwable ivjExc) {
            handleError(ivjExc);
        }
        return layout;
    }


    /**
     * @return javax.swing.JLabel
     */
    private JLabel getFilterLabel() {
        if (filterLabel == null) {
            try {
                filterLabel = new JLabel();
                filterLabel.setName(decode(""));
                filterLabel.setText(messages.getString(decode("")));
            } catch (java.lang.Throwable ivjExc) {
                handleError(ivjExc);
            }
        }
        return filterLabel;
    }

    /**
     * @return javax.swing.JLabel
     */
    private JLabel getHintLabel() {
        if (hintLabel == null) {
            try {
                hintLabel = new JLabel();
                hintLabel.setName(decode(""));
                hintLabel.setText(messages.getString(decode("")));
                hintLabel.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
            } catch (java.lang.Throwable ivjExc) {
                handleError(ivjExc);
            }
        }
        return hintLabel;
    }


    /**
     * @return javax.swing.JLabel
     */
    private JLabel getPathLabel() {
        if (pathLabel == null) {
            try {
                pathLabel = new JLabel();
                pathLabel.setName(decode(""));
                pathLabel.setAlignmentY(0.0F);
                pathLabel.setText(messages.getString(decode("")));
                pathLabel.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
            } catch (java.lang.Throwable ivjExc) {
                handleError(ivjExc);
            }
        }
        return pathLabel;
    }


    /**
     * @return com.torrorix.graphical.component.CheckBoxTable
     */
    private CheckBoxTable getFileList() {
        // Starts empty; populateList replaces its items whenever the directory changes.
        if (fileList == null) {
            try {
                fileList = new com.torrorix.graphical.component.CheckBoxTable(new Vector());
                fileList.setName (decode(""));
            } catch (java.lang.Throwable ivjExc) {
                handleError(ivjExc);
            }
        }
        return fileList;
    }

    private JPanel getListPanel() {
        if (listPanel == null) {
            try{
                listPanel = new JPanel();
                listPanel.setName(decode(""));
                listPanel.setLayout(new BorderLayout());

                // The scroll pane, which wraps the file list, fills the list panel.
                getListPanel().add(getListScrollPane(),decode(""));
            } catch (Throwable _t)	{
                handleError (_t);
            }
        }
        return listPanel;
    }

    private JPanel getFormPanel() {
        if (formPanel == null) {
            try{
                formPanel = new JPanel();
                formPanel.setName(decode(""));
                formPanel.setLayout(new GridBagLayout());

                // Components are added out of row order; gridy decides placement. Rows from top:
                // path label 0, mode combo 1, hint label 2, path field and browse button 3, filter
                // label 4, file list 5.
                GridBagConstraints hintLabelConstraints = new GridBagConstraints();
                hintLabelConstraints.gridx = 0;
                hintLabelConstraints.gridy = 2;
                hintLabelConstraints.anchor =  GridBagConstraints.WEST;
                hintLabelConstraints.insets = new Insets (2,12,0,12);
                getFormPanel().add(getHintLabel(), hintLabelConstraints);


                GridBagConstraints pathLabelConstraints = new GridBagConstraints();
                pathLabelConstraints.gridx = 0;
                pathLabelConstraints.gridy = 0;
                pathLabelConstraints.anchor =  GridBagConstraints.WEST;
                pathLabelConstraints.insets = new Insets (8,12,0,12);
                getFormPanel().add(getPathLabel(), pathLabelConstraints);

                GridBagConstraints pathFieldConstraints = new GridBagConstraints();
                pathFieldConstraints.gridx = 0;
                pathFieldConstraints.gridy = 3;
                pathFieldConstraints.fill = GridBagConstraints.HORIZONTAL;
                pathFieldConstraints.anchor =  GridBagConstraints.WEST;
                // Only the path field takes extra width in row 3, so the browse button in column 1
                // keeps its size at the right.
                pathFieldConstraints.weightx = 1;
                pathFieldConstraints.insets = new Insets (0,12,0,2);
                getFormPanel().add(getPathField(), pathFieldConstraints);

                GridBagConstraints modeComboConstraints = new GridBagConstraints();
                modeComboConstraints.gridx = 0;
                modeComboConstraints.gridy = 1;
                // Spans both columns so the combo lines up under the path field and browse button
                // together.
                modeComboConstraints.gridwidth = 2;
                modeComboConstraints.fill = GridBagConstraints.HORIZONTAL;
                modeComboConstraints.anchor =  GridBagConstraints.WEST;
                modeComboConstraints.weightx = 1;
                modeComboConstraints.insets = new Insets (0,12,0,12);
                getFormPanel().add(getModeCombo(), modeComboConstraints);

                GridBagConstraints browseButtonConstraints = new GridBagConstraints();
                browseButtonConstraints.gridx = 1;
                browseButtonConstraints.gridy = 3;
                browseButtonConstraints.anchor =  GridBagConstraints.WEST;
                browseButtonConstraints.insets = new Insets (0,2,0,12);
                getFormPanel().add(getBrowseButton(), browseButtonConstraints);

                GridBagConstraints filterLabelConstraints = new GridBagConstraints();
                filterLabelConstraints.gridx = 0;
                filterLabelConstraints.gridy = 4;
                filterLabelConstraints.anchor =  GridBagConstraints.NORTHWEST;
                filterLabelConstraints.insets = new Insets (2,12,0,4);
                getFormPanel().add(getFilterLabel(), filterLabelConstraints);

                GridBagConstraints listConstraints = new GridBagConstraints();
                listConstraints.gridx = 0;
                listConstraints.gridy = 5;
                listConstraints.gridwidth = 2;
                listConstraints.fill = GridBagConstraints.BOTH;
                listConstraints.weightx = 1;
                // weighty 1 is set only here, so the file list takes all extra vertical space when
                // the dialog is resized.
                listConstraints.weighty = 1;
                listConstraints.insets = new Insets (0,12,0,12);
                getFormPanel().add(getListPanel(), listConstraints);
            } catch (java.lang.Throwable ivjExc) {
                handleError(ivjExc);
            }
        }
        return formPanel;
    }

    /**
     * @return javax.swing.JPanel
     */
    private JPanel getButtonPanel() {
        if (buttonPanel == null) {
            try {
                buttonPanel = new javax.swing.JPanel();
                buttonPanel.setName(decode(""));
                buttonPanel.setLayout(createFlowLayout());
                // FlowLayout ignores the name passed as constraint; with right alignment, Cancel
                // is placed before OK, so OK ends up rightmost.
                getButtonPanel().add(getCancelButton(), getCancelButton().getName());
                getButtonPanel().add(getOkButton(), getOkButton().getName());
            } catch (java.lang.Throwable ivjExc) {
                handleError(ivjExc);
            }
        }
        return buttonPanel;
    }


    /**
       * @return java.awt.FlowLayout
       */
    private FlowLayout createFlowLayout() {
        FlowLayout layout = null;
        try {
            layout = new FlowLayout();
            layout.setAlignment(FlowLayout.RIGHT);
            layout.setVgap(4);
            layout.setHgap(12);
        } catch (java.lang.Throwable ivjExc) {
            handleError(ivjExc);
        }
        return layout;
    }

    private JScrollPane getListScrollPane() {
        if (listScrollPane == null) {
            try {
                listScrollPane = new JScrollPane();
                listScrollPane.setName(decode(""));
                // Reuses the cached file list, so the table shown is the same one that
                // populateList updates and runImport reads.
                getListScrollPane().setViewportView(getFileList());
            } catch (Throwable _t) {
                handleError (_t);
            }
        }
        return listScrollPane;
    }


    /**
     * @return javax.swing.JTextField
     */
    public JTextField getPathField() {
        if (pathField == null) {
            try{
                // A PopupTextField is used as the JTextField; focus and key listeners are added to
                // it in addListeners.
                pathField = new PopupTextField();
                pathField.setName(decode(""));
            } catch (Throwable _t){
                handleError (_t);
            }
        }
        return pathField;
    }

/**
 * Returns the repositoryConnection.
 * @return com.torrorix.dwg.dbobj.DwgConnectConnection
 */
public DwgConnectConnection getRepositoryConnection() {
	return repositoryConnection;
}

/**
 * Returns the securityConnection.
 * @return com.torrorix.dwg.dbobj.DwgConnectConnection
 */
public DwgConnectConnection getSecurityConnection() {
	return securityConnection;
}

/**
 * Returns the securityToken.
 * @return com.torrorix.security.DwgSecurityManager
 */
public DwgSecurityManager getSecurityToken() {
	return securityToken;
}
/**
     * @return int
     */
    public int showDialog() {
        // Only returns the stored result and shows nothing: 0 after OK with checked items, 1 after
        // Cancel or after declining the empty-selection prompt.
        return closeResult;
    }


    /**
     * Shows the given error in an error dialog.
     */
    private void handleError(java.lang.Throwable exception) {
        // All handled errors are shown with this dialog as parent under one title from the message
        // bundle.
        ErrorDialogs.showError(exception,this,messages.getString(decode("")));
    }

private void addListeners()throws Exception{
    // Calling the getters here creates the buttons and path field, so they exist before the user
    // parameter is read and the panels are built.
    getCancelButton().addActionListener(eventHandler);
    getOkButton().addActionListener(eventHandler);
    getBrowseButton().addActionListener(eventHandler);
    getPathField().addFocusListener(eventHandler);
    getPathField().addKeyListener(eventHandler);
}

    /**
     * Initializes the dialog.
     */
    private void initialize(){
        try {
            setName(decode(""));
            // Sizes this component; the dialog window itself is resized later in buildContent.
            setSize(262, 90);
            addListeners();
        } catch (java.lang.Throwable ivjExc) {
            handleError(ivjExc);
        }
        //retrieve the user param used to keep previous path
        userParam = SnpsUserParamList.getInstance().getUserParam(decode(""));
        String path = "";
        // With no stored parameter or value, path stays empty and the list is not filled at
        // startup.
        if (userParam != null	&& userParam.getValue() != null)	{
            path = userParam.getValue();
            File fileSource = new File(path);
            ExtensionFileFilter xmlFilter = new ExtensionFileFilter(new String(decode("")),messages.getString(decode("")));
            getPathField().setText(fileSource.getAbsolutePath());
            populateList(fileSource.listFiles(xmlFilter));
        }
        getPathField().setText(path);

        try {
            // Runs last, after the field and list hold their starting values, so the dialog
            // appears already filled.
            buildAndShow();
        } catch (java.lang.Exception ex) {
            handleError (ex);
        }
    }

    private void populateList(File[] files)	{
        DefaultListModel listModel = new DefaultListModel();
        Vector vtValues = new Vector();
        // listFiles returns null for a path that is not a readable directory; the list is then
        // cleared, not kept.
        if (files != null)	{
            for (int i = 0; i < files.length; i++)	{
                if (files[i].isFile() && files[i].getName().startsWith(prefix))	{
                    // Keeps only plain files whose names start with the prefix and strips the
                    // prefix and the last four characters: with prefix "ab", "abPlan.xyz" becomes
                    // "Plan".
                    vtValues.add(files[i].getName().substring(prefix.length(), files[i].getName().length()-4));
                }
            }
        }
        // Replaces all items at once, so earlier checks are dropped each time the list reloads.
        getFileList().setItems(vtValues);
    }

    public void onCancel(java.awt.event.ActionEvent e) {
        // 1 marks a cancelled dialog for showDialog; the path is not saved on cancel.
        closeResult = 1;
        dialog.setVisible(false);
    }

    public void onConfirm(java.awt.event.ActionEvent e) {
        // With checked items the result is 0 and the dialog hides; otherwise the user is asked,
        // and only Yes closes it with result 1.
        if (getFileList().getCheckedItems().length > 0)	{
            closeResult = 0;
            dialog.setVisible(false);
            userParam.setValue(getPathField().getText());
        }	else	{
            if	(JOptionPane.showConfirmDialog (parentComponent,messages.getString(decode("")),messages.getString(decode("")),JOptionPane.YES_NO_OPTION,JOptionPane.QUESTION_MESSAGE) == JOptionPane.YES_OPTION)	{
                closeResult = 1;
                dialog.setVisible(false);
            }
            // The path is saved whether or not the prompt closed the dialog.
            userParam.setValue(getPathField().getText());
        }
        return;
    }

public void navigatePath(){
    DirectoryChooserDialog dialog = new DirectoryChooserDialog(getPathField().getText());
    // A result of 0 from the chooser means a directory was accepted; then the field text and the
    // list both switch to it.
    if	(dialog.showDialog() == 0)	{
        getPathField().setText(dialog.getPath());
        File fileSource = new File(dialog.getPath());
        ExtensionFileFilter xmlFilter = new ExtensionFileFilter(new String(decode("")),messages.getString(decode("")));
        populateList(fileSource.listFiles(xmlFilter));
    }
}

/**
 *
 * @param e java.awt.event.FocusEvent
 */
public void onFocusLost (java.awt.event.FocusEvent e){
    ExtensionFileFilter xmlFilter = new ExtensionFileFilter(new String(decode("")),messages.getString(decode("")));
    populateList(new File(getPathField().getText()).listFiles(xmlFilter));
}

public void onEnterKey (java.awt.event.KeyEvent e){
    // Other keys are ignored, so typing does not reload the list on each keystroke.
    if	(e.getKeyCode() == java.awt.event.KeyEvent.VK_ENTER)	{
        ExtensionFileFilter xmlFilter = new ExtensionFileFilter(new String(decode("")),messages.getString(decode("")));
        populateList(new File(getPathField().getText()).listFiles(xmlFilter));
    }
}

public static void main(String args[]) {
	try {
        JFrame frame = new JFrame();
		// The no-argument constructor runs initialize, so the dialog is built and shown before the
		// frame appears.
		FileImportDialog2 demoPanel = new FileImportDialog2();
		frame.setContentPane(demoPanel);
		frame.setSize(demoPanel.getSize());
        frame.addWindowListener(new ExitOnCloseListener());
        frame.setVisible(true);
    } catch (java.lang.Throwable exception) {
		System.err.println(decode(""));
        exception.printStackTrace(System.out);
    }
}




    public void setRepositoryConnection(com.torrorix.dwg.dbobj.DwgConnectConnection newRepoConn)	{
        repositoryConnection = newRepoConn;
    }

    public void setSecurityConnection(com.torrorix.dwg.dbobj.DwgConnectConnection newSecurityConn)	{
        securityConnection = newSecurityConn;
    }
    public void setSecurityToken(DwgSecurityManager newSecurityToken)	{
         securityToken = newSecurityToken;
    }
    /**
     * Lets callers override the value later returned by showDialog.
     */
    public void setResult(int result)   {
        this.closeResult = result;
    }




private void buildAndShow() throws Exception{
    // Content must be in place before the dialog is made visible.
    buildContent();
    displayDialog();
}

private void displayDialog() throws Exception {

    dialog.setVisible(true);
}

private void buildContent() throws Exception {
    // An empty option array is passed to OptionDialogBase before the content pane is rebuilt.
    Object [] buttons = new Object [0];
    this.setOptions (buttons);
    dialog.getContentPane().setLayout(new BorderLayout());
    // Clearing the content pane first keeps a repeated build from adding mainPanel a second time.
    dialog.getContentPane().removeAll();
    dialog.getContentPane().add(getMainPanel(),decode(""));
    // Final window size; it overrides the 262x90 set on this component in initialize.
    dialog.setSize (360,330);
}

    // Decodes the obfuscated string constants with a repeating 5-value XOR key.
    private static String decode(String s) {
        // The key is chosen by position modulo 5, so index 6 uses the case-1 value 90. Since XOR
        // undoes itself, applying the method twice returns the input, and an empty input returns
        // an empty string.
        char[] cs = s.toCharArray();
        int length = cs.length;
        for (int i = 0; i < length; i++) {
            int index = i;
            char c = cs[index];
            int key;
            switch (i % 5) {
                case 0:
                    key = 103;
                    break;
                case 1:
                    key = 90;
                    break;
                case 2:
                    key = 44;
                    break;
                case 3:
                    key = 65;
                    break;
                default:
                    key = 50;
                    break;
            }
            cs[index] = (char) (c ^ key);
        }
        return new String(cs);
    }

    /**
     * These static methods give code in the same package access to the private getters and
     * handlers, each taking the dialog to act on.
     */
    static JButton getOkButton(FileImportDialog2 dialog) {
        return dialog.getOkButton();
    }

    static void handleConfirm(FileImportDialog2 dialog, java.awt.event.ActionEvent event) {
        dialog.handleConfirm(event);
    }

    static JButton getCancelButton(FileImportDialog2 dialog) {
        return dialog.getCancelButton();
    }

    static void handleCancel(FileImportDialog2 dialog, java.awt.event.ActionEvent event) {
        dialog.handleCancel(event);
    }

    static JButton getBrowseButton(FileImportDialog2 dialog) {
        return dialog.getBrowseButton();
    }

    /**
     * Browse clicks go through navigatePathOrHandle, so chooser errors are shown, not thrown.
     */
    static void handleBrowse(FileImportDialog2 dialog) {
        dialog.navigatePathOrHandle();
    }

    static void handleFocus(FileImportDialog2 dialog, java.awt.event.FocusEvent event) {
        dialog.handleFocus(event);
    }

    static void handleKey(FileImportDialog2 dialog, java.awt.event.KeyEvent event) {
        dialog.handleKey(event);
    }
}
