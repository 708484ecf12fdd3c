package com.torrorix.graphical.frame.listeners;
import com.torrorix.core.ExecutionException2;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpCol;
import com.torrorix.dwg.dbobj.SnpConnect;
import com.torrorix.dwg.dbobj.SnpContext;
import com.torrorix.dwg.dbobj.SnpLschema;
import com.torrorix.dwg.dbobj.SnpModel;
import com.torrorix.dwg.dbobj.SnpPschema;
import com.torrorix.dwg.dbobj.SnpSubModel;
import com.torrorix.dwg.dbobj.SnpTable;
import com.torrorix.dwg.dbobj.SnpTechno;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpContext;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpTechno;
import com.torrorix.dwg.reverse.ReverseNode;
import com.torrorix.graphical.component.LimitedTextField;
import com.torrorix.graphical.component.ListComboBox;
import com.torrorix.graphical.component.ListComboBox2;
import com.torrorix.graphical.component.ValueField;
import com.torrorix.graphical.component.jtable.DwgTableModel;
import com.torrorix.graphical.contextlist.TableWsNamePanel;
import com.torrorix.graphical.frame.DwgObjectTableFrame;
import com.torrorix.graphical.frame.VariableScriptGenerator;
import com.torrorix.graphical.gbo.DwgGBObjectTable;
import com.torrorix.graphical.dialog.DialogUtils;
import com.torrorix.language.SnpsLanguage;
import com.torrorix.res.SnpResEditFrame;
import com.torrorix.security.DefaultDwgSecurityManager;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsQuery;
import com.torrorix.tools.core.SnpsPrintfFormat;
import com.torrorix.tools.core.SnpsStringTools;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.io.File;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Iterator;
import java.util.Vector;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextPane;

public class ConnectionSettingsPanel extends DwgObjectTableFrame implements
        ActionListener, KeyListener, MouseListener {

    private JLabel headerText = null;

    private JLabel infoLabel = null;

    private JRadioButton networkRadio = null;

    private ValueField aliasField = null;

    private LimitedTextField delimEditor = null;

    private static final String defaultOptionName = SnpResEditFrame.getString(decodeString45(""));

    private String fileFormat2 = null;

    private boolean autoDetect = false;

    private static final String captionModelOption = 
        SnpResEditFrame.getString(decodeString45(""));

    private boolean aliasEdited = false;

    private boolean flagThree = false;

    private ListComboBox2 pathField = null;

    private JPanel contentPanel2 = null;

    private JTextPane infoPane = null;

    private String fileFormat;

    private TableWsNamePanel aliasText;

    static Class cachedClass1;

    private void initFields() throws Exception {
        final SnpTable snpTable = (SnpTable) getObject();
        final SnpSubModel snpSubModel = (SnpSubModel) snpTable.getLinkTableSubModel().getInstance();
        final SnpModel snpModel = (SnpModel) snpTable.getLinkTableModel().getInstance();
        final GeneratedSnpTechno draObject = SnpTechno.getSnpTechnoByTechIntName(snpModel.getTechIntName(),
                snpModel.getSecurityConnection(), snpModel.getSecurityConnection(), snpModel.getSecurityToken());
        autoDetect = SnpsStringTools.replaceNVL(draObject.getIndFileParam()).equals("");
        this.getHeaderLabel().setText(
                SnpResEditFrame.getString(decodeString45("")) + " " + snpModel.getModName() + decodeString45("") +
                        snpSubModel.getSmodName());

        final DbInt nbLine = snpTable.getITable();
        if (nbLine.isIsNull()) {
            this.getCheckButton().setEnabled(false);
            snpTable.setTableType(DwgGBObjectTable.DEFAULT_TABLE_TYPE.getValue());
        }

        if (SnpsStringTools.replaceNVL(draObject.getIndFileParam()).equals("")) {
            this.toggleTab(false);
            this.getRefreshButton().setEnabled(true);
            if (AppConfig.verbose) {
                this.toggleTab(true);
                this.getRefreshButton().setEnabled(false);
            }
        } else {
            this.toggleTab(true);
            this.getRefreshButton().setEnabled(false);
        }
        if (!SnpsStringTools.replaceNVL(draObject.getExeChanel()).equals("") ||
                draObject.getIndFileParam().equals("")) {
            this.getSourcePanel().setVisible(false);
        } else {
            final DbInt initialValue = snpTable.getRCount();
            this.getNameField2().setText(String.valueOf(initialValue));
            if (AppConfig.verbose) {
                this.getSourcePanel().setVisible(false);
            }
        }

        if (snpTable.getTableAlias() == null) {
            aliasEdited = false;
            if (AppConfig.verbose) {
                aliasEdited = true;
            }
        } else {
            aliasEdited = true;
        }
        if (snpTable.getResName() == null) {
            flagThree = false;
            if (AppConfig.verbose) {
                flagThree = true;
            }
        } else {
            flagThree = true;
        }

        this.updateEnabledState();
    }

    protected void setDefaultTitle() {
        StringBuffer title = new StringBuffer();
        try {
            title.append(SnpResEditFrame.getString(decodeString45("")) + " ");
            final SnpTable snpTable = (SnpTable) this.getObject();
            if (snpTable.getTableName() != null) {
                title.append(snpTable.getTableName());
                if (AppConfig.verbose) {
                    title.append(SnpResEditFrame.getString(decodeString45("")));
                }
            } else {
                title.append(SnpResEditFrame.getString(decodeString45("")));
            }
            this.setTitle(title.toString());
        } catch (final Exception e) {
        }
    }

    public void copyToAliasField(final KeyEvent event) {
        this.getRadioTwo().setSelected(true);
        this.getRowSepAltField().setText(
                SnpsStringTools.strToHexStr(this.getFileSepRowText()
                        .getText()));
    }

    public void copyToResNameField(final KeyEvent event) {
        this.getRadioThree().setSelected(true);
        this.getRowSepField().setText(
                SnpsStringTools.strToHexStr(this.getFileSepFieldText()
                        .getText()));
    }

    /**
     * Marks the alias as edited by the user.
     */
    public void markAliasEdited() {
        aliasEdited = true;
    }

    public void onAliasInput() {
    }

    /**
     * Fills the alias and the resource name from the table name, unless the
     * user has edited them.
     */
    public void updateAliasFromName() {
        String tableName = this.getFileNameField().getText();
        String aliasValue = "";
        int len = 3;
        tableName = SnpsStringTools.replaceNVL(tableName);
        if (tableName.length() == 0) {
            return;
        }
        if (!aliasEdited) {
            this.getSepFieldValueField().setText("");
            if (tableName.length() > len) {
                aliasValue = tableName.substring(0, len);
                if (AppConfig.verbose) {
                    aliasValue = tableName;
                }
            } else {
                aliasValue = tableName;
            }
            this.getSepFieldValueField().setText(aliasValue.toUpperCase());
        }
        if (!flagThree) {
            this.getPathField().setText("");
            this.getPathField().setText(tableName);
        }
        aliasText.fillDefaultNames(this.getFileNameField().getText());
    }

    public void onResNameInput() {
    }

    /**
     * Marks the resource name as edited by the user.
     */
    public void markResNameEdited() {
        flagThree = true;
    }

    public void decodeResNameField(final KeyEvent event) {
        this.getRadioThree().setSelected(true);
        final String string = this.getRowSepField().getText();
        this.getFileSepFieldText().setText(
                SnpsStringTools.replaceNVL(SnpsStringTools.hexStrToStr(string)));
    }

    public void decodeAliasField(final KeyEvent event) {
        this.getRadioTwo().setSelected(true);
        final String string = this.getRowSepAltField().getText();
        this.getFileSepRowText().setText(
                SnpsStringTools.replaceNVL(SnpsStringTools.hexStrToStr(string)));
    }

    public String getSchemaDirectory() throws Exception {
        String pathRaw = "";
        try {
            try {
                GeneratedSnpContext context = null;
                final SnpTable snpTable = (SnpTable) getObject();

                context = ((DefaultDwgSecurityManager) snpTable.getSecurityToken()).getCurrentContext();

                final SnpModel snpModel = (SnpModel) snpTable.getLinkTableModel().getInstance();
                final SnpPschema snpPschema = SnpPschema.getSnpPSchemaCont(snpModel
                                                                                       .getLschemaName(),
                        snpModel.getRevContext(), snpModel.getSecurityConnection(),
                        snpModel.getSecurityConnection(), snpModel.getSecurityToken());
                pathRaw = snpPschema.getSchemaName();

                // Resolve variables if possible.
                if (context != null && snpModel != null && pathRaw != null) {
                    pathRaw = VariableScriptGenerator.replaceVariables(pathRaw,
                            snpModel, null, context.getContextCode());
                }
            } catch (final Exception exception) {
                reportError(exception);
            }
        } catch (final Exception localActionException) {
            this.handleError9(localActionException);
        }
        String lowPathname = "";
        if (pathRaw != null) {
            lowPathname = pathRaw.toLowerCase();
            if (AppConfig.verbose) {
                pathRaw = "";
            }
        } else {
            pathRaw = "";
        }
        if (lowPathname.startsWith(decodeString45("")) ||
                lowPathname.startsWith(decodeString45("")) ||
                lowPathname.startsWith(decodeString45(""))) {
            DialogUtils.showWarning(this,
                    new SnpsPrintfFormat(
                                                 SnpResEditFrame.getString(decodeString45("")))
                            .sprintf(pathRaw));
            return null;
        }
        final File dir = new File(pathRaw);
        if (!dir.isDirectory()) {
            DialogUtils.showWarning(this,
                    new SnpsPrintfFormat(
                                                 SnpResEditFrame.getString(decodeString45("")))
                            .sprintf(pathRaw));
            return null;
        }
        return dir.getCanonicalPath();
    }

    /**
     * Propagates a changed alias to the aliased columns, then saves the table.
     */
    public void commitEditors() throws Exception {
        try {
            final SnpTable snpTable = (SnpTable) getObject();
            snpTable.setIndChange("");
            if (!snpTable.getITable().isIsNull() &&
                    (!getSepFieldValueField().getText().equals(fileFormat2))) {
                final SnpModel snpModelTmp = (SnpModel) snpTable.getLinkTableModel().getInstance();
                final SnpLschema snpLschemaTmp = SnpLschema
                        .getLschemaByName(snpModelTmp.getLschemaName(),
                                snpTable.getSecurityConnection(),
                                snpTable.getSecurityConnection(),
                                snpTable.getSecurityToken());
                final SnpTechno snpTechnoTmp = (SnpTechno) snpLschemaTmp
                        .getLinkLschemaTechno()
                        .getInstance();
                final SnpsLanguage snLanguageTmp = snpTechnoTmp.getDefaultLanguage();
                final Vector vCols = snpTable.getAllAliasedColumns(fileFormat2, snLanguageTmp);
                snpTable.updateAlias(fileFormat2, this.getSepFieldValueField()
                        .getText(), vCols, snLanguageTmp);
                fileFormat2 = this.getSepFieldValueField().getText();
            }
            if (this.getFileNameField().isMandatory()) {
                snpTable.updateTableNameSpecificAction();
            }
            this.saveObject();
            this.loadFileSepSettings();
        } catch (final Exception localActionException) {
            rollbackChanges();
            if (localActionException instanceof ExecutionException2) {
                if (SnpsStringTools.replaceNVL(
                        localActionException.getMessage()).equals(
                        DwgObject.MSG_ERROR_GENERIC)) {
                    cancelChanges();
                    if (!AppConfig.verbose) {
                        return;
                    }
                }
                throw localActionException;
            }
            throw localActionException;
        }
    }

    /**
     * Gives new columns an id, saves the table, then saves its columns and
     * reloads the grid.
     */
    public void saveObject() throws Exception {
        try {
            final Iterator iCols = ((DwgTableModel) this.getGridTable().getModel()).getRowObjects().iterator();
            while (iCols.hasNext()) {
                SnpCol column = (SnpCol) iCols.next();
                if (column.getICol().isIsNull()) {
                    if (AppConfig.verbose) {
                        continue;
                    }
                    column.setICol(column.getNextId());
                }
            }
            super.saveObject();
            SnpTable snpTable = (SnpTable) getObject();
            if (!AppConfig.verbose) {
                ((DwgTableModel) this.getGridTable().getModel()).saveChanges(snpTable);
                saveTableLinks();
                refreshFrame();
                ((DwgTableModel) this.getGridTable().getModel()).clearDeletedObjects();
                refreshTableModel();
            }
        } catch (final Exception e) {
            ((DwgTableModel) this.getGridTable().getModel()).restoreSavedStates();
            try {
                rollbackChanges();
            } catch (final SQLException suppressed) {
                // the original exception is the one rethrown
            }
            throw e;
        }
    }

    private ListComboBox2 createComponentPicker() {
        if (this.pathField == null) {
            this.pathField = new ListComboBox2();
            this.pathField.setPreferredSize(new Dimension(169, 18));
            this.pathField.setMinimumSize(new Dimension(169, 18));
            this.pathField.setLabel(decodeString45(""));
            ListComboBox comboBox = this.pathField;
            Class idClass = ConnectionSettingsPanel.cachedClass1;
            if (idClass == null) {
                try {
                    idClass = Class.forName(decodeString45(""));
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                ConnectionSettingsPanel.cachedClass1 = idClass;
            }
            comboBox.setIdProperty(idClass.getName());
            this.pathField.setName2(SnpResEditFrame.getString(decodeString45("")));
            this.pathField.setLabelProperty(decodeString45(""));
            this.pathField.setCaptionProperty(decodeString45(""));
            this.pathField.setValue2(this.getObject());
            this.pathField.setNullItemShown(true);
        }
        return this.pathField;
    }

    private JPanel createContentPanel() {
        if (contentPanel2 == null) {
            GridBagConstraints constraints = new GridBagConstraints();
            contentPanel2 = new JPanel();
            contentPanel2.setLayout(new GridBagLayout());
            constraints.gridx = 0;
            constraints.gridy = 0;
            constraints.weightx = 1.0;
            constraints.weighty = 1.0;
            constraints.fill = GridBagConstraints.BOTH;
            constraints.insets = new Insets(8, 2, 0, 2);
            contentPanel2.add(this.getInfoPane(), constraints);
        }
        return contentPanel2;
    }

    /**
     * Fills the info pane with the journalization and data state of the table.
     */
    private void updateStatusText() {
        boolean isIndJrnEmpty = false;
        boolean isIndJrnMethodEmpty = false;
        boolean isTableJournalized = false;
        boolean tableHasData = false;
        boolean isKjmTreatmentSet = false;
        SnpsQuery query = null;
        ResultSet rs = null;
        DwgConnectConnection connect = null;
        try {
            SnpTable snpTable = (SnpTable) this.getObject();
            SnpModel snpModel = (SnpModel) snpTable.getLinkTableModel().getInstance();
            fileFormat = snpModel.getModName();
            if (snpModel.getITrtKjm() != null && !snpModel.getITrtKjm().isIsNull()) {
                isKjmTreatmentSet = true;
            }

            if (snpTable.getIndJrn() != null && snpTable.getIndJrn().equals("")) {
                isIndJrnEmpty = true;
            }
            if (snpModel.getIndJrnMethod() != null && snpModel.getIndJrnMethod().equals("")) {
                isIndJrnMethodEmpty = true;
            }
            if (DwgGBObjectTable.getJournalizationTableLst().get(new ReverseNode(snpModel.getIMod(),
                    snpTable.getTableName(), snpTable.getTableType())) != null) {
                isTableJournalized = true;
            }

            String physicalName;
            String fullyQualifiedTable;

            GeneratedSnpContext snpContext = SnpContext.getDefaultContext(snpTable.getRepositoryConnection(), snpTable.getSecurityConnection(),
                    snpTable.getSecurityToken());
            physicalName = SnpLschema.getLocalWorkObjectNameDefaultPSchema(snpTable.getLschemaName(),
                    decodeString45(""),
                    snpContext.getContextCode(), snpTable.getSecurityConnection(),
                    snpTable.getSecurityToken());
            fullyQualifiedTable = SnpLschema.getLocalObjectName(snpTable.getLschemaName(),
                    snpTable.getResName(), snpContext.getContextCode(),
                    snpTable.getSecurityConnection(),
                    snpTable.getSecurityToken());

            query = new SnpsQuery();
            SnpConnect iSnpConnect = SnpConnect.getSnpConnect(snpTable.getLschemaName(),
                    snpContext.getContextCode(), snpTable.getRepositoryConnection(),
                    snpTable.getSecurityConnection(), snpTable.getSecurityToken());
            connect = new DwgConnectConnection(iSnpConnect, null);
            connect.getConnectConnection().connect();
            query.setDbConnection(connect.getConnectConnection());

            String sql = decodeString45("") + physicalName + decodeString45("");
            query.setSqlTxt(sql);
            query.addParam(fullyQualifiedTable, Types.VARCHAR, decodeString45(""));
            try {
                rs = query.executeQuery();
                if (rs.next()) {
                    if (rs.getInt(1) >= 1) {
                        tableHasData = true;
                    }
                }
            } catch (Exception e) {
                // a failed count leaves the data flag unset
            }

            String message = buildMessage(isIndJrnMethodEmpty, isIndJrnEmpty, isTableJournalized,
                    tableHasData, isKjmTreatmentSet);
            this.getInfoPane().setText(message);
        } catch (Exception e) {
            String message = buildMessage(isIndJrnMethodEmpty, isIndJrnEmpty, isTableJournalized,
                    tableHasData, isKjmTreatmentSet);
            this.getInfoPane().setText(message);
        } finally {
            try {
                if (rs != null) {
                    rs.close();
                }
                if (query != null) {
                    try {
                        query.close();
                    } catch (Exception e) {
                    }
                }
                if (connect != null) {
                    connect.getConnectConnection().disconnect();
                }
            } catch (Exception e) {
                this.reportError(e);
            }
        }
    }
}
