package com.torrorix.graphical.frame.listeners;

import com.torrorix.core.SchemaException;
import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpCol;
import com.torrorix.dwg.dbobj.SnpConnect;
import com.torrorix.dwg.dbobj.SnpModel;
import com.torrorix.dwg.dbobj.SnpTable;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpCol;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpConnect;
import com.torrorix.dwg.reverse.Reverse;
import com.torrorix.graphical.action2.EditFrameException;
import com.torrorix.graphical.component.BoundCheckBox;
import com.torrorix.graphical.component.BoundTextArea;
import com.torrorix.graphical.component.EditorTable;
import com.torrorix.graphical.component.ImagePanel;
import com.torrorix.graphical.component.LimitedTextField;
import com.torrorix.graphical.component.ListComboBox2;
import com.torrorix.graphical.component.jtable.impl.EditableSubTable;
import com.torrorix.graphical.dialog.ExecuteDialog;
import com.torrorix.graphical.dialog.ReversePhaseDialog;
import com.torrorix.graphical.editor.model.FrameModel;
import com.torrorix.graphical.frame.DwgObjectTableFrame;
import com.torrorix.jdbc.driver.StringValueChecks;
import com.torrorix.res.SnpResEditFrame;
import com.torrorix.tools.core.SnpsStringPair;
import com.torrorix.tools.core.SnpsStringTools;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.FileNotFoundException;
import java.util.Vector;
import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextPane;

// This file holds part of the class ConnectionSettingsPanel. It covers the constructors,
// validation of a dropped column, guarded event wrappers, the links between panels, radio
// buttons and button groups, the table models and the reverse-engineering actions. Members
// used here but declared in other parts of the class:
//   private ButtonGroup getModeGroup()
//   private ButtonGroup getTypeGroup()
//   JButton getSelectNoneButton()
//   private JPanel getMainPanel8()
//   private JPanel getMainPanel2()
//   private JRadioButton getRadioSeven()
//   private JRadioButton getRadioEight()
//   JRadioButton getRadioOne()
//   JRadioButton getRadioTwo()
//   JRadioButton getRadioThree()
//   JRadioButton getRadioFour()
//   JRadioButton getRadioFive()
//   JRadioButton getRadioSix()
//   private JTabbedPane getTabs()
//   private JPanel getInfoTab()
//   private EditableSubTable getGridTable()
//   private void handleError9(Throwable e)
//   private void initialize6()
//   public void addRow(ActionEvent event) throws Exception
//   public void moveRowDown(ActionEvent event)
//   public void moveRowUp(ActionEvent event)
//   public void chooseFile() throws Exception
//   public void confirmSave(ActionEvent event)
//   public void countRows()
//   public void confirmReset(ActionEvent event)
//   public void loadFileFormat()
//   public void deleteSelectedRows(ActionEvent event) throws Exception
//   public void resetFirstEntry()
//   public void clearFirstEntry()
//   public void clearSecondEntry()
//   public void resetSecondEntry()
//   public void resetThirdEntry()
//   public void resetFourthEntry()
//   private void confirmOpenColumn(int row)
//   private void confirmOpenObject(int row)
//   public void refreshOnShow(ComponentEvent event)
//   private void setMainPanel(JPanel panel)
//   private void setExtraPanel(JPanel panel)
//   private void setFilePanel(JPanel panel)
//   private void setTopPanel(JPanel panel)
//   private void updateButtonStates()
//   private void setBottomPanel(JPanel panel)
//   private void setLinkedRadioSeven(JRadioButton button)
//   private void setLinkedRadioEight(JRadioButton button)
//   private void setLinkedRadioOne(JRadioButton button)
//   private void setLinkedRadioTwo(JRadioButton button)
//   private void setLinkedRadioThree(JRadioButton button)
//   private void setLinkedRadioFour(JRadioButton button)
//   private void setLinkedRadioFive(JRadioButton button)
//   private void setLinkedRadioSix(JRadioButton button)
//   public void copyToAliasField(KeyEvent event)
//   public void copyToResNameField(KeyEvent event)
//   public void markAliasEdited()
//   public void updateAliasFromName()
//   public void markResNameEdited()
//   public void decodeResNameField(KeyEvent event)
//   public void decodeAliasField(KeyEvent event)
//   private SnpTable getTable()
//   private static String decodeString45(String s)
public class ConnectionSettingsPanel extends DwgObjectTableFrame
    implements ActionListener, KeyListener, MouseListener
{
    
	private DwgConnectConnection connection = null;
	private final String label = decodeString45("");

	private boolean refreshing = false;

	ReverseHelper helper = new ReverseHelper(this);

	private JPanel mainPanel = null;
	private JPanel topPanel = null;
	private JPanel firstPanel = null;
	private JTabbedPane tabs = null;
	private JPanel secondPanel = null;
	private JPanel thirdPanel = null;
	private JPanel bottomPanel = null;
	private JPanel fourthPanel = null;
	private JPanel fifthPanel = null;
	private JPanel sixthPanel = null;
	private JPanel filePanel = null;
	private JButton firstButton = null;
	private JPanel seventhPanel = null;

	private com.torrorix.graphical.component.ValueField nameEditor = null;

	
	private com.torrorix.graphical.component.ValueField fileNameField = null;	

	private LimitedTextField firstTextField = null;
	private LimitedTextField secondTextField = null;
	private LimitedTextField thirdTextField = null;
	private LimitedTextField fourthTextField = null;
	private LimitedTextField fifthTextField = null;
	private LimitedTextField sixthTextField = null;
	private LimitedTextField seventhTextField = null;
	private JPanel eighthPanel = null;
	private JScrollPane editorScrollPane = null;
	private EditorTable editorTable = null;
	private JLabel firstLabel = null;
	private JLabel secondLabel = null;
	private JLabel thirdLabel = null;
	private JLabel fourthLabel = null;
	private JLabel fifthLabel = null;
	private JLabel sixthLabel = null;
	private JLabel seventhLabel = null;
	private JLabel eighthLabel = null;
	private JLabel ninthLabel = null;
	private JLabel tenthLabel = null;
	private JLabel eleventhLabel = null;
	private JButton secondButton = null;
	private JLabel twelfthLabel = null;
	private JLabel thirteenthLabel = null;
	private JPanel ninthPanel = null;
	private JPanel tenthPanel = null;
	private JRadioButton radioButtonOne = null;
	private JRadioButton radioButtonTwo = null;
	private JRadioButton radioButtonThree = null;
	private JRadioButton radioButtonFour = null;
	private JRadioButton radioButtonFive = null;
	private JRadioButton radioButtonSix = null;
	private LimitedTextField eighthTextField = null;
	private LimitedTextField ninthTextField = null;
	private ButtonGroup modeGroup = null;
	private ButtonGroup typeGroup = null;
	private JRadioButton linkedRadioOne = null;
	private JRadioButton linkedRadioTwo = null;
	private JRadioButton linkedRadioSix = null;
	private JRadioButton linkedRadioThree = null;
	private JRadioButton linkedRadioFour = null;
	private JRadioButton linkedRadioFive = null;
	private ListComboBox2 firstComboBox = null;
	private ListComboBox2 secondComboBox = null;
	private JRadioButton radioButtonSeven = null;
	private JRadioButton linkedRadioSeven = null;
	private JRadioButton radioButtonEight = null;
	private JRadioButton linkedRadioEight = null;
	private JButton thirdButton = null;
	private JScrollPane textScrollPane = null;
	private JButton fourthButton = null;
	private JPanel eleventhPanel = null;
	private JPanel twelfthPanel = null;
	private String firstTextValue = null;
	private JPanel thirteenthPanel = null;
	private JButton fifthButton = null;
	private JButton sixthButton = null;
	private JPanel fourteenthPanel = null;
	private JButton seventhButton = null;
	private JButton eighthButton = null;
	private String defaultFileSep = null;
	private static final String[] choices = {SnpResEditFrame.getString(decodeString45("")),
	        SnpResEditFrame.getString(decodeString45(""))};
	private boolean autoDetect = false;
	private static final String openCommand = SnpResEditFrame.getString(decodeString45(""));
	private static final String deleteCommand = SnpResEditFrame.getString(decodeString45(""));
	private JButton ninthButton = null;
	private boolean flagOne = false;
	private boolean flagThree = false;
	private JButton tenthButton = null;
	private BoundCheckBox checkBox = null;
	private JPanel fifteenthPanel = null;
	private JScrollPane areaScrollPane = null;
	private BoundTextArea textArea = null;
	private JPanel extraPanel = null;
	private JButton eleventhButton = null;
	private JScrollPane gridScrollPane = null;
	private EditableSubTable gridTable = null;

	private com.torrorix.graphical.component.ValueField nameField2 = null;

	private JPanel sixteenthPanel = null;
	private JTextPane infoTextPane = null;
	private String secondTextValue;
	private boolean flagFive = false;
	private ImagePanel imagePanel = null;
	private FrameModel frameModel;

    public ConnectionSettingsPanel()
    {
        super();
        initialize6();
    }

    public ConnectionSettingsPanel(Icon i, SnpTable snpObj, boolean bla)
    {
        super(i, snpObj, bla);
        initialize6();
    }

    public void validateTarget(Object sourceObject, int action) throws EditFrameException {
        super.validateTarget(sourceObject, action);
        if (sourceObject instanceof SnpCol && (sourceObject instanceof SnpCol)) {
            GeneratedSnpCol incomingCol = (SnpCol) sourceObject;
            try {
                if (incomingCol.getITable().equals(((SnpTable) getObject()).getITable()) && action != 20 && isApplyEnabled()) {
                    int reply = javax.swing.JOptionPane.showConfirmDialog(this, SnpResEditFrame.getString(decodeString45("")), SnpResEditFrame.getString(decodeString45("")), javax.swing.JOptionPane.YES_NO_OPTION, javax.swing.JOptionPane.QUESTION_MESSAGE);
                    if (reply == javax.swing.JOptionPane.YES_OPTION) {
                        confirmClose();
                        if (!FrameHolderPanel.verbose) {
                            return;
                        }
                    }
                    throw new EditFrameException(SnpResEditFrame.getString(decodeString45("")));
                }
            } catch (SecurityAccessException whatever) {
            }
            ;
        }
        return;
    }

    public void actionPerformed(ActionEvent e) {
        if (e.getSource() instanceof JMenuItem) {
            if (e.getActionCommand().equals(deleteCommand)) {
                confirmOpenObject(getGridTable().getSelectedRow());
                if (!FrameHolderPanel.verbose) {
                    return;
                }
            }
            confirmOpenColumn(getGridTable().getSelectedRow());
        }
    }

    void safeCopyToAliasField(KeyEvent event) {
        try {
            copyToAliasField( event);
        } catch (Throwable t) {
            handleError9(t);
        }
    }

    void safeClearSecondEntry() {
        try {
            clearSecondEntry();
        } catch (Throwable t) {
            handleError9(t);
        }
    }

    void safeCountRows() {
        try {
            countRows();
        } catch (Throwable t) {
            handleError9(t);
        }
    }

    void safeDeleteSelectedRows(ActionEvent event) {
        try {
            deleteSelectedRows( event);
        } catch (Throwable t) {
            handleError9(t);
        }
    }

    void safeConfirmSave(ActionEvent event) {
        try {
            confirmSave( event);
        } catch (Throwable t) {
            handleError9(t);
        }
    }

    void safeAddRow(ActionEvent event) {
        try {
            addRow( event);
        } catch (Throwable t) {
            handleError9(t);
        }
    }

    void safeMoveRowUp(ActionEvent event) {
        try {
            moveRowUp( event);
        } catch (Throwable t) {
            handleError9(t);
        }
    }

    void safeMoveRowDown(ActionEvent event) {
            try {
                moveRowDown( event);
            } catch (Throwable t) {
                handleError9(t);
            }
        }

    void safeLoadFileFormat(ActionEvent event) {
        try {
            loadFileFormat();
        } catch (Throwable t) {
            handleError9(t);
        }
    }

    void safeUpdateAliasFromName(KeyEvent event) {
        try {
            updateAliasFromName();
        } catch (Throwable t) {
            handleError9(t);
        }
    }

    void safeDecodeAliasField(KeyEvent event) {
        try {
            decodeAliasField( event);
        } catch (Throwable t) {
            handleError9(t);
        }
    }

    void safeMarkResNameEdited(KeyEvent event) {
        try {
            markResNameEdited();
        } catch (Throwable t) {
            handleError9(t);
        }
    }

    void safeMarkAliasEdited(KeyEvent event) {
        try {
            markAliasEdited();
        } catch (Throwable t) {
            handleError9(t);
        }
    }

    void safeChooseFile(ActionEvent event) {
        try {
            chooseFile();
        } catch (Throwable t) {
            handleError9(t);
        }
    }

    void safeRefreshOnShow(ComponentEvent event) {
        try {
            refreshOnShow( event);
        } catch (Throwable t) {
            handleError9(t);
        }
    }

    void safeConfirmReset(ActionEvent event) {
        try {
            confirmReset( event);
        } catch (Throwable t) {
            handleError9(t);
        }
    }

    void safeCopyToResNameField(KeyEvent event) {
        try {
            copyToResNameField( event);
        } catch (Throwable t) {
            handleError9(t);
        }
    }

    void safeDecodeResNameField(KeyEvent event) {
        try {
            decodeResNameField( event);
        } catch (Throwable t) {
            handleError9(t);
        }
    }

    void safeResetFirstEntry() {
        try {
            resetFirstEntry();
        } catch (Throwable t) {
            handleError9(t);
        }
    }

    void safeResetFourthEntry() {
        try {
            resetFourthEntry();
        } catch (Throwable t) {
            handleError9(t);
        }
    }

    void safeClearFirstEntry() {
        try {
            clearFirstEntry();
        } catch (Throwable t) {
            handleError9(t);
        }
    }

    void safeResetThirdEntry() {
        try {
            resetThirdEntry();
        } catch (Throwable t) {
            handleError9(t);
        }
    }

    void safeResetSecondEntry() {
        try {
            resetSecondEntry();
        } catch (Throwable t) {
            handleError9(t);
        }
    }

    private Component addToMainPanel2(JPanel panel) {
        Component component = null;
        try {
            component = getMainPanel2().add(panel);
        } catch (Throwable t) {
            handleError9(t);
            return component;
        }
        return component;
    }

    private void addFirstModeButton(JRadioButton button) {
        try {
            getModeGroup().add(button);
        } catch (Throwable t) {
            handleError9(t);
        }
    }

    private void addFirstTypeButton(JRadioButton button) {
        try {
            getTypeGroup().add(button);
        } catch (Throwable t) {
            handleError9(t);
        }
    }

    private void addFirstTab(JPanel panel) {
        try {
            getTabs().addTab(SnpResEditFrame.getString(decodeString45("")), panel);
        } catch (Throwable t) {
            handleError9(t);
        }
    }

    private void addSecondTab(JPanel panel) {
        try {
            getTabs().addTab(SnpResEditFrame.getString(decodeString45("")), panel);
        } catch (Throwable t) {
            handleError9(t);
        }
    }

    private void addThirdTab(JPanel panel) {
        try {
            getTabs().addTab(SnpResEditFrame.getString(decodeString45("")), panel);
        } catch (Throwable t) {
            handleError9(t);
        }
    }

    private void addSecondModeButton(JRadioButton button) {
        try {
            getModeGroup().add(button);
        } catch (Throwable t) {
            handleError9(t);
        }
    }

    private void addThirdModeButton(JRadioButton button) {
        try {
            getModeGroup().add(button);;
        } catch (Throwable t) {
            handleError9(t);
        }
    }

    private void addFourthModeButton(JRadioButton button) {
        try {
            getModeGroup().add(button);
        } catch (Throwable t) {
            handleError9(t);
        }
    }

    private void addSecondTypeButton(JRadioButton button) {
        try {
            getTypeGroup().add(button);
        } catch (Throwable t) {
            handleError9(t);
        }
    }

    private void addThirdTypeButton(JRadioButton button) {
        try {
            getTypeGroup().add(button);
        } catch (Throwable t) {
            handleError9(t);
        }
    }

    private void addFourthTypeButton(JRadioButton button) {
        try {
            getTypeGroup().add(button);
        } catch (Throwable t) {
            handleError9(t);
        }
    }

    private void linkRadioThree() {
        try {
            setLinkedRadioThree(getRadioThree());;
        } catch (Throwable t) {
            handleError9(t);
        }
    }

    private void linkRadioSeven() {
        try {
            setLinkedRadioSeven(getRadioSeven());
        } catch (Throwable t) {
            handleError9(t);
        }
    }

    private void linkRadioEight() {
        try {
            setLinkedRadioEight(getRadioEight());;
        } catch (Throwable t) {
            handleError9(t);
        }
    }

    private boolean flagFour = false;
    void linkColumnPanel() {
        try {
            if (!flagFour) {
                flagFour = true;
                setExtraPanel(getColumnPanel());
                flagFour = false;
            } else {
                return;
            };
        } catch (Throwable t) {
            flagFour = false;
            handleError9(t);
        }
    }

    private void linkCenterPanel() {
        try {
            setMainPanel(getCenterPanel());
        } catch (Throwable t) {
            handleError9(t);
        }
    }

    void linkTopContent() {
        try {
            if (!refreshing) {
                refreshing = true;
                setTopPanel(getTopContent());
                refreshing = false;
            } else {
                return;
            };
        } catch (Throwable t) {
            refreshing = false;
            handleError9(t);
        }
    }

    private void linkMainPanel8() {
        try {
            setBottomPanel(getMainPanel8());
        } catch (Throwable t) {
            handleError9(t);
        }
    }

    private boolean flagTwo = false;
    void linkFileContent() {
        try {
            if (!flagTwo) {
                flagTwo = true;
                setFilePanel(getFileContent());
                flagTwo = false;
            };
        } catch (Throwable t) {
            flagTwo = false;
            handleError9(t);
        }
    }

    private void linkRadioOne() {
        try {
            setLinkedRadioOne(getRadioOne());
        } catch (Throwable t) {
            handleError9(t);
        }
    }

    private void linkRadioSix() {
        try {
            setLinkedRadioSix(getRadioSix());
        } catch (Throwable t) {
            handleError9(t);
        }
    }

    private void linkRadioTwo() {
        try {
            setLinkedRadioTwo(getRadioTwo());
        } catch (Throwable t) {
            handleError9(t);
        }
    }

    private void linkRadioFive() {
        try {
            setLinkedRadioFive(getRadioFive());
        } catch (Throwable t) {
            handleError9(t);
        }
    }

    private void linkRadioFour() {
        try {
            setLinkedRadioFour(getRadioFour());
        } catch (Throwable t) {
            handleError9(t);
        }
    }

    private void toggleTab(boolean remove) {
        if (remove) {
            if (!getTabs().getTitleAt(1).equals(SnpResEditFrame.getString(decodeString45("")))) {
                return;
            }
            getTabs().removeTabAt(1);
            if (!FrameHolderPanel.verbose) {
                return;
            }
        }
        if (!getTabs().getTitleAt(1).equals(SnpResEditFrame.getString(decodeString45("")))) {
            getTabs().insertTab(SnpResEditFrame.getString(decodeString45("")), null, getInfoTab(), null, 1);
        }
    }

    public void refreshTableModel() {
        boolean verbose = FrameHolderPanel.verbose;
        try {
            SnpTable obj = (SnpTable) getObject();
            defaultFileSep = SnpsStringTools.replaceNVL(obj.getFileFormat());
            models: {
                if (autoDetect) {
                    if (defaultFileSep.equals("")) {
                        com.torrorix.graphical.component.jtable.impl.EditableColumnTable mdl = new com.torrorix.graphical.component.jtable.impl.EditableColumnTable(obj);
                        try {
                            mdl.setEditable(SnpsStringTools.replaceNVL(getTable().getIndFilePosAuto()).equals(""));
                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }
                        getGridTable().setModel(mdl);
                        if (!verbose) {
                            break models;
                        }
                    }
                    com.torrorix.graphical.component.jtable.impl.ConfigColumnTable mdl = new com.torrorix.graphical.component.jtable.impl.ConfigColumnTable(obj);
                    getGridTable().setModel(mdl);
                    if (!verbose) {
                        break models;
                    }
                }
                com.torrorix.graphical.component.jtable.impl.SnpTableListModel mdl = new com.torrorix.graphical.component.jtable.impl.SnpTableListModel(obj);
                getGridTable().setModel(mdl);
            }
            updateButtonStates();
        } catch (Exception e) {
            e.getClass();
            return;
        }
        ;
    }

    private void showPopupMenu(MouseEvent event, int row) {
        JPopupMenu menu = new JPopupMenu();
        JMenuItem openItem = new JMenuItem(openCommand);
        menu.add(openItem);
        openItem.addActionListener(this);
        JMenuItem deleteItem = new JMenuItem(deleteCommand);
        menu.add(deleteItem);
        deleteItem.addActionListener(this);
        menu.show(getGridTable(), event.getX(), event.getY());
    }

    private static final String sizeTitle = SnpResEditFrame.getString(decodeString45(""));
    private static final String optionsTitle = SnpResEditFrame.getString(decodeString45(""));

	private static final String modeTitle = SnpResEditFrame.getString(decodeString45(""));

    private javax.swing.JTextPane textPane = null;

    public void runReverseTask() {
        SnpTable snpObj = (SnpTable) getObject();
        try {
            ExecuteDialog exDialog;
            exDialog = new ExecuteDialog(getGlassPane(), snpObj, SnpResEditFrame.getString(decodeString45("")));
            if (exDialog.showDialog() == 0) {
                getParentSplitFrame().changeCursor(Cursor.WAIT_CURSOR);
                exDialog.executeTable();
            }
        } catch (Exception e) {
            handleError9(e);
        } finally {
            getParentSplitFrame().changeCursor(Cursor.DEFAULT_CURSOR);
        }
        return;
    }

    private void reverseEngineer() {
        boolean verbose = FrameHolderPanel.verbose;
        getSelectNoneButton().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        try {
            SnpTable table = (SnpTable) getObject();
        	SnpModel model = (SnpModel) table.getLinkTableModel().getInstance();
        	model.setRevUpdate("");
            model.setRevInsert("");
            GeneratedSnpConnect snpConnect = SnpConnect.getSnpConnect(model.getLschemaName(), model.getRevContext(), table.getRepositoryConnection(), table.getSecurityConnection(), table.getSecurityToken());            
            Vector aTables = new Vector();            
            aTables.addElement(new SnpsStringPair(table.getResName(), table.getTableType()));
            Reverse.insertRevTables(model, aTables);
            reverse: {
                if (StringValueChecks.isBlankOrEmpty(snpConnect.getJavaDriver())) {
                    try {
                        ReversePhaseDialog reVersePhase = new ReversePhaseDialog(getParentSplitFrame(), SnpResEditFrame.getString(decodeString45("")), table);
                        if (reVersePhase.getResult() == 0){
                            reVersePhase.runCopyBook();;
                            if (!verbose) {
                                break reverse;
                            }
                        }
                        getSelectNoneButton().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                        return;
                    } catch (SchemaException e1) {
                        JOptionPane.showMessageDialog(this, SnpResEditFrame.getString(decodeString45("")), SnpResEditFrame.getString(decodeString45("")), JOptionPane.INFORMATION_MESSAGE);
                        break reverse;
                    } catch (FileNotFoundException e1){
                        JOptionPane.showMessageDialog(this, SnpResEditFrame.getString(decodeString45("")), SnpResEditFrame.getString(decodeString45("")), JOptionPane.INFORMATION_MESSAGE);
                        if (!verbose) {
                            break reverse;
                        }
                    }
                }
                Reverse.reverseObjects(model, aTables, table.getRepositoryConnection(), table.getSecurityConnection(), table.getSecurityToken(), null);;
            }
            Reverse.setMetaData(model, table.getRepositoryConnection(), table.getSecurityConnection(), table.getSecurityToken(), null);
            refreshListeners();
            table.getLinkTableCol().setInstanceRetrieve(true);
            refreshTableModel();
        } catch (Exception e) {
	        reportError(e);;
        }
        getSelectNoneButton().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

   }
