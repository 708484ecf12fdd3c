/*
 * Shows, in a table, which methods one user may run on one object instance, and saves the choices
 * back. loadUserMethods reads the user's stored method rows for the instance and merges them with
 * the system-authorized methods of the object's type and of each child type reached through its
 * links. It keeps only methods in the user's own method list and hands five-value rows (method id,
 * object id, short name, status, repository list) to populateTable. commitEditors reads those rows
 * from the table model, inserts or deletes the instance, deletes every stored row queued during
 * loading and inserts the qualifying rows again. Components are built lazily by the create
 * methods, and static accessors let the listener classes of this package reach private members.
 */
package com.torrorix.graphical.frame.listeners;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsObject;
import com.torrorix.core.StringTools;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgToChildLink;
import com.torrorix.dwg.dbobj.SnpContext;
import com.torrorix.dwg.dbobj.SnpInstObj;
import com.torrorix.dwg.dbobj.SnpMethod;
import com.torrorix.dwg.dbobj.SnpObject;
import com.torrorix.dwg.dbobj.SnpUOMRep;
import com.torrorix.dwg.dbobj.SnpUser;
import com.torrorix.dwg.dbobj.SnpUserObjMeth;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpContext;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpInstObj;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpObject;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpUser;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpUserObjMeth;
import com.torrorix.graphical.dialog.KeyDismissDialog;
import com.torrorix.graphical.frame.ObjectVersionEditFrame;
import com.torrorix.graphical.gbo.DwgBasicGBObject;
import com.torrorix.res.SnpResEditFrame;
import com.torrorix.security.DefaultDwgSecurityManager;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;
import com.torrorix.sql.SnpsQuery;
import com.torrorix.sql.SnpsQueryException;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ItemEvent;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

/**
 * This graphical frame displays and edits which methods a user is
 * authorized to perform on a particular object instance.
 */

public class ObjectAuthFrame extends ObjectVersionEditFrame {


    /**
     * Both bundles are read when the class is initialized; a missing bundle makes
     * ResourceBundle.getBundle throw MissingResourceException, so the class itself fails to load.
     */
    private static ResourceBundle bundle = ResourceBundle.getBundle(decodeString(""));

    private JPanel contentPanel = null;

    private JPanel cardPanel = null;

    private JPanel buttonPanel = null;

    private java.awt.FlowLayout buttonLayout = null;

    private javax.swing.JPanel currentPanel = null;

    private javax.swing.JScrollPane tableScroll = null;

    private javax.swing.JTabbedPane tabs = null;

    private com.torrorix.graphical.component.EditorTable table = null;

    private javax.swing.JPanel infoPanel = null;

    private static ResourceBundle labels = ResourceBundle.getBundle(decodeString(""));

    /**
     * Five names, one per value in each row built by loadUserMethods; getColumnNames copies them
     * into the table model, and populateTable later hides one of them from the view only.
     */
    private final String[] columnNames = {decodeString(""),

    labels.getString(decodeString("")),

    labels.getString(decodeString("")),

    SnpResEditFrame.a(decodeString("")),

    SnpResEditFrame.a(decodeString(""))};

    /**
     * One listener object serves as both the context combo's item listener and this frame's
     * property change listener, which lets loadContexts detach and re-attach it by reference.
     */
    TableSelectionListener2 itemListener = new TableSelectionListener2(this);

    private javax.swing.JComboBox contextCombo = null;

    /**
     * Stored user-object-method rows shown in the table; commitEditors deletes all of them and
     * clears this vector before inserting the current rows, so each save rewrites the set rather
     * than updating it in place.
     */
    java.util.Vector pendingDeletes = new java.util.Vector();

    /**
     * Context codes kept at the same positions as the names in the context combo, so
     * getSelectedContext can map the combo's selected index to a code.
     */
    java.util.Vector contextCodes = new java.util.Vector();

    private javax.swing.JButton addButton = null;

    private javax.swing.JButton removeButton = null;

    /**
     * Guards initTabPanel against re-entry while it is adding the form panel as a tab.
     */
    private boolean refreshing = false;

    private javax.swing.JPanel tabPanel = null;

    private final String bundleTitle = bundle.getString(decodeString(""));

    private java.util.List actionTypes;

    /**
     * The three row statuses; commitEditors saves a row when its status is statusNone, or
     * statusGranted with a non-empty repository list, and never for statusSystem.
     */
    private static final String statusNone = SnpResEditFrame.a(decodeString(""));

    private static final String statusSystem = SnpResEditFrame.a(decodeString(""));

    private static final String statusGranted = SnpResEditFrame.a(decodeString(""));

    private static final String addTooltip = SnpResEditFrame.a(decodeString(""));

    private static final String titleLabel = SnpResEditFrame.a(decodeString(""));

    private static final String removeTooltip = SnpResEditFrame.a(decodeString(""));

    private static final String editTooltip = SnpResEditFrame.a(decodeString(""));

    private static final String browseTooltip = SnpResEditFrame.a(decodeString(""));

    private static final String defaultStatus = SnpResEditFrame.a(decodeString(""));

    private static final String unusedText1 = "";

    private static final String unusedText2 = "";

    private static final String unusedText3 = "";

    private static final String unusedText4 = "";

    private static final String unusedText5 = "";

    private static final String unusedText6 = "";

    private static final String unusedText7 = "";

    private JComboBox spareCombo;

    private JButton browseButton;

    /**
     * Ids of the methods the edited user may run, filled once by isAuthorized and reset to null at
     * each load so that a new load queries them again.
     */
    private Vector userMethodIds;

    /**
     * Class objects resolved by name on first use and cached in static fields, so all frames share
     * them.
     */
    static Class rendererClass;

    static Class tokenClass;

    public ObjectAuthFrame() {
        initComponents();
    }

    /**
     * Creates a ObjectAuthFrame for an object instance.
     * @param icon the frame icon
     * @param obj the edited object instance
     * @param newVersion passed to the parent frame
     */
    public ObjectAuthFrame(Icon icon, SnpInstObj obj, boolean newVersion) {
        // super runs first, so the parent's state is set up before initComponents adds listeners
        // and loads the content.
        super(icon, obj, newVersion);
        initComponents();
    }

    /**
     * Creates a ObjectAuthFrame for a graphical object.
     * @param icon the frame icon
     * @param obj the graphical object
     * @throws Exception if the parent frame cannot be created
     */
    public ObjectAuthFrame(Icon icon, DwgBasicGBObject obj) throws Exception {
        super(icon, obj);
        initComponents();
    }

    /**
     * Creates a ObjectAuthFrame for a graphical object.
     * @param icon the frame icon
     * @param obj the graphical object
     * @param newVersion passed to the parent frame
     * @throws Exception if the parent frame cannot be created
     */
    public ObjectAuthFrame(Icon icon, DwgBasicGBObject obj, boolean newVersion) throws Exception {
        super(icon, obj, newVersion);
        initComponents();
    }


    /**
     * This function runs through all the columns of the table and
     * sets some of their properties.
     */
    public void configureColumns() {
        // getColumnCount counts view columns, so the column hidden by populateTable is excluded;
        // the indexes 2 and 3 below are view positions, not model indexes.
        int columnCount = createTable().getColumnCount();
        for (int i = 0; i < columnCount; i++) {
            TableColumn tmpColumn = createTable().getColumnModel().getColumn(i);
            // Shares the frame width evenly, less 14 pixels each; with a width of 550 and four
            // visible columns that is 550 / 4 = 137 in integer division, minus 14 = 123.
            tmpColumn.setPreferredWidth(getSize().width / createTable().getColumnCount() - 14);
            // The third view column shows a toggling icon and is kept at 40 pixels, overriding the
            // width set just above.
            if (i == 2) {
                tmpColumn.setCellRenderer(new IconCellRenderer(this));
                tmpColumn.setCellEditor(new IconToggleCellEditor(this));
                tmpColumn.setPreferredWidth(40);
            }
            // The fourth view column renders and edits repository names against the edited object.
            if (i == 3) {
                tmpColumn.setCellRenderer(new ResourceCellRenderer((DwgObject) getObject()));
                tmpColumn.setCellEditor(new RepNamesCellEditor((DwgObject) getObject(), this));
            }
        }
    }

    /**
     * Any error thrown by contextItemStateChanged, including runtime errors, is printed instead of
     * reaching the Swing event dispatch.
     */
    private void handleContextItemEvent(ItemEvent e) {
        try {
            contextItemStateChanged(e);
        } catch (Throwable localThrowable) {
            logError(localThrowable);
        }
    }

    private void loadUserMethods() throws Exception {
        int i;
        Vector actionNone = new Vector();
        SnpInstObj presentObj = (SnpInstObj) getObject();
        // Reads the object type of the edited instance by its object id; its Java class name
        // drives both the method lookup and the reflective instantiation below.
        SnpObject objectTypeObj = (SnpObject) GeneratedSnpObject.getObjectByIdent(new SnpsParam[] { new SnpsParam(((SnpInstObj) getObject()).getIObjects(), 2, decodeString("")) }, ((DwgObject) getObject()).getRepositoryConnection(), ((DwgObject) getObject()).getSecurityConnection(), ((DwgObject) getObject()).getSecurityToken());
        // Reads the user whose authorizations are edited, by the user id stored on the instance.
        SnpUser iWUser = (SnpUser) GeneratedSnpUser.getObjectByIdent(new SnpsParam[] { new SnpsParam(((SnpInstObj) getObject()).getIWUSER(), 2, decodeString("")) }, ((DwgObject) getObject()).getRepositoryConnection(), ((DwgObject) getObject()).getSecurityConnection(), ((DwgObject) getObject()).getSecurityToken());
        DefaultDwgSecurityManager userDefaultSecurityMgr;
        String pWd = iWUser.getPass();
        if (pWd == null) {
            pWd = DwgObject.snpsEncode(StringTools.replaceNVL(iWUser.getPass()));
        }
        // The security manager is built from that user's name and password, so the methods listed
        // below are looked up through that user's manager.
        userDefaultSecurityMgr = DefaultDwgSecurityManager.getDefaultSecurityManager(iWUser.getWuserName(), pWd, ((DwgObject) getObject()).getRepositoryConnection(), ((DwgObject) getObject()).getSecurityConnection(), null);
        // Stored method rows for this user, object type and instance.
        Vector userMethods = GeneratedSnpUserObjMeth.getObjectLst(new SnpsParam[] { new SnpsParam(presentObj.getIWUSER(), 2, decodeString("")), new SnpsParam(presentObj.getIObjects(), 2, decodeString("")), new SnpsParam(presentObj.getIInstance(), 2, decodeString("")) }, presentObj.getSecurityConnection(), presentObj.getSecurityConnection(), presentObj.getSecurityToken(), decodeString(""));
        // objMethodsVerif starts with the type's own methods and, after collectSystemMethods, also
        // holds those of child types; the first loop below removes the ones matched by a stored
        // row, so whatever remains had none.
        Vector objMethodsVerif = userDefaultSecurityMgr.getMethodsByObject(objectTypeObj.getIntJavaName(), null, true);
        // The type's class must have a public constructor taking the token class; a missing class
        // or constructor throws out of this method.
        Class objectClass = Class.forName(objectTypeObj.getIntJavaName());
        Class[] paramTypes = new Class[1];
        Class tokenType = tokenClass;
        // The token class is resolved once and cached in tokenClass; a ClassNotFoundException is
        // turned into NoClassDefFoundError.
        if (tokenType == null) {
            try {
                tokenType = Class.forName(decodeString(""));
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            tokenClass = tokenType;
        }
        paramTypes[0] = tokenType;
        // The new object serves only as the starting point of the link walk in
        // collectSystemMethods.
        Object objPersistance = objectClass.getConstructor(paramTypes).newInstance(presentObj.getSecurityToken());
        collectSystemMethods((DwgObject) objPersistance, objMethodsVerif, userDefaultSecurityMgr, objectTypeObj);
        // Clearing the cache makes the first isAuthorized call below read the user's method ids
        // afresh.
        userMethodIds = null;
        for (i = 0; i < userMethods.size(); i++) {
            SnpUserObjMeth snpUserObjMeth = (SnpUserObjMeth) userMethods.elementAt(i);
            // Stored rows for methods outside the user's own method list are skipped and stay in
            // storage, since they are never queued for deletion.
            if (!isAuthorized(iWUser, snpUserObjMeth.getIMeth())) continue;
            Vector methodRepList = snpUserObjMeth.getLinkUserObjMethUOMRep().getInstanceLst();
            SnpMethod tmpMeth = (SnpMethod) SnpMethod.getObjectByIdent(new SnpsParam[] { new SnpsParam(snpUserObjMeth.getIMeth(), 2, decodeString("")) }, snpUserObjMeth.getSecurityConnection(), snpUserObjMeth.getSecurityConnection(), snpUserObjMeth.getSecurityToken());
            SnpObject tmpDwgObject = (SnpObject) tmpMeth.getLinkMethodObject().getInstance();
            // indexOf relies on SnpMethod equality; a stored method that is not among the type's
            // or child types' methods, or not system-authorized, gets no row and is not queued.
            int isPresent = objMethodsVerif.indexOf(tmpMeth);
            if (isPresent != -1) {
                if (((SnpMethod) objMethodsVerif.elementAt(isPresent)).isSystemAuthorization()) {
                    Vector tmp = new Vector();
                    tmp.add(tmpMeth.getIMeth());
                    tmp.add(tmpDwgObject.getIObjects());
                    tmp.add(tmpMeth.getShortName());
                    // An empty repository list gives status statusNone with a null list; a
                    // non-empty one gives statusGranted with the list itself.
                    if (methodRepList.isEmpty()) {
                        tmp.add(statusNone);
                        tmp.add(null);
                        if (AppConfig.verbose) {
                            tmp.add(statusGranted);
                            tmp.add(methodRepList);
                        }
                    } else {
                        tmp.add(statusGranted);
                        tmp.add(methodRepList);
                    }
                    actionNone.add(tmp);
                    // Queued so commitEditors deletes it before rewriting; removing the method
                    // from objMethodsVerif stops the second loop from adding it again as a system
                    // row.
                    pendingDeletes.add(snpUserObjMeth);
                    objMethodsVerif.remove(tmpMeth);
                }
            }
        }
        // Remaining system-authorized methods the user may run get a statusSystem row with no
        // repository list.
        for (i = 0; i < objMethodsVerif.size(); i++) {
            SnpMethod tmp = (SnpMethod) objMethodsVerif.elementAt(i);
            if (!isAuthorized(iWUser, tmp.getIMeth())) continue;
            SnpObject tmpDwgObject = (SnpObject) tmp.getLinkMethodObject().getInstance();
            if (tmp.isSystemAuthorization()) {
                Vector newMeth = new Vector();
                newMeth.add(tmp.getIMeth());
                newMeth.add(tmpDwgObject.getIObjects());
                newMeth.add(tmp.getShortName());
                newMeth.add(statusSystem);
                newMeth.add(null);
                actionNone.add(newMeth);
            }
        }
        // configureColumns runs after the model is set, because renderers and editors are bound to
        // the columns the new model creates.
        populateTable(actionNone);
        configureColumns();
    }

    private boolean isAuthorized(SnpUser iWUser, DbInt methId) throws SecurityAccessException, SQLException, SnpsQueryException {
        int method;
        boolean authorized = false;
        // The query runs only while the cache is null, so during one load every method is checked
        // against the same list read once.
        if (userMethodIds == null) {
            SnpsQuery query = new SnpsQuery();
            query.setDbConnection(((DwgObject) getObject()).getRepositoryConnection().getConnectConnection());
            query.setSqlTxt(decodeString(""));
            query.addParam(iWUser.getIWuser(), 2, decodeString(""));
            ResultSet userMeths = query.executeQuery();
            userMethodIds = new Vector();
            while (userMeths.next()) {
                Integer temp = new Integer(userMeths.getInt(decodeString("")));
                userMethodIds.addElement(temp);
            }
        }
        method = 0;
        // Linear search comparing a DbInt built from each cached id with methId by DbInt equality;
        // an empty list makes every method unauthorized.
        while (method < userMethodIds.size()) {
            long id = ((Integer) userMethodIds.elementAt(method)).longValue();
            if (methId.equals(new DbInt(id))) {
                authorized = true;
                break;
            }
            ++method;
        }
        return authorized;
    }

    private JCheckBox createCheckBox() {
        // A centered check box whose mouse events also go to a CellEditorMouseListener bound to
        // this frame.
        JCheckBox returnChckBox = new JCheckBox();
        returnChckBox.setHorizontalAlignment(SwingConstants.CENTER);
        returnChckBox.addMouseListener(new CellEditorMouseListener(this));
        return returnChckBox;
    }

    private JTextField createTextField() {
        JTextField returnTxtField = new com.torrorix.graphical.component.PopupTextField();
        returnTxtField.addMouseListener(new CellEditorMouseListener(this));
        return returnTxtField;
    }

    protected Vector getObjectsToSave() throws Exception {
        // Nothing is handed to the parent for saving; commitEditors writes the instance and its
        // method rows itself.
        return new Vector();
    }

    private SnpContext getSelectedContext() throws Exception {
        SnpContext tmpSelectedContext = null;
        SnpInstObj currentObject = (SnpInstObj) getObject();
        // The combo index is used directly as an index into contextCodes, which relies on
        // loadContexts filling both in the same order; with no selection the index is -1 and
        // elementAt throws ArrayIndexOutOfBoundsException.
        tmpSelectedContext = SnpContext.getContextByCode(contextCodes.elementAt(createContextCombo().getSelectedIndex()).toString(), currentObject.getSecurityConnection(), currentObject.getSecurityConnection(), currentObject.getSecurityToken());
        return tmpSelectedContext;
    }

    /**
     * Return the add button, creating it on first use.
     * @return javax.swing.JButton
     */
    private javax.swing.JButton createAddButton() {
        if (addButton == null) {
            try {
                // The field is set before it is configured, so if a later step throws, the
                // half-set button is kept and returned on every later call without retrying; the
                // other create methods follow the same rule.
                addButton = new javax.swing.JButton();
                addButton.setName(decodeString(""));
                addButton.setToolTipText(addTooltip);
                addButton.setPreferredSize(new java.awt.Dimension(22, 22));
                addButton.setIcon(new ImageIcon(getClass().getResource(decodeString(""))));
                addButton.addActionListener(new ClearSelectedRowsListener(this));
            } catch (Throwable ivjExc) {
                logError(ivjExc);
            }
        }
        return addButton;
    }

    private javax.swing.JButton createRemoveButton() {
        if (removeButton == null) {
            try {
                removeButton = new javax.swing.JButton();
                removeButton.setName(decodeString(""));
                removeButton.setToolTipText(removeTooltip);
                removeButton.setPreferredSize(new java.awt.Dimension(22, 22));
                removeButton.setIcon(new ImageIcon(getClass().getResource(decodeString(""))));
                removeButton.addActionListener(new ResetSelectedRowsListener(this));
            } catch (Throwable ivjExc) {
                logError(ivjExc);
            }
        }
        return removeButton;
    }

    private JButton createBrowseButton() {
        if (browseButton == null) {
            try {
                browseButton = new JButton();
                browseButton.setName(decodeString(""));
                browseButton.setPreferredSize(new java.awt.Dimension(22, 22));
                browseButton.setToolTipText(browseTooltip);
                browseButton.setIcon(new ImageIcon(getClass().getResource(decodeString(""))));
                browseButton.addActionListener(new AddRepToRowsListener(this));
            } catch (Throwable ivjExc) {
                logError(ivjExc);
            }
        }
        return browseButton;
    }

    /**
     * Return the context combo box, creating it on first use.
     * @return JComboBox
     */
    private javax.swing.JComboBox createContextCombo() {
        if (contextCombo == null) {
            try {
                contextCombo = new javax.swing.JComboBox();
                contextCombo.setName(decodeString(""));
                contextCombo.setPreferredSize(new java.awt.Dimension(130, 20));
                contextCombo.setMaximumRowCount(4);
                // The combo is created hidden.
                contextCombo.setVisible(false);
            } catch (Throwable ivjExc) {
                logError(ivjExc);
            }
        }
        return contextCombo;
    }

    private javax.swing.JPanel createContentPanel() {
        if (contentPanel == null) {
            try {
                contentPanel = new javax.swing.JPanel();
                contentPanel.setName(decodeString(""));
                contentPanel.setLayout(new java.awt.BorderLayout());
                // createContentPanel() here returns the field already assigned above, so the call
                // does not build a second panel.
                createContentPanel().add(createTableScroll(), decodeString(""));
                createContentPanel().add(createButtonPanel(), decodeString(""));
            } catch (Throwable ivjExc) {
                logError(ivjExc);
            }
        }
        return contentPanel;
    }

    private javax.swing.JPanel createCardPanel() {
        if (cardPanel == null) {
            try {
                cardPanel = new javax.swing.JPanel();
                cardPanel.setName(decodeString(""));
                cardPanel.setLayout(new java.awt.CardLayout());
                cardPanel.setBounds(595, 134, 383, 270);
                // The tab pane is added as a card keyed by its own name.
                createCardPanel().add(createTabs(), createTabs().getName());
            } catch (Throwable ivjExc) {
                logError(ivjExc);
            }
        }
        return cardPanel;
    }

    private javax.swing.JPanel createButtonPanel() {
        if (buttonPanel == null) {
            try {
                buttonPanel = new javax.swing.JPanel();
                buttonPanel.setName(decodeString(""));
                buttonPanel.setLayout(createButtonLayout());
                createButtonPanel().add(createAddButton(), createAddButton().getName());
                createButtonPanel().add(createRemoveButton(), createRemoveButton().getName());
                createButtonPanel().add(createBrowseButton(), createBrowseButton().getName());
            } catch (Throwable ivjExc) {
                logError(ivjExc);
            }
        }
        return buttonPanel;
    }

    private java.awt.FlowLayout createButtonLayout() {
        // Builds a new layout on each call: left-aligned with 2-pixel gaps.
        java.awt.FlowLayout tmpLayout = null;
        try {
            tmpLayout = new java.awt.FlowLayout();
            tmpLayout.setAlignment(java.awt.FlowLayout.LEFT);
            tmpLayout.setVgap(2);
            tmpLayout.setHgap(2);
        } catch (Throwable ivjExc) {
            logError(ivjExc);
        }
        return tmpLayout;
    }

    /**
     * Getter for the field currentPanel.
     */
    private javax.swing.JPanel getCurrentPanel() {
        return currentPanel;
    }

    private javax.swing.JScrollPane createTableScroll() {
        if (tableScroll == null) {
            try {
                tableScroll = new javax.swing.JScrollPane();
                tableScroll.setName(decodeString(""));
                tableScroll.setVerticalScrollBarPolicy(javax.swing.JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
                tableScroll.setHorizontalScrollBarPolicy(javax.swing.JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
                // createTableScroll and createTable call each other; each assigns its field before
                // calling the other, so the inner call returns the existing instance and the pair
                // ends without looping.
                createTableScroll().setViewportView(createTable());
            } catch (Throwable ivjExc) {
                logError(ivjExc);
            }
        }
        return tableScroll;
    }

    /**
     * This method initializes tabs
     * 
     * @return javax.swing.JTabbedPane
     */
    private javax.swing.JTabbedPane createTabs() {
        if (tabs == null) {
            try {
                tabs = new javax.swing.JTabbedPane();
                tabs.setName(decodeString(""));
                tabs.setOpaque(true);
                tabs.insertTab(SnpResEditFrame.a(decodeString("")), null, createContentPanel(), null, 0);
            } catch (Throwable ivjExc) {
                logError(ivjExc);
            }
        }
        return tabs;
    }

    private JPanel getTabPanel2() {
        return tabPanel;
    }

    /**
     * Return the authorization table, creating it on first use.
     * @return the table
     */
    private com.torrorix.graphical.component.EditorTable createTable() {
        if (table == null) {
            try {
                table = new com.torrorix.graphical.component.EditorTable();
                table.setName(decodeString(""));
                createTableScroll().setColumnHeaderView(table.getTableHeader());
                createTableScroll().getViewport().setBackingStoreEnabled(true);
                table.setBounds(0, 0, 200, 200);
                table.getSelectionModel().addListSelectionListener(new SelectionIconListener(this));
            } catch (Throwable ivjExc) {
                logError(ivjExc);
            }
        }
        return table;
    }

    /**
     * Creates and returns an array of column names for the table
     * used in displaying this window.
     * @return vector, list with all the columns names to be displayed in the table
     */
    private Vector getColumnNames() {
        // A fresh vector is built on each call, so each table model gets its own copy of the
        // names.
        java.util.Vector tmpColumnNames = new Vector();
        for (int i = 0; i < columnNames.length; i++) {
            tmpColumnNames.addElement(columnNames[i]);
        }
        return tmpColumnNames;
    }

    private javax.swing.JPanel getInfoPanel() {
        return infoPanel;
    }

    private void logError(Throwable localThrowable) {
        // Errors go to standard output, not standard error, and are never rethrown.
        localThrowable.printStackTrace(System.out);
    }

    private void addListeners() throws Exception {
        // While the parent reports an update in progress, no listeners or panels are attached.
        if (isUpdating()) {
            return;
        }
        createContextCombo().addItemListener(itemListener);
        addPropertyChangeListener(itemListener);
        // Order matters: initInfoPanel adds the card panel into the current panel, so
        // initCurrentPanel must set that panel first, or addPanel meets a null panel and only logs
        // the error.
        initCurrentPanel();
        initInfoPanel();
        initTabPanel();
    }

    private void initComponents() {
        try {
            setName(decodeString(""));
            setSize(550, 400);
            addListeners();
        } catch (Throwable localThrowable) {
            logError(localThrowable);
        }
        // A separate try block, so a failure while wiring listeners and panels still lets the
        // content load, and the reverse.
        try {
            clearFormRows();
            loadContent();
            setPreferredSize(new Dimension(550, 400));
            setMinimumSize(new Dimension(550, 400));
        } catch (Throwable localThrowable) {
            logError(localThrowable);
        }
    }

    /**
     * Fills the context combo box and selects the current context.
     */
    public void loadContexts() throws Exception {
        int i = 0;
        SnpInstObj currentObject = (SnpInstObj) getObject();
        Vector contForComboBox = null;
        contForComboBox = SnpContext.getObjectLst(null, currentObject.getSecurityConnection(), currentObject.getSecurityConnection(), currentObject.getSecurityToken(), null);
        // Names go to the combo and codes to contextCodes at matching positions; calling this
        // again appends a second copy to both, which still keeps them aligned.
        for (; i < contForComboBox.size(); i++) {
            createContextCombo().addItem(((SnpContext) contForComboBox.elementAt(i)).getContextName());
            contextCodes.add(((SnpContext) contForComboBox.elementAt(i)).getContextCode());
        }
        // The listener is detached while the current context is selected, so this programmatic
        // selection raises no item event; it is re-attached afterwards.
        createContextCombo().removeItemListener(itemListener);
        // The instance's security token is cast, so it must be a DefaultDwgSecurityManager.
        GeneratedSnpContext currentContext = ((DefaultDwgSecurityManager) currentObject.getSecurityToken()).getCurrentContext();
        createContextCombo().setSelectedItem(currentContext.getContextName());
        createContextCombo().addItemListener(itemListener);
    }

    protected void afterLoad() throws Exception {
    }

    public void contextItemStateChanged(ItemEvent e) {
    }

    public static void main(String[] args) {
        try {
            JFrame frame = new JFrame();
            ObjectAuthFrame aObjectAuthFrame;
            // Uses the no-argument constructor, so this frame has no edited object.
            aObjectAuthFrame = new ObjectAuthFrame();
            frame.setContentPane(aObjectAuthFrame);
            frame.setSize(aObjectAuthFrame.getSize());
            frame.addWindowListener(new ExitOnCloseListener());
            frame.show();
            // Once shown, the insets are known; enlarging by them keeps the content area at the
            // panel's size, e.g. a 550-wide panel with 4-pixel left and right insets gives a
            // 558-wide window.
            java.awt.Insets insets = frame.getInsets();
            frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
            frame.setVisible(true);
        } catch (Throwable exception) {
            System.err.println(decodeString(""));
            exception.printStackTrace(System.out);
        }
    }

    /**
     * This function takes the list of system methods for the parent
     * object and the security manager object, and delivers,
     * in the provided list, all methods that are part of the parent
     * and all child objects associated to this parent.
     * @throws Exception if a child object cannot be created or its methods cannot be read
     * @param mainObject a dwg persistent object
     * @param methList vector, the list containing the methods from the parent and the child
     * @param securityMgr a dwg security manager
     * @param rootObj the object type of the edited instance
     */
    private void collectSystemMethods(DwgObject mainObject, Vector methList, DefaultDwgSecurityManager securityMgr, SnpObject rootObj) throws Exception {
        // A fresh list of processed class names starts each walk, and the methods found are
        // appended to methList in place.
        collectChildMethods(mainObject, methList, securityMgr, rootObj, new Vector());
    }

    /** Recursive method - 
     * This function takes the list of links for the parent and
     * recursively gets all children and their methods for all
     * of the children, leaving the list of these methods in methList.
     * @param methList a Vector that will be filled witht all the methods found
     * @param initObject a DWG object
     * @param curSecurityMgr a DWG security manager
     * @param mainDwgObject the DWG main object (parent object)
     * @param processedLinks the child class names already processed
     * @throws Exception if a child object cannot be created or its methods cannot be read
     */
    private void collectChildMethods(DwgObject initObject, Vector methList, DefaultDwgSecurityManager curSecurityMgr, SnpObject mainDwgObject, List processedLinks) throws Exception {
        if (initObject.getLinkLst() != null) {
            // Links are visited last to first, so methods of later links are appended before those
            // of earlier ones.
            for (int i = initObject.getLinkLst().length - 1; i >= 0; i--) {
                if (initObject.getLinkLst()[i] instanceof DwgToChildLink) {
                    String childClass = ((DwgToChildLink) initObject.getLinkLst()[i]).getChildClass();
                    if (childClass != null) {
                        // A child class already in processedLinks is skipped, so a class reached
                        // through several links or through a cycle is instantiated and queried
                        // once per walk.
                        if (!processedLinks.contains(childClass)) {
                            Class curLinkedClass = Class.forName(childClass);
                            Class[] paramTypes = new Class[1];
                            Class tokenType = tokenClass;
                            if (tokenType == null) {
                                try {
                                    tokenType = Class.forName(decodeString(""));
                                } catch (ClassNotFoundException e) {
                                    throw new NoClassDefFoundError(e.getMessage());
                                }
                                tokenClass = tokenType;
                            }
                            paramTypes[0] = tokenType;
                            // The child is constructed with the security manager as its token
                            // argument, whereas the root received the instance's security token.
                            DwgObject tmpDwgObject = (DwgObject) curLinkedClass.getConstructor(paramTypes).newInstance(curSecurityMgr);
                            Vector newMethList = curSecurityMgr.getMethodsByObject(childClass, null, true);
                            for (int j = 0, fin = newMethList.size(); j < fin; j++) {
                                SnpMethod tmp1 = (SnpMethod) newMethList.elementAt(j);
                                // Only methods not already present by equality are appended, so
                                // methList gains no duplicates.
                                if (methList.indexOf(tmp1) == -1) {
                                    methList.addElement(tmp1);
                                }
                            }
                            // The class is recorded before recursing, so a link back to it from
                            // its own descendants is skipped.
                            processedLinks.add(childClass);
                            collectChildMethods(tmpDwgObject, methList, curSecurityMgr, mainDwgObject, processedLinks);
                        }
                    }
                }
            }
        }
    }

    protected void rebuild() {
        // Runs the whole initialization again on the existing frame.
        initComponents();
    }

    private void setCurrentPanel(javax.swing.JPanel newPanel) {
        if (this.currentPanel != newPanel) {
            try {
                this.currentPanel = newPanel;
            } catch (Throwable localThrowable) {
                logError(localThrowable);
            }
        }
    }

    private void setTabPanel(JPanel parentPanel) {
        // The panel is added as a detail tab only when it differs from the stored one, so repeated
        // calls with the same panel add no extra tab.
        if (tabPanel != parentPanel) {
            try {
                tabPanel = parentPanel;
                addDetailTab(tabPanel);
            } catch (Throwable localThrowable) {
                logError(localThrowable);
            }
        }
    }

    private void setInfoPanel(javax.swing.JPanel newPanel) {
        // Likewise, the panel is added into the current panel only when it changes.
        if (this.infoPanel != newPanel) {
            try {
                this.infoPanel = newPanel;
                addPanel(infoPanel);
            } catch (Throwable localThrowable) {
                logError(localThrowable);
            }
        }
    }

    private Component addPanel(JPanel pan) {
        Component cont = null;
        try {
            // Returns the component reported by Container.add, or null when the add fails, for
            // example while currentPanel is still null.
            cont = getCurrentPanel().add(pan);
        } catch (Throwable localThrowable) {
            logError(localThrowable);
        }
        return cont;
    }

    private void addDetailTab(JPanel pan) {
        try {
            createTabs().addTab(labels.getString(decodeString("")), pan);
        } catch (Throwable localThrowable) {
            logError(localThrowable);
        }
    }

    private void initCurrentPanel() {
        try {
            setCurrentPanel(getCenterPanel());
        } catch (Throwable localThrowable) {
            logError(localThrowable);
        }
    }

    private void initInfoPanel() {
        try {
            setInfoPanel(createCardPanel());
        } catch (Throwable localThrowable) {
            logError(localThrowable);
        }
    }

    private void initTabPanel() {
        try {
            // A call made while the flag is set does nothing; the catch clears the flag so a
            // failure does not block later calls.
            if (!refreshing) {
                refreshing = true;
                setTabPanel(getFormPanel());
                refreshing = false;
            }
        } catch (Throwable localThrowable) {
            refreshing = false;
            logError(localThrowable);
        }
    }

    /**
     * @param rowData Vector
     */
    public void populateTable(Vector rowData) {
        // Empty rows raise a dialog, but the empty model is still installed below.
        if (rowData.isEmpty()) {
            new KeyDismissDialog(this, 1, labels.getString(decodeString("")), labels.getString(decodeString("")), 0);
        }
        com.torrorix.graphical.component.DynamicTableModel dataModel = new ObjectAuthTableModel(this, rowData, getColumnNames());
        createTable().setModel(dataModel);
        // Cells are editable only when the frame is not read-only.
        dataModel.configure(!isReadOnly(), 2, false);
        createTable().setRequiredFlag(isReadOnly());
        // removeColumn hides the column from the view only; the model keeps all five values per
        // row, so commitEditors still reads model indexes 0, 3 and 4.
        createTable().removeColumn(createTable().getColumn(decodeString("")));
        JTable authTable = createTable();
        // class literal cache, resolved on first use
        Class cellClass = rendererClass;
        // Resolved once and cached in rendererClass; a missing class becomes NoClassDefFoundError.
        if (cellClass == null) {
            try {
                cellClass = Class.forName(decodeString(""));
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            rendererClass = cellClass;
        }
        authTable.setDefaultRenderer(cellClass, new com.torrorix.graphical.component.tablecell.DbIntCellRenderer());
    }

    protected void loadTableData() throws Exception {
        // Progress messages are logged before and after the load only at verbose level 4 or
        // higher.
        if (SnpsObject.VerboseLevel >= 4) {
            SnpsObject.log(labels.getString(decodeString("")));
        }
        loadUserMethods();
        if (SnpsObject.VerboseLevel >= 4) {
            SnpsObject.log(labels.getString(decodeString("")));
        }
    }

    protected void setDefaultTitle() {
        StringBuffer title = new StringBuffer();
        try {
            title.append(decodeString(""));
            GeneratedSnpInstObj currentObject = (SnpInstObj) getObject();
            // Without an instance name a fallback label is appended instead.
            if (currentObject.getInstName() != null) {
                title.append(currentObject.getInstName());
                if (AppConfig.verbose) {
                    title.append(labels.getString(decodeString("")));
                }
            } else {
                title.append(labels.getString(decodeString("")));
            }
            // setTitle is the last step, so any exception before it leaves the title unchanged.
            setTitle(title.toString());
        } catch (Exception unused) {
        }
    }

    /**
     * Saves the authorizations shown in the table: the instance is inserted
     * or deleted depending on whether any method is granted, the previous
     * user methods are deleted and the granted rows are inserted again.
     */
    public void commitEditors() throws Exception {
        boolean hasGrant = false;
        int i = 0;
        SnpInstObj objToBeSaved = (SnpInstObj) getObject();
        TableModel tmpModel = createTable().getModel();
        int fin = createTable().getRowCount();
        // Finds whether any row would be saved, using the same test as the saving loop below; the
        // scan stops at the first match.
        for (i = 0; i < fin; i++) {
            Object granted = tmpModel.getValueAt(i, 3);
            Vector selRepVect = (Vector) tmpModel.getValueAt(i, 4);
            if (granted.equals(statusNone) || (granted.equals(statusGranted) && selRepVect != null && !selRepVect.isEmpty())) {
                hasGrant = true;
                break;
            }
        }
        // With no saved row, the instance is deleted unless its current state is 0, and an
        // SQLException from the delete is ignored; with at least one, an instance in state 0 is
        // inserted first.
        if (!hasGrant) {
            if (objToBeSaved.getCurrentState() != 0) {
                objToBeSaved.stopDisplayControl();
                try {
                    objToBeSaved.delete();
                } catch (SQLException sqlExce) {
                }
            }
        } else if (objToBeSaved.getCurrentState() == 0) {
            objToBeSaved.insert();
        }
        // All stored rows queued by loadUserMethods are deleted before the inserts, so each row
        // now in the table is written afresh and a row whose status no longer qualifies leaves
        // nothing behind.
        fin = pendingDeletes.size();
        for (i = 0; i < fin; i++) {
            ((SnpUserObjMeth) pendingDeletes.elementAt(i)).delete();
        }
        pendingDeletes.clear();
        fin = createTable().getRowCount();
        for (i = 0; i < fin; i++) {
            // Each new row takes its keys from the instance plus the method id in model column 0,
            // and its context is always null.
            SnpUserObjMeth tmpMeth = new SnpUserObjMeth(objToBeSaved.getSecurityToken());
            tmpMeth.setRepositoryConnection(objToBeSaved.getSecurityConnection());
            tmpMeth.setSecurityConnection(objToBeSaved.getSecurityConnection());
            Object granted = tmpModel.getValueAt(i, 3);
            Object methId = tmpModel.getValueAt(i, 0);
            Vector repList = (Vector) tmpModel.getValueAt(i, 4);
            boolean toBeSaved = false;
            if (granted.equals(statusNone) || (granted.equals(statusGranted) && repList != null && !repList.isEmpty())) {
                toBeSaved = true;
            }
            tmpMeth.setIWuser(objToBeSaved.getIWUSER());
            tmpMeth.setIMeth((DbInt) methId);
            tmpMeth.setIContext(null);
            tmpMeth.setIInstance(objToBeSaved.getIInstance());
            tmpMeth.setIObjects(objToBeSaved.getIObjects());
            if (toBeSaved) {
                tmpMeth.insert();
            }
            // Repository rows are inserted for statusGranted rows with a list, each reset to
            // initial state 0 and given the method row's user, method, context, object and
            // instance keys; a statusGranted row with two entries yields one method row and two
            // repository rows, and with an empty list it yields none.
            if (granted.equals(statusGranted) && repList != null) {
                for (Iterator it = repList.iterator(); it.hasNext(); ) {
                    SnpUOMRep curRepName = (SnpUOMRep) it.next();
                    curRepName.setInitialState(0);
                    curRepName.setRepositoryConnection(tmpMeth.getSecurityConnection());
                    curRepName.setSecurityConnection(tmpMeth.getSecurityConnection());
                    curRepName.setIWuser(tmpMeth.getIWuser());
                    curRepName.setIMeth(tmpMeth.getIMeth());
                    curRepName.setIContext(tmpMeth.getIContext());
                    curRepName.setIObjects(tmpMeth.getIObjects());
                    curRepName.setIInstance(tmpMeth.getIInstance());
                    curRepName.insert();
                }
            }
        }
        // The dialog appears only after the writes, and commitChanges still runs afterwards.
        if (!hasGrant) {
            new KeyDismissDialog(this, 1, labels.getString(decodeString("")), labels.getString(decodeString("")), 0);
        }
        commitChanges();
    }

    private List getActionTypes() {
        // Built once, in the order none, system, granted.
        if (actionTypes == null) {
            actionTypes = new java.util.ArrayList();
            actionTypes.add(statusNone);
            actionTypes.add(statusSystem);
            actionTypes.add(statusGranted);
        }
        return actionTypes;
    }

    static String getStatusNone() {
        return statusNone;
    }

    static String getStatusSystem() {
        return statusSystem;
    }

    static String getStatusGranted() {
        return statusGranted;
    }

    /**
     * Package-level static accessors let the listener and editor classes of this package reach
     * private members of a given frame.
     */
    static JComboBox getContextCombo(ObjectAuthFrame param) {
        return param.createContextCombo();
    }

    static void dispatchItemEvent(ObjectAuthFrame param, ItemEvent param2) {
        param.handleContextItemEvent(param2);
    }

    static void triggerInitTabPanel(ObjectAuthFrame param) {
        param.initTabPanel();
    }

    static com.torrorix.graphical.component.EditorTable getTable(ObjectAuthFrame param) {
        return param.createTable();
    }

    static JButton getAddButton(ObjectAuthFrame param) {
        return param.createAddButton();
    }

    static String getAddTooltip() {
        return addTooltip;
    }

    static JButton getRemoveButton(ObjectAuthFrame param) {
        return param.createRemoveButton();
    }

    static String getRemoveTooltip() {
        return removeTooltip;
    }

    static JButton getBrowseButton(ObjectAuthFrame param) {
        return param.createBrowseButton();
    }

    static String getBrowseTooltip() {
        return browseTooltip;
    }

    static String getTitleLabel() {
        return titleLabel;
    }

    static String getEditTooltip() {
        return editTooltip;
    }

    static String getDefaultStatus() {
        return defaultStatus;
    }

    // XOR-decodes an obfuscated string literal with a five-character key cycle
    private static String decodeString(String encoded) {
        // Each character is XORed with a key chosen by its index modulo 5, in the order 95, 87,
        // 52, 59, 70; index 7 gives 7 % 5 = 2 and so key 52. XOR is its own inverse, so applying
        // the method twice restores the input, and the length never changes.
        char[] a = encoded.toCharArray();
        int fin = a.length;
        for (int i = 0; i < fin; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 95;
                    break;
                case 1:
                    key = 87;
                    break;
                case 2:
                    key = 52;
                    break;
                case 3:
                    key = 59;
                    break;
                default:
                    key = 70;
                    break;
            }
            a[i] = (char) (a[i] ^ key);
        }
        return new String(a);
    }
}
