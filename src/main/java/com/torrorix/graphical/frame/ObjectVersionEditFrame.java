/*
 * Swing internal frame that shows one repository object (a DwgObject) and its version history. It
 * has an identifier and status form, last-user and last-date fields, lock details, a memo held as
 * an SnpObjState row with SnpTxt text, a detail table of the object's values, a tab of pending
 * reference changes and a table of previous versions with a secured popup menu. Each constructor
 * runs init, which starts the display, resets the change registry, loads the memo and builds the
 * scenario panel. checkPreconditions then opens the object for editing or for consultation. Saving
 * runs commitEditors, then saveObject, then commitChanges, and rolls back on failure. Panels are
 * built lazily by getters that cache them in fields, and static Class fields cache reflective
 * lookups shared by every instance.
 */
package com.torrorix.graphical.frame;

import com.jidesoft.grid.SortableTable;
import com.jidesoft.grid.SortableTableModel;
import com.torrorix.core.DwgCoreException;
import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsObject;
import com.torrorix.dbquery.ForeignKeyRef;
import com.torrorix.dbquery.RefDeleter;
import com.torrorix.dbquery.RefRegistry;
import com.torrorix.dbquery.ChangeListener2;
import com.torrorix.dwg.Auditable;
import com.torrorix.dwg.DwgLicenseChecker;
import com.torrorix.dwg.DwgMessageException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.ScenarioOwner;
import com.torrorix.dwg.Updatable;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpContext;
import com.torrorix.dwg.dbobj.SnpLockedObject;
import com.torrorix.dwg.dbobj.SnpMethod;
import com.torrorix.dwg.dbobj.SnpObjState;
import com.torrorix.dwg.dbobj.SnpObject;
import com.torrorix.dwg.dbobj.SnpOrigTxt;
import com.torrorix.dwg.dbobj.SnpSolution;
import com.torrorix.dwg.dbobj.SnpTechno;
import com.torrorix.dwg.dbobj.SnpTxt;
import com.torrorix.dwg.dbobj.SnpTxtCrossR;
import com.torrorix.dwg.dbobj.SnpUser;
import com.torrorix.dwg.dbobj.SnpVersion;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpObjState;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpObject;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpUser;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpVersion;
import com.torrorix.graphical.component.ComparableImageIcon;
import com.torrorix.graphical.component.DynamicTableModel;
import com.torrorix.graphical.component.EditorTable;
import com.torrorix.graphical.component.IconOverlay;
import com.torrorix.graphical.component.ReflectiveValueLabel;
import com.torrorix.graphical.component.SortableTableModel2;
import com.torrorix.graphical.component.jtable.DwgTableModel;
import com.torrorix.graphical.component.jtable.ColumnTableModel;
import com.torrorix.graphical.component.jtable.impl.BundleColumnsTableModel;
import com.torrorix.graphical.component.jtable.impl.EmptyLineTable;
import com.torrorix.graphical.component.jtable.impl.FfValueTableModel;
import com.torrorix.graphical.component.jtable.impl.ReadOnlyColumnsTableModel;
import com.torrorix.graphical.dialog.ErrorMessageDialog;
import com.torrorix.graphical.dialog.KeyDismissDialog;
import com.torrorix.graphical.dialog.PasswordPromptDialog;
import com.torrorix.graphical.dialog.PathParamDialog;
import com.torrorix.graphical.frame.listeners.ColumnDataSetFrame;
import com.torrorix.graphical.frame.listeners.TableDataFrame;
import com.torrorix.graphical.gbo.DwgBasicGBObject;
import com.torrorix.graphical.scenario.ScenarioPanel;
import com.torrorix.graphical.state.model.DescriptionPanel;
import com.torrorix.graphical.tools.utils.SnpsSwingUtilities;
import com.torrorix.graphical.tools.utils.swingworker.BackgroundTask;
import com.torrorix.graphical.userparam.SnpsUserParam;
import com.torrorix.graphical.userparam.SnpsUserParamList;
import com.torrorix.res.SnpResEditFrame;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.security.SecurityMethodAuthorizer;
import com.torrorix.security.SnpsAgentDwgSecurityManager;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;
import com.torrorix.sql.SnpsQuery;
import com.torrorix.tools.core.SnpsPrintfFormat;
import com.torrorix.tools.core.SnpsStringTools;
import com.torrorix.tools.core.SnpsTools;
import com.torrorix.tools.core.exception.PayloadException;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentEvent;
import java.awt.event.ItemEvent;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.help.CSH;
import javax.help.HelpSet;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.EventListenerList;

/**
 * Extends ObjectEditFrame and relies on the inherited getObject, isReadOnly, setReadOnly,
 * setReady, getSplitFrame and help-button members. The shared static flag ObjectEditFrame.bypass
 * is read at the start of many methods, and its value at that moment changes which branches run.
 */
public class ObjectVersionEditFrame extends ObjectEditFrame {

    /** Title of the tab that lists the pending changes. */
    protected static final String changesTabTitle = SnpResEditFrame.a(decodeText(""));

    /**
     * Label bundle loaded once per class. Its keys give column headers, panel titles, dialog
     * titles and the error title used by reportError.
     */
    private static ResourceBundle labelBundle = ResourceBundle.getBundle(decodeText(""));

    /**
     * Message bundle loaded once per class. It supplies label texts, border titles, password
     * prompt texts and the fragments of the verbose state log written by checkPreconditions.
     */
    private static ResourceBundle messageBundle = ResourceBundle.getBundle(decodeText(""));

    /** Whether the edited object records its last change date and user. */
    private boolean hasLastDate = false;

    /**
     * Registry of foreign-key references edited in this frame. refreshChangeModel replaces it on
     * every init with a new RefRegistry and attaches the select table's model to it.
     * saveChangeList deletes its removed entries and warns when it still has entries.
     */
    protected RefRegistry changeList;

    /**
     * False only when checkPreconditions finds current state 0 with bypass off. Every other path
     * sets it true, and it is only written and logged in this class.
     */
    private boolean persisted = true;

    /** Message of the exception thrown when an unsupported operation is invoked. */
    protected static final String notSupportedMessage = ObjectVersionEditFrame.messageBundle
            .getString(decodeText(""));

    /**
     * Text used to clear the info and footer labels in afterBuild when the object has no last date
     * or no last user.
     */
    private static final String emptyText = "";

    /**
     * Border title of the panel built by getLastUserPanel.
     */
    private static final String lastUserTitle = ObjectVersionEditFrame.messageBundle
            .getString(decodeText(""));

    /**
     * Border title of the panel built by getMemoPanel, which also holds the last-date field.
     */
    private static final String lastDateTitle = ObjectVersionEditFrame.messageBundle
            .getString(decodeText(""));

    /**
     * Border title of the panel built by getStatusPanel.
     */
    private static final String memoTitle = ObjectVersionEditFrame.labelBundle
            .getString(decodeText(""));

    /**
     * Built lazily by getFormPanel; wraps the main panel in a BorderLayout.
     */
    private JPanel formPanel = null;

    /**
     * Built lazily by getHistoryPanel; wraps the versions panel in a BorderLayout.
     */
    private JPanel historyPanel = null;

    /**
     * Instance copy of a bundle message. getObjectsToSave throws it in an exception, so any save
     * in a frame that does not override that method ends with this text.
     */
    private final String unsupportedOperationMessage = ObjectVersionEditFrame.messageBundle
            .getString(decodeText(""));

    /**
     * Row panel that holds the name label, memo field, last-date label and date field, built by
     * getMemoPanel.
     */
    private JPanel memoPanel = null;

    /**
     * Shared by getSplitPanel, getContentPanel and setContentPanel. A panel set through
     * setContentPanel before the first getSplitPanel call stops getSplitPanel from building its
     * own.
     */
    private JPanel contentPanel = null;

    /**
     * Stacks the memo, last-user and status rows; built by getMainPanel and shown through
     * getFormPanel.
     */
    private JPanel mainPanel = null;

    /**
     * Despite its field name this is the panel built by getVersionsPanel. It stacks the form rows,
     * the optional lock row and the previous-versions holder.
     */
    private JPanel lockPanel = null;

    private JLabel nameLabel = null;

    private JLabel lastUserLabel = null;

    private JLabel lastDateLabel = null;

    private JLabel lastDescriptionLabel = null;

    /**
     * Row panel built by getLastUserPanel with the last-user label, user field, description label
     * and change field.
     */
    private JPanel lastUserPanel = null;

    /**
     * Built once by createLockInfoPanel, and only when the object reports a lock.
     */
    private JPanel lockInfoPanel = null;

    /**
     * The four ReflectiveValueLabel fields are bound to the edited object through setValue2 and
     * refreshed with validateInput in afterBuild.
     */
    private ReflectiveValueLabel memoField = null;

    private ReflectiveValueLabel lastUserField = null;

    private ReflectiveValueLabel lastDateField = null;

    private ReflectiveValueLabel lastChangeField = null;

    /**
     * Receives the joined object identifiers in afterBuild and sits in the second column of the
     * status panel.
     */
    private JLabel lockedByLabel = null;

    private JLabel statusLabel = null;

    private JPanel statusPanel = null;

    private JScrollPane tableScroll = null;

    /**
     * Table filled by loadTableData with rows from buildVersionRows. It stays empty until the
     * first component event on the split panel, and loadVersionsIfEmpty checks its row count to
     * avoid querying twice.
     */
    private EditorTable versionTable = null;

    /** Names for the columns of the version table. */
    private final String[] columnNames = { decodeText(""),
            ObjectVersionEditFrame.labelBundle.getString(decodeText("")),
            ObjectVersionEditFrame.labelBundle.getString(decodeText("")) };

    /**
     * Listener registered on the split panel by addComponentListeners; it receives the component
     * events of that panel.
     */
    FrameComponentListener eventHandler = new FrameComponentListener(this);

    /**
     * Set from DwgBasicGBObject.getMainObject in two constructors before init runs. init casts it
     * to DwgObject to start the display, and getObjectClassName reads its class for the help key.
     */
    protected Object mainObject = null;

    /**
     * Holds NodeRefreshListener entries keyed by the class cached in listenerClass;
     * addRefreshListener, removeRefreshListener and refreshListeners all use that same key.
     */
    private EventListenerList frameListeners = new EventListenerList();

    private JPanel tablePanel = null;

    private JScrollPane detailScrollPane = null;

    /**
     * Its model is chosen in checkPreconditions; updateVersionModel saves it when it is a
     * DwgTableModel.
     */
    private EmptyLineTable detailTable = null;

    /** The selected connection. */
    private static SnpsUserParam selectedUserParam = null;

    /**
     * Titled holder built by getLockPanel with the header row, button row and previous-versions
     * table; getVersionsPanel adds it only when the authorization check passes.
     */
    private JPanel lockPanelHolder = null;

    private JPanel buttonPanel = null;

    /**
     * Previous-versions table whose model wraps a ReadOnlyColumnsTableModel of SnpVersion rows.
     * The model is replaced by reloadPreviousVersions and by both delete paths.
     */
    private SortableTable sortableTable = null;

    private JScrollPane tableScrollView = null;

    /**
     * Memo editor; init fills it from objectState and saveMemo compares its text with the stored
     * text.
     */
    private DescriptionPanel memoEditor;

    /**
     * State row that links the edited object to its memo text. Null means no memo row exists;
     * saveMemo creates, updates or deletes it to match the editor.
     */
    private SnpObjState objectState;

    private JPanel tabPanel = null;

    /**
     * Its model is a VariableTableModel, which refreshChangeModel casts to ChangeListener2 and
     * registers on the change registry.
     */
    private JTable selectTable = null;

    private JScrollPane selectScroll = null;

    /**
     * First component of the cached tabbed-pane class found in this frame's tree; cached after the
     * first lookup.
     */
    protected JTabbedPane tabbedPane;

    /**
     * ScenarioPanel for objects that are ScenarioOwner, otherwise null; getVersionsComponent
     * exposes its component.
     */
    private ScenarioPanel extensionPanel;

    private JPanel headerPanel = null;

    private JLabel versionLabel = null;

    private ReflectiveValueLabel selectUserField = null;

    private JPanel userField = null;

    /**
     * Methods returned by the security token for the edited object, refilled on each popup and
     * kept for later use by the menu listeners.
     */
    protected Vector methodList = null;

    /**
     * Cached key type for frameListeners, resolved by Class.forName on first use; a
     * ClassNotFoundException becomes a NoClassDefFoundError.
     */
    static Class listenerClass;

    /**
     * Class whose method authorization decides whether getVersionsPanel adds the previous-versions
     * holder.
     */
    static Class securityClass;

    /**
     * First parameter type of the static loader method found by reflection in buildVersionLabel,
     * getVersionRowData and exportSelectedVersion.
     */
    static Class paramArrayClass;

    /**
     * Used as both the second and the third parameter type of that reflective lookup: whichever
     * slot resolves first fills it, and the other reuses it.
     */
    static Class connectionClass;

    /**
     * Fourth parameter type of the reflective loader lookup.
     */
    static Class tokenClass;

    /**
     * Class searched for by getTabbedPane in this frame's component tree.
     */
    static Class tabbedPaneClass;

    public static int flowCounter;

    /**
     * Builds a frame with no object; main uses it for a standalone preview, and mainObject stays
     * null.
     */
    public ObjectVersionEditFrame() {
        super();
        init();
    }

    /**
     * Reads bypass before init. When SnpsObject.pendingCount is nonzero, it afterwards sets the
     * shared bypass flag to the opposite of that earlier value.
     */
    public ObjectVersionEditFrame(final Icon icon,
            final DwgBasicGBObject basicObject) {
        super(icon);
        boolean bypassed = ObjectEditFrame.bypass;
        mainObject = basicObject.getMainObject();
        init();
        if (SnpsObject.pendingCount != 0) {
            ObjectEditFrame.bypass = !bypassed;
        }
    }

    /**
     * Same as the previous constructor but passes the selected flag to the superclass. It
     * increments SnpsObject.pendingCount when bypass was set on entry.
     */
    public ObjectVersionEditFrame(final Icon icon,
            final DwgBasicGBObject basicObject, final boolean selected) {
        super(icon, selected);
        boolean bypassed = ObjectEditFrame.bypass;
        mainObject = basicObject.getMainObject();
        init();
        if (bypassed) {
            SnpsObject.pendingCount++;
        }
    }

    /**
     * Delegates with selected set to false.
     */
    public ObjectVersionEditFrame(final Icon icon, final DwgObject dwgObject) {
        this(icon, dwgObject, false);
    }

    /**
     * The object comes from the superclass constructor; mainObject is not set here.
     */
    public ObjectVersionEditFrame(final Icon icon, final DwgObject dwgObject,
            final boolean selected) {
        super(icon, dwgObject, selected);
        init();
    }

    /**
     * Registers the listener under the lazily resolved listener class, the same key
     * refreshListeners looks for.
     */
    public void addRefreshListener(final NodeRefreshListener listener) {
        final EventListenerList listeners = frameListeners;
        Class type = ObjectVersionEditFrame.listenerClass;
        if (type == null) {
            try {
                type = Class.forName(decodeText(""));
            } catch (final ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            ObjectVersionEditFrame.listenerClass = type;
        }
        listeners.add(type, listener);
    }

    /**
     * Commit the whole transaction happened up until now, and refresh the
     * content of the affected elements in the GUI.
     * 
     * @throws Exception
     *             upon failure to commit.
     */
    public void commitChanges() throws SQLException, Exception {
        ((DwgObject) getObject()).getRepositoryConnection()
                .getConnectConnection().getdBConnection().commit();
        // After the JDBC commit, runs the inherited beforeLoad and then notifies every registered
        // NodeRefreshListener so views of the object refresh.
        beforeLoad();
        refreshListeners();
    }

    /**
     * Called with component events from the split panel; it loads the versions table on first use
     * and drops any Throwable.
     */
    void handleComponentEvent(final ComponentEvent event) {
        try {
            loadVersionsIfEmpty(event);
        } catch (final Throwable e) {
            ignoreError(e);
        }
    }

    /** Handle change of connection selection. */
    public static boolean selectConnectionItem(final Component comp,
            final ItemEvent ev, final DwgConnectConnection con0,
            final DwgSecurityManager agent) {
        // Only a deselection event is checked; any other state change falls through and returns
        // false without touching the combo box.
        if (ev.getStateChange() == ItemEvent.DESELECTED) {
            // check password for this Connection if it is defined;
            // restore the previous selection if the password is wrong.
            try {
                // The event source must be a JComboBox; any other source throws, and the catch
                // below shows an error dialog and returns false.
                final JComboBox cbx = (JComboBox) ev.getSource();
                // Looks up SnpContext rows with a filter built around the combo box's current item
                // text, passing con0 as both connections.
                final Vector contexts = SnpContext.getObjectLst(null, con0, con0,
                        agent, new StringBuffer(decodeText("")).append(
                                cbx.getSelectedItem().toString()).append("")
                                .toString());

                // No matching context means no password to check, so the change is accepted as is.
                if (contexts.size() == 0) {
                    return true;
                }

                // The stored password is deciphered; replaceNVL turns a missing value into a
                // non-null string first.
                final String password = DwgObject
                        .snpsDecypher(SnpsStringTools.replaceNVL(((SnpContext) contexts
                                .elementAt(0)).getConfPassw()));

                // A prompt is shown only when a password is stored. When none is, control skips to
                // recording the new selection.
                if (!password.equals("")) {
                    final PasswordPromptDialog passwordDialog = new PasswordPromptDialog(null,
                            ObjectVersionEditFrame.messageBundle
                                    .getString(decodeText("")),
                            new StringBuffer(String
                                    .valueOf(ObjectVersionEditFrame.messageBundle
                                            .getString(decodeText(""))))
                                    .append(" ").append(
                                            cbx.getSelectedItem().toString())
                                    .append("").toString());
                    // A null result from the dialog skips the comparison and goes straight to
                    // restoring the earlier item.
                    if (passwordDialog.getPassword() != null) {
                        // equalsChars compares the typed characters without building a String from
                        // them.
                        if (equalsChars(passwordDialog.getPassword(), password)) {
                            // On a match, the named user parameter takes the combo box's selected
                            // text and the change is accepted.
                            ObjectVersionEditFrame.selectedUserParam = SnpsUserParamList
                                    .getInstance().getUserParam(decodeText(""));
                            ObjectVersionEditFrame.selectedUserParam
                                    .setValue((String) cbx.getSelectedItem());
                            return true;
                        }
                        // On a mismatch, a dismissable message is shown, then control falls
                        // through to restore the earlier item.
                        new KeyDismissDialog(
                                comp,
                                0,
                                ObjectVersionEditFrame.messageBundle
                                        .getString(decodeText("")),
                                ObjectVersionEditFrame.messageBundle
                                        .getString(decodeText("")),
                                0);
                    }
                    // ev.getItem() is the item being deselected, so putting it back in the model
                    // undoes the user's change. With bypass off the method then returns false.
                    cbx.getModel().setSelectedItem(ev.getItem());
                    if (!ObjectEditFrame.bypass) {
                        return false;
                    }
                }
                // Reached when no password is stored, or after a restore with bypass on. It
                // records the combo box's selected text in the user parameter.
                ObjectVersionEditFrame.selectedUserParam = SnpsUserParamList
                        .getInstance().getUserParam(decodeText(""));
                ObjectVersionEditFrame.selectedUserParam.setValue((String) cbx
                        .getSelectedItem());
                return true;
            } catch (final Exception e) {
                // Any exception in the lookup or prompt ends in a fixed-size error dialog and a
                // false result.
                new ErrorMessageDialog(
                        comp,
                        0,
                        ObjectVersionEditFrame.labelBundle
                                .getString(decodeText("")), "",
                        new Dimension(200, 200));
            }
        }
        return false;
    }

    /**
     * Wraps the rows in a DynamicTableModel with the three column names. A SortableTableModel2 is
     * attached as the table's sorter, so sorting works on the view and the rows keep their order.
     */
    public void loadTableData(final Vector data) {
        final DynamicTableModel tableModel = new DynamicTableModel(data, getColumnNameList());
        final SortableTableModel2 customSortModel = new SortableTableModel2(tableModel);
        getVersionTable().setModel(customSortModel);
        customSortModel.attachSorter(getVersionTable());

        // Column 0 holds the version icon, so it is capped at 30 pixels.
        getVersionTable().getColumnModel().getColumn(0).setMaxWidth(30);
        getVersionTable().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // Rows are read-only; the required flag follows the frame's read-only state.
        tableModel.setEditable(false);
        getVersionTable().setRequiredFlag(isReadOnly());
        getVersionTable().sizeColumnsToFit(JTable.AUTO_RESIZE_ALL_COLUMNS);
        getVersionTable().validate();
    }

    /**
     * Builds the SQL text with the repository technology's table alias prefix spliced in several
     * times and binds two integer parameters: the object type and the instance id. Each result row
     * becomes a Vector of icon, translated label and detail text.
     */
    private Vector buildVersionRows() throws Exception {
        final DwgObject obj = (DwgObject) getObject();
        // replaceNVL turns a missing alias into a non-null string, so the query text is built
        // without null checks.
        final String prefix = SnpsStringTools.replaceNVL(((SnpTechno) obj
                .getRepositoryConnection().getLinkConnectTechno().getInstance())
                .getTabAliasWord());
        final String query = new StringBuffer(decodeText("")).append(prefix)
                .append(decodeText(""))
                .append(decodeText("")).append(prefix).append(decodeText("")).append(prefix)
                .append(decodeText("")).append(prefix).append(decodeText(""))
                .append(decodeText(""))
                .append(decodeText(""))
                .append(decodeText(""))
                .append(decodeText(""))
                .append(decodeText("")).append(decodeText(""))
                .append(decodeText("")).append(prefix)
                .append(decodeText(""))
                .append(decodeText("")).append(prefix).append(decodeText("")).append(prefix)
                .append(decodeText("")).append(prefix).append(decodeText(""))
                .append(decodeText(""))
                .append(decodeText(""))
                .append(decodeText(""))
                .append(decodeText(""))
                .append(decodeText("")).append(decodeText(""))
                .append(decodeText("")).append(prefix)
                .append(decodeText(""))
                .append(decodeText("")).append(prefix).append(decodeText("")).append(prefix)
                .append(decodeText("")).append(prefix).append(decodeText(""))
                .append(prefix).append(decodeText("")).append(prefix).append(decodeText(""))
                .append(decodeText(""))
                .append(decodeText(""))
                .append(decodeText(""))
                .append(decodeText(""))
                .append(decodeText(""))
                .append(decodeText(""))
                .append(decodeText(""))
                .append(decodeText("")).toString();
        final Vector version = new Vector();
        // The object type is the IObjects of the SnpObject row found by this object's Java class
        // name.
        final DbInt objectType = SnpObject.getObjectByName(obj.getClass().getName(),
                obj.getRepositoryConnection(), obj.getSecurityConnection(),
                SnpsAgentDwgSecurityManager.getSnpsAgentSecurityManager(decodeText("")))
                .getIObjects();
        // Only an object whose first identifier holds a DbInt gets rows. Any other identifier type
        // returns an empty Vector, which leaves the table empty.
        final SnpsParam[] identifiers = obj.getObjectIdentfiers();
        if (identifiers[0].getRawValue() instanceof DbInt) {
            final DbInt instance = (DbInt) identifiers[0].getRawValue();
            final SnpsQuery getLatestVersions = new SnpsQuery();
            getLatestVersions.setDbConnection(obj.getSecurityConnection()
                    .getConnectConnection());
            getLatestVersions.setSqlTxt(query);
            getLatestVersions.addParam(new SnpsParam(objectType, 2, decodeText("")));
            getLatestVersions.addParam(new SnpsParam(instance, 2, decodeText("")));
            // The finally block closes the query even when a row throws, for example when a label
            // key is missing from the bundle.
            final ResultSet result = getLatestVersions.executeQuery();
            try {
                while (result.next()) {
                    final Vector newRow = new Vector();
                    final String iconName = result.getString(decodeText(""));
                    // The icon is read from a class resource whose path ends with the icon name
                    // from the row.
                    final URL url = getClass().getResource(
                            new StringBuffer(decodeText("")).append(iconName)
                                    .toString());
                    newRow.add(new ComparableImageIcon(url));
                    // The row is added to the result before its other cells are filled; because it
                    // is the same Vector, the later adds appear in the result.
                    version.add(newRow);
                    final String labelKey = result.getString(decodeText(""));
                    // The label column holds a key looked up in DwgObject.messageBundle, so the
                    // table shows translated text.
                    final String labelText = DwgObject.messageBundle.getString(labelKey);
                    final String detailText = result.getString(decodeText(""));
                    newRow.add(labelText);
                    newRow.add(detailText);
                }
            } finally {
                getLatestVersions.close();
            }
        }
        return version;
    }

    /**
     * Frames of the same class are equal when their objects are equal, which lets two frames for
     * one stored object be recognized as the same.
     */
    public boolean equals(final Object obj) {
        if (obj == null || !this.getClass().isInstance(obj)
                || getObject() == null) {
            return false;
        } else if (((DwgObject) getObject()).getCurrentState() == 0) {
            // an object that is still being built only equals its own frame
            return (this == obj);
        } else {
            return getObject().equals(((ObjectEditFrame) obj).getObject());
        }
    }

    /**
     * EventListenerList stores pairs of type and listener in one flat array. Walking down from
     * length minus 2 in steps of 2 visits each pair, notifying listeners newest first; with three
     * listeners the loop reads indexes 4, 2 and 0.
     */
    public void refreshListeners() {
        final Object[] listeners = frameListeners.getListenerList();
        for (int i = listeners.length - 2; i >= 0; i -= 2) {
            // The class lookup runs inside the loop but resolves only once, after which the cached
            // field is reused.
            Class type = ObjectVersionEditFrame.listenerClass;
            if (type == null) {
                try {
                    type = Class.forName(decodeText(""));
                } catch (final ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                ObjectVersionEditFrame.listenerClass = type;
            }
            if (listeners[i] == type) {
                ((NodeRefreshListener) listeners[i + 1]).refreshNode();
            }
        }
    }

    /**
     * saveObject calls this. A frame that does not override it fails every save with this message,
     * which commitEditors follows with a rollback.
     */
    protected Vector getObjectsToSave() throws Exception {
        throw new Exception(this.unsupportedOperationMessage);
    }

    /**
     * Both scrollbars are always shown. The field is assigned before the nested calls to
     * getDetailScrollPane and getDetailTable, so those calls return the new pane instead of
     * recursing.
     */
    private JScrollPane getDetailScrollPane() {
        if (detailScrollPane == null) {
            try {
                detailScrollPane = new JScrollPane();
                detailScrollPane.setName(decodeText(""));
                detailScrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);

                detailScrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
                getDetailScrollPane().setViewportView(getDetailTable());
            } catch (final Throwable e) {
                ignoreError(e);
            }

        }

        return detailScrollPane;
    }

    /**
     * The table's header is placed in the scroll pane's column header. Because detailTable is
     * assigned first, the call into getDetailScrollPane finds this table already cached.
     */
    private EmptyLineTable getDetailTable() {
        if (detailTable == null) {
            try {
                detailTable = new EmptyLineTable();
                detailTable.setName(decodeText(""));
                getDetailScrollPane().setColumnHeaderView(detailTable.getTableHeader());
                getDetailScrollPane().getViewport().setBackingStoreEnabled(true);
                detailTable.setBounds(0, 0, 200, 200);
            } catch (final Throwable e) {
                ignoreError(e);
            }

        }

        return detailTable;
    }

    /**
     * Depends on mainObject, which only the DwgBasicGBObject constructors set.
     */
    protected String getObjectClassName() {
        return mainObject.getClass().getName();
    }

    public JPanel getContentPanel() {
        return contentPanel;
    }

    /**
     * Like the other lazy label getters, any failure is dropped by ignoreError. The getter then
     * returns the label in whatever state it reached, or null if construction failed.
     */
    private JLabel getStatusCaption() {
        if (statusLabel == null) {
            try {
                statusLabel = new JLabel();
                statusLabel.setName(decodeText(""));
                statusLabel.setText(labelBundle.getString(decodeText("")));
            } catch (final Throwable e) {
                ignoreError(e);
            }

        }

        return statusLabel;
    }

    /**
     * Label texts come from the message bundle; a missing key throws and the label keeps no text.
     */
    private JLabel getNameLabel() {
        if (nameLabel == null) {
            try {
                nameLabel = new JLabel();
                nameLabel.setName(decodeText(""));
                nameLabel.setText(messageBundle.getString(decodeText("")));
            } catch (final Throwable e) {
                ignoreError(e);
            }

        }

        return nameLabel;
    }

    private JLabel getLastUserLabel() {
        if (lastUserLabel == null) {
            try {
                lastUserLabel = new JLabel();
                lastUserLabel.setName(decodeText(""));
                lastUserLabel.setText(messageBundle.getString(decodeText("")));
            } catch (final Throwable e) {
                ignoreError(e);
            }
        }
        return lastUserLabel;
    }

    private JLabel getLastDateLabel() {
        if (lastDateLabel == null) {
            try {
                lastDateLabel = new JLabel();
                lastDateLabel.setName(decodeText(""));
                lastDateLabel.setText(messageBundle.getString(decodeText("")));
            } catch (final Throwable e) {
                ignoreError(e);
            }
        }
        return lastDateLabel;
    }

    private JLabel getLastDescriptionLabel() {
        if (lastDescriptionLabel == null) {
            try {
                lastDescriptionLabel = new JLabel();
                lastDescriptionLabel.setName(decodeText(""));
                lastDescriptionLabel.setText(messageBundle.getString(decodeText("")));
            } catch (final Throwable e) {
                ignoreError(e);
            }
        }
        return lastDescriptionLabel;
    }

    /**
     * Its text is replaced in afterBuild by the joined object identifiers.
     */
    private JLabel getLockedByLabel() {
        if (lockedByLabel == null) {
            try {
                lockedByLabel = new JLabel();
                lockedByLabel.setName(decodeText(""));
                lockedByLabel.setText(decodeText(""));
            } catch (final Throwable e) {
                ignoreError(e);
            }

        }

        return lockedByLabel;
    }

    /**
     * Two cells in a GridBagLayout: the caption anchored northwest at column 1, then the locked-by
     * label at column 2 with weightx 1 so it takes the spare width.
     */
    private JPanel getStatusPanel() {
        if (statusPanel == null) {
            try {
                statusPanel = new JPanel();
                statusPanel.setName(decodeText(""));
                statusPanel
                        .setBorder(new TitledBorder(new EtchedBorder(),
                                new StringBuffer(" ").append(
                                        ObjectVersionEditFrame.memoTitle)
                                        .append(" ").toString(),
                                TitledBorder.DEFAULT_JUSTIFICATION,
                                TitledBorder.TOP));
                statusPanel.setLayout(new GridBagLayout());
                {
                    final GridBagConstraints gridBagConstraints;
                    gridBagConstraints = new GridBagConstraints();
                    gridBagConstraints.gridx = 1;
                    gridBagConstraints.gridy = 1;
                    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;

                    gridBagConstraints.insets = new Insets(2, 4, 2, 0);
                    getStatusPanel().add(getStatusCaption(), gridBagConstraints);
                }
                {
                    final GridBagConstraints gridBagConstraints2;
                    gridBagConstraints2 = new GridBagConstraints();
                    gridBagConstraints2.gridx = 2;
                    gridBagConstraints2.gridy = 1;
                    gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
                    gridBagConstraints2.anchor = GridBagConstraints.WEST;
                    gridBagConstraints2.weightx = 1.0;

                    gridBagConstraints2.insets = new Insets(2, 8, 2, 2);

                    getStatusPanel()
                            .add(getLockedByLabel(), gridBagConstraints2);
                }
            } catch (final Throwable e) {
                ignoreError(e);
            }

        }

        return statusPanel;
    }

    /**
     * One row in a GridBagLayout: name label at column 0, memo field at column 1, last-date label
     * at column 2 and date field at column 3. Only the two fields have weightx 1, so they share
     * the extra width equally.
     */
    private JPanel getMemoPanel() {
        if (memoPanel == null) {
            try {
                memoPanel = new JPanel();
                memoPanel.setName(decodeText(""));
                memoPanel
                        .setBorder(new TitledBorder(new EtchedBorder(),
                                new StringBuffer(" ").append(
                                        ObjectVersionEditFrame.lastDateTitle)
                                        .append(" ").toString(),
                                TitledBorder.DEFAULT_JUSTIFICATION,
                                TitledBorder.TOP));
                memoPanel.setLayout(new GridBagLayout());
                final GridBagConstraints gridBagConstraints = new GridBagConstraints();
                gridBagConstraints.gridx = 0;
                gridBagConstraints.gridy = 0;
                gridBagConstraints.anchor = GridBagConstraints.WEST;
                gridBagConstraints.insets = new Insets(2, 4, 2, 0);
                getMemoPanel().add(getNameLabel(), gridBagConstraints);

                // These constraints are built here but used only for the last-date label added
                // further down.
                final GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
                gridBagConstraints1.gridx = 2;
                gridBagConstraints1.gridy = 0;
                gridBagConstraints1.anchor = GridBagConstraints.WEST;
                gridBagConstraints1.insets = new Insets(0, 4, 2, 0);

                final GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
                gridBagConstraints2.gridx = 1;
                gridBagConstraints2.gridy = 0;
                gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
                gridBagConstraints2.anchor = GridBagConstraints.WEST;
                gridBagConstraints2.weightx = 1.0;
                gridBagConstraints2.insets = new Insets(2, 8, 4, 12);
                getMemoPanel().add(getMemoInput(), gridBagConstraints2);

                final GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
                gridBagConstraints3.gridx = 3;
                gridBagConstraints3.gridy = 0;
                gridBagConstraints3.fill = GridBagConstraints.HORIZONTAL;
                gridBagConstraints3.weightx = 1.0;
                gridBagConstraints3.insets = new Insets(0, 8, 2, 12);
                // Added through the field rather than the getter, since the panel is already
                // assigned at this point.
                memoPanel.add(getLastDateLabel(), gridBagConstraints1);
                memoPanel.add(getDateInput(), gridBagConstraints3);
            } catch (final Throwable e) {
                ignoreError(e);
            }

        }

        return memoPanel;
    }

    /**
     * Same four-column layout as the memo row: label, user field, description label, change field.
     * Only the two fields stretch.
     */
    private JPanel getLastUserPanel() {
        if (lastUserPanel == null) {
            try {
                lastUserPanel = new JPanel();
                lastUserPanel.setName(decodeText(""));
                lastUserPanel
                        .setBorder(new TitledBorder(new EtchedBorder(),
                                new StringBuffer(" ").append(
                                        ObjectVersionEditFrame.lastUserTitle)
                                        .append(" ").toString(),
                                TitledBorder.DEFAULT_JUSTIFICATION,
                                TitledBorder.TOP));
                lastUserPanel.setLayout(new GridBagLayout());
                final GridBagConstraints gridBagConstraints = new GridBagConstraints();
                gridBagConstraints.gridx = 0;
                gridBagConstraints.gridy = 0;
                gridBagConstraints.anchor = GridBagConstraints.WEST;
                gridBagConstraints.insets = new Insets(2, 4, 2, 0);
                getLastUserPanel().add(getLastUserLabel(), gridBagConstraints);

                final GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
                gridBagConstraints1.gridx = 2;
                gridBagConstraints1.gridy = 0;
                gridBagConstraints1.anchor = GridBagConstraints.WEST;
                gridBagConstraints1.insets = new Insets(0, 4, 2, 0);

                final GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
                gridBagConstraints2.gridx = 1;
                gridBagConstraints2.gridy = 0;
                gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
                gridBagConstraints2.anchor = GridBagConstraints.WEST;
                gridBagConstraints2.weightx = 1.0;
                gridBagConstraints2.insets = new Insets(2, 8, 2, 12);
                getLastUserPanel().add(getUserInput(), gridBagConstraints2);

                final GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
                gridBagConstraints3.gridx = 3;
                gridBagConstraints3.gridy = 0;
                gridBagConstraints3.fill = GridBagConstraints.HORIZONTAL;
                gridBagConstraints3.anchor = GridBagConstraints.WEST;
                gridBagConstraints3.weightx = 1.0;
                gridBagConstraints3.insets = new Insets(0, 8, 2, 12);
                lastUserPanel.add(getLastDescriptionLabel(), gridBagConstraints1);
                lastUserPanel.add(getChangeInput(), gridBagConstraints3);
            } catch (final Throwable e) {
                ignoreError(e);
            }
        }
        return lastUserPanel;
    }

    /**
     * The argument is read only on the first call. Later calls, including the nested calls with
     * null used here to reach the panel, return the cached field.
     */
    private JPanel createLockInfoPanel(final SnpLockedObject in) {
        if (lockInfoPanel == null) {
            try {
                lockInfoPanel = new JPanel();
                lockInfoPanel.setName(decodeText(""));
                lockInfoPanel
                        .setBorder(new TitledBorder(new EtchedBorder(),
                                new StringBuffer(" ").append(
                                        SnpResEditFrame.a(decodeText("")))
                                        .append(" ").toString(),
                                TitledBorder.DEFAULT_JUSTIFICATION,
                                TitledBorder.TOP));
                lockInfoPanel.setLayout(new GridBagLayout());
                {
                    final GridBagConstraints gridBagConstraints;
                    gridBagConstraints = new GridBagConstraints();
                    gridBagConstraints.gridx = 0;
                    gridBagConstraints.gridy = 0;
                    gridBagConstraints.anchor = GridBagConstraints.WEST;
                    gridBagConstraints.insets = new Insets(2, 4, 2, 0);
                    // The nested call with null is safe only because the field is already
                    // assigned; on a first call a null argument would reach in.getUserName.
                    createLockInfoPanel(null).add(new JLabel(
                            SnpResEditFrame.a(decodeText(""))),
                            gridBagConstraints);
                }
                {
                    final GridBagConstraints gridBagConstraints1;
                    gridBagConstraints1 = new GridBagConstraints();
                    gridBagConstraints1.gridx = 1;
                    gridBagConstraints1.gridy = 0;
                    gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
                    gridBagConstraints1.anchor = GridBagConstraints.WEST;
                    gridBagConstraints1.weightx = 1.0;

                    gridBagConstraints1.insets = new Insets(2, 8, 2, 12);
                    // Shows the name of the user that holds the lock.
                    createLockInfoPanel(null).add(
                            new JLabel(in.getUserName()),
                            gridBagConstraints1);
                }
            } catch (final Throwable e) {
                ignoreError(e);
            }
        }
        return lockInfoPanel;
    }

    /**
     * Stacks the memo row, last-user row and status row at grid rows 1 to 3, each filling the
     * width with 8-pixel margins.
     */
    private JPanel getMainPanel() {
        if (mainPanel == null) {
            try {
                mainPanel = new JPanel();
                mainPanel.setName(decodeText(""));
                mainPanel.setLayout(new GridBagLayout());
                {
                    final GridBagConstraints gridBagConstraints;
                    gridBagConstraints = new GridBagConstraints();
                    gridBagConstraints.gridx = 1;
                    gridBagConstraints.gridy = 1;
                    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
                    gridBagConstraints.anchor = GridBagConstraints.WEST;
                    gridBagConstraints.weightx = 1.0;

                    gridBagConstraints.insets = new Insets(8, 8, 0, 8);
                    // The memo and last-user panels are also added by getVersionsPanel. A Swing
                    // component has one parent, so whichever panel adds them last shows them.
                    getMainPanel().add(getMemoPanel(), gridBagConstraints);
                }
                {
                    final GridBagConstraints gridBagConstraints1;
                    gridBagConstraints1 = new GridBagConstraints();
                    gridBagConstraints1.gridx = 1;
                    gridBagConstraints1.gridy = 2;
                    gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
                    gridBagConstraints1.anchor = GridBagConstraints.WEST;
                    gridBagConstraints1.weightx = 1.0;

                    gridBagConstraints1.insets = new Insets(8, 8, 0, 8);
                    getMainPanel().add(getLastUserPanel(), gridBagConstraints1);
                }
                {
                    final GridBagConstraints gridBagConstraints2;
                    gridBagConstraints2 = new GridBagConstraints();
                    gridBagConstraints2.gridx = 1;
                    gridBagConstraints2.gridy = 3;
                    gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
                    gridBagConstraints2.anchor = GridBagConstraints.WEST;
                    gridBagConstraints2.weightx = 1.0;

                    gridBagConstraints2.insets = new Insets(8, 8, 0, 8);
                    getMainPanel().add(getStatusPanel(), gridBagConstraints2);
                }
            } catch (final Throwable e) {
                ignoreError(e);
            }
        }
        return mainPanel;
    }

    /**
     * Rows 1 to 5: memo row, last-user row, lock row (only when the object is locked), status row,
     * then the previous-versions holder when authorized. The gap at row 3 when there is no lock
     * does not matter to GridBagLayout.
     */
    private JPanel getVersionsPanel() {
        if (lockPanel == null) {
            try {
                lockPanel = new JPanel();
                lockPanel.setName(decodeText(""));
                lockPanel.setLayout(new GridBagLayout());
                {
                    final GridBagConstraints gridBagConstraints;
                    gridBagConstraints = new GridBagConstraints();
                    gridBagConstraints.gridx = 1;
                    gridBagConstraints.gridy = 1;
                    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
                    gridBagConstraints.anchor = GridBagConstraints.WEST;
                    gridBagConstraints.weightx = 1.0;

                    gridBagConstraints.insets = new Insets(8, 8, 0, 8);
                    getVersionsPanel().add(getMemoPanel(), gridBagConstraints);
                }
                {
                    final GridBagConstraints gridBagConstraints1;
                    gridBagConstraints1 = new GridBagConstraints();
                    gridBagConstraints1.gridx = 1;
                    gridBagConstraints1.gridy = 2;
                    gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
                    gridBagConstraints1.anchor = GridBagConstraints.WEST;
                    gridBagConstraints1.weightx = 1.0;

                    gridBagConstraints1.insets = new Insets(8, 8, 0, 8);

                    getVersionsPanel()
                            .add(getLastUserPanel(), gridBagConstraints1);
                }

                {
                    // Show panel with locking info if object is locked.
                    final SnpLockedObject lock = ((DwgObject) getObject())
                            .isObjectLocked();
                    if (lock != null) {
                        final GridBagConstraints gridBagConstraints1a;
                        gridBagConstraints1a = new GridBagConstraints();
                        gridBagConstraints1a.gridx = 1;
                        gridBagConstraints1a.gridy = 3;

                        gridBagConstraints1a.fill = GridBagConstraints.HORIZONTAL;
                        gridBagConstraints1a.anchor = GridBagConstraints.WEST;
                        gridBagConstraints1a.weightx = 1.0;
                        gridBagConstraints1a.insets = new Insets(
                                8, 8, 0, 8);
                        getVersionsPanel().add(
                                createLockInfoPanel(lock),
                                gridBagConstraints1a);
                    }
                }
                {
                    final GridBagConstraints gridBagConstraints2;
                    gridBagConstraints2 = new GridBagConstraints();
                    gridBagConstraints2.gridx = 1;
                    gridBagConstraints2.gridy = 4;
                    gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
                    gridBagConstraints2.anchor = GridBagConstraints.WEST;
                    gridBagConstraints2.weightx = 1.0;

                    gridBagConstraints2.insets = new Insets(8, 8, 0, 8);
                    getVersionsPanel().add(getStatusPanel(), gridBagConstraints2);
                }
                // Two checks must both pass: the license key check and the authorization of one
                // method on the secured class. Either failing by exception moves to the fallback
                // below.
                boolean showVersionsPanel;
                try {
                    DwgLicenseChecker.verifyLicenseKey(decodeText(""),
                            ((DwgObject) getObject()).getSecurityConnection(),
                            ((DwgObject) getObject()).getSecurityToken());
                    // the license alone is not enough, the method must be authorized too
                    final SecurityMethodAuthorizer sma = new SecurityMethodAuthorizer(((DwgObject) getObject())
                            .getSecurityConnection().getSecurityToken());
                    final String methodName = decodeText("");
                    Class securedType = ObjectVersionEditFrame.securityClass;
                    if (securedType == null) {
                        try {
                            securedType = Class.forName(decodeText(""));
                        } catch (final ClassNotFoundException e) {
                            throw new NoClassDefFoundError(e.getMessage());
                        }
                        ObjectVersionEditFrame.securityClass = securedType;
                    }
                    showVersionsPanel = sma.isClassMethodAuthorized(methodName, securedType);
                } catch (final Exception e) {
                    // On failure, the holder is shown only when the user's supervisor attribute is
                    // empty and bypass is off; otherwise it stays hidden.
                    if (((DwgObject) getObject()).getSecurityToken().getUser()
                            .getAutSupervisor().equals("")) {
                        showVersionsPanel = true;
                        if (ObjectEditFrame.bypass) {
                            showVersionsPanel = false;
                        }
                    } else {
                        showVersionsPanel = false;
                    }
                }
                if (showVersionsPanel) {
                    final GridBagConstraints gridBagConstraints3;
                    gridBagConstraints3 = new GridBagConstraints();
                    gridBagConstraints3.gridx = 1;
                    gridBagConstraints3.gridy = 5;
                    // The previous-versions holder fills both directions with weighty 1, so it
                    // takes all the vertical space left below the fixed rows.
                    gridBagConstraints3.fill = GridBagConstraints.BOTH;
                    gridBagConstraints3.anchor = GridBagConstraints.WEST;
                    gridBagConstraints3.weightx = 1.0;
                    gridBagConstraints3.insets = new Insets(8, 8, 0, 8);
                    gridBagConstraints3.weighty = 1.0;

                    lockPanel.add(getLockPanel(), gridBagConstraints3);
                }
            } catch (final Throwable e) {
                ignoreError(e);
            }

        }

        return lockPanel;
    }

    /**
     * Scrollbars appear only when needed. The same pattern applies as for the detail pane: assign
     * first, then let getVersionTable place its header here.
     */
    private JScrollPane getTableScrollPane() {
        if (tableScroll == null) {
            try {
                tableScroll = new JScrollPane();
                tableScroll.setName(decodeText(""));
                tableScroll.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);

                tableScroll.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
                getTableScrollPane().setViewportView(getVersionTable());
            } catch (final Throwable e) {
                ignoreError(e);
            }

        }

        return tableScroll;
    }

    /**
     * Holds the detail scroll pane, filling the panel with 4-pixel insets on every side.
     */
    public JPanel getTablePanel() {
        if (tablePanel == null) {
            try {
                tablePanel = new JPanel();
                tablePanel.setName(decodeText(""));
                tablePanel.setLayout(new GridBagLayout());
                tablePanel.setBounds(170, 433, 356, 270);
                {
                    final GridBagConstraints gridBagConstraints;
                    gridBagConstraints = new GridBagConstraints();
                    gridBagConstraints.gridx = 0;
                    gridBagConstraints.gridy = 0;
                    gridBagConstraints.fill = GridBagConstraints.BOTH;
                    gridBagConstraints.weightx = 1.0;
                    gridBagConstraints.weighty = 1.0;
                    gridBagConstraints.insets = new Insets(4, 4, 4, 4);
                    getTablePanel().add(getDetailScrollPane(), gridBagConstraints);

                }
            } catch (final Throwable e) {
                ignoreError(e);
            }
        }
        return tablePanel;
    }

    /**
     * Preferred size 400 by 200; its BorderLayout comes from createBorderLayout, with the versions
     * table scroll pane placed in it.
     */
    public JPanel getSplitPanel() {
        if (contentPanel == null) {
            try {
                contentPanel = new JPanel();
                contentPanel.setName(decodeText(""));
                contentPanel.setPreferredSize(new Dimension(400, 200));
                contentPanel.setLayout(createBorderLayout());
                contentPanel.setBounds(657, 260, 305, 191);

                getSplitPanel().add(getTableScrollPane(), decodeText(""));

            } catch (final Throwable e) {
                ignoreError(e);
            }
        }
        return contentPanel;
    }

    /**
     * Horizontal gap 4 and vertical gap 12. On an exception the method returns null, and setLayout
     * then receives null.
     */
    private BorderLayout createBorderLayout() {
        BorderLayout borderLayout = null;
        try {
            borderLayout = new BorderLayout();
            borderLayout.setVgap(12);
            borderLayout.setHgap(4);
        } catch (final Throwable e) {
            ignoreError(e);
        }

        return borderLayout;
    }

    /**
     * Holds the main panel; its preferred size and bounds match the split panel's.
     */
    public JPanel getFormPanel() {
        if (formPanel == null) {
            try {
                formPanel = new JPanel();
                formPanel.setName(decodeText(""));
                formPanel.setPreferredSize(new Dimension(400, 200));
                formPanel.setLayout(new BorderLayout());

                formPanel.setBounds(654, 42, 305, 191);

                getFormPanel().add(getMainPanel(), decodeText(""));

            } catch (final Throwable e) {
                ignoreError(e);
            }
        }
        return formPanel;
    }

    /**
     * Holds the versions panel in a BorderLayout.
     */
    public JPanel getHistoryPanel() {
        if (historyPanel == null) {
            try {
                historyPanel = new JPanel();
                historyPanel.setName(decodeText(""));
                historyPanel.setLayout(new BorderLayout());

                historyPanel.add(getVersionsPanel(), decodeText(""));

            } catch (final Throwable e) {
                ignoreError(e);
            }
        }
        return historyPanel;
    }

    /**
     * Copies the column names into a Vector because DynamicTableModel takes a Vector of names; a
     * new Vector is built on each call.
     */
    private Vector getColumnNameList() {
        final Vector colnames = new Vector();
        for (int i = 0; i < columnNames.length; ++i) {
            colnames.addElement(columnNames[i]);
        }

        return colnames;
    }

    /**
     * Subclasses may reach the table through this protected getter. Its header is placed in the
     * scroll pane's column header before bounds are set.
     */
    protected EditorTable getVersionTable() {
        if (versionTable == null) {
            try {
                versionTable = new EditorTable();
                versionTable.setName(decodeText(""));
                getTableScrollPane().setColumnHeaderView(versionTable.getTableHeader());
                getTableScrollPane().getViewport().setBackingStoreEnabled(true);
                versionTable.setBounds(0, 0, 200, 200);

            } catch (final Throwable e) {
                ignoreError(e);
            }
        }
        return versionTable;
    }

    /**
     * Exposes the listener list that refreshListeners walks.
     */
    protected EventListenerList getListeners() {
        return frameListeners;
    }

    /**
     * Binds to the edited object at creation, so the object must already be set when the memo
     * panel is first built.
     */
    private ReflectiveValueLabel getMemoInput() {
        if (memoField == null) {
            try {
                memoField = new ReflectiveValueLabel();
                memoField.setName(decodeText(""));
                memoField.setText(decodeText(""));
                memoField.setLabel(decodeText(""));
                memoField.setValue2(getObject());

            } catch (final Throwable e) {
                ignoreError(e);
            }
        }
        return memoField;
    }

    /**
     * Bound to the edited object; afterBuild refreshes it with validateInput.
     */
    private ReflectiveValueLabel getUserInput() {
        if (lastUserField == null) {
            try {
                lastUserField = new ReflectiveValueLabel();
                lastUserField.setName(decodeText(""));
                lastUserField.setText(decodeText(""));
                lastUserField.setLabel(decodeText(""));
                lastUserField.setValue2(getObject());
            } catch (final Throwable e) {
                ignoreError(e);
            }
        }
        return lastUserField;
    }

    /**
     * Bound to the edited object; afterBuild refreshes it only when the object has a last date.
     */
    private ReflectiveValueLabel getDateInput() {
        if (lastDateField == null) {
            try {
                lastDateField = new ReflectiveValueLabel();
                lastDateField.setName(decodeText(""));
                lastDateField.setText(decodeText(""));
                lastDateField.setLabel(decodeText(""));
                lastDateField.setValue2(getObject());
            } catch (final Throwable e) {
                ignoreError(e);
            }
        }
        return lastDateField;
    }

    /**
     * Bound to the edited object and placed in the fourth column of the last-user row.
     */
    private ReflectiveValueLabel getChangeInput() {
        if (lastChangeField == null) {
            try {
                lastChangeField = new ReflectiveValueLabel();
                lastChangeField.setName(decodeText(""));
                lastChangeField.setText(decodeText(""));
                lastChangeField.setLabel(decodeText(""));
                lastChangeField.setValue2(getObject());
            } catch (final Throwable e) {
                ignoreError(e);
            }
        }
        return lastChangeField;
    }

    /**
     * Has an empty body: every error passed here is dropped without trace, and the lazy getters
     * that use it return whatever they had assigned before the failure.
     */
    private void ignoreError(final Throwable e) {
    }

    /**
     * Shows the error with a title from the label bundle; used for failures in init, tab updates
     * and rollback.
     */
    protected void reportError(final Throwable error) {
        ErrorDialogs.showError(error, this,
                labelBundle.getString(decodeText("")));
    }

    /**
     * Removes the first two components of every form row that holds more
     * than one component.
     */
    public void clearFormRows() {
        // The count is read again on each pass. Every child must be a JPanel, or the cast throws.
        for (int i = 0; i < getFormPanel().getComponentCount(); ++i) {
            final Container tmpPanel = (JPanel) getFormPanel().getComponent(i);
            if (tmpPanel.getComponentCount() > 1) {
                // After the first removal the second child moves to index 0, so two removals at
                // index 0 remove the first two children.
                tmpPanel.remove(0);
                tmpPanel.remove(0);
            }
        }
    }

    /**
     * Builds the holder if needed, then hides it rather than removing it.
     */
    public void hideLockPanel() {
        getLockPanel().setVisible(false);
    }

    private void addComponentListeners() throws Exception {
        getSplitPanel().addComponentListener(eventHandler);
    }

    private void init() {
        // The bypass value read on entry decides below whether a loaded state row and memo text
        // are kept.
        boolean bypassed = ObjectEditFrame.bypass;
        try {
            ((DwgObject) this.mainObject).beginDisplay();
            // Registers the close listener and the component listener that triggers the lazy
            // version-table load. A failure here is dropped and the rest of init still runs.
            this.addInternalFrameListener(new FrameClosedListener(this));
            this.setName(decodeText(""));
            this.setSize(400, 370);
            addComponentListeners();
        } catch (final Throwable e) {
            ignoreError(e);
        }
        // Runs outside the first try, so a new change registry is attached even when the display
        // setup failed.
        refreshChangeModel();
        try {
            final DwgObject obj = (DwgObject) getObject();
            // The memo is loaded only for an object whose location, with null read as non-null by
            // replaceNVL, is empty.
            if (obj != null
                    && SnpsStringTools.replaceNVL(obj.getObjectLocation())
                            .equals("")) {
                // Looks up state rows by two parameters: the object's instance id and its object
                // type.
                final List list = GeneratedSnpObjState.getObjectLst(
                        new SnpsParam[] {
                                new SnpsParam(obj.getObjectInstanceIdentifier(),
                                        2, decodeText("")),
                                new SnpsParam(obj.getThisIObjects(),
                                        2, decodeText("")) },
                        obj.getRepositoryConnection(), obj.getSecurityConnection(),
                        obj.getSecurityToken(), decodeText(""));
                // Only the first row is used; no rows, or bypass set on entry, leaves objectState
                // null.
                if (!list.isEmpty()) {
                    objectState = (SnpObjState) list.get(0);
                    if (bypassed) {
                        objectState = null;
                    }
                } else {
                    objectState = null;
                }
                // The memo editor follows the frame's read-only state, and the frame listens to
                // it.
                getMemoEditor().setReadOnly(isReadOnly());
                if (objectState != null) {
                    // SnpTxt.getString returns an array whose first element is the memo text
                    // shown.
                    getMemoEditor().setText(
                            SnpTxt.getString(
                                    objectState.getITxtMemo(), objectState.getRepositoryConnection(),
                                    objectState.getSecurityConnection(),
                                    objectState.getSecurityToken())[0]);
                    if (bypassed) {
                        getMemoEditor().setText((String) null);
                    }
                } else {
                    getMemoEditor().setText((String) null);
                }
                getMemoEditor().addListener(this);
            }
            // Runs after the memo load, so a failure above skips it and is reported through
            // reportError instead.
            initVersionsPanel();
        } catch (final Exception e) {
            reportError(e);
        }
    }

    /**
     * Shows the changes tab while the change list has entries and removes
     * it otherwise.
     */
    public void updateVersionTab() {
        // The changes tab is identified by its title alone. It is appended once while the registry
        // has entries and removed on the first title match once it has none.
        try {
            final RefRegistry registry = getChangeList();
            if (registry != null && registry.hasEntries()) {
                final JTabbedPane tp = getTabbedPane();
                boolean tabPresent = false;
                for (int i = 0; i < tp.getTabCount(); ++i) {
                    if (tp.getTitleAt(i).equals(
                            ObjectVersionEditFrame.changesTabTitle)) {
                        tabPresent = true;
                        break;
                    }
                }
                if (!tabPresent) {
                    getTabbedPane().insertTab(
                            ObjectVersionEditFrame.changesTabTitle,
                            new ImageIcon(getClass().getResource(decodeText(""))),
                            getTabPanel(), null, getTabbedPane().getTabCount());
                }
                // Returns right after the check so the removal loop below never runs while entries
                // remain.
                return;
            }
            final JTabbedPane tp = getTabbedPane();
            for (int i = 0; i < tp.getTabCount(); ++i) {
                if (tp.getTitleAt(i).equals(
                        ObjectVersionEditFrame.changesTabTitle)) {
                    tp.removeTabAt(i);
                    return;
                }
            }
        } catch (final Exception e) {
            reportError(e);
        }
    }

    /**
     * Builds a display label for the owner of a reference. It creates an empty object of the
     * owner's type, finds a static loader method through the class hierarchy, loads the owner and
     * joins its external name and instance name. Any failure becomes the exception class name and
     * message instead.
     */
    protected String buildVersionLabel(final ForeignKeyRef ref) {
        final DbInt ownerKey = ref.getOwnerKey();
        String text;
        try {
            final DwgObject owner = SnpObject.getEmptyObjectFromIObjects(ownerKey,
                    ((DwgObject) getObject()).getRepositoryConnection(),
                    ((DwgObject) getObject()).getSecurityConnection(),
                    ((DwgObject) getObject()).getSecurityToken());
            final Class ownerClass = owner.getClass();
            final String methodName = decodeText("");
            // The loader takes four parameters: a parameter array, two connections and a security
            // token.
            final Class[] parameterTypes = new Class[4];
            Class paramType = ObjectVersionEditFrame.paramArrayClass;
            if (paramType == null) {
                try {
                    paramType = Class.forName(decodeText(""));
                } catch (final ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                ObjectVersionEditFrame.paramArrayClass = paramType;
            }
            parameterTypes[0] = paramType;
            Class repositoryType = ObjectVersionEditFrame.connectionClass;
            if (repositoryType == null) {
                try {
                    repositoryType = Class.forName(decodeText(""));
                } catch (final ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                ObjectVersionEditFrame.connectionClass = repositoryType;
            }
            parameterTypes[1] = repositoryType;
            Class securityType = ObjectVersionEditFrame.connectionClass;
            if (securityType == null) {
                try {
                    securityType = Class.forName(decodeText(""));
                } catch (final ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                ObjectVersionEditFrame.connectionClass = securityType;
            }
            parameterTypes[2] = securityType;
            Class tokenType = ObjectVersionEditFrame.tokenClass;
            if (tokenType == null) {
                try {
                    tokenType = Class.forName(decodeText(""));
                } catch (final ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                ObjectVersionEditFrame.tokenClass = tokenType;
            }
            parameterTypes[3] = tokenType;
            final Method method = SnpsTools.getMethodFromHierarchy(ownerClass,
                    methodName, parameterTypes);
            // One parameter per owner value, named after the owner's identifier at the same index.
            // DbInt values get type code 2 and all others 12; for values 7 and a string this gives
            // codes 2 and 12.
            final SnpsParam[] params = new SnpsParam[ref.getOwnerValue().getValues().length];
            for (int i = 0; i < params.length; ++i) {
                final Object value = ref.getOwnerValue().getValues()[i];
                params[i] = new SnpsParam(value,
                        (value instanceof DbInt ? 2 : 12),
                        owner.getObjectIdentfiers()[i].getName());
            }
            // The method is invoked with a null receiver, so it must be static.
            final DwgObject target = (DwgObject) method.invoke(null,
                    new Object[] { params,
                            ((DwgObject) getObject()).getRepositoryConnection(),
                            ((DwgObject) getObject()).getSecurityConnection(),
                            ((DwgObject) getObject()).getSecurityToken() });
            return new StringBuffer(
                    String.valueOf(target.getTorrorixExternalName()))
                    .append(decodeText("")).append(
                            target.getObjectInstanceName())
                    .toString();
        } catch (final Exception e) {
            text = new StringBuffer(String.valueOf(e.getClass().getName()))
                    .append(decodeText("")).append(e.getMessage()).toString();
        }
        return text;
    }

    /**
     * Builds the rows of the changes table from the registry. Each row holds the owner label and
     * the reference's target name. Null is returned only when there is no registry.
     */
    private Object[][] getVersionRowData() {
        final RefRegistry registry = getChangeList();
        if (registry != null) {
            final ForeignKeyRef[] refs = registry.collectAll();
            final List rows = new ArrayList();
            for (int i = 0; i < refs.length; ++i) {
                final ForeignKeyRef ref = refs[i];
                // A reference is skipped only when both hold: its owner key is SnpTxtCrossR's
                // object id and it has exactly one owner value.
                if (!ref.getOwnerKey().equals(SnpTxtCrossR.getSnpObjectIObject())
                        || ref.getOwnerValue().getValues().length != 1) {
                    final DbInt ownerKey = ref.getOwnerKey();
                    String text;
                    try {
                        final DwgObject owner = SnpObject.getEmptyObjectFromIObjects(
                                ownerKey, ((DwgObject) getObject()).getRepositoryConnection(),
                                ((DwgObject) getObject()).getSecurityConnection(),
                                ((DwgObject) getObject()).getSecurityToken());
                        final Class ownerClass = owner.getClass();
                        final String methodName = decodeText("");
                        final Class[] parameterTypes = new Class[4];
                        Class paramType = ObjectVersionEditFrame.paramArrayClass;
                        if (paramType == null) {
                            try {
                                paramType = Class.forName(decodeText(""));
                            } catch (final ClassNotFoundException e) {
                                throw new NoClassDefFoundError(e.getMessage());
                            }
                            ObjectVersionEditFrame.paramArrayClass = paramType;
                        }
                        parameterTypes[0] = paramType;
                        Class repositoryType = ObjectVersionEditFrame.connectionClass;
                        if (repositoryType == null) {
                            try {
                                repositoryType = Class.forName(decodeText(""));
                            } catch (final ClassNotFoundException e) {
                                throw new NoClassDefFoundError(e.getMessage());
                            }
                            ObjectVersionEditFrame.connectionClass = repositoryType;
                        }
                        parameterTypes[1] = repositoryType;
                        Class securityType = ObjectVersionEditFrame.connectionClass;
                        if (securityType == null) {
                            try {
                                securityType = Class.forName(decodeText(""));
                            } catch (final ClassNotFoundException e) {
                                throw new NoClassDefFoundError(e.getMessage());
                            }
                            ObjectVersionEditFrame.connectionClass = securityType;
                        }
                        parameterTypes[2] = securityType;
                        Class tokenType = ObjectVersionEditFrame.tokenClass;
                        if (tokenType == null) {
                            try {
                                tokenType = Class.forName(decodeText(""));
                            } catch (final ClassNotFoundException e) {
                                throw new NoClassDefFoundError(e.getMessage());
                            }
                            ObjectVersionEditFrame.tokenClass = tokenType;
                        }
                        parameterTypes[3] = tokenType;
                        final Method method = SnpsTools.getMethodFromHierarchy(
                                ownerClass, methodName, parameterTypes);
                        final SnpsParam[] params = new SnpsParam[ref.getOwnerValue().getValues().length];
                        for (int j = 0; j < params.length; ++j) {
                            final Object value = ref.getOwnerValue().getValues()[j];
                            params[j] = new SnpsParam(value,
                                    (value instanceof DbInt ? 2 : 12),
                                    owner.getObjectIdentfiers()[j].getName());
                        }
                        final DwgObject target = (DwgObject) method
                                .invoke(null, new Object[] {
                                        params,
                                        ((DwgObject) getObject())
                                                .getRepositoryConnection(),
                                        ((DwgObject) getObject())
                                                .getSecurityConnection(),
                                        ((DwgObject) getObject())
                                                .getSecurityToken() });
                        // Unlike buildVersionLabel, external name and instance name are joined
                        // without a separator.
                        text = new StringBuffer(String
                                .valueOf(target.getTorrorixExternalName()))
                                .append(target.getObjectInstanceName())
                                .toString();
                    } catch (final Exception e) {
                        // On failure the row text is a formatted message that receives the
                        // exception class name and its message.
                        text = new SnpsPrintfFormat(SnpResEditFrame.a(decodeText("")))
                                .sprintf(new Object[] { e.getClass().getName(),
                                        e.getMessage() });
                    }
                    rows.add(new Object[] { text, ref.getTargetName() });
                }
            }
            // Passing an Object[0][] makes toArray return the Object[][] that the cast needs.
            return (Object[][]) rows.toArray(new Object[0][]);
        }

        return null;
    }

    /**
     * Replaces the change list and attaches the change table model to it.
     */
    protected void refreshChangeModel() {
        // The model is detached from the old registry first, so it stops getting events from a
        // registry this frame no longer uses.
        if (changeList != null) {
            changeList.removeListener((ChangeListener2) getSelectTable().getModel());
        }
        changeList = new RefRegistry();
        // The select table's model must implement ChangeListener2, or this cast throws.
        changeList.addListener((ChangeListener2) getSelectTable().getModel());
    }

    /**
     * Returns the change list attached to this frame.
     */
    public RefRegistry getChangeList() {
        return changeList;
    }

    /**
     * Always throws; saveObject calls it for state 0, and for state 2 after the update when bypass
     * is set.
     */
    protected void throwNotSupported() throws Exception {
        throw new Exception(notSupportedMessage);
    }

    /**
     * Compares lengths first, then each character. The typed chars {'a','b'} match "ab", fail
     * against "abc" on length and fail against "ax" at index 1.
     */
    private static boolean equalsChars(final char[] valids, final String check) {
        final char[] charCheck = check.toCharArray();

        if (valids.length != charCheck.length) {
            return false;
        }

        for (int i = 0; i < valids.length; ++i) {
            if (valids[i] != charCheck[i]) {
                return false;
            }
        }

        return true;
    }

    public void onAction(final ActionEvent ae2) {
        // The wait cursor is set on the help button first. Both exits restore the default cursor,
        // but an exception in between leaves the wait cursor.
        getHelpButton().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        final String className = getObjectClassName();
        // The help key lowercases part of the class name, taken after lastIndexOf's match, and
        // adds a suffix. The same key is attached to the clicked component and checked against the
        // help set's combined map.
        final String hsKey = new StringBuffer(String.valueOf(className
                .substring(className.lastIndexOf("") + 1).toLowerCase()))
                .append(decodeText("")).toString();
        final HelpSet hs = getHostContext().getHelpBroker().getHelpSet();
        CSH.setHelpIDString((Component) ae2.getSource(), hsKey);
        // A valid id is shown through the help broker, and with bypass off the method returns
        // there. Otherwise an internal message dialog names the missing key.
        if (hs.getCombinedMap().isValidID(hsKey, hs)) {
            final CSH.DisplayHelpFromSource da = new CSH.DisplayHelpFromSource(
                    getHostContext().getHelpBroker());
            da.actionPerformed(ae2);
            if (!ObjectEditFrame.bypass) {
                getHelpButton().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                return;
            }
        }
        JOptionPane.showInternalMessageDialog(this,
                new StringBuffer(
                        String.valueOf(ObjectVersionEditFrame.labelBundle
                                .getString(decodeText("")))).append(" ").append(
                                hsKey).toString(),
                ObjectVersionEditFrame.labelBundle.getString(decodeText("")),
                JOptionPane.INFORMATION_MESSAGE);
        try {
            // Reselects this frame after the modal dialog; a veto or other failure is only
            // printed.
            this.setSelected(true);
        } catch (final Exception e) {
            e.printStackTrace();
        }
        getHelpButton().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    /**
     * Standalone preview that puts a no-object frame in a JFrame of the same size; any Throwable
     * is printed to standard output.
     */
    public static void main(final String[] args) {
        try {
            final JFrame frame = new JFrame();
            final ObjectVersionEditFrame content = new ObjectVersionEditFrame();
            frame.setContentPane(content);
            frame.setSize(content.getSize());
            frame.addWindowListener(new ExitOnCloseListenerB());
            frame.setVisible(true);

        } catch (final Throwable th) {
            th.printStackTrace(System.out);
        }
    }

    /**
     * Runs the query only when the table has no rows, so later component events do not query
     * again. Exceptions reach the caller, which drops them.
     */
    public void loadVersionsIfEmpty(final ComponentEvent event)
            throws Exception {
        if (getVersionTable().getModel().getRowCount() == 0) {
            getSplitFrame().setCursor(
                    Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            loadTableData(buildVersionRows());
            getSplitFrame().setCursor(Cursor.getDefaultCursor());
        }
    }

    /**
     * Removes the listener under the same key addRefreshListener used.
     */
    public void removeRefreshListener(final NodeRefreshListener listener) {
        final EventListenerList listeners = frameListeners;
        Class type = ObjectVersionEditFrame.listenerClass;
        if (type == null) {
            try {
                type = Class.forName(decodeText(""));
            } catch (final ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            ObjectVersionEditFrame.listenerClass = type;
        }
        listeners.remove(type, listener);
    }

    /**
     * Roll back the database transaction that happened up until now.
     * 
     * @throws SQLException
     *             upon failure to roll back.
     */
    public void rollbackTransaction() throws SQLException {
        ((DwgObject) getObject()).getRepositoryConnection().getConnectConnection()
                .getdBConnection().rollback();
    }

    /**
     * Replaces the panel shared with getSplitPanel; set before the first getSplitPanel call, it
     * stops that getter from building its own.
     */
    public void setContentPanel(final JPanel contentPanel) {
        this.contentPanel = contentPanel;
    }

    /**
     * Opens the object for editing, or only for consultation when the frame
     * is read-only or the object cannot be locked.
     */
    protected void checkPreconditions() throws Exception,
            SecurityAccessException {
        // The bypass value read on entry decides below whether the last-date fields and the apply
        // state are kept.
        boolean bypassed = ObjectEditFrame.bypass;
        final DwgObject obj = (DwgObject) getObject();
        // A read-only frame only consults the object. Otherwise the object is opened for editing
        // and locked.
        if (isReadOnly()) {
            setReady(true);
            obj.consult();
        } else {
            setReady(true);
            try {
                obj.edit();
                obj.lockControl();
            } catch (final SecurityAccessException e) {
                obj.consult();
                setReadOnly(true);
            } catch (final PayloadException e) {
                // A PayloadException shows its message and downgrades the same way, except in a
                // TableDataFrame or ColumnDataSetFrame, where it is dropped and the frame stays
                // editable.
                if (!(this instanceof TableDataFrame)
                        && !(this instanceof ColumnDataSetFrame)) {
                    final String confirmMsg = SnpResEditFrame.a(decodeText(""));
                    final String text = new SnpsPrintfFormat(confirmMsg).sprintf(e
                            .getMessage());
                    JOptionPane.showMessageDialog(getSplitFrame(), text,
                            SnpResEditFrame.a(decodeText("")),
                            JOptionPane.INFORMATION_MESSAGE);
                    obj.consult();
                    setReadOnly(true);
                }
            }
        }
        // Only an Auditable object shows last date and last user; with bypass on entry the flag
        // stays false.
        if (obj instanceof Auditable) {
            hasLastDate = true;
            if (bypassed) {
                hasLastDate = false;
            }
        } else {
            hasLastDate = false;
        }

        // For current state 0, Apply is enabled and persisted is false. Every other state disables
        // Apply and marks the object persisted.
        if (obj.getCurrentState() == 0) {
            setApplyEnabled(true);
            persisted = false;
            if (bypassed) {
                setApplyEnabled(false);
                persisted = true;
            }
        } else {
            setApplyEnabled(false);
            persisted = true;
        }
        try {
            // FfValueTableModel lists the object's values. When it has no rows, a
            // BundleColumnsTableModel is shown instead, and the frame listens for finished edits.
            ColumnTableModel model = new FfValueTableModel(obj);
            if (model.getRows().size() == 0) {
                model = new BundleColumnsTableModel();
            }
            this.getDetailTable().setModel(model);
            getDetailTable().addEditStopListener(this);
        } catch (final Exception e) {
            ErrorDialogs.showError(e, this,
                    labelBundle.getString(decodeText("")));
        }
        // At verbose level 4 or above, logs apply, read-only, ready, busy, hasLastDate and
        // persisted in one line.
        if (SnpsObject.VerboseLevel >= 4) {
            SnpsObject.log(new StringBuffer(
                    String.valueOf(ObjectVersionEditFrame.messageBundle
                            .getString(decodeText(""))))
                    .append(
                            ObjectVersionEditFrame.messageBundle
                                    .getString(decodeText("")))
                    .append(this.isApplyEnabled()).append(
                            ObjectVersionEditFrame.messageBundle
                                    .getString(decodeText("")))
                    .append(isReadOnly()).append(
                            ObjectVersionEditFrame.messageBundle
                                    .getString(decodeText("")))
                    .append(this.isReady()).append(
                            ObjectVersionEditFrame.messageBundle
                                    .getString(decodeText("")))
                    .append(this.isBusy()).append(
                            ObjectVersionEditFrame.messageBundle
                                    .getString(decodeText("")))
                    .append(hasLastDate).append(
                            ObjectVersionEditFrame.messageBundle
                                    .getString(decodeText("")))
                    .append(persisted).toString());
        }
    }

    /**
     * Shows the identifiers of the object and, if it records them, its last
     * change date and user.
     */
    protected void afterBuild() {
        // The bypass value read on entry decides below whether the last-date fields are filled.
        boolean bypassed = ObjectEditFrame.bypass;
        final StringBuffer tmp = new StringBuffer();
        try {
            final SnpsParam[] params = ((DwgObject) getObject())
                    .getObjectIdentfiers();
            final int length = params.length;
            // Null identifiers are skipped, and the separator follows every non-null value except
            // the last index. Values 5 and 7 give 5, separator, 7; values 5, 7 and null give 5,
            // separator, 7, separator.
            for (int i = 0; i < length; ++i) {
                final Object value = params[i].getRawValue();
                if (value != null) {
                    tmp.append(value.toString());
                    if (i < length - 1) {
                        tmp.append("");
                    }
                }
            }
            getLockedByLabel().setText(tmp.toString());
            // The same identifier text goes to the locked-by label and to the inherited status
            // label.
            getStatusLabel().setText(tmp.toString());

            if (!bypassed) {
                // Only when the object records a last date are the four reflective labels
                // refreshed.
                if (hasLastDate) {
                    final Timestamp date = ((Auditable) getObject())
                            .getLastDate();

                    if (date != null) {
                        getMemoInput().validateInput();
                        getUserInput().validateInput();
                        getDateInput().validateInput();
                        getChangeInput().validateInput();

                        // The date is shown with a long date part and a medium time part in the
                        // default locale; a null date clears the label.
                        getInfoLabelView()
                                .setText(
                                        DateFormat.getDateTimeInstance(
                                                DateFormat.LONG,
                                                DateFormat.MEDIUM,
                                                Locale.getDefault()).format(
                                                date));
                        if (bypassed) {
                            getInfoLabelView().setText(ObjectVersionEditFrame.emptyText);
                        }
                    } else {
                        getInfoLabelView().setText(ObjectVersionEditFrame.emptyText);
                    }

                    // A non-null last user fills the footer and, with bypass off, ends the method.
                    // Otherwise the footer is cleared.
                    if (((Auditable) getObject())
                            .getLastUser() != null) {
                        getFooterLabelView().setText(
                                ((Auditable) getObject())
                                        .getLastUser());
                        if (!bypassed) {
                            return;
                        }
                    }
                    getFooterLabelView().setText(ObjectVersionEditFrame.emptyText);
                }
            }
        } catch (final Exception e) {
            ignoreError(e);
        }
    }

    /**
     * Saves and commits the edited object; rolls back on failure.
     */
    public void commitEditors() throws Exception {
        // The bypass value read on entry decides below whether a handled error ends the method or
        // is rethrown.
        boolean bypassed = ObjectEditFrame.bypass;
        try {
            if (getObject() != null) {
                ((DwgObject) getObject()).setLastDateLockIntegrity(false);
            }

            saveObject();
            commitChanges();
        } catch (final Exception e) {
            // Rollback comes first, so the database is restored before any dialog is shown.
            rollbackTransaction();
            if (e instanceof DwgCoreException) {
                // A DwgCoreException whose message equals DwgObject.MSG_ERROR_GENERIC shows who
                // last changed the object and, with bypass off, is not rethrown. Any other
                // DwgCoreException is rethrown.
                if (SnpsStringTools.replaceNVL(e.getMessage()).equals(
                        DwgObject.MSG_ERROR_GENERIC)) {
                    showLastChangeWarning();
                    if (!bypassed) {
                        return;
                    }
                }
                throw e;
            }
            // A PayloadException shows its formatted message and, with bypass off, is not
            // rethrown; all other exceptions are rethrown.
            if (e instanceof PayloadException) {
                final String confirmMsg = SnpResEditFrame.a(decodeText(""));
                final String text = new SnpsPrintfFormat(confirmMsg).sprintf(e
                        .getMessage());
                JOptionPane.showMessageDialog(getSplitFrame(), text,
                        SnpResEditFrame.a(decodeText("")), JOptionPane.ERROR_MESSAGE);
                if (!bypassed) {
                    return;
                }
            }
            throw e;
        }
    }

    /** Shows the last change warning dialog. */
    protected void showLastChangeWarning() throws SecurityAccessException,
            SQLException, Exception {
        // The array from the database holds the last user's name at index 0 and the timestamp at
        // index 1.
        final Object[] data = ((DwgObject) getObject())
                .getLastUserLastDateInDb();
        final String userName = (String) data[0];
        final Timestamp date = (Timestamp) data[1];
        final SnpsPrintfFormat mask = new SnpsPrintfFormat(
                SnpResEditFrame.a(decodeText("")));
        // Takes the first user whose name matches; no match throws an index error to the caller.
        final SnpUser lastUser = (SnpUser) GeneratedSnpUser
                .getObjectLst(
                        new SnpsParam[] { new SnpsParam(userName,
                                12, decodeText("")) },
                        ((DwgObject) getObject()).getSecurityConnection(),
                        ((DwgObject) getObject()).getSecurityConnection(),
                        ((DwgObject) getObject()).getSecurityToken(),
                        decodeText("")).get(0);
        final Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(date.getTime());
        final DateFormat shortDateFormat = DateFormat.getDateInstance();
        final DateFormat shortTimeFormat = DateFormat.getTimeInstance();
        // The message receives the user name, the date and the time, each formatted with the
        // default DateFormat instances.
        final String message = mask.sprintf(new Object[] { userName,
                shortDateFormat.format(date), shortTimeFormat.format(date) });
        ErrorDialogs.showErrorWithDetails(null, this, message,
                SnpsStringTools.replaceNVL(lastUser.getDetail()), new StringBuffer(
                        String.valueOf(userName)).append(decodeText("")).append(
                        lastUser.getDetail()).toString());
    }

    /** Saves the object, its dependent objects, the change list and the memo. */
    protected void saveObject() throws SecurityAccessException, SQLException,
            Exception {
        // The bypass value read on entry decides below whether an update is followed by a thrown
        // exception.
        boolean bypassed = ObjectEditFrame.bypass;
        // Runs the inherited commitEditors first, then updates each dependent object in state 2
        // before touching the main object.
        super.commitEditors();
        final Vector objectsToSave = getObjectsToSave();
        for (int i = 0; i < objectsToSave.size(); ++i) {
            final DwgObject item = (DwgObject) objectsToSave.elementAt(i);
            if (item.getCurrentState() == 2) {
                item.update();
            }
        }
        final DwgObject obj = (DwgObject) getObject();
        final SnpsUserParam lastDateParam = SnpsUserParamList.getInstance()
                .getUserParam(decodeText(""));
        // The integrity flag is set only when the user parameter exists and its value, with null
        // read as non-null by replaceNVL, is empty.
        obj.setLastDateLockIntegrity(lastDateParam != null && SnpsStringTools
                .replaceNVL(lastDateParam.getValue()).equals(""));
        // The state is captured before update, which may change it; the extra refresh below
        // depends on this value.
        final boolean wasUpdate = (obj.getCurrentState() == 2);

        // State 0 always throws; state 2 is updated through Updatable; any other state saves
        // nothing here.
        switch (obj.getCurrentState()) {
            case 0:
                throwNotSupported();
                break;
            case 2:
                ((Updatable) obj).update();
                if (bypassed) {
                    throwNotSupported();
                }
                break;
            default:
                break;
        }
        // Detail table changes are saved after the object update and before the refresh, so the
        // refresh reads the saved values.
        updateVersionModel();
        obj.refresh();

        if (hasLastDate) {
            obj.refreshAlterStamp();
        }

        // A second refresh runs only after an update when the integrity flag is set.
        if (wasUpdate && obj.isLastDateLockIntegrity()) {
            obj.refresh();
        }

        // Reference deletions come after the object is saved; afterBuild and setDefaultTitle then
        // show the refreshed values.
        saveChangeList();

        afterBuild();
        setDefaultTitle();

        // Only an object with an empty location has a memo, matching the check in init.
        if (SnpsStringTools.replaceNVL(obj.getObjectLocation()).equals("")) {
            saveMemo();
        }
    }

    /**
     * Deletes the references removed from the change list and warns when
     * entries are still pending.
     */
    protected void saveChangeList() throws
            DwgMessageException,
            SecurityAccessException, SQLException, Exception {
        // Removed references are deleted in one batch, then cleared from the registry so a later
        // save does not delete them again.
        final DwgObject obj = ((DwgObject) getObject());
        final ForeignKeyRef[] deletRefs = getChangeList().getDeleted();

        if (deletRefs.length > 0) {
            RefDeleter.deleteArray(deletRefs, obj.getRepositoryConnection(),
                    obj.getSecurityConnection(), obj.getSecurityToken());
            getChangeList().clearDeleted();
        }

        // Entries still in the registry after saving produce a warning dialog; they are not saved
        // here.
        if (getChangeList().hasEntries()) {
            JOptionPane
                    .showMessageDialog(
                            this,
                            SnpResEditFrame.a(decodeText("")),
                            SnpResEditFrame.a(decodeText("")),
                            JOptionPane.WARNING_MESSAGE);
        }
    }

    private void saveMemo() throws Exception {
        // The bypass value read on entry decides below whether the method returns after an insert
        // or update.
        boolean bypassed = ObjectEditFrame.bypass;
        final SnpOrigTxt memoTxtOrig = SnpOrigTxt.getSnpObjStateMemoOrig(
                ((DwgObject) getObject()).getRepositoryConnection(),
                ((DwgObject) getObject()).getSecurityConnection(),
                ((DwgObject) getObject()).getSecurityToken());
        // When the stored text equals the editor text, both with null read as non-null, nothing is
        // written.
        if (objectState != null
                && SnpsStringTools
                        .replaceNVL(SnpTxt.getString(objectState.getITxtMemo(),
                        objectState.getRepositoryConnection(),
                        objectState.getSecurityConnection(),
                        objectState.getSecurityToken())[0]).equals(
                                SnpsStringTools
                                        .replaceNVL(getMemoEditor()
                                                .getText()))) {
            return;
        }
        if (!SnpsStringTools.replaceNVL(getMemoEditor().getText()).equals("")) {
            // A new state row gets its own next id, a new text id, and the object's instance id
            // and object type, the same keys init uses to find it.
            if (objectState == null) {
                objectState = new SnpObjState(
                        ((DwgObject) getObject()).getSecurityToken());
                objectState
                        .setRepositoryConnection(memoTxtOrig
                                .getRepositoryConnection());
                objectState.setSecurityConnection(memoTxtOrig
                        .getSecurityConnection());
                objectState.setSecurityToken(memoTxtOrig
                        .getSecurityToken());

                objectState
                        .setIObjState(objectState.getNextId());

                objectState.setITxtMemo(new SnpTxt(memoTxtOrig
                        .getSecurityToken()).getNextId(memoTxtOrig
                        .getRepositoryConnection(), memoTxtOrig
                        .getSecurityConnection(), memoTxtOrig
                        .getSecurityToken()));
                objectState.setIInstance(((DwgObject) getObject()).getObjectInstanceIdentifier());
                objectState.setIObject(((DwgObject) getObject()).getThisIObjects());
            }
            SnpTxt.setString(objectState.getITxtMemo(), getMemoEditor()
                    .getText(), memoTxtOrig, objectState
                    .getRepositoryConnection(), objectState.getSecurityConnection(),
                    objectState.getSecurityToken());
            // State 0 is inserted, state 2 is updated, and any other state writes only the text.
            // With bypass off, each path returns here.
            if (objectState.getCurrentState() == 0) {
                objectState.insert();
                if (!bypassed) {
                    return;
                }
            }
            if (objectState.getCurrentState() != 2) {
                return;
            }
            objectState.update();
            if (!bypassed) {
                return;
            }
        }
        // An empty editor text with an existing state row clears the text, deletes the row and
        // resets objectState to null; with no row, nothing happens.
        if (objectState != null) {
            SnpTxt.setString(objectState.getITxtMemo(), null, memoTxtOrig,
                    memoTxtOrig.getRepositoryConnection(),
                    memoTxtOrig.getSecurityConnection(),
                    memoTxtOrig.getSecurityToken());
            objectState.delete();
            objectState = null;
        }
    }

    /**
     * Saves the changes of the detail table model, if it supports saving.
     */
    protected void updateVersionModel() throws Exception {
        // Only a DwgTableModel can save; the BundleColumnsTableModel fallback is skipped.
        if (getDetailTable().getModel() instanceof DwgTableModel) {
            final DwgTableModel ttm = (DwgTableModel) getDetailTable()
                    .getModel();
            try {
                ttm.saveChanges((DwgObject) getObject());
            } catch (final Exception e) {
                // On failure the model restores its saved states and the exception is rethrown, so
                // commitEditors rolls back.
                ttm.restoreSavedStates();
                throw e;
            }
            // Deleted rows are cleared only after a successful save, so a failed save can retry
            // them.
            ttm.clearDeletedObjects();
        }

    }

    /**
     * Three rows in a GridBagLayout: header at 0, buttons at 1 and the previous-versions table at
     * 2. The table alone has weightx and weighty 1 and fills the remaining space.
     */
    private JPanel getLockPanel() {

        if (lockPanelHolder == null) {
            final GridBagConstraints gridBagConstraints;
            gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.fill = GridBagConstraints.BOTH;
            gridBagConstraints.gridy = 2;
            gridBagConstraints.weightx = 1.0;
            gridBagConstraints.weighty = 1.0;
            gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
            gridBagConstraints.gridx = 0;
            final GridBagConstraints gridBagConstraints1;
            gridBagConstraints1 = new GridBagConstraints();
            gridBagConstraints1.gridx = 0;
            gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
            gridBagConstraints1.anchor = GridBagConstraints.SOUTHWEST;
            gridBagConstraints1.gridy = 1;
            final GridBagConstraints gridBagConstraints2;
            gridBagConstraints2 = new GridBagConstraints();
            gridBagConstraints2.gridx = 0;
            gridBagConstraints2.ipadx = 0;
            gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
            gridBagConstraints2.gridy = 0;
            lockPanelHolder = new JPanel();
            lockPanelHolder.setLayout(new GridBagLayout());
            lockPanelHolder
                    .setBorder(new TitledBorder(new EtchedBorder(),
                            new StringBuffer(" ").append(
                                    SnpResEditFrame.a(decodeText("")))
                                    .append(" ").toString(),
                            TitledBorder.DEFAULT_JUSTIFICATION,
                            TitledBorder.TOP));

            lockPanelHolder.add(getHeaderPanel(), gridBagConstraints2);
            lockPanelHolder.add(getLockButtonPanel(), gridBagConstraints1);
            lockPanelHolder.add(getTableScrollView(), gridBagConstraints);
        }

        return lockPanelHolder;
    }

    /**
     * Four 20 by 20 buttons left-aligned with a 2-pixel gap. Each gets its own listener class
     * holding this frame.
     */
    private JPanel getLockButtonPanel() {
        if (buttonPanel == null) {
            buttonPanel = new JPanel();
            final FlowLayout flowLayout = new FlowLayout();
            flowLayout.setAlignment(FlowLayout.LEFT);
            flowLayout.setHgap(2);
            flowLayout.setVgap(0);
            buttonPanel.setLayout(flowLayout);
            final JButton openButton = new JButton();
            openButton.setPreferredSize(new Dimension(20, 20));
            openButton.setIcon(new ImageIcon(getClass().getResource(decodeText(""))));
            openButton.setToolTipText(SnpResEditFrame.a(decodeText("")));
            openButton.addActionListener(new OpenDialogActionListener(this));
            final JButton editButton = new JButton();
            editButton.setPreferredSize(new Dimension(20, 20));
            editButton.setIcon(new ImageIcon(getClass().getResource(decodeText(""))));
            editButton.setToolTipText(SnpResEditFrame.a(decodeText("")));
            editButton.addActionListener(new EditRowActionListener(this));
            final JButton refreshButton = new JButton();
            refreshButton.setPreferredSize(new Dimension(20, 20));
            // The refresh icon is two images combined through IconOverlay.
            refreshButton.setIcon(IconOverlay.overlay(null,
                    new ImageIcon(getClass().getResource(decodeText(""))),
                    new ImageIcon(getClass().getResource(decodeText("")))));
            refreshButton.setToolTipText(SnpResEditFrame.a(decodeText("")));
            refreshButton.addActionListener(new RefreshActionListener(this));
            final JButton secondaryButton = new JButton();
            secondaryButton.setPreferredSize(new Dimension(20, 20));
            secondaryButton.setIcon(new ImageIcon(getClass().getResource(decodeText(""))));
            secondaryButton.setToolTipText(SnpResEditFrame.a(decodeText("")));
            secondaryButton.addActionListener(new SecondaryActionListener(this));

            buttonPanel.add(openButton);
            buttonPanel.add(editButton);
            buttonPanel.add(refreshButton);
            buttonPanel.add(secondaryButton);
        }
        return buttonPanel;
    }

    /**
     * Multiple rows may be selected, since the popup and delete actions depend on the selection
     * count.
     */
    protected SortableTable getSortableTable() {
        if (sortableTable == null) {
            sortableTable = new SortableTable();
            sortableTable.addMouseListener(new VersionTableMouseListener(this));
            sortableTable.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        }
        return sortableTable;
    }

    private JScrollPane getTableScrollView() {
        if (tableScrollView == null) {
            tableScrollView = new JScrollPane();
            tableScrollView.setViewportView(getSortableTable());
        }
        return tableScrollView;
    }

    /**
     * Created once without content; init fills its text and read-only state.
     */
    public DescriptionPanel getMemoEditor() {
        if (memoEditor == null) {
            memoEditor = new DescriptionPanel();
        }

        return memoEditor;
    }

    /**
     * Finds the first component of the cached class in this frame's tree and attaches the tab
     * listener once, since the result is cached.
     */
    protected JTabbedPane getTabbedPane() {
        if (tabbedPane == null) {
            Class type = ObjectVersionEditFrame.tabbedPaneClass;
            if (type == null) {
                try {
                    type = Class.forName(decodeText(""));
                } catch (final ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                ObjectVersionEditFrame.tabbedPaneClass = type;
            }
            tabbedPane = (JTabbedPane) findComponentOfType(this, type);
            tabbedPane.addChangeListener(new TabSelectionChangeListener(this));
        }
        return tabbedPane;
    }

    /** Searches the component tree depth-first for an instance of the given class. */
    protected final JComponent findComponentOfType(final JComponent root,
            final Class type) {

        // Depth-first in pre-order: the root is tested first, then each child in index order.
        // Every child must be a JComponent, or the cast throws.
        if (type.isInstance(root)) {
            return root;
        }

        for (int i = 0; i < root.getComponentCount(); ++i) {
            final JComponent child = findComponentOfType(
                    (JComponent) root.getComponent(i), type);
            if (child != null) {
                return child;
            }
        }

        return null;
    }

    /**
     * The memo editor must be a tab of that pane for setSelectedComponent to select it.
     */
    public void selectMemoTab() {
        final JTabbedPane tp = getTabbedPane();
        if (tp != null) {
            tp.setSelectedComponent(getMemoEditor());
            getMemoEditor().requestFocusInWindow();
        }
    }

    /**
     * init runs again after the superclass rebuild: it replaces the change registry, reloads the
     * memo, rebuilds the scenario panel and refreshes the version label.
     */
    protected void rebuild() {
        super.rebuild();
        init();
        refreshVersionLabel();
    }

    /**
     * Holds the change table's scroll pane, filling it on every side; this panel is the content of
     * the changes tab.
     */
    protected JPanel getTabPanel() {
        if (tabPanel == null) {
            tabPanel = new JPanel();
            final GridBagConstraints gridBagConstraints = new GridBagConstraints();
            tabPanel.setLayout(new GridBagLayout());
            tabPanel.setSize(376, 230);
            gridBagConstraints.gridx = 0;
            gridBagConstraints.gridy = 0;
            gridBagConstraints.weightx = 1.0;
            gridBagConstraints.weighty = 1.0;
            gridBagConstraints.fill = GridBagConstraints.BOTH;
            gridBagConstraints.insets = new Insets(0, 0, 0, 0);
            tabPanel.add(getSelectScroll(), gridBagConstraints);
        }
        return tabPanel;
    }

    /**
     * The VariableTableModel set here is the listener refreshChangeModel attaches to each new
     * registry.
     */
    private JTable getSelectTable() {
        if (selectTable == null) {
            selectTable = new JTable();
            final VariableTableModel model = new VariableTableModel(this);
            selectTable.setModel(model);
        }
        return selectTable;
    }

    private JScrollPane getSelectScroll() {
        if (selectScroll == null) {
            selectScroll = new JScrollPane();
            selectScroll.setViewportView(getSelectTable());
        }
        return selectScroll;
    }

    /**
     * Rows are reloaded only when the model has flagged that it needs it.
     */
    public void refreshSelectModel() {
        final VariableTableModel var = (VariableTableModel) getSelectTable()
                .getModel();
        if (var.needsReload) {
            var.reloadRows();
        }
    }

    /**
     * ScenarioOwner objects get a ScenarioPanel; any other object, or a ScenarioOwner when bypass
     * is set, gets null.
     */
    protected void initVersionsPanel() {
        if (getObject() instanceof ScenarioOwner) {
            extensionPanel = new ScenarioPanel(
                    (ScenarioOwner) getObject(), this);
            if (!ObjectEditFrame.bypass) {
                return;
            }
        }
        extensionPanel = null;
    }

    protected JComponent getVersionsComponent() {
        if (extensionPanel != null) {
            return extensionPanel.getComponent();
        } else {
            return null;
        }
    }

    public void vetoableChange(final PropertyChangeEvent pce)
            throws PropertyVetoException {
        // The superclass may veto by throwing, and then no rollback happens.
        super.vetoableChange(pce);
        if (pce.getPropertyName().equals(decodeText(""))) {
            // Only a true new value of the matched property rolls the transaction back; a rollback
            // failure is reported, not thrown.
            if (pce.getNewValue().equals(Boolean.TRUE)) {
                try {
                    rollbackTransaction();
                } catch (final SQLException e) {
                    reportError(e);
                }
            }
        }
    }

    /**
     * This method initializes headerPanel
     * 
     * @return javax.swing.JPanel
     */
    private JPanel getHeaderPanel() {
        // A left-aligned FlowLayout with a caption, the user field and the version label, in that
        // order.
        if (headerPanel == null) {
            final GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
            final GridBagConstraints gridBagConstraints13 = new GridBagConstraints();
            final JLabel captionLabel = new JLabel();
            captionLabel.setText(SnpResEditFrame.a(decodeText("")));
            headerPanel = new JPanel();
            final FlowLayout flowLayout = new FlowLayout();
            flowLayout.setAlignment(java.awt.FlowLayout.LEFT);
            flowLayout.setHgap(2);
            flowLayout.setVgap(1);
            headerPanel.setLayout(flowLayout);
            headerPanel.add(captionLabel);
            headerPanel.add(getSelectUserField());
            headerPanel.add(getVersionLabel());

        }
        return headerPanel;
    }

    /**
     * This method initializes selectUserField
     * 
     * @return com.torrorix.graphical.component.ReflectiveValueLabel
     */
    private ReflectiveValueLabel getSelectUserField() {
        if (selectUserField == null) {
            try {
                selectUserField = new ReflectiveValueLabel();
                selectUserField.setName(decodeText(""));
                selectUserField.setLabel(decodeText(""));
                selectUserField.setName2(decodeText(""));
                // Marked required and bound to the edited object like the other reflective labels.
                selectUserField.setRequired(true);
                selectUserField.setValue2(getObject());
            } catch (final Throwable e) {
                ignoreError(e);
            }
        }
        return selectUserField;
    }

    /**
     * This method initializes versionLabel
     * 
     * @return javax.swing.JLabel
     */
    private JLabel getVersionLabel() {
        // The field is assigned before refreshVersionLabel runs, so that method's call back into
        // getVersionLabel returns this label.
        if (versionLabel == null) {
            versionLabel = new JLabel();
            refreshVersionLabel();
        }
        return versionLabel;
    }

    public void refreshVersionLabel() {
        try {
            // An object with no external version shows a fixed text and, with bypass off, stops
            // here.
            if (SnpsStringTools.replaceNVL(
                    ((DwgObject) getObject()).getExtVersion()).equals("")) {
                getVersionLabel().setText(SnpResEditFrame.a(decodeText("")));
                if (!ObjectEditFrame.bypass) {
                    return;
                }
            }
            final SnpsPrintfFormat versionFormat = new SnpsPrintfFormat(decodeText(""));
            String text;
            // The format receives one argument: a resource text when the change indicator is
            // empty, an empty literal otherwise.
            if (SnpsStringTools.replaceNVL(
                    ((DwgObject) getObject()).getIndChange()).equals("")) {
                text = versionFormat.sprintf(new Object[] { SnpResEditFrame
                        .a(decodeText("")) });
            } else {
                text = versionFormat.sprintf(new Object[] { "" });
            }
            getVersionLabel().setText(text);
        } catch (final SecurityAccessException e) {
            // Sets the field directly, since it is already cached when the exception happens.
            versionLabel.setText(decodeText(""));
        }
    }

    protected void showPopupMenu(final MouseEvent e) {
        // The bypass value read on entry decides below whether disabled items still get an action
        // listener.
        boolean bypassed = ObjectEditFrame.bypass;
        if (getObject() != null) {
            final JPopupMenu popup = new JPopupMenu();
            try {
                methodList = ((DwgObject) getObject())
                        .getSecurityToken().getMethodsByObject(decodeText(""),
                                ((DwgObject) getObject()).getObjectIdentfiers());

                // Two method names never appear in the menu. Unauthorized methods are added
                // disabled and, with bypass off, get no listener.
                for (int i = 0; i < methodList.size(); ++i) {
                    final SnpMethod method = (SnpMethod) methodList.get(i);
                    if (method.getIntJavaName().equals(decodeText(""))
                            || method.getIntJavaName().equals(decodeText(""))) {
                        continue;
                    }
                    final JMenuItem item = new JMenuItem(method.getShortName());
                    popup.add(item);
                    // unauthorized methods stay disabled and get no action
                    if (!method.isAuthorized()) {
                        item.setEnabled(false);
                        if (!bypassed) {
                            continue;
                        }
                    }
                    // With one selected row, one named method is disabled. With two rows, all but
                    // two named methods are disabled. With more than two, all but one named method
                    // is disabled. With no rows, none is disabled.
                    selection: {
                        if (getSortableTable().getSelectedRows().length == 1) {
                            if (!method.getIntJavaName().equals(decodeText(""))) {
                                break selection;
                            }
                            item.setEnabled(false);
                            if (!bypassed) {
                                break selection;
                            }
                        }
                        if (getSortableTable().getSelectedRows().length == 2) {
                            if (method.getIntJavaName().equals(decodeText(""))
                                    || method.getIntJavaName().equals(decodeText(""))) {
                                break selection;
                            }
                            item.setEnabled(false);
                            if (!bypassed) {
                                break selection;
                            }
                        }
                        if (getSortableTable().getSelectedRows().length > 2
                                && !method.getIntJavaName().equals(decodeText(""))) {
                            item.setEnabled(false);
                        }
                    }
                    // Each item that reaches this point gets a MenuItemListener on this frame.
                    item.addActionListener(new MenuItemListener(this));
                }
                // The popup opens at the mouse position on the versions table. Any failure is
                // dropped and no menu appears.
                popup.show(getSortableTable(), e.getX(), e.getY());
            } catch (final Exception ex) {
                ignoreError(ex);
            }
        }
    }

    /**
     * On OK, a CheckOutVersionTask runs under the parent split frame's glass pane and progress
     * bar.
     */
    protected void confirmAction() {
        final int result = JOptionPane
                .showConfirmDialog(
                        this,
                        SnpResEditFrame.a(decodeText("")),
                        SnpResEditFrame.a(decodeText("")),
                        JOptionPane.OK_CANCEL_OPTION);
        if (result == JOptionPane.OK_OPTION) {
            final BackgroundTask run = new CheckOutVersionTask(this, getParentSplitFrame()
                    .getProgress());
            SnpsSwingUtilities.executeWithGlassPane(run, getParentSplitFrame());
        }
    }

    protected void exportSelectedVersion() {
        // The bypass value read on entry decides below whether the method returns or falls through
        // to the message dialogs.
        boolean bypassed = ObjectEditFrame.bypass;
        final int[] rows = getSortableTable().getSelectedRows();
        if (rows.length == 1) {
            // getActualRowAt maps the sorted view row to the model index used to read the
            // SnpVersion.
            final int ind = getSortableTable().getActualRowAt(rows[0]);
            final SnpVersion version = (SnpVersion) ((ReadOnlyColumnsTableModel) ((SortableTableModel) getSortableTable()
                    .getModel()).getActualModel()).getRows().get(ind);
            DwgObject newdwg2 = null;
            try {
                final DwgObject newdwg = SnpObject.getEmptyObjectFromIObjects(version
                        .getIObjects(),
                        ((DwgObject) getObject()).getRepositoryConnection(),
                        version.getSecurityConnection(), version
                                .getSecurityToken());
                final SnpsParam[] param = newdwg.getObjectIdentfiers();
                // The first identifier is set to the version's instance id before the object is
                // loaded by reflection.
                param[0].setRawValue(version.getIInstance());
                final Class objectClass = newdwg.getClass();
                final String methodName = decodeText("");
                final Class[] parameterTypes = new Class[4];
                Class paramType = ObjectVersionEditFrame.paramArrayClass;
                if (paramType == null) {
                    try {
                        paramType = Class.forName(decodeText(""));
                    } catch (final ClassNotFoundException e) {
                        throw new NoClassDefFoundError(e.getMessage());
                    }
                    ObjectVersionEditFrame.paramArrayClass = paramType;
                }
                parameterTypes[0] = paramType;
                Class repositoryType = ObjectVersionEditFrame.connectionClass;
                if (repositoryType == null) {
                    try {
                        repositoryType = Class.forName(decodeText(""));
                    } catch (final ClassNotFoundException e) {
                        throw new NoClassDefFoundError(e.getMessage());
                    }
                    ObjectVersionEditFrame.connectionClass = repositoryType;
                }
                parameterTypes[1] = repositoryType;
                Class securityType = ObjectVersionEditFrame.connectionClass;
                if (securityType == null) {
                    try {
                        securityType = Class.forName(decodeText(""));
                    } catch (final ClassNotFoundException e) {
                        throw new NoClassDefFoundError(e.getMessage());
                    }
                    ObjectVersionEditFrame.connectionClass = securityType;
                }
                parameterTypes[2] = securityType;
                Class tokenType = ObjectVersionEditFrame.tokenClass;
                if (tokenType == null) {
                    try {
                        tokenType = Class.forName(decodeText(""));
                    } catch (final ClassNotFoundException e) {
                        throw new NoClassDefFoundError(e.getMessage());
                    }
                    ObjectVersionEditFrame.tokenClass = tokenType;
                }
                parameterTypes[3] = tokenType;
                newdwg2 = (DwgObject) SnpsTools.getMethodFromHierarchy(objectClass,
                        methodName, parameterTypes).invoke(null, new Object[] { param,
                        ((DwgObject) getObject()).getRepositoryConnection(),
                        version.getSecurityConnection(),
                        version.getSecurityToken() });
                final PathParamDialog parDialog = new PathParamDialog(this,
                        newdwg2.getObjectInstanceName(), newdwg2);
                final int result = parDialog.showDialog();
                if (result == JOptionPane.OK_OPTION) {
                    setCursor(new Cursor(Cursor.WAIT_CURSOR));
                    final String cqOldName = newdwg2
                            .getExportRealFileNameSuffix(parDialog.valueField()
                                    .getText());
                    String csPathName;
                    // Solution versions get an extra path segment between the chosen directory and
                    // the file name.
                    if (version.getIObjects().equals(
                            SnpSolution.getSnpObjectIObject())) {
                        csPathName = new StringBuffer(
                                String.valueOf(parDialog.pathField().getText()))
                                .append(System.getProperty(decodeText("")))
                                .append(decodeText(""))
                                .append(System.getProperty(decodeText("")))
                                .append(cqOldName).toString();
                    } else {
                        csPathName = new StringBuffer(
                                String.valueOf(parDialog.pathField().getText()))
                                .append(System.getProperty(decodeText("")))
                                .append(cqOldName).toString();
                    }
                    final boolean append = parDialog.checkBox().isSelected();
                    try {
                        version.exportVersionToXml(csPathName, append,
                                getSplitFrame().getRepositoryConnection());
                    } catch (final Exception e) {
                        // When the export fails, the user is asked whether to retry; choice 0
                        // exports again with append set to true.
                        final KeyDismissDialog kdd = new KeyDismissDialog(
                                null, 3,
                                labelBundle.getString(decodeText("")),
                                labelBundle.getString(decodeText("")),
                                2);
                        final int yesNo = kdd.showDialog();
                        if (yesNo == 0) {
                            version.exportVersionToXml(csPathName, true,
                                    getSplitFrame().getRepositoryConnection());
                        }
                    }
                    setCursor(Cursor.getDefaultCursor());

                }
                return;
            } catch (final InvocationTargetException e) {
                if (newdwg2 == null) {
                    // export from the objects stored in the version instead
                    try {
                        final DwgObject expvexp = (DwgObject) SnpVersion
                                .getDwgObjectsListFromVersion(version,
                                        version.getSecurityConnection())[0].get(0);
                        final PathParamDialog parDialog2 = new PathParamDialog(this,
                                expvexp.getObjectInstanceName(), expvexp);
                        if (parDialog2.showDialog() == JOptionPane.OK_OPTION) {
                            setCursor(new Cursor(Cursor.WAIT_CURSOR));
                            final String cqOldName = expvexp
                                    .getExportRealFileNameSuffix(parDialog2
                                            .valueField().getText());
                            final String csPathName = new StringBuffer(
                                    String.valueOf(parDialog2.pathField().getText()))
                                    .append(System.getProperty(decodeText("")))
                                    .append(cqOldName).toString();
                            final boolean append = parDialog2.checkBox().isSelected();
                            try {
                                version.exportVersionToXml(csPathName, append,
                                        getSplitFrame().getRepositoryConnection());
                            } catch (final Exception e2) {
                                final KeyDismissDialog kdd = new KeyDismissDialog(
                                        null, 3,
                                        labelBundle.getString(decodeText("")),
                                        labelBundle.getString(decodeText("")),
                                        2);
                                final int yesNo = kdd.showDialog();
                                if (yesNo == 0) {
                                    version.exportVersionToXml(csPathName, true,
                                            getSplitFrame().getRepositoryConnection());
                                }
                            }
                            setCursor(Cursor.getDefaultCursor());

                        }
                        return;
                    } catch (final Exception e2) {
                        ignoreError(e2);
                        return;
                    }
                }
                return;
            } catch (final Exception e) {
                ignoreError(e);
                if (!bypassed) {
                    return;
                }
            }
        }
        // Several selected rows and no selected row each show their own message instead of
        // exporting.
        if (rows.length > 1) {
            JOptionPane.showMessageDialog(this,
                    SnpResEditFrame.a(decodeText("")));
            if (!bypassed) {
                return;
            }
        }
        JOptionPane.showMessageDialog(this,
                SnpResEditFrame.a(decodeText("")));
    }

    /**
     * ind is a model index. It is checked against the table's row count after the confirmation.
     */
    void deleteVersionAt(final int ind) {
        final int result = JOptionPane
                .showConfirmDialog(
                        this,
                        SnpResEditFrame.a(decodeText("")),
                        SnpResEditFrame.a(decodeText("")),
                        JOptionPane.OK_CANCEL_OPTION);
        if (result == JOptionPane.OK_OPTION
                && ind >= 0
                && ind < getSortableTable().getRowCount()) {
            try {
                final SnpVersion tempVersion = (SnpVersion) ((ReadOnlyColumnsTableModel) ((SortableTableModel) getSortableTable()
                        .getModel()).getActualModel()).getRows().get(ind);
                // A version used in a solution is not deleted. The message names the version, the
                // object type, the instance and the usage.
                final String usage = tempVersion.isUsedInSolutionOrInVersionOfSolution();
                if (!SnpsStringTools.replaceNVL(usage).equals("")) {
                    final String name = ((SnpObject) GeneratedSnpObject.getObjectByIdent(
                            new SnpsParam[] { new SnpsParam(tempVersion.getIObjects(),
                                    4, decodeText("")) },
                            tempVersion.getRepositoryConnection(),
                            tempVersion.getSecurityConnection(),
                            tempVersion.getSecurityToken())).getObjName();
                    JOptionPane.showMessageDialog(this,
                            new SnpsPrintfFormat(SnpResEditFrame.a(decodeText("")))
                                    .sprintf(new Object[] {
                                            tempVersion.getExtVersion(), name,
                                            tempVersion.getInstanceName(), usage }),
                            SnpResEditFrame.a(decodeText("")),
                            JOptionPane.ERROR_MESSAGE);
                    return;
                }
                // Each deletion is committed at once on the version's own security connection.
                tempVersion.delete();
                tempVersion.getSecurityConnection().getConnectConnection()
                        .getdBConnection().commit();
                final List list = ((ReadOnlyColumnsTableModel) ((SortableTableModel) getSortableTable()
                        .getModel()).getActualModel()).getRows();
                // The row is removed from the list and a new model is built on it, dropping the
                // current sort order.
                list.remove(ind);
                getSortableTable().setModel(
                        new ReadOnlyColumnsTableModel(list, true, null));
                getSortableTable().repaint();
            } catch (final Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns whether the security token authorizes the named method on the edited object.
     */
    public boolean checkPassword(final String menuItemText) {
        return new SecurityMethodAuthorizer(((DwgObject) getObject())
                .getSecurityToken()).isObjectMethodAuthorized(menuItemText,
                (DwgObject) getObject());
    }

    /**
     * Replaces the table model with the object's previous versions; a failure is dropped and the
     * old model stays.
     */
    public void reloadPreviousVersions() {
        try {
            final Vector list = SnpVersion.getPreviousVersionVector(
                    (DwgObject) getObject(),
                    ((DwgObject) getObject()).getRepositoryConnection(),
                    ((DwgObject) getObject()).getSecurityConnection(),
                    ((DwgObject) getObject()).getSecurityToken());

            final ReadOnlyColumnsTableModel zt = new ReadOnlyColumnsTableModel(list,
                    true, null);
            getSortableTable().setModel(zt);

        } catch (final Exception e) {
        }
    }

    /**
     * Runs a CompareVersionsTask under the split frame's glass pane and progress bar.
     */
    protected void startBackgroundTask() {
        final BackgroundTask run = new CompareVersionsTask(this, getSplitFrame()
                .getProgress());
        SnpsSwingUtilities.executeWithGlassPane(run, getSplitFrame());
    }

    private void deleteVersions(final int[] selectedRows) {
        // The bypass value read on entry decides below whether the table is rebuilt after the
        // loop.
        boolean bypassed = ObjectEditFrame.bypass;
        if (JOptionPane.showConfirmDialog(this,
                SnpResEditFrame.a(decodeText("")),
                SnpResEditFrame.a(decodeText("")),
                JOptionPane.OK_CANCEL_OPTION) == JOptionPane.OK_OPTION) {
            final Map versionsByName = mapVersionsByExtVersion(selectedRows);
            final List extVersions = collectExtVersions(selectedRows);
            final List deleted = new ArrayList();
            final Iterator iterator = extVersions.iterator();
            // Versions are processed in selection order. The first one in use shows an error and
            // stops the method, while versions deleted before it stay committed.
            while (iterator.hasNext()) {
                final String extVersion = (String) iterator.next();
                try {
                    final SnpVersion version = (SnpVersion) versionsByName.get(extVersion);
                    final String usage = version.isUsedInSolutionOrInVersionOfSolution();
                    if (!SnpsStringTools.replaceNVL(usage).equals("")) {
                        final String objName = ((SnpObject) GeneratedSnpObject.getObjectByIdent(
                                new SnpsParam[] { new SnpsParam(version.getIObjects(),
                                        4, decodeText("")) },
                                version.getRepositoryConnection(),
                                version.getSecurityConnection(),
                                version.getSecurityToken())).getObjName();
                        JOptionPane.showMessageDialog(this,
                                new SnpsPrintfFormat(SnpResEditFrame.a(decodeText("")))
                                        .sprintf(new Object[] { version.getExtVersion(),
                                                objName, version.getInstanceName(), usage }),
                                SnpResEditFrame.a(decodeText("")),
                                JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                    version.delete();
                    version.getSecurityConnection().getConnectConnection()
                            .getdBConnection().commit();
                    deleted.add(version);
                } catch (final Exception e) {
                    // A failing version is skipped and the loop moves on.
                    continue;
                }
            }
            if (!bypassed) {
                final List rows = ((ReadOnlyColumnsTableModel) ((SortableTableModel) getSortableTable()
                        .getModel()).getActualModel()).getRows();
                // Only versions actually deleted are removed from the rows before a new model is
                // built.
                rows.removeAll(deleted);
                getSortableTable().setModel(new ReadOnlyColumnsTableModel(rows, true, null));
                getSortableTable().repaint();
            }
        }
    }

    /**
     * Maps each selected row's external version to its SnpVersion. The model index is checked
     * against the view row count, and two rows with the same external version keep the later one.
     */
    private Map mapVersionsByExtVersion(final int[] selectedRows) {
        final Map map = new HashMap();
        final List rows = ((ReadOnlyColumnsTableModel) ((SortableTableModel) getSortableTable()
                .getModel()).getActualModel()).getRows();
        for (int i = 0; i < selectedRows.length; ++i) {
            final int actualRowAt = getSortableTable().getActualRowAt(selectedRows[i]);
            if (actualRowAt >= 0 && actualRowAt < getSortableTable().getRowCount()) {
                final GeneratedSnpVersion version = (SnpVersion) rows.get(actualRowAt);
                if (version != null) {
                    try {
                        map.put(version.getExtVersion(), version);
                    } catch (final SecurityAccessException e) {
                    }
                }
            }
        }
        return map;
    }

    /**
     * Collects the external versions in selection order; a SecurityAccessException skips that row.
     */
    private List collectExtVersions(final int[] selectedRows) {
        final List list = new ArrayList();
        final List rows = ((ReadOnlyColumnsTableModel) ((SortableTableModel) getSortableTable()
                .getModel()).getActualModel()).getRows();
        for (int i = 0; i < selectedRows.length; ++i) {
            final int actualRowAt = getSortableTable().getActualRowAt(selectedRows[i]);
            if (actualRowAt >= 0 && actualRowAt < getSortableTable().getRowCount()) {
                final GeneratedSnpVersion version = (SnpVersion) rows.get(actualRowAt);
                if (version != null) {
                    try {
                        list.add(version.getExtVersion());
                    } catch (final SecurityAccessException e) {
                    }
                }
            }
        }
        return list;
    }

    /**
     * Static bridge that lets other classes in this package call the private deleteVersions.
     */
    static void accessDeleteVersions(final ObjectVersionEditFrame frame, final int[] selectedRows) {
        frame.deleteVersions(selectedRows);
    }

    /**
     * Static bridge to the private ignoreError.
     */
    static void accessIgnoreError(final ObjectVersionEditFrame frame, final Throwable e) {
        frame.ignoreError(e);
    }

    /** Reverses the character masking applied to the string constants of this class. */
    private static String decodeText(final String text) {
        // Works on a copy of the characters, and the result has the same length as the input.
        final char[] chars = text.toCharArray();
        final int length = chars.length;
        for (int i = 0; i < length; i++) {
            final int index = i;
            final char c = chars[index];
            int key;
            // The key depends on the position modulo 5: positions 0, 5 and 10 use the first key,
            // while positions 4 and 9 use the default branch.
            switch (i % 5) {
                case 0:
                    key = 14;
                    break;
                case 1:
                    key = 124;
                    break;
                case 2:
                    key = 95;
                    break;
                case 3:
                    key = 99;
                    break;
                default:
                    key = 1;
                    break;
            }
            // XOR with the same key undoes itself, so the same routine both masks and unmasks a
            // character.
            chars[index] = (char) (c ^ key);
        }
        return new String(chars);
    }
}
