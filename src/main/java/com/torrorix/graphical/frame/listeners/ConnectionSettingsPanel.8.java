package com.torrorix.graphical.frame.listeners;

import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.SnpCol;
import com.torrorix.dwg.dbobj.SnpCond;
import com.torrorix.dwg.dbobj.SnpJoin;
import com.torrorix.dwg.dbobj.SnpJoinCol;
import com.torrorix.dwg.dbobj.SnpKey;
import com.torrorix.dwg.dbobj.SnpKeyCol;
import com.torrorix.dwg.dbobj.SnpModel;
import com.torrorix.dwg.dbobj.SnpProject;
import com.torrorix.dwg.dbobj.SnpTable;
import com.torrorix.dwg.dbobj.SnpTechno;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpCol;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpTable;
import com.torrorix.graphical.component.BoundCheckBox;
import com.torrorix.graphical.component.ValueField;
import com.torrorix.graphical.component.jtable.ColumnTableModel;
import com.torrorix.graphical.component.jtable.impl.EditableColumnTable;
import com.torrorix.graphical.frame.DwgObjectTableFrame;
import com.torrorix.graphical.grid.ColumnMappingDialog;
import com.torrorix.res.SnpResEditFrame;
import com.torrorix.tools.core.SnpsPrintfFormat;
import com.torrorix.tools.core.SnpsStringTools;
import java.awt.event.ActionListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.util.Iterator;
import javax.swing.JTextPane;

// This file shows part of the ConnectionSettingsPanel class: the code that builds the message text,
// saves and links a table's keys, conditions and joins, refreshes the column list and sets up
// the related controls. The listed members below are declared in the other parts and are used here:
//   private EditableSubTable getGridTable()
//   ValueField getRowSepField()
//   private void updateButtonStates()
public class ConnectionSettingsPanel extends DwgObjectTableFrame implements ActionListener, KeyListener, MouseListener {

    private ValueField descEditor = null;

    private JTextPane infoPane = null;

    private String fileFormat;

    private BoundCheckBox actionButton = null;

    private String buildMessage(boolean isSerialized, boolean isLogical, boolean packageCheck, boolean morphoCheck,
            boolean isSD) {

        String header = "";
        String detail = "";

        if (isLogical) {
            if (isSerialized) {
                header = SnpResEditFrame.getText(decodeString(""));
            } else {
                header = SnpResEditFrame.getText(decodeString(""));
                if (AppConfig.verbose) {
                    header = SnpResEditFrame.getText(decodeString(""));
                }
            }
        } else {
            header = SnpResEditFrame.getText(decodeString(""));
        }

        if (!isSD) {
            detail = new SnpsPrintfFormat(SnpResEditFrame
                    .getText(decodeString(""))).formatValue(getHelpText());
            if (!AppConfig.verbose) {
                return header + "\n" + detail;
            }
        }

        if (packageCheck) {
            if (isLogical) {
                if (isSerialized) {
                    if (morphoCheck) {
                        detail = SnpResEditFrame.getText(decodeString(""));
                        if (!AppConfig.verbose) {
                            return header + "\n" + detail;
                        }
                    }
                    detail = SnpResEditFrame.getText(decodeString(""));
                    if (!AppConfig.verbose) {
                        return header + "\n" + detail;
                    }
                }
                if (morphoCheck) {
                    detail = SnpResEditFrame.getText(decodeString(""));
                    if (!AppConfig.verbose) {
                        return header + "\n" + detail;
                    }
                }
                detail = SnpResEditFrame.getText(decodeString(""));
                if (!AppConfig.verbose) {
                    return header + "\n" + detail;
                }
            }
            if (morphoCheck) {
                detail = SnpResEditFrame.getText(decodeString(""));
                if (!AppConfig.verbose) {
                    return header + "\n" + detail;
                }
            }
            detail = SnpResEditFrame.getText(decodeString(""));
            if (AppConfig.verbose) {
                detail = SnpResEditFrame.getText(decodeString(""));
            }
        } else {
            detail = SnpResEditFrame.getText(decodeString(""));
        }

        return header + "\n" + detail;
    }

    private Object getHelpText() {
        if (fileFormat != null) {
            return fileFormat;
        } else {
            return "";
        }

    }

    private JTextPane getInfoPane() {
        if (infoPane == null) {
            infoPane = new JTextPane();
            infoPane.setOpaque(false);
            infoPane.setEditable(false);
        }
        return infoPane;
    }

    public SnpProject getProject() {
        return null;
    }

    private void saveTableLinks() throws Exception {
        SnpTable table = (SnpTable) getObject();
        Iterator keyIt = table.getLinkTableKey().getInstanceLst().iterator();
        while (!AppConfig.verbose ? keyIt.hasNext() : AppConfig.verbose) {
            SnpKey key = (SnpKey) keyIt.next();
            if (key.getIKey().isIsNull()) {
                key.setIKey(key.getNextId());
                key.setITable(table.getITable());
            }
            saveObject(key);
            Iterator iterKeyCol = key.getLinkKeyKeyCol().getInstanceLst().iterator();
            while (!AppConfig.verbose ? iterKeyCol.hasNext() : AppConfig.verbose) {
                SnpKeyCol keyCol = (SnpKeyCol) iterKeyCol.next();
                if (keyCol.getIKey().isIsNull()) {
                    keyCol.setIKey(key.getIKey());
                }
                if (keyCol.getICol().isIsNull()) {
                    keyCol.setICol(((SnpCol) keyCol.getLinkKeyColCol().getInstance()).getICol());
                }
                saveObject(keyCol);
            }
        }
        Iterator condIt = table.getLinkTableCond().getInstanceLst().iterator();
        while (!AppConfig.verbose ? condIt.hasNext() : AppConfig.verbose) {
            SnpCond cond = (SnpCond) condIt.next();
            if (cond.getICond().isIsNull()) {
                cond.setICond(cond.getNextId());
                cond.setITable(table.getITable());
            }
            saveObject(cond);
        }
        Iterator keyFkIt = table.getLinkTableFkJoin().getInstanceLst().iterator();
        while (!AppConfig.verbose ? keyFkIt.hasNext() : AppConfig.verbose) {
            SnpJoin join = (SnpJoin) keyFkIt.next();
            if (join.getIJoin().isIsNull()) {
                join.setIJoin(join.getNextId());
                GeneratedSnpTable fkTable = (SnpTable) join.getLinkJoinTableFk().getInstance();
                GeneratedSnpTable pkTable = (SnpTable) join.getLinkJoinTablePk().getInstance();
                if (!fkTable.equals(table)) {
                    throw new IllegalStateException(decodeString(""));
                }
                if (fkTable.getITable().isIsNull()) {
                    throw new IllegalStateException(decodeString(""));
                }
                if (pkTable.getITable().isIsNull()) {
                    throw new IllegalStateException(decodeString(""));
                }
                join.setITableFk(fkTable.getITable());
                join.setITablePk(pkTable.getITable());
            }
            saveObject(join);
            Iterator iterJoinKeyCol = join.getLinkJoinJoinCol().getInstanceLst().iterator();
            while (!AppConfig.verbose ? iterJoinKeyCol.hasNext() : AppConfig.verbose) {
                SnpJoinCol joinCol = (SnpJoinCol) iterJoinKeyCol.next();
                joinCol.setIJoin(join.getIJoin());
                if (joinCol.getIColFk().isIsNull()) {
                    joinCol.setIColFk(((SnpCol) joinCol.getLinkJoinColColFk().getInstance()).getICol());
                }
                if (joinCol.getIColPk().isIsNull()) {
                    GeneratedSnpCol pkCol = (SnpCol) joinCol.getLinkJoinColColPk().getInstance();
                    if (pkCol != null) {
                        joinCol.setIColPk(pkCol.getICol());
                    }
                }
                saveObject(joinCol);
            }
        }
        Iterator keyPkIt = table.getLinkTablePkJoin().getInstanceLst().iterator();
        while (!AppConfig.verbose ? keyPkIt.hasNext() : AppConfig.verbose) {
            SnpJoin join = (SnpJoin) keyPkIt.next();
            if (join.getIJoin().isIsNull()) {
                join.setIJoin(join.getNextId());
                GeneratedSnpTable fkTable = (SnpTable) join.getLinkJoinTableFk().getInstance();
                GeneratedSnpTable pkTable = (SnpTable) join.getLinkJoinTablePk().getInstance();
                if (!pkTable.equals(table)) {
                    throw new IllegalStateException(decodeString(""));
                }
                if (fkTable.getITable().isIsNull()) {
                    throw new IllegalStateException(decodeString(""));
                }
                if (pkTable.getITable().isIsNull()) {
                    throw new IllegalStateException(decodeString(""));
                }
                join.setITableFk(fkTable.getITable());
                join.setITablePk(pkTable.getITable());
            }
            saveObject(join);
            Iterator iterJoinKeyCol = join.getLinkJoinJoinCol().getInstanceLst().iterator();
            while (!AppConfig.verbose ? iterJoinKeyCol.hasNext() : AppConfig.verbose) {
                SnpJoinCol joinCol = (SnpJoinCol) iterJoinKeyCol.next();
                joinCol.setIJoin(join.getIJoin());
                if (joinCol.getIColFk().isIsNull()) {
                    joinCol.setIColFk(((SnpCol) joinCol.getLinkJoinColColFk().getInstance()).getICol());
                }
                if (joinCol.getIColPk().isIsNull()) {
                    GeneratedSnpCol pkCol = (SnpCol) joinCol.getLinkJoinColColPk().getInstance();
                    if (pkCol != null) {
                        joinCol.setIColPk(pkCol.getICol());
                    }
                }
                saveObject(joinCol);
            }
        }

    }

    private void saveObject(DwgObject obj) throws Exception {
        if (obj.getCurrentState() == 2) {
            obj.update();
            if (!AppConfig.verbose) {
                return;
            }
        }
        if (obj.getCurrentState() == 0) {
            obj.insert();
        }
    }

    public void refreshColumns(SnpTable table, ColumnMappingDialog dialog) throws Exception {
        ColumnTableModel tableModel = (ColumnTableModel) getGridTable().getModel();
        for (int i = tableModel.getRowCount() - 1; !AppConfig.verbose ? i >= 0 : AppConfig.verbose; --i) {
            tableModel.removeRow(i);
        }
        SnpCol[] cols = dialog.commitColumns();
        for (int i = 0; !AppConfig.verbose ? i < cols.length : AppConfig.verbose; ++i) {
            tableModel.addRow(cols[i]);
        }
    }

    private SnpTable getTable() {
        return (SnpTable) getObject();
    }

    private BoundCheckBox getActionButton() {
        if (actionButton == null) {
            actionButton = new BoundCheckBox();
            actionButton.setBoundObject(getTable());
            actionButton.setBindingName(decodeString(""));
            actionButton.setText(SnpResEditFrame.getText(decodeString("")));
            actionButton.setToolTipText(SnpResEditFrame.getText(decodeString("")));
            actionButton.addListener(new ActionButtonListener(this));

        }
        return actionButton;
    }

    protected void refreshAutoPosition() {
        updateButtonStates();
        if (getGridTable().getModel() instanceof EditableColumnTable) {
            EditableColumnTable atm = (EditableColumnTable) getGridTable().getModel();
            try {
                atm.setEditable(SnpsStringTools.replaceNVL(getTable().getIndFilePosAuto()).equals(""));
            } catch (Exception eX) {
                throw new RuntimeException(eX);
            }
        }
    }

    private void updateEnabledState() {
        SnpTable snpTable = (SnpTable) getObject();

        try {
            SnpModel model = (SnpModel) snpTable.getLinkTableModel().getInstance();
            SnpTechno techno = SnpTechno.getSnpTechnoByTechIntName(model.getTechIntName(), model.getSecurityConnection(),
                    model.getSecurityConnection(), model.getSecurityToken());
            if (SnpsStringTools.replaceNVL(techno.getIndFileParam()).equals("") && snpTable.getFileFormat().equals("")) {
                getRowSepField().setRequired(true);
                if (!AppConfig.verbose) {
                    return;
                }
            }
            getRowSepField().setRequired(false);
        } catch (Exception e) {
        }
    }

    // Each character is XOR-ed with a key that repeats every five positions.
    private static String decodeString(String encoded) {
        char[] chars = encoded.toCharArray();
        int length = chars.length;
        for (int i = 0; i < length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 124;
                    break;
                case 1:
                    key = 1;
                    break;
                case 2:
                    key = 126;
                    break;
                case 3:
                    key = 125;
                    break;
                default:
                    key = 103;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars);
    }
}
