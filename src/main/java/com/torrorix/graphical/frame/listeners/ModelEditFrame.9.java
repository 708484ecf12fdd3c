package com.torrorix.graphical.frame.listeners;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpConnect;
import com.torrorix.dwg.dbobj.SnpLschema;
import com.torrorix.dwg.dbobj.SnpModel;
import com.torrorix.dwg.dbobj.SnpProject;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpContext;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpModel;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpTable;
import com.torrorix.graphical.component.ListComboBox;
import com.torrorix.graphical.component.ListComboBox2;
import com.torrorix.graphical.component.PopupTextField;
import com.torrorix.graphical.component.SelectorPanel;
import com.torrorix.graphical.component.jtable.AutoSizeTable;
import com.torrorix.graphical.component.jtable.impl.JournalizedTableModel;
import com.torrorix.graphical.component.table.TrtChooserPanel;
import com.torrorix.graphical.frame.DwgObjectTableFrame;
import com.torrorix.graphical.gbo.DwgGBObjectModel;
import com.torrorix.res.SnpResEditFrame;
import com.torrorix.security.DefaultDwgSecurityManager;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;
import com.torrorix.sql.SnpsQuery;
import com.torrorix.tools.core.SnpsStringTools;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.sql.ResultSet;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListModel;
import javax.swing.border.TitledBorder;

public class ModelEditFrame extends DwgObjectTableFrame {

    private JPanel mainPanel = null;
    private JLabel hintLabel = null;
    private TrtChooserPanel fieldEditor = null;
    private DbInt dbIntValue = null;
    private boolean changed = false;
    private String defaultValue = decodeString("");
    private JLabel infoLabel = null;
    private SelectorPanel selectorPanel = null;
    private JRadioButton createRadio = null;
    private JRadioButton mergeRadio = null;
    private JPanel listPanel2 = null;
    private JList choiceList = null;
    private JScrollPane choiceScroll = null;
    private JPanel bottomPanel3 = null;
    private JPanel buttonPanel3 = null;
    private JPanel actionPanel = null;
    private JButton addButton = null;
    private JButton removeButton = null;
    private JButton editButton = null;
    private JButton deleteButton = null;
    private AutoSizeTable choiceTable = null;
    private JScrollPane tableScroll2 = null;
    private JButton browseButton3 = null;
    private JPanel detailPanel = null;
    private JTextField filterField = null;
    private JButton browseButton4 = null;
    private JLabel filterLabel = null;
    private ListComboBox2 filterText = null;
    private JCheckBox dropCheck = null;
    private JCheckBox indexCheck = null;
    private JCheckBox thirdTypeCheck = null;
    private JCheckBox fourthTypeCheck = null;
    private JCheckBox fifthTypeCheck = null;
    private JCheckBox sixthTypeCheck = null;
    static Class cachedClassA;
    static Class cachedClassB;

                /**
                 * This method initializes radioButton
                 * 
                 * @return javax.swing.JRadioButton
                 */
                protected JRadioButton getFirstRadioButton() {
                    if (createRadio == null) {
                        createRadio = new JRadioButton();
                        createRadio.setText(SnpResEditFrame.getString(decodeString("")));
                        createRadio.setActionCommand("");
                    }
                    return createRadio;
                }

                /**
                 * This method initializes radioButton1
                 * 
                 * @return javax.swing.JRadioButton
                 */
                protected JRadioButton getSecondRadioButton() {
                    if (mergeRadio == null) {
                        mergeRadio = new JRadioButton();
                        mergeRadio.setActionCommand("");
                        mergeRadio.setText(SnpResEditFrame.getString(decodeString("")));
                    }
                    return mergeRadio;
                }

                /**
                 * This method initializes listPanel
                 * 
                 * @return javax.swing.JPanel
                 */
                private JPanel getListPanel3() {
                    if (listPanel2 == null) {
                        java.awt.GridBagConstraints gridBagConstraints21 =
                            new GridBagConstraints();
                        listPanel2 = new JPanel();
                        listPanel2.setLayout(new GridBagLayout());
                        listPanel2.setBorder(BorderFactory.createTitledBorder(null, SnpResEditFrame.getString(decodeString("")), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null));
                        listPanel2.setPreferredSize(new Dimension(90, 90));
                        listPanel2.setMinimumSize(new Dimension(10, 90));
                        gridBagConstraints21.gridx = 0;
                        gridBagConstraints21.gridy = 0;
                        gridBagConstraints21.weightx = 1.0D;
                        gridBagConstraints21.weighty = 1.0D;
                        gridBagConstraints21.fill = GridBagConstraints.BOTH;
                        gridBagConstraints21.ipadx = 106;
                        gridBagConstraints21.ipady = -67;
                        gridBagConstraints21.insets = new Insets(0, 2, 2, 2);
                        listPanel2.add(getListScrollPane2(), gridBagConstraints21);
                    }
                    return listPanel2;
                }

                /**
                 * This method initializes objectList
                 * 
                 * @return javax.swing.JList
                 */
                private JList getObjectList() {
                    if (choiceList == null) {
                        choiceList = new JList();
                    }
                    return choiceList;
                }

                private void updateListVisibility() throws Exception {
                    GeneratedSnpModel model = (SnpModel) getObject();
                    if (model.getIndJrnMethod() != null) {
                        if (model.getIndJrnMethod().equals("")) {
                            ListModel listModel = loadListModel();
                            getObjectList().setModel(listModel);
                            getListPanel3().setVisible(true);
                            if (!FrameHolderPanel.verbose) {
                                return;
                            }
                        }
                        getListPanel3().setVisible(false);
                    }
                }

                private ListModel loadListModel() throws Exception {
                    SnpsQuery localQuery = new SnpsQuery();
                    DefaultListModel localDefaultListModel = new DefaultListModel();
                    DwgConnectConnection localDwgConnectConnection = null;
                    try {
                        SnpLschema.resetCache();
                        SnpModel localOwner = (SnpModel) getObject();
                        GeneratedSnpContext localObject1 =
                            ((DefaultDwgSecurityManager) localOwner.getSecurityToken()).getCurrentContext();
                        SnpConnect localSnpConnect =
                            SnpConnect
                                .getSnpConnect(
                                    localOwner.getLschemaName(),
                                    localObject1.getContextCode(),
                                    localOwner.getRepositoryConnection(),
                                    localOwner.getSecurityConnection(),
                                    localOwner.getSecurityToken());
                        localDwgConnectConnection = new DwgConnectConnection(localSnpConnect, null);
                        localDwgConnectConnection.getConnectConnection().connect();

                        String str1 =
                            SnpLschema.getLocalWorkObjectNameDefaultPSchema(localOwner
                                .getLschemaName(), decodeString(""), ((DefaultDwgSecurityManager) localOwner
                                .getSecurityToken()).getCurrentContext().getContextCode(), localOwner
                                .getSecurityConnection(), localOwner.getSecurityToken());

                        localQuery.setDbConnection(localDwgConnectConnection.getConnectConnection());
                        localQuery.setSqlTxt(new StringBuffer(decodeString(""))
                            .append(str1).append(
                                decodeString(""))
                            .toString());

                        String str2 =
                            SnpLschema.getLocalObjectName(localOwner
                                .getLschemaName(), localOwner
                                .getCodMod(), ((DefaultDwgSecurityManager) localOwner
                                .getSecurityToken()).getCurrentContext().getContextCode(), localOwner
                                .getSecurityConnection(), localOwner.getSecurityToken());
                        localQuery.addParam(new SnpsParam(str2,
                            12, decodeString("")));
                        ResultSet localResultSet = localQuery.executeQuery();

                        new Vector();
                        boolean bool = FrameHolderPanel.verbose;
                        int i;
                        if (bool) {
                            i = 0;
                        } else {
                            i = 1;
                        }
                        while (true) {
                            if (i != 0) {
                                if (!localResultSet.next()) {
                                    break;
                                }
                                i = 0;
                            } else {
                                localDefaultListModel.addElement(SnpsStringTools
                                    .replaceNVL(localResultSet.getString(decodeString(""))));
                                i = 1;
                            }
                        }
                    } catch (Throwable localThrowable) {
                    }
                    localQuery.close();
                    if (localDwgConnectConnection != null) {
                        localDwgConnectConnection.getConnectConnection().disconnect();
                    }
                    return localDefaultListModel;
                }

                private JScrollPane getListScrollPane2() {
                    if (choiceScroll == null) {
                        choiceScroll = new JScrollPane();
                        choiceScroll.setViewportView(getObjectList());
                    }
                    return choiceScroll;
                }

                /**
                 * This method initializes toolbarPanel
                 * 
                 * @return javax.swing.JPanel
                 */
                private JPanel getToolbarPanel2() {
                    if (bottomPanel3 == null) {
                        bottomPanel3 = new JPanel();
                        bottomPanel3.setLayout(new BorderLayout());
                        bottomPanel3.add(getTablePanel2(), decodeString(""));
                        bottomPanel3.add(getButtonBar(), decodeString(""));
                    }
                    return bottomPanel3;
                }

                /**
                 * This method initializes tablePanel
                 * 
                 * @return javax.swing.JPanel
                 */
                private JPanel getTablePanel2() {
                    if (buttonPanel3 == null) {
                        java.awt.GridBagConstraints gridBagConstraints211 =
                            new GridBagConstraints();
                        buttonPanel3 = new JPanel();
                        buttonPanel3.setLayout(new GridBagLayout());
                        gridBagConstraints211.gridx = 0;
                        gridBagConstraints211.gridy = 0;
                        gridBagConstraints211.weightx = 1.0D;
                        gridBagConstraints211.weighty = 1.0D;
                        gridBagConstraints211.fill = GridBagConstraints.BOTH;
                        gridBagConstraints211.insets = new Insets(0, 0, 0, 0);
                        buttonPanel3.add(getTableScrollPane2(), gridBagConstraints211);
                    }
                    return buttonPanel3;
                }

                /**
                 * This method initializes buttonBar
                 * 
                 * @return javax.swing.JPanel
                 */
                private JPanel getButtonBar() {
                    if (actionPanel == null) {
                        FlowLayout flowLayout3 = new FlowLayout();
                        actionPanel = new JPanel();
                        actionPanel.setLayout(flowLayout3);
                        flowLayout3.setAlignment(FlowLayout.LEFT);
                        flowLayout3.setHgap(2);
                        flowLayout3.setVgap(2);
                        actionPanel.add(getAddButton(), null);
                        actionPanel.add(getRemoveButton(), null);
                        actionPanel.add(getUpButton(), null);
                        actionPanel.add(getDownButton(), null);
                        actionPanel.add(getHelpButton2(), null);
                    }
                    return actionPanel;
                }

                /**
                 * This method initializes addButton
                 * 
                 * @return javax.swing.JButton
                 */
                private JButton getAddButton() {
                    if (addButton == null) {
                        addButton = new JButton();
                        addButton.setText("");
                        addButton.setIcon(new ImageIcon(getClass().getResource(
                            decodeString(""))));
                        addButton.setPreferredSize(new Dimension(20, 20));
                        addButton.setToolTipText(SnpResEditFrame.getString(decodeString("")));
                        addButton.addActionListener(new MoveRowUpAction(this));
                    }
                    return addButton;
                }

                /**
                 * This method initializes removeButton
                 * 
                 * @return javax.swing.JButton
                 */
                private JButton getRemoveButton() {
                    if (removeButton == null) {
                        removeButton = new JButton();
                        removeButton.setText("");
                        removeButton.setIcon(new ImageIcon(getClass().getResource(
                            decodeString(""))));
                        removeButton.setPreferredSize(new Dimension(20, 20));
                        removeButton.setToolTipText(SnpResEditFrame.getString(decodeString("")));
                        removeButton.addActionListener(new MoveRowDownAction(this));
                    }
                    return removeButton;
                }

                /**
                 * This method initializes upButton
                 * 
                 * @return javax.swing.JButton
                 */
                private JButton getUpButton() {
                    if (editButton == null) {
                        editButton = new JButton();
                        editButton.setText("");
                        editButton
                                .setIcon(new ImageIcon(getClass().getResource(
                                    decodeString(""))));
                        editButton.setPreferredSize(new Dimension(20, 20));
                        editButton.setToolTipText(SnpResEditFrame.getString(decodeString("")));
                        editButton.addActionListener(new SelectedRowsAction(this));
                    }
                    return editButton;
                }

                /**
                 * This method initializes downButton
                 * 
                 * @return javax.swing.JButton
                 */
                private JButton getDownButton() {
                    if (deleteButton == null) {
                        deleteButton = new JButton();
                        deleteButton.setText(decodeString(""));
                        deleteButton.setPreferredSize(new Dimension(20, 20));
                        deleteButton.setToolTipText(SnpResEditFrame.getString(decodeString("")));
                        deleteButton.addActionListener(new ComputeJrnOrderAction(this));
                    }
                    return deleteButton;
                }

                /**
                 * This method initializes objectTable
                 * 
                 * @return javax.swing.JTable
                 */
                protected AutoSizeTable getObjectTable() {
                    if (this.choiceTable == null) {
                        this.choiceTable = new AutoSizeTable();
                        this.choiceTable.setAutoResizeMode(0);
                        JTable table = this.choiceTable;
                        Class rendererType = ModelEditFrame.cachedClassB;
                        if (rendererType == null) {
                            try {
                                rendererType = Class.forName(decodeString(""));
                            } catch (ClassNotFoundException e) {
                                throw new NoClassDefFoundError(e.getMessage());
                            }
                            ModelEditFrame.cachedClassB = rendererType;
                        }
                        table.setDefaultRenderer(rendererType, new DbIntCellRenderer());
                    }
                    return this.choiceTable;
                }

                /**
                 * This method initializes tableScrollPane
                 * 
                 * @return javax.swing.JScrollPane
                 */
                private JScrollPane getTableScrollPane2() {
                    if (tableScroll2 == null) {
                        tableScroll2 = new JScrollPane();
                        tableScroll2.setViewportView(getObjectTable());
                    }
                    return tableScroll2;
                }

                protected void reloadTable() throws SecurityAccessException,
                        Exception {
                    getObjectTable().unregisterFrame(this);
                    SnpModel localSnpModel1 = (SnpModel) getObject();
                    java.util.Vector localVector = GeneratedSnpTable.getObjectLst(
                        new SnpsParam[] {
                            new SnpsParam(localSnpModel1.getIMod(), 2, decodeString("")),
                            new SnpsParam("", 12, decodeString("")),
                        }, localSnpModel1.getRepositoryConnection(), localSnpModel1
                                .getSecurityConnection(), localSnpModel1
                                .getSecurityToken(), decodeString(""));

                    getObjectTable().setModel(
                        new JournalizedTableModel(localVector, getTableContext(), localSnpModel1));

                    getObjectTable().registerFrame(this);
                }

                /**
                 * This method initializes helpButton2
                 * 
                 * @return javax.swing.JButton
                 */
                private JButton getHelpButton2() {
                    if (browseButton3 == null) {
                        browseButton3 = new JButton();
                        browseButton3.setPreferredSize(new Dimension(20, 20));
                        browseButton3.setIcon(new ImageIcon(getClass()
                                .getResource(decodeString(""))));
                        browseButton3.setToolTipText(SnpResEditFrame.getString(decodeString("")));
                        browseButton3.addActionListener(new RefreshFrameAction(this));
                    }
                    return browseButton3;
                }

                public SnpProject getProject() {
                    return null;
                }

                /**
                 * This method initializes detailPanel
                 * 
                 * @return javax.swing.JPanel
                 */
                private JPanel getDetailPanel2() {
                    if (detailPanel == null) {
                        filterLabel = new JLabel();
                        java.awt.GridBagConstraints gridBagConstraints71 =
                            new GridBagConstraints();
                        java.awt.GridBagConstraints gridBagConstraints61 =
                            new GridBagConstraints();
                        java.awt.GridBagConstraints gridBagConstraints51 =
                            new GridBagConstraints();
                        java.awt.GridBagConstraints gridBagConstraints31 =
                            new GridBagConstraints();
                        java.awt.GridBagConstraints gridBagConstraints2 =
                            new GridBagConstraints();
                        JLabel localLabel = new JLabel();
                        detailPanel = new JPanel();
                        detailPanel.setLayout(new GridBagLayout());
                        localLabel.setText(SnpResEditFrame.getString(decodeString("")));
                        gridBagConstraints2.gridx = 1;
                        gridBagConstraints2.gridy = 0;
                        gridBagConstraints2.insets = new Insets(2, 0, 0, 12);
                        gridBagConstraints2.anchor = GridBagConstraints.WEST;
                        gridBagConstraints31.gridx = 1;
                        gridBagConstraints31.gridy = 1;
                        gridBagConstraints31.weightx = 1.0D;
                        gridBagConstraints31.fill = GridBagConstraints.HORIZONTAL;
                        gridBagConstraints31.insets = new Insets(0, 0, 0, 4);
                        gridBagConstraints31.anchor = GridBagConstraints.WEST;
                        gridBagConstraints51.gridx = 3;
                        gridBagConstraints51.gridy = 1;
                        gridBagConstraints51.insets = new Insets(0, 0, 0, 12);
                        gridBagConstraints51.anchor = GridBagConstraints.WEST;
                        gridBagConstraints61.gridx = 0;
                        gridBagConstraints61.gridy = 0;
                        gridBagConstraints61.insets = new Insets(2, 12, 0, 12);
                        gridBagConstraints61.anchor = GridBagConstraints.WEST;
                        filterLabel.setText(SnpResEditFrame.getString(decodeString("")));
                        gridBagConstraints71.gridx = 0;
                        gridBagConstraints71.gridy = 1;
                        gridBagConstraints71.insets = new Insets(0, 12, 0, 12);
                        gridBagConstraints71.fill = GridBagConstraints.HORIZONTAL;
                        detailPanel.add(localLabel, gridBagConstraints2);
                        detailPanel.add(getNameField(), gridBagConstraints31);
                        detailPanel.add(getBrowseButton2(), gridBagConstraints51);
                        detailPanel.add(filterLabel, gridBagConstraints61);
                        detailPanel.add(getGrpActionEditor(), gridBagConstraints71);
                    }
                    return detailPanel;
                }

                /**
                 * This method initializes nameField
                 * 
                 * @return javax.swing.JTextField
                 */
                public JTextField getNameField() {
                    if (filterField == null) {
                        filterField = new PopupTextField();
                        filterField.setPreferredSize(new Dimension(320, 18));
                        filterField.setMinimumSize(new Dimension(320, 18));
                        filterField.setEditable(false);
                    }
                    return filterField;
                }

                /**
                 * This method initializes browseButton2
                 * 
                 * @return javax.swing.JButton
                 */
                private JButton getBrowseButton2() {
                    if (browseButton4 == null) {
                        browseButton4 = new JButton();
                        browseButton4.setPreferredSize(new Dimension(19, 19));
                        browseButton4.setMinimumSize(new Dimension(19, 19));
                        browseButton4.setMaximumSize(new Dimension(19, 19));
                        browseButton4.setText(decodeString(""));
                        browseButton4.addActionListener(new FolderSelectAction(this));
                    }
                    return browseButton4;
                }

                /**
                 * This method initializes grpActionEditor
                 * 
                 * @return ListComboBox2
                 */
                private ListComboBox2 getGrpActionEditor() {
                    if (this.filterText == null) {
                        this.filterText = new ListComboBox2();
                        this.filterText.setName(decodeString(""));
                        this.filterText.setLabelProperty(decodeString(""));
                        this.filterText.setCaptionProperty(decodeString(""));
                        this.filterText.setName2(decodeString(""));
                        this.filterText.setMinimumSize(new Dimension(169, 18));
                        ListComboBox comboBox = this.filterText;
                        Class idType = ModelEditFrame.cachedClassA;
                        if (idType == null) {
                            try {
                                idType = Class.forName(decodeString(""));
                            } catch (ClassNotFoundException e) {
                                throw new NoClassDefFoundError(e.getMessage());
                            }
                            ModelEditFrame.cachedClassA = idType;
                        }
                        comboBox.setIdProperty(idType.getName());
                        this.filterText.setEditable2(false);
                        this.filterText.setMaximumSize(new Dimension(32767, 18));
                        this.filterText.setLabel(decodeString(""));
                        this.filterText.setPreferredSize(new Dimension(169, 18));
                        this.filterText.setValue2(this.getObject());
                        this.filterText.setNullItemShown(true);
                        this.filterText.setEmptyLabel(SnpResEditFrame.getString(decodeString("")));
                    }
                    return this.filterText;
                }

    JCheckBox getFirstTypeCheckBox() {
        if (dropCheck == null) {
            dropCheck = new JCheckBox();
            dropCheck.setText(DwgGBObjectModel.objectTypeFirst.getName());
        }
        return dropCheck;
    }

    JCheckBox getSecondTypeCheckBox() {
        if (indexCheck == null) {
            indexCheck = new JCheckBox();
            indexCheck.setText(DwgGBObjectModel.objectTypeSecond.getName());
        }
        return indexCheck;
    }

    JCheckBox getThirdTypeCheckBox() {
        if (thirdTypeCheck == null) {
            thirdTypeCheck = new JCheckBox();
            thirdTypeCheck.setText(DwgGBObjectModel.objectTypeThird.getName());
        }
        return thirdTypeCheck;
    }

    JCheckBox getFourthTypeCheckBox() {
        if (fourthTypeCheck == null) {
            fourthTypeCheck = new JCheckBox();
            fourthTypeCheck.setText(DwgGBObjectModel.objectTypeFourth.getName());
        }
        return fourthTypeCheck;
    }

    JCheckBox getFifthTypeCheckBox() {
        if (fifthTypeCheck == null) {
            fifthTypeCheck = new JCheckBox();
            fifthTypeCheck.setText(DwgGBObjectModel.objectTypeFifth.getName());
        }
        return fifthTypeCheck;
    }

    JCheckBox getSixthTypeCheckBox() {
        if (sixthTypeCheck == null) {
            sixthTypeCheck = new JCheckBox();
            sixthTypeCheck.setText(DwgGBObjectModel.objectTypeSixth.getName());
        }
        return sixthTypeCheck;
    }

    static boolean isReady(ModelEditFrame frame) {
        return frame.isLocked();
    }

    static void handleButton(ModelEditFrame frame, JButton button) {
        frame.reverseEngineer(button);
    }

    static void handleError(ModelEditFrame frame, Throwable throwable) {
        frame.reportError(throwable);
    }

    // Decodes an obfuscated string constant with a repeating five-value XOR key.
    private static String decodeString(String s) {
        char[] chars = s.toCharArray();
        int length = chars.length;
        for (int index = 0; index < length; index++) {
            int pos = index;
            char ch = chars[pos];
            int key;
            switch (index % 5) {
                case 0:
                    key = 112;
                    break;
                case 1:
                    key = 83;
                    break;
                case 2:
                    key = 97;
                    break;
                case 3:
                    key = 6;
                    break;
                default:
                    key = 94;
                    break;
            }
            chars[pos] = (char) (ch ^ key);
        }
        return new String(chars);
    }
}
