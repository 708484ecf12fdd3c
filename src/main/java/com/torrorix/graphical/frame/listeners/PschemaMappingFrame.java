/*
 * Edits one SnpLschema: a table lists every context by name, and its second column lets the user
 * pick an SnpPschema name for that context through a combo box, or the null label to leave it
 * unmapped. Construction calls initComponents, which builds a tree of panels through lazy getters
 * and setters and then calls the inherited loadContent; beforeLoad reads contexts, physical
 * schemas and the stored SnpPschemaCont rows into flat vectors and fills the table through
 * buildRows. The shared vectors contexts and pschemaEntries hold pairs: the id at each even index
 * and its display name at the next odd index. A combo change sets modified; commitEditors stores
 * the name and, when modified, saveMappings updates, deletes or inserts one SnpPschemaCont per
 * row, rolling back the connection if anything fails.
 */
package com.torrorix.graphical.frame.listeners;

import com.torrorix.core.SnpsObject;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.SnpContext;
import com.torrorix.dwg.dbobj.SnpLschema;
import com.torrorix.dwg.dbobj.SnpPschema;
import com.torrorix.dwg.dbobj.SnpPschemaCont;
import com.torrorix.dwg.dbobj.SnpTechno;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpPschema;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpPschemaCont;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpTechno;
import com.torrorix.graphical.component.BoundComboBox;
import com.torrorix.graphical.component.DynamicTableModel;
import com.torrorix.graphical.component.EditorTable;
import com.torrorix.graphical.component.ValueField;
import com.torrorix.graphical.frame.ObjectVersionEditFrame;
import com.torrorix.graphical.gbo.DwgBasicGBObject;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;
import com.torrorix.sql.SnpsQuery;
import com.torrorix.tools.core.SnpsStringTools;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.DefaultCellEditor;
import javax.swing.Icon;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.table.TableColumn;

/**
 * The frame is its own ItemListener: createPschemaComboBox registers it on the combo used as the
 * cell editor, so any change of mapping passes through itemStateChanged.
 */
public class PschemaMappingFrame extends ObjectVersionEditFrame implements ItemListener {
    /**
     * Static and shared by every instance; each label, title and log text below is read from it
     * with a key produced by decodeString.
     */
    private static ResourceBundle resources = ResourceBundle.getBundle(decodeString(""));
    /**
     * Two headers, copied by getColumnNames into the table model: column 0 shows the context name
     * and column 1 the physical schema name, the layout that getRowContextIds and saveMappings
     * read back by index.
     */
    private static final String[] COLUMN_NAMES = new String[] {
        resources.getString(decodeString("")),
        resources.getString(decodeString(""))
    };
    private static final String LABEL_TEXT = resources.getString(decodeString(""));
    private static final String HINT_TEXT = resources.getString(decodeString(""));
    private static final String TITLE_TEXT = resources.getString(decodeString(""));
    private static final String MESSAGE_TEXT = resources.getString(decodeString(""));
    /**
     * Reentrancy guard for refreshPschemas, so a nested call made while the toolbar panel is being
     * set returns at once.
     */
    private boolean refreshingToolbar = false;
    private JPanel tabPanel = null;
    /**
     * Created with the frame itself and registered by initialize through
     * addPropertyChangeListener.
     */
    StatePanelPropertyListener listener = new StatePanelPropertyListener(this);
    private JPanel toolbarPanel = null;
    private JPanel contentPanel = null;
    private JPanel buttonPanel = null;
    private JPanel mainPanel = null;

    /**
     * This is the default constructor
     */
    public PschemaMappingFrame() {
        super();
        initComponents();
    }

    /**
     * Constructor
     * @param icon Icon
     * @param object SnpLschema
     * @param newOne boolean
     */
    public PschemaMappingFrame(Icon icon, SnpLschema object, boolean newOne) {
        super(icon, object, newOne);
        initComponents();
    }

    public PschemaMappingFrame(Icon icon, DwgBasicGBObject gbo) throws Exception {
        super(icon, gbo);
        initComponents();
    }

    public PschemaMappingFrame(Icon icon, DwgBasicGBObject gbo, boolean newOne) throws Exception {
        super(icon, gbo, newOne);
        initComponents();
    }

    /**
     * Appends a tab to the tabbed pane, creating that pane on first use through getTabbedPane25;
     * any error goes to handleError.
     */
    private void addExtraTab(JPanel panel) {
        try {
            getTabbedPane25().addTab(resources.getString(decodeString("")), panel);
        } catch (Throwable exc) {
            handleError(exc);
        }
    }

    /**
     * Returns the component added to the content panel, or null when the add throws, for example
     * while contentPanel is still unset.
     */
    private Component addContentComponent(JPanel panel) {
        Component component = null;
        try {
            component = getContentPanel20().add(panel);
        } catch (Throwable exc) {
            handleError(exc);
        }
        return component;
    }

    private void addSecondaryTab(JPanel panel) {
        try {
            getTabbedPane25().addTab(resources.getString(decodeString("")), panel);
        } catch (Throwable exc) {
            handleError(exc);
        }
    }

    /**
     * The flag is cleared in the catch as well, so one failed refresh does not block every later
     * call.
     */
    void refreshPschemas() {
        try {
            if (!this.refreshingToolbar) {
                this.refreshingToolbar = true;
                setToolbarPanel(getFormPanel());
                this.refreshingToolbar = false;
            }
        } catch (Throwable exc) {
            this.refreshingToolbar = false;
            handleError(exc);
        }
    }


    /**
     * Must run after initContentPanel: setButtonPanel adds the main panel to whatever
     * getContentPanel20 returns, and that is null until the content panel has been stored.
     */
    private void initButtonPanel() {
        try {
            setButtonPanel(getMainPanel17());

        } catch (Throwable exc) {
            handleError(exc);
        }

    }

    private void initContentPanel() {
        try {
            setContentPanel16(getCenterPanel());

        } catch (Throwable exc) {
            handleError(exc);
        }

    }


    /**
     * Guard for loadContexts, used the same way as refreshingToolbar.
     */
    private boolean loadingContexts = false;

    /**
     * Stores the panel from getSplitPanel as the secondary panel; setSecondaryPanel adds it as a
     * tab only when it differs from the one already held.
     */
    void loadContexts() {
        try {
            if (!this.loadingContexts) {
                this.loadingContexts = true;
                setSecondaryPanel(getSplitPanel());
                this.loadingContexts = false;
            }
        } catch (Throwable exc) {
            this.loadingContexts = false;
            handleError(exc);
        }
    }

    private boolean loadingPschemas = false;

    /**
     * Stores the panel from getTablePanel as the extra panel, which setExtraPanel adds as a tab
     * when it changes; the guard is reset on failure as in the other loaders.
     */
    void loadPschemas() {
        try {
            if (!loadingPschemas) {
                loadingPschemas = true;
                setExtraPanel(getTablePanel());
                loadingPschemas = false;
            }
        } catch (Throwable exc) {
            loadingPschemas = false;
            handleError(exc);
        }
    }

    /**
     * Creates The Combo Box of Pschemas
     * @return the combo box listing the physical schemas
     * @throws Exception
     */

    private JComboBox createPschemaComboBox() throws Exception {
        // Replaces the shared pschemaEntries vector with pairs read by a query, so after this call
        // getRowContextIds matches names against these rows rather than against the list
        // beforeLoad built.
        JComboBox combo = new JComboBox();
        pschemaEntries = new Vector();
        SnpLschema local_LSchema = (SnpLschema) getObject();
        // Looks up the SnpTechno whose ident is this logical schema's ITechno, using the schema's
        // own repository and security connections.
        GeneratedSnpTechno techno = (SnpTechno) GeneratedSnpTechno.getObjectByIdent(new SnpsParam[] {
                new SnpsParam(local_LSchema.getITechno(), 2, decodeString(""))
            }, local_LSchema.getRepositoryConnection(), local_LSchema.getSecurityConnection(), local_LSchema.getSecurityToken());
        ResultSet resultSet = null;
        SnpsQuery qry = new SnpsQuery();
        qry.setDbConnection(local_LSchema.getRepositoryConnection().getConnectConnection());
        try {
            // The SQL text depends on whether the techno's IndPhysical value, after replaceNVL, is
            // non-empty; in that branch the techno id is bound only when AppConfig.verbose is set,
            // while the other branch always binds it.
            if (!SnpsStringTools.replaceNVL(techno.getIndPhysical()).equals("")) {

                qry.setSqlTxt(decodeString(""));
                if (AppConfig.verbose) {
                    qry.setSqlTxt(decodeString(""));
                    qry.addParam(local_LSchema.getITechno(), 2, decodeString(""));
                }
            }
            else {
                qry.setSqlTxt(decodeString(""));
                qry.addParam(local_LSchema.getITechno(), 2, decodeString(""));
            }

            // Each result row adds two elements, id then name, keeping the even/odd pair layout
            // that every lookup in this class relies on.
            resultSet = qry.executeQuery();
            while (resultSet.next()) {
                pschemaEntries.addElement(resultSet.getObject(decodeString("")));
                pschemaEntries.addElement(resultSet.getString(decodeString("")));
            }
        }
        catch (SQLException ex) {}
        finally {
            // Runs whether or not the query succeeded, closing the result set when one was opened
            // and always closing the query.
            if (resultSet != null) {
                resultSet.close();
            }

            qry.close();
        }
        // Walks only the odd indices, the names, so combo entries line up with pschemaEntries
        // pairs; for example, entries [5, S1, 6, S2] give items S1 then S2.
        for (int i1 = 1; i1 < pschemaEntries.size(); i1 += 2) {
            if ((pschemaEntries.elementAt(i1).toString() != null) &&
                (pschemaEntries.elementAt(i1).toString().trim() != "")) {
                combo.addItem(pschemaEntries.elementAt(i1).toString());
            }
        }
        // Added after all names, so the last item lets the user clear a context's mapping.
        combo.addItem(BoundComboBox.nullLabel);

        // Registered only after the items are added, so filling the combo does not set modified or
        // enable the apply button.
        combo.addItemListener(this);
        return combo;
    }




    /**
     * Builds DynamicTableModel Rows
     */
    private Vector buildRows(Vector contexts, Vector pschemas, Vector mappings) {
        // Builds one row per context, taken from the odd indices of contexts, each row holding the
        // context name and either the mapped schema name or the null label. Mappings are pairs of
        // context id and pschema id compared as strings. Example: contexts [10, DEV, 11, PROD],
        // pschemas [5, S1, 6, S2], mappings [11, 6] give rows [DEV, null label] and [PROD, S2].
        // For PROD, id 11 equals mappings[0], and mappings[1] = 6 equals pschemas[2], so item
        // takes pschemas[3].
        Vector data = new Vector();

        // With no stored mappings every row starts unmapped.
        if (mappings.size() == 0) {

            for (int i = 1; i < contexts.size(); i = i + 2) {

                Vector row = new Vector();
                row.addElement(contexts.elementAt(i));
                row.addElement(BoundComboBox.nullLabel);
                data.addElement(row);
            }

        }
        else {
            for (int i = 1; i < contexts.size(); i = i + 2) {
                Vector row = new Vector();
                row.addElement(contexts.elementAt(i));
                String item = "";
                // If several mapping pairs name the same context, the last matching one sets item.
                for (int j = 0; j < mappings.size(); j = j + 2) {
                    if (mappings.elementAt(j).toString().equals(contexts.elementAt(i-1).toString())) {

                        for (int r = 0; r < pschemas.size(); r = r + 2) {
                            if (mappings.elementAt(j + 1).toString().equals(pschemas.elementAt(r).toString())) {
                                item = (String) pschemas.elementAt(r + 1);


                            }
                        }

                    }
                }
                // A row whose context matched no mapping, or whose pschema id matched no known
                // schema, shows the null label.
                if (item.trim() == "") {
                    row.addElement(BoundComboBox.nullLabel);

                }
                else {
                    row.addElement(item);
                    item = "";
                }
                data.addElement(row);
            }
        }


        return data;

    }


    /**
     * Always returns a new empty Vector; the mapping rows are written directly by saveMappings and
     * throwNotSupported instead.
     */
    protected Vector getObjectsToSave() throws Exception {
        Vector vItems = new Vector();
        return vItems;

    }


    /**
     * Both vectors use the id/name pair layout; beforeLoad fills them, and createPschemaComboBox
     * then replaces pschemaEntries.
     */
    private Vector contexts, pschemaEntries;

    /**
     * Set by itemStateChanged and cleared once saveMappings or throwNotSupported has written the
     * rows.
     */
    private boolean modified = false;

    /**
     * Builds the table column names.
     */
    private Vector getColumnNames() {
        Vector columnNamesVector = new Vector();
        for (int i = 0; i < COLUMN_NAMES.length; i++) {
            columnNamesVector.addElement(COLUMN_NAMES[i]);
        }
        return columnNamesVector;
    }

    private JLabel label = null;
    private ValueField jTextField = null;
    private BorderLayout layout = null;
    private JScrollPane scrollPane = null;
    private EditorTable table = null;

    /**
     * The nested getTabPanel5 call returns the field that was just assigned, because it is no
     * longer null, so the method does not recurse; getMainPanel17, getDetailPanel and
     * getTablePanel6 use the same pattern.
     */
    private JPanel getTabPanel5() {
        if (tabPanel == null) {
            try {
                tabPanel = new JPanel();
                tabPanel.setName(decodeString(""));
                tabPanel.setLayout(new BorderLayout());
                getTabPanel5().add(getTablePanel6(), decodeString(""));
            } catch (Throwable exc) {
                handleError(exc);
            }
        }
        return tabPanel;
    }

    /**
     * Maps a table row back to ids by display name: element 0 is the id of each context whose name
     * equals column 0, and the next element is the id of each pschemaEntries name equal to column
     * 1. Example: row [PROD, S2] with contexts [10, DEV, 11, PROD] and entries [5, S1, 6, S2]
     * gives [11, 6]. A row showing the null label usually yields only the context id, so callers
     * read element 1 only after checking that column 1 is not the null label.
     */
    private Vector getRowContextIds(int rowIndex) {
        Vector mapping = new Vector();
        SnpLschema local_LSchema = (SnpLschema) getObject();

        for (int i = 1; i < contexts.size(); i = i + 2) {
            if (contexts.elementAt(i).toString().equals(getTable().getValueAt(rowIndex, 0).toString())) {
                contexts.elementAt(i - 1).toString();
                mapping.add(contexts.elementAt(i - 1));
            }

        }
        for (int i = 1; i < pschemaEntries.size(); i = i + 2) {
            if (pschemaEntries.elementAt(i).toString().equals(getTable().getValueAt(rowIndex, 1).toString())) {
                pschemaEntries.elementAt(i - 1).toString();
                mapping.add(pschemaEntries.elementAt(i - 1));
            }
        }

        return mapping;

    }

    /**
     * This method initializes label
     * @return javax.swing.JLabel
     */
    private JLabel getLabel() {
        // Built once; later calls return the same label.
        if (label == null) {
            try {
                label = new JLabel();
                label.setName(decodeString(""));
                label.setText(resources.getString(decodeString("")));
            } catch (Throwable exc) {
                handleError(exc);
            }
        }
        return label;
    }


    /**
     * Holds the tabbed pane; initButtonPanel puts this panel into the content panel.
     */
    private JPanel getMainPanel17() {
        if (mainPanel == null) {
            try {
                mainPanel = new JPanel();
                mainPanel.setName(decodeString(""));
                mainPanel.setLayout(new BorderLayout());
                mainPanel.setBounds(575, 235, 390, 318);
                getMainPanel17().add(getTabbedPane25(), decodeString(""));
            } catch (Throwable exc) {
                handleError(exc);
            }
        }
        return mainPanel;
    }


    private JPanel secondaryPanel = null;
    private JPanel tablePanel4 = null;
    private JPanel detailPanel = null;
    private JPanel extraPanel = null;


    /**
     * Three rows in one column: the label at gridy 0, the text field at 1 stretching across, and
     * the scroll pane at 2, which also takes all spare height because it alone has weighty 1.
     */
    private JPanel getDetailPanel() {
        if (detailPanel == null) {
            try {
                detailPanel = new JPanel();
                detailPanel.setName(decodeString(""));
                detailPanel.setLayout(new GridBagLayout());
                GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
                gridBagConstraints4.gridx = 0;
                gridBagConstraints4.gridy = 1;
                gridBagConstraints4.fill = GridBagConstraints.HORIZONTAL;
                gridBagConstraints4.anchor = GridBagConstraints.WEST;
                gridBagConstraints4.weightx = 1.0D;
                gridBagConstraints4.insets = new Insets(0, 12, 0, 12);

                getDetailPanel().add(getTextField(), gridBagConstraints4);
                GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
                gridBagConstraints2.gridx = 0;
                gridBagConstraints2.gridy = 0;
                gridBagConstraints2.anchor = GridBagConstraints.WEST;
                gridBagConstraints2.insets = new Insets(8, 12, 0, 6);

                getDetailPanel().add(getLabel(), gridBagConstraints2);
                GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
                gridBagConstraints7.gridx = 0;
                gridBagConstraints7.gridy = 2;
                gridBagConstraints7.fill = GridBagConstraints.BOTH;
                gridBagConstraints7.anchor = GridBagConstraints.WEST;
                gridBagConstraints7.weightx = 1.0D;
                gridBagConstraints7.weighty = 1.0D;
                gridBagConstraints7.insets = new Insets(4, 12, 4, 12);

                getDetailPanel().add(getScrollPane(), gridBagConstraints7);
            } catch (Throwable exc) {
                handleError(exc);
            }

        }
        return detailPanel;
    }

    /**
     * This method initializes tablePanel4
     *
     * @return javax.swing.JPanel
     */
    private JPanel getTablePanel6() {
        // Wraps the detail panel in a border layout with a vertical gap of 12.
        if (tablePanel4 == null) {
            try {
                tablePanel4 = new JPanel();
                tablePanel4.setName(decodeString(""));
                tablePanel4.setLayout(createBorderLayout11());

                getTablePanel6().add(getDetailPanel(), decodeString(""));
            } catch (Throwable exc) {
                handleError(exc);
            }
        }
        return tablePanel4;
    }

    /**
     * This method initializes borderLayout11
     *
     * @return java.awt.BorderLayout
     */
    private BorderLayout createBorderLayout11() {
        // Builds a new layout on every call, so each panel that uses it gets its own instance.
        BorderLayout borderLayout11 = null;
        try {
            borderLayout11 = new BorderLayout();
            borderLayout11.setVgap(12);
        } catch (Throwable exc) {
            handleError(exc);
        }
        return borderLayout11;
    }

    /**
     * Returns the stored field without creating anything; it stays null until setContentPanel16
     * runs.
     */
    private JPanel getContentPanel20() {
        return contentPanel;
    }

    /**
     * This method initializes scrollPane
     *
     * @return javax.swing.JScrollPane
     */
    private JScrollPane getScrollPane() {
        // The table's viewport; getTable and getScrollPane each call the other, but whichever runs
        // second finds its field already set.
        if (scrollPane == null) {
            try {
                scrollPane = new JScrollPane();
                scrollPane.setName(decodeString(""));
                scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
                scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);

                scrollPane.setViewportView(getTable());
            } catch (Throwable exc) {
                handleError(exc);
            }
        }
        return scrollPane;
    }

    private JTabbedPane tabbedPane27 = null;
    private JPopupMenu popupMenu = null;

    /**
     * This method initializes tabbedPane27
     *
     * @return javax.swing.JTabbedPane
     */
    private JTabbedPane getTabbedPane25() {
        // The table panel is inserted at index 0, ahead of the tabs that addExtraTab and
        // addSecondaryTab append later.
        if (tabbedPane27 == null) {
            try {
                tabbedPane27 = new JTabbedPane();
                tabbedPane27.setName(decodeString(""));
                tabbedPane27.setOpaque(true);
                tabbedPane27.insertTab(resources.getString(
                        decodeString("")), null, getTabPanel5(), null, 0);
            }
            catch (Throwable exc) {
                handleError(exc);
            }
        }
        return tabbedPane27;
    }

    private JPanel getExtraPanel() {
        return extraPanel;
    }

    private JPanel getSecondaryPanel() {
        return secondaryPanel;
    }

    private JPanel getToolbarPanel() {
        return toolbarPanel;
    }

    /**
     * This method initializes table
     *
     * @return EditorTable
     */
    private EditorTable getTable() {
        // The bounds of 200 by 200 are what beforeLoad divides among the columns when the table
        // has not yet been laid out: with two columns each gets 100 as preferred and minimum
        // width.
        if (table == null) {
            try {
                table = new EditorTable();
                table.setName(decodeString(""));
                getScrollPane().setColumnHeaderView(table.getTableHeader());
                getScrollPane().getViewport().setBackingStoreEnabled(true);
                table.setBounds(0, 0, 200, 200);
            } catch (Throwable exc) {
                handleError(exc);
            }

        }
        return table;
    }

    /**
     * This method initializes jTextField
     * @return ValueField
     */
    private ValueField getTextField() {
        // The field holds the logical schema name: at most 35 characters, required, and not
        // editable when first built; refreshTextField later sets editability from isReadOnly.
        if (jTextField == null) {
            try {
                jTextField = new ValueField();
                jTextField.setName(decodeString(""));
                jTextField.setSelectable(true);
                jTextField.setName2(resources.getString(decodeString("")));
                jTextField.setMinimumSize(new Dimension(350, 18));
                jTextField.setHelpText(resources.getString(decodeString("")));
                jTextField.setEditable2(false);
                jTextField.setMaximumSize(new Dimension(350, 18));
                jTextField.setLabel(decodeString(""));
                jTextField.setPreferredSize(new Dimension(350, 18));
                jTextField.setRequired(true);
                jTextField.setMaxLength(35);
                jTextField.setValue2(getObject());
            } catch (Throwable exc) {
                handleError(exc);
            }
        }
        return jTextField;
    }

    private JPanel getButtonPanel17() {
        return buttonPanel;
    }

    /**
     * Every builder here catches Throwable and passes it on to reportError, so a failed step
     * leaves its field null and the rest of the setup still runs.
     */
    private void handleError(Throwable exc) {
        reportError(exc);
    }

    /**
     * Does nothing while isUpdating is true; otherwise registers the listener and runs the steps
     * in an order where the content panel is set before the button panel is added to it.
     */
    private void initialize() throws Exception {
        if (isUpdating()) {
            return;
        }
        addPropertyChangeListener(listener);
        refreshPschemas();
        initContentPanel();
        initButtonPanel();
        loadContexts();
        loadPschemas();
    }

    /**
     * The two try blocks are separate so loadContent still runs when initialize fails; rebuild
     * calls this again, and the change checks in the setters add no second tab when the same panel
     * comes back.
     */
    private void initComponents() {
        try {
            setName(decodeString(""));
            setSize(400, 400);

            initialize();

        } catch (Throwable exc) {
            handleError(exc);
        }
        try {
            loadContent();

        } catch (Throwable exc) {
            handleError(exc);
        }

    }

    /**
     * Gives the object a fresh id from getNextEntId and inserts it, then, when modified is set and
     * the id value is at least -1, inserts one SnpPschemaCont for each row whose column 1 is not
     * the null label.
     */
    protected void throwNotSupported() throws Exception {
        DwgObject dwgObject = (DwgObject) getObject();

        DbInt newIlschema = dwgObject.getNextEntId();
        ((SnpLschema)dwgObject).setILschema(newIlschema);
        dwgObject.insert();

        if ((modified) && (newIlschema.getLongValue() >= -1)) {
            for (int row = 0; row < getTable().getRowCount(); row++) {

                if (!getTable().getValueAt(row , 1).equals(BoundComboBox.nullLabel)) {
                    SnpPschemaCont c = new SnpPschemaCont(dwgObject.getSecurityToken());
                    c.setRepositoryConnection(dwgObject.getRepositoryConnection());
                    c.setSecurityConnection(dwgObject.getSecurityConnection());
                    c.setILschema(newIlschema);
                    // Element 0 from getRowContextIds is the context id and element 1 the pschema
                    // id; both are parsed with Long.parseLong into DbInt values.
                    DbInt idCont = new DbInt(Long.parseLong(getRowContextIds(row).elementAt(0).toString()), false);
                    c.setIContext(idCont);
                    DbInt idSchema = new DbInt(Long.parseLong(getRowContextIds(row).elementAt(1).toString()), false);
                    c.setIPschema(idSchema);
                    c.insert();
                }
            }
            modified = false;
        }

    }

    /**
     * Swing sends an ItemEvent both for the deselected and for the selected item, so a single pick
     * may run this twice; each run only sets the flags, so repeats have no further effect.
     */
    public void itemStateChanged(ItemEvent e) {



        JComboBox combo = (JComboBox) e.getSource();
        this.modified = true;
        setDirty(true);
        getApplyButton().setEnabled(true);

    }


    /**
     * Opens a plain JFrame whose content pane is a MethodEditorFrame, sized to it, with
     * ExitOnCloseAdapter12 as window listener; failures print to the console.
     */
    public static void main(String[] args) {

        try {
            JFrame frame = new JFrame();

            MethodEditorFrame methodEditorFrame = new MethodEditorFrame();
            frame.setContentPane(methodEditorFrame);
            frame.setSize(methodEditorFrame.getSize());
            frame.addWindowListener(new ExitOnCloseAdapter12());
            frame.setVisible(true);
        } catch (Throwable exc) {
            System.err.println(decodeString(""));
            exc.printStackTrace(System.out);
        }
    }

    /**
     * Rebuild.
     */
    protected void rebuild() {
        initComponents();
    }

    /**
     * Called from beforeLoad, so editability is reset on every load.
     */
    private void refreshTextField() {

        getTextField().setEditable2(isReadOnly());
    }


    /**
     * Only stores the panel; unlike the extra, secondary and button setters, it adds nothing to
     * any container.
     */
    private void setContentPanel16(JPanel newPanel) {
        if (contentPanel != newPanel) {
            try {
                contentPanel = newPanel;

            }

            catch (Throwable exc) {
                handleError(exc);
            }
        }

    }



    /**
     * The check stops the same panel from being added as a tab twice.
     */
    private void setExtraPanel(JPanel newPanel) {
        if (extraPanel != newPanel) {
            try {
                extraPanel = newPanel;
                addExtraTab(extraPanel);
            } catch (Throwable exc) {
                handleError(exc);

            }

        }
    }



    private void setSecondaryPanel(JPanel newPanel) {
        if (secondaryPanel != newPanel) {
            try {
                secondaryPanel = newPanel;
                addSecondaryTab(secondaryPanel);
            } catch (Throwable exc) {
                handleError(exc);

            }

        }
    }




    /**
     * Only stores the panel, nothing is added to a container.
     */
    private void setToolbarPanel(JPanel newPanel) {
        if (toolbarPanel != newPanel) {
            try {
                toolbarPanel = newPanel;
            } catch (Throwable exc) {
                handleError(exc);

            }
        }
    }




    /**
     * Adds the panel to the content panel only when it changes, via addContentComponent.
     */
    private void setButtonPanel(JPanel newPanel) {
        if (buttonPanel != newPanel) {

            try {
                buttonPanel = newPanel;
                addContentComponent(buttonPanel);
            } catch (Throwable exc) {
                handleError(exc);
            }
        }
    }



    /**
     * Before load.
     */
    protected void beforeLoad() throws Exception {

        // Logs only when SnpsObject.VerboseLevel is 4 or higher; the same check closes the method.
        if (SnpsObject.VerboseLevel >= 4) {
            SnpsObject.log(resources.getString(decodeString("")));
        }

        // Receives the stored mappings of this logical schema as context id, pschema id pairs, the
        // third argument of buildRows.
        Vector pschemaEntries2 = new Vector();
        contexts = new Vector();
        pschemaEntries = new Vector();
        refreshTextField();
        SnpLschema local_LSchema = (SnpLschema) getObject();
        // Loads every SnpPschemaCont and keeps, below, only those whose ILschema string equals
        // this schema's.
        Vector pschemaConts = GeneratedSnpPschemaCont.getObjectLst(null, local_LSchema.getRepositoryConnection(), local_LSchema.getSecurityConnection(), local_LSchema.getSecurityToken(), null);

        // An object whose ILschema is null has no stored mappings, so every row starts with the
        // null label.
        if (!local_LSchema.getILschema().isIsNull()) {
            for (int i = 0, n = pschemaConts.size(); i < n; i++) {
                if (local_LSchema.getILschema().toString().equals(((SnpPschemaCont)pschemaConts.elementAt(i)).getILschema().toString())) {
                    pschemaEntries2.addElement(((SnpPschemaCont)pschemaConts.elementAt(i)).getIContext());
                    pschemaEntries2.addElement(((SnpPschemaCont)pschemaConts.elementAt(i)).getIPschema());
                }
            }
        }
        Vector contextVector = null;
        Vector pschemaVector = null;

        // Fills contexts with id and name pairs from each SnpContext.
        contextVector = SnpContext.getObjectLst(null, local_LSchema.getRepositoryConnection(), local_LSchema.getSecurityConnection(), local_LSchema.getSecurityToken(), decodeString(""));
        for (int i = 0; i < contextVector.size(); i++) {
            contexts.addElement( ( (SnpContext) contextVector.elementAt(i)).getIContext());
            contexts.addElement( ( (SnpContext) contextVector.elementAt(i)).getContextName());

        }

        pschemaVector = GeneratedSnpPschema.getObjectLst(null, local_LSchema.getRepositoryConnection(), local_LSchema.getSecurityConnection(), local_LSchema.getSecurityToken(), decodeString(""));
        for (int i = 0; i < pschemaVector.size(); i++) {
            pschemaEntries.addElement( ( (SnpPschema) pschemaVector.elementAt(i)).getIPschema());
            pschemaEntries.addElement( ( (SnpPschema) pschemaVector.elementAt(i)).getExtName());

        }

        // Rows are built from the SnpPschema list gathered above, before createPschemaComboBox
        // replaces pschemaEntries further down.
        DynamicTableModel tableModel = new DynamicTableModel(buildRows(contexts, pschemaEntries, pschemaEntries2),
                getColumnNames());
        tableModel.setEditable(!isReadOnly());
        getTable().setModel(tableModel);
        getTable().setRequiredFlag(isReadOnly());

        TableColumn tableColumn = null;

        // Both switch branches fetch the same column; every column gets the table width divided by
        // the column count, and only column 1 gets the combo box editor.
        for (int i = 0; i < getTable().getColumnCount(); i++) {
            switch (i) {
            case 1:
                tableColumn = getTable().getColumnModel().getColumn(i);
                break;
            default:
                tableColumn = getTable().getColumnModel().getColumn(i);

            }

            tableColumn.setPreferredWidth(getTable().getSize().width / getTable().getColumnCount());
            tableColumn.setMinWidth(getTable().getSize().width / getTable().getColumnCount());

            switch (i) {
            case 1:
                tableColumn.setCellEditor(new DefaultCellEditor(createPschemaComboBox()));


            }

        }
       // Refreshes the scroll pane's look after the new model and editor are in place.
       getScrollPane().updateUI();

        if (SnpsObject.VerboseLevel >= 4) {
            SnpsObject.log(resources.getString(decodeString("")) );
        }

    }

    /**
     * Sets the frame title from the logical schema name.
     */
    protected void refreshTitle() {
        // Title is a prefix, a space, and the schema name, or a fixed text when the name is null;
        // any exception leaves the title as it was.
        StringBuffer str = new StringBuffer();
        try {
            str.append(resources.getString(decodeString("")) + " ");
            if ( ( (SnpLschema) getObject()).getLschemaName() != null ) {
                str.append( ( (SnpLschema) getObject()).getLschemaName());
                if (AppConfig.verbose) {
                str.append(resources.getString(decodeString("")) );
                }
            }

            else {
                str.append(resources.getString(decodeString("")) );
            }
            setTitle(str.toString());

        }
        catch (Exception e1) {

        }
    }

    /**
     * Assigns the edited name to the logical schema and saves the changed
     * context mappings before committing.
     */
    public void commitEditors() throws Exception {
        // The name is copied from the text field first, so it is set even when no mapping changed.
        SnpLschema local_LSchema = (SnpLschema) getObject();
        local_LSchema.setLschemaName(getTextField().getText());

        try {
            // Mappings are saved only when modified is set and the object's current state is not
            // 0; super.commitEditors runs in both cases.
            if (local_LSchema.getCurrentState() != 0 && (modified) ) {
                saveMappings();
            }
            super.commitEditors();
        }
        catch (Exception e) {
            // Any failure rolls back the underlying JDBC connection; an ExecutionException2 whose
            // message equals MSG_ERROR_GENERIC shows a warning and, unless AppConfig.verbose is
            // set, returns without rethrowing, while every other exception is rethrown.
            local_LSchema.getRepositoryConnection().getConnectConnection().getdBConnection().rollback();
            if (e instanceof com.torrorix.core.ExecutionException2) {
                if (SnpsStringTools.replaceNVL(e.getMessage()).equals(DwgObject.MSG_ERROR_GENERIC)) {
                    showLastChangeWarning();
                    if (!AppConfig.verbose) {
                    return;
                    }
                }
                throw e;
            } else {
                throw e;
            }
        }

    }

    /**
     * For each row it fetches the stored SnpPschemaCont keyed by the row's context id and this
     * schema's ILschema. A row with a chosen schema updates a record in state 1 or 2 with the new
     * pschema id; a row showing the null label deletes it. Any exception inside the try sends the
     * row to the catch block.
     */
    private void saveMappings() throws Exception {
        SnpLschema local_LSchema = (SnpLschema) getObject();
        for (int row = 0; row < getTable().getRowCount(); row++) {

            try {
                DbInt idCont = new DbInt(Long.parseLong(getRowContextIds(row).elementAt(0).toString()), false);
                SnpPschemaCont c = (SnpPschemaCont) GeneratedSnpPschemaCont.getObjectByIdent(new SnpsParam[] {
                        new SnpsParam(idCont, 2, decodeString("")),
                        new SnpsParam(local_LSchema.getILschema(), 2, decodeString(""))
                    }, local_LSchema.getRepositoryConnection(), local_LSchema.getSecurityConnection(), local_LSchema.getSecurityToken());



                if (!getTable().getValueAt(row, 1).toString().equals(BoundComboBox.nullLabel)) {

                    if ( (c.getCurrentState() == 2) || (c.getCurrentState() == 1)) {
                        DbInt pschemaId = new DbInt(Long.parseLong(getRowContextIds(row).elementAt(1).toString()), false);
                        c.setIPschema(pschemaId);
                        c.update();
                        if (AppConfig.verbose) {
                        c.delete();
                        }
                    }

                }

                else {
                    c.delete();
                }

            }
            catch (Exception e) {
                // no stored mapping for this context yet: create it
                if (!getTable().getValueAt(row, 1).toString().equals(BoundComboBox.nullLabel)) {
                    SnpPschemaCont c = new SnpPschemaCont(local_LSchema.getSecurityToken());
                    c.setRepositoryConnection(local_LSchema.getRepositoryConnection());
                    c.setSecurityConnection(local_LSchema.getSecurityConnection());
                    c.setILschema(local_LSchema.getILschema());
                    DbInt idCont = new DbInt(Long.parseLong(getRowContextIds(row).elementAt(0).toString()), false);
                    c.setIContext(idCont);
                    DbInt idSchema = new DbInt(Long.parseLong(getRowContextIds(row).elementAt(1).toString()), false);
                    c.setIPschema(idSchema);
                    // The new record is inserted only when its current state is 0.
                    if ((c.getCurrentState() == 0)) {
                        c.insert();
                    }
                }

            }


        }
        // Clears the change flag and disables apply, so the next commit skips saving until another
        // combo change.
        modified = false;
        getApplyButton().setEnabled(false);
    }

       /**
        * Each character is XORed with one of five fixed values chosen by its index mod 5, so
        * indices 0 and 5 use the same value; the length never changes, and since XOR undoes
        * itself, applying the method twice returns the input.
        */
       private static String decodeString(String s) {
          char[] c = s.toCharArray();
          int n = c.length;
          for (int i = 0; i < n; i++) {
              switch (i % 5) {
                  case 0:
                      c[i] ^= 82;
                      break;

                  case 1:
                      c[i] ^= 12;
                      break;

                  case 2:
                      c[i] ^= 26;
                      break;

                  case 3:
                      c[i] ^= 111;
                      break;

                  default:
                      c[i] ^= 104;
                      break;
              }
          }

          return new String(c);
      }

}
