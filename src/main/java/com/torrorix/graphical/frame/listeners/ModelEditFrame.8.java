package com.torrorix.graphical.frame.listeners;

import com.torrorix.core.ExecutionException2;
import com.torrorix.core.QueryException;
import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.core.SnpsObject;
import com.torrorix.dbquery.DependencyCollector;
import com.torrorix.dbquery.ForeignKeyRef;
import com.torrorix.dbquery.RefRegistry;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.SnpModel;
import com.torrorix.dwg.dbobj.SnpTechno;
import com.torrorix.dwg.dbobj.SnpTrt;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpModel;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpTechno;
import com.torrorix.dwg.reverse.Reverse;
import com.torrorix.graphical.component.DynamicTableModel;
import com.torrorix.graphical.component.EditableComponent;
import com.torrorix.graphical.component.ListComboBox2;
import com.torrorix.graphical.component.SelectableButtonPanel;
import com.torrorix.graphical.component.jtable.AutoSizeTable;
import com.torrorix.graphical.component.jtable.DwgTableModel;
import com.torrorix.graphical.component.table.TrtChooserPanel;
import com.torrorix.graphical.component.table.UserExitItem;
import com.torrorix.graphical.frame.DwgObjectTableFrame;
import com.torrorix.graphical.gbo.DwgGBObjectModel;
import com.torrorix.graphical.contextlist.WebServiceModelFrame;
import com.torrorix.res.SnpResEditFrame;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;
import com.torrorix.tools.core.SnpsStringPair;
import com.torrorix.tools.core.SnpsStringTools;
import java.awt.FlowLayout;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.util.Collection;
import java.util.Iterator;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.table.TableColumn;

public class ModelEditFrame extends DwgObjectTableFrame {
    CodeKeyListener actionDispatcher = new CodeKeyListener(this);
    private JCheckBox contextCheckBox = null;
    private JCheckBox optionCheckBox = null;
    private JLabel nameLabel = null;
    private JLabel codeLabel = null;
    private Vector defaultItems;
    private Vector contextObjects;
    private boolean aliasEmpty = false;
    private DynamicTableModel tableModel = null;
    protected SnpTechno currentTechno = null;
    private JPanel reversePanel = null;
    private FlowLayout reverseLayout = null;
    private JPanel optionsPanel = null;
    private FlowLayout optionsLayout = null;
    private JPanel technoPanel = null;
    private boolean loaded = false;
    private JLabel technoLabel = null;
    private TrtChooserPanel trtChooser = null;
    private EditableComponent maskComponent = null;
    private static ResourceBundle messages3 = ResourceBundle.getBundle(bundleKey(""));
    private boolean technoChanged = false;
    private JPanel contextPanel = null;
    private boolean schemaChanged = false;
    private boolean aliasVisited = false;
    protected SelectableButtonPanel contextSelector = null;
    private JRadioButton reverseRadioButton = null;
    private JList objectList = null;
    private JScrollPane objectScrollPane = null;
    private JPanel definitionPanel = null;
    private JPanel tablePanel = null;
    private JPanel buttonPanel = null;
    private JButton addButton = null;
    private JButton removeButton = null;
    private JButton editButton = null;
    private AutoSizeTable skmTable = null;
    private JScrollPane tableScrollPane = null;
    private ListComboBox2 groupCombo = null;
    private WebServiceModelFrame editor;

    protected void reloadTechnoList(boolean newSelectionExpected) {
        SnpModel currentModel = (SnpModel) getEditedObject();
        SnpTechno newTechno = null;

        try {
            SnpModel selectedModel = (SnpModel) getEditedObject();
            SnpsStringPair defaultObject = (SnpsStringPair) this.contextObjects.elementAt(getTechnoCombo().getSelectedIndex());
            String techIntName = defaultObject.getValue();

            try {
                newTechno = SnpTechno.getSnpTechnoByTechIntName(techIntName, selectedModel.getSecurityConnection(), selectedModel.getSecurityConnection(), selectedModel.getSecurityToken());
            } catch (Exception e1) {
                newTechno = null;
            }
        } catch (Exception e2) {
        }

        if (this.currentTechno != newTechno) {
            try {
                Vector result = new Vector();

                if (newTechno == null) {
                    newTechno = this.currentTechno;
                }
                if (newTechno != null) {
                    result = SnpTrt.getObjectLstCL(new SnpsParam[]{new SnpsParam(newTechno.getTechIntName(), 12, bundleKey(""))}, currentModel.getRepositoryConnection(), currentModel.getSecurityConnection(), currentModel.getSecurityToken(), bundleKey(""));
                    result.addAll(SnpTrt.getObjectLstCL(new SnpsParam[0], currentModel.getRepositoryConnection(), currentModel.getSecurityConnection(), currentModel.getSecurityToken(), bundleKey("")));
                }
                getSecondListComponent().loadTrts(result, newSelectionExpected);
            } catch (Exception e) {
            }
            this.currentTechno = newTechno;
        }
    }

    protected void reloadModelTechnos(boolean newSelectionExpected) {
        SnpModel currentModel = (SnpModel) getEditedObject();
        SnpTechno newTechno = null;

        try {
            newTechno = SnpTechno.getSnpTechnoByTechIntName(currentModel.getTechIntName(), currentModel.getSecurityConnection(), currentModel.getSecurityConnection(), currentModel.getSecurityToken());
        } catch (Exception e) {
        }

        if (this.currentTechno != newTechno) {
            try {
                Vector result = new Vector();

                if (newTechno != null) {
                    if (currentModel.getIndJrnMethod() != null) {
                        result = SnpTrt.getObjectLstCL(new SnpsParam[]{new SnpsParam(newTechno.getTechIntName(), 12, bundleKey("")), new SnpsParam(currentModel.getIndJrnMethod(), 12, bundleKey(""))}, currentModel.getRepositoryConnection(), currentModel.getSecurityConnection(), currentModel.getSecurityToken(), bundleKey(""));
                        result.addAll(SnpTrt.getObjectLstCL(new SnpsParam[]{new SnpsParam(currentModel.getIndJrnMethod(), 12, bundleKey(""))}, currentModel.getRepositoryConnection(), currentModel.getSecurityConnection(), currentModel.getSecurityToken(), bundleKey("")));
                    } else {
                        result = SnpTrt.getObjectLstCL(new SnpsParam[]{new SnpsParam(newTechno.getTechIntName(), 12, bundleKey(""))}, currentModel.getRepositoryConnection(), currentModel.getSecurityConnection(), currentModel.getSecurityToken(), bundleKey(""));
                        result.addAll(SnpTrt.getObjectLstCL(new SnpsParam[0], currentModel.getRepositoryConnection(), currentModel.getSecurityConnection(), currentModel.getSecurityToken(), bundleKey("")));
                    }
                }
                getThirdListComponent().loadTrts(result, newSelectionExpected);
            } catch (Exception e) {
            }
            this.currentTechno = newTechno;
        }
        try {
            updateListVisibility();
        } catch (Exception e) {
        }
    }

    protected void beforeLoad() throws Exception {
        if (SnpsObject.VerboseLevel >= 4) {
            SnpsObject.log(SnpResEditFrame.getMessage(bundleKey("")));
        }
        refreshControlStates();

        SnpModel currentModel = (SnpModel) getEditedObject();

        getTechnoCombo().setItems(loadTechnoList());
        loadGroupActions((SnpTechno) null);
        getTechnoNameDisplay().setItems(getLschemaPairs(SnpsStringTools.replaceNVL(currentModel.getTechIntName())));
        getLschemaCombo().setItems(loadContexts(SnpsStringTools.replaceNVL(currentModel.getLschemaName())));
        getGrpActionCombo().setItems(buildLagentPairs());

        ListComboBox2 typeBox = getTechnoNameField();

        createDefaultModel();
        typeBox.setItems(DwgGBObjectModel.getObjectTypes());

        if (currentModel.getRevType() != null && currentModel.getRevType().equals(DwgGBObjectModel.reverseSecondType.getValue())) {
            getGrpActionCombo().setLocked(isReadOnly());
            if (FrameHolderPanel.verbose) {
                getGrpActionCombo().setLocked(true);
            }
        } else {
            getGrpActionCombo().setLocked(true);
        }
        if (currentModel.getTechIntName() != null) {
            SnpTechno currentTechno = SnpTechno.getSnpTechnoByTechIntName(currentModel.getTechIntName(), currentModel.getSecurityConnection(), currentModel.getSecurityConnection(), currentModel.getSecurityToken());

            this.loaded = SnpsStringTools.replaceNVL(currentTechno.getIndFileParam()).equals("");
            if (!currentTechno.getITechno().isIsNull()) {
                selectDefaultGroupAction(currentTechno.getITechno());
            }
        }
        if (isReadOnly() || !getContextCheckBox().isSelected()) {
            getNextButton2().setEditable2(true);
            getPreviousButton().setEditable2(true);
            getOptionCheckBox().setEnabled(false);
            getIconButton().setEnabled(false);
            getBrowseButton().setEnabled(false);
            refreshTable2();
            getTable().getSortedModel().setAllChecked(false);
        } else {
            if (currentModel.getIMod().isIsNull()) {
                getNextButton2().setEditable2(true);
                if (FrameHolderPanel.verbose) {
                    getNextButton2().setEditable2(false);
                }
            } else {
                getNextButton2().setEditable2(false);
            }
            getPreviousButton().setEditable2(false);
            getOptionCheckBox().setEnabled(true);
            if (getOptionCheckBox().isSelected()) {
                getIconButton().setEnabled(true);
                getBrowseButton().setEnabled(true);
                refreshTable2();
            } else {
                getIconButton().setEnabled(false);
                getBrowseButton().setEnabled(false);
                refreshTable2();
                getTable().getSortedModel().setAllChecked(false);
            }
        }
        if (!currentModel.getIMod().isIsNull()) {
            getEndField().removeKeyListener(this.actionDispatcher);
        }
        if (SnpsObject.VerboseLevel >= 4) {
            SnpsObject.log(SnpResEditFrame.getMessage(bundleKey("")));
        }
    }

    private void refreshTable2() throws Exception {
        Vector<?> updatedTables = new Vector();
        Vector<?> newTables = new Vector();
        SnpModel currentModel = (SnpModel) getEditedObject();

        if (getContextCheckBox().isSelected() && getOptionCheckBox().isSelected()) {
            if (currentModel.getRevUpdate() != null && currentModel.getRevUpdate().equals("")) {
                updatedTables = currentModel.getExistingTables();
            }
            if (currentModel.getRevInsert() != null && currentModel.getRevInsert().equals("")) {
                newTables = Reverse.listNewTables(currentModel);
            }
        }
        if (this.tableModel == null) {
            this.tableModel = new DynamicTableModel(buildRows(updatedTables, newTables), copyDefaultItems());
        } else {
            this.tableModel = new DynamicTableModel(getTable().getSortedModel().getRows(), copyDefaultItems());
        }
        this.tableModel.configure(!isReadOnly(), 0, true);
        getTable().setModel(this.tableModel);
        getTable().setRequiredFlag(isReadOnly());
        TableColumn column = null;
        for (int i = 0; i < getTable().getColumnCount(); i++) {
            column = getTable().getColumnModel().getColumn(i);
            if (i == 0) {
                column.setPreferredWidth(15);
                column.setMaxWidth(15);
                if (FrameHolderPanel.verbose) {
                    int width = getListScrollPane().getSize().width / (getTable().getColumnCount() - 1);

                    column.setPreferredWidth(width);
                    column.setMinWidth(width);
                }
            } else {
                int width = getListScrollPane().getSize().width / (getTable().getColumnCount() - 1);

                column.setPreferredWidth(width);
                column.setMinWidth(width);
            }
        }
        getListScrollPane().updateUI();
        getBottomPanel().updateUI();
    }

    protected void setDefaultTitle() {
        StringBuffer title = new StringBuffer();
        try {
            title.append(SnpResEditFrame.getMessage(bundleKey("")) + " ");
            SnpModel model = (SnpModel) getEditedObject();

            if (model.getModName() != null) {
                title.append(model.getModName());
                if (FrameHolderPanel.verbose) {
                    title.append(SnpResEditFrame.getMessage(bundleKey("")));
                }
            } else {
                title.append(SnpResEditFrame.getMessage(bundleKey("")));
            }

            setTitle(title.toString());
        } catch (Exception e) {
            return;
        }
    }

    public void handleCodeFocusLost(FocusEvent event) {
        getCommentField().setError(false);
    }

    public void handleTechnoKeyTyped(KeyEvent event) {
        char current = event.getKeyChar();

        if (!Character.isJavaIdentifierPart(current)) {
            getCommentField().setError(true);
            if (FrameHolderPanel.verbose) {
                getCommentField().setError(false);
            }
        } else {
            getCommentField().setError(false);
        }
        setChanged(true);
        getCommentField().setModified(true);
        getApplyButton().setEnabled(true);
    }

    public void handleAliasFocusGained(FocusEvent event) {
        this.aliasVisited = true;
        if (getMinVersionField().getText() == null || getMinVersionField().getText().equals("")) {
            this.aliasEmpty = true;
        } else {
            this.aliasEmpty = false;
        }
    }

    public void handleLschemaKeyTyped(KeyEvent event) {
        try {
            if (this.aliasEmpty) {
                String txt = getStartField().getText();

                if (txt != null) {
                    String strResult = "";

                    if (txt.indexOf("") != -1) {
                        strResult = txt.substring(0, txt.indexOf(""));
                    } else if (txt.indexOf("") != -1) {
                        strResult = txt.substring(0, txt.indexOf(""));
                        if (FrameHolderPanel.verbose) {
                            strResult = txt;
                        }
                    } else {
                        strResult = txt;
                    }
                    getMinVersionField().setText("");
                    getMinVersionField().replaceSelection(strResult);
                }
            }
        } catch (Exception e) {
            handleError6(e);
        }
    }

    public void handleGrpActionKeyTyped(KeyEvent event) {
        String val = getEndField().getText();

        if (SnpsStringTools.replaceNVL(val).length() == 0) {
            getCommentField().setText("");
        } else {
            // characters that cannot appear in an identifier become '_'
            char[] valChar = val.toCharArray();
            boolean finish = false;

            for (int i = 0; !finish; i++) {
                if (i < valChar.length) {
                    if (!Character.isJavaIdentifierPart(valChar[i])) {
                        valChar[i] = '_';
                    }
                } else {
                    finish = true;
                }
            }
            String strResult = String.valueOf(valChar);

            getCommentField().setText("");
            getCommentField().setText(strResult);
            if (this.editor != null) {
                this.editor.applyDefaults(SnpsStringTools.formatName(strResult));
            }
        }
    }

    public void commitEditors() throws Exception {
        ensureLinkedObjects();

        SnpModel currentModel = (SnpModel) getEditedObject();

        if (currentModel.getTechIntName() != null) {
            GeneratedSnpTechno currentTechno = SnpTechno.getSnpTechnoByTechIntName(currentModel.getTechIntName(), currentModel.getSecurityConnection(), currentModel.getSecurityConnection(), currentModel.getSecurityToken());

            if (!currentModel.getIMod().isIsNull() && getDbInterface() != null && !currentTechno.getITechno().equals(getDbInterface())) {
                currentModel.convertDataType(getDbInterface(), currentTechno.getITechno());
                selectDefaultGroupAction(currentTechno.getITechno());
            }
        }
        if (getSecondaryRadio().isSelected()) {
            currentModel.setITrtKdm(new DbInt(null));
        }
        currentModel.setCodMod(getCommentField().getText());
        currentModel.setIndChange("");
        Collection savedItems = new Vector();

        savedItems.add(getEditedObject());
        for (int i = 0; i < getFirstList().getItems().length; i++) {
            savedItems.add(((UserExitItem) getFirstList().getItems()[i]).getUsed());
        }
        savedItems.addAll(getSelectedTechnos());
        Collection savedStates = DwgObject.saveStates(savedItems);
        try {
            try {
                GeneratedSnpModel modelByCode = SnpModel.getModelByCode(currentModel.getCodMod(), currentModel.getRepositoryConnection(), currentModel.getSecurityConnection(), currentModel.getSecurityToken());

                if (modelByCode != null && !modelByCode.getIMod().equals(currentModel.getIMod())) {
                    throw new QueryException(SnpResEditFrame.getMessage(bundleKey("")));
                }
                throw new SnpsInexistantObjectException();
            } catch (SnpsInexistantObjectException e) {
                // no other model uses this code
            }
            persistEditedObject();
            if (this.editor != null) {
                this.editor.getTableModel().saveChanges(currentModel);
                this.editor.getTableModel().clearDeletedObjects();
            }
            Iterator iterator = getSelectedTechnos().iterator();
            while (iterator.hasNext()) {
                DwgObject tmpObject = (DwgObject) iterator.next();

                DwgObject dwgObject = tmpObject;
                if (dwgObject.getCurrentState() != 0) {
                    dwgObject.delete();
                }
            }
            getFirstList().setModelId(currentModel.getIMod());
            getFirstList().reload();
            getSecondList().setModelId(currentModel.getIMod());
            getSecondList().reload();
            getThirdList().setModelId(currentModel.getIMod());
            getThirdList().reload();
            if (this.editor != null) {
                this.editor.getWsSettingsPanel().getModelList().setModelId(currentModel.getIMod());
                this.editor.getWsSettingsPanel().getModelList().reload();
            }
            refreshState();
            if (getCommentField().isModified()) {
                currentModel.updateCodeModelSpecificAction();
            }
            DwgTableModel objectModel = (DwgTableModel) getObjectTable().getModel();

            objectModel.saveChanges(currentModel);
            refreshAfterCommit();
            objectModel.clearDeletedObjects();
            return;
        } catch (Exception e) {
            DwgObject.restoreStates(savedStates);
            if (e instanceof ExecutionException2) {
                if (SnpsStringTools.replaceNVL(e.getMessage()).equals(DwgObject.MSG_ERROR_GENERIC)) {
                    handleUpdateConflict();
                    return;
                }
                throw e;
            }
            throw e;
        }
    }

    private void ensureLinkedObjects() throws Exception {
        Iterator iterator = DependencyCollector.collectDependentsOf((DwgObject) getEditedObject(), true).iterator();

        while (iterator.hasNext()) {
            ForeignKeyRef tmp = (ForeignKeyRef) iterator.next();

            boolean bl = tmp.getOwnerName().equals(bundleKey(""));
            if (bl) {
                int sub = ((SnpModel) getEditedObject()).getLinkModelSKM().getInstanceLst().size();

                if (sub > 0) {
                    ((RefRegistry) getRefRegistry()).removeAndMark(tmp);
                }
            }
        }
    }

    protected DwgGBObjectModel createDefaultModel() {
        DwgGBObjectModel result = (DwgGBObjectModel) DwgGBObjectModel.getDefaultDwgGBObject();

        result.setMainObject((DwgObject) this.mainObject);
        return result;
    }

    private SelectableButtonPanel getSelectionPanel() {
        if (this.contextSelector == null) {
            FlowLayout layout = new FlowLayout();

            this.contextSelector = new SelectableButtonPanel();
            this.contextSelector.setValue2(getEditedObject());
            this.contextSelector.setLabel(bundleKey(""));
            this.contextSelector.setLayout(layout);
            layout.setVgap(0);
            layout.setAlignment(0);
            this.contextSelector.setBorder(BorderFactory.createTitledBorder(null, SnpResEditFrame.getMessage(bundleKey("")), 0, 0, null, null));
            this.contextSelector.add(getFirstRadioButton(), null);
            this.contextSelector.add(getSecondRadioButton(), null);
            this.contextSelector.addListener(new ActionConfirmListener(this));
        }
        return this.contextSelector;
    }
}
