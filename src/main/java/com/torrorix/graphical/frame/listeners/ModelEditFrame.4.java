package com.torrorix.graphical.frame.listeners;
import com.torrorix.dwg.dbobj.SnpGrpAction;
import com.torrorix.dwg.dbobj.SnpLschema;
import com.torrorix.dwg.dbobj.SnpModel;
import com.torrorix.dwg.dbobj.SnpTechno;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpGrpAction;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpLschema;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpTechno;
import com.torrorix.graphical.component.BoundCheckBox;
import com.torrorix.graphical.component.BoundComboBox;
import com.torrorix.graphical.component.EditableButtonPanel;
import com.torrorix.graphical.component.EditorTable;
import com.torrorix.graphical.component.LimitedTextField;
import com.torrorix.graphical.component.ListComboBox2;
import com.torrorix.graphical.component.table.TrtChooserPanel;
import com.torrorix.graphical.frame.DwgObjectTableFrame;
import com.torrorix.graphical.gbo.DwgGBObjectTable;
import com.torrorix.res.SnpResEditFrame;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.DbObj;
import com.torrorix.sql.SnpsParam;
import com.torrorix.tools.core.SnpsStringPair;
import com.torrorix.tools.core.SnpsStringTools;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Iterator;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Vector;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

// Edit frame of a model: builds the panels of the window and loads the group actions
// and lschema choices for a technology.
public class ModelEditFrame extends DwgObjectTableFrame {
    private JPanel bottomPanel = null;
    private JPanel buttonRowPanel = null;
    private JPanel listPanel = null;
    private JPanel mainPanel2 = null;
    private JPanel splitPanel = null;
    private ListComboBox2 sourceSelector = null;
    private ListComboBox2 lschemaCombo = null;
    private ListComboBox2 grpActionCombo = null;
    private JPanel contentPanel2 = null;
    private BoundCheckBox modelChooser = null;
    private BoundCheckBox nameField = null;
    private JLabel captionLabel = null;
    private JLabel hintLabel = null;
    private EditableButtonPanel connectionPicker = null;
    
    private Vector newTables;
    private Map contextByName;
    private Map lschemaMap;
    private Vector insertItems;
    private Vector lagentPairs;
    private EditorTable columnList = null;
    private static final String LABEL_TEXT = SnpResEditFrame.translate(decode(""));

    private FlowLayout flowLayout3 = null;
    private JPanel centerPanel2 = null;
    private JPanel centerPanel3 = null;

    private TrtChooserPanel fieldEditor = null;
    private TrtChooserPanel rightEditor = null;
    private JPanel sidePanel = null;

    private DbInt dbInterface = null;
    private boolean loaded = false;
    private String currentTechnoName = decode("");
    private JLabel columnTable = null;
    private LimitedTextField comboBox = null;
    private JPanel buttonPanel6 = null;
    private JPanel centerPanel4 = null;
    private TrtChooserPanel modelPanel = null;
    private BoundCheckBox commentField = null;
    private static ResourceBundle resources = ResourceBundle.getBundle(decode(""));
    
    private boolean canSave = false;
    private JPanel checkPanel = null;
    private JButton removeButton = null;
    static Class cachedClassA;

    public Vector getLschemaPairs(String objectName) throws Exception {
        Vector pairs = new Vector();
        lagentPairs = new Vector();
        SnpModel model = (SnpModel) getObject();
        if (!objectName.equals(BoundComboBox.nullLabel) && objectName.trim().length() != 0) {
            StringBuffer query = new StringBuffer(decode(""));
            // Quotes are doubled so the name cannot end the SQL literal
            query.append(objectName.replace("'", "''"));
            query.append("");
            Vector objects = GeneratedSnpTechno.getObjectLst(null, model.getSecurityConnection(), model.getSecurityConnection(), model.getSecurityToken(), query.toString());
            if (objects.size() == 1) {
                SnpTechno techno = (SnpTechno) objects.elementAt(0);
                lagentPairs = GeneratedSnpLschema.getObjectLst(new SnpsParam[]{new SnpsParam(techno.getITechno(), 2, decode(""))}, model.getSecurityConnection(), model.getSecurityConnection(), model.getSecurityToken(), decode(""));
                int index = 0;
                // When the flag is set, the first element is read before the bound is checked
                boolean skipCheck = AppConfig.flowFlag;
                while (skipCheck || index < lagentPairs.size()) {
                    skipCheck = false;
                    pairs.addElement(new SnpsStringPair(((SnpLschema) lagentPairs.elementAt(index)).getLschemaName(), ((SnpLschema) lagentPairs.elementAt(index)).getLschemaName()));
                    ++index;
                }
            }
        }
        if (pairs.isEmpty() || pairs.size() == 0) {
            pairs.addElement(new SnpsStringPair(BoundComboBox.nullLabel, BoundComboBox.nullLabel));
        }
        return pairs;
    }

    private void selectDefaultGroupAction(SnpTechno techno) throws Exception {
        boolean flag = AppConfig.flowFlag;
        Iterator iter = techno.getLinkTechnoGrpAction().getInstanceLst().iterator();
        boolean skipCheck = flag;
        while (skipCheck || iter.hasNext()) {
            skipCheck = false;
            GeneratedSnpGrpAction ga = (SnpGrpAction) iter.next();
            if (!SnpsStringTools.replaceNVL(ga.getIndDefault()).equals("")) {
                continue;
            }
            do {
                getGrpActionEditor().setSelectedItem(ga.getGrpName());
            } while (flag);
            break;
        }
        getGrpActionEditor().setSelectedItem(getGrpActionEditor().getDefaultItem());
    }

    private void loadGroupActions(SnpTechno techno) throws Exception {
        boolean flag = AppConfig.flowFlag;
        Vector gaPairs = new Vector();
        SnpModel model = (SnpModel) getObject();
        if (techno == null) {
            if (!SnpsStringTools.replaceNVL(model.getTechIntName()).equals("")) {
                SnpTechno modelTechno = (SnpTechno) model.getLinkModelTechno().getInstance();
                if (modelTechno != null) {
                    Iterator iter = modelTechno.getLinkTechnoGrpAction().getInstanceLst().iterator();
                    boolean skipCheck = flag;
                    while (skipCheck || iter.hasNext()) {
                        skipCheck = false;
                        GeneratedSnpGrpAction ga = (SnpGrpAction) iter.next();
                        gaPairs.addElement(new SnpsStringPair(ga.getGrpName(), ga.getGrpCode()));
                    }
                    getGrpActionEditor().setItems(gaPairs);
                    DbObj modId = (DbObj) model.getIMod();
                    if (modId.isIsNull()) {
                        selectDefaultGroupAction(modelTechno);
                    }
                }
            }
            getGrpActionEditor().setItems(gaPairs);
            if (!flag) {
                return;
            }
        }
        Iterator iter = techno.getLinkTechnoGrpAction().getInstanceLst().iterator();
        boolean skipCheck = flag;
        while (skipCheck || iter.hasNext()) {
            skipCheck = false;
            GeneratedSnpGrpAction ga = (SnpGrpAction) iter.next();
            gaPairs.addElement(new SnpsStringPair(ga.getGrpName(), ga.getGrpCode()));
        }
        getGrpActionEditor().setItems(gaPairs);
        selectDefaultGroupAction(techno);
    }

    private JPanel getButtonRowPanel() {
        if (buttonRowPanel == null) {
            try {
                buttonRowPanel = new JPanel();
                buttonRowPanel.setName(decode(""));

                GridBagLayout layout = new GridBagLayout();
                buttonRowPanel.setLayout(layout);

                GridBagConstraints constraints = new GridBagConstraints();
                constraints.gridx = 0;
                constraints.gridy = 1;
                constraints.anchor = GridBagConstraints.EAST;
                constraints.insets = new Insets(0, 0, 4, 12);

                buttonRowPanel.add(getActionButton(), constraints);

                GridBagConstraints gbConstraint = new GridBagConstraints();
                gbConstraint.gridx = 0;
                gbConstraint.gridy = 0;
                gbConstraint.fill = GridBagConstraints.BOTH;
                gbConstraint.anchor = GridBagConstraints.WEST;
                gbConstraint.weightx = 1.0;
                gbConstraint.weighty = 1.0;
                gbConstraint.insets = new Insets(8, 12, 2, 12);

                buttonRowPanel.add(getFirstListComponent(), gbConstraint);
            }
            catch (Throwable e) {
                handleError6(e);
            }
        }
        return buttonRowPanel;
    }


    private JPanel getListPanel2() {
        if (listPanel == null) {
            try {
                listPanel = new JPanel();
                listPanel.setName(decode(""));
                
                BorderLayout borderLayout = new BorderLayout();
                listPanel.setLayout(borderLayout);
                
                listPanel.setSize(569, 207);
                getListPanel2().add(getDetailPanel(), decode(""));
            }
            catch (Throwable e) {
                handleError6(e);
            }
        }
        return listPanel;
    }
    

    private JPanel getFieldPanel() {
        if (centerPanel4 == null) {
            try {
                GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
                GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
                centerPanel4 = new JPanel();
                centerPanel4.setName(decode(""));
                GridBagLayout gridBagLayout = new GridBagLayout();
                centerPanel4.setLayout(gridBagLayout);
                GridBagConstraints gridBagConstraints = new GridBagConstraints();
                gridBagConstraints.gridx = 1;
                gridBagConstraints.gridy = 1;
                gridBagConstraints.fill = GridBagConstraints.BOTH;
                gridBagConstraints.weightx = 1.0D;
                gridBagConstraints.weighty = 1.0D;
                gridBagConstraints.ipadx = 126;
                gridBagConstraints.ipady = 278;
                gridBagConstraints.insets = new Insets(0, 12, 0, 12);
                gridBagConstraints5.gridx = 1;
                gridBagConstraints5.gridy = 0;
                gridBagConstraints5.fill = GridBagConstraints.HORIZONTAL;
                gridBagConstraints5.insets = new Insets(8, 12, 0, 12);
                gridBagConstraints4.gridx = 1;
                gridBagConstraints4.gridy = 2;
                gridBagConstraints4.insets = new Insets(0, 12, 8, 12);
                gridBagConstraints4.fill = GridBagConstraints.HORIZONTAL;
                gridBagConstraints4.weighty = 0.0D;
                gridBagConstraints4.weightx = 0.0D;
                centerPanel4.add(getCenterPanel4(), gridBagConstraints);
                centerPanel4.add(getSelectionPanel(), gridBagConstraints5);
                centerPanel4.add(getListPanel3(), gridBagConstraints4);
            }
            catch (Throwable e) {
                handleError6(e);
            }
        }
        return centerPanel4;
    }
    

    private JPanel getUpperPanel() {
        return this.checkPanel;
    }
        private JPanel getMainPanel3() {
        return mainPanel2;
    }

    private JPanel getSplitPanel3() {
        if (splitPanel == null) {
            try {
                splitPanel = new JPanel();
                splitPanel.setName(decode(""));
                splitPanel.setLayout(new BorderLayout());
                splitPanel.add(getDetailPanel2(), decode(""));
                splitPanel.add(getEastPanel(), decode(""));
            } catch (Throwable e) {
                handleError6(e);
            }
        }
        return splitPanel;
    }


    protected JPanel getContentPanel7() {
        if (contentPanel2 == null) {
            try {
                contentPanel2 = new JPanel();
                contentPanel2.setName(decode(""));
                
                contentPanel2.setLayout(new BorderLayout());
                
                contentPanel2.add(getBottomPanel(), decode(""));
            }
            catch (Throwable e) {
                handleError6(e);
            }
        }
        return contentPanel2;
    }
    

    private JPanel getHeaderPanel3() {
        return bottomPanel;
    }
    
    private EditorTable getTable() {
        if (columnList == null) {
            try {
                columnList = new EditorTable();
                columnList.setName(decode(""));
                getListScrollPane().setColumnHeaderView(columnList.getTableHeader());
                getListScrollPane().getViewport().setBackingStoreEnabled(true);
                columnList.setBounds(0, 0, 200, 200);
            } catch (Throwable e) {
                handleError6(e);
            }
        }
        return columnList;
    }

    private Vector getTableRowPairs() throws Exception {
        Vector pairs = new Vector();
        if (getTable().getRowCount() != 0) {
            for (int n = 0; n < getTable().getRowCount(); n++) {
                String value = "";
                if (getTable().getValueAt(n, 0).toString().equals(decode(""))) {
                    if (getTable().getValueAt(n, 2).toString().equals(DwgGBObjectTable.firstChoice.getName())) {
                        value = DwgGBObjectTable.firstChoice.getValue();
                    } else if (getTable().getValueAt(n, 2).toString().equals(DwgGBObjectTable.secondChoice.getName())) {
                        value = DwgGBObjectTable.secondChoice.getValue();
                    } else if (getTable().getValueAt(n, 2).toString().equals(DwgGBObjectTable.thirdChoice.getName())) {
                        value = DwgGBObjectTable.thirdChoice.getValue();
                    } else if (getTable().getValueAt(n, 2).toString().equals(DwgGBObjectTable.fourthChoice.getName())) {
                        value = DwgGBObjectTable.fourthChoice.getValue();
                    } else if (getTable().getValueAt(n, 2).toString().equals(DwgGBObjectTable.fifthChoice.getName())) {
                        value = DwgGBObjectTable.fifthChoice.getValue();
                    } else if (getTable().getValueAt(n, 2).toString().equals(DwgGBObjectTable.sixthChoice.getName())) {
                        value = DwgGBObjectTable.sixthChoice.getValue();
                    }
                    pairs.addElement(new SnpsStringPair(getTable().getValueAt(n, 1).toString(), value));
                }
            }
            return pairs;
        }
        return pairs;
    }
    
    private EditableButtonPanel getPromptDialog() {
        if (connectionPicker == null) {
            try {
                connectionPicker = new EditableButtonPanel();
                connectionPicker.setName(decode(""));
                connectionPicker.setVisible(false);
                connectionPicker.setBoundField(decode(""));
                connectionPicker.setBoundObject(getObject());
            }
            catch (Throwable e) {
                handleError6(e);
            }
        }
        return connectionPicker;
    }
    

    private BoundCheckBox getSearchButton() {
        if (commentField == null) {
            try {
                commentField = new BoundCheckBox();
                commentField.setName(decode(""));
                commentField.setText(SnpResEditFrame.translate(decode("")));
                commentField.setMargin(new Insets(0, 2, 0, 2));
                commentField.setBoundField(decode(""));
                commentField.setBoundObject(getObject());
            }
            catch (Throwable e) {
                handleError6(e);
            }
        }
        return commentField;
    }
    

    protected BoundCheckBox getPreviousButton() {
        if (nameField == null) {
            try {
                nameField = new BoundCheckBox();
                nameField.setName(decode(""));
                nameField.setText(SnpResEditFrame.translate(decode("")));
                nameField.setMargin(new Insets(0, 2, 0, 2));
                nameField.setBoundField(decode(""));
                nameField.setBoundObject(getObject());
            }
            catch (Throwable e) {
                handleError6(e);
            }
        }
        return nameField;
    }
    

    protected BoundCheckBox getNextButton2() {
        if (modelChooser == null) {
            try {
                modelChooser = new BoundCheckBox();
                modelChooser.setName(decode(""));
                modelChooser.setText(SnpResEditFrame.translate(decode("")));
                modelChooser.setMargin(new Insets(0, 2, 0, 2));
                modelChooser.setBoundField(decode(""));
                modelChooser.setBoundObject(getObject());
            }
            catch (Throwable e) {
                handleError6(e);
            }
        }
        return modelChooser;
    }
    

    private ListComboBox2 getGrpActionCombo() {
        if (grpActionCombo == null) {
            try {
                grpActionCombo = new ListComboBox2();
                grpActionCombo.setName(decode(""));
                grpActionCombo.setShowNullItem(true);
                grpActionCombo.setDisplayProperty(decode(""));
                grpActionCombo.setValueProperty(decode(""));
                grpActionCombo.setEmptyText(SnpResEditFrame.translate(decode("")));
                grpActionCombo.setMinimumSize(new Dimension(169, 18));
                grpActionCombo.setEditable(false);
                BoundComboBox baseCombo = this.grpActionCombo;
                Class itemClass = ModelEditFrame.cachedClassA;
                if (itemClass == null) {
                    try {
                        itemClass = Class.forName(decode(""));
                    }
                    catch (ClassNotFoundException e) {
                        throw new NoClassDefFoundError(e.getMessage());
                    }
                    ModelEditFrame.cachedClassA = itemClass;
                }
                baseCombo.setItemClassName(itemClass.getName());
                grpActionCombo.setAutoRefresh(false);
                grpActionCombo.setBoundField(decode(""));
                grpActionCombo.setPreferredSize(new Dimension(169, 18));
                grpActionCombo.setBoundObject(getObject());
            }
            catch (Throwable e) {
                handleError6(e);
            }
        }
        return grpActionCombo;
    }
    

    protected ListComboBox2 getLschemaCombo() {
        if (lschemaCombo == null) {
            try {
                lschemaCombo = new ListComboBox2();
                lschemaCombo.setName(decode(""));
                lschemaCombo.setShowNullItem(true);
                lschemaCombo.setDisplayProperty(decode(""));
                lschemaCombo.setValueProperty(decode(""));
                lschemaCombo.setCaption(SnpResEditFrame.translate(decode("")));
                lschemaCombo.setMinimumSize(new Dimension(169, 18));
                BoundComboBox baseCombo = this.lschemaCombo;
                Class itemClass = ModelEditFrame.cachedClassA;
                if (itemClass == null) {
                    try {
                        itemClass = Class.forName(decode(""));
                    }
                    catch (ClassNotFoundException e) {
                        throw new NoClassDefFoundError(e.getMessage());
                    }
                    ModelEditFrame.cachedClassA = itemClass;
                }
                baseCombo.setItemClassName(itemClass.getName());
                lschemaCombo.setAutoRefresh(false);
                lschemaCombo.setBoundField(decode(""));
                lschemaCombo.setPreferredSize(new Dimension(169, 18));
                lschemaCombo.setMandatory(true);
                lschemaCombo.setBoundObject(getObject());
            }
            catch (Throwable e) {
                handleError6(e);
            }
        }
        return lschemaCombo;
    }
    

    protected ListComboBox2 getTechnoCombo() {
        if (sourceSelector == null) {
            try {
                sourceSelector = new ListComboBox2();
                sourceSelector.setName(decode(""));
                sourceSelector.setDisplayProperty(decode(""));
                sourceSelector.setValueProperty(decode(""));
                sourceSelector.setCaption(SnpResEditFrame.translate(decode("")));
                sourceSelector.setMinimumSize(new Dimension(169, 18));
                BoundComboBox baseCombo = this.sourceSelector;
                Class itemClass = ModelEditFrame.cachedClassA;
                if (itemClass == null) {
                    try {
                        itemClass = Class.forName(decode(""));
                    }
                    catch (ClassNotFoundException e) {
                        throw new NoClassDefFoundError(e.getMessage());
                    }
                    ModelEditFrame.cachedClassA = itemClass;
                }
                baseCombo.setItemClassName(itemClass.getName());
                sourceSelector.setAutoRefresh(false);
                sourceSelector.setMaximumSize(new Dimension(32767, 18));
                sourceSelector.setBoundField(decode(""));
                sourceSelector.setPreferredSize(new Dimension(169, 18));
                sourceSelector.setMandatory(true);
                sourceSelector.setBoundObject(getObject());
            }
            catch (Throwable e) {
                handleError6(e);
            }
        }
        return sourceSelector;
    }
    
}
