/*
 * Edits one table object in a tabbed frame: a header form, file-format options with row-separator
 * and field-separator radios, a grid of columns, a data preview, a status text and a helper tab.
 * initialize6 attaches listeners, fills the two radio groups and adds the extra tabs through the
 * link* methods. It then picks a column model in refreshTableModel, loads the stored separators
 * and fills the status text. Users add, move and delete grid rows, rerun the Reverse calls that
 * rebuild columns from the database or from a file via ColumnMappingDialog, and count or preview
 * rows over a DwgConnectConnection that each call opens and closes. Saving goes through
 * saveObject, which gives new columns ids, saves the table, its grid, keys, conditions and joins,
 * and rolls back on failure. The safe* wrappers send every Throwable to handleError9, and the
 * fields autoDetect, defaultFileSep and dirty2 decide which column model and which buttons are
 * active.
 */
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
import com.torrorix.dwg.DwgObject;
import com.torrorix.graphical.component.ValueField;
import com.torrorix.graphical.dialog.DialogUtils;
import com.torrorix.graphical.frame.ErrorDialogs;
import com.torrorix.graphical.gbo.DwgGBObjectModel;
import com.torrorix.graphical.gbo.DwgGBObjectTable;
import com.torrorix.tools.core.SnpsPrintfFormat;
import com.torrorix.tools.core.progress.NullProgressListener;
import javax.swing.ImageIcon;
import com.torrorix.graphical.tools.utils.SnpsSwingUtilities;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import javax.swing.ScrollPaneConstants;
import com.torrorix.dwg.dbobj.SnpLschema;
import com.torrorix.dwg.dbobj.SnpTechno;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpContext;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpModel;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpTable;
import com.torrorix.graphical.component.DynamicTableModel;
import com.torrorix.graphical.contextlist.TableWsNamePanel;
import com.torrorix.security.DefaultDwgSecurityManager;
import com.torrorix.sql.SnpsQuery;
import java.sql.ResultSet;
import java.sql.Types;
import javax.swing.ListSelectionModel;
import com.jidesoft.swing.JideSwingUtilities;
import com.torrorix.dwg.dbobj.SnpDt;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpTechno;
import com.torrorix.graphical.component.jtable.ColumnTableModel;
import com.torrorix.graphical.dialog.ErrorMessageDialog;
import com.torrorix.graphical.dialog.MessageDialog;
import com.torrorix.graphical.frame.VariableScriptGenerator;
import com.torrorix.graphical.grid.ColumnMappingDialog;
import com.torrorix.graphical.userparam.SnpsUserParam;
import com.torrorix.graphical.userparam.SnpsUserParamList;
import com.torrorix.jdbc.driver.AbstractConnection;
import com.torrorix.sql.DbInt;
import com.torrorix.tools.core.exception.SnpsSimpleMessageException;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import javax.swing.JFileChooser;
import com.torrorix.core.SnpsObject;
import com.torrorix.graphical.gbo.DwgBasicGBObject;
import com.torrorix.graphical.gbo.DwgGBObjectCol;
import com.torrorix.graphical.gbo.DwgGBObjectColData;
import javax.swing.AbstractButton;
import javax.swing.JFrame;
import com.torrorix.core.ExecutionException2;
import com.torrorix.dwg.dbobj.SnpContext;
import com.torrorix.dwg.dbobj.SnpPschema;
import com.torrorix.dwg.dbobj.SnpSubModel;
import com.torrorix.dwg.reverse.ReverseNode;
import com.torrorix.graphical.component.jtable.DwgTableModel;
import com.torrorix.language.SnpsLanguage;
import java.sql.SQLException;
import java.util.Iterator;
import com.torrorix.dwg.dbobj.SnpCond;
import com.torrorix.dwg.dbobj.SnpJoin;
import com.torrorix.dwg.dbobj.SnpJoinCol;
import com.torrorix.dwg.dbobj.SnpKey;
import com.torrorix.dwg.dbobj.SnpKeyCol;
import com.torrorix.dwg.dbobj.SnpProject;
import com.torrorix.graphical.component.jtable.impl.EditableColumnTable;

/**
 * The SnpTable being edited comes from getObject() of DwgObjectTableFrame, and nearly every method
 * here casts it back to SnpTable. The frame is its own ActionListener for the popup menu items,
 * its own MouseListener for the column grid (added in initialize6), and its KeyListener method
 * adds a row. Most other widgets report to the shared ReverseHelper kept in helper.
 */
public class ConnectionSettingsPanel extends DwgObjectTableFrame
    implements ActionListener, KeyListener, MouseListener
{
    
	/**
	 * Holds the connection opened by the last loadTableData or countRows call. Each of those
	 * methods replaces it and disconnects it in its finally block, so no session stays open
	 * between calls.
	 */
	private DwgConnectConnection connection = null;
	private final String label = decodeString45("");

	/**
	 * Reentrancy guard for linkTopContent. It is set while setTopPanel runs, so a nested call
	 * returns at once, and it is cleared again whether that call succeeds or throws.
	 */
	private boolean refreshing = false;

	/**
	 * Shared listener that registerListeners6 attaches to this frame's property changes, to the
	 * separator text fields and radios, to the column buttons, to the header fields and to
	 * component events of the bottom tab.
	 */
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
	/**
	 * Field-separator group. Through linkRadioEight, linkRadioThree, linkRadioFive and
	 * linkRadioFour, registerListeners6 puts the desc, autoPosition, network and manualPosition
	 * radios here. These are the four radios that applyFileSepSettings chooses between for the
	 * field separator, so selecting one clears the other three.
	 */
	private ButtonGroup modeGroup = null;
	/**
	 * Row-separator group. Through linkRadioSeven, linkRadioOne, linkRadioSix and linkRadioTwo it
	 * receives the asc, fixedWidth, force and delimited radios. These are the four radios that
	 * applyFileSepSettings selects for the stored row separator.
	 */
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
	/**
	 * File format of the table after replaceNVL. refreshTableModel and loadFileFormat refresh it.
	 * updateButtonStates calls equals on it, so one of those two methods must run before any
	 * button refresh.
	 */
	private String defaultFileSep = null;
	/**
	 * These localized labels, like the other static String constants below, are looked up once
	 * through SnpResEditFrame when the class is loaded.
	 */
	private static final String[] choices = {SnpResEditFrame.getString(decodeString45("")),
	        SnpResEditFrame.getString(decodeString45(""))};
	/**
	 * Set in initialize6 and initFields by comparing the technology's IndFileParam with a literal.
	 * refreshTableModel uses it to pick the column model, updateButtonStates uses it to gate the
	 * select-all button and the check box, and confirmSave and reverseEngineer2 branch on it.
	 */
	private boolean autoDetect = false;
	private static final String openCommand = SnpResEditFrame.getString(decodeString45(""));
	/**
	 * Labels of the two popup items. A JMenuItem without an explicit action command reports its
	 * text, so actionPerformed tells the items apart by comparing that text with deleteCommand.
	 */
	private static final String deleteCommand = SnpResEditFrame.getString(decodeString45(""));
	private JButton ninthButton = null;
	private boolean flagOne = false;
	/**
	 * Becomes true once the resource name is set on the table (initFields) or typed by the user
	 * (markResNameEdited). While it is false, updateAliasFromName keeps copying the table name
	 * into the path field.
	 */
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

    /**
     * Used by main. The super constructor runs first, then initialize6 builds and wires the
     * components.
     */
    public ConnectionSettingsPanel()
    {
        super();
        initialize6();
    }

    /**
     * Hands the icon, the SnpTable and the flag to DwgObjectTableFrame before initialize6 runs.
     * getObject() therefore already returns the table when the lazy getters bind their fields to
     * it with setValue2.
     */
    public ConnectionSettingsPanel(Icon i, SnpTable snpObj, boolean bla)
    {
        super(i, snpObj, bla);
        initialize6();
    }

    /**
     * Guards against a column of this same table arriving while edits are pending. When the source
     * is an SnpCol with the same ITable, action is not 20 and apply is enabled, the user is asked
     * a yes/no question. Yes runs confirmClose and returns normally; No throws EditFrameException
     * to refuse the source. Any other source only goes through the superclass check.
     */
    public void validateTarget(Object sourceObject, int action) throws EditFrameException {
        super.validateTarget(sourceObject, action);
        if (sourceObject instanceof SnpCol && (sourceObject instanceof SnpCol)) {
            GeneratedSnpCol incomingCol = (SnpCol) sourceObject;
            try {
                // A SecurityAccessException thrown while reading either ITable is caught just
                // below, and the source is then accepted without any question.
                if (incomingCol.getITable().equals(((SnpTable) getObject()).getITable()) && action != 20 && isApplyEnabled()) {
                    int reply = javax.swing.JOptionPane.showConfirmDialog(this, SnpResEditFrame.getString(decodeString45("")), SnpResEditFrame.getString(decodeString45("")), javax.swing.JOptionPane.YES_NO_OPTION, javax.swing.JOptionPane.QUESTION_MESSAGE);
                    if (reply == javax.swing.JOptionPane.YES_OPTION) {
                        // Yes: confirmClose runs and, with AppConfig.verbose off, the method
                        // returns so the incoming column is accepted.
                        confirmClose();
                        if (!AppConfig.verbose) {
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

    /**
     * Receives events from the two items built by showPopupMenu. Both items act on the row
     * currently selected in the column grid.
     */
    public void actionPerformed(ActionEvent e) {
        if (e.getSource() instanceof JMenuItem) {
            // The item whose text equals deleteCommand goes to confirmOpenObject, which opens the
            // column through DwgGBObjectCol. Every other item, the open item included, goes to
            // confirmOpenColumn, which uses DwgGBObjectColData.
            if (e.getActionCommand().equals(deleteCommand)) {
                confirmOpenObject(getColumnTable().getSelectedRow());
                if (!AppConfig.verbose) {
                    return;
                }
            }
            confirmOpenColumn(getColumnTable().getSelectedRow());
        }
    }

    /**
     * This method and every safe* method below runs one action and passes any Throwable, errors as
     * well as exceptions, to handleError9. A failing action therefore shows a report and never
     * throws back into the listener that called it.
     */
    void safeCopyToAliasField(KeyEvent event) {
        try {
            copyToAliasField( event);
        } catch (Throwable t) {
            handleError9(t);
        }
    }

    /**
     * Wraps clearSecondEntry, which locks the field-separator text and empties its encoded copy.
     */
    void safeClearSecondEntry() {
        try {
            clearSecondEntry();
        } catch (Throwable t) {
            handleError9(t);
        }
    }

    /**
     * Wraps countRows. That method shows its own dialogs for query errors, so only failures
     * outside its try block reach handleError9.
     */
    void safeCountRows() {
        try {
            countRows();
        } catch (Throwable t) {
            handleError9(t);
        }
    }

    /**
     * Wraps deleteSelectedRows, which removes the selected grid rows from the column model.
     */
    void safeDeleteSelectedRows(ActionEvent event) {
        try {
            deleteSelectedRows( event);
        } catch (Throwable t) {
            handleError9(t);
        }
    }

    /**
     * Wraps confirmSave. It may ask to save pending edits, then runs the execute dialog, or shows
     * a message when autoDetect is on.
     */
    void safeConfirmSave(ActionEvent event) {
        try {
            confirmSave( event);
        } catch (Throwable t) {
            handleError9(t);
        }
    }

    /**
     * Wraps addRow, which appends a column whose position follows on from the last row.
     */
    void safeAddRow(ActionEvent event) {
        try {
            addRow( event);
        } catch (Throwable t) {
            handleError9(t);
        }
    }

    /**
     * Wraps moveRowUp; moveRowDown below is wrapped the same way.
     */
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

    /**
     * Drops the event and calls loadFileFormat. That method saves pending edits if the user
     * agrees, then either imports the file or reruns reverseEngineer2.
     */
    void safeLoadFileFormat(ActionEvent event) {
        try {
            loadFileFormat();
        } catch (Throwable t) {
            handleError9(t);
        }
    }

    /**
     * Calls updateAliasFromName, which derives the alias and path defaults from the table name
     * typed so far.
     */
    void safeUpdateAliasFromName(KeyEvent event) {
        try {
            updateAliasFromName();
        } catch (Throwable t) {
            handleError9(t);
        }
    }

    /**
     * Wraps decodeAliasField, which shows the decoded row separator in the plain row text.
     */
    void safeDecodeAliasField(KeyEvent event) {
        try {
            decodeAliasField( event);
        } catch (Throwable t) {
            handleError9(t);
        }
    }

    /**
     * The markResNameEdited and markAliasEdited wrappers record that the user typed a value. From
     * then on updateAliasFromName stops overwriting that field.
     */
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

    /**
     * Wraps chooseFile, which lets the user pick the data file and stores its path relative to the
     * schema directory when possible.
     */
    void safeChooseFile(ActionEvent event) {
        try {
            chooseFile();
        } catch (Throwable t) {
            handleError9(t);
        }
    }

    /**
     * Wraps refreshOnShow, which reloads the preview grid.
     */
    void safeRefreshOnShow(ComponentEvent event) {
        try {
            refreshOnShow( event);
        } catch (Throwable t) {
            handleError9(t);
        }
    }

    /**
     * Wraps confirmReset, which saves pending edits if the user confirms and then runs
     * reverseEngineer.
     */
    void safeConfirmReset(ActionEvent event) {
        try {
            confirmReset( event);
        } catch (Throwable t) {
            handleError9(t);
        }
    }

    /**
     * Wraps copyToResNameField, which stores the encoded form of the typed field separator.
     */
    void safeCopyToResNameField(KeyEvent event) {
        try {
            copyToResNameField( event);
        } catch (Throwable t) {
            handleError9(t);
        }
    }

    /**
     * Wraps decodeResNameField, the reverse of copyToResNameField.
     */
    void safeDecodeResNameField(KeyEvent event) {
        try {
            decodeResNameField( event);
        } catch (Throwable t) {
            handleError9(t);
        }
    }

    /**
     * The reset and clear wrappers from here to resetSecondEntry drive the separator text fields
     * when a separator radio changes.
     */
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

    /**
     * Adds the panel to mainPanel9. If linkCenterPanel has not set that panel yet, the add throws;
     * the exception is reported and null is returned instead of the added component.
     */
    private Component addToMainPanel2(JPanel panel) {
        Component component = null;
        try {
            component = getMainPanel().add(panel);
        } catch (Throwable t) {
            handleError9(t);
            return component;
        }
        return component;
    }

    /**
     * This helper and the other add*ModeButton and add*TypeButton helpers each put one radio into
     * modeGroup or typeGroup, creating the group on first use. Apart from their names, the four
     * mode helpers are identical, and so are the four type helpers.
     */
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

    /**
     * Appends a tab after the eight that getTabs creates, and getTabs builds the pane here if
     * needed. In registerListeners6 order, this tab and those of addSecondTab and addThirdTab land
     * at indices 8, 9 and 10, provided every getTabs step succeeded.
     */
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

    /**
     * Puts the autoPosition radio into modeGroup through setCustomSepRadio. The setter does
     * nothing for a radio it already holds, so calling this again never adds the radio twice.
     */
    private void linkRadioThree() {
        try {
            setCustomSepRadio(getAutoPositionRadio());;
        } catch (Throwable t) {
            handleError9(t);
        }
    }

    /**
     * Puts the asc radio into typeGroup through setOption4Radio.
     */
    private void linkRadioSeven() {
        try {
            setOption4Radio(getAscRadio());
        } catch (Throwable t) {
            handleError9(t);
        }
    }

    /**
     * Puts the desc radio into modeGroup through setDescRadio, which adds it only when it differs
     * from the radio already stored.
     */
    private void linkRadioEight() {
        try {
            setDescRadio(getDescRadio());;
        } catch (Throwable t) {
            handleError9(t);
        }
    }

    private boolean flagFour = false;
    /**
     * Adds the panel returned by getFormPanel as a tab through setExtraPanel. flagFour makes a
     * nested call return while that runs, and the catch clears the flag again so a failure does
     * not block later calls.
     */
    void linkColumnPanel() {
        try {
            if (!flagFour) {
                flagFour = true;
                setExtraPanel(getFormPanel());
                flagFour = false;
            } else {
                return;
            };
        } catch (Throwable t) {
            flagFour = false;
            handleError9(t);
        }
    }

    /**
     * Stores getCenterPanel() in mainPanel9. registerListeners6 calls this before linkMainPanel8
     * because setBottomPanel adds the tab holder to that stored panel.
     */
    private void linkCenterPanel() {
        try {
            setMainPanel(getCenterPanel());
        } catch (Throwable t) {
            handleError9(t);
        }
    }

    /**
     * Adds the panel returned by getSplitPanel as a tab through setTopPanel, using refreshing as
     * its reentrancy guard.
     */
    void linkTopContent() {
        try {
            if (!refreshing) {
                refreshing = true;
                setTopPanel(getSplitPanel());
                refreshing = false;
            } else {
                return;
            };
        } catch (Throwable t) {
            refreshing = false;
            handleError9(t);
        }
    }

    /**
     * Adds mainPanel8, which wraps the tab pane, to mainPanel9 through setBottomPanel.
     */
    private void linkMainPanel8() {
        try {
            setBottomPanel(getMainPanel8());
        } catch (Throwable t) {
            handleError9(t);
        }
    }

    private boolean flagTwo = false;
    /**
     * Adds the panel returned by getTablePanel as a tab through setFilePanel. flagTwo ignores
     * nested calls and is reset when the call throws.
     */
    void linkFileContent() {
        try {
            if (!flagTwo) {
                flagTwo = true;
                setFilePanel(getTablePanel());
                flagTwo = false;
            };
        } catch (Throwable t) {
            flagTwo = false;
            handleError9(t);
        }
    }

    /**
     * Puts the fixedWidth radio into typeGroup through setColumnRadio.
     */
    private void linkRadioOne() {
        try {
            setColumnRadio(getFixedWidthRadio());
        } catch (Throwable t) {
            handleError9(t);
        }
    }

    /**
     * Puts the force radio into typeGroup through setBinaryRadio.
     */
    private void linkRadioSix() {
        try {
            setBinaryRadio(getForceRadio());
        } catch (Throwable t) {
            handleError9(t);
        }
    }

    /**
     * Puts the delimited radio into typeGroup through setManualRadio.
     */
    private void linkRadioTwo() {
        try {
            setManualRadio(getDelimitedRadio());
        } catch (Throwable t) {
            handleError9(t);
        }
    }

    /**
     * Puts the network radio into modeGroup through setCustomRadio.
     */
    private void linkRadioFive() {
        try {
            setCustomRadio(getNetworkRadio());
        } catch (Throwable t) {
            handleError9(t);
        }
    }

    /**
     * Puts the manualPosition radio into modeGroup through setAlphaRadio.
     */
    private void linkRadioFour() {
        try {
            setAlphaRadio(getManualPositionRadio());
        } catch (Throwable t) {
            handleError9(t);
        }
    }

    /**
     * Hides or restores the info tab at index 1, where getTabs placed it. With remove true, index
     * 1 is removed only when its title matches the looked-up title. With remove false, or after a
     * removal with AppConfig.verbose on, getInfoTab() is inserted at index 1 unless the title
     * there already matches. Repeated calls therefore never insert a second copy in front of a
     * matching title.
     */
    private void toggleTab(boolean remove) {
        if (remove) {
            if (!getTabs().getTitleAt(1).equals(SnpResEditFrame.getString(decodeString45("")))) {
                return;
            }
            getTabs().removeTabAt(1);
            if (!AppConfig.verbose) {
                return;
            }
        }
        if (!getTabs().getTitleAt(1).equals(SnpResEditFrame.getString(decodeString45("")))) {
            getTabs().insertTab(SnpResEditFrame.getString(decodeString45("")), null, getInfoTab(), null, 1);
        }
    }

    /**
     * Reloads defaultFileSep from the table and installs one of three column models on the grid,
     * then refreshes the buttons. With autoDetect off the model is SnpTableListModel. With
     * autoDetect on it is EditableColumnTable when defaultFileSep matches the literal checked
     * here, and ConfigColumnTable otherwise. Any exception ends the method without a message,
     * leaving the grid with whatever model was last set.
     */
    public void refreshTableModel() {
        boolean verbose = AppConfig.verbose;
        try {
            SnpTable obj = (SnpTable) getObject();
            defaultFileSep = SnpsStringTools.replaceNVL(obj.getFileFormat());
            models: {
                if (autoDetect) {
                    if (defaultFileSep.equals("")) {
                        com.torrorix.graphical.component.jtable.impl.EditableColumnTable mdl = new com.torrorix.graphical.component.jtable.impl.EditableColumnTable(obj);
                        try {
                            // The editable model allows edits only while the table's
                            // IndFilePosAuto matches the literal; refreshAutoPosition applies the
                            // same rule later. A SecurityAccessException is rethrown unchecked and
                            // ends up in the outer catch.
                            mdl.setEditable(SnpsStringTools.replaceNVL(getTable().getIndFilePosAuto()).equals(""));
                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }
                        getColumnTable().setModel(mdl);
                        if (!verbose) {
                            break models;
                        }
                    }
                    com.torrorix.graphical.component.jtable.impl.ConfigColumnTable mdl = new com.torrorix.graphical.component.jtable.impl.ConfigColumnTable(obj);
                    getColumnTable().setModel(mdl);
                    if (!verbose) {
                        break models;
                    }
                }
                com.torrorix.graphical.component.jtable.impl.SnpTableListModel mdl = new com.torrorix.graphical.component.jtable.impl.SnpTableListModel(obj);
                getColumnTable().setModel(mdl);
            }
            // The button states read both the new model's kind and defaultFileSep, so this call
            // has to stay after both are set.
            updateButtonStates();
        } catch (Exception e) {
            e.getClass();
            return;
        }
        ;
    }

    /**
     * Builds a new popup on every call, with the open item and the delete item both sending their
     * events to actionPerformed. The menu is shown at the click point over the column grid.
     * mousePressed and mouseReleased call it only while a row is selected.
     */
    private void showPopupMenu(MouseEvent event, int row) {
        JPopupMenu menu = new JPopupMenu();
        JMenuItem openItem = new JMenuItem(openCommand);
        menu.add(openItem);
        openItem.addActionListener(this);
        JMenuItem deleteItem = new JMenuItem(deleteCommand);
        menu.add(deleteItem);
        deleteItem.addActionListener(this);
        menu.show(getColumnTable(), event.getX(), event.getY());
    }

    private static final String sizeTitle = SnpResEditFrame.getString(decodeString45(""));
    private static final String optionsTitle = SnpResEditFrame.getString(decodeString45(""));

	private static final String modeTitle = SnpResEditFrame.getString(decodeString45(""));

    private javax.swing.JTextPane textPane = null;

    /**
     * Shows ExecuteDialog for the table. A result of 0 switches the parent split frame to the wait
     * cursor and runs executeTable. The finally block restores the default cursor whether or not
     * the dialog ran, and any exception goes to handleError9.
     */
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

    /**
     * Reruns the Reverse steps for this one table and reloads its columns, with the select-none
     * button showing the wait cursor throughout. It clears the model's RevUpdate and RevInsert,
     * looks up the connection for the model's logical schema in its reverse context, and registers
     * a one-element list of (resource name, table type). For a driver accepted by isAnyMarker,
     * ReversePhaseDialog takes the place of the generic reverseObjects pass. Metadata, listeners
     * and the grid are refreshed afterwards, and errors go to reportError.
     */
    private void reverseEngineer() {
        boolean verbose = AppConfig.verbose;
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
                if (StringValueChecks.isAnyMarker(snpConnect.getJavaDriver())) {
                    try {
                        ReversePhaseDialog reVersePhase = new ReversePhaseDialog(getParentSplitFrame(), SnpResEditFrame.getString(decodeString45("")), table);
                        // Result 0 runs the copy book step and skips reverseObjects. Any other
                        // result restores the cursor and returns before the metadata refresh, so
                        // nothing below runs.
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
            // The order here matters. Metadata comes first, then listeners, then the flag on the
            // column link, and finally the new grid model, which is built from those columns.
            Reverse.setMetaData(model, table.getRepositoryConnection(), table.getSecurityConnection(), table.getSecurityToken(), null);
            refreshListeners();
            table.getLinkTableCol().setInstanceRetrieve(true);
            refreshTableModel();
        } catch (Exception e) {
	        reportError(e);;
        }
        getSelectNoneButton().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

   private  JButton               okButton2 = null;
   private  JLabel                fileNameLabel = null;
   private  JLabel                lblSchema = null;
   private  JLabel                fieldSepLabel = null;
   private  JLabel                lblDesc = null;
   private  JLabel                headerLabel = null;
   private  JLabel                dateFormatLabel = null;
   private  JLabel                decimalLabel = null;
   private  JLabel                commentLabel = null;
   private  JButton actionButton = null;
   private  JLabel                hintLabel = null;
   private  JLabel                contextLabel = null;
   private  JPanel                optionsPanel2 = null;
   private  JPanel                buttonPanel2 = null;
   private  JRadioButton          fixedWidthRadio = null;
   private  JRadioButton          delimitedRadio = null;
   private  JRadioButton          autoPositionRadio = null;
   private  JRadioButton          manualPositionRadio = null;
   private  JRadioButton          networkRadio = null;
   private  JRadioButton          forceRadio = null;
   private  ValueField         aliasField = null;
   private  ValueField         nameField3 = null;
   private  JRadioButton         customSepRadio = null;
   private  JRadioButton         customRadio = null;
   private  JRadioButton          alphaRadio = null;
   private  JRadioButton          manualRadio = null;
   private  JRadioButton          binaryRadio = null;
   private  JRadioButton          columnRadio = null;

   private  LimitedTextField       fileEditor =null;
   private  LimitedTextField       delimEditor =null;

   private  JRadioButton          ascRadio = null;
   private  JRadioButton          descRadio = null;
   private  JButton browseButton = null;
   private  JButton applyButton2 = null;
   private  JButton addButton = null;

   private  JButton editButton = null;
   private  JButton downButton = null;
private  JButton browseButton2 = null;
private  JButton closeButton = null;
private  JButton editButton2 = null;


   /***************************************************************************
    * Relance le reverse de la table courante puis rafraîchit l'affichage.
    *
    */
   private void reverseEngineer2()
   {
      // The path is built only when autoDetect is on. It is used only in the warning shown when
      // the file cannot be found.
      String        lUrl = "";
      getSelectNoneButton().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
      try
      {
         SnpTable               t               = (SnpTable) getObject();
         SnpModel    model   = (SnpModel) t.getLinkTableModel().getInstance();
         boolean isOk  = true;
            // When the model's reverse type equals DwgGBObjectModel.reverseSecondType, the user
            // must confirm with OK. Cancel skips everything up to the cursor reset.
            if (SnpsStringTools.replaceNVL(model.getRevType()).equals(DwgGBObjectModel.reverseSecondType.getValue()))
            {
               isOk = JOptionPane.showConfirmDialog(
                  this,
                  SnpResEditFrame.getString(decodeString45("")),
                  SnpResEditFrame.getString(decodeString45("")),
                  JOptionPane.OK_CANCEL_OPTION)==JOptionPane.OK_OPTION;
            }
         if (isOk)
         {
            try
            {
               // A failure while reading the schema directory or the path shows an error, restores
               // the cursor and returns before the model is touched.
               if (this.autoDetect)
               {
                  String dir = this.getSchemaDirectory();
                  lUrl = dir +  "" + this.getPathField().getText();
               }
            }
            catch (Exception e)
            {
               ErrorDialogs.showError(
                  e,
                  this,
                  SnpResEditFrame.getString(decodeString45("")));
               getSelectNoneButton().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
               return;
            }
                // RevUpdate and RevInsert are cleared before prepareReverse, in the same order as
                // in reverseEngineer.
                model.setRevUpdate("");
                model.setRevInsert("");

            GeneratedSnpConnect  lGConnect           = SnpConnect.getSnpConnect(
                  model.getLschemaName(),
                  model.getRevContext(),
                  t.getRepositoryConnection(),
                  t.getSecurityConnection(),
                  t.getSecurityToken());

            Vector<Object>         v                   = new Vector<Object>();
            v.addElement(new SnpsStringPair(t.getResName(),t.getTableType()));
            // prepareReverse registers the single (resource name, table type) pair that the later
            // reverse calls process.
            Reverse.prepareReverse(model,v);
            boolean isFileDataStore = false;
            // Drivers accepted by isAnyMarker go through fileDataStoreReversePhase1.
            // isFileDataStore then stops reverseObjects from running as well. A SchemaException is
            // shown as information and still counts as handled. A missing file shows a warning
            // built from lUrl and, with AppConfig.verbose off, also counts as handled.
            if (StringValueChecks.isAnyMarker(lGConnect.getJavaDriver()))
            {
               try
               {
                  t.fileDataStoreReversePhase1();
                  isFileDataStore = true;
               }
               catch (SchemaException s)
               {
                  JOptionPane.showMessageDialog (
                     this,
                     SnpResEditFrame.getString(decodeString45("")),
                     SnpResEditFrame.getString(decodeString45("")),
                     JOptionPane.INFORMATION_MESSAGE);
                  isFileDataStore = true;
               }
               catch (FileNotFoundException e)
               {
                  DialogUtils.showWarning(
                     this,
                     new SnpsPrintfFormat(SnpResEditFrame.getString(decodeString45("")))
                        .sprintf(lUrl));
                  if (!AppConfig.verbose)
                     isFileDataStore = true;
               }
            }
            if (!isFileDataStore)
            {
               Reverse.reverseObjects(
                  model,
                  v,
                  t.getRepositoryConnection(),
                  t.getSecurityConnection(),
                  t.getSecurityToken(),
                  new NullProgressListener());
            }
            // Metadata and listeners are refreshed even when the file phase failed, so the grid
            // shows whatever columns the table holds afterwards.
            Reverse.setMetaData(
               model,
               t.getRepositoryConnection(),
               t.getSecurityConnection(),
               t.getSecurityToken(),
               null);

            refreshListeners();

            t.getLinkTableCol().setInstanceRetrieve (true);


            refreshTableModel();
            // After reversing, only this variant calls setDirty(true); reverseEngineer does not.
            setDirty(true);
         }
      }
      catch (Exception e)
      {
         handleError9(e);
      }
      getSelectNoneButton().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
   }

   /**
    * Returns a new empty Vector on every call; this class saves the table, its grid and its links
    * in saveObject.
    */
   protected Vector getObjectsToSave() throws Exception
   {
      return new Vector<Object>();
   }

   /***************************************************************************
    * Cette méthode retourne le groupe de boutons d'option à utiliser dans l'IHM.
    *
    */
   private ButtonGroup getModeGroup()
   {
      // Creates the group on first use. getTypeGroup below does the same for typeGroup, and both
      // are filled only through the link* methods.
      if (modeGroup == null)
      {
         try
         {
            modeGroup = new ButtonGroup();
         }
         catch (java.lang.Throwable e)
         {
            handleError9(e);
         }
      }
      return modeGroup;
   }

   /***************************************************************************
    * Cette méthode retourne le groupe de boutons d'option à utiliser dans l'IHM.
    *
    */
   private ButtonGroup getTypeGroup()
   {
      if (typeGroup == null)
      {
         try
         {
            typeGroup = new ButtonGroup();
         }
         catch (java.lang.Throwable e)
         {
            handleError9(e);
         }
      }
      return typeGroup;
   }

   /***************************************************************************
    * Retourne le DwgGBObjectTable par défaut, rattaché à l'objet principal.
    *
    */
   protected DwgGBObjectTable getGBObjectTable()
   {
      // beforeLoad calls this twice, once for the table types and once for the file formats. Each
      // call sets mainObject on the object returned by getDefaultDwgGBObject before it is used.
      DwgGBObjectTable       gb                  = (DwgGBObjectTable) DwgGBObjectTable
            .getDefaultDwgGBObject();
      gb.setMainObject((DwgObject) mainObject);
      return gb;
   }

   /**
    * This getter caches its 20x19 icon button in addButton. Like every lazy getter in this class,
    * it builds the component only once, reports a failure through handleError9, and then returns
    * whatever had been assigned, which may be a partly configured button or null.
    */
   JButton getUpButton()
   {
      if (addButton == null)
      {
         try
         {
            addButton = new JButton();
            addButton.setName(decodeString45(""));
            addButton.setToolTipText(SnpResEditFrame.getString(decodeString45("")));
            addButton.setText("");
            addButton.setMaximumSize(new java.awt.Dimension(20,19));
            addButton.setIcon(new ImageIcon(
                  getClass().getResource(decodeString45(""))));
            addButton.setPreferredSize(new java.awt.Dimension(20,19));
            addButton.setMinimumSize(new java.awt.Dimension(20,19));
         }
         catch (java.lang.Throwable e)
         {
            handleError9(e);
         }
      }
      return addButton;
   }

   /**
    * Icon button of the same 20x19 size. updateButtonStates enables it together with the remove
    * button, under the same privilege and file-position rule.
    */
   JButton getDownButton()
   {
      if (downButton == null)
      {
         try
         {
            downButton = new JButton();
            downButton.setName(decodeString45(""));
            downButton.setToolTipText(SnpResEditFrame.getString(decodeString45("")));
            downButton.setText("");
            downButton.setMaximumSize(new java.awt.Dimension(20,19));
            downButton.setIcon(new ImageIcon(
                  getClass().getResource(decodeString45(""))));
            downButton.setPreferredSize(new java.awt.Dimension(20,19));
            downButton.setMinimumSize(new java.awt.Dimension(20,19));
         }
         catch (java.lang.Throwable e)
         {
            handleError9(e);
         }
      }
      return downButton;
   }

   /**
    * Cached in fourthButton. It shares the enable rule of the down button in updateButtonStates.
    */
   JButton getRemoveButton()
   {
      if (fourthButton == null)
      {
         try
         {
            fourthButton = new JButton();
            fourthButton.setName(decodeString45(""));
            fourthButton.setToolTipText(SnpResEditFrame.getString(decodeString45("")));
            fourthButton.setText("");
            fourthButton.setMaximumSize(new java.awt.Dimension(20,19));
            fourthButton.setIcon(new ImageIcon(
                  getClass().getResource(decodeString45(""))));
            fourthButton.setPreferredSize(new java.awt.Dimension(20,19));
            fourthButton.setMinimumSize(new java.awt.Dimension(20,19));
         }
         catch (java.lang.Throwable e)
         {
            handleError9(e);
         }
      }
      return fourthButton;
   }

   /**
    * 85x23 button in the bottom button row. updateEnabledStates disables it while isReadOnly() is
    * true.
    */
   private JButton getBrowseButton()
   {
      if (browseButton == null)
      {
         try
         {
            browseButton = new JButton();
            browseButton.setName(decodeString45(""));
            browseButton.setPreferredSize(new java.awt.Dimension(85,23));
            browseButton.setText(SnpResEditFrame.getString(decodeString45("")));
            browseButton.setMinimumSize(new java.awt.Dimension(85,23));
            browseButton.setMaximumSize(new java.awt.Dimension(85,23));
         }
         catch (java.lang.Throwable e)
         {
            handleError9(e);
         }
      }
      return browseButton;
   }

   /**
    * Cached in closeButton; it is the 18x18 button next to the path field in header row 3.
    * initFields enables or disables it together with the info tab, following the technology's
    * IndFileParam.
    */
   JButton getRefreshButton()
   {
      if (closeButton == null)
      {
         try
         {
            closeButton = new JButton();
            closeButton.setName(decodeString45(""));
            closeButton.setPreferredSize(new java.awt.Dimension(18,18));
            closeButton.setText(decodeString45(""));
            closeButton.setMinimumSize(new java.awt.Dimension(18,18));
            closeButton.setMaximumSize(new java.awt.Dimension(18,18));
         }
         catch (java.lang.Throwable e)
         {
            handleError9(e);
         }
      }
      return closeButton;
   }

   /**
    * Last button of the column button row. Only updateEnabledStates touches its enabled state, and
    * that also requires checkPassword to pass.
    */
   JButton getApplyButton2()
   {
      if (applyButton2 == null)
      {
         try
         {
            applyButton2 = new JButton();
            applyButton2.setName(decodeString45(""));
            applyButton2.setToolTipText(SnpResEditFrame.getString(decodeString45("")));
            applyButton2.setText(SnpResEditFrame.getString(decodeString45("")));
            applyButton2.setMaximumSize(new java.awt.Dimension(59,21));
            applyButton2.setVerticalTextPosition(javax.swing.SwingConstants.CENTER);
            applyButton2.setPreferredSize(new java.awt.Dimension(79,21));
            applyButton2.setMinimumSize(new java.awt.Dimension(59,21));
            applyButton2.setMargin(new java.awt.Insets(0,1,0,1));
         }
         catch (java.lang.Throwable e)
         {
            handleError9(e);
         }
      }
      return applyButton2;
   }

   /**
    * Cached in actionButton and placed in the source panel next to the row-count field. initFields
    * disables it for a table that has no id yet.
    */
   JButton getCheckButton()
   {
      if (actionButton == null)
      {
         try
         {
            actionButton = new JButton();
            actionButton.setName(decodeString45(""));
            actionButton.setPreferredSize(new java.awt.Dimension(80,21));
            actionButton.setText(SnpResEditFrame.getString(decodeString45("")));
            actionButton.setMargin(new java.awt.Insets(0,1,0,1));
         }
         catch (java.lang.Throwable e)
         {
            handleError9(e);
         }
      }
      return actionButton;
   }

   /**
    * Cached in editButton2. updateButtonStates enables it only when autoDetect is on and
    * defaultFileSep matches the literal it tests.
    */
   JButton getSelectAllButton()
   {
      if (editButton2 == null)
      {
         try
         {
            editButton2 = new JButton();
            editButton2.setName(decodeString45(""));
            editButton2.setText(SnpResEditFrame.getString(decodeString45("")));
            editButton2.setMaximumSize(new java.awt.Dimension(149,19));
            editButton2.setPreferredSize(new java.awt.Dimension(149,19));
            editButton2.setMargin(new java.awt.Insets(0,0,0,0));
            editButton2.setMinimumSize(new java.awt.Dimension(149,19));
         }
         catch (java.lang.Throwable e)
         {
            handleError9(e);
         }
      }
      return editButton2;
   }

   /**
    * Cached in browseButton2. Besides being a column button, it carries the wait cursor during
    * reverseEngineer and reverseEngineer2, which set its cursor directly.
    */
   JButton getSelectNoneButton()
   {
      if (browseButton2 == null)
      {
         try
         {
            browseButton2 = new JButton();
            browseButton2.setName(decodeString45(""));
            browseButton2.setText(SnpResEditFrame.getString(decodeString45("")));
            browseButton2.setMaximumSize(new java.awt.Dimension(60,19));
            browseButton2.setPreferredSize(new java.awt.Dimension(60,19));
            browseButton2.setMargin(new java.awt.Insets(0,0,0,0));
            browseButton2.setMinimumSize(new java.awt.Dimension(60,19));
         }
         catch (java.lang.Throwable e)
         {
            handleError9(e);
         }
      }
      return browseButton2;
   }

   /**
    * 85x23 button at the end of the bottom row, disabled by updateEnabledStates while isReadOnly()
    * is true.
    */
   private JButton getOkButton2()
   {
      if (okButton2 == null)
      {
         try
         {
            okButton2 = new JButton();
            okButton2.setName(decodeString45(""));
            okButton2.setText(SnpResEditFrame.getString(decodeString45("")));
            okButton2.setMaximumSize(new java.awt.Dimension(85,23));
            okButton2.setPreferredSize(new java.awt.Dimension(85,23));
            okButton2.setMargin(new java.awt.Insets(2,7,2,7));
            okButton2.setMinimumSize(new java.awt.Dimension(85,23));
         }
         catch (java.lang.Throwable e)
         {
            handleError9(e);
         }
      }
      return okButton2;
   }

   /**
    * First button of the column button row, enabled by updateButtonStates only when the frame is
    * editable and the privilege check passes.
    */
   JButton getEditButton()
   {
      if (editButton == null)
      {
         try
         {
            editButton = new JButton();
            editButton.setName(decodeString45(""));
            editButton.setToolTipText(SnpResEditFrame.getString(decodeString45("")));
            editButton.setText("");
            editButton.setMaximumSize(new java.awt.Dimension(20,19));
            editButton.setIcon(new ImageIcon(
                  getClass().getResource(decodeString45(""))));
            editButton.setPreferredSize(new java.awt.Dimension(20,19));
            editButton.setMinimumSize(new java.awt.Dimension(20,19));
         }
         catch (java.lang.Throwable e)
         {
            handleError9(e);
         }
      }
      return editButton;
   }

   /**
    * The label getters from here to getInfoLabel5 each build a JLabel once with a looked-up text.
    * This one caches fileNameLabel and sits in header row 1, in front of the file name field.
    */
   private JLabel getSourceLabel()
   {
      if (fileNameLabel == null)
      {
         try
         {
            fileNameLabel = new JLabel();
            fileNameLabel.setName(decodeString45(""));
            fileNameLabel.setText(SnpResEditFrame.getString(decodeString45("")));
         }
         catch (java.lang.Throwable e)
         {
            handleError9(e);
         }
      }
      return fileNameLabel;
   }

   /**
    * Label of header row 4, in front of the schema combo.
    */
   private JLabel getTargetLabel()
   {
      if (lblSchema == null)
      {
         try
         {
            lblSchema = new JLabel();
            lblSchema.setName(decodeString45(""));
            lblSchema.setText(SnpResEditFrame.getString(decodeString45("")));
         }
         catch (java.lang.Throwable e)
         {
            handleError9(e);
         }
      }
      return lblSchema;
   }

   /**
    * Label of header row 5, in front of the picker built by createComponentPicker.
    */
   private JLabel getModelLabel()
   {
      if (fieldSepLabel == null)
      {
         try
         {
            fieldSepLabel = new JLabel();
            fieldSepLabel.setName(decodeString45(""));
            fieldSepLabel.setText(SnpResEditFrame.getString(decodeString45("")));
         }
         catch (java.lang.Throwable e)
         {
            handleError9(e);
         }
      }
      return fieldSepLabel;
   }

   /**
    * Label of header row 6, in front of the description list panel.
    */
   private JLabel getTableLabel()
   {
      if (lblDesc == null)
      {
         try
         {
            lblDesc = new JLabel();
            lblDesc.setName(decodeString45(""));
            lblDesc.setText(SnpResEditFrame.getString(decodeString45("")));
         }
         catch (java.lang.Throwable e)
         {
            handleError9(e);
         }
      }
      return lblDesc;
   }

   /**
    * Label of header row 3, in front of the path field and the refresh button.
    */
   private JLabel getSchemaLabel()
   {
      if (hintLabel == null)
      {
         try
         {
            hintLabel = new JLabel();
            hintLabel.setName(decodeString45(""));
            hintLabel.setText(SnpResEditFrame.getString(decodeString45("")));
         }
         catch (java.lang.Throwable e)
         {
            handleError9(e);
         }
      }
      return hintLabel;
   }

   /**
    * Label of header row 2, in front of the alias field.
    */
   private JLabel getContextLabel()
   {
      if (contextLabel == null)
      {
         try
         {
            contextLabel = new JLabel();
            contextLabel.setName(decodeString45(""));
            contextLabel.setText(SnpResEditFrame.getString(decodeString45("")));
         }
         catch (java.lang.Throwable e)
         {
            handleError9(e);
         }
      }
      return contextLabel;
   }

   private JLabel getHeaderLabel()
   {
      if (headerLabel == null)
      {
         try
         {
            headerLabel = new JLabel();
            headerLabel.setName(decodeString45(""));
            // Bold 12-point header in a font family looked up by name. initFields later replaces
            // its text with the model and submodel names.
            headerLabel.setFont(new java.awt.Font(decodeString45(""),java.awt.Font.BOLD,12));
            headerLabel.setText(SnpResEditFrame.getString(decodeString45("")));
         }
         catch (java.lang.Throwable e)
         {
            handleError9(e);
         }
      }
      return headerLabel;
   }

   /**
    * First cell of the info form, with a fixed preferred size of 160x14.
    */
   private JLabel getStatusLabel6()
   {
      if (dateFormatLabel == null)
      {
         try
         {
            dateFormatLabel = new JLabel();
            dateFormatLabel.setName(decodeString45(""));
            dateFormatLabel.setPreferredSize(new java.awt.Dimension(160,14));
            dateFormatLabel.setText(SnpResEditFrame.getString(decodeString45("")));
         }
         catch (java.lang.Throwable e)
         {
            handleError9(e);
         }
      }
      return dateFormatLabel;
   }

   /**
    * Label of info form row 6, in front of the one-character field and the length field.
    */
   private JLabel getInfoLabel5()
   {
      if (decimalLabel == null)
      {
         try
         {
            decimalLabel = new JLabel();
            decimalLabel.setName(decodeString45(""));
            decimalLabel.setText(SnpResEditFrame.getString(decodeString45("")));
         }
         catch (java.lang.Throwable e)
         {
            handleError9(e);
         }
      }
      return decimalLabel;
   }


    private JTabbedPane tabbedPane = null;

    private JPanel detailTab = null;

    private JPanel headerTab = null;

    private JPanel infoTab = null;

    private com.torrorix.graphical.component.ListComboBox2 nameField = null;

    private com.torrorix.graphical.component.ListComboBox2 schemaField = null;

    private com.torrorix.graphical.component.ValueField dataGrid = null;

    private JPanel listPanel = null;

    private JScrollPane listScroll = null;

    private JLabel aliasLabel = null;

    private JScrollPane textScroll = null;

    private JButton applyButton = null;

    private JPanel buttonPanel = null;

    private String alternateFileFormat = null;

    private JPanel tableTab = null;

    private JPanel moveButtonPanel = null;

    private JButton upButton = null;

    private static final String[] actionLabels = {
            SnpResEditFrame.getString(decodeString("")), SnpResEditFrame.getString(decodeString("")) };

    private static final String copyCommand = SnpResEditFrame.getString(decodeString(""));

    private JButton copyButton = null;

    private boolean aliasEdited = false;

    private boolean modified = false;

    private JButton deleteButton = null;

    private com.torrorix.graphical.component.ImagePanel editorComponent = null;

    private JScrollPane bottomScroll = null;

    private com.torrorix.graphical.component.EditorTable previewTable = null;

    private boolean tableLoaded = false;

    private JButton extraButton = null;

    private JScrollPane tableScroll = null;

    private com.torrorix.graphical.component.jtable.impl.EditableSubTable columnTable = null;


    private JPanel infoPanel = null;

    private JTextPane infoPane = null;

    private String fileFormat;

    private boolean dirty = false;

    private com.torrorix.graphical.component.BoundCheckBox optionCheckBox = null;

    private com.torrorix.graphical.contextlist.TableWsNamePanel helperPanel;

    /**
     * Class resolved by name on first use and then shared by getNameField and getSchemaField. Only
     * its name is passed on, as the combo's id property.
     */
    static Class comboItemClass;

    static Class auxiliaryClass;

    /**
     * Builds a one-row GridBag. The image at column 0 stretches vertically, and the text pane at
     * column 1 fills both ways and takes all spare width. The inner getTopPanel() calls find the
     * field already assigned, so they do not recurse.
     */
    private JPanel getTopPanel() {
        if (topPanel == null) {
            try {
                topPanel = new JPanel();
                topPanel.setName(decodeString(""));
                topPanel.setLayout(new GridBagLayout());
                GridBagConstraints constraints = new GridBagConstraints();
                constraints.gridx = 1;
                constraints.gridy = 0;
                constraints.fill = GridBagConstraints.BOTH;
                constraints.anchor = GridBagConstraints.WEST;
                constraints.weightx = 1.0D;
                constraints.insets = new Insets(12, 12, 12, 12);
                getTopPanel().add(getTextScrollPane(), constraints);
                GridBagConstraints imageConstraints = new GridBagConstraints();
                imageConstraints.gridx = 0;
                imageConstraints.gridy = 0;
                imageConstraints.fill = GridBagConstraints.VERTICAL;
                imageConstraints.weighty = 1.0D;
                imageConstraints.insets = new Insets(12, 12, 12, 4);
                getTopPanel().add(getEditorComponent(), imageConstraints);
            } catch (Throwable e) {
                handleError9(e);
            }
        }
        return topPanel;
    }

    /**
     * Right-aligned FlowLayout panel holding the apply button, added with the button's own name as
     * constraint.
     */
    private JPanel getButtonPanel2() {
        if (buttonPanel == null) {
            try {
                buttonPanel = new JPanel();
                buttonPanel.setName(decodeString(""));
                buttonPanel.setLayout(createButtonLayout());
                getButtonPanel2().add(getApplyButton(),
                        getApplyButton().getName());
            } catch (Throwable e) {
                handleError9(e);
            }
        }
        return buttonPanel;
    }

    /**
     * Returns a right-aligned FlowLayout, or null when construction fails and has been reported.
     */
    private FlowLayout createButtonLayout() {
        FlowLayout layout = null;
        try {
            layout = new FlowLayout();
            layout.setAlignment(FlowLayout.RIGHT);
        } catch (Throwable e) {
            handleError9(e);
        }
        return layout;
    }

    /**
     * Panel with a preferred size of 171x19 that wraps the scrolling description area. It sits in
     * header row 6, where addToForm gives it vertical weight.
     */
    private JPanel getListPanel() {
        if (listPanel == null) {
            try {
                listPanel = new JPanel();
                listPanel.setName(decodeString(""));
                listPanel.setPreferredSize(new Dimension(171, 19));
                listPanel.setLayout(new BorderLayout());
                getListPanel().add(getListScrollPane(), decodeString(""));
            } catch (Throwable e) {
                handleError9(e);
            }
        }
        return listPanel;
    }

    /**
     * Returns mainPanel9 as stored by setMainPanel. It stays null until linkCenterPanel has run.
     */
    private JPanel getMainPanel() {
        return mainPanel9;
    }

    /**
     * Joins typeGroup. applyFileSepSettings selects it when the table stores no row separator.
     */
    private JRadioButton getAscRadio() {
        if (ascRadio == null) {
            try {
                ascRadio = new JRadioButton();
                ascRadio.setName(decodeString(""));
                ascRadio.setText("");
                ascRadio.setBounds(146, 503, 108, 22);
            } catch (Throwable e) {
                handleError9(e);
            }
        }
        return ascRadio;
    }

    /**
     * Joins modeGroup. applyFileSepSettings selects it when the table stores no field separator.
     */
    private JRadioButton getDescRadio() {
        if (descRadio == null) {
            try {
                descRadio = new JRadioButton();
                descRadio.setName(decodeString(""));
                descRadio.setText("");
                descRadio.setBounds(137, 544, 108, 22);
            } catch (Throwable e) {
                handleError9(e);
            }
        }
        return descRadio;
    }

    /**
     * Selected when the stored row separator equals the first value that applyFileSepSettings
     * tests. The row text is then emptied and made editable.
     */
    JRadioButton getFixedWidthRadio() {
        if (fixedWidthRadio == null) {
            try {
                fixedWidthRadio = new JRadioButton();
                fixedWidthRadio.setName(decodeString(""));
                fixedWidthRadio.setText(SnpResEditFrame
                        .getString(decodeString("")));
                fixedWidthRadio.setMargin(new Insets(0, 2, 0, 2));
            } catch (Throwable e) {
                handleError9(e);
            }
        }
        return fixedWidthRadio;
    }

    /**
     * Selected for any other stored row separator, which is then shown decoded. copyToAliasField
     * and decodeAliasField also select it while the user types.
     */
    JRadioButton getDelimitedRadio() {
        if (delimitedRadio == null) {
            try {
                delimitedRadio = new JRadioButton();
                delimitedRadio.setName(decodeString(""));
                delimitedRadio.setText(SnpResEditFrame
                        .getString(decodeString("")));
                delimitedRadio.setMargin(new Insets(0, 2, 0, 2));
            } catch (Throwable e) {
                handleError9(e);
            }
        }
        return delimitedRadio;
    }

    /**
     * Field-separator counterpart of the delimited radio. It is selected for any other stored
     * field separator and by copyToResNameField and decodeResNameField.
     */
    JRadioButton getAutoPositionRadio() {
        if (autoPositionRadio == null) {
            try {
                autoPositionRadio = new JRadioButton();
                autoPositionRadio.setName(decodeString(""));
                autoPositionRadio.setText(SnpResEditFrame
                        .getString(decodeString("")));
                autoPositionRadio.setMargin(new Insets(0, 2, 0, 2));
            } catch (Throwable e) {
                handleError9(e);
            }
        }
        return autoPositionRadio;
    }

    /**
     * Selected when the stored field separator equals the second value that applyFileSepSettings
     * tests.
     */
    JRadioButton getManualPositionRadio() {
        if (manualPositionRadio == null) {
            try {
                manualPositionRadio = new JRadioButton();
                manualPositionRadio.setName(decodeString(""));
                manualPositionRadio.setText(SnpResEditFrame
                        .getString(decodeString("")));
                manualPositionRadio.setMargin(new Insets(0, 2, 0, 2));
            } catch (Throwable e) {
                handleError9(e);
            }
        }
        return manualPositionRadio;
    }

    /**
     * Selected when the stored field separator equals the first value that applyFileSepSettings
     * tests.
     */
    JRadioButton getNetworkRadio() {
        if (networkRadio == null) {
            try {
                networkRadio = new JRadioButton();
                networkRadio.setName(decodeString(""));
                networkRadio.setText(SnpResEditFrame
                        .getString(decodeString("")));
                networkRadio.setMargin(new Insets(0, 2, 0, 2));
            } catch (Throwable e) {
                handleError9(e);
            }
        }
        return networkRadio;
    }

    /**
     * Selected when the stored row separator equals the second value that applyFileSepSettings
     * tests.
     */
    JRadioButton getForceRadio() {
        if (forceRadio == null) {
            try {
                forceRadio = new JRadioButton();
                forceRadio.setName(decodeString(""));
                forceRadio.setText(SnpResEditFrame
                        .getString(decodeString("")));
                forceRadio.setMargin(new Insets(0, 2, 0, 2));
            } catch (Throwable e) {
                handleError9(e);
            }
        }
        return forceRadio;
    }

    /**
     * Shows the column grid. getColumnTable calls back into this getter, but whichever of the two
     * runs first assigns its own field before calling the other, so the pair resolves without
     * recursion.
     */
    private JScrollPane getTableScrollPane() {
        if (tableScroll == null) {
            try {
                tableScroll = new JScrollPane();
                tableScroll.setName(decodeString(""));
                getTableScrollPane().setViewportView(
                        getColumnTable());
            } catch (Throwable e) {
                handleError9(e);
            }
        }
        return tableScroll;
    }

    /**
     * Scrolls the read-only text pane that fills the right side of the top panel.
     */
    private JScrollPane getTextScrollPane() {
        if (textScroll == null) {
            try {
                textScroll = new JScrollPane();
                textScroll.setName(decodeString(""));
                getTextScrollPane().setViewportView(getTextPane());
            } catch (Throwable e) {
                handleError9(e);
            }
        }
        return textScroll;
    }

    /**
     * Scrolls the wrapped description area shown in header row 6.
     */
    private JScrollPane getListScrollPane() {
        if (listScroll == null) {
            try {
                listScroll = new JScrollPane();
                listScroll.setName(decodeString(""));
                getListScrollPane().setViewportView(getDescription1());
            } catch (Throwable e) {
                handleError9(e);
            }
        }
        return listScroll;
    }

    /**
     * Scroll pane of the data preview, with both scroll bars shown only when needed.
     */
    private JScrollPane getBottomScrollPane() {
        if (bottomScroll == null) {
            try {
                bottomScroll = new JScrollPane();
                bottomScroll.setName(decodeString(""));
                bottomScroll.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
                bottomScroll
                        .setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
                getBottomScrollPane().setViewportView(getPreviewTable());
            } catch (Throwable e) {
                handleError9(e);
            }
        }
        return bottomScroll;
    }

    /**
     * Builds the tab pane once, in a fixed order with indices 0 to 7: header, info, table, detail,
     * bottom, memo editor, helper, history. toggleTab relies on the info tab being at index 1.
     * Tabs added later by the link* methods follow the history tab.
     */
    private JTabbedPane getTabs() {
        if (tabbedPane == null) {
            try {
                tabbedPane = new JTabbedPane();
                tabbedPane.setName(decodeString(""));
                tabbedPane
                        .addTab(
                                SnpResEditFrame
                                        .getString(decodeString("")),
                                getHeaderTab());
                tabbedPane
                        .addTab(SnpResEditFrame
                                .getString(decodeString("")),
                                getInfoTab());
                tabbedPane
                        .addTab(SnpResEditFrame
                                .getString(decodeString("")),
                                getTableTab());
                tabbedPane.addTab(SnpResEditFrame.getString(decodeString("")), getDetailTab());
                // pos holds the bottom tab's index, since header, info, table and detail take
                // indices 0 to 3.
                int pos = 4;
                tabbedPane.addTab(
                        SnpResEditFrame
                                .getString(decodeString("")),
                        getBottomTab());
                // The tab stays disabled when the license check fails
                try {
                    // Only LicenseValidationException is caught here. Any other exception from
                    // this check goes to the outer catch, and the memo, helper and history tabs
                    // are then never added.
                    com.torrorix.dwg.DwgLicenseChecker.verifyLicenseKey(decodeString(""),
                            ((DwgObject) getObject()).getSecurityConnection(),
                            ((DwgObject) getObject()).getSecurityToken());
                } catch (com.torrorix.license.LicenseValidationException luiu) {
                    tabbedPane.setEnabledAt(pos, false);
                }
                tabbedPane.addTab(
                        SnpResEditFrame
                                .getString(decodeString("")),
                        getMemoEditor());
                tabbedPane
                        .addTab(
                                SnpResEditFrame
                                        .getString(decodeString("")),
                                SnpsSwingUtilities
                                        .createStandardCenteredPane(getHelperComponent()));
                try {
                    // This check catches any Exception and disables the last tab added so far, the
                    // helper tab at index 6, before the history tab is appended.
                    com.torrorix.dwg.DwgLicenseChecker.verifyLicenseKey(decodeString(""),
                            ((DwgObject) getObject()).getSecurityConnection(),
                            ((DwgObject) getObject()).getSecurityToken());
                } catch (Exception luiu) {
                    tabbedPane.setEnabledAt(tabbedPane.getTabCount() - 1,
                            false);
                }
                tabbedPane.addTab(SnpResEditFrame.getString(decodeString("")),
                        getHistoryPanel());
                tabbedPane.setOpaque(true);
            } catch (Throwable localThrowable) {
                handleError9(localThrowable);
            }
        }
        return tabbedPane;
    }

    /**
     * Built on the first call, outside any try block, with this frame as argument. refreshHelper
     * at the end of initialize6 refreshes it.
     */
    public com.torrorix.graphical.contextlist.TableWsNamePanel getHelperComponent() {
        if (helperPanel == null) {
            helperPanel = new com.torrorix.graphical.contextlist.TableWsNamePanel(this);
        }
        return helperPanel;
    }

    private void refreshHelper() {
        getHelperComponent().refresh();
    }

    /**
     * Read-only text pane of 68x243, the same size as the image beside it. The caret is moved to
     * position 0 so the start of the text is in view.
     */
    private JTextPane getTextPane() {
        if (textPane == null) {
            try {
                textPane = new JTextPane();
                textPane.setName(decodeString(""));
                textPane.setPreferredSize(new Dimension(68, 243));
                textPane.setText(SnpResEditFrame.getString(decodeString("")));
                textPane.setBounds(0, 5, 11, 1);
                textPane.setMinimumSize(new Dimension(68, 243));
                textPane.setEditable(false);
                getTextPane().setCaretPosition(0);
            } catch (Throwable e) {
                handleError9(e);
            }
        }
        return textPane;
    }

    /**
     * Table tab: the column button row and the grid scroll pane inside a BorderLayout, placed by
     * looked-up position names.
     */
    private JPanel getTableTab() {
        if (tableTab == null) {
            try {
                tableTab = new JPanel();
                tableTab.setName(decodeString(""));
                tableTab.setLayout(new BorderLayout());
                getTableTab().add(getTableButtonPanel(), decodeString(""));
                getTableTab().add(getTableScrollPane(), decodeString(""));
            } catch (Throwable e) {
                handleError9(e);
            }
        }
        return tableTab;
    }

    /**
     * Detail tab: the top panel with its image and text, and the apply button row.
     */
    private JPanel getDetailTab() {
        if (detailTab == null) {
            try {
                detailTab = new JPanel();
                detailTab.setName(decodeString(""));
                detailTab.setLayout(new BorderLayout());
                getDetailTab().add(getTopPanel(), decodeString(""));
                getDetailTab().add(getButtonPanel2(), decodeString(""));
            } catch (Throwable e) {
                handleError9(e);
            }
        }
        return detailTab;
    }

    /**
     * Header tab: only the GridBag form built by getHeaderContentPanel.
     */
    private JPanel getHeaderTab() {
        if (headerTab == null) {
            try {
                headerTab = new JPanel();
                headerTab.setName(decodeString(""));
                headerTab.setLayout(new BorderLayout());
                getHeaderTab().add(getHeaderContentPanel(), decodeString(""));
            } catch (Throwable e) {
                handleError9(e);
            }
        }
        return headerTab;
    }

    /**
     * Bottom tab: the preview scroll pane and the bottom button row. registerListeners6 attaches
     * helper to its component events, and initialize6 loads the preview at once when the tab is
     * visible.
     */
    JPanel getBottomTab() {
        if (bottomPanel == null) {
            try {
                bottomPanel = new JPanel();
                bottomPanel.setName(decodeString(""));
                bottomPanel.setLayout(new BorderLayout());
                getBottomTab().add(getBottomScrollPane(), decodeString(""));
                bottomPanel.add(getBottomButtonPanel(), decodeString(""));
            } catch (Throwable e) {
                handleError9(e);
            }
        }
        return bottomPanel;
    }

    private JPanel mainPanel8 = null;
    private JPanel tableButtonPanel = null;
    private JPanel headerContentPanel = null;
    private JPanel bottomButtonPanel = null;
    private JPanel infoContentPanel = null;
    private JPanel sourcePanel = null;

    // Holds the tabs; added to the center panel of the frame
    private JPanel getMainPanel8() {
        if (mainPanel8 == null) {
            try {
                mainPanel8 = new JPanel();
                mainPanel8.setName(decodeString(""));
                mainPanel8.setLayout(new BorderLayout());
                mainPanel8.add(getTabs(), BorderLayout.CENTER);
            } catch (Throwable e) {
                handleError9(e);
            }
        }
        return mainPanel8;
    }

    // Buttons of the column table: add, move, remove and reverse
    private JPanel getTableButtonPanel() {
        if (tableButtonPanel == null) {
            try {
                tableButtonPanel = new JPanel();
                tableButtonPanel.setName(decodeString(""));
                tableButtonPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
                tableButtonPanel.add(getEditButton());
                tableButtonPanel.add(getUpButton());
                tableButtonPanel.add(getDownButton());
                tableButtonPanel.add(getRemoveButton());
                tableButtonPanel.add(getSelectNoneButton());
                tableButtonPanel.add(getSelectAllButton());
                tableButtonPanel.add(getApplyButton2());
            } catch (Throwable e) {
                handleError9(e);
            }
        }
        return tableButtonPanel;
    }

    // Definition of the datastore
    private JPanel getHeaderContentPanel() {
        if (headerContentPanel == null) {
            try {
                headerContentPanel = new JPanel();
                headerContentPanel.setName(decodeString(""));
                headerContentPanel.setLayout(new GridBagLayout());
                // Rows 0 to 6 place a label in column 0 and its field across columns 1 and 2. Row
                // 3 instead splits into the path field and the 18x18 refresh button. Only the list
                // panel in row 6 has vertical weight, so it absorbs any extra height.
                addToForm(headerContentPanel, getHeaderLabel(), 0, 0, 3, 1.0, 0.0);
                addToForm(headerContentPanel, getSourceLabel(), 0, 1, 1, 0.0, 0.0);
                addToForm(headerContentPanel, getFileNameField(), 1, 1, 2, 1.0, 0.0);
                addToForm(headerContentPanel, getContextLabel(), 0, 2, 1, 0.0, 0.0);
                addToForm(headerContentPanel, getSepFieldValueField(), 1, 2, 2, 1.0, 0.0);
                addToForm(headerContentPanel, getSchemaLabel(), 0, 3, 1, 0.0, 0.0);
                addToForm(headerContentPanel, getPathField(), 1, 3, 1, 1.0, 0.0);
                addToForm(headerContentPanel, getRefreshButton(), 2, 3, 1, 0.0, 0.0);
                addToForm(headerContentPanel, getTargetLabel(), 0, 4, 1, 0.0, 0.0);
                addToForm(headerContentPanel, getSchemaField(), 1, 4, 2, 1.0, 0.0);
                addToForm(headerContentPanel, getModelLabel(), 0, 5, 1, 0.0, 0.0);
                addToForm(headerContentPanel, createComponentPicker(), 1, 5, 2, 1.0, 0.0);
                addToForm(headerContentPanel, getTableLabel(), 0, 6, 1, 0.0, 0.0);
                addToForm(headerContentPanel, getListPanel(), 1, 6, 2, 1.0, 1.0);
            } catch (Throwable e) {
                handleError9(e);
            }
        }
        return headerContentPanel;
    }

    // Row count of the data tab
    private JPanel getSourcePanel() {
        if (sourcePanel == null) {
            try {
                sourcePanel = new JPanel();
                sourcePanel.setName(decodeString(""));
                sourcePanel.setLayout(new FlowLayout(FlowLayout.LEFT));
                sourcePanel.add(getNameField2());
                sourcePanel.add(getCheckButton());
            } catch (Throwable e) {
                handleError9(e);
            }
        }
        return sourcePanel;
    }

    /**
     * Right-aligned row with the source panel (row count and check button), the browse button and
     * the ok button. countRows and initFields may hide the source panel.
     */
    private JPanel getBottomButtonPanel() {
        if (bottomButtonPanel == null) {
            try {
                bottomButtonPanel = new JPanel();
                bottomButtonPanel.setName(decodeString(""));
                bottomButtonPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));
                bottomButtonPanel.add(getSourcePanel());
                bottomButtonPanel.add(getBrowseButton());
                bottomButtonPanel.add(getOkButton2());
            } catch (Throwable e) {
                handleError9(e);
            }
        }
        return bottomButtonPanel;
    }

    // File format, separators and decimal separator of a file datastore
    private JPanel getInfoContentPanel() {
        if (infoContentPanel == null) {
            try {
                infoContentPanel = new JPanel();
                infoContentPanel.setName(decodeString(""));
                infoContentPanel.setLayout(new GridBagLayout());
                // Row 0 holds a label and the name combo, and row 1 the bound check box. Rows 2
                // and 3 hold the row-separator radios, the row text and its encoded copy. Rows 4
                // and 5 hold the field-separator radios, the field text and its encoded copy. Row
                // 6 holds the small fields, and its last cell carries weighty 1, which pushes the
                // spare height below the form.
                addToForm(infoContentPanel, getStatusLabel6(), 0, 0, 1, 0.0, 0.0);
                addToForm(infoContentPanel, getNameField(), 1, 0, 3, 1.0, 0.0);
                addToForm(infoContentPanel, getActionButton(), 1, 1, 3, 1.0, 0.0);
                addToForm(infoContentPanel, getFixedWidthRadio(), 0, 2, 1, 0.0, 0.0);
                addToForm(infoContentPanel, getForceRadio(), 1, 2, 1, 0.0, 0.0);
                addToForm(infoContentPanel, getAscRadio(), 2, 2, 1, 0.0, 0.0);
                addToForm(infoContentPanel, getDelimitedRadio(), 0, 3, 1, 0.0, 0.0);
                addToForm(infoContentPanel, getFileSepRowText(), 1, 3, 1, 0.0, 0.0);
                addToForm(infoContentPanel, getRowSepAltField(), 2, 3, 2, 1.0, 0.0);
                addToForm(infoContentPanel, getNetworkRadio(), 0, 4, 1, 0.0, 0.0);
                addToForm(infoContentPanel, getManualPositionRadio(), 1, 4, 1, 0.0, 0.0);
                addToForm(infoContentPanel, getDescRadio(), 2, 4, 1, 0.0, 0.0);
                addToForm(infoContentPanel, getAutoPositionRadio(), 0, 5, 1, 0.0, 0.0);
                addToForm(infoContentPanel, getFileSepFieldText(), 1, 5, 1, 0.0, 0.0);
                addToForm(infoContentPanel, getRowSepField(), 2, 5, 2, 1.0, 0.0);
                addToForm(infoContentPanel, getInfoLabel5(), 0, 6, 1, 0.0, 0.0);
                addToForm(infoContentPanel, getSmallWidthField(), 1, 6, 1, 0.0, 0.0);
                addToForm(infoContentPanel, getFileSepLengthField(), 2, 6, 1, 0.0, 0.0);
                addToForm(infoContentPanel, getSecondarySepField(), 3, 6, 1, 0.0, 1.0);
            } catch (Throwable e) {
                handleError9(e);
            }
        }
        return infoContentPanel;
    }

    /**
     * Adds one component with NORTHWEST anchor and 4-pixel insets. It fills both ways only when
     * weighty > 0, and otherwise only horizontally. For example the list panel at (1,6), width 2,
     * weights 1.0 and 1.0 fills both ways, while a label at (0,1) with zero weights fills only
     * across its cell.
     */
    private void addToForm(JPanel panel, Component component, int x, int y, int width, double weightx, double weighty) {
        GridBagConstraints constraints = new GridBagConstraints();
        constraints.gridx = x;
        constraints.gridy = y;
        constraints.gridwidth = width;
        constraints.weightx = weightx;
        constraints.weighty = weighty;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.fill = weighty > 0.0 ? GridBagConstraints.BOTH : GridBagConstraints.HORIZONTAL;
        constraints.insets = new Insets(4, 4, 4, 4);
        panel.add(component, constraints);
    }

    /**
     * Info tab: the separator form from getInfoContentPanel. toggleTab removes and reinserts this
     * same instance.
     */
    private JPanel getInfoTab() {
        if (infoTab == null) {
            try {
                infoTab = new JPanel();
                infoTab.setName(decodeString(""));
                infoTab.setLayout(new BorderLayout());
                getInfoTab().add(getInfoContentPanel(), decodeString(""));
            } catch (Throwable e) {
                handleError9(e);
            }
        }
        return infoTab;
    }

    /**
     * Builds the grid once. Its header goes into the scroll pane's column header, the viewport
     * uses a backing store, one client property is set to false, and the frame is registered as
     * edit-stop listener. initialize6 later adds the frame as mouse listener for the popup menu.
     */
    private com.torrorix.graphical.component.jtable.impl.EditableSubTable getColumnTable() {
        if (columnTable == null) {
            try {
                columnTable = new com.torrorix.graphical.component.jtable.impl.EditableSubTable();
                columnTable.setName(decodeString(""));
                getTableScrollPane().setColumnHeaderView(columnTable.getTableHeader());
                getTableScrollPane().getViewport().setBackingStoreEnabled(true);
                columnTable.setBounds(0, 0, 200, 200);
                columnTable.putClientProperty(decodeString(""),
                        Boolean.FALSE);
                columnTable.addEditStopListener(this);
            } catch (Throwable e) {
                handleError9(e);
            }
        }
        return columnTable;
    }

    /**
     * Non-editable combo bound to the table through setValue2, with a NameChangeListener for
     * changes. beforeLoad fills its items with the file formats.
     */
    private com.torrorix.graphical.component.ListComboBox2 getNameField() {
        if (nameField == null) {
            try {
                nameField = new com.torrorix.graphical.component.ListComboBox2();
                nameField.setName(decodeString(""));
                // Resolve the item class once and cache it
                Class itemClass = comboItemClass;
                // A missing class becomes NoClassDefFoundError. The outer catch Throwable still
                // reports it, and the combo is returned without id property or binding.
                if (itemClass == null) {
                    try {
                        itemClass = Class.forName(decodeString(""));
                    } catch (ClassNotFoundException e) {
                        throw new NoClassDefFoundError(e.getMessage());
                    }
                    comboItemClass = itemClass;
                }
                nameField.setIdProperty(itemClass.getName());
                nameField.setEditable(false);
                nameField.setLabel(decodeString(""));
                nameField.setLabelProperty(decodeString(""));
                nameField.setCaptionProperty(decodeString(""));
                nameField.setPreferredSize(new Dimension(169, 18));
                nameField.setMinimumSize(new Dimension(169, 18));
                nameField.setValue2(getObject());
                nameField.addListener(new NameChangeListener(this));
            } catch (Throwable e) {
                handleError9(e);
            }
        }
        return nameField;
    }

    /**
     * Required, non-editable combo bound to the table, with its height capped at 20 pixels. It
     * uses the same cached item class as getNameField.
     */
    private com.torrorix.graphical.component.ListComboBox2 getSchemaField() {
        if (schemaField == null) {
            try {
                schemaField = new com.torrorix.graphical.component.ListComboBox2();
                schemaField.setName(decodeString(""));
                schemaField.setLabelProperty(decodeString(""));
                schemaField.setCaptionProperty(decodeString(""));
                schemaField.setName2(SnpResEditFrame.getString(decodeString("")));
                schemaField.setMinimumSize(new Dimension(169, 18));
                Class itemClass = comboItemClass;
                if (itemClass == null) {
                    try {
                        itemClass = Class.forName(decodeString(""));
                    } catch (ClassNotFoundException e) {
                        throw new NoClassDefFoundError(e.getMessage());
                    }
                    comboItemClass = itemClass;
                }
                schemaField.setIdProperty(itemClass.getName());
                schemaField.setEditable(false);
                schemaField.setMaximumSize(new Dimension(32767, 20));
                schemaField.setLabel(decodeString(""));
                schemaField.setPreferredSize(new Dimension(169, 18));
                schemaField.setRequired(true);
                schemaField.setValue2(getObject());
            } catch (Throwable e) {
                handleError9(e);
            }
        }
        return schemaField;
    }

    /**
     * Image of 68x243, matching the text pane beside it in the top panel, with a looked-up
     * resource path.
     */
    private com.torrorix.graphical.component.ImagePanel getEditorComponent() {
        if (editorComponent == null) {
            try {
                editorComponent = new com.torrorix.graphical.component.ImagePanel();
                editorComponent.setName(decodeString(""));
                editorComponent.setPreferredSize(new Dimension(68, 243));
                editorComponent.setMinimumSize(new Dimension(68, 243));
                editorComponent.setMode(1);
                editorComponent.setPath(decodeString(""));
            } catch (Throwable e) {
                handleError9(e);
            }
        }
        return editorComponent;
    }

	private ValueField scaleEditor = null;
	private ValueField valueField = null;
	private ValueField tablePanel = null;
	private ValueField descEditor = null;
	private JScrollPane ivjDescriptionScrollPane = null;
	private BoundTextArea descriptionArea = null;
	private JLabel encodingLabel = null;
	private JLabel ivjJLabel1 = null;
	private JRadioButton ivjRadio1 = null;
	private JRadioButton radioTwo = null;
	private JRadioButton radioThree = null;
	private JRadioButton radioFour = null;
	private JRadioButton radioFive = null;
	private JRadioButton radioSix = null;
	private String fileFormat2 = null;
	private static final String[] refreshErrorMessage = { SnpResEditFrame.getText(decodeString45("")),
			SnpResEditFrame.getText(decodeString45("")) };
	private static final String constString88 = SnpResEditFrame.getText(decodeString45(""));
	private static final String constString89 = SnpResEditFrame.getText(decodeString45(""));
	private JPanel bottomPanel2 = null;
	private EditorTable columnList = null;

	private ListComboBox2 pathField = null;
	private TableWsNamePanel ivjcomLangage;

	/**
	 * Plain text of the row separator, limited to 4 characters, with auto select and auto format
	 * off. copyToAliasField writes its encoded form into getRowSepAltField, and decodeAliasField
	 * goes the other way.
	 */
	LimitedTextField getFileSepRowText()
	{
		if (fileEditor == null)
		{
			try
			{
				fileEditor = new LimitedTextField();
				fileEditor.setName(decodeString45(""));
				fileEditor.setEditable2(true);
				fileEditor.setAutoSelect(false);
				fileEditor.setPreferredSize(new Dimension(50, 18));
				fileEditor.setAutoFormat(false);
				fileEditor.setMinimumSize(new Dimension(50, 18));
				fileEditor.setMaxLength(4);
			}
			catch (java.lang.Throwable ivjExc)
			{
				handleError9(ivjExc);
			}
		}
		return fileEditor;
	}

	/**
	 * Plain text of the field separator, with the same limits as the row text plus a restricted
	 * set of accepted characters. It pairs with getRowSepField.
	 */
	LimitedTextField getFileSepFieldText()
	{
		if (delimEditor == null)
		{
			try
			{
				delimEditor = new LimitedTextField();
				delimEditor.setName(decodeString45(""));
				delimEditor.setValidChars(decodeString45(""));
				delimEditor.setEditable2(true);
				delimEditor.setAutoSelect(false);
				delimEditor.setPreferredSize(new Dimension(50, 18));
				delimEditor.setAutoFormat(false);
				delimEditor.setMinimumSize(new Dimension(50, 18));
				delimEditor.setMaxLength(4);
			}
			catch (java.lang.Throwable ivjExc)
			{
				handleError9(ivjExc);
			}
		}
		return delimEditor;
	}

	/**
	 * Wrapped description, broken at word boundaries. It starts locked, and updateEnabledStates
	 * later sets it from isReadOnly().
	 */
	private com.torrorix.graphical.component.BoundTextArea getDescription1()
	{
		if (descriptionArea == null)
		{
			try
			{
				descriptionArea = new com.torrorix.graphical.component.BoundTextArea();
				descriptionArea.setName(decodeString45(""));
				descriptionArea.setLineWrap(true);
				descriptionArea.setEditable2(false);
				descriptionArea.setWrapStyleWord(true);
				descriptionArea.setLabel(decodeString45(""));
				descriptionArea.setName2(SnpResEditFrame.getText(decodeString45("")));
				descriptionArea.setBounds(0, 0, 333, 119);
				descriptionArea.setValue2(getObject());
			}
			catch (java.lang.Throwable ivjExc)
			{
				handleError9(ivjExc);
			}
		}
		return descriptionArea;
	}

	/**
	 * Required field of up to 128 characters, bound to the table. updateAliasFromName fills it,
	 * and commitEditors compares its text with fileFormat2 to detect an alias change.
	 */
	ValueField getSepFieldValueField()
	{
		if (nameEditor == null)
		{
			try
			{
				nameEditor = new ValueField();
				nameEditor.setName(decodeString45(""));
				nameEditor.setEditable2(false);
				nameEditor.setLabel(decodeString45(""));
				nameEditor.setName2(SnpResEditFrame.getText(decodeString45("")));
				nameEditor.setPreferredSize(new Dimension(46, 18));
				nameEditor.setRequired(true);
				nameEditor.setMinimumSize(new Dimension(46, 18));
				nameEditor.setMaxLength(128);
				nameEditor.setValue2(getObject());
			}
			catch (java.lang.Throwable ivjExc)
			{
				handleError9(ivjExc);
			}
		}
		return nameEditor;
	}

	/**
	 * One-character field. addRow copies its text into the decimal separator of each new column.
	 */
	private com.torrorix.graphical.component.ValueField getSmallWidthField()
	{
		if (scaleEditor == null)
		{
			try
			{
				scaleEditor = new com.torrorix.graphical.component.ValueField();
				scaleEditor.setName(decodeString45(""));
				scaleEditor.setEditable2(false);
				scaleEditor.setLabel(decodeString45(""));
				scaleEditor.setPreferredSize(new Dimension(22, 18));
				scaleEditor.setMinimumSize(new Dimension(22, 18));
				scaleEditor.setMaxLength(1);
				scaleEditor.setValue2(getObject());
			}
			catch (java.lang.Throwable ivjExc)
			{
				handleError9(ivjExc);
			}
		}
		return scaleEditor;
	}

	/**
	 * Field of up to 10 characters. applyFileSepSettings empties it while the table has no id yet.
	 */
	private com.torrorix.graphical.component.ValueField getFileSepLengthField()
	{
		if (valueField == null)
		{
			try
			{
				valueField = new com.torrorix.graphical.component.ValueField();
				valueField.setName(decodeString45(""));
				valueField.setEditable2(false);
				valueField.setLabel(decodeString45(""));
				valueField.setPreferredSize(new Dimension(65, 18));
				valueField.setMinimumSize(new Dimension(65, 18));
				valueField.setMaxLength(10);
				valueField.setValue2(getObject());
			}
			catch (java.lang.Throwable ivjExc)
			{
				handleError9(ivjExc);
			}
		}
		return valueField;
	}

	/**
	 * Two-character field in the last cell of info row 6; its vertical weight pushes the form to
	 * the top.
	 */
	private com.torrorix.graphical.component.ValueField getSecondarySepField()
	{
		if (tablePanel == null)
		{
			try
			{
				tablePanel = new com.torrorix.graphical.component.ValueField();
				tablePanel.setName(decodeString45(""));
				tablePanel.setEditable2(false);
				tablePanel.setLabel(decodeString45(""));
				tablePanel.setPreferredSize(new Dimension(22, 18));
				tablePanel.setMinimumSize(new Dimension(22, 18));
				tablePanel.setMaxLength(2);
				tablePanel.setValue2(getObject());
			}
			catch (java.lang.Throwable ivjExc)
			{
				handleError9(ivjExc);
			}
		}
		return tablePanel;
	}

	/**
	 * Required field of up to 100 characters. Typing here drives updateAliasFromName, and
	 * commitEditors checks isMandatory on it before its table-name action.
	 */
	ValueField getFileNameField()
	{
		if (fileNameField == null)
		{
			try
			{
				fileNameField = new ValueField();
				fileNameField.setName(decodeString45(""));
				fileNameField.setEditable2(false);
				fileNameField.setLabel(decodeString45(""));
				fileNameField.setName2(SnpResEditFrame.getText(decodeString45("")));
				fileNameField.setPreferredSize(new Dimension(914, 18));
				fileNameField.setRequired(true);
				fileNameField.setMinimumSize(new Dimension(200, 18));
				fileNameField.setMaxLength(100);
				fileNameField.setValue2(getObject());
			}
			catch (java.lang.Throwable ivjExc)
			{
				handleError9(ivjExc);
			}
		}
		return fileNameField;
	}

	/**
	 * Required path field. chooseFile writes a path relative to the schema directory when it can,
	 * and reverseEngineer2 and importFile append its text to that directory.
	 */
	com.torrorix.graphical.component.ValueField getPathField()
	{
		if (descEditor == null)
		{
			try
			{
				descEditor = new ValueField();
				descEditor.setName(decodeString45(""));
				descEditor.setEditable2(false);
				descEditor.setLabel(decodeString45(""));
				descEditor.setName2(SnpResEditFrame.getText(decodeString45("")));
				descEditor.setPreferredSize(new Dimension(4, 18));
				descEditor.setRequired(true);
				descEditor.setMinimumSize(new Dimension(320, 18));
				descEditor.setValue2(getObject());
			}
			catch (java.lang.Throwable ivjExc)
			{
				handleError9(ivjExc);
			}
		}
		return descEditor;
	}

	/**
	 * Encoded field separator, up to 8 characters. updateEnabledState decides whether it is
	 * required.
	 */
	ValueField getRowSepField()
	{
		if (aliasField == null)
		{
			try
			{
				aliasField = new ValueField();
				aliasField.setName(decodeString45(""));
				aliasField.setName2(SnpResEditFrame.getText(decodeString45("")));
				aliasField.setEditable2(false);
				aliasField.setLabel(decodeString45(""));
				aliasField.setPreferredSize(new Dimension(60, 18));
				aliasField.setMinimumSize(new Dimension(60, 18));
				aliasField.setMaxLength(8);
				aliasField.setValue2(getObject());
			}
			catch (java.lang.Throwable ivjExc)
			{
				handleError9(ivjExc);
			}
		}
		return aliasField;
	}

	/**
	 * Encoded row separator, up to 8 characters, kept in step with the row text by
	 * copyToAliasField and decodeAliasField.
	 */
	ValueField getRowSepAltField()
	{
		if (nameField3 == null)
		{
			try
			{
				nameField3 = new ValueField();
				nameField3.setName(decodeString45(""));
				nameField3.setEditable2(false);
				nameField3.setLabel(decodeString45(""));
				nameField3.setPreferredSize(new Dimension(60, 18));
				nameField3.setMinimumSize(new Dimension(60, 18));
				nameField3.setMaxLength(8);
				nameField3.setValue2(getObject());
			}
			catch (java.lang.Throwable ivjExc)
			{
				handleError9(ivjExc);
			}
		}
		return nameField3;
	}

	/**
	 * Editable row-count field of up to 10 characters. countRows writes the counted value here and
	 * initFields the stored count.
	 */
	private com.torrorix.graphical.component.ValueField getNameField2()
	{
		if (nameField2 == null)
		{
			try
			{
				nameField2 = new com.torrorix.graphical.component.ValueField();
				nameField2.setName(decodeString45(""));
				nameField2.setEditable2(true);
				nameField2.setLabel(decodeString45(""));
				nameField2.setPreferredSize(new Dimension(120, 18));
				nameField2.setMinimumSize(new Dimension(120, 18));
				nameField2.setMaxLength(10);
				nameField2.setValue2(getObject());
			}
			catch (java.lang.Throwable ivjExc)
			{
				handleError9(ivjExc);
			}
		}
		return nameField2;
	}

	/**
	 * Preview grid. Its header goes into the bottom scroll pane. loadTableData and refreshOnShow
	 * replace its model.
	 */
	private EditorTable getPreviewTable()
	{
		if (columnList == null)
		{
			try
			{
				columnList = new EditorTable();
				columnList.setName(decodeString45(""));
				getBottomScrollPane().setColumnHeaderView(columnList.getTableHeader());
				getBottomScrollPane().getViewport().setBackingStoreEnabled(true);
				columnList.setBounds(0, 0, 200, 200);
			}
			catch (java.lang.Throwable ivjExc)
			{
				handleError9(ivjExc);
			}
		}
		return columnList;
	}

	// Column headers of the preview table
	private Vector buildColumnVector()
	{
		Vector v = new Vector();
		// A new Vector is built on every call, so each DynamicTableModel gets its own list of the
		// two headers.
		for (int i = 0; i < refreshErrorMessage.length; i++)
		{
			v.addElement(refreshErrorMessage[i]);
		}
		return v;
	}

	/**
	 * Single error sink for this class; it passes everything to reportError.
	 */
	private void handleError9(Throwable th)
	{
		reportError(th);
	}

	/**
	 * Runs after loadContent in initialize6 and after each save in commitEditors, so the radios
	 * always show the stored separators.
	 */
	private void loadFileSepSettings() throws Exception
	{
		// Init radios (fileSeparator settings)
		applyFileSepSettings();
	}

	// Selects the row and field separator options from the separators stored on the table
	private void applyFileSepSettings() throws Exception
	{
		GeneratedSnpTable table = (SnpTable) getObject();
		// A stored row separator that is null or matches the literal falls to the last branch.
		// Otherwise two specific values select fixedWidth or force and empty the text. Any other
		// value selects delimited and shows hexStrToStr of the stored value, with editability
		// following isReadOnly().
		if (table.getFileSepRow() != null && !table.getFileSepRow().equals(""))
		{
			if (table.getFileSepRow().equals(decodeString45("")))
			{
				getFixedWidthRadio().setSelected(true);
				getFileSepRowText().setText("");
				getFileSepRowText().setEditable2(true);
			}
			else if (table.getFileSepRow().equals(decodeString45("")))
			{
				getForceRadio().setSelected(true);
				getFileSepRowText().setText("");
				getFileSepRowText().setEditable2(true);
			}
			else
			{
				getDelimitedRadio().setSelected(true);
				getFileSepRowText().setEditable2(isReadOnly());
				getFileSepRowText().setText(SnpsStringTools.replaceNVL(SnpsStringTools.hexStrToStr(table.getFileSepRow())));
			}
		}
		else
		{
			getDelimitedRadio().setSelected(true);
			getAscRadio().setSelected(true);
			getFileSepRowText().setText("");
			getFileSepRowText().setEditable2(true);
		}
		// The field separator follows the same pattern: two values select network or
		// manualPosition, any other value selects autoPosition with its decoded text, and a
		// missing value selects desc.
		if (table.getFileSepField() != null && !table.getFileSepField().equals(""))
		{
			if (table.getFileSepField().equals(decodeString45("")))
			{
				getNetworkRadio().setSelected(true);
				getFileSepFieldText().setText("");
				getFileSepFieldText().setEditable2(true);
			}
			else if (table.getFileSepField().equals(decodeString45("")))
			{
				getManualPositionRadio().setSelected(true);
				getFileSepFieldText().setText("");
				getFileSepFieldText().setEditable2(true);
			}
			else
			{
				getAutoPositionRadio().setSelected(true);
				getFileSepFieldText().setEditable2(isReadOnly());
				getFileSepFieldText().setText(SnpsStringTools.replaceNVL(SnpsStringTools.hexStrToStr(table.getFileSepField())));
			}

		}
		else
		{
			getDescRadio().setSelected(true);
			getFileSepFieldText().setText("");
			getFileSepFieldText().setEditable2(true);
		}
		// A table without an id yet gets an empty length field.
		if (table.getITable().isIsNull())
		{
			getFileSepLengthField().setText("");
		}

	}

	// Fills the preview table with the rows read for the table's local object
	private void loadTableData() throws Exception
	{
		// Created before the try, so the finally can close it even when the lookup or the connect
		// fails.
		SnpsQuery query = new SnpsQuery();
		try
		{
			SnpTable table = (SnpTable) getObject();
			SnpLschema.resetCache();
			GeneratedSnpContext context = ((DefaultDwgSecurityManager) table.getSecurityToken()).getCurrentContext();
			GeneratedSnpModel model = (SnpModel) table.getLinkTableModel().getInstance();
			// The connection is the one for the model's logical schema in the security manager's
			// current context. reverseEngineer uses the model's reverse context instead.
			SnpConnect connectConnection = SnpConnect.getSnpConnect(model.getLschemaName(), context.getContextCode(), table.getRepositoryConnection(),
					table.getSecurityConnection(), table.getSecurityToken());
			connection = new DwgConnectConnection(connectConnection, null);
			connection.getConnectConnection().connect();
			String schemaName = SnpLschema.getLocalWorkObjectNameDefaultPSchema(model.getLschemaName(), decodeString45(""),
					((DefaultDwgSecurityManager) table.getSecurityToken()).getCurrentContext().getContextCode(),
					table.getSecurityConnection(), table.getSecurityToken());
			query.setDbConnection(connection.getConnectConnection());
			// The SQL text is a looked-up prefix, the work schema name and a suffix. The table's
			// local object name is bound as a VARCHAR parameter.
			query.setSqlTxt(
					new StringBuffer(decodeString45("")).append(schemaName).append(decodeString45("")).toString());
			query.addParam(SnpLschema.getLocalObjectName(model.getLschemaName(), table.getResName(),
					context.getContextCode(), table.getSecurityConnection(), table.getSecurityToken()), Types.VARCHAR,
					decodeString45(""));
			ResultSet rs = query.executeQuery();
			Vector rowsV = new Vector();
			// Each result row becomes a two-element row vector of its two named columns, matching
			// the two headers from buildColumnVector. Null values go through replaceNVL first.
			while (rs.next())
			{
				// Obtenir les valeurs pour chaque RS
				String name = SnpsStringTools.replaceNVL(rs.getString(decodeString45("")));
				String value = SnpsStringTools.replaceNVL(rs.getString(decodeString45("")));
				Vector rowV = new Vector();
				rowV.add(name);
				rowV.add(value);
				rowsV.add(rowV);
			}
			rs = null;
			DynamicTableModel ivjclSubTable = new DynamicTableModel(rowsV, buildColumnVector());
			getPreviewTable().setModel(ivjclSubTable);
			getPreviewTable().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			getPreviewTable().setRequiredFlag(isReadOnly());
		}
		finally
		{
			query.close();
			// The null check covers a failure that happens before the connection field is ever
			// set.
			if (connection != null)
			{
				connection.getConnectConnection().disconnect();
			}
		}
	}

	/**
	 * Returns at once while isUpdating() is true. Otherwise it attaches helper to the frame, the
	 * separator fields, both radio sets, the column buttons, the header fields, the refresh and
	 * check buttons and the bottom tab. It then runs the link* methods that fill the two radio
	 * groups and add the extra tabs.
	 */
	private void registerListeners6() throws Exception
	{
		if (isUpdating()) { return; }

		addPropertyChangeListener(helper);

		getRowSepAltField().addKeyListener(helper);
		getRowSepField().addKeyListener(helper);
		getFixedWidthRadio().addActionListener(helper);
		getForceRadio().addActionListener(helper);
		getDelimitedRadio().addActionListener(helper);
		getNetworkRadio().addActionListener(helper);
		getManualPositionRadio().addActionListener(helper);
		getAutoPositionRadio().addActionListener(helper);
		getFileSepRowText().addKeyListener(helper);
		getFileSepFieldText().addKeyListener(helper);
		getSelectAllButton().addActionListener(helper);
		getApplyButton2().addActionListener(helper);
		getEditButton().addActionListener(helper);
		getUpButton().addActionListener(helper);
		getRemoveButton().addActionListener(helper);
		getDownButton().addActionListener(helper);

		getSelectNoneButton().addActionListener(helper);
		getFileNameField().addKeyListener(helper);
		getPathField().addKeyListener(helper);
		getSepFieldValueField().addKeyListener(helper);
		getRefreshButton().addActionListener(helper);
		getBottomTab().addComponentListener(helper);
		getCheckButton().addActionListener(helper);
		linkRadioThree();
		linkColumnPanel();
		linkRadioSeven();
		linkTopContent();
		linkRadioEight();
		// linkCenterPanel must come before linkMainPanel8, because the latter adds the tab holder
		// to the panel that the former stores.
		linkCenterPanel();
		linkMainPanel8();
		linkRadioOne();
		linkRadioSix();
		linkRadioTwo();
		linkRadioFive();
		linkRadioFour();
		linkFileContent();
	}

	/**
	 * The first try wires the frame; a failure there is reported and loading still continues. The
	 * second try loads data in a fixed order: technology flag, column model, content, separators,
	 * stored alias, preview, status and helper.
	 */
	private void initialize6()
	{
		try
		{
			setName(decodeString45(""));
			// The 490x400 size is also what main uses for its test window.
			setSize(490, 400);
			registerListeners6();
		}
		catch (Throwable ivjExc)
		{
			handleError9(ivjExc);
		}
		try
		{
			SnpTable snpTable = getTable();
			// A table in state 0 gets its IndFilePosAuto reset before anything reads it.
			// refreshTableModel and updateButtonStates both read that flag.
			if (snpTable.getCurrentState() == 0)
			{
				snpTable.setIndFilePosAuto("");
			}
			SnpModel snpModel2 = (SnpModel) snpTable.getLinkTableModel().getInstance();
			SnpTechno sTech = SnpTechno.getSnpTechnoByTechIntName(snpModel2.getTechIntName(),
					snpModel2.getSecurityConnection(), snpModel2.getSecurityConnection(), snpModel2.getSecurityToken());
			// autoDetect must be known before refreshTableModel, which picks the column model from
			// it.
			autoDetect = SnpsStringTools.replaceNVL(sTech.getIndFileParam()).equals("");
			createComponentPicker().setItems(SnpTable.stringPairs);
			// refreshTableModel also sets defaultFileSep, which the button refresh needs, so it
			// has to run before loadContent and the other steps.
			refreshTableModel();
			loadContent();
			loadFileSepSettings();
			// Captured after loadContent, so commitEditors can compare the alias field against the
			// value that was loaded.
			fileFormat2 = snpTable.getTableAlias();
			getColumnTable().addMouseListener(this);
			// When the bottom tab is already visible, the preview is loaded right away with a null
			// event.
			if (getBottomTab().isVisible())
			{
				refreshOnShow(null);
			}
			updateStatusText();
			refreshHelper();
		}
		catch (java.lang.Throwable ivjExc)
		{
			handleError9(ivjExc);
		}
	}

	// Inserts the table under a new id
	protected void throwNotSupported() throws Exception
	{
		SnpTable snpTable2 = (SnpTable) getObject();
		// The id comes from getNextId before insert runs. IndShow gets a default only when it is
		// unset, while IndChange is always set.
		snpTable2.setITable(snpTable2.getNextId());
		if (snpTable2.getIndShow() == null || snpTable2.getIndShow().equals(""))
		{
			snpTable2.setIndShow("");
		}
		snpTable2.setIndChange("");
		snpTable2.insert();
	}

	public void onAction2(ActionEvent event)
	{
	}


    private JLabel lblPort = null;

    /**
     * Ajout d'une ligne à la grille
     *
     * @param e
     * @throws Exception
     *
     */
    public void addRow(ActionEvent e) throws Exception {
        boolean verbose = AppConfig.verbose;        
        try {
            ColumnTableModel model = (ColumnTableModel) getColumnTable().getModel();
            SnpTable table = (SnpTable) getObject();
            // i is the row count and therefore the index the new row takes. The name is i + 1 as
            // text, so after three rows the new column is called "4".
            int i = model.getRowCount();
            SnpCol newCol = new SnpCol(table.getSecurityToken());
            newCol.setRepositoryConnection(table.getRepositoryConnection());
            newCol.setSecurityConnection(table.getSecurityConnection());
            newCol.setITable(table.getITable());
            newCol.setColName("" + (i + 1));
            // The new column's decimal separator is the current text of the one-character field in
            // the info tab.
            newCol.setColDecSep(getSmallWidthField().getText());
            newCol.setCheckFlow("");
            newCol.setCheckStat("");
            // Only the list model gets the mandatory flag set on new columns.
            if (model instanceof com.torrorix.graphical.component.jtable.impl.SnpTableListModel) {
                newCol.setColMandatory("");
            }
            // Positionnement de la nouvelle colonne
            position: {
                // The first row gets a looked-up source datatype and length 50, and bytes 50 for
                // every model except SnpTableListModel.
                if (i == 0) {
                    newCol.setSourceDt(decodeString(""));
                    newCol.setLongc(new DbInt(50L));
                    if (!(model instanceof com.torrorix.graphical.component.jtable.impl.SnpTableListModel)) {
                        newCol.setBytes(new DbInt(50L));
                    }
                    // In the editable model the first row starts at file position 1. With
                    // AppConfig.verbose off it then leaves pos unset; the other models set pos to
                    // 1 instead.
                    if ((model instanceof com.torrorix.graphical.component.jtable.impl.EditableColumnTable)) {
                        newCol.setFilePos(new DbInt(1L));
                        if (!verbose) {
                            break position;
                        }
                    }
                    newCol.setPos(new DbInt(1L));
                    if (!verbose) {
                        break position;
                    }
                }
                // Later rows copy the datatype and length of the last row, and their bytes also
                // take that row's length value.
                GeneratedSnpCol lastRowCol = (SnpCol) model.getRows().get(i - 1);
                newCol.setSourceDt(lastRowCol.getSourceDt());
                newCol.setLongc(lastRowCol.getLongc());
                if (!(model instanceof com.torrorix.graphical.component.jtable.impl.SnpTableListModel)) {
                    newCol.setBytes(lastRowCol.getLongc());
                }
                if ((model instanceof com.torrorix.graphical.component.jtable.impl.EditableColumnTable)) {
                    // The file position continues from the previous column: a last column at
                    // position 11 with 10 bytes puts the new one at 21.
                    newCol.setFilePos(new DbInt(lastRowCol.getFilePos().getLongValue() + lastRowCol.getBytes().getLongValue()));
                    if (!verbose) {
                        break position;
                    }
                }
                // The other models number by position, so a last pos of 3 gives 4.
                newCol.setPos(new DbInt(lastRowCol.getPos().getLongValue() + 1L));
            }
            // Errors, including a model that is not a ColumnTableModel, are reported through
            // handleError9 and no row is added.
            model.addRow(newCol);
        } catch (Exception ex) {
            handleError9(ex);
        }
    }

    /**
     * Déplacement d'une ligne vers le bas
     *
     * @param e
     */
    public void moveRowDown(ActionEvent e) {
        int i = getColumnTable().getSelectedRow();
        // Only a selected row that is not the last can move. With 5 rows, indices 0 to 3 move, and
        // no selection (-1) does nothing.
        if (i >= 0 && i < getColumnTable().getRowCount() - 1) {
            try {
                ((ColumnTableModel) getColumnTable().getModel()).swapRows(i, i + 1);
                // The selection follows the moved row, so repeated clicks keep moving the same
                // column.
                getColumnTable().setRowSelectionInterval(i + 1, i + 1);
            } catch (SnpsSimpleMessageException ex) {
                // When the model refuses the swap, its message is shown in an error dialog.
                ErrorDialogs.showError(ex, this, SnpResEditFrame.getString(decodeString("")));
            }
        }
    }

    /**
     * Déplacement d'une ligne vers le haut
     *
     * @param e
     */
    public void moveRowUp(ActionEvent e) {
        int i = getColumnTable().getSelectedRow();
        // Row 0 and no selection (-1) are left alone; the selection then follows the row upward.
        if (i > 0) {
            try {
                ((ColumnTableModel) getColumnTable().getModel()).swapRows(i, i - 1);
                getColumnTable().setRowSelectionInterval(i - 1, i - 1);
            } catch (SnpsSimpleMessageException ex) {
                ErrorDialogs.showError(ex, this, SnpResEditFrame.getString(decodeString("")));
            }
        }
    }

    /**
     * Ouvre un gestionnaire de fichiers pour choisir le fichier
     *
     * @throws Exception
     *
     */
    public void chooseFile() throws Exception {
        boolean verbose = AppConfig.verbose;     	
    	String errorMsg = "";
        String selectedFilePath = "";
        String linesepLoad = "";
        boolean isAbsolute = true;
    
        // getSchemaDirectory returns null after warning about a missing or refused directory. The
        // else branch then opens a chooser without that directory and stores the absolute path.
        String dirName = getSchemaDirectory();		
        if (dirName != null) {
            JFileChooser fc = new JFileChooser(dirName);
            // 0 is JFileChooser.APPROVE_OPTION, so cancelling leaves the path field unchanged.
            if (fc.showOpenDialog(this) == 0) // OK
            {
                File selectedFile = fc.getSelectedFile();
                // Both the file path and the directory switch to forward slashes, so the prefix
                // tests compare like with like: C:\data\in.txt becomes C:/data/in.txt.
                selectedFilePath = selectedFile.getAbsolutePath().replace('\\', '/');
                linesepLoad = dirName.replace('\\', '/');
                if (linesepLoad.equals("")) { 
                    getPathField().setText(selectedFilePath);
                    if (!verbose) {
                        return;
                    }
                }
                // Vérifie que le fichier choisi se trouve sous le répertoire du schéma
                directoryCheck: {
                    if (((linesepLoad.substring(0, 1).equals("")) && (!linesepLoad.substring(1, 2).equals("")))) {
                        if (!selectedFilePath.startsWith("")) {
                            selectedFilePath = selectedFilePath.substring(2, selectedFilePath.length());                            
                        }
                        if (selectedFilePath.startsWith(linesepLoad)) {
                            break directoryCheck;
                        }
                        JOptionPane.showMessageDialog(
                            this,
                            new SnpsPrintfFormat(SnpResEditFrame.getString(decodeString(""))).sprintf(linesepLoad),
                            decodeString(""),
                            JOptionPane.INFORMATION_MESSAGE);
                        isAbsolute = false;
                        if (!verbose) {
                            break directoryCheck;
                        }
                    } 
                    if (!selectedFilePath.startsWith(linesepLoad)) {
                        JOptionPane.showMessageDialog(
                            this,
                            new SnpsPrintfFormat(SnpResEditFrame.getString(decodeString(""))).sprintf(linesepLoad),
                            decodeString(""),
                            JOptionPane.INFORMATION_MESSAGE);
                        isAbsolute = false;
                    }
                }
                // Inside the directory, the stored path is what follows the directory. For
                // /data/files (length 11) and /data/files/in/a.txt, the branch for a directory
                // without the tested suffix cuts at 12 and stores in/a.txt.
                if (isAbsolute) {                       
                    int charPosition = linesepLoad.length();
                    String relativePath;
                    if (linesepLoad.endsWith("")) {
                        relativePath = selectedFilePath.substring(charPosition, selectedFilePath.length());
                        if (verbose) {
                            relativePath = selectedFilePath.substring(charPosition + 1, selectedFilePath.length());
                        } 
                    } else {  
                        relativePath = selectedFilePath.substring(charPosition + 1, selectedFilePath.length());
                    }
                    getPathField().setText(relativePath);
                    if (!verbose) {
                        return;
                    }
                }
                // Reached for a file outside the directory; the native absolute path, without
                // slash conversion, is stored.
                getPathField().setText(selectedFile.getAbsolutePath());              
            }
        } else {
            JFileChooser fc = new JFileChooser("");
            if (fc.showOpenDialog(this) == 0) // OK
            {
                selectedFilePath = fc.getSelectedFile().getAbsolutePath().replace('\\', '/');
                getPathField().setText(selectedFilePath);
            }
        }
    }

    /**
     * Demande la sauvegarde des modifications en cours puis lance runReverseTask
     *
     */
    public void confirmAndClose() {
        // With unsaved edits the user must agree first. No leaves everything as it is, and a
        // failed save shows an error and stops. Only a successful save, or a frame without edits,
        // leads to runReverseTask.
        if (isDirty()) {
            //--- Confirmation des modifications
            int option = JOptionPane.showConfirmDialog(this, SnpResEditFrame.getString(decodeString("")), SnpResEditFrame.getString(decodeString("")), JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE); // OK pour ne pas annuler
            // JOptionPane.OK_OPTION and YES_OPTION share the value 0, so this test accepts the Yes
            // button of the yes/no dialog.
            if (option != JOptionPane.OK_OPTION) {
                return;
            }
            try {
                saveObject();
            } catch (Exception ex) {
                ErrorDialogs.showError(ex, this, SnpResEditFrame.getString(decodeString("")));
                return;
            }
            if (AppConfig.verbose) {
                return;
            }
        }
        runReverseTask();
    }

    /**
     * Sauvegarde des objets
     *
     * @param e
     */
    public void confirmSave(ActionEvent e) {
        // With autoDetect off this behaves like confirmAndClose: confirm, save, then
        // runReverseTask. With autoDetect on it saves nothing and shows only the information
        // message below.
        boolean verbose = AppConfig.verbose; 
     
        // Détermine si l'on a procédé à la détection auto du séparateur
        if (!(autoDetect)) {
            // On vérifie si les données ont été modifiées
            if (isDirty()) {
                //--- Confirmation des modifications
                int option = JOptionPane.showConfirmDialog(this, SnpResEditFrame.getString(decodeString("")), SnpResEditFrame.getString(decodeString("")), JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE); // OK pour ne pas annuler
                if (option != JOptionPane.OK_OPTION) {
                    return;
                }
                // Sauve les données                
                try {
                    saveObject();
                } catch (Exception ex) {
                    ErrorDialogs.showError(ex, this, SnpResEditFrame.getString(decodeString("")));
                    return;
                }
                if (verbose) {
                    return;
                }
            }
            runReverseTask();
            if (!verbose) {
                return;
            }
        }
        JOptionPane.showMessageDialog(
            this,
            SnpResEditFrame.getString(decodeString("")),
            SnpResEditFrame.getString(decodeString("")),
            JOptionPane.INFORMATION_MESSAGE);
    }

    /**
     * Ouvre la connexion sur le schéma logique de la table et affiche l'entier retourné par la requête
     *
     */
    public void countRows() {
        // Counts the table's rows in the database and shows the result in the row-count field. It
        // does this only when the technology's ExeChanel matches the literal; otherwise it hides
        // the source panel. Query errors show an ErrorMessageDialog, and the finally block
        // disconnects the connection field.
        boolean verbose = AppConfig.verbose;      
        
        SnpTable snpObj = (SnpTable) getObject();
        String tableName = "";
        String context = null;

        try {
            // Recherche le modèle à partir de la table
            SnpModel objModel = (SnpModel) snpObj.getLinkTableModel().getInstance();
            // Recherche la techno à partir du modèle
            GeneratedSnpTechno objTechno = SnpTechno.getSnpTechnoByTechIntName(
                objModel.getTechIntName(),
                objModel.getRepositoryConnection(),
                objModel.getSecurityConnection(),
                objModel.getSecurityToken());
            snpObj.getRCount();
            tableName = SnpsStringTools.replaceNVL(objTechno.getExeChanel());
            if (tableName.equals("")) {
                // Recherche du contexte
                GeneratedSnpContext objContext = ((DefaultDwgSecurityManager) snpObj.getSecurityToken()).getCurrentContext();
                // Recherche la connexion rattachée au modèle et au contexte
                SnpConnect objConnect = SnpConnect.getSnpConnect(
                    objModel.getLschemaName(),
                    objContext.getContextCode(),
                    snpObj.getRepositoryConnection(),
                    snpObj.getSecurityConnection(),
                    snpObj.getSecurityToken());
                // The connection field is replaced here and disconnected in the finally block
                // below, even on the early return.
                connection = new DwgConnectConnection(objConnect, null);
                connection.getConnectConnection().connect();
                // Recherche le nom physique de la table
                tableName = SnpLschema.getLocalObjectName(
                    objModel.getLschemaName(),
                    snpObj.getResName(),
                    objContext.getContextCode(),
                    snpObj.getSecurityConnection(),
                    snpObj.getSecurityToken());
                if ((tableName != null) && (!(tableName.equals("")))) { 
                    SnpsQuery sq = new SnpsQuery();
                    sq.setDbConnection(connection.getConnectConnection());
                    sq.setSqlTxt(new StringBuffer(decodeString("")).append(tableName).toString());
                    ResultSet rs = sq.executeQuery();
                    // i starts at -1 and ends with the first column of the last row read. Rows 42
                    // then 7 give 7. With no rows it stays -1, and the field keeps its old text.
                    int i = -1;
                    // Conserve la dernière valeur lue dans le résultat
                    boolean readNext = !verbose;
                    while (true) {
                        int value;
                        if (readNext) {
                            if (rs.next()) {
                                readNext = false;
                                continue;
                            }
                            value = i;
                            if (!verbose) {
                                if (value != -1) {
                                    getNameField2().setText(String.valueOf(i));
                                }
                                sq.close();
                                if (connection != null) {
                                    connection.getConnectConnection().disconnect();
                                }
                                return;
                            }
                        } else {
                            value = rs.getInt(1);
                        }
                        i = value;
                        readNext = true;
                    }
                }
                // Without a physical table name an information dialog is shown and, with
                // AppConfig.verbose off, the method returns; the finally block still runs.
                new MessageDialog(getGlassPane(), 0, SnpResEditFrame.getString(decodeString("")), SnpResEditFrame.getString(decodeString("")), 0);
                if (!verbose) {
                    return;
                }
            }
            // Reached when the technology's ExeChanel differs from the literal: no count is
            // possible, so the row-count panel is hidden.
            getSourcePanel().setVisible(false);
        } catch (Exception ex) {
            new ErrorMessageDialog(this, 0, SnpResEditFrame.getString(decodeString("")), ex, new Dimension(200, 200));
        } finally {
            // Disconnect failures are only printed, so they never replace an earlier dialog.
            if (connection != null) {
                try {
                connection.getConnectConnection().disconnect();
                }
                catch (Exception ex) {
                ex.printStackTrace();
                }
            }
        }
    }

    /**
     * Demande la sauvegarde des modifications en cours puis lance reverseEngineer
     *
     */
    public void confirmReset(ActionEvent e) {
        // A frame without edits runs reverseEngineer at once. With unsaved edits, OK saves first
        // and reverses only if the save succeeds; any other answer does nothing.
        if (isDirty()) {
            //--- Confirmation des modifications
            int option = JOptionPane.showConfirmDialog(this, SnpResEditFrame.getString(decodeString("")), SnpResEditFrame.getString(decodeString("")), JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE); // OK pour ne pas annuler
            if (option == JOptionPane.OK_OPTION) {
                // Sauve les données             
                try {
                    saveObject();
                } catch (Exception ex) {
                    ErrorDialogs.showError(ex, this, SnpResEditFrame.getString(decodeString("")));
                    return;
                }
                reverseEngineer();
            }
        } else {
            reverseEngineer();
        }
    }

    /**
     * Lit le format de fichier de la table puis lance le reverse correspondant
     *
     */
    public void loadFileFormat() {
        // Reads the table's format into defaultFileSep, asks to save pending edits, then chooses
        // the reload path. A format matching the literal opens importFile to map columns from the
        // file; any other format reruns reverseEngineer2.
        boolean verbose = AppConfig.verbose;        
        try {          
            // Récupère le format de fichier défini pour la table
            defaultFileSep = SnpsStringTools.replaceNVL(((SnpTable) getObject()).getFileFormat());
            if (isDirty()) {
                //--- Confirmation des modifications
                int option = JOptionPane.showConfirmDialog(this, SnpResEditFrame.getString(decodeString("")), SnpResEditFrame.getString(decodeString("")), JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE); // OK pour ne pas annuler
                if (option != JOptionPane.OK_OPTION) {
                    return;
                }
                // Sauve les données             
                try {
                    saveObject();
                } catch (Exception ex) {
                    ErrorDialogs.showError(ex, this, SnpResEditFrame.getString(decodeString("")));
                    return;
                }
                if (verbose) {
                    return;
                }
            }
            // Si le format n'est pas défini, analyse du contenu du fichier
            if (defaultFileSep.equals("")) {
                this.importFile();
                if (!verbose) {
                    return;
                }
            }
            // Procédure standard
            reverseEngineer2();
        } catch (SecurityAccessException ex) {
            handleError9(ex);
        }
    }

    /**
     * Ouvre le fichier de la table et affiche le dialogue de correspondance des colonnes
     *      
     */
    private void importFile() {        
        // Opens the table's file and lets the user map columns in ColumnMappingDialog, then
        // replaces the grid rows when the dialog is validated. The file location is the schema
        // directory plus the path field. The text encoding comes from the connection's Java URL,
        // and the datatype names from the technology.
        boolean verbose = AppConfig.verbose;        
        String errorMsg = "";
		String optionsTitle = "";
        String linesepLoad = "";
        InputStream is = null;
        Vector valueList = null;
              
        SnpTable snpTable = (SnpTable) getObject();
        SnpModel snpModel = null;
        GeneratedSnpContext ctx = null;
        
        String txtEncoding;
        // Any failure in these lookups falls back to a looked-up default encoding and leaves ctx,
        // snpModel or valueList null, depending on how far the lookups got.
        try {
            // init context
            ctx = ((DefaultDwgSecurityManager) snpTable.getSecurityToken()).getCurrentContext();     
            // récup Model
            snpModel = (SnpModel) snpTable.getLinkTableModel().getInstance();
            // récup de l'encodage txt à partir du Java URL de la connexion
            txtEncoding = AbstractConnection.resolveEncoding(((SnpConnect)SnpConnect.getSnpConnectByLSchemaNameAndContext(
    			snpTable.getLschemaName(), 
    			snpModel.getRevContext(), 
    			snpTable.getRepositoryConnection(), 
    			snpTable.getSecurityConnection(), 
    			snpTable.getSecurityToken())).getJavaUrl());
            // Récupère la liste des datatypes de la techno
            valueList = ((SnpTechno) snpModel.getLinkModelTechno().getInstance()).getLinkTechnoDt().getInstanceLst();            
        } catch (Exception e) {
            txtEncoding = decodeString("");
        }
        
        try {           
            // Répertoire du schéma
            linesepLoad = getSchemaDirectory();
            // Concaténation du chemin avec le chemin relatif du fichier
            linesepLoad = new StringBuffer(String.valueOf(linesepLoad)).append("").append(getPathField().getText()).toString();
            // Résolution des variables du chemin
            if ((ctx != null) && (snpModel != null) && (getPathField().getText().indexOf("") >= 0)) {            
                linesepLoad = VariableScriptGenerator.replaceVariables(linesepLoad, snpModel, null, ctx.getContextCode());
            }
        } catch (Exception e) {
            ErrorDialogs.showError(e, this, SnpResEditFrame.getString(decodeString("")));
            return;
        }
        // Try to find a url file to load
        try {           
            is = new URL(linesepLoad).openStream();
        } catch (Exception e) {
            try {               
                is = new FileInputStream(new File(linesepLoad));
            } catch (FileNotFoundException e1) {
                // No file available           	
            }
        }
        try {
            if (is != null) {
                // Récupère la liste des colonnes de la table
                Vector valColumns = snpTable.getLinkTableCol().getInstanceLst();
                // Calcule les positions de fin de colonne
                ArrayList colSize = new ArrayList<>();                             
                int cnt = 0;
                boolean checkBounds = !verbose;
                while (true) {
                    Object current;
                    if (checkBounds) {
                        if (cnt < valColumns.size()) {
                            checkBounds = false;
                            continue;
                        }
                        current = new ArrayList<>();
                        if (!verbose) {
                            // After the last column, the datatype source names from valueList are
                            // gathered in vColNames.
                            ArrayList vColNames = (ArrayList) current;
                            if (valueList != null) {
                                // Liste des types de données
                                for (int i = 0; i < valueList.size(); i++) {
                                    vColNames.add(((SnpDt) valueList.get(i)).getDtSource());
                                }
                            }
                            // Paramètres utilisateur
                            SnpsUserParamList upList = SnpsUserParamList.getInstance();
                            // The dialog receives the open stream, the encoding, the current
                            // columns, the decoded row separator, the field encoding and the path
                            // text.
                            ColumnMappingDialog dlg = new ColumnMappingDialog(
                                this, 
                                SnpResEditFrame.getString(decodeString("")), 
                                is, 
                                txtEncoding, 
                                valColumns, 
                                SnpsStringTools.hexStrToStr(snpTable.getFileSepRow()), 
                                snpTable.getFileEncField(), 
                                getPathField().getText());
                            // Initialisation des conversions de types de données
                            dlg.initConverters(valueList.toArray());
                            SnpsUserParam up = upList.getUserParam(decodeString(""));
                            // Recherche la taille initiale de la fenêtre depuis le paramètre utilisateur
                            if (up != null && up.getValue() != null && up.getValue().length() > 0) {
                                String value = up.getValue();
                                int intIndex = value.indexOf("");
                                dlg.setSize(Integer.valueOf(value.substring(0, intIndex)).intValue(), Integer.valueOf(value.substring(intIndex + 1, value.length())).intValue());
                            }                                        
                            JideSwingUtilities.centerWindow(dlg);
                            dlg.show();
                            // Rafraîchissement des colonnes si le dialogue a été validé (0)
                            if (dlg.getSelectedIndex() == 0) {
                                snpTable = (SnpTable) getObject();
                                refreshColumns(snpTable, dlg);
                            }
                            // Mémorise la taille de la fenêtre
                            if (up != null) {
                                // The size is written back in the same width-separator-height
                                // form, so the next import reopens at the last size.
                                up.setValue(new StringBuffer(String.valueOf(dlg.getSize().width)).append("").append(dlg.getSize().height).toString());
                            }
                            return;
                        }
                    } else {
                        current = valColumns.get(cnt);
                    }
                    int intEndPos = (int) ((SnpCol) current).getBytes().getLongValue() + (int) ((SnpCol) valColumns.get(cnt)).getFilePos().getLongValue();
                    colSize.add(new Integer(intEndPos - 1));
                    cnt++;
                    checkBounds = true;
                }
            }
            // Aucun flux n'a pu être ouvert sur le fichier
            String filePath = SnpsStringTools.replaceNVL(linesepLoad);
            DialogUtils.showWarning(this, new SnpsPrintfFormat(SnpResEditFrame.getString(decodeString(""))).sprintf(filePath));
        } catch (Exception ex) {
            // Errors from reading the columns or from the dialog all end in this one error dialog.
            ErrorDialogs.showError(ex, this, "");
        }
    }

    private JPanel mainPanel9;
    private JPanel optionsPanel;
    private JRadioButton option4Radio;
    private boolean dirty2;
    private TableWsNamePanel aliasText;
    static Class cachedClass;
    static Class cachedClassB;

    /**
     * The view's selected indices go unchanged to the model's removeRows; an empty selection
     * passes an empty array.
     */
    public void deleteSelectedRows(final ActionEvent actionEvent) throws Exception {
        final int[] selectedRows = this.getColumnTable().getSelectedRows();
        ((ColumnTableModel) this.getColumnTable().getModel()).removeRows(selectedRows);
    }

    /**
     * Puts a looked-up value into the encoded row-separator field and empties and unlocks the row
     * text. resetFourthEntry does exactly the same.
     */
    public void resetFirstEntry() {
        this.getRowSepAltField().setText(decodeString45(""));
        this.getFileSepRowText().setText("");
        this.getFileSepRowText().setEditable2(true);
    }

    /**
     * Locks the row text and empties its encoded copy.
     */
    public void clearFirstEntry() {
        this.getFileSepRowText().setEditable2(false);
        this.getRowSepAltField().setText("");
    }

    /**
     * Field-separator counterpart of clearFirstEntry: it locks the text and empties the encoded
     * field.
     */
    public void clearSecondEntry() {
        this.getFileSepFieldText().setEditable2(false);
        this.getRowSepField().setText("");
    }

    /**
     * Puts a looked-up value into the encoded field-separator field and empties and unlocks the
     * field text. resetThirdEntry does exactly the same.
     */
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

    /**
     * Down arrow (key code 40) or Enter (10) on the last row appends a row. With an empty grid and
     * no selection, -1 + 1 equals the row count 0, so a row is added there too.
     */
    public void keyPressed(final KeyEvent keyEvent) {
        if ((keyEvent.getKeyCode() == 40 || keyEvent.getKeyCode() == 10)
                && this.getColumnTable().getSelectedRow() + 1 == this.getColumnTable().getRowCount()) {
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

    /**
     * Stand-alone launcher: shows a no-argument panel in a JFrame of the panel's size. Startup
     * errors print a message to System.err and the stack trace to System.out.
     */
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

    /**
     * Copies model column 3 into column 4 of row n. A value in column 3 that is not a String
     * throws ClassCastException.
     */
    public void copyRowValue(final int n) {
        final String s = (String) this.getColumnTable().getModel().getValueAt(n, 3);
        this.getColumnTable().getModel().setValueAt(s, n, 4);
    }

    public void mouseClicked(final MouseEvent mouseEvent) {
    }

    public void mouseEntered(final MouseEvent mouseEvent) {
    }

    public void mouseExited(final MouseEvent mouseEvent) {
    }

    /**
     * Both mousePressed and mouseReleased check isPopupTrigger, because platforms differ in which
     * of the two events reports the popup trigger. A row must be selected.
     */
    public void mousePressed(final MouseEvent mouseEvent) {
        if (mouseEvent.isPopupTrigger() && this.getColumnTable().getSelectedRow() != -1) {
            this.showPopupMenu(mouseEvent, this.getColumnTable().getSelectedRow());
        }
    }

    public void mouseReleased(final MouseEvent mouseEvent) {
        if (mouseEvent.isPopupTrigger() && this.getColumnTable().getSelectedRow() != -1) {
            this.showPopupMenu(mouseEvent, this.getColumnTable().getSelectedRow());
        }
    }

    /**
     * Opens the edit frame for the column at index n. The index goes straight into the table's
     * column list after instance retrieval is switched on, and the frame class comes from the GB
     * object's edit-frame name. Cursor 3 is WAIT_CURSOR and 0 is DEFAULT_CURSOR. Exceptions here
     * are dropped without a message.
     */
    private void openColumnFrame(final int n) {
        this.setCursor(Cursor.getPredefinedCursor(3));
        try {
            final SnpTable snpTable = (SnpTable) this.getObject();
            snpTable.getLinkTableCol().setInstanceRetrieve(true);
            final SnpCol snpCol = (SnpCol) snpTable.getLinkTableCol().getInstanceLst().elementAt(n);
            final DwgBasicGBObject dwgGBObject = DwgGBObjectColData.getDwgGBObject(null, snpTable.getSecurityToken(), snpTable.getRepositoryConnection(), snpTable.getSecurityConnection());
            dwgGBObject.setMainObject(snpCol);
            ((com.torrorix.graphical.frame.SnpsEditorDesktop) this.getDesktopPane()).openEditFrame(Class.forName(dwgGBObject.getSnpsEditFrameName()), dwgGBObject.getMainObject(), new ImageIcon(this.getClass().getResource(decodeString45(""))), this.isReadOnly(), null);
        }
        catch (Exception ex) {}
        this.setCursor(Cursor.getPredefinedCursor(0));
    }

    /**
     * When apply is enabled, the user must answer Yes (0) in a yes/no question dialog (option type
     * 0, message type 3). confirmClose then runs before the frame opens, and No opens nothing.
     * Otherwise the frame opens at once.
     */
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

    /**
     * Same confirmation as confirmOpenColumn, leading to openObjectFrame.
     */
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

    /**
     * Like openColumnFrame, but it uses DwgGBObjectCol and the column's own connections. The
     * opened frame is cast to ColumnEditFrame and given this frame as parent. A different frame
     * class fails the cast, and the error is reported below.
     */
    private void openObjectFrame(final int n) {
        this.setCursor(Cursor.getPredefinedCursor(3));
        try {
            final SnpTable snpTable = (SnpTable) this.getObject();
            snpTable.getLinkTableCol().setInstanceRetrieve(true);
            final SnpCol snpCol = (SnpCol) snpTable.getLinkTableCol().getInstanceLst().elementAt(n);
            final DwgBasicGBObject dwgGBObject = DwgGBObjectCol.getDwgGBObject(null, snpCol.getSecurityToken(), snpCol.getRepositoryConnection(), snpCol.getSecurityConnection());
            dwgGBObject.setMainObject(snpCol);
            ((ColumnEditFrame) ((com.torrorix.graphical.frame.SnpsEditorDesktop) this.getDesktopPane()).openEditFrame(Class.forName(dwgGBObject.getSnpsEditFrameName()), dwgGBObject.getMainObject(), new ImageIcon(this.getClass().getResource(decodeString45(""))), this.isReadOnly(), null)).setParentFrame(this);
        }
        catch (Exception exception) {
            this.reportError(exception);
        }
        this.setCursor(Cursor.getPredefinedCursor(0));
    }

    /**
     * Loads the preview under a wait cursor. On any failure it installs an empty model with the
     * same two headers, so the grid never keeps stale rows, and it always restores the default
     * cursor.
     */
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

    /**
     * After the parent rebuild, initialize6 runs again and reloads the model, separators, preview
     * and status.
     */
    @Override
    protected void rebuild() {
        super.rebuild();
        this.initialize6();
    }

    /**
     * Returns the first row whose position in column 3 is greater than n, or the row count when
     * none is. For positions 1, 2 and 5 and n = 3 it returns 2. The model must be a
     * DynamicTableModel, and column 3 may hold a String or a DbInt.
     */
    public int findInsertRow(final int n) {
        final com.torrorix.graphical.component.DynamicTableModel dynamicTableModel = (com.torrorix.graphical.component.DynamicTableModel) this.getColumnTable().getModel();
        int i = 0;
        while (i < this.getColumnTable().getRowCount()) {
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

    /**
     * Passes isReadOnly() to setEditable2 on the bound fields and !isReadOnly() to setEnabled on
     * the buttons and radios. The two separator text fields are always set editable.
     */
    private void updateEnabledStates() {
        this.getNameField().setEditable2(this.isReadOnly());
        this.createComponentPicker().setEditable2(this.isReadOnly());
        this.getDescription1().setEditable2(this.isReadOnly());
        this.getSepFieldValueField().setEditable2(this.isReadOnly());
        this.getSmallWidthField().setEditable2(this.isReadOnly());
        this.getRowSepField().setEditable2(this.isReadOnly());
        this.getFileSepLengthField().setEditable2(this.isReadOnly());
        this.getSecondarySepField().setEditable2(this.isReadOnly());
        this.getFileNameField().setEditable2(this.isReadOnly());
        this.getPathField().setEditable2(this.isReadOnly());
        this.getRowSepAltField().setEditable2(this.isReadOnly());
        this.getFileSepRowText().setEditable2(true);
        this.getFileSepFieldText().setEditable2(true);
        this.getBrowseButton().setEnabled(!this.isReadOnly());
        this.getCheckButton().setEnabled(!this.isReadOnly());
        this.getOkButton2().setEnabled(!this.isReadOnly());
        this.getAscRadio().setEnabled(!this.isReadOnly());
        this.getDescRadio().setEnabled(!this.isReadOnly());
        this.getFixedWidthRadio().setEnabled(!this.isReadOnly());
        this.getDelimitedRadio().setEnabled(!this.isReadOnly());
        this.getAutoPositionRadio().setEnabled(!this.isReadOnly());
        this.getManualPositionRadio().setEnabled(!this.isReadOnly());
        this.getNetworkRadio().setEnabled(!this.isReadOnly());
        this.getForceRadio().setEnabled(!this.isReadOnly());
        // The apply button additionally needs checkPassword to pass for the looked-up name.
        this.getApplyButton2().setEnabled(!this.isReadOnly() && this.checkPassword(decodeString45("")));
    }

    /**
     * The setters from here to setBottomPanel store a component only when it differs from the
     * stored one. So a second call with the same component neither reassigns it nor adds it again.
     */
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

    /**
     * Stores the panel and appends it as a tab through addFirstTab.
     */
    private void setExtraPanel(final JPanel extraPanel) {
        if (this.extraPanel != extraPanel) {
            try {
                this.extraPanel = extraPanel;
                this.addFirstTab(this.extraPanel);
            }
            catch (Throwable t) {
                this.handleError9(t);
            }
        }
    }

    /**
     * Stores the panel and appends it as a tab through addThirdTab.
     */
    private void setFilePanel(final JPanel filePanel) {
        if (this.filePanel != filePanel) {
            try {
                this.filePanel = filePanel;
                this.addThirdTab(this.filePanel);
            }
            catch (Throwable t) {
                this.handleError9(t);
            }
        }
    }

    /**
     * Stores the panel in optionsPanel, not in the topPanel field built by getTopPanel, and
     * appends it through addSecondTab.
     */
    private void setTopPanel(final JPanel optionsPanel) {
        if (this.optionsPanel != optionsPanel) {
            try {
                this.optionsPanel = optionsPanel;
                this.addSecondTab(this.optionsPanel);
            }
            catch (Throwable t) {
                this.handleError9(t);
            }
        }
    }

    /**
     * Stores the flag that isReadOnly() returns, then refreshes the button states to match.
     */
    public void setReadOnly2(final boolean dirty2) {
        this.dirty2 = dirty2;
        this.updateButtonStates();
    }

    public boolean isReadOnly() {
        return this.dirty2;
    }

    /**
     * Sets the grid, the edit, up, down and remove buttons and the select-none and select-all
     * buttons, and shows or hides the check box. The grid, edit, up, down and remove need a
     * writable frame and a privilege from PrivilegeChecker, each checked with a looked-up
     * privilege name. The class used for the privilege checks is resolved once and kept in
     * cachedClassB, which all four checks share.
     */
    private void updateButtonStates() {
        final com.torrorix.security.PrivilegeChecker securityConnection = new com.torrorix.security.PrivilegeChecker(((DwgObject) this.getObject()).getSecurityToken());
        final com.torrorix.graphical.component.jtable.AutoSizeTable gridTable = this.getColumnTable();
        // the privilege class is only resolved when the frame is editable, then cached
        boolean tableEnabled = false;
        if (!this.isReadOnly() && !this.isReadOnly()) {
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
        if (!this.isReadOnly() && !this.isReadOnly()) {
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
        if (!this.isReadOnly() && !this.isReadOnly()) {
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
        this.getSelectNoneButton().setEnabled(!this.isReadOnly() && !this.isReadOnly());
        // b is true only under autoDetect with defaultFileSep matching the literal. It alone
        // enables select-all and shows the check box.
        final boolean b = this.autoDetect && this.defaultFileSep.equals("");
        boolean b2 = false;
        try {
            b2 = SnpsStringTools.replaceNVL(this.getTable().getIndFilePosAuto()).equals("");
        }
        catch (SecurityAccessException ex4) {
            throw new RuntimeException(ex4);
        }
        boolean b3 = false;
        // Down and remove need a writable frame, the privilege, and either b false or
        // IndFilePosAuto matching the literal (b2).
        if (!this.isReadOnly() && !this.isReadOnly() && (!b || b2)) {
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
        this.getSelectAllButton().setEnabled(!this.isReadOnly() && !this.isReadOnly() && b);
        this.getActionButton().setVisible(b);
    }

    /**
     * Stores the panel in bottomPanel and adds it to mainPanel9 through addToMainPanel2.
     */
    private void setBottomPanel(final JPanel bottomPanel) {
        if (this.bottomPanel != bottomPanel) {
            try {
                this.bottomPanel = bottomPanel;
                this.addToMainPanel2(this.bottomPanel);
            }
            catch (Throwable t) {
                this.handleError9(t);
            }
        }
    }

    /**
     * This setter and the radio setters below each store one radio and add it to its group.
     * Because the add only happens when the radio differs from the stored one, a radio joins its
     * group at most once through these methods.
     */
    private void setDescRadio(final JRadioButton descRadio) {
        if (this.linkedRadioEight != descRadio) {
            try {
                this.linkedRadioEight = descRadio;
                this.addFirstModeButton(this.linkedRadioEight);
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
                this.addFirstTypeButton(this.option4Radio);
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
                this.addSecondModeButton(this.customSepRadio);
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
                this.addFourthModeButton(this.customRadio);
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
                this.addFourthTypeButton(this.manualRadio);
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
                this.addThirdTypeButton(this.binaryRadio);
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
                this.addSecondTypeButton(this.columnRadio);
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
                this.addThirdModeButton(this.alphaRadio);
            }
            catch (Throwable t) {
                this.handleError9(t);
            }
        }
    }

    /**
     * Runs only while the frame is locked. It rebuilds the grid model, then derives either file
     * positions from pos and bytes or pos from file positions, depending on which literal the file
     * format matches, and refreshes the required flag.
     */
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

    /**
     * Runs before loading. It sets editability, fills the picker with table types and the name
     * combo with file formats, then runs initFields. Log lines are written only at verbose level 4
     * or higher.
     */
    @Override
    protected void beforeLoad() throws Exception {
        if (SnpsObject.VerboseLevel >= 4) {
            SnpsObject.log(SnpResEditFrame.getString(decodeString45("")));
        }
        this.updateEnabledStates();
        this.createComponentPicker().setItems(this.getGBObjectTable().getTableTypes());
        this.getNameField().setItems(this.getGBObjectTable().getFileFormat());
        this.initFields();
        if (SnpsObject.VerboseLevel >= 4) {
            SnpsObject.log(SnpResEditFrame.getString(decodeString45("")));
        }
    }


    private JLabel headerText = null;

    private JLabel infoLabel = null;

    private static final String defaultOptionName = SnpResEditFrame.getString(decodeString45(""));

    private static final String captionModelOption = 
        SnpResEditFrame.getString(decodeString45(""));

    private JPanel contentPanel2 = null;

    static Class cachedClass1;

    /**
     * Refreshes autoDetect and the header text (model and submodel names), then sets tabs, buttons
     * and flags from the table and its technology. It ends by updating the required flag of the
     * encoded field separator.
     */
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
        // A table without an id yet gets the check button disabled and the standard table type.
        if (nbLine.isIsNull()) {
            this.getCheckButton().setEnabled(false);
            snpTable.setTableType(DwgGBObjectTable.TABLE_TYPE_STANDARD.getValue());
        }

        // The technology's IndFileParam decides whether the info tab and the refresh button are
        // shown (match) or hidden (no match).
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
        // The row-count panel is hidden when ExeChanel differs from the literal or IndFileParam
        // matches. Otherwise it shows the table's stored row count.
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

        // An alias or resource name already stored counts as user-edited, so updateAliasFromName
        // will not overwrite it.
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

    /**
     * Title is a looked-up prefix followed by the table name, or by a looked-up text when there is
     * no name. Any exception leaves the old title.
     */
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

    /**
     * Selects the delimited radio and stores strToHexStr of the typed row separator in the encoded
     * row field.
     */
    public void copyToAliasField(final KeyEvent event) {
        this.getDelimitedRadio().setSelected(true);
        this.getRowSepAltField().setText(
                SnpsStringTools.strToHexStr(this.getFileSepRowText()
                        .getText()));
    }

    /**
     * Selects the autoPosition radio and stores strToHexStr of the typed field separator in the
     * encoded field.
     */
    public void copyToResNameField(final KeyEvent event) {
        this.getAutoPositionRadio().setSelected(true);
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
        // Derives defaults from the file name field text and returns at once when it is empty.
        // Unless the alias was edited, the alias becomes the first three characters in upper case:
        // "customer" gives "CUS", and "ab" gives "AB". Unless the resource name was edited, the
        // path field takes the full name.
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

    /**
     * Selects the autoPosition radio and shows hexStrToStr of the encoded field separator in the
     * plain field text.
     */
    public void decodeResNameField(final KeyEvent event) {
        this.getAutoPositionRadio().setSelected(true);
        final String string = this.getRowSepField().getText();
        this.getFileSepFieldText().setText(
                SnpsStringTools.replaceNVL(SnpsStringTools.hexStrToStr(string)));
    }

    /**
     * Selects the delimited radio and shows hexStrToStr of the encoded row separator in the plain
     * row text.
     */
    public void decodeAliasField(final KeyEvent event) {
        this.getDelimitedRadio().setSelected(true);
        final String string = this.getRowSepAltField().getText();
        this.getFileSepRowText().setText(
                SnpsStringTools.replaceNVL(SnpsStringTools.hexStrToStr(string)));
    }

    /**
     * Returns the canonical path of the physical schema directory for the model's logical schema
     * in its reverse context, with variables resolved. It warns and returns null when the
     * lower-cased path starts with any of three refused prefixes or is not a directory. Lookup
     * errors are reported, and the checks then run on whatever path was obtained.
     */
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
        // The prefixes are tested on the lower-cased path, so any mix of upper and lower case is
        // refused.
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
        // The canonical form removes . and .. segments, so /data/./files comes back as
        // /data/files, which is the prefix that chooseFile compares against.
        return dir.getCanonicalPath();
    }

    /**
     * Propagates a changed alias to the aliased columns, then saves the table.
     */
    public void commitEditors() throws Exception {
        // Marks the table changed, propagates a changed alias to its aliased columns, runs the
        // table-name action when the file name field is mandatory, saves, and reloads the
        // separator radios. On failure it rolls back first. An ExecutionException2 carrying
        // DwgObject.MSG_ERROR_GENERIC shows showLastChangeWarning and, with AppConfig.verbose off,
        // returns instead of rethrowing.
        try {
            final SnpTable snpTable = (SnpTable) getObject();
            snpTable.setIndChange("");
            // Only an existing table whose alias field differs from the alias captured at load
            // renames the alias. The technology's default language is used to find and update the
            // aliased columns.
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
                // The new alias becomes the baseline, so a second commit without edits renames
                // nothing.
                fileFormat2 = this.getSepFieldValueField().getText();
            }
            if (this.getFileNameField().isMandatory()) {
                snpTable.updateTableNameSpecificAction();
            }
            this.saveObject();
            // Separators are reloaded after the save, so the radios and texts show what was
            // stored.
            this.loadFileSepSettings();
        } catch (final Exception localActionException) {
            rollbackTransaction();
            if (localActionException instanceof ExecutionException2) {
                if (SnpsStringTools.replaceNVL(
                        localActionException.getMessage()).equals(
                        DwgObject.MSG_ERROR_GENERIC)) {
                    showLastChangeWarning();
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
        // Gives each new grid column an id from getNextId, saves the table through the superclass,
        // then saves the grid's changes, the keys, conditions and joins (saveTableLinks), commits,
        // clears deleted rows and rebuilds the grid. Any failure restores the model's saved row
        // states, rolls back, and rethrows the original exception.
        try {
            final Iterator iCols = ((DwgTableModel) this.getColumnTable().getModel()).getRows().iterator();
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
            // Columns must be saved before saveTableLinks, whose key and join columns read the
            // column ids assigned above.
            if (!AppConfig.verbose) {
                ((DwgTableModel) this.getColumnTable().getModel()).saveChanges(snpTable);
                saveTableLinks();
                commitChanges();
                ((DwgTableModel) this.getColumnTable().getModel()).clearDeletedObjects();
                refreshTableModel();
            }
        } catch (final Exception e) {
            ((DwgTableModel) this.getColumnTable().getModel()).restoreSavedStates();
            try {
                rollbackTransaction();
            } catch (final SQLException suppressed) {
                // the original exception is the one rethrown
            }
            throw e;
        }
    }

    /**
     * Builds the picker once, without a try block, so a missing id class surfaces as
     * NoClassDefFoundError to the caller. It is bound to the table and shows a null item.
     * initialize6 fills it with SnpTable.stringPairs and beforeLoad with table types.
     */
    private ListComboBox2 createComponentPicker() {
        if (this.pathField == null) {
            this.pathField = new ListComboBox2();
            this.pathField.setPreferredSize(new Dimension(169, 18));
            this.pathField.setMinimumSize(new Dimension(169, 18));
            this.pathField.setLabel(decodeString45(""));
            ListComboBox2 comboBox = this.pathField;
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

    /**
     * Builds once a GridBag panel whose single cell holds the info pane, filling both ways with
     * small side insets.
     */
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
        // Fills the info pane from five flags: the table's IndJrn, the model's IndJrnMethod,
        // whether the table is journalized, whether the count query reports at least one row, and
        // whether the model has a KJM treatment id. Whatever fails, the message is built from the
        // flags gathered so far, and the finally block releases the result set, the query and the
        // connection.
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

            // Names and connection come from the default context here, while loadTableData uses
            // the current context.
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

            // The SQL text is built from looked-up parts around the work schema name. The table's
            // local name is bound as a VARCHAR parameter.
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

            // The call maps isIndJrnMethodEmpty to isSerialized, isIndJrnEmpty to isLogical,
            // isTableJournalized to packageCheck, tableHasData to morphoCheck and
            // isKjmTreatmentSet to isSD.
            String message = buildMessage(isIndJrnMethodEmpty, isIndJrnEmpty, isTableJournalized,
                    tableHasData, isKjmTreatmentSet);
            this.getInfoPane().setText(message);
        } catch (Exception e) {
            String message = buildMessage(isIndJrnMethodEmpty, isIndJrnEmpty, isTableJournalized,
                    tableHasData, isKjmTreatmentSet);
            this.getInfoPane().setText(message);
        } finally {
            // Each resource is released only if it was created, and a failure while releasing them
            // is reported without changing the message.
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


    private BoundCheckBox actionCheckBox = null;

    /**
     * Returns a header line, a newline and a detail line, all looked-up texts. The header depends
     * on isLogical and isSerialized. Without isSD the detail names the model via getHelpText and
     * is returned at once. Otherwise the detail is chosen from packageCheck, isLogical,
     * isSerialized and morphoCheck in that order of tests.
     */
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

        // For example, a model without a KJM treatment id (isSD false) always gets the detail
        // built around its model name, whatever the other flags are.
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

    /**
     * Returns the model name stored by updateStatusText, or an empty string before it has run.
     */
    private Object getHelpText() {
        if (fileFormat != null) {
            return fileFormat;
        } else {
            return "";
        }

    }

    /**
     * Built once, read-only and non-opaque, so it shows its parent's background behind the status
     * text.
     */
    private JTextPane getInfoPane() {
        if (infoPane == null) {
            infoPane = new JTextPane();
            infoPane.setOpaque(false);
            infoPane.setEditable(false);
        }
        return infoPane;
    }

    /**
     * Always returns null for this frame.
     */
    public SnpProject getProject() {
        return null;
    }

    /**
     * Saves, in order, the keys with their key columns, the conditions, the joins where this table
     * is the foreign-key side, and those where it is the primary-key side. New rows get ids from
     * getNextId and take the owning ids. Each object is saved through saveObject(DwgObject), which
     * updates or inserts according to its state.
     */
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
                // A new foreign-key join must point at this table as its foreign-key side, and
                // both tables must already have ids; otherwise IllegalStateException aborts the
                // save.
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
                // Join columns take the join id, and a missing foreign-key column id is filled
                // from the linked column. A missing primary-key column id is filled only when a
                // primary-key column is linked.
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
                // Same checks for joins where this table is the primary-key side: a new join must
                // point at it, and both tables need ids.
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

    /**
     * Calls update for state 2 and insert for state 0. Any other state saves nothing.
     */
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

    /**
     * Removes every grid row from the last to the first, so the remaining indices stay valid, then
     * appends the columns committed by the dialog in their order.
     */
    public void refreshColumns(SnpTable table, ColumnMappingDialog dialog) throws Exception {
        ColumnTableModel tableModel = (ColumnTableModel) getColumnTable().getModel();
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

    /**
     * Check box bound to the table, with a ReloadCallback on changes. updateButtonStates shows it
     * only when b is true.
     */
    private BoundCheckBox getActionButton() {
        if (actionCheckBox == null) {
            actionCheckBox = new BoundCheckBox();
            actionCheckBox.setValue2(getTable());
            actionCheckBox.setLabel(decodeString(""));
            actionCheckBox.setText(SnpResEditFrame.getText(decodeString("")));
            actionCheckBox.setToolTipText(SnpResEditFrame.getText(decodeString("")));
            actionCheckBox.addListener(new ReloadCallback(this));

        }
        return actionCheckBox;
    }

    /**
     * Refreshes the buttons, then switches the editable model's edit rule to follow
     * IndFilePosAuto. A SecurityAccessException is rethrown unchecked.
     */
    protected void refreshAutoPosition() {
        updateButtonStates();
        if (getColumnTable().getModel() instanceof EditableColumnTable) {
            EditableColumnTable atm = (EditableColumnTable) getColumnTable().getModel();
            try {
                atm.setEditable(SnpsStringTools.replaceNVL(getTable().getIndFilePosAuto()).equals(""));
            } catch (Exception eX) {
                throw new RuntimeException(eX);
            }
        }
    }

    /**
     * Makes the encoded field separator required when both IndFileParam and the table's file
     * format match their literals, and not required otherwise. Exceptions, including a null file
     * format, leave the flag as it was.
     */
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
        // toCharArray works on a copy, so the argument is not changed. The result has the same
        // length as the input, and applying the method twice gives back the input because XOR with
        // the same key undoes itself. Positions 0, 5, 10 and so on share a key.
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

    /**
     * Returns its argument unchanged, so every string passed here is used exactly as written.
     */
    private static String decodeString45(String s) {
        return s;
    }
}
