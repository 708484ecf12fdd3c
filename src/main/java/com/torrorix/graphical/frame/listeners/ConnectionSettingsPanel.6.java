package com.torrorix.graphical.frame.listeners;
import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsObject;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.SnpCol;
import com.torrorix.dwg.dbobj.SnpTable;
import com.torrorix.graphical.frame.DwgObjectTableFrame;
import com.torrorix.graphical.gbo.DwgBasicGBObject;
import com.torrorix.graphical.gbo.DwgGBObjectCol;
import com.torrorix.graphical.gbo.DwgGBObjectColData;
import com.torrorix.graphical.contextlist.TableWsNamePanel;
import com.torrorix.res.SnpResEditFrame;
import com.torrorix.sql.DbInt;
import com.torrorix.tools.core.SnpsStringTools;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextPane;

public class ConnectionSettingsPanel extends DwgObjectTableFrame
    implements ActionListener, KeyListener, MouseListener {
    private JPanel mainPanel9;
    private JPanel optionsPanel;
    private JPanel bottomPanel;
    private JPanel filePanel;
    private JLabel commentLabel;
    private JPanel buttonPanel2;
    private JRadioButton fixedWidthRadio;
    private JRadioButton delimitedRadio;
    private JRadioButton autoPositionRadio;
    private JRadioButton manualPositionRadio;
    private JRadioButton forceRadio;
    private com.torrorix.graphical.component.ValueField aliasField;
    private com.torrorix.graphical.component.ValueField nameField3;
    private ButtonGroup modeGroup;
    private ButtonGroup typeGroup;
    private JRadioButton customSepRadio;
    private JRadioButton customRadio;
    private JRadioButton alphaRadio;
    private JRadioButton manualRadio;
    private JRadioButton binaryRadio;
    private JRadioButton columnRadio;
    private JRadioButton descRadio;
    private JRadioButton option4Radio;
    private JButton fourthButton;
    private String defaultFileSep;
    private static final String[] actionLabels = new String[] { SnpResEditFrame.getString(decodeString45("")), SnpResEditFrame.getString(decodeString45("")) };
    private boolean autoDetect;
    private static final String copyCommand = SnpResEditFrame.getString(decodeString45(""));
    private static final String deleteCommand = SnpResEditFrame.getString(decodeString45(""));
    private JButton browseButton2;
    private boolean aliasEdited;
    private JPanel extraPanel;

    private JTextPane infoPane;
    private String fileFormat;
    private boolean dirty2;
    private TableWsNamePanel aliasText;
    static Class cachedClass;
    static Class cachedClassB;

    public void deleteSelectedRows(final ActionEvent actionEvent) throws Exception {
        final int[] selectedRows = this.getGridTable().getSelectedRows();
        ((com.torrorix.graphical.component.jtable.EditableTableModel) this.getGridTable().getModel()).removeRows(selectedRows);
    }

    public void resetFirstEntry() {
        this.getRowSepAltField().setText(decodeString45(""));
        this.getFileSepRowText().setText("");
        this.getFileSepRowText().setEditable2(true);
    }

    public void clearFirstEntry() {
        this.getFileSepRowText().setEditable2(false);
        this.getRowSepAltField().setText("");
    }

    public void clearSecondEntry() {
        this.getFileSepFieldText().setEditable2(false);
        this.getRowSepField().setText("");
    }

    public void resetSecondEntry() {
        this.getRowSepField().setText(decodeString45(""));
        this.getFileSepFieldText().setText("");
        this.getFileSepFieldText().setEditable2(true);
    }

    public void resetThirdEntry() {
        this.getRowSepField().setText(decodeString45(""));
        this.getFileSepFieldText().setText("");
        this.getFileSepFieldText().setEditable2(true);
    }

    public void resetFourthEntry() {
        this.getRowSepAltField().setText(decodeString45(""));
        this.getFileSepRowText().setText("");
        this.getFileSepRowText().setEditable2(true);
    }

    public void keyPressed(final KeyEvent keyEvent) {
        if ((keyEvent.getKeyCode() == 40 || keyEvent.getKeyCode() == 10)
                && this.getGridTable().getSelectedRow() + 1 == this.getGridTable().getRowCount()) {
            try {
                this.addRow(null);
            }
            catch (Exception exception) {
                this.reportError(exception);
            }
        }
    }

    public void keyReleased(final KeyEvent keyEvent) {
    }

    public void keyTyped(final KeyEvent keyEvent) {
    }

    public static void main(final String[] array) {
        try {
            final JFrame frame = new JFrame();
            final ConnectionSettingsPanel contentPane = new ConnectionSettingsPanel();
            frame.setContentPane(contentPane);
            frame.setSize(contentPane.getSize());
            frame.addWindowListener(new ExitOnCloseListener21());
            frame.setVisible(true);
        }
        catch (Throwable t) {
            System.err.println(decodeString45(""));
            t.printStackTrace(System.out);
        }
    }

    public void copyRowValue(final int n) {
        final String s = (String) this.getGridTable().getModel().getValueAt(n, 3);
        this.getGridTable().getModel().setValueAt(s, n, 4);
    }

    public void mouseClicked(final MouseEvent mouseEvent) {
    }

    public void mouseEntered(final MouseEvent mouseEvent) {
    }

    public void mouseExited(final MouseEvent mouseEvent) {
    }

    public void mousePressed(final MouseEvent mouseEvent) {
        if (mouseEvent.isPopupTrigger() && this.getGridTable().getSelectedRow() != -1) {
            this.showPopupMenu(mouseEvent, this.getGridTable().getSelectedRow());
        }
    }

    public void mouseReleased(final MouseEvent mouseEvent) {
        if (mouseEvent.isPopupTrigger() && this.getGridTable().getSelectedRow() != -1) {
            this.showPopupMenu(mouseEvent, this.getGridTable().getSelectedRow());
        }
    }

    private void openColumnFrame(final int n) {
        this.setCursor(Cursor.getPredefinedCursor(3));
        try {
            final SnpTable snpTable = (SnpTable) this.getObject();
            snpTable.getLinkTableCol().setInstanceRetrieve(true);
            final SnpCol snpCol = (SnpCol) snpTable.getLinkTableCol().getInstanceLst().elementAt(n);
            final DwgBasicGBObject dwgGBObject = DwgGBObjectColData.getDwgGBObject(null, snpTable.getSecurityToken(), snpTable.getRepositoryConnection(), snpTable.getSecurityConnection());
            dwgGBObject.setMainObject(snpCol);
            ((com.torrorix.graphical.frame.FrameDesktopPane) this.getDesktopPane()).openEditFrame(Class.forName(dwgGBObject.getSnpsEditFrameName()), dwgGBObject.getMainObject(), new ImageIcon(this.getClass().getResource(decodeString45(""))), this.isEnabled2(), null);
        }
        catch (Exception ex) {}
        this.setCursor(Cursor.getPredefinedCursor(0));
    }

    private void confirmOpenColumn(final int n) {
        if (this.isApplyEnabled()) {
            if (JOptionPane.showConfirmDialog(this, SnpResEditFrame.getString(decodeString45("")), SnpResEditFrame.getString(decodeString45("")), 0, 3) == 0) {
                this.confirmClose();
                this.openColumnFrame(n);
            }
            return;
        }
        this.openColumnFrame(n);
    }

    private void confirmOpenObject(final int n) {
        if (this.isApplyEnabled()) {
            if (JOptionPane.showConfirmDialog(this, SnpResEditFrame.getString(decodeString45("")), SnpResEditFrame.getString(decodeString45("")), 0, 3) == 0) {
                this.confirmClose();
                this.openObjectFrame(n);
            }
            return;
        }
        this.openObjectFrame(n);
    }

    private void openObjectFrame(final int n) {
        this.setCursor(Cursor.getPredefinedCursor(3));
        try {
            final SnpTable snpTable = (SnpTable) this.getObject();
            snpTable.getLinkTableCol().setInstanceRetrieve(true);
            final SnpCol snpCol = (SnpCol) snpTable.getLinkTableCol().getInstanceLst().elementAt(n);
            final DwgBasicGBObject dwgGBObject = DwgGBObjectCol.getDwgGBObject(null, snpCol.getSecurityToken(), snpCol.getRepositoryConnection(), snpCol.getSecurityConnection());
            dwgGBObject.setMainObject(snpCol);
            ((ColumnEditFrame) ((com.torrorix.graphical.frame.FrameDesktopPane) this.getDesktopPane()).openEditFrame(Class.forName(dwgGBObject.getSnpsEditFrameName()), dwgGBObject.getMainObject(), new ImageIcon(this.getClass().getResource(decodeString45(""))), this.isEnabled2(), null)).setParentFrame(this);
        }
        catch (Exception exception) {
            this.reportError(exception);
        }
        this.setCursor(Cursor.getPredefinedCursor(0));
    }

    public void refreshOnShow(final ComponentEvent componentEvent) {
        try {
            this.getParentSplitFrame().setCursor(Cursor.getPredefinedCursor(3));
            this.loadTableData();
        }
        catch (Exception ex) {
            final com.torrorix.graphical.component.DynamicTableModel model = new com.torrorix.graphical.component.DynamicTableModel(new Vector(), this.buildColumnVector());
            this.getPreviewTable().setModel(model);
        }
        finally {
            this.getParentSplitFrame().setCursor(Cursor.getDefaultCursor());
        }
    }

    @Override
    protected void rebuild() {
        super.rebuild();
        this.initialize6();
    }

    public int findInsertRow(final int n) {
        final com.torrorix.graphical.component.DynamicTableModel dynamicTableModel = (com.torrorix.graphical.component.DynamicTableModel) this.getGridTable().getModel();
        int i = 0;
        while (i < this.getGridTable().getRowCount()) {
            // the position column holds either a String or a DbInt
            if (dynamicTableModel.getValueAt(i, 3) instanceof String) {
                if (n < Integer.parseInt((String) dynamicTableModel.getValueAt(i, 3))) {
                    return i;
                }
            }
            else if (n < (int) ((DbInt) dynamicTableModel.getValueAt(i, 3)).getLongValue()) {
                return i;
            }
            ++i;
        }
        return i;
    }

    private void updateEnabledStates() {
        this.getNameField().setEditable2(this.isEnabled2());
        this.getValueField().setEditable2(this.isEnabled2());
        this.getDescriptionArea().setEditable2(this.isEnabled2());
        this.getSepFieldValueField().setEditable2(this.isEnabled2());
        this.getSmallWidthField().setEditable2(this.isEnabled2());
        this.getRowSepField().setEditable2(this.isEnabled2());
        this.getFileSepLengthField().setEditable2(this.isEnabled2());
        this.getSecondarySepField().setEditable2(this.isEnabled2());
        this.getFileNameField().setEditable2(this.isEnabled2());
        this.getPathField().setEditable2(this.isEnabled2());
        this.getRowSepAltField().setEditable2(this.isEnabled2());
        this.getFileSepRowText().setEditable2(true);
        this.getFileSepFieldText().setEditable2(true);
        this.getBrowseButton().setEnabled(!this.isEnabled2());
        this.getCheckButton().setEnabled(!this.isEnabled2());
        this.getOkButton2().setEnabled(!this.isEnabled2());
        this.getRadioSeven().setEnabled(!this.isEnabled2());
        this.getRadioEight().setEnabled(!this.isEnabled2());
        this.getRadioOne().setEnabled(!this.isEnabled2());
        this.getRadioTwo().setEnabled(!this.isEnabled2());
        this.getRadioThree().setEnabled(!this.isEnabled2());
        this.getRadioFour().setEnabled(!this.isEnabled2());
        this.getRadioFive().setEnabled(!this.isEnabled2());
        this.getRadioSix().setEnabled(!this.isEnabled2());
        this.getApplyButton2().setEnabled(!this.isEnabled2() && this.isActionAllowed(decodeString45("")));
    }

    private void setMainPanel(final JPanel mainPanel9) {
        if (this.mainPanel9 != mainPanel9) {
            try {
                this.mainPanel9 = mainPanel9;
            }
            catch (Throwable t) {
                this.handleError9(t);
            }
        }
    }

    private void setExtraPanel(final JPanel extraPanel) {
        if (this.extraPanel != extraPanel) {
            try {
                this.extraPanel = extraPanel;
                this.addTabPanelA(this.extraPanel);
            }
            catch (Throwable t) {
                this.handleError9(t);
            }
        }
    }

    private void setFilePanel(final JPanel filePanel) {
        if (this.filePanel != filePanel) {
            try {
                this.filePanel = filePanel;
                this.addTabPanelC(this.filePanel);
            }
            catch (Throwable t) {
                this.handleError9(t);
            }
        }
    }

    private void setTopPanel(final JPanel optionsPanel) {
        if (this.optionsPanel != optionsPanel) {
            try {
                this.optionsPanel = optionsPanel;
                this.addTabPanelB(this.optionsPanel);
            }
            catch (Throwable t) {
                this.handleError9(t);
            }
        }
    }

    public void setReadOnly2(final boolean dirty2) {
        this.dirty2 = dirty2;
        this.updateButtonStates();
    }

    public boolean isReadOnly() {
        return this.dirty2;
    }

    private void updateButtonStates() {
        final com.torrorix.security.PrivilegeChecker securityConnection = new com.torrorix.security.PrivilegeChecker(((DwgObject) this.getObject()).getSecurityToken());
        final com.torrorix.graphical.component.jtable.AutoSizeTable gridTable = this.getGridTable();
        // the privilege class is only resolved when the frame is editable, then cached
        boolean tableEnabled = false;
        if (!this.isReadOnly() && !this.isEnabled2()) {
            final String decodeString45 = decodeString45("");
            Class forName = ConnectionSettingsPanel.cachedClassB;
            if (forName == null) {
                try {
                    forName = Class.forName(decodeString45(""));
                }
                catch (ClassNotFoundException ex) {
                    throw new NoClassDefFoundError(ex.getMessage());
                }
                ConnectionSettingsPanel.cachedClassB = forName;
            }
            tableEnabled = securityConnection.hasPrivilege(decodeString45, forName);
        }
        gridTable.setEnabled(tableEnabled);
        final AbstractButton editButton = this.getEditButton();
        boolean editEnabled = false;
        if (!this.isReadOnly() && !this.isEnabled2()) {
            final String decodeString46 = decodeString45("");
            Class forName2 = ConnectionSettingsPanel.cachedClassB;
            if (forName2 == null) {
                try {
                    forName2 = Class.forName(decodeString45(""));
                }
                catch (ClassNotFoundException ex2) {
                    throw new NoClassDefFoundError(ex2.getMessage());
                }
                ConnectionSettingsPanel.cachedClassB = forName2;
            }
            editEnabled = securityConnection.hasPrivilege(decodeString46, forName2);
        }
        editButton.setEnabled(editEnabled);
        final AbstractButton upButton = this.getUpButton();
        boolean upEnabled = false;
        if (!this.isReadOnly() && !this.isEnabled2()) {
            final String decodeString47 = decodeString45("");
            Class forName3 = ConnectionSettingsPanel.cachedClassB;
            if (forName3 == null) {
                try {
                    forName3 = Class.forName(decodeString45(""));
                }
                catch (ClassNotFoundException ex3) {
                    throw new NoClassDefFoundError(ex3.getMessage());
                }
                ConnectionSettingsPanel.cachedClassB = forName3;
            }
            upEnabled = securityConnection.hasPrivilege(decodeString47, forName3);
        }
        upButton.setEnabled(upEnabled);
        this.getSelectNoneButton().setEnabled(!this.isReadOnly() && !this.isEnabled2());
        final boolean b = this.autoDetect && this.defaultFileSep.equals("");
        boolean b2 = false;
        try {
            b2 = SnpsStringTools.replaceNVL(this.getTable().getIndFilePosAuto()).equals("");
        }
        catch (SecurityAccessException ex4) {
            throw new RuntimeException(ex4);
        }
        boolean b3 = false;
        if (!this.isReadOnly() && !this.isEnabled2() && (!b || b2)) {
            final String decodeString48 = decodeString45("");
            Class forName4 = ConnectionSettingsPanel.cachedClassB;
            if (forName4 == null) {
                try {
                    forName4 = Class.forName(decodeString45(""));
                }
                catch (ClassNotFoundException ex5) {
                    throw new NoClassDefFoundError(ex5.getMessage());
                }
                ConnectionSettingsPanel.cachedClassB = forName4;
            }
            b3 = securityConnection.hasPrivilege(decodeString48, forName4);
        }
        this.getDownButton().setEnabled(b3);
        this.getRemoveButton().setEnabled(b3);
        this.getSelectAllButton().setEnabled(!this.isReadOnly() && !this.isEnabled2() && b);
        this.getActionButton().setVisible(b);
    }

    private void setBottomPanel(final JPanel bottomPanel) {
        if (this.bottomPanel != bottomPanel) {
            try {
                this.bottomPanel = bottomPanel;
                this.addPanelToHost(this.bottomPanel);
            }
            catch (Throwable t) {
                this.handleError9(t);
            }
        }
    }

    private void setDescRadio(final JRadioButton descRadio) {
        if (this.descRadio != descRadio) {
            try {
                this.descRadio = descRadio;
                this.addRadioToGroupA1(this.descRadio);
            }
            catch (Throwable t) {
                this.handleError9(t);
            }
        }
    }

    private void setOption4Radio(final JRadioButton option4Radio) {
        if (this.option4Radio != option4Radio) {
            try {
                this.option4Radio = option4Radio;
                this.addRadioToGroupB1(this.option4Radio);
            }
            catch (Throwable t) {
                this.handleError9(t);
            }
        }
    }

    private void setCustomSepRadio(final JRadioButton customSepRadio) {
        if (this.customSepRadio != customSepRadio) {
            try {
                this.customSepRadio = customSepRadio;
                this.addRadioToGroupA2(this.customSepRadio);
            }
            catch (Throwable t) {
                this.handleError9(t);
            }
        }
    }

    private void setCustomRadio(final JRadioButton customRadio) {
        if (this.customRadio != customRadio) {
            try {
                this.customRadio = customRadio;
                this.addRadioToGroupA4(this.customRadio);
            }
            catch (Throwable t) {
                this.handleError9(t);
            }
        }
    }

    private void setManualRadio(final JRadioButton manualRadio) {
        if (this.manualRadio != manualRadio) {
            try {
                this.manualRadio = manualRadio;
                this.addRadioToGroupB4(this.manualRadio);
            }
            catch (Throwable t) {
                this.handleError9(t);
            }
        }
    }

    private void setBinaryRadio(final JRadioButton binaryRadio) {
        if (this.binaryRadio != binaryRadio) {
            try {
                this.binaryRadio = binaryRadio;
                this.addRadioToGroupB3(this.binaryRadio);
            }
            catch (Throwable t) {
                this.handleError9(t);
            }
        }
    }

    private void setColumnRadio(final JRadioButton columnRadio) {
        if (this.columnRadio != columnRadio) {
            try {
                this.columnRadio = columnRadio;
                this.addRadioToGroupB2(this.columnRadio);
            }
            catch (Throwable t) {
                this.handleError9(t);
            }
        }
    }

    private void setAlphaRadio(final JRadioButton alphaRadio) {
        if (this.alphaRadio != alphaRadio) {
            try {
                this.alphaRadio = alphaRadio;
                this.addRadioToGroupA3(this.alphaRadio);
            }
            catch (Throwable t) {
                this.handleError9(t);
            }
        }
    }

    protected void syncFilePositions() {
        try {
            if (this.isLocked()) {
                this.refreshTableModel();
                final SnpTable snpTable = (SnpTable) this.getObject();
                if (snpTable.getFileFormat() != null && snpTable.getFileFormat().equals("")) {
                    snpTable.setFilePosFromPosAndBytes();
                }
                else if (snpTable.getFileFormat() != null && snpTable.getFileFormat().equals("")) {
                    snpTable.setPosFromFilePos();
                }
                this.updateEnabledState();
            }
        }
        catch (Exception exception) {
            this.reportError(exception);
        }
    }

    @Override
    protected void beforeLoad() throws Exception {
        if (SnpsObject.VerboseLevel >= 4) {
            SnpsObject.log(SnpResEditFrame.getString(decodeString45("")));
        }
        this.updateEnabledStates();
        this.getValueField().setItems(this.getGBObjectTable().getTableTypes());
        this.getNameField().setItems(this.getGBObjectTable().getFileFormat());
        this.initFields();
        if (SnpsObject.VerboseLevel >= 4) {
            SnpsObject.log(SnpResEditFrame.getString(decodeString45("")));
        }
    }
}
