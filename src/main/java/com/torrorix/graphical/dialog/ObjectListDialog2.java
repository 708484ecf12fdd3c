/*
 * A dialog that keeps a list of repository objects and lets the user drag them through
 * ObjectTransferHandler, remove them through an action bound to the Delete key, save or load the
 * list as a text file, and export objects on a background worker. Each Swing component is created
 * lazily by its getter on first call. initialize() assembles the component tree, centres the
 * dialog, fills the fields and then attaches a listener to the list model. The list file has a
 * header line holding the upper-cased module name, followed by one line per object. writeHeader
 * and writeObjectLine produce those lines, and loadFromFile reads them back, rebuilding each
 * object with the owner frame's repository and security connections captured in the constructor.
 * Package-level static accessors at the end give other classes in the package access to the
 * private components and state.
 */
package com.torrorix.graphical.dialog;

import com.jidesoft.swing.JideSwingUtilities;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpSolution;
import com.torrorix.framework.format.DefaultFormatter;
import com.torrorix.graphical.frame.ErrorDialogs;
import com.torrorix.graphical.frame.module.FrameManager;
import com.torrorix.graphical.frame.module.SnpsSplitFrame;
import com.torrorix.graphical.tools.utils.FolderBrowseAction;
import com.torrorix.graphical.tools.utils.SnpsSwingUtilities;
import com.torrorix.graphical.userparam.SnpsUserParam;
import com.torrorix.graphical.userparam.SnpsUserParamList;
import com.torrorix.res.SnpResEditFrame;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.security.SecurityMethodAuthorizer;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;
import com.torrorix.tools.core.SnpsPrintfFormat;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.HeadlessException;
import java.awt.Insets;
import java.awt.event.KeyEvent;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.filechooser.FileFilter;

public class ObjectListDialog2 extends JDialog {

    /**
     * Every component field starts null and is built once by its getter, so callers must use the
     * getters rather than the fields; reading a field directly before its getter has run yields
     * null.
     */
    private JPanel mainPanel = null;

    private JPanel buttonPanel = null;

    private JPanel centerPanel = null;

    private JButton importButton = null;

    private JButton exportButton = null;

    private JScrollPane listScrollPane = null;

    private JList objectList = null;

    private AbstractAction deleteAction = null;

    private JPanel optionsPanel = null;

    private JLabel optionsLabel = null;

    private JTextField textField = null;

    private JButton browseButton = null;

    private JCheckBox checkBox = null;

    private JCheckBox secondCheckBox = null;

    private JPanel filePanel = null;

    private JLabel keyLabel = null;

    private JLabel valueLabel = null;

    private JLabel commentLabel = null;

    private JTextField keyField = null;

    private JTextField valueField = null;

    private JTextField commentField = null;

    /**
     * Initial texts for the key, value and comment fields; populateFields copies them into the
     * matching text fields when the dialog is built.
     */
    private String keyValue = unscramble("");

    private String valueValue = unscramble("");

    private String commentValue = unscramble("");

    /**
     * Looked up by populateFields; it stays null when the user parameter list has no matching
     * entry, and the text field then keeps the fallback text.
     */
    private SnpsUserParam userParam;

    /**
     * -1 means no index has been recorded yet; only the static setSelectedIndex changes it, and
     * getSelectedIndex reads it.
     */
    private int selectedIndex = -1;

    /**
     * Needed both by loadFromFile to rebuild objects and by exportObject, which passes it to the
     * SnpSolution export overload.
     */
    private DwgConnectConnection repositoryConnection;

    /**
     * Untyped map that this class itself never reads or writes; other classes reach it only
     * through getCacheOf.
     */
    private Map cache = new HashMap();

    private JButton iconButton = null;

    /**
     * The security connection and the security manager below are passed, together with the
     * repository connection, to DwgObject.getInstanceFor when a list file is loaded.
     */
    private DwgConnectConnection securityConnection;

    private DwgSecurityManager securityManager;

    private static final String EMPTY_TEXT_A = "";

    private static final String EMPTY_TEXT_B = "";

    private JPanel selectionPanel = null;

    private JCheckBox enableCheckBox = null;

    private JLabel enableLabel = null;

    private JTextField pathField = null;

    /**
     * Initial text of pathField, which is set when the field is first created.
     */
    private final String defaultText = unscramble("");

    private JPanel buttonRowPanel = null;

    private JButton openButton = null;

    private static final String EMPTY_TEXT_C = "";

    /**
     * One filter instance is shared by every dialog of this class and is handed out by
     * getFileFilter.
     */
    private static final FileFilter fileFilter = new CaseInsensitiveFileFilter();

    /**
     * The owner must be a SnpsSplitFrame because getOwnerFrame casts getOwner() back to that type.
     * The three connection fields are copied before initialize() runs, so they are set before any
     * component exists.
     */
    public ObjectListDialog2(SnpsSplitFrame splitFrame)
            throws HeadlessException {
        super(splitFrame);
        this.repositoryConnection = splitFrame.getRepositoryConnection();
        this.securityConnection = splitFrame.getSecurityConnection();
        this.securityManager = splitFrame.getSecurityToken();

        initialize();
    }

    private void initialize() {

        // The size must be set before centerWindow is called, because centring uses the current
        // window size.
        setSize(new Dimension(621, 480));
        setTitle(SnpResEditFrame.getString(unscramble("")));
        setContentPane(getMainPanel());

        // The char cast widens back to int, so the keyCode overload of getKeyStroke is chosen,
        // with no modifiers.
        KeyStroke deleteKeyStroke = KeyStroke
                .getKeyStroke((char) KeyEvent.VK_DELETE, 0);
        // Input map 0 is JComponent.WHEN_FOCUSED, so the key works only while the list has focus.
        // The same unscramble result is used as the binding name here and as the action-map key on
        // the next line, which links the keystroke to the delete action.
        getObjectList().getInputMap(0).put(deleteKeyStroke, unscramble(""));
        getObjectList().getActionMap().put(unscramble(""), getDeleteAction());
        JideSwingUtilities.centerWindow(this);
        // Fields are filled before the list-model listener is attached, and filling them does not
        // touch the list model, so the listener sees only later changes to the list.
        populateFields();

        ((DefaultListModel) getObjectList().getModel())
                .addListDataListener(new ButtonStateUpdater(this));

    }

    /**
     * BorderLayout places each of the three panels by the region string given as its constraint.
     */
    private JPanel getMainPanel() {

        if (mainPanel == null) {
            mainPanel = new JPanel();
            mainPanel.setLayout(new BorderLayout());
            mainPanel.add(getButtonPanel(), unscramble("")); //$NON-NLS-1$
            mainPanel.add(getCenterPanel(), unscramble("")); //$NON-NLS-1$
            mainPanel.add(getOptionsPanel(), unscramble("")); //$NON-NLS-1$
        }

        return mainPanel;

    }

    private JPanel getButtonPanel() {

        if (buttonPanel == null) {
            FlowLayout flow = new FlowLayout();
            // Alignment 2 is FlowLayout.RIGHT, so the two buttons sit at the right edge of the
            // panel.
            flow.setAlignment(2);
            buttonPanel = new JPanel();
            buttonPanel.setLayout(flow);
            buttonPanel.add(getImportButton(), null);
            buttonPanel.add(getExportButton(), null);
        }

        return buttonPanel;

    }

    private JPanel getCenterPanel() {

        if (centerPanel == null) {
            GridBagConstraints gridBagConstraintsRow1 = new GridBagConstraints();
            gridBagConstraintsRow1.gridx = 0;
            // Fill 2 is HORIZONTAL, so the button row stretches in width only. Row 2 below uses
            // fill 1 (BOTH) with weights of 1.0, so the list takes all extra space.
            gridBagConstraintsRow1.fill = 2;
            gridBagConstraintsRow1.insets = new Insets(0, 10, 0, 10);
            gridBagConstraintsRow1.gridy = 0;

            GridBagConstraints gridBagConstraintsRow2 = new GridBagConstraints();
            gridBagConstraintsRow2.fill = 1;
            gridBagConstraintsRow2.gridy = 1;
            gridBagConstraintsRow2.weightx = 1.0;
            gridBagConstraintsRow2.weighty = 1.0;
            gridBagConstraintsRow2.insets = new Insets(0, 12, 0, 10);
            gridBagConstraintsRow2.gridx = 0;

            centerPanel = new JPanel();
            centerPanel.setLayout(new GridBagLayout());
            // Adding order does not decide position: gridy 0 puts the button row above the list
            // even though the list is added first.
            centerPanel.add(getListScrollPane(), gridBagConstraintsRow2);
            centerPanel.add(getButtonRowPanel(), gridBagConstraintsRow1);
        }

        return centerPanel;

    }

    private JButton getImportButton() {

        if (importButton == null) {
            importButton = new JButton();
            // The button starts disabled; getImportButtonOf exposes it so that other classes can
            // change this state.
            importButton.setEnabled(false);
            importButton.setText(SnpResEditFrame.getString(unscramble(""))); //$NON-NLS-1$
            importButton.setPreferredSize(new Dimension(80, 26));
            // The action receives the dialog itself so it can reach the dialog's state through the
            // static accessors.
            importButton.addActionListener(new ConfirmDirectoryAction(this));
        }

        return importButton;

    }

    private JButton getExportButton() {

        if (exportButton == null) {
            exportButton = new JButton();
            exportButton.setText(SnpResEditFrame.getString(unscramble(""))); //$NON-NLS-1$
            exportButton.setPreferredSize(new Dimension(80, 26));
            exportButton.addActionListener(new CancelAction(this));
        }

        return exportButton;

    }

    private JScrollPane getListScrollPane() {

        if (listScrollPane == null) {
            listScrollPane = new JScrollPane();
            listScrollPane.setViewportView(getObjectList());
        }

        return listScrollPane;

    }

    private JList getObjectList() {

        if (objectList == null) {
            DefaultListModel listModel = new DefaultListModel();
            objectList = new JList(listModel);
            // Drag is enabled on the list, and the transfer handler decides what is exported or
            // accepted.
            objectList.setDragEnabled(true);
            objectList.setTransferHandler(new ObjectTransferHandler(this));
            objectList.setToolTipText(SnpResEditFrame.getString(unscramble("")));
            objectList.setCellRenderer(new DwgObjectRenderer(this));
            objectList.addMouseListener(new RepositoryPopupMenuListener(this));
        }

        return objectList;

    }

    private AbstractAction getDeleteAction() {

        if (deleteAction == null) {
            // A single action instance is created and shared by the list's action map and by
            // getDeleteActionOf.
            deleteAction = new RemoveSelectedAction(this, SnpResEditFrame
                    .getString(unscramble(""))); //$NON-NLS-1$
        }

        return deleteAction;

    }

    private JPanel getOptionsPanel() {

        if (optionsPanel == null) {
            GridBagConstraints gridBagConstraintsOptionsLabel = new GridBagConstraints();
            gridBagConstraintsOptionsLabel.gridx = 1;
            // Anchor 17 is WEST. Further down, anchor 13 is EAST and fill 0 is NONE, so the browse
            // button keeps its 20x20 preferred size.
            gridBagConstraintsOptionsLabel.anchor = 17;
            gridBagConstraintsOptionsLabel.insets = new Insets(8, 12, 0, 4);
            gridBagConstraintsOptionsLabel.gridy = 0;

            GridBagConstraints gridBagConstraintsBrowseButton = new GridBagConstraints();
            gridBagConstraintsBrowseButton.gridx = 2;
            gridBagConstraintsBrowseButton.fill = 0;
            gridBagConstraintsBrowseButton.insets = new Insets(0, 2, 0, 12);
            gridBagConstraintsBrowseButton.anchor = 13;
            gridBagConstraintsBrowseButton.gridy = 1;

            GridBagConstraints gridBagConstraintsTextField = new GridBagConstraints();
            gridBagConstraintsTextField.fill = 2;
            gridBagConstraintsTextField.gridy = 1;
            gridBagConstraintsTextField.weightx = 1.0;
            gridBagConstraintsTextField.weighty = 1.0;
            gridBagConstraintsTextField.insets = new Insets(0, 12, 0, 0);
            gridBagConstraintsTextField.gridx = 1;

            GridBagConstraints gridBagConstraintsSelectionPanel = new GridBagConstraints();
            gridBagConstraintsSelectionPanel.gridx = 0;
            gridBagConstraintsSelectionPanel.gridwidth = 3;
            gridBagConstraintsSelectionPanel.fill = 1;
            gridBagConstraintsSelectionPanel.weightx = 1.0;
            gridBagConstraintsSelectionPanel.weighty = 1.0;
            gridBagConstraintsSelectionPanel.insets = new Insets(0, 12, 0, 12);
            gridBagConstraintsSelectionPanel.gridy = 2;

            GridBagConstraints gridBagConstraintsCheckBox = new GridBagConstraints();
            gridBagConstraintsCheckBox.gridx = 0;
            gridBagConstraintsCheckBox.gridwidth = 2;
            gridBagConstraintsCheckBox.anchor = 17;
            gridBagConstraintsCheckBox.fill = 2;
            gridBagConstraintsCheckBox.insets = new Insets(0, 12, 0, 0);
            gridBagConstraintsCheckBox.gridy = 3;

            GridBagConstraints gridBagConstraintsSecondCheckBox = new GridBagConstraints();
            gridBagConstraintsSecondCheckBox.gridx = 0;
            gridBagConstraintsSecondCheckBox.gridwidth = 3;
            gridBagConstraintsSecondCheckBox.anchor = 17;
            gridBagConstraintsSecondCheckBox.fill = 2;
            gridBagConstraintsSecondCheckBox.insets = new Insets(0, 12, 0, 0);
            gridBagConstraintsSecondCheckBox.gridy = 4;

            GridBagConstraints gridBagConstraintsFilePanel = new GridBagConstraints();
            gridBagConstraintsFilePanel.gridx = 0;
            gridBagConstraintsFilePanel.gridwidth = 3;
            gridBagConstraintsFilePanel.anchor = 17;
            gridBagConstraintsFilePanel.fill = 1;
            gridBagConstraintsFilePanel.insets = new Insets(0, 12, 0, 12);
            gridBagConstraintsFilePanel.gridy = 5;

            optionsLabel = new JLabel();
            optionsLabel.setText(SnpResEditFrame.getString(unscramble("")));

            optionsPanel = new JPanel();
            optionsPanel.setLayout(new GridBagLayout());
            optionsPanel.add(optionsLabel, gridBagConstraintsOptionsLabel);
            // Grid rows: 0 holds the label, 1 the text field with the browse button, 2 the
            // selection panel, 3 and 4 the two check boxes, and 5 the file panel. Only rows 1 and
            // 2 carry vertical weight.
            optionsPanel.add(getTextField(), gridBagConstraintsTextField);
            optionsPanel.add(getBrowseButton(), gridBagConstraintsBrowseButton);
            optionsPanel.add(getSelectionPanel(),
                    gridBagConstraintsSelectionPanel);
            optionsPanel.add(getCheckBox(), gridBagConstraintsCheckBox);
            optionsPanel.add(getSecondCheckBox(),
                    gridBagConstraintsSecondCheckBox);
            optionsPanel.add(getFilePanel(), gridBagConstraintsFilePanel);
        }

        return optionsPanel;

    }

    private JTextField getTextField() {

        if (textField == null) {
            textField = new JTextField();
        }

        return textField;

    }

    private JButton getBrowseButton() {

        if (browseButton == null) {
            browseButton = new JButton();
            browseButton.setText(unscramble("")); //$NON-NLS-1$
            browseButton.setPreferredSize(new Dimension(20, 20));
            // The field has already been assigned above, so this nested getBrowseButton() call
            // returns the same button instead of recursing. The assignment must stay ahead of this
            // line.
            browseButton.addActionListener(new FolderBrowseAction(
                    getTextField(), getBrowseButton()));
        }

        return browseButton;

    }

    private JCheckBox getCheckBox() {

        if (checkBox == null) {
            checkBox = new JCheckBox();
            checkBox.setText(SnpResEditFrame.getString(unscramble(""))); //$NON-NLS-1$
        }

        return checkBox;

    }

    private JCheckBox getSecondCheckBox() {

        if (secondCheckBox == null) {
            secondCheckBox = new JCheckBox();
            secondCheckBox.setText(SnpResEditFrame.getString(unscramble(""))); //$NON-NLS-1$
        }

        return secondCheckBox;

    }

    private JPanel getFilePanel() {

        if (filePanel == null) {
            // Labels go in column 0 and text fields in column 1. Only the fields carry weightx, so
            // they take the extra width.
            GridBagConstraints gridBagConstraintsCommentField = new GridBagConstraints();
            gridBagConstraintsCommentField.fill = 2;
            gridBagConstraintsCommentField.gridy = 2;
            gridBagConstraintsCommentField.weightx = 1.0;
            gridBagConstraintsCommentField.insets = new Insets(4, 0, 4, 4);
            gridBagConstraintsCommentField.gridx = 1;

            GridBagConstraints gridBagConstraintsValueField = new GridBagConstraints();
            gridBagConstraintsValueField.fill = 2;
            gridBagConstraintsValueField.gridy = 1;
            gridBagConstraintsValueField.weightx = 1.0;
            gridBagConstraintsValueField.insets = new Insets(4, 0, 0, 4);
            gridBagConstraintsValueField.gridx = 1;

            GridBagConstraints gridBagConstraintsKeyField = new GridBagConstraints();
            gridBagConstraintsKeyField.fill = 2;
            gridBagConstraintsKeyField.gridy = 0;
            gridBagConstraintsKeyField.weightx = 1.0;
            gridBagConstraintsKeyField.insets = new Insets(0, 0, 0, 4);
            gridBagConstraintsKeyField.gridx = 1;

            GridBagConstraints gridBagConstraintsCommentLabel = new GridBagConstraints();
            gridBagConstraintsCommentLabel.gridx = 0;
            gridBagConstraintsCommentLabel.insets = new Insets(0, 4, 0, 4);
            gridBagConstraintsCommentLabel.anchor = 17;
            gridBagConstraintsCommentLabel.gridy = 2;

            GridBagConstraints gridBagConstraintsValueLabel = new GridBagConstraints();
            gridBagConstraintsValueLabel.gridx = 0;
            gridBagConstraintsValueLabel.insets = new Insets(0, 4, 0, 4);
            gridBagConstraintsValueLabel.anchor = 17;
            gridBagConstraintsValueLabel.gridy = 1;

            GridBagConstraints gridBagConstraintsKeyLabel = new GridBagConstraints();
            gridBagConstraintsKeyLabel.gridx = 0;
            gridBagConstraintsKeyLabel.insets = new Insets(0, 4, 0, 4);
            gridBagConstraintsKeyLabel.anchor = 17;
            gridBagConstraintsKeyLabel.gridy = 0;

            commentLabel = new JLabel();
            commentLabel.setText(SnpResEditFrame.getString(unscramble(""))); //$NON-NLS-1$
            valueLabel = new JLabel();
            valueLabel.setText(SnpResEditFrame.getString(unscramble(""))); //$NON-NLS-1$
            keyLabel = new JLabel();
            keyLabel.setText(SnpResEditFrame.getString(unscramble(""))); //$NON-NLS-1$

            filePanel = new JPanel();
            filePanel.setLayout(new GridBagLayout());
            // The two zeros are TitledBorder.DEFAULT_JUSTIFICATION and DEFAULT_POSITION.
            filePanel
                    .setBorder(BorderFactory.createTitledBorder(null, SnpResEditFrame
                            .getString(unscramble("")), 0, 0)); //$NON-NLS-1$
            filePanel.add(keyLabel, gridBagConstraintsKeyLabel);
            filePanel.add(valueLabel, gridBagConstraintsValueLabel);
            filePanel.add(commentLabel, gridBagConstraintsCommentLabel);
            filePanel.add(getKeyField(), gridBagConstraintsKeyField);
            filePanel.add(getValueField(), gridBagConstraintsValueField);
            filePanel.add(getCommentField(), gridBagConstraintsCommentField);
        }

        return filePanel;

    }

    private JTextField getKeyField() {

        if (keyField == null) {
            keyField = new JTextField();
        }

        return keyField;

    }

    private JTextField getValueField() {

        if (valueField == null) {
            valueField = new JTextField();
        }

        return valueField;

    }

    private JTextField getCommentField() {

        if (commentField == null) {
            commentField = new JTextField();
        }

        return commentField;

    }

    private void populateFields() {

        // The first check box starts selected every time the dialog is built.
        getCheckBox().setSelected(true);

        getCommentField().setText(commentValue);
        getValueField().setText(this.valueValue);
        getKeyField().setText(this.keyValue);

        // If the parameter is missing or has a null value, EMPTY_TEXT_A is shown instead.
        userParam = SnpsUserParamList.getInstance().getUserParam(unscramble(""));
        String paramValue = EMPTY_TEXT_A;
        if ((userParam != null) && (userParam.getValue() != null)) {
            paramValue = userParam.getValue();
        }
        getTextField().setText(paramValue);

    }

    public final int getSelectedIndex() {
        return this.selectedIndex;
    }

    /**
     * Runs ExportWorker under the owner frame's glass pane and gives it that frame's progress
     * component.
     */
    public void runInBackground() {
        SnpsSplitFrame frame = getOwnerFrame();
        SnpsSwingUtilities.executeWithGlassPane(new ExportWorker(this,
                frame.getProgress(), frame), frame);
    }

    /**
     * This cast holds because the constructor passes a SnpsSplitFrame to super.
     */
    private SnpsSplitFrame getOwnerFrame() {
        return (SnpsSplitFrame) getOwner();
    }

    private void exportObject(boolean exportSubObjects,
            DwgObject dwgObject, String fileName,
            String fileDescription, String editorPlugIn,
            String realEditorPlugIn, boolean bookmark) throws Exception {

        // Objects that are not SnpSolution use the six-argument export. A solution additionally
        // receives repositoryConnection.
        if (!(dwgObject instanceof SnpSolution)) {
            dwgObject.exportToXmlFile(fileName, exportSubObjects, bookmark,
                    fileDescription, editorPlugIn, realEditorPlugIn);
        } else {
            // Une solution s'exporte avec la connexion au referentiel
            SnpSolution lOject = (SnpSolution) dwgObject;
            lOject.exportToXmlFile(fileName, exportSubObjects, bookmark,
                    fileDescription, editorPlugIn, realEditorPlugIn,
                    repositoryConnection);
        }

    }

    /**
     * The icon name is read from the class info that the current module's query provider holds for
     * the object's runtime class. The module manager then resolves that name to an icon.
     */
    private Icon getIconFor(Object dwgObject) {

        DefaultFormatter defaultFormatter = new DefaultFormatter();
        defaultFormatter.setObject(dwgObject);

        String iconName = FrameManager.currentModuleManager()
                .getQueryProvider().findClassInfo(dwgObject.getClass())
                .getValue(16);

        return FrameManager.currentModuleManager().getIcon(iconName);

    }

    /**
     * Produces one line: the object's key text, a comma, then the identifier raw values joined by
     * colons. For example, a key rendered as 12 with identifiers 5 and 7 gives "12,5:7".
     */
    private void writeObjectLine(BufferedWriter bfw, DwgObject dwgObject)
            throws Exception {

        // Compose la ligne de l'objet
        bfw.write(dwgObject.getThisIObjects().toString());
        bfw.write(',');
        SnpsParam[] values = dwgObject.getObjectIdentfiers();
        // A colon is written only before the second and later values. An object with no
        // identifiers therefore yields just the key and a trailing comma.
        for (int j = 0, cnt = values.length; j < cnt; j++) {

            if (j > 0) {
                bfw.write(':');
            }

            bfw.write(values[j].getRawValue().toString());
        }

        // Ajoute la ligne
        bfw.newLine();
    }

    /**
     * The header is the module code on its own line; loadFromFile compares the first line of a
     * file against it.
     */
    private void writeHeader(BufferedWriter bfw) throws IOException {
        bfw.write(getModuleCode());
        bfw.newLine();
    }

    /**
     * The module code is the owner's module name in upper case (using the default locale), so a
     * module named "abc" writes and expects "ABC".
     */
    protected String getModuleCode() {
        return getOwnerFrame().getModuleName().toUpperCase();
    }

    /**
     * Authorisation is checked with the object's own security token, for one named method on that
     * object.
     */
    protected boolean hasSecurityAccess(DwgObject object) {
        return new SecurityMethodAuthorizer(object.getSecurityToken())
                .isObjectMethodAuthorized(unscramble(""), //$NON-NLS-1$
                        object);
    }

    private JButton getIconButton() {

        if (iconButton == null) {
            iconButton = new JButton();
            // The icon is loaded as a resource relative to this class.
            ImageIcon imageIcon = new ImageIcon(getClass().getResource(
                            unscramble(""))); //$NON-NLS-1$
            iconButton.setIcon(imageIcon);
            iconButton.setToolTipText(SnpResEditFrame.getString(unscramble("")));
            iconButton.setText(SnpResEditFrame.getString(unscramble(""))); //$NON-NLS-1$
            iconButton.addActionListener(new BrowseAction(this));
        }

        return iconButton;

    }

    /**
     * Reads a list file and replaces the list's contents with the objects it describes. A header
     * that does not match leaves the list untouched and shows a warning instead.
     */
    protected void loadFromFile(File file) {

        BufferedReader bfr = null;

        try {
            // If the file cannot be opened, the stack trace is printed and bfr stays null, so the
            // method ends without any other effect.
            bfr = new BufferedReader(new FileReader(file));
        } catch (FileNotFoundException e1) {
            e1.printStackTrace();
        }

        if (bfr != null) {

            try {

                DbInt imgIdx = null;
                DbInt[] objectId = null;

                String fileLine = bfr.readLine();
                // The first line must equal getModuleCode(). This rejects files written for
                // another module.
                if (!fileLine.equals(getModuleCode())) {
                    String errorMessage = new SnpsPrintfFormat(SnpResEditFrame
                            .getString(unscramble("")))
                            .sprintf(getOwnerFrame().getModuleName());
                    DialogUtils.showWarning(this, errorMessage);
                } else {

                    ((DefaultListModel) getObjectList().getModel())
                            .removeAllElements();

                    // Reads lines until end of file. The list was cleared just before this loop,
                    // so the loaded objects replace the previous ones.
                    fileLineMatching: for (; (fileLine = bfr.readLine()) != null;) {

                        // On an empty line len is 0, so the while body is skipped. On a non-empty
                        // line the body runs exactly once, because it ends by continuing the
                        // labelled outer loop.
                        int len = fileLine.length();

                        // Les lignes vides sont ignorees
                        while (len > 0) {

                            StringTokenizer stTokn = new StringTokenizer(
                                    fileLine, "");

                            // The first token is parsed as an int and widened to long. A
                            // non-numeric or out-of-range token throws NumberFormatException,
                            // which ends the whole load in the catch below and keeps the objects
                            // already added.
                            long objectKey = Integer.parseInt(stTokn
                                    .nextToken());
                            imgIdx = new DbInt(objectKey, false);

                            // Recupere l'object identifier
                            StringTokenizer stTokenizer2 = new StringTokenizer(
                                    stTokn.nextToken(), "");
                            // The identifier array is sized by the number of sub-tokens, so a line
                            // with three identifiers yields a DbInt array of length 3.
                            int tokenCount = stTokenizer2.countTokens();
                            objectId = new DbInt[tokenCount];

                            for (int i = 0; i < tokenCount; i++) {
                                objectKey = Integer.parseInt(stTokenizer2
                                        .nextToken());
                                objectId[i] = new DbInt(objectKey, false);
                            }

                            // Cree un objet
                            DwgObject dwgObject = DwgObject.getInstanceFor(imgIdx,
                                    objectId, this.repositoryConnection,
                                    this.securityConnection,
                                    this.securityManager);

                            // A null result means no object could be built for the line; that line
                            // is skipped without a message.
                            if (dwgObject != null) {

                                // Deux objets identiques ne peuvent pas
                                // cohabiter ensemble
                                DefaultListModel listModel = ((DefaultListModel) getObjectList()
                                        .getModel());
                                // contains compares with equals, so two equal lines in one file
                                // add only one element.
                                if (!listModel.contains(dwgObject)) {
                                    // Ajoute l'objet
                                    ((DefaultListModel) getObjectList()
                                            .getModel()).addElement(dwgObject);
                                }

                            } // if( dwgObject != null )

                            continue fileLineMatching;

                        }// while( len > 0 )

                    }

                }

            } catch (Exception e) {
                // Any failure while reading or parsing, I/O errors included, is reported in an
                // error dialog with the exception's message.
                ErrorDialogs.showError(e, this, e.getMessage());
            }

        } // if ( bfr != null )

    }

    /**
     * The check box is placed in row 0, the label in row 1 and the path field in row 2, which
     * stretches horizontally.
     */
    private JPanel getSelectionPanel() {
        if (selectionPanel == null) {

            GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
            gridBagConstraints11.fill = GridBagConstraints.HORIZONTAL;
            gridBagConstraints11.gridy = 2;
            gridBagConstraints11.weightx = 1.0D;
            gridBagConstraints11.gridx = 0;

            GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
            gridBagConstraints10.gridy = 1;
            gridBagConstraints10.anchor = GridBagConstraints.WEST;

            GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
            gridBagConstraints9.fill = GridBagConstraints.HORIZONTAL;
            gridBagConstraints9.gridx = 0;
            gridBagConstraints9.gridy = 0;
            gridBagConstraints9.anchor = GridBagConstraints.WEST;
            gridBagConstraints9.gridwidth = 1;
            enableLabel = new JLabel();
            enableLabel
                    .setText(SnpResEditFrame.getString(unscramble("")));

            selectionPanel = new JPanel();
            selectionPanel.setLayout(new GridBagLayout());
            selectionPanel.add(enableLabel, gridBagConstraints10);
            selectionPanel.add(getEnableCheckBox(), gridBagConstraints9);
            selectionPanel.add(getPathField(), gridBagConstraints11);

        }
        return selectionPanel;
    }

    private JCheckBox getEnableCheckBox() {
        if (enableCheckBox == null) {
            enableCheckBox = new JCheckBox();
            enableCheckBox
                    .setText(SnpResEditFrame.getString(unscramble("")));
            // The listener gets the dialog so it can reach the path field and other state through
            // the static accessors.
            enableCheckBox.addActionListener(new CheckboxEnableListener(this));
        }
        return enableCheckBox;
    }

    private JTextField getPathField() {
        if (pathField == null) {
            pathField = new JTextField();
            pathField.setText(defaultText);
            // The path field starts disabled and shows defaultText until something else enables
            // it.
            pathField.setEnabled(false);
        }
        return pathField;
    }

    private JPanel getButtonRowPanel() {
        if (buttonRowPanel == null) {
            FlowLayout flowLayout = new FlowLayout();
            // Alignment 0 is FlowLayout.LEFT with 2-pixel gaps, which packs the two buttons at the
            // left edge.
            flowLayout.setAlignment(0);
            flowLayout.setHgap(2);
            flowLayout.setVgap(2);
            buttonRowPanel = new JPanel();
            buttonRowPanel.setLayout(flowLayout);
            buttonRowPanel.add(getIconButton(), null);
            buttonRowPanel.add(getOpenButton(), null);
        }
        return buttonRowPanel;
    }

    private JButton getOpenButton() {
        if (openButton == null) {
            openButton = new JButton();
            // The button starts disabled. ExportAction, wired below, receives the dialog, and
            // getOpenButtonOf exposes the button to other classes.
            openButton.setEnabled(false);
            openButton.setText(SnpResEditFrame
                    .getString(unscramble(""))); //$NON-NLS-1$
            openButton.setIcon(new ImageIcon(getClass().getResource(
                    unscramble("")))); //$NON-NLS-1$
            openButton.addActionListener(new ExportAction(this));
        }
        return openButton;
    }

    /**
     * The static methods from here on are package-private and exist so that other classes in the
     * package can reach this dialog's private fields and methods.
     */
    static Map getCacheOf(ObjectListDialog2 cs) {
        return cs.cache;
    }

    static JList getObjectListOf(ObjectListDialog2 cs) {
        return cs.getObjectList();
    }

    static JButton getOpenButtonOf(ObjectListDialog2 cs) {
        return cs.getOpenButton();
    }

    static JButton getImportButtonOf(ObjectListDialog2 cs) {
        return cs.getImportButton();
    }

    static JTextField getCommentFieldOf(ObjectListDialog2 cs) {
        return cs.getCommentField();
    }

    static SnpsSplitFrame getOwnerFrameOf(ObjectListDialog2 cs) {
        return cs.getOwnerFrame();
    }

    static JTextField getTextFieldOf(ObjectListDialog2 cs) {
        return cs.getTextField();
    }

    static JCheckBox getEnableCheckBoxOf(ObjectListDialog2 cs) {
        return cs.getEnableCheckBox();
    }

    static JCheckBox getSecondCheckBoxOf(ObjectListDialog2 cs) {
        return cs.getSecondCheckBox();
    }

    static JTextField getPathFieldOf(ObjectListDialog2 cs) {
        return cs.getPathField();

    }

    static SnpsUserParam getUserParamOf(ObjectListDialog2 cs) {
        return cs.userParam;
    }

    /**
     * This is the only place selectedIndex is written.
     */
    static void setSelectedIndex(ObjectListDialog2 cs, int i) {
        cs.selectedIndex = i;
    }

    static Icon getIconOf(ObjectListDialog2 cs, Object dwgObject) {
        return cs.getIconFor(dwgObject);
    }

    static AbstractAction getDeleteActionOf(ObjectListDialog2 cs) {
        return cs.getDeleteAction();
    }

    static JTextField getKeyFieldOf(ObjectListDialog2 cs) {
        return cs.getKeyField();
    }

    static JTextField getValueFieldOf(ObjectListDialog2 cs) {
        return cs.getValueField();
    }

    static JCheckBox getCheckBoxOf(ObjectListDialog2 cs) {
        return cs.getCheckBox();
    }

    /**
     * Forwards all arguments unchanged, in the same order, to the private exportObject.
     */
    static void exportObjectOf(ObjectListDialog2 cs, boolean first,
            DwgObject dwgObject, String string, String string2,
            String string3, String string4, boolean second) throws Exception {
        cs.exportObject(first, dwgObject, string, string2, string3, string4,
                second);
    }

    /**
     * Returns the single shared static filter, not a new instance.
     */
    static FileFilter getFileFilter() {
        return fileFilter;
    }

    static void writeHeaderOf(ObjectListDialog2 cs, BufferedWriter bfw)
            throws IOException {
        cs.writeHeader(bfw);
    }

    static void writeObjectLineOf(ObjectListDialog2 cs,
            BufferedWriter bfw, DwgObject dwgObject) throws Exception {
        cs.writeObjectLine(bfw, dwgObject);
    }

    /**
     * Each character is XORed with a value chosen by its position modulo 5. Positions 0 to 3 use
     * the four case values and position 4 uses the default 104; for example index 7 gives 7 % 5 =
     * 2, so 39 is used. The result has the same length as the input, and applying the method twice
     * returns the original text because XOR undoes itself.
     */
    private static String unscramble(String string) {
        char[] cArray = string.toCharArray();
        int cLen = cArray.length;
        for (int i = 0; i < cLen; i++) {
            int n = 104;
            switch (i % 5) {
            case 0:
                n = 87;
                break;
            case 1:
                n = 118;
                break;
            case 2:
                n = 39;
                break;
            case 3:
                n = 69;
                break;
            }
            cArray[i] = (char) (cArray[i] ^ n);
        }
        return new String(cArray);
    }

} // ObjectListDialog2
