/*
 * Modal dialog that shows a text file's data in a grid, lets the user set column boundaries and
 * edits per-column settings in a property table beside the grid. Each constructor builds the
 * GridPanel and then calls initialize, which installs the layout and the property table and
 * registers listeners on the grid. When a grid column is selected, onColumnSelected resyncs the
 * columns array with the grid through buildColumns and shows that column's properties.
 * commitColumns later merges that working array into sourceColumns, the objects passed in by the
 * caller. initConverters must run before a column is selected, because applyEditors reads both
 * converters it creates.
 */
package com.torrorix.graphical.grid;

import com.jidesoft.converter.EnumConverter;
import com.jidesoft.converter.ObjectConverterManager;
import com.jidesoft.grid.CellEditorManager;
import com.jidesoft.grid.CellRendererManager;
import com.jidesoft.grid.EditorContext;
import com.jidesoft.grid.EnumCellRenderer;
import com.jidesoft.grid.MultilineStringCellEditor;
import com.jidesoft.grid.PropertyPane;
import com.jidesoft.grid.PropertyTable;
import com.jidesoft.grid.PropertyTableModel;
import com.jidesoft.grid.PropertyTableSearchable;
import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.dbobj.SnpCol;
import com.torrorix.dwg.dbobj.SnpDt;
import com.torrorix.dwg.dbobj.SnpTable;
import com.torrorix.framework.metadata.ClassInfo;
import com.torrorix.framework.metadata.ClassInfoRegistry;
import com.torrorix.framework.metadata.PropertyInfo;
import com.torrorix.graphical.dialog.DialogUtils;
import com.torrorix.graphical.frame.ObjectEditFrame;
import com.torrorix.graphical.frame.module.FrameManager;
import com.torrorix.res.SnpResCsvWizard;
import com.torrorix.sql.DbInt;
import com.torrorix.tools.core.SnpsPrintfFormat;
import com.torrorix.tools.core.SnpsStringPair;
import com.torrorix.tools.core.exception.SnpsSimpleMessageException;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.beans.PropertyChangeListener;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.WindowConstants;
import javax.swing.table.TableModel;

/**
 * Grid model column 0 holds line numbers, so data column i is model or view column i+1 throughout;
 * every +1 and -1 in this class translates between the two.
 */
public class ColumnMappingDialog extends JDialog {
    
    private JPanel mainPanel = null;
    private JPanel buttonPanel = null;
    private JButton okButton = null;
    private JButton cancelButton = null;
    private GridPanel dataPanel;
    /**
     * Starts at -1 and changes only through the static setSelectedIndex; getSelectedIndex returns
     * it.
     */
    private int selectedIndex = -1;
    private JPanel propertyPanel = null;
    private PropertyPane propertyPane = null;
    private PropertyTable propertyTable = null;
    /**
     * Stays null when the list-based constructor is used; buildColumns and the edit constructor
     * cast its object to SnpTable.
     */
    private ObjectEditFrame parentFrame; 
    /**
     * Working copies edited through the property table, one per data column, indexed like the
     * grid's data columns.
     */
    private SnpCol[] columns;
    /**
     * The caller's original columns, set only by the edit constructor; commitColumns writes the
     * new layout and the edited values into these objects and replaces this array with the result.
     */
    private SnpCol[] sourceColumns;

    /**
     * Property names looked up on the ClassInfo by readAttributes; their order fixes the row order
     * in the property table and their count fixes how many rows it shows.
     */
    private String[] propertyKeys = new String[]{
        decodeString(""),
        decodeString(""), 
        decodeString(""), 
        decodeString(""),
        decodeString(""),
        decodeString(""),
        decodeString(""),
        decodeString(""),
        decodeString(""),
        decodeString(""),
        decodeString(""),
        decodeString(""),
        decodeString(""),
        decodeString(""),
        decodeString(""),
        decodeString(""),
        decodeString("")
        };
    /**
     * A single listener instance, re-attached to each new editable model that onColumnSelected
     * installs.
     */
    PropertyChangeListener pl = new PropertyChangeHandler(this);
    private EnumConverter dataTypeConverter;
    private EnumConverter columnTypeConverter;
    /**
     * Static caches for the Class.forName lookups, shared by all dialogs; the first lookup stores
     * the class and later calls reuse it.
     */
    static Class propertySourceClass;
    static Class enumClass;
    

    /**
     * Builds the grid from in-memory data; parentFrame and both column arrays stay unset.
     */
    public ColumnMappingDialog(Component owner, String title, List recordsPerColumn, List columnHeadings ) {
        super((Frame)owner, title);
        this.setModal(true);
        dataPanel = new GridPanel( recordsPerColumn, columnHeadings );
        initialize();
    }
    
    /**
     * this is when we create a new table
     */
    public ColumnMappingDialog(Component owner, String title, InputStream fi, String enc, List columnHeadings, String colSepChar, String textDelim ) {
        // owner must be an ObjectEditFrame, otherwise the cast fails before anything is built; the
        // dialog is parented to that frame's split frame.
        super( ((ObjectEditFrame)owner).getSplitFrame(), title);
                this.parentFrame = (ObjectEditFrame)owner;
                this.setModal(true);
                this.dataPanel = new GridPanel( fi, enc, columnHeadings, colSepChar, textDelim );
                this.initialize();

    }
    
    /**
     * this is when we edit an existing table
     */
    public ColumnMappingDialog(Component owner, String title, InputStream fi, String enc, Vector columns, String colSepChar, String textDelim, String msg_two ) throws SecurityAccessException {
        // owner must be an ObjectEditFrame whose object is an SnpTable, since both casts below
        // depend on it.
        super( ((ObjectEditFrame)owner).getSplitFrame(), title);
        this.parentFrame = (ObjectEditFrame)owner;
        ArrayList recsPerColumn = new ArrayList();
        ArrayList columnHeadings = new ArrayList();
        this.columns = new SnpCol[columns.size()];
        this.sourceColumns = new SnpCol[columns.size()];
        for (int i=0; i<columns.size(); i++) {
            // End offset is bytes plus file position; with file position 11 and 5 bytes, off is 16
            // and 15 is stored, which buildColumns turns back into position 11 and length 5.
            int off = (int)((SnpCol)columns.get(i)).getBytes().getLongValue() + (int)((SnpCol)columns.get(i)).getFilePos().getLongValue();
            recsPerColumn.add( new Integer(off-1) ); // zero-based end offset of the column
            columnHeadings.add( ((SnpCol)columns.get(i)).getColName());
            // Edits go to this new SnpCol, so the caller's column is not touched until
            // commitColumns.
            this.columns[i] = new SnpCol( (SnpCol)columns.get(i));
            // keep the original columns for commitColumns
            this.sourceColumns[i] = (SnpCol)columns.get(i);
        }
        
        this.setModal(true);
        // The grid is split at the stored end offsets, then named with the existing column names.
        this.dataPanel = new GridPanel( fi, enc, recsPerColumn, colSepChar, textDelim );
        this.dataPanel.getGrid().getTableModel().setColumnNames( columnHeadings );
        
        // Count of lines that precede the header in the stored table; discardLines drops that many
        // from the top of the grid.
        int firstRows = (int)( (SnpTable) this.parentFrame.getObject()).getFileFirstRow().getLongValue();
        
        // delete those above the header row (as it is stored now)
            try {
                this.dataPanel.getGrid().getTableModel().discardLines( firstRows );
            } catch (IndexOutOfBoundsException ex) {
                // When the file has fewer lines than that count, a warning formatted with msg_two
                // is shown and the dialog still opens.
                DialogUtils.showWarning(owner, new SnpsPrintfFormat(SnpResCsvWizard.a(decodeString(""))).sprintf(msg_two));
            }
            
        // Record codes come from the original columns and carry grid column indices, so the grid
        // can mark them.
        List rpl = collectCodeEnregs( this.sourceColumns );
        this.dataPanel.getGrid().setRecordCodes(rpl, hasExcludedCodeEnregs( this.sourceColumns ) );
        
        this.initialize();

    }
    
    /**
     * Shared set-up run last by every constructor, after dataPanel exists, because getMainPanel
     * adds dataPanel to the layout.
     */
    private void initialize() {
        this.setContentPane( getMainPanel() );
        this.setSize(new Dimension(832, 418));
        try {
            // With no columns passed in, they are derived from the grid's current boundaries.
            if (this.columns.length==0)
                this.columns = buildColumns();
            // A null column yields a read-only model, so nothing is editable until a column is
            // selected.
            getPropertyTable().setModel( createTableModel( null ) );
        } catch (Exception ex) {
        }
        // Overide default dimensions.
        getPropertyTable().setPreferredScrollableViewportSize(new Dimension(400, 500));
        getPropertyTable().expandFirstLevel();
        CellEditorManager.initDefaultEditor();
        CellRendererManager.initDefaultRenderer();
        CellEditorRegistrar.registerEditors();
        // These listeners hold the dialog and act on grid selection and model changes.
        dataPanel.getGrid().getTable().getColumnModel().addColumnModelListener(new ColumnSelectionListener(this) );
        dataPanel.getGrid().getTableModel().addTableModelListener( new TableChangeListener( this) );
        dataPanel.getGrid().getTableModel().addTableModelListener(new TableModelChangeListener(this));
        
        new PropertyTableSearchable(getPropertyTable()).setRecursive(true);
        ((PropertyTableModel)getPropertyTable().getModel()).addPropertyChangeListener( this.pl );

    }
    
    /**
     * Example: selecting view column 3 shows columns[2]; selecting the line-number column, or no
     * column (-1), shows the read-only model.
     */
    protected void onColumnSelected() {
        int i = dataPanel.getGrid().getTable().getSelectedColumn();
        if ( (i-1) > -1) { // because the parent model as an extra at the head (line numbers)
            // The grid may have gained or lost boundaries since the last selection, so columns is
            // resized and its positions refreshed before indexing into it.
            updateColumns();
            getPropertyTable().setModel( createTableModel( columns[i-1] ) );
            ((PropertyTableModel)getPropertyTable().getModel()).addPropertyChangeListener( this.pl );
            getPropertyTable().expandFirstLevel();
        } else {
            // The read-only model gets no property change listener, unlike the editable one above.
            getPropertyTable().setModel( createTableModel( null ) );
            getPropertyTable().expandFirstLevel();
        }
    }

    /**
     * Keeps each existing SnpCol that still has a slot, so its edited properties survive, and adds
     * freshly built ones for new slots. Name, file position, longc and bytes are then taken from
     * the rebuilt columns. Example: 3 columns and a grid now with 4 keeps 3 objects with new
     * positions and appends 1 new one; with 2, the third is dropped.
     */
    private void updateColumns() {
        try {
            SnpCol[] newcols = buildColumns();
            SnpCol[] flushcolumns = new SnpCol[ newcols.length ];
// keep the existing columns and fill the remaining slots with the newly built ones
            for (int a=0; a<columns.length; a++)
                if (flushcolumns.length>a)
                    flushcolumns[a] = columns[a];
            for (int a=0; a<flushcolumns.length; a++) {
                if (flushcolumns[a]==null)
                    flushcolumns[a] = newcols[a];
            }

// now copy across new values for existing columns
            for (int t=0; t<flushcolumns.length; t++) {
                if ( flushcolumns.length>t && newcols.length>t) {
                    flushcolumns[t].setColName( newcols[t].getColName() );
                    flushcolumns[t].setFilePos( newcols[t].getFilePos() );
                    flushcolumns[t].setLongc( newcols[t].getLongc() );
                    flushcolumns[t].setBytes( newcols[t].getBytes() );
                }
            }
            // Replaced only after the whole merge succeeds; on SecurityAccessException columns
            // keeps its previous contents.
            columns = flushcolumns;
        } catch (SecurityAccessException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Built once; the three parts are placed by BorderLayout constraint names produced by
     * decodeString.
     */
    private JPanel getMainPanel() {
        if (mainPanel == null) {
            mainPanel = new JPanel();
            mainPanel.setLayout(new BorderLayout());
            mainPanel.add(getButtonPanel(), decodeString(""));
            mainPanel.add(getPropertyPanel(), decodeString(""));
            mainPanel.add(dataPanel, decodeString(""));
        }
        return mainPanel;
    }

    private JPanel getButtonPanel() {
        if (buttonPanel == null) {
            FlowLayout flowLayout1 = new FlowLayout();
            flowLayout1.setAlignment(FlowLayout.RIGHT);
            buttonPanel = new JPanel();
            buttonPanel.setLayout(flowLayout1);
            // OK comes before Cancel in the right-aligned flow.
            buttonPanel.add(getOkButton(), null);
            buttonPanel.add(getCancelButton(), null);
        }
        return buttonPanel;
    }

    private JButton getOkButton() {
        if (okButton == null) {
            okButton = new JButton();
            okButton.setText(SnpResCsvWizard.a(decodeString("")));
            okButton.setPreferredSize(new java.awt.Dimension(78,26));
            // ConfirmListener receives the dialog; the action taken on OK is defined there.
            okButton.addActionListener( new ConfirmListener(this) );
        }
        return okButton;
    }

    private JButton getCancelButton() {
        if (cancelButton == null) {
            cancelButton = new JButton();
            cancelButton.setText(SnpResCsvWizard.a(decodeString("")));
            cancelButton.setPreferredSize(new java.awt.Dimension(78,26));
            cancelButton.addActionListener( new com.torrorix.graphical.grid.CancelListener(this) );
        }
        return cancelButton;
    }

    /**
     * The property pane fills a single GridBag cell, with a preferred width fixed at 230 and only
     * its height set by the layout.
     */
    private JPanel getPropertyPanel() {
        if (propertyPanel == null) {
            GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
            gridBagConstraints7.gridx = 0;
            gridBagConstraints7.ipadx = 0;
            gridBagConstraints7.ipady = 0;
            gridBagConstraints7.weightx = 1.0;
            gridBagConstraints7.weighty = 1.0;
            gridBagConstraints7.fill = GridBagConstraints.BOTH;
            gridBagConstraints7.insets = new Insets(6, 4, 6, 12);
            gridBagConstraints7.anchor = GridBagConstraints.NORTH;
            gridBagConstraints7.gridy = 0;
            propertyPanel = new JPanel();
            propertyPanel.setLayout(new GridBagLayout());
            propertyPanel.setPreferredSize(new java.awt.Dimension(230,0));
            propertyPanel.add(getPropertyPane(), gridBagConstraints7);
        }
        return propertyPanel;
    }

    /**
     * Builds one DwgObjectProperty per property key, bound to col, in propertyKeys order.
     * Categories are applied to every property, but editors only when col is non-null. The source
     * class is resolved once and cached; if it cannot be found, the ClassNotFoundException is
     * rethrown as NoClassDefFoundError.
     */
    private TableModel createTableModel( SnpCol col ) {
        ArrayList properties = new ArrayList();
        ClassInfoRegistry cr = 
            FrameManager.currentModuleManager().getQueryProvider();
        Class sourceClass = propertySourceClass;
        if (sourceClass==null) {
            try {
                sourceClass = Class.forName(decodeString(""));
            } catch (ClassNotFoundException ex) {
                throw new NoClassDefFoundError( ex.getMessage() );
            }
            propertySourceClass = sourceClass;
        }
        
        ClassInfo ci = cr.findClassInfo( sourceClass );
        PropertyInfo[] sProperties = this.readAttributes( ci );

        for (int i=0; i<(sProperties.length); i++) {
            DwgObjectProperty dp = new DwgObjectProperty( col, sProperties[i] ); // now we get all the column options
            this.applyCategories( dp, sProperties[i] );
            if (col!=null) 
                this.applyEditors( dp, sProperties[i] );
            properties.add( dp );
        }
        
        // null gives the read-only model used when no data column is selected.
        AlternatingRowModel model = col==null? new ReadOnlyRowModel(this, properties, false) : new AlternatingRowModel(this, properties);
        return model;
    }

    /**
     * return an array of PropertyInfos for the given ClassInfo. 
     */
    private PropertyInfo[] readAttributes( ClassInfo ci ) {
        // The result has the same length and order as propertyKeys; applyCategories calls getName
        // on each entry, so every key must resolve on ci.
        PropertyInfo[] pis = new PropertyInfo[ propertyKeys.length ];
        for (int i=0; i<propertyKeys.length; i++) 
            pis[i] = ci.getProperty( propertyKeys[i] );
        return pis;
    }
    
    /**
     * Assigns a category label by property name. If a name matched more than one group, the later
     * setCategory would win; names matching none keep DwgObjectProperty's default.
     */
    private void applyCategories( DwgObjectProperty dp, PropertyInfo pi ) {
            if (pi.getName().equals(decodeString("")) 
                || pi.getName().equals(decodeString(""))
                || pi.getName().equals(decodeString("")) ) {
                    dp.setCategory(SnpResCsvWizard.a(decodeString("")));
            }
            if (pi.getName().equals(decodeString("")) 
                || pi.getName().equals(decodeString(""))
                || pi.getName().equals(decodeString("")) ) {
                    dp.setCategory(SnpResCsvWizard.a(decodeString("")));
            }
            if (pi.getName().equals(decodeString("")) 
                || pi.getName().equals(decodeString(""))
                || pi.getName().equals(decodeString("")) ) {
                    dp.setCategory(SnpResCsvWizard.a(decodeString("")));
            }
            if (pi.getName().equals(decodeString("")) 
                || pi.getName().equals(decodeString(""))
                || pi.getName().equals(decodeString("")) ) {
                    dp.setCategory(SnpResCsvWizard.a(decodeString("")));
            }
            if (pi.getName().equals(decodeString("")) ) {
                    dp.setCategory(SnpResCsvWizard.a(decodeString("")));
            }
            if (pi.getName().equals(decodeString("")) 
                || pi.getName().equals(decodeString(""))
                || pi.getName().equals(decodeString(""))
                || pi.getName().equals(decodeString("")) ) {
               // Properties in this last group are shown but also made read-only, for selected and
               // unselected columns alike.
               dp.setCategory(SnpResCsvWizard.a(decodeString("")));
               dp.setEditable(false);
            }
    }
    
    /**
     * Chooses the editor for each property by name. The two converter branches dereference
     * dataTypeConverter and columnTypeConverter, so initConverters must already have run for this
     * dialog.
     */
    private void applyEditors( DwgObjectProperty dp, PropertyInfo pi ) {
            if (pi.getName().equals(decodeString(""))) {
                dp.setEditable(false);
                CellEditorRegistrar.setNumberProperty(dp);
            }
            if (pi.getName().equals(decodeString(""))) { // edited through the data type converter
                // The editor context name matches the one used in initConverters' registerEditor
                // call, which is how the primary enum editor factory is found.
                dp.setConverterContext(dataTypeConverter.getContext());
                dp.setEditorContext(new EditorContext(dataTypeConverter.getName()));
            }
           if (pi.getName().equals(decodeString("")) ) { // edited through the column type converter
                dp.setConverterContext(columnTypeConverter.getContext());
                dp.setEditorContext(new EditorContext(columnTypeConverter.getName()));
            }
            if (pi.getName().equals(decodeString(""))) {
                CellEditorRegistrar.setNumberProperty(dp);
            }
            if (pi.getName().equals(decodeString(""))) {
                CellEditorRegistrar.setBooleanProperty(dp);
            }
            if (pi.getName().equals(decodeString(""))) {
                dp.setEditorContext(MultilineStringCellEditor.CONTEXT);
            }
            if (pi.getName().equals(decodeString("")) 
                || pi.getName().equals(decodeString("")) 
                || pi.getName().equals(decodeString("")) 
                || pi.getName().equals(decodeString("")) ) {
                // Several names share the list editor supplied by CellEditorRegistrar.
                CellEditorRegistrar.setListProperty(dp);
            }
    }
    
    private PropertyPane getPropertyPane() {
        if (propertyPane == null) {
            // The pane wraps the same lazily created table that createTableModel models are set
            // on.
            propertyPane = new PropertyPane(getPropertyTable());
        }
        return propertyPane;
    }
    
    private PropertyTable getPropertyTable() {
        if (propertyTable == null) {
            propertyTable = new PropertyTable();
        }
        return propertyTable;
    }
    
    /**
     * Opens the dialog without an owner frame, using the list-based constructor.
     */
    public static void main(String[] args) {
        ArrayList headings = new ArrayList();
        headings.add( decodeString("")); 
        headings.add( decodeString("")); 
        headings.add( decodeString("")); 
        
        ArrayList sizes = new ArrayList();
        sizes.add( new Integer(10)); 
        
            ColumnMappingDialog fsd = new ColumnMappingDialog( null, decodeString(""),  headings, sizes );
            fsd.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
            // The dialog is modal, so show() returns only after it closes.
            fsd.show();
            fsd.dataPanel.repaint();
        
        
    }

    
    /**
     * Includes the leading line-number column.
     */
    public TextTableModel getDataModel() {
        return dataPanel.getGrid().getTableModel();
    }

    
    
    
//---------------------------------------------------------------------
//  PUBLIC METHODS to return data Object
//---------------------------------------------------------------------
    public int getSelectedIndex() {
        return selectedIndex;
    }
    
    /**
     * Returns the boundary after data column i; buildColumns treats it as a 1-based inclusive end
     * position.
     */
    public int getColumnPosition(int i) {
        return dataPanel.getGrid().getColumnPosition(i);
    }
    
    public int getDataColumnCount() {
        // Example: a model with 4 columns gives 3 data columns.
        return dataPanel.getGrid().getTableModel().getColumnCount()-1; // exclude the line position column
    }

    public String getColumnHeading(int i) {
        // The heading is read from row 0 of the model, not from the model's column names; i=0
        // reads model column 1.
        return dataPanel.getGrid().getTableModel().getValueAt(0, i+1).toString(); // increase by 1 to take care of line numbers
    }
    
// builds all new columns, then copies them over to the original ones
    public SnpCol[] commitColumns() throws SecurityAccessException, SnpsSimpleMessageException {
        try {
            SnpCol[] newcols = buildColumns();
            SnpCol[] flushcolumns = new SnpCol[ newcols.length ];
// keep the original columns and fill the remaining slots with the newly built ones
            for (int a=0; a<this.sourceColumns.length; a++)
                if (flushcolumns.length>a)
                    flushcolumns[a] = this.sourceColumns[a];
            for (int a=0; a<flushcolumns.length; a++) {
                if (flushcolumns[a]==null)
                    flushcolumns[a] = newcols[a];
            }

// now copy across new values for existing columns
            for (int t=0; t<flushcolumns.length; t++) {
                if ( flushcolumns.length>t && newcols.length>t) {
                    flushcolumns[t].setColName( newcols[t].getColName() );
                    flushcolumns[t].setFilePos( newcols[t].getFilePos() );
                    flushcolumns[t].setLongc( newcols[t].getLongc() );
                    flushcolumns[t].setBytes( newcols[t].getBytes() );
                }
            }
            
// copy the edited properties onto the columns
            for (int h=0; h<flushcolumns.length; h++) {
                // Working columns can be fewer than the grid's if boundaries were added after the
                // last selection; those extra columns keep the values set by buildColumns.
                if( this.columns.length>h ) {
                    flushcolumns[h].setColDesc( this.columns[h].getColDesc()  );
                    flushcolumns[h].setSourceDt( this.columns[h].getSourceDt()  );
                    flushcolumns[h].setScdColType( this.columns[h].getScdColType()  );
                    flushcolumns[h].setColHeading( this.columns[h].getColHeading()  );
                    flushcolumns[h].setScalec( this.columns[h].getScalec()  );
                    flushcolumns[h].setColFormat( this.columns[h].getColFormat()  );
                    flushcolumns[h].setRecCodeList( this.columns[h].getRecCodeList()  );
                    flushcolumns[h].setColMandatory( this.columns[h].getColMandatory()  );
                    flushcolumns[h].setColDecSep( this.columns[h].getColDecSep()  );
                }
            }
            // Later calls merge into this result instead of the array passed to the constructor.
            this.sourceColumns = flushcolumns;
            
        } catch (SecurityAccessException ex) {
            ex.printStackTrace();
        }
        return this.sourceColumns;
    }
    

    /**
     * Builds fresh columns from the current layout of the grid.
     */
    private SnpCol[] buildColumns() throws SecurityAccessException{
        // The new columns take the security token, connections and ITable of the table held by
        // parentFrame.
        SnpTable t = (SnpTable)this.parentFrame.getObject();
        SnpCol col;
        SnpCol[] recs = new SnpCol[ getDataColumnCount() ];
        for (int i=0; i<this.getDataColumnCount(); i++) {
                col = new SnpCol(t.getSecurityToken());
                col.setRepositoryConnection( t.getRepositoryConnection() );
                col.setSecurityConnection( t.getSecurityConnection() );
                col.setITable( t.getITable() );
                col.setColName( this.getColumnHeading(i) );
                col.setCheckFlow("");
                col.setCheckStat("");
                if (i==0) {
                    col.setFilePos( new DbInt(1L) ); // always one for the first column
                    col.setBytes( new DbInt( (long) this.getColumnPosition(i)) );
                    col.setLongc( new DbInt( (long) this.getColumnPosition(i)) );
                } else {

                    // Each column starts one past the previous boundary and spans up to its own
                    // boundary.
                    int a = this.getColumnPosition(i-1);
                    int b = this.getColumnPosition(i)-a;
                    
                    col.setFilePos( new DbInt(a+1L) );
                    col.setLongc( new DbInt((long) b) );
                    col.setBytes( new DbInt((long) b) );
                }
                recs[i] = col;
        }
        return recs;
    }
    
    
    /** 
     * Initialises the converters for this instance of the table.
     */
    public void initConverters( Object[] dataTypeConverterModel ) {
        CellEditorManager.initDefaultEditor();

        Object[] dataTypeConverterValues = new Object[ dataTypeConverterModel.length];
        String[] dataTypeConverterLabels = new String[ dataTypeConverterModel.length];

        for (int i=0; i<dataTypeConverterModel.length; i++) {
            SnpDt dt = (SnpDt)dataTypeConverterModel[i];
            try {
                dataTypeConverterValues[i] = dt.getDtSource();
                dataTypeConverterLabels[i] = dt.getDtName();
            } catch (Exception ex) {
            }
        }
        
        // The static enumClass cache is shared with the second converter below.
        String dataTypeConverterName = decodeString("");
        Class enumclass = enumClass;
        if (enumclass==null) {
            try {
                enumclass = Class.forName( decodeString("") );
            } catch (ClassNotFoundException ex) {
                throw new NoClassDefFoundError( ex.getMessage() );
            }
            enumClass = enumclass;
        }
        
        dataTypeConverter 
            = new EnumConverter(
                dataTypeConverterName, 
                enumclass, 
                dataTypeConverterValues,
                dataTypeConverterLabels,
                decodeString("")
            );

        ObjectConverterManager.registerConverter(
            dataTypeConverter.getType(),
            dataTypeConverter,
            dataTypeConverter.getContext());
        // This renderer, built on the data type converter, is also registered for the column type
        // converter further down.
        EnumCellRenderer renderer = new EnumCellRenderer(dataTypeConverter);
        CellRendererManager.registerRenderer(
            dataTypeConverter.getType(),
            renderer,
            renderer.getContext());
        
        CellEditorManager.registerEditor(
            dataTypeConverter.getType(),
            new PrimaryEnumEditorFactory(this), 
            new EditorContext(dataTypeConverter.getName()));

// now we register the second set of converted data
        
        Vector columnTypeConverterModel = SnpCol.colPairs;

        Object[] columnTypeConverterValues = new Object[ columnTypeConverterModel.size() ];
        String[] columnTypeConverterLabels = new String[ columnTypeConverterModel.size() ];

        for (int i=0; i<columnTypeConverterModel.size(); i++) {
            SnpsStringPair dt = (SnpsStringPair)columnTypeConverterModel.get(i);
            try {
                columnTypeConverterValues[i] = dt.getValue();
                columnTypeConverterLabels[i] = dt.getName();
            } catch (Exception ex) {
            }
        }

        String columnTypeConverterName = decodeString("");
        // enumClass was stored above, so the cached class is normally reused here.
        enumclass = enumClass;
        if (enumclass==null) {
            try {
                enumclass = Class.forName( decodeString("") );
            } catch (ClassNotFoundException ex) {
                throw new NoClassDefFoundError( ex.getMessage() );
            }
            enumClass = enumclass;
        }
        
        columnTypeConverter 
            = new EnumConverter(
                columnTypeConverterName, 
                enumclass, 
                columnTypeConverterValues,
                columnTypeConverterLabels,
                decodeString("")
            );

        ObjectConverterManager.registerConverter(
            columnTypeConverter.getType(),
            columnTypeConverter,
            columnTypeConverter.getContext());
        
        CellRendererManager.registerRenderer(
            columnTypeConverter.getType(),
            renderer,
            renderer.getContext());
        
        CellEditorManager.registerEditor(
            columnTypeConverter.getType(),
            new SecondaryEnumEditorFactory(this), 
            new EditorContext(columnTypeConverter.getName()));
    }

    /**
     * Returns a two-element list for each column whose code value is non-null and not blank,
     * holding the grid column index and the code; array position 2 yields index 3.
     */
    private List collectCodeEnregs(SnpCol[] columns) throws SecurityAccessException {
        ArrayList rpl = new ArrayList();
        for (int a=0; a<columns.length; a++) {
            SnpCol column = columns[a]; 
            if( column.getCodeEnregs() != null && !column.getCodeEnregs().equals("") ) {
                ArrayList codeEnreg = new ArrayList();
                codeEnreg.add( new Integer( a + 1 )); // shift off by one since we still have the line-number column to contend with
                codeEnreg.add( column.getCodeEnregs() );
                rpl.add( codeEnreg );
            }
        }
        return rpl;
    }

    /**
     * True as soon as a column that has codes is flagged excluded; columns without codes are
     * skipped even if flagged, and an empty array gives false.
     */
    private boolean hasExcludedCodeEnregs(SnpCol[] columns) throws SecurityAccessException {
        for (int a=0; a<columns.length; a++) {
            SnpCol column = columns[a]; 
            if( column.getCodeEnregs() != null && !column.getCodeEnregs().equals("") )
                if (column.isCodeEnregsExcluded())
                    return true;
        }
        return false;
    }

    /**
     * Package-level static accessors that give other classes in this package access to the
     * dialog's private state.
     */
    static SnpCol[] getColumns(ColumnMappingDialog dialog) {
        return dialog.columns;
    }

    static List collectCodeEnregsFor(ColumnMappingDialog dialog, SnpCol[] cols) throws SecurityAccessException {
        return dialog.collectCodeEnregs(cols);
    }

    static GridPanel getDataPanel(ColumnMappingDialog dialog) {
        return dialog.dataPanel;
    }

    static boolean hasExcludedCodeEnregsFor(ColumnMappingDialog dialog, SnpCol[] cols) throws SecurityAccessException {
        return dialog.hasExcludedCodeEnregs(cols);
    }

    static void setSelectedIndex(ColumnMappingDialog dialog, int selectedIndex) {
        dialog.selectedIndex = selectedIndex;
    }

    static EnumConverter getDataTypeConverter(ColumnMappingDialog dialog) {
        return dialog.dataTypeConverter;
    }

    static EnumConverter getColumnTypeConverter(ColumnMappingDialog dialog) {
        return dialog.columnTypeConverter;
    }

    /**
     * XORs each character with a key picked by its index modulo 5; index 6 uses the key for
     * remainder 1, which is 28. The length is unchanged, and applying the method twice returns the
     * input.
     */
    private static String decodeString(String encoded) {
        char[] chars = encoded.toCharArray();
        int length = chars.length;
        for (int i = 0; i < length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 27;
                    break;
                case 1:
                    key = 28;
                    break;
                case 2:
                    key = 42;
                    break;
                case 3:
                    key = 92;
                    break;
                default:
                    key = 88;
                    break;
            }
            chars[i] = (char)(chars[i] ^ key);
        }
        return new String(chars);
    }
}
