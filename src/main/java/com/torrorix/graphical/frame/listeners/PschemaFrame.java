/*
 * Edits one physical schema record (SnpPschema) in a Swing frame. Lazy getters create each label,
 * field, combo, panel and tab once, bind it to the edited object through setValue2, and send any
 * build failure to handleError. Each constructor runs initComponents, which registers one shared
 * PschemaFrameEventListener, puts the tabs in place and loads the content. beforeLoad reads
 * catalog and schema names from the JDBC metadata of the linked connection, applyComboData fills
 * the four name combos, and loadTableData fills a two-column table of context and logical-schema
 * pairs. User changes come in through the on* handlers, which record selections and dirty flags
 * that commitEditors and saveTableRows later write to the repository.
 */
package com.torrorix.graphical.frame.listeners;

import com.torrorix.core.PrintfFormat;
import com.torrorix.core.SnpsObject;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpConnect;
import com.torrorix.dwg.dbobj.SnpContext;
import com.torrorix.dwg.dbobj.SnpLschema;
import com.torrorix.dwg.dbobj.SnpPschema;
import com.torrorix.dwg.dbobj.SnpPschemaCont;
import com.torrorix.dwg.dbobj.SnpTechno;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpConnect;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpContext;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpLschema;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpPschema;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpPschemaCont;
import com.torrorix.graphical.component.BoundCheckBox;
import com.torrorix.graphical.component.BoundComboBox;
import com.torrorix.graphical.component.ComponentException;
import com.torrorix.graphical.component.DynamicTableModel;
import com.torrorix.graphical.component.EditorTable;
import com.torrorix.graphical.component.ListComboBox2;
import com.torrorix.graphical.component.ValueField;
import com.torrorix.graphical.dialog.DialogUtils;
import com.torrorix.graphical.dialog.ErrorMessageDialog;
import com.torrorix.graphical.dialog.MessageDialog;
import com.torrorix.graphical.frame.ObjectVersionEditFrame;
import com.torrorix.graphical.gbo.DwgBasicGBObject;
import com.torrorix.res.SnpResEditFrame;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;
import com.torrorix.tools.core.SnpsPrintfFormat;
import com.torrorix.tools.core.SnpsStringPair;
import com.torrorix.tools.core.SnpsStringTools;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.DefaultCellEditor;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.table.TableColumn;

/**
 * The frame is an item listener only for the table's two cell-editor combos, which
 * buildCatalogEditor and buildSchemaEditor register. The combos, buttons and check box above the
 * table report to the listener field instead.
 */
public class PschemaFrame
  extends ObjectVersionEditFrame implements ItemListener
{
  /**
   * Must stay declared above the constants that read it, because static initializers run in
   * textual order. Resource keys used anywhere in the frame pass through decodeString before
   * lookup.
   */
  private static ResourceBundle bundle   = ResourceBundle.getBundle(decodeString("n\022\030n\027\004"));

  /**
   * Column headings for the context table, in model order: index 0 is the context name and index 1
   * the logical schema name. This matches the rows built by buildConnectionRows and the editors
   * that addRow and loadTableData install.
   */
  private static final String   s_columnTitles[]   = new String[] { bundle.getString(decodeString("r|(m5\017v~?hO\b")), bundle.getString(decodeString("l}.c\ro`+x\r\rs\0010g")) };
  /**
   * Message that throwNotSupported shows when the insert leaves no edited table rows to write.
   */
  private static final String   connectMessage     = bundle.getString(decodeString("lz\017oO\f{|\025e\r\016}p&u\032\025}}k(Z\034\017rz"));
  private static final String   s_catalogLabel     = bundle.getString(decodeString("zj\034{g\026~!\bva\032mzk.`\032[{xk"));
  private static final String   schemaLabel        = bundle.getString(decodeString("p~6{-a+;`=G"));
  /**
   * Titles for three bordered groups: this one frames getSchemaPanel, the next frames
   * getTypesPanel and the main one frames getButtonPanel2. Each is padded with a space on both
   * sides when its border is built.
   */
  private static final String   s_schemaBorderTitle   = bundle.getString(decodeString("zj\034oi8l/\bi7]0Vk\017oh8l"));
  private static final String   s_catalogBorderTitle = bundle.getString(decodeString("zj\034{g\026~!\bva\032mzk7x.\0333\017od9q"));
  private static final String   s_mainBorderTitle   = bundle.getString(decodeString("zj\034|m\033~o\022Xk\036|}7a\032@vb(x"));
  /**
   * PrintfFormat pattern that showExtNameDialog fills with the object's external name to build the
   * confirmation text. An empty string is used when reading that name fails.
   */
  private final String          messageFormat      = bundle.getString(decodeString("Rt\032vy&LT"));

  /**
   * Base of the displayed external name. applyComboData sets it to the connection name, and
   * updateExtName appends the selected catalog and schema to it.
   */
  private String                s_extName;
  /**
   * Re-entrancy guard for refreshCatalogs. The fields refreshingSchemas and schemaRefreshing play
   * the same role for refreshWcatalogs and refreshWschemaCombo.
   */
  private boolean               refreshingCatalogs = false;
  private JPanel                s_catalogPanel     = null;
  /**
   * One handler shared by the property-change source, the four name combos, both table buttons and
   * the synch check box. initListeners and refreshFieldValues register it; setFieldsEnabled
   * removes it from the combos and the check box.
   */
  PschemaFrameEventListener          listener           = new PschemaFrameEventListener(this);

  /**
   * Tab and container slots filled by the refresh methods through their setters. secondTabPanel,
   * topPanel and tablePanel become tabs of this pane, firstTabPanel receives the tabs panel, and
   * thirdTabPanel is the panel added into it.
   */
  private JTabbedPane           tabbedPane         = null;
  private JPanel                secondTabPanel     = null;
  private JPanel                firstTabPanel      = null;
  private JPanel                thirdTabPanel      = null;
  private JPanel                tabsPanel          = null;
  private boolean               refreshingSchemas  = false;
  private JPanel                topPanel           = null;
  private JPanel                catalogContainer   = null;
  private JPanel                catalogFormPanel   = null;
  private JPanel                s_schemaPanel      = null;
  private ValueField            extNameField       = null;
  private ListComboBox2         catalogCombo       = null;
  private ListComboBox2         s_schemaCombo      = null;
  private ListComboBox2         wcatalogCombo      = null;
  private ListComboBox2         w_schemaCombo      = null;
  private JLabel                catalogLabelOne    = null;
  private JLabel                catalogLabelTwo    = null;
  private JLabel                schemaLabelTwo2    = null;
  private JLabel                schemaLabelOne     = null;
  private JLabel                schemaLabelTwo     = null;
  private JLabel                w_schemaLabel      = null;
  private JLabel                w_schemaLabelTwo   = null;
  private ValueField            schemaPatField     = null;
  private ValueField            s_intPrfField      = null;
  private ValueField            errPrfField        = null;
  private ValueField            defPrfField        = null;
  private ValueField            trgPrfField        = null;
  /**
   * Names picked in the four combos, each paired with a flag below that its apply*Name method
   * sets. commitEditors writes a name back to the object only when its flag is true.
   */
  private String                selectedCatalog;
  private String                selectedWcatalog;
  private String                selectedSchema;
  private String                selectedWschema;
  private boolean               schemaChanged      = false;
  private boolean               catalogChanged     = false;
  private boolean               wcatalogChanged    = false;
  private boolean               wschemaChanged     = false;
  private JScrollPane           tableScroll        = null;
  private JPanel                s_mainPanel        = null;
  private EditorTable           dataTable          = null;
  /**
   * Flat list built by loadTableData that alternates context id and context name, so even indexes
   * hold DbInt ids and odd indexes hold names. Contexts 5 "A" and 9 "B" give [5, "A", 9, "B"].
   * buildCatalogEditor reads the odd slots, and getContextDbInt maps a name at index k back to the
   * id at k - 1.
   */
  private Vector                catalogPairs       = null;
  /**
   * Same id-then-name layout as catalogPairs, for the logical schemas whose technology matches the
   * connection's. buildSchemaEditor and getLschemaDbInt read it.
   */
  private Vector                s_schemaPairs      = null;
  /**
   * Stored context links of this schema, in the order their rows were first loaded. deleteRow and
   * saveTableRows treat a row index below its size as a row backed by the link at that index.
   */
  private Vector                contList           = null;
  /**
   * Links taken out of contList by deleteRow. saveTableRows deletes each one from the repository
   * and then empties the list.
   */
  private Vector                removedConts       = new Vector();
  /**
   * Set by any table edit (itemStateChanged, addRow, deleteRow). commitEditors and
   * throwNotSupported call saveTableRows only while it is true, and saveTableRows clears it.
   */
  private boolean               dataDirty          = false;
  private JButton               addButton          = null;
  private JButton               s_removeButton     = null;
  private JPanel                buttonPanel        = null;
  /**
   * Cell editors for the table's two columns, replaced each time buildSchemaEditor or
   * buildCatalogEditor runs. deleteRow and refreshTableModel set their selection, so loadTableData
   * or addRow must have built them first.
   */
  private JComboBox             schemaEditor;
  private JComboBox             catalogEditor;
  private JLabel                labelCatalogTitle  = null;
  private JLabel                s_labelMain         = null;
  private JLabel                labelTypes         = null;
  private JPanel                typesPanel         = null;
  private BoundCheckBox         synchCheckBox      = null;
  private JLabel                labelTitle         = null;
  private JPanel                overlayPanel       = null;
  private JPanel                gridPanel          = null;
  private JLabel                labelSchemaTitle   = null;
  private JLabel                labelDb            = null;
  private JLabel                s_labelExtra        = null;
  private ValueField            prfTabField        = null;
  private ValueField            errPrfTabField     = null;
  private ValueField            trgPrfTabField     = null;
  private boolean               schemaRefreshing   = false;
  private JPanel                tablePanel         = null;

  /**
   * Class resolved once by whichever combo getter runs first and reused by the other three. Its
   * name becomes each combo's id property, and a ClassNotFoundException is rethrown as
   * NoClassDefFoundError.
   */
  static Class                  idPropertyClass;

  /**
   * Each constructor ends by calling initComponents, so every control is built and loaded as soon
   * as the superclass constructor returns.
   */
  public PschemaFrame()
  {
    initComponents();
  }

  /**
   * Hands the icon, the schema object and the new-record flag to the superclass before building
   * the frame.
   */
  public PschemaFrame(Icon icon, SnpPschema user, boolean isNew)
  {
    super(icon, user, isNew);
    initComponents();
  }

  /**
   * Declared to throw because the superclass constructor that takes a DwgBasicGBObject may throw.
   * The next constructor adds the new-record flag.
   */
  public PschemaFrame(Icon icon, DwgBasicGBObject gboObject) throws Exception
  {
    super(icon, gboObject);
    initComponents();
  }
  
  public PschemaFrame(Icon icon, DwgBasicGBObject gboObject, boolean isNew)
      throws Exception
  {
    super(icon, gboObject, isNew);
    initComponents();
  }
  
  /**
   * Rebuilds the external-name field as base, then catalog, then schema. A part is added only when
   * it is neither the combo's null label nor empty: base "SRV", catalog "DB1" and schema at the
   * null label show "SRVDB1". Both selections are cast to String; a null selection makes the
   * equals calls throw, and that exception reaches the catch in the calling apply*Name method.
   */
  private void updateExtName()
  {
    String cat = (String)getCatalogCombo().getSelectedItem();
    String sch = (String)getSchemaCombo().getSelectedItem();
    String nullName = BoundComboBox.nullLabel;
    String name = getExtName2();
    if ((!cat.equals(nullName)) && (!cat.equals("")))
    {
      name += "" + cat;
    }
    if ((!sch.equals(nullName)) && (!sch.equals("")))
    {
      name += "" + sch;
    }
    getExtNameField().setText(name);
  }
  
  /**
   * Linear search by pair name; every element must be an SnpsStringPair or the cast fails.
   * beforeLoad uses it so that a stored name the database already reported is not added twice.
   */
  private boolean containsName(String key, Vector elements)
  {
    for (int i = 0; i < elements.size(); i++)
    {
      if (((SnpsStringPair)elements.elementAt(i)).getName().equals(key))
      {
        return true;
      }
    }
    return false;
  }
  
  /**
   * The listener calls these handlers. Each wraps one action so that any Throwable, including a
   * RuntimeException, is reported through handleError instead of escaping into the Swing event
   * thread. A catalog change runs applySchemaName, which reads and stores the schema combo's
   * selection.
   */
  void onCatalogChanged()
  {
    try
    {
      applySchemaName();
    }
    catch (Throwable exc) {
      handleError(exc);
    }
  }
  
  /**
   * Runs applyWschemaName, so the Wschema combo's selection is the one recorded here.
   */
  void onWcatalogChanged()
  {
    try
    {
      applyWschemaName();
    }
    catch (Throwable exc) {
      handleError(exc);
    }
  }
  
  /**
   * Runs applyCatalogName, which stores the catalog combo's selection and refreshes the external
   * name.
   */
  void onSchemaChanged()
  {
    try
    {
      applyCatalogName();
    }
    catch (Throwable exc) {
      handleError(exc);
    }
  }
  
  /**
   * Runs applyWcatalogName, which stores the Wcatalog combo's selection.
   */
  void onWschemaChanged()
  {
    try
    {
      applyWcatalogName();
    }
    catch (Throwable exc) {
      handleError(exc);
    }
  }
  
  /**
   * Adds a table row through addRow; an error is reported, not thrown.
   */
  void onAddRow()
  {
    try
    {
      addRow();
    }
    catch (Throwable exc) {
      handleError(exc);
    }
  }
  
  /**
   * Removes the selected table row through deleteRow; an error is reported, not thrown.
   */
  void onRemoveRow()
  {
    try
    {
      deleteRow();
    }
    catch (Throwable exc) {
      handleError(exc);
    }
  }
  
  /**
   * Runs showExtNameDialog after the synch check box changes.
   */
  void onSynchChanged()
  {
    try
    {
      showExtNameDialog();
    }
    catch (Throwable exc) {
      handleError(exc);
    }
  }
  
  /**
   * Appends a tab after the existing ones. setCatalogTabPanel calls it with the panel from
   * getTablePanel.
   */
  private void addCatalogTab(JPanel gboObject)
  {
    try
    {
      getTabbedPane2().addTab(bundle.getString(decodeString("l{9f\032v|+h-M@va\033e")), gboObject);
    }
    catch (Throwable exc) {
      handleError(exc);
    }
  }
  
  /**
   * Adds the panel into firstTabPanel and returns the added component. If firstTabPanel is still
   * null the add throws, the error is reported and null comes back, so refreshWschemas must run
   * before any call.
   */
  private Component addOverlayPanel(JPanel desc)
  {
    Component comp = null;
    try {
      comp = getOverlayPanel().add(desc);
    }
    catch (Throwable exc) {
      handleError(exc);
    }
    return comp;
  }
  
  /**
   * Appends the tab that setSecondTabPanel requests for the panel from getSplitPanel.
   */
  private void addSchemaTab(JPanel gboObject)
  {
    try
    {
      getTabbedPane2().addTab(bundle.getString(decodeString("p~6{-a+;`=I@va\033e")), gboObject);
    }
    catch (Throwable exc) {
      handleError(exc);
    }
  }
  
  /**
   * Stores the panel from getFormPanel as secondTabPanel and appends it as a tab. A call made
   * while one is already running is ignored. The flag is reset on both the normal and the error
   * path, so one failure does not block every later call.
   */
  void refreshCatalogs()
  {
    try
    {
      if (!refreshingCatalogs)
      {
        refreshingCatalogs = true;
        setSchemaTabPanel(getFormPanel());
        refreshingCatalogs = false;
      }
    }
    catch (Throwable exc) {
      refreshingCatalogs = false;
      handleError(exc);
    }
  }
  
  /**
   * Places the tabs panel, which holds the tabbed pane, inside firstTabPanel through
   * setThirdTabPanel. It therefore depends on refreshWschemas having filled that slot.
   */
  private void refreshSchemas()
  {
    try
    {
      setThirdTabPanel(getTabsPanel());
    }
    catch (Throwable exc) {
      handleError(exc);
    }
  }
  
  /**
   * Only records the panel from getCenterPanel as firstTabPanel; nothing is added anywhere here.
   */
  private void refreshWschemas()
  {
    try
    {
      setFirstTabPanel(getCenterPanel());
    }
    catch (Throwable exc) {
      handleError(exc);
    }
  }
  
  /**
   * Stores the panel from getSplitPanel in topPanel and appends it as a tab, guarded by
   * refreshingSchemas with the same reset-on-error rule as refreshCatalogs.
   */
  void refreshWcatalogs()
  {
    try
    {
      if (!refreshingSchemas)
      {
        refreshingSchemas = true;
        setSecondTabPanel(getSplitPanel());
        refreshingSchemas = false;
      }
    }
    catch (Throwable exc) {
      refreshingSchemas = false;
      handleError(exc);
    }
  }
  
  /**
   * Stores the panel from getTablePanel in tablePanel and appends it as a tab, guarded by
   * schemaRefreshing.
   */
  void refreshWschemaCombo()
  {
    try
    {
      if (!schemaRefreshing)
      {
        schemaRefreshing = true;
        setCatalogTabPanel(getTablePanel());
        schemaRefreshing = false;
      }
    }
    catch (Throwable exc) {
      schemaRefreshing = false;
      handleError(exc);
    }
  }

  /**
   * Appends the tab that setSchemaTabPanel requests for the form panel.
   */
  private void addTypesTab(JPanel gboObject)
  {
    try
    {
      getTabbedPane2().addTab(bundle.getString(decodeString("zj\034{g\026~!\bia4q.`\032I@va\033e")), gboObject);
    }
    catch (Throwable exc) {
      handleError(exc);
    }
  }

  /**
   * Builds a fresh, non-editable combo of the context names in the odd slots of catalogPairs,
   * followed by the null label; [5, "A", 9, "B"] yields "A", "B", null label. It registers the
   * frame as item listener so that picking a value marks the table dirty. catalogPairs must
   * already be filled by loadTableData.
   */
  private JComboBox buildCatalogEditor()
  {
    catalogEditor = new JComboBox();
    
    for (int i = 1; i < catalogPairs.size(); i += 2)
    {
      catalogEditor.addItem(catalogPairs.elementAt(i).toString());
    }
    catalogEditor.addItem(BoundComboBox.nullLabel);
    catalogEditor.addItemListener(this);
    return catalogEditor;
  }
  
  /**
   * Like buildCatalogEditor but for logical schemas, and editable. A typed name that is not in
   * s_schemaPairs is later created as a new logical schema by getLschemaDbInt.
   */
  private JComboBox buildSchemaEditor() {
    schemaEditor = new JComboBox();
    schemaEditor.setEditable(true);
    
    for (int i = 1; i < s_schemaPairs.size(); i += 2)
    {
      schemaEditor.addItem(s_schemaPairs.elementAt(i).toString());
    }
    schemaEditor.addItem(BoundComboBox.nullLabel);
    schemaEditor.addItemListener(this);
    return schemaEditor;
  }

  /**
   * Turns the flat id list from loadTableData, which alternates context id and logical schema id,
   * into rows of [context name, logical schema name]; [3, 7, 4, 8] gives two rows. Each id is
   * looked up in the repository with the edited object's connections and token. A failed lookup
   * propagates to the caller, while a failure reading a name drops only that row.
   */
  private Vector buildConnectionRows(Vector indexVector) throws Exception
  {
    SnpPschema p0 = (SnpPschema)getObject();
    Vector connRows = new Vector();
    if ((indexVector.isEmpty()) || (indexVector.size() == 0)) {
      return connRows;
    }
    
    // Steps by two because each link contributes a context id followed by a logical schema id,
    // read at i and i + 1.
    for (int i = 0; i < indexVector.size(); i += 2)
    {
      Vector nextRow = new Vector();
      SnpsParam idParams[] = new SnpsParam[1];
      idParams[0] = new SnpsParam((DbInt)indexVector.elementAt(i), 
          2, decodeString("&"));
      SnpContext context = (SnpContext)GeneratedSnpContext.getObjectByIdent(
          idParams, p0.getRepositoryConnection(), p0
              .getSecurityConnection(), p0.getSecurityToken());
      idParams[0] = new SnpsParam((DbInt)indexVector.elementAt(i + 1), 
          2, decodeString("$"));
      SnpLschema lschema = (SnpLschema)GeneratedSnpLschema.getObjectByIdent(idParams, 
          p0.getRepositoryConnection(), p0.getSecurityConnection(), p0.getSecurityToken());
      
      try {
        nextRow.addElement(context.getContextName());
        nextRow.addElement(lschema.getLschemaName());
        connRows.addElement(nextRow);
      }
      catch (Exception exc) {}
    }

    return connRows;
  }
  
  /**
   * For each id pair in indexVector, it finds every event whose id matches the first id by
   * toString and adds that event's name, then adds the name of the first schema matching the
   * second id. Every pair yields a row, even without matches, so a row may hold any number of
   * names. [1, 2] with events [1, "X"] and schemas [2, "Y"] gives [["X", "Y"]].
   */
  private Vector mergeRows(Vector events, Vector schemas, Vector indexVector) {
    Vector result = new Vector();
    Vector nextRow = null;
    
    if ((!indexVector.isEmpty()) && (indexVector.size() != 0))
    {

      for (int i = 0; i < indexVector.size(); i += 2) {
        nextRow = new Vector();
        for (int j = 0; j < events.size(); j += 2)
        {
          if (indexVector.elementAt(i).toString().equals(events.elementAt(j)
              .toString())) {
            nextRow.addElement(events.elementAt(j + 1));
            
            for (int k = 0; k < schemas.size(); k += 2)
            {
              if (indexVector.elementAt(i + 1).toString().equals(
                  schemas.elementAt(k).toString()))
              {
                nextRow.addElement(schemas.elementAt(k + 1));
                break;
              }
            }
          }
        }
        
        result.addElement(nextRow);
      }
      
      return result;
    }
    else
    {
      return result;
    }
  }
  
  /**
   * In each of the four name combos, when the first two items both equal the null label, it drops
   * the second one so the null choice appears once.
   */
  private void removeEmptyItems() throws Exception
  {
      if ((getCatalogCombo().getComponentCount() >= 2) && 
          (getCatalogCombo().getItemAt(0) != null) &&
          (getCatalogCombo().getItemAt(1) != null) &&
          (getCatalogCombo().getItemAt(0).toString().equals(BoundComboBox.nullLabel)) && 
          (getCatalogCombo().getItemAt(1).equals(BoundComboBox.nullLabel)))
      {
          getCatalogCombo().removeItemAt(1);
      }
      if ((getWcatalogCombo().getComponentCount() >= 2) && 
          (getWcatalogCombo().getItemAt(0) != null) &&
          (getWcatalogCombo().getItemAt(1) != null) &&
          (getWcatalogCombo().getItemAt(0).toString().equals(BoundComboBox.nullLabel)) && 
          (getWcatalogCombo().getItemAt(1).toString().equals(BoundComboBox.nullLabel)))
      {
          getWcatalogCombo().removeItemAt(1);
      }
      if ((getSchemaCombo().getComponentCount() >= 2) && 
          (getSchemaCombo().getItemAt(0) != null) &&
          (getSchemaCombo().getItemAt(1) != null) &&
          (getSchemaCombo().getItemAt(0).toString().equals(BoundComboBox.nullLabel)) &&
          (getSchemaCombo().getItemAt(1).toString().equals(BoundComboBox.nullLabel)))
      {
          getSchemaCombo().removeItemAt(1);
      }
      if ((getWschemaCombo().getComponentCount() >= 2) && 
          (getWschemaCombo().getItemAt(0) != null) &&
          (getWschemaCombo().getItemAt(1) != null) &&
          (getWschemaCombo().getItemAt(0).toString().equals(BoundComboBox.nullLabel)) && 
          (getWschemaCombo().getItemAt(1).toString().equals(BoundComboBox.nullLabel)))
      {
          getWschemaCombo().removeItemAt(1);
      }
  }
  
  /**
   * Always returns a new empty Vector; context links are written by saveTableRows.
   */
  protected Vector getObjectsToSave() throws Exception {
      return new Vector();
  }
  

  /**
   * Opens the linked connection and turns every non-null column value of every getCatalogs row
   * into a pair whose name and value are both that text. Any exception, including a connection
   * that cannot open, is swallowed, and whatever was gathered is returned, possibly nothing.
   */
  public Vector fetchCatalogs() {
      Vector catalogs = new Vector();
      Connection con = null;
      try {
          con = openConnection();
          DatabaseMetaData meta = con.getMetaData();
          ResultSet catRS = null;
          
          try {
              // The column count comes from its own getCatalogs call. The for loop then resets k
              // to 1 after each row, so each row is read from column 1 up to that count.
              int k = 1;
              int numColumns = meta.getCatalogs().getMetaData().getColumnCount();
              for (catRS = meta.getCatalogs(); catRS.next(); k = 1)
              {
                  while (k <= numColumns) {
                      Object catName = catRS.getObject(k);
                      if (catName != null)
                      {

                          catalogs.addElement(new SnpsStringPair(catName.toString(), catName.toString()));
                      }
                      k++;
                  }
              }
          } finally {
              meta.getCatalogs().close();
          }
      } catch (Exception exc) {}
      return catalogs;
  }
  
  /**
   * Copies the static headings into a new Vector on each call, the form DynamicTableModel accepts.
   */
  private Vector buildColumnTitles() {
      Vector titles = new Vector();
      for (int i = 0; i < s_columnTitles.length; i++)
      {
          titles.addElement(s_columnTitles[i]);
      }
      return titles;
  }
  
  public String getExtName2() {
      return s_extName;
  }
  
  /**
   * Returns the name of the first context in the repository list, in that list's sort order, as
   * the default context of a new row. With no contexts, or after reporting an error, it returns
   * the null label.
   */
  private String defaultCatalogName() {
      SnpPschema p0 = (SnpPschema)getObject();
      try {
          Vector contachs = SnpContext.getObjectLst(null, p0.getRepositoryConnection(), p0
                  .getSecurityConnection(), p0.getSecurityToken(),
                  decodeString("k~\031av\037~f\007~fM"));
          if (!contachs.isEmpty())
          {
              return ((SnpContext)contachs.elementAt(0)).getContextName();
          } 
      } 
      catch (Exception exc) {
          handleError(exc);
      }
      
      return BoundComboBox.nullLabel;
  }
  
  /**
   * Maps the context name in column 0 of the given row to its id through catalogPairs. There is no
   * break, so the last matching name wins; with no match a new empty DbInt comes back. With pairs
   * [5, "A", 9, "B"] and "B" in the cell, k = 3 matches and the id at index 2, 9, is returned.
   */
  private DbInt getContextDbInt(int rowIndex) {
      DbInt theCatInt = new DbInt();
      
      for (int k = 1; k < catalogPairs.size(); k += 2)
      {
          if (getDataTable().getValueAt(rowIndex, 0).toString().equals(catalogPairs.elementAt(k).toString()))
          {
              theCatInt = (DbInt)catalogPairs.elementAt(k - 1);
          }
      }
      return theCatInt;
  }
  
  /**
   * Lazy getters like this one create the component once, assign the field before configuring it,
   * and return the same instance afterwards. A failure partway is reported and leaves the partly
   * built component in the field. Assigning first is what lets the self-call below return the
   * panel instead of recursing. This panel becomes tab 0 and wraps the top panel.
   */
  private JPanel getCatalogPanel() {
      if (s_catalogPanel == null) {
          try {
              s_catalogPanel = new JPanel();
              s_catalogPanel.setName(decodeString("a\013\036"));
              s_catalogPanel.setLayout(new BorderLayout());
              getCatalogPanel().add(getTopPanel(), decodeString("}m\036w5d"));
          }
          catch (Throwable exc) {
              handleError(exc);
          }
      }
      return s_catalogPanel;
  }
  
  /**
   * Icon button with minimum, preferred and maximum sizes all set to 20 by 19, so layouts neither
   * stretch nor shrink it. initListeners registers the listener on it, and setFieldsEnabled
   * enables it only when the frame is not read-only.
   */
  JButton getAddButton() {
      if (addButton == null) {
          try {
              addButton = new JButton();
              addButton.setName(decodeString("-E"));
              addButton.setText("");
              addButton.setMaximumSize(new Dimension(20, 19));
              addButton.setIcon(new ImageIcon(getClass().getResource(
                  decodeString("8@#M2\024A9t\r\0029}=.o\021)\0104a\032\")\027gj!"))));
              addButton.setPreferredSize(new Dimension(20, 19));
              addButton.setMinimumSize(new Dimension(20, 19));
          }
          catch (Throwable exc) {
              handleError(exc);
          }
      }
      return addButton;
  }
  
  /**
   * Same fixed size as the add button, plus a tooltip from the bundle. Its enabled state follows
   * !isReadOnly() in setFieldsEnabled.
   */
  JButton getRemoveButton() {
      if (s_removeButton == null) {
          try {
              s_removeButton = new JButton();
              s_removeButton.setName(decodeString("/M)c3.oi"));
              s_removeButton.setToolTipText(bundle.getString(decodeString("zo3z-4sa\033Kl)m=e")));
              s_removeButton.setText("");
              s_removeButton.setMaximumSize(new Dimension(20, 19));
              s_removeButton.setIcon(new ImageIcon(getClass().getResource(
                  decodeString("8@#M2\024A9t\r\0029u(i0(\0244p;%iX0z^\\f"))));
              s_removeButton.setPreferredSize(new Dimension(20, 19));
              s_removeButton.setMinimumSize(new Dimension(20, 19));
          }
          catch (Throwable exc) {
              handleError(exc);
          }
      }
      return s_removeButton;
  }
  
  /**
   * Caption above the catalog combo in form row 3. applyComboData prefixes its text with the
   * technology's catalog term or hides it.
   */
  private JLabel getCatalogLabelOne() {
      if (catalogLabelOne == null) {
          try {
              catalogLabelOne = new JLabel();
              catalogLabelOne.setName(decodeString(")g=c()"));
              catalogLabelOne.setText(bundle.getString(decodeString("y7|f\027hz-ekX")));
          }
          catch (Throwable exc) {
              handleError(exc);
          }
      }
      return catalogLabelOne;
  }
  
  /**
   * Second copy of the catalog caption, placed over the Wcatalog combo in row 7. A separate
   * instance is needed because a Swing component can have only one parent.
   */
  private JLabel getCatalogLabelTwo() {
      if (catalogLabelTwo == null) {
          try {
              catalogLabelTwo = new JLabel();
              catalogLabelTwo.setName(decodeString(")g=c()"));
              catalogLabelTwo.setText(bundle.getString(decodeString("y7|f\027hz-ekX")));
          }
          catch (Throwable exc) {
              handleError(exc);
          }
      }
      return catalogLabelTwo;
  }
  
  /**
   * Column 1 heading of the types panel.
   */
  private JLabel getCatalogTitleLabel() {
      if (labelCatalogTitle == null) {
          try {
              labelCatalogTitle = new JLabel();
              labelCatalogTitle.setName(decodeString("a*)e\r\n~kwl;X"));
              labelCatalogTitle.setText(bundle.getString(decodeString("tf'g\031hXp")));
          }
          catch (Throwable exc) {
              handleError(exc);
          }
      }
      return labelCatalogTitle;
  }
  
  /**
   * Column 1 heading of the grid panel.
   */
  private JLabel getSchemaTitleLabel() {
      if (labelSchemaTitle == null) {
          try {
              labelSchemaTitle = new JLabel();
              labelSchemaTitle.setName(decodeString("#-?c\027f~&w,M"));
              labelSchemaTitle.setText(bundle.getString(decodeString(":S,g\036~z;k*")));
          }
          catch (Throwable exc) {
              handleError(exc);
          }
      }
      return labelSchemaTitle;
  }
  
  /**
   * Bold (style 1 is Font.BOLD) 12-point heading at the top of the form. beforeLoad replaces its
   * text with a bundle prefix followed by the connection name.
   */
  private JLabel getDbLabel() {
      if (labelDb == null) {
          try {
              labelDb = new JLabel();
              labelDb.setName(decodeString("%=!"));
              labelDb.setFont(new Font(decodeString("vl]"), 1, 12));
              labelDb.setText(bundle.getString(decodeString(":S,g\036~z;k*q\177+~h")));
          }
          catch (Throwable exc) {
              handleError(exc);
          }
      }
      return labelDb;
  }
  
  /**
   * Column 0 heading of the types panel.
   */
  private JLabel getLabelMain() {
      if (s_labelMain == null) {
          try {
              s_labelMain = new JLabel();
              s_labelMain.setName(decodeString(")#>"));
              s_labelMain.setText(bundle.getString(decodeString("y7|f\027hz-_")));
          }
          catch (Throwable exc) {
              handleError(exc);
          }
      }
      return s_labelMain;
  }
  
  /**
   * Column 0 heading of the grid panel.
   */
  private JLabel getLabelExtra() {
      if (s_labelExtra == null) {
          try {
              s_labelExtra = new JLabel();
              s_labelExtra.setName(decodeString("}</W4)q\027@w++o"));
              s_labelExtra.setText(bundle.getString(decodeString("p\002,q\0279fo+l7SVp&x`\027Q h")));
          }
          catch (Throwable exc) {
              handleError(exc);
          }
      }
      return s_labelExtra;
  }
  
  /**
   * Caption over getColPrfField in row 2 of the schema panel.
   */
  private JLabel getSchemaLabelTwo2() {
      if (schemaLabelTwo2 == null) {
          try {
              schemaLabelTwo2 = new JLabel();
              schemaLabelTwo2.setName(decodeString("/!w%\022o~M"));
              schemaLabelTwo2.setText(bundle.getString(decodeString("\177>e\r\ns}4@&i5e{!xkEAl{<x\005")));
          }
          catch (Throwable exc) {
              handleError(exc);
          }
      }
      return schemaLabelTwo2;
  }
  
  /**
   * Column 2 heading of the types panel.
   */
  private JLabel getTypesLabel() {
      if (labelTypes == null) {
          try {
              labelTypes = new JLabel();
              labelTypes.setName(decodeString("a*)e\r\n"));
              labelTypes.setText(bundle.getString(decodeString("zj\034{g\026~!p~6{-a+;`=O")));
          }
          catch (Throwable exc) {
              handleError(exc);
          }
      }
      return labelTypes;
  }
  
  /**
   * Column 2 heading of the grid panel.
   */
  private JLabel getPrefixLabel() {
      if (labelTitle == null) {
          try {
              labelTitle = new JLabel();
              labelTitle.setName(decodeString("a!"));
              labelTitle.setText(bundle.getString(decodeString("2l~a\022xj")));
          }
          catch (Throwable exc) {
              handleError(exc);
          }
      }
      return labelTitle;
  }
  
  /**
   * Caption over getIntPrfField in row 0 of the schema panel. schemaLabelTwo shows the same text
   * over the external-name field.
   */
  private JLabel getSchemaLabelOne() {
      if (schemaLabelOne == null) {
          try {
              schemaLabelOne = new JLabel();
              schemaLabelOne.setName(decodeString("p-*d\037e"));
              schemaLabelOne.setText(bundle.getString(decodeString("y7|f\027hz-p~6{-a+_v+}t\t@k2'")));
          }
          catch (Throwable exc) {
              handleError(exc);
          }
      }
      return schemaLabelOne;
  }
  
  /**
   * Sits in form row 1, directly above the external-name field.
   */
  private JLabel getSchemaLabelTwo() {
      if (schemaLabelTwo == null) {
          try {
              schemaLabelTwo = new JLabel();
              schemaLabelTwo.setName(decodeString("p-*d\037e"));
              schemaLabelTwo.setText(bundle.getString(decodeString("y7|f\027hz-p~6{-a+_v+}t\t@k2'")));
          }
          catch (Throwable exc) {
              handleError(exc);
          }
      }
      return schemaLabelTwo;
  }
  
  /**
   * Caption over the schema combo in form row 5. applyComboData prefixes it with the technology's
   * schema term, or hides it together with the combo.
   */
  private JLabel getWschemaLabelOne() {
      if (w_schemaLabel == null) {
          try {
              w_schemaLabel = new JLabel();
              w_schemaLabel.setName(decodeString("w=/x.f}"));
              w_schemaLabel.setText(bundle.getString(decodeString("\177>e\r\ns}4D)h3lxYu&n&\0333\017odA@k2'")));
          }
          catch (Throwable exc) {
              handleError(exc);
          }
      }
      return w_schemaLabel;
  }
  
  /**
   * Twin of getWschemaLabelOne, placed over the Wschema combo in form row 9.
   */
  private JLabel getWschemaLabelTwo() {
      if (w_schemaLabelTwo == null) {
          try {
              w_schemaLabelTwo = new JLabel();
              w_schemaLabelTwo.setName(decodeString("w=/x.f}")); // $NON-NLS-1$
              w_schemaLabelTwo.setText(bundle.getString(decodeString("\177>e\r\ns}4D)h3lxYu&n&\0333\017odA@k2'"))); // $NON-NLS-1$
          } catch (Throwable exc) {
              handleError(exc);
          }
      }
      return w_schemaLabelTwo;
  }
  
  /**
   * Three headings on row 0 sit above three fields on row 1, all anchored west (17 is
   * GridBagConstraints.WEST). Only the last column has weightx, so it takes any extra width. Row 1
   * holds getErrPrfTabField, getPrfTabField and getTrgPrfTabField, in that order.
   */
  private JPanel getButtonPanel2() {
      if (gridPanel == null) {
          try {
              gridPanel = new JPanel();
              gridPanel.setName(decodeString("/$7A\016}t&")); // $NON-NLS-1$
              gridPanel.setBorder(new TitledBorder(new EtchedBorder(), " "
                  + s_mainBorderTitle + " ", 0, 2));
              gridPanel.setLayout(new GridBagLayout());
              GridBagConstraints gridBagConstraints24 = new GridBagConstraints();
              gridBagConstraints24.gridx = 0;
              gridBagConstraints24.gridy = 0;
              gridBagConstraints24.anchor = 17;
              gridBagConstraints24.insets = new Insets(2, 4, 0, 6);
              getButtonPanel2().add(getLabelExtra(), gridBagConstraints24);
              GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
              gridBagConstraints5.gridx = 1;
              gridBagConstraints5.gridy = 0;
              gridBagConstraints5.anchor = 17;
              gridBagConstraints5.insets = new Insets(2, 6, 0, 6);
              getButtonPanel2().add(getSchemaTitleLabel(), gridBagConstraints5);
              GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
              gridBagConstraints4.gridx = 2;
              gridBagConstraints4.gridy = 0;
              gridBagConstraints4.anchor = 17;
              gridBagConstraints4.insets = new Insets(2, 6, 0, 6);
              getButtonPanel2().add(getPrefixLabel(), gridBagConstraints4);
              GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
              gridBagConstraints3.gridx = 0;
              gridBagConstraints3.gridy = 1;
              gridBagConstraints3.anchor = 17;
              gridBagConstraints3.insets = new Insets(0, 4, 2, 6);
              getButtonPanel2().add(getErrPrfTabField(), gridBagConstraints3);
              GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
              gridBagConstraints9.gridx = 1;
              gridBagConstraints9.gridy = 1;
              gridBagConstraints9.anchor = 17;
              gridBagConstraints9.insets = new Insets(0, 6, 2, 6);
              getButtonPanel2().add(getPrfTabField(), gridBagConstraints9);
              GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
              gridBagConstraints10.gridx = 2;
              gridBagConstraints10.gridy = 1;
              gridBagConstraints10.anchor = 17;
              gridBagConstraints10.weightx = 1.0D;
              gridBagConstraints10.insets = new Insets(0, 6, 2, 6);
              getButtonPanel2().add(getTrgPrfTabField(), gridBagConstraints10);
          } catch (Throwable exc) {
              handleError(exc);
          }
      }
      return gridPanel;
  }
  
  /**
   * Border panel holding the tabbed pane; refreshSchemas adds it into firstTabPanel. Its fixed
   * bounds take effect only if that parent has no layout manager.
   */
  private JPanel getTabsPanel() {
      if (tabsPanel == null) {
          try {
              tabsPanel = new JPanel();
              tabsPanel.setName(decodeString("w.'z\001Dv'")); // $NON-NLS-1$
              tabsPanel.setLayout(new BorderLayout());
              tabsPanel.setBounds(548, 168, 366, 408);
              getTabsPanel().add(getTabbedPane2(), decodeString("}m\036w5d")); // $NON-NLS-1$
          } catch (Throwable exc) {
              handleError(exc);
          }
      }
      return tabsPanel;
  }
  
  /**
   * Uses a null layout, so any child needs explicit bounds. Form row 15 gives it fill BOTH and
   * both weights at 1, so it absorbs the space left below the other rows.
   */
  private JPanel getOverlayFormPanel() {
      if (overlayPanel == null) {
          try {
              overlayPanel = new JPanel();
              overlayPanel.setName(decodeString("/ h/q\036eu+g$M")); // $NON-NLS-1$
              overlayPanel.setLayout(null);
          } catch (Throwable exc) {
              handleError(exc);
          }
      }
      return overlayPanel;
  }
  
  /**
   * Single-column grid. Rows 0 to 11 hold the connection heading, the external name, the four name
   * combos with their captions, and the synch check box. Rows 12 to 14 hold the three bordered
   * groups and row 15 the overlay panel. Only row 15 has weighty, so the form stays packed at the
   * top.
   */
  private JPanel getCatalogFormPanel() {
      if (catalogFormPanel == null) {
          try {
              catalogFormPanel = new JPanel();
              catalogFormPanel.setName(decodeString("a\013\036,r6yh")); // $NON-NLS-1$
              catalogFormPanel.setAlignmentX(0.0F);
              catalogFormPanel.setLayout(new GridBagLayout());
              catalogFormPanel.setAlignmentY(0.0F);
              GridBagConstraints gridBagConstraints37 = new GridBagConstraints();
              gridBagConstraints37.gridx = 0;
              gridBagConstraints37.gridy = 15;
              gridBagConstraints37.fill = GridBagConstraints.BOTH;
              gridBagConstraints37.weightx = 1.0D;
              gridBagConstraints37.weighty = 1.0D;
              gridBagConstraints37.insets = new Insets(4, 4, 4, 4);
              getCatalogFormPanel().add(getOverlayFormPanel(),
                  gridBagConstraints37);
              GridBagConstraints gridBagConstraints38 = new GridBagConstraints();
              gridBagConstraints38.gridx = 0;
              gridBagConstraints38.gridy = 0;
              gridBagConstraints38.anchor = 17;
              gridBagConstraints38.insets = new Insets(8, 12, 0, 4);
              getCatalogFormPanel().add(getDbLabel(), gridBagConstraints38);
              GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
              gridBagConstraints11.gridx = 0;
              gridBagConstraints11.gridy = 1;
              gridBagConstraints11.anchor = 17;
              gridBagConstraints11.insets = new Insets(2, 12, 0, 4);
              getCatalogFormPanel().add(getSchemaLabelTwo(),
                  gridBagConstraints11);
              GridBagConstraints gridBagConstraints39 = new GridBagConstraints();
              gridBagConstraints39.gridx = 0;
              gridBagConstraints39.gridy = 2;
              gridBagConstraints39.fill = GridBagConstraints.HORIZONTAL;
              gridBagConstraints39.anchor = 17;
              gridBagConstraints39.weightx = 1.0D;
              gridBagConstraints39.insets = new Insets(0, 12, 0, 12);
              getCatalogFormPanel().add(getExtNameField(),
                  gridBagConstraints39);
              GridBagConstraints gridBagConstraints22 = new GridBagConstraints();
              gridBagConstraints22.gridx = 0;
              gridBagConstraints22.gridy = 3;
              gridBagConstraints22.anchor = 17;
              gridBagConstraints22.insets = new Insets(2, 12, 0, 4);
              getCatalogFormPanel().add(getCatalogLabelOne(),
                  gridBagConstraints22);
              GridBagConstraints gridBagConstraints = new GridBagConstraints();
              gridBagConstraints.gridx = 0;
              gridBagConstraints.gridy = 4;
              gridBagConstraints.anchor = 17;
              gridBagConstraints.insets = new Insets(0, 12, 0, 6);
              getCatalogFormPanel().add(getCatalogCombo(),
                  gridBagConstraints);
              GridBagConstraints gridBagConstraints12 = new GridBagConstraints();
              gridBagConstraints12.gridx = 0;
              gridBagConstraints12.gridy = 5;
              gridBagConstraints12.anchor = 17;
              gridBagConstraints12.insets = new Insets(2, 12, 0, 4);
              getCatalogFormPanel().add(getWschemaLabelOne(),
                  gridBagConstraints12);
              GridBagConstraints gridBagConstraints13 = new GridBagConstraints();
              gridBagConstraints13.gridx = 0;
              gridBagConstraints13.gridy = 6;
              gridBagConstraints13.anchor = 17;
              gridBagConstraints13.insets = new Insets(0, 12, 0, 6);
              getCatalogFormPanel().add(getSchemaCombo(),
                  gridBagConstraints13);
              GridBagConstraints gridBagConstraints14 = new GridBagConstraints();
              gridBagConstraints14.gridx = 0;
              gridBagConstraints14.gridy = 7;
              gridBagConstraints14.anchor = 17;
              gridBagConstraints14.insets = new Insets(2, 12, 0, 4);
              getCatalogFormPanel().add(getCatalogLabelTwo(),
                  gridBagConstraints14);
              GridBagConstraints gridBagConstraints15 = new GridBagConstraints();
              gridBagConstraints15.gridx = 0;
              gridBagConstraints15.gridy = 8;
              gridBagConstraints15.anchor = 17;
              gridBagConstraints15.insets = new Insets(0, 12, 0, 6);
              getCatalogFormPanel().add(getWcatalogCombo(),
                  gridBagConstraints15);
              GridBagConstraints gridBagConstraints16 = new GridBagConstraints();
              gridBagConstraints16.gridx = 0;
              gridBagConstraints16.gridy = 9;
              gridBagConstraints16.anchor = 17;
              gridBagConstraints16.insets = new Insets(2, 12, 0, 4);
              getCatalogFormPanel().add(getWschemaLabelTwo(),
                  gridBagConstraints16);
              GridBagConstraints gridBagConstraints17 = new GridBagConstraints();
              gridBagConstraints17.gridx = 0;
              gridBagConstraints17.gridy = 10;
              gridBagConstraints17.anchor = 17;
              gridBagConstraints17.insets = new Insets(0, 12, 0, 6);
              getCatalogFormPanel().add(getWschemaCombo(),
                  gridBagConstraints17);
              GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
              gridBagConstraints8.gridx = 0;
              gridBagConstraints8.gridy = 11;
              gridBagConstraints8.anchor = 17;
              gridBagConstraints8.insets = new Insets(2, 12, 0, 4);
              getCatalogFormPanel().add(getSynchCheck(),
                  gridBagConstraints8);
              GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
              gridBagConstraints7.gridx = 0;
              gridBagConstraints7.gridy = 12;
              gridBagConstraints7.fill = GridBagConstraints.HORIZONTAL;
              gridBagConstraints7.anchor = 17;
              gridBagConstraints7.insets = new Insets(2, 8, 0, 8);
              getCatalogFormPanel().add(getTypesPanel(),
                  gridBagConstraints7);
              GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
              gridBagConstraints6.gridx = 0;
              gridBagConstraints6.gridy = 13;
              gridBagConstraints6.fill = GridBagConstraints.HORIZONTAL;
              gridBagConstraints6.anchor = 17;
              gridBagConstraints6.insets = new Insets(2, 8, 0, 8);
              getCatalogFormPanel().add(getButtonPanel2(),
                  gridBagConstraints6);
              GridBagConstraints gridBagConstraints18 = new GridBagConstraints();
              gridBagConstraints18.gridx = 0;
              gridBagConstraints18.gridy = 14;
              gridBagConstraints18.fill = GridBagConstraints.HORIZONTAL;
              gridBagConstraints18.anchor = 17;
              gridBagConstraints18.insets = new Insets(2, 8, 4, 8);
              getCatalogFormPanel().add(getSchemaPanel(),
                  gridBagConstraints18);
          } catch (Throwable exc) {
              handleError(exc);
          }
      }
      return catalogFormPanel;
  }
  
  /**
   * Wraps the form panel under a BorderLayout constraint; getCatalogPanel adds this wrapper in
   * turn.
   */
  private JPanel getTopPanel() {
      if (catalogContainer == null) {
          try {
              catalogContainer = new JPanel();
              catalogContainer.setName(decodeString("}m\036w5"));
              catalogContainer.setLayout(new BorderLayout());
              getTopPanel().add(getCatalogFormPanel(), decodeString("}m\036w5"));
          }
          catch (Throwable exc) {
              handleError(exc);
          }
      }
      return catalogContainer;
  }
  
  /**
   * Bordered group with two captioned fields: getIntPrfField in row 1 and getColPrfField in row 3.
   * Only the field rows fill horizontally.
   */
  private JPanel getSchemaPanel() {
      if (s_schemaPanel == null) {
          try {
              s_schemaPanel = new JPanel();
              s_schemaPanel.setName(decodeString("p\'%vh\630d"));
              s_schemaPanel.setBorder(new TitledBorder(new EtchedBorder(),
                  " " + s_schemaBorderTitle + " ", 0, 2));
              s_schemaPanel.setLayout(new GridBagLayout());
              GridBagConstraints gridBagConstraints32 = new GridBagConstraints();
              gridBagConstraints32.gridx = 0;
              gridBagConstraints32.gridy = 0;
              gridBagConstraints32.anchor = GridBagConstraints.WEST;
              gridBagConstraints32.weightx = 1.0D;
              gridBagConstraints32.insets = new Insets(2, 4, 0, 4);
              getSchemaPanel().add(getSchemaLabelOne(), gridBagConstraints32);
              GridBagConstraints gridBagConstraints33 = new GridBagConstraints();
              gridBagConstraints33.gridx = 0;
              gridBagConstraints33.gridy = 1;
              gridBagConstraints33.fill = GridBagConstraints.HORIZONTAL;
              gridBagConstraints33.anchor = GridBagConstraints.WEST;
              gridBagConstraints33.weightx = 1.0D;
              gridBagConstraints33.insets = new Insets(0, 4, 0, 4);
              getSchemaPanel().add(getIntPrfField(), gridBagConstraints33);
              GridBagConstraints gridBagConstraints34 = new GridBagConstraints();
              gridBagConstraints34.gridx = 0;
              gridBagConstraints34.gridy = 2;
              gridBagConstraints34.anchor = GridBagConstraints.WEST;
              gridBagConstraints34.insets = new Insets(2, 4, 0, 4);
              getSchemaPanel().add(getSchemaLabelTwo2(), gridBagConstraints34);
              GridBagConstraints gridBagConstraints35 = new GridBagConstraints();
              gridBagConstraints35.gridx = 0;
              gridBagConstraints35.gridy = 3;
              gridBagConstraints35.fill = GridBagConstraints.HORIZONTAL;
              gridBagConstraints35.anchor = GridBagConstraints.WEST;
              gridBagConstraints35.weightx = 1.0D;
              gridBagConstraints35.insets = new Insets(0, 4, 2, 4);
              getSchemaPanel().add(getColPrfField(), gridBagConstraints35);
          }
          catch (Throwable exc) {
              handleError(exc);
          }
      }
      return s_schemaPanel;
  }
  
  /**
   * Bordered group laid out like getButtonPanel2: headings on row 0, and on row 1 the fields from
   * getErrPrfField, getIntPrfTabField and getColPrfTabField.
   */
  private JPanel getTypesPanel() {
      if (typesPanel == null) {
          try {
              typesPanel = new JPanel();
              typesPanel.setName(decodeString("zj\034{g\026~!\b"));
              typesPanel.setBorder(new TitledBorder(new EtchedBorder(),
                  " " + s_catalogBorderTitle + " ", 0, 2));
              typesPanel.setLayout(new GridBagLayout());
              GridBagConstraints gridBagConstraints19 = new GridBagConstraints();
              gridBagConstraints19.gridx = 0;
              gridBagConstraints19.gridy = 0;
              gridBagConstraints19.anchor = GridBagConstraints.WEST;
              gridBagConstraints19.insets = new Insets(2, 4, 0, 6);
              getTypesPanel().add(getLabelMain(), gridBagConstraints19);
              GridBagConstraints gridBagConstraints20 = new GridBagConstraints();
              gridBagConstraints20.gridx = 1;
              gridBagConstraints20.gridy = 0;
              gridBagConstraints20.anchor = GridBagConstraints.WEST;
              gridBagConstraints20.insets = new Insets(2, 6, 0, 6);
              getTypesPanel().add(getCatalogTitleLabel(), gridBagConstraints20);
              GridBagConstraints gridBagConstraints21 = new GridBagConstraints();
              gridBagConstraints21.gridx = 2;
              gridBagConstraints21.gridy = 0;
              gridBagConstraints21.anchor = GridBagConstraints.WEST;
              gridBagConstraints21.insets = new Insets(2, 6, 0, 6);
              getTypesPanel().add(getTypesLabel(), gridBagConstraints21);
              GridBagConstraints gridBagConstraints54 = new GridBagConstraints();
              gridBagConstraints54.gridx = 0;
              gridBagConstraints54.gridy = 1;
              gridBagConstraints54.anchor = GridBagConstraints.WEST;
              gridBagConstraints54.insets = new Insets(0, 4, 2, 6);
              getTypesPanel().add(getErrPrfField(), gridBagConstraints54);
              GridBagConstraints gridBagConstraints53 = new GridBagConstraints();
              gridBagConstraints53.gridx = 1;
              gridBagConstraints53.gridy = 1;
              gridBagConstraints53.anchor = GridBagConstraints.WEST;
              gridBagConstraints53.insets = new Insets(0, 6, 2, 6);
              getTypesPanel().add(getIntPrfTabField(), gridBagConstraints53);
              GridBagConstraints gridBagConstraints52 = new GridBagConstraints();
              gridBagConstraints52.gridx = 2;
              gridBagConstraints52.gridy = 1;
              gridBagConstraints52.anchor = GridBagConstraints.WEST;
              gridBagConstraints52.weightx = 1.0D;
              gridBagConstraints52.insets = new Insets(0, 6, 2, 6);
              getTypesPanel().add(getColPrfTabField(), gridBagConstraints52);
          }
          catch (Throwable exc) {
              handleError(exc);
          }
      }
      return typesPanel;
  }

  /**
   * Row holding the add and remove buttons. Their names are passed as constraints, which
   * FlowLayout ignores.
   */
  private JPanel getTableButtonPanel() {
      if (buttonPanel == null) {
          try {
              buttonPanel = new JPanel();
              buttonPanel.setName(
                  decodeString("&$%}f$7h+pqe'n*X3z\0376p"));
              buttonPanel.setAlignmentX(0.5F);
              buttonPanel.setLayout(getFlowLayout());
              getTableButtonPanel().add(getAddButton(), getAddButton().getName());
              getTableButtonPanel().add(getRemoveButton(),
                  getRemoveButton().getName());
          }
          catch (Throwable exc) {
              handleError(exc);
          }
      }
      return buttonPanel;
  }
  
  /**
   * Left-aligned layout (0 is FlowLayout.LEFT) with 2-pixel gaps; a new instance is made on each
   * call.
   */
  private FlowLayout getFlowLayout() {
      FlowLayout layout = null;
      try {
          layout = new FlowLayout();
          layout.setAlignment(0);
          layout.setVgap(2);
          layout.setHgap(2);
      }
      catch (Throwable exc) {
          handleError(exc);
      }
      return layout;
  }
  
  /**
   * Returns firstTabPanel, which stays null until refreshWschemas sets it.
   */
  private JPanel getOverlayPanel() {
      return firstTabPanel;
  }
  
  /**
   * Shows the data table in its viewport. getTableScroll and getDataTable call each other; the
   * recursion stops because each assigns its field before calling the other, so either may be
   * called first.
   */
  private JScrollPane getTableScroll() {
      if (tableScroll == null) {
          try {
              tableScroll = new JScrollPane();
              tableScroll.setName(
                  decodeString("&$%}f$7h+pqe'n*X3z/87}j07&p\374\372"));
              tableScroll.setVerticalScrollBarPolicy(
                  ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
              tableScroll.setHorizontalScrollBarPolicy(
                  ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
              getTableScroll().setViewportView(getDataTable());
          }
          catch (Throwable exc) {
              handleError(exc);
          }
      }
      return tableScroll;
  }
  
  /**
   * Inserts the catalog panel at index 0 and the main panel at index 1. addTypesTab, addSchemaTab
   * and addCatalogTab append further tabs after these two.
   */
  private JTabbedPane getTabbedPane2() {
      if (tabbedPane == null) {
          try {
              tabbedPane = new JTabbedPane();
              tabbedPane.setName(decodeString("xm\036w5d11/5)@w'"));
              tabbedPane.setOpaque(true);

              tabbedPane.insertTab(
                  bundle.getString(decodeString("zj\034{g\026~!\bva\032mzk")), null,
                  getCatalogPanel(), null, 0);
              tabbedPane.insertTab(
                  bundle.getString(decodeString("zj\034{g\026~!\bvO@k\032\031\\Twc\006Z\\Xd\021P")), null,
                  getMainPanel(), null, 1);
          }
          catch (Throwable exc) {
              handleError(exc);
          }
      }
      return tabbedPane;
  }
  
  /**
   * Loads the SnpConnect whose id the schema stores, wraps it, and returns the Connection from
   * testConnection. The caller owns that connection; beforeLoad closes it in its finally block.
   */
  private Connection openConnection() throws Exception {
      SnpPschema p0 = (SnpPschema)getObject();
      SnpsParam param[] = new SnpsParam[1];
      param[0] = new SnpsParam(p0.getIConnect(), 2, decodeString("&\007@"));
      SnpConnect snpConnect = (SnpConnect)GeneratedSnpConnect.getObjectByIdent(param, 
          p0.getRepositoryConnection(), p0.getSecurityConnection(), p0
              .getSecurityToken());
      DwgConnectConnection dwg = new DwgConnectConnection(snpConnect, null);
      return dwg.getConnectConnection().testConnection();
  }
  
  /**
   * Resolves the logical schema id for column 1 of the row. The null label stops the save: a
   * warning is shown and a ComponentException is thrown, which commitEditors rethrows after
   * rolling back. Otherwise the last matching name in s_schemaPairs supplies the id.
   */
  private DbInt getLschemaDbInt(int rowIndex) throws Exception {
      boolean found = false;
      String schemaRow = (String)getDataTable().getValueAt(rowIndex, 1);
      if (schemaRow.equals(BoundComboBox.nullLabel))
      {
          DialogUtils.showWarning(this,
              bundle.getString(decodeString("y7|f\035`+d'lzGk*`lEp*m6Yi7E~k6<i\035s0p0")));

          throw new ComponentException();
      }
      else
      {
          
          DbInt theSchemaInt = new DbInt();
          for (int k = 1; k < s_schemaPairs.size(); k += 2)
          {
              if (schemaRow.equals(s_schemaPairs.elementAt(k).toString()))
              {
                  theSchemaInt = (DbInt)s_schemaPairs.elementAt(k - 1);
                  found = true;
              }
          }
          
          // unknown logical schema names are created on the fly
          if (!found) {
              // The new logical schema takes the next entity id and the technology of the linked
              // connection. It is inserted at once, before the link that will use it.
              SnpPschema p0 = (SnpPschema)getObject();
              SnpConnect pschemaConnect = (SnpConnect)p0
                  .getLinkPschemaConnect().getInstance();
              SnpLschema lschema = new SnpLschema(p0.getSecurityToken());
              lschema.setRepositoryConnection(p0.getRepositoryConnection());
              lschema.setSecurityConnection(p0.getSecurityConnection());
              DbInt nextId = lschema.getNextEntId();
              theSchemaInt = nextId;
              lschema.setILschema(nextId);
              lschema.setLschemaName(schemaRow);
              lschema.setITechno(pschemaConnect.getITechno());
              lschema.insert();
          }
          return theSchemaInt;
      }
  }
  
  /**
   * Tab 1, holding the button row and the scrolled context table under a BorderLayout.
   */
  private JPanel getMainPanel() {
    if (s_mainPanel == null) {
      try {
        s_mainPanel = new JPanel();
        s_mainPanel.setName(decodeString("xm\036vh&d%6D"));

        s_mainPanel.setLayout(new BorderLayout());

        getMainPanel().add(getTableButtonPanel(),
            decodeString("}m\036w5d"));
        getMainPanel().add(getTableScroll(),
            decodeString("}m\036w5d"));
      }
      catch (Throwable exc) {
        handleError(exc);
      }

    }
    return s_mainPanel;
  }
  
  /**
   * Returns tablePanel, the slot that setCatalogTabPanel fills.
   */
  private JPanel getPrfTabFieldTwo() {
      return tablePanel;
  }
  
  /**
   * Returns topPanel, the slot that setSecondTabPanel fills.
   */
  private JPanel getSecondTabPanel() {
      return topPanel;
  }
  
  /**
   * Returns secondTabPanel, the slot that setSchemaTabPanel fills.
   */
  private JPanel getFirstTabPanel() {
      return secondTabPanel;
  }

  /**
   * Same collection as fetchCatalogs, but from getSchemas: each non-null column value of each row
   * becomes a name/value pair, and any exception returns what was gathered so far.
   */
  public Vector fetchSchemas() {
    Vector schemas = new Vector();
    Connection con = null;
    try {
      con = openConnection();
      DatabaseMetaData meta = con.getMetaData();
      ResultSet schemaRS = null;
      
      try {
        int k = 1;
        int numColumns = meta.getSchemas().getMetaData().getColumnCount();
        for (schemaRS = meta.getSchemas(); schemaRS.next(); k = 1)
        {
          while (k <= numColumns) {
            Object catName = schemaRS.getObject(k);
            if (catName != null)
            {
              schemas.addElement(new SnpsStringPair(catName.toString(),
                  catName.toString()));
            }
            k++;
          }
        }
      }
      finally
      {
        meta.getSchemas().close();
      }
      
    }
    catch (Exception exc)
    {
    }
    return schemas;
  }
  
  /**
   * Selection is cell-based here; loadTableData later limits it to single selection. The header is
   * attached to the scroll pane's column header explicitly.
   */
  private EditorTable getDataTable() {
    if (dataTable == null) {
      try {
        dataTable = new EditorTable();
        dataTable.setName(decodeString("gx4s"));
        
        getTableScroll().setColumnHeaderView(dataTable.getTableHeader());
        getTableScroll().getViewport().setBackingStoreEnabled(
            true);
        dataTable.setCellSelectionEnabled(true);
        dataTable.setColumnSelectionAllowed(true);
        dataTable.setBounds(0, 0, 200, 200);
      }
      catch (Throwable exc) {
        handleError(exc);
      }
      
    }
    return dataTable;
  }

  /**
   * Bound to the edited object and read-only until setFieldsEnabled runs. Its action events go to
   * the listener, and the confirmation it leads to is in showExtNameDialog.
   */
  BoundCheckBox getSynchCheck() {
    if (synchCheckBox == null) {
      try {
        synchCheckBox = new BoundCheckBox();
        synchCheckBox.setName(decodeString("7@jw!"));
        synchCheckBox.setEditable2(false);
        synchCheckBox.setText(bundle.getString(decodeString("uo;_R*l{!x)1d6w*\024uW3d6w<s.<@'kWj3\177-f\003M")));
        synchCheckBox.setLabel(decodeString("5@{k+s1"));
        synchCheckBox.setMargin(new Insets(0, 2, 0, 2));
        synchCheckBox.setValue2(getObject());
      }
      catch (Throwable exc) {
        handleError(exc);
      }
      
    }
    return synchCheckBox;
  }

  /**
   * Bound combo of catalog names. It is editable as a Swing combo but starts with
   * setEditable2(false), which setFieldsEnabled and applyComboData later change. Items come from
   * applyComboData; the null item is shown so that no catalog can be chosen, and at most four rows
   * are visible at once.
   */
  ListComboBox2 getCatalogCombo() {
    if (catalogCombo == null) {
      try {
        catalogCombo = new ListComboBox2();
        catalogCombo.setName(decodeString("p&dwl\021f6M"));
        catalogCombo.setNullItemShown(true);
        catalogCombo.setMaximumRowCount(4);
        catalogCombo.setCaptionProperty(decodeString("l{8u=s|E"));
        catalogCombo.setLabelProperty(decodeString("l{8u=s|E"));
        catalogCombo.setMinimumSize(new Dimension(169, 18));
        catalogCombo.setEditable(true);
        
        // Resolves the id-property class only on the first call among the four combo getters and
        // caches it in the static field; each getter repeats the same block.
        Class idType = idPropertyClass;
        if (idType == null) {
          try {
            idType = Class.forName(decodeString("H\023A#h'b,q..d)l7\036i*a"));
          }
          catch (ClassNotFoundException exc) {
            throw new NoClassDefFoundError(exc.getMessage());
          }
          idPropertyClass = idType;
        }
        catalogCombo.setIdProperty(idType.getName());
        catalogCombo.setEditable2(false);
        catalogCombo.setMaximumSize(new Dimension(32767, 18));
        catalogCombo.setLabel(decodeString("#-?e\r"));
        catalogCombo
            .setPreferredSize(new Dimension(169, 18));
        catalogCombo.setValue2(getObject());
      }
      catch (Throwable exc) {
        handleError(exc);
      }
      
    }
    return catalogCombo;
  }
  
  /**
   * Schema-name counterpart of getCatalogCombo, set up the same way and filled with the schemas
   * list from beforeLoad.
   */
  ListComboBox2 getSchemaCombo() {
    if (s_schemaCombo == null) {
      try {
        s_schemaCombo = new ListComboBox2();
        s_schemaCombo.setName(decodeString("xm\036vh&d&(\0038h\n"));
        s_schemaCombo.setNullItemShown(true);
        s_schemaCombo.setMaximumRowCount(4);
        s_schemaCombo
            .setCaptionProperty(decodeString("p~6{-a+;`=>x"));
        s_schemaCombo
            .setLabelProperty(decodeString("p~6{-a+;`=>x"));
        s_schemaCombo.setMinimumSize(new Dimension(169, 18));
        s_schemaCombo.setEditable(true);
        
        Class idType = idPropertyClass;
        if (idType == null) {
          try {
            idType = Class.forName(decodeString("H\023A#h'b,q..d)l7\036i*a"));
          }
          catch (ClassNotFoundException exc) {
            throw new NoClassDefFoundError(exc.getMessage());
          }
          idPropertyClass = idType;
        }
        s_schemaCombo.setIdProperty(idType.getName());
        s_schemaCombo.setEditable2(false);
        s_schemaCombo.setMaximumSize(new Dimension(32767, 18));
        s_schemaCombo.setLabel(decodeString(">!*a<"));
        s_schemaCombo
            .setPreferredSize(new Dimension(169, 18));
        s_schemaCombo.setValue2(getObject());
      }
      catch (Throwable exc) {
        handleError(exc);
      }
      
    }
    return s_schemaCombo;
  }
  
  /**
   * Wcatalog counterpart, filled with the second catalog list that beforeLoad builds.
   */
  ListComboBox2 getWcatalogCombo()
  {
    if (wcatalogCombo == null) {
      try {
        wcatalogCombo = new ListComboBox2();
        wcatalogCombo.setName(decodeString("w<dwl\021f6M"));
        wcatalogCombo.setNullItemShown(true);
        wcatalogCombo.setMaximumRowCount(4);
        wcatalogCombo
            .setCaptionProperty(decodeString("l{8u=s|E"));
        wcatalogCombo
            .setLabelProperty(decodeString("l{8u=s|E"));
        wcatalogCombo.setMinimumSize(new Dimension(169, 18));
        wcatalogCombo.setEditable(true);
        
        Class idType = idPropertyClass;
        if (idType == null) {
          try {
            idType = Class.forName(decodeString("H\023A#h'b,q..d)l7\036i*a"));
          }
          catch (ClassNotFoundException exc) {
            throw new NoClassDefFoundError(exc.getMessage());
          }
          idPropertyClass = idType;
        }
        wcatalogCombo.setIdProperty(idType.getName());
        wcatalogCombo.setEditable2(false);
        wcatalogCombo.setMaximumSize(new Dimension(32767, 18));
        wcatalogCombo.setLabel(decodeString(">!*a<"));
        wcatalogCombo
            .setPreferredSize(new Dimension(169, 18));
        wcatalogCombo.setValue2(getObject());
      }
      catch (Throwable exc) {
        handleError(exc);
      }
      
    }
    return wcatalogCombo;
  }
  
  /**
   * Wschema counterpart, filled with the second schema list that beforeLoad builds.
   */
  ListComboBox2 getWschemaCombo()
  {
    if (w_schemaCombo == null) {
      try {
        w_schemaCombo = new ListComboBox2();
        w_schemaCombo.setName(decodeString("w<xm\036vh&d&(\0038h\n"));
        w_schemaCombo.setNullItemShown(true);
        w_schemaCombo.setMaximumRowCount(4);
        w_schemaCombo
            .setCaptionProperty(decodeString("p~6{-a+;`=>x"));
        w_schemaCombo
            .setLabelProperty(decodeString("p~6{-a+;`=>x"));
        w_schemaCombo.setMinimumSize(new Dimension(169, 18));
        w_schemaCombo.setEditable(true);
        
        Class idType = idPropertyClass;
        if (idType == null) {
          try {
            idType = Class.forName(decodeString("H\023A#h'b,q..d)l7\036i*a"));
          }
          catch (ClassNotFoundException exc) {
            throw new NoClassDefFoundError(exc.getMessage());
          }
          idPropertyClass = idType;
        }
        w_schemaCombo.setIdProperty(idType.getName());
        w_schemaCombo.setEditable2(false);
        w_schemaCombo.setMaximumSize(new Dimension(32767, 18));
        w_schemaCombo.setLabel(decodeString(">!*a<"));
        w_schemaCombo
            .setPreferredSize(new Dimension(169, 18));
        w_schemaCombo.setValue2(getObject());
      }
      catch (Throwable exc) {
        handleError(exc);
      }
      
    }
    return w_schemaCombo;
  }
  
  /**
   * Bound text field limited to 100 characters, in row 3 of the schema panel; read-only until
   * setFieldsEnabled runs.
   */
  private ValueField getColPrfField() {
    if (schemaPatField == null) {
      try {
        schemaPatField = new ValueField();
        schemaPatField.setName(decodeString("S,q.r"));
        schemaPatField.setEditable2(false);
        schemaPatField.setLabel(decodeString("S/d%"));
        schemaPatField.setPreferredSize(new Dimension(4, 18));
        schemaPatField.setMinimumSize(new Dimension(4, 18));
        schemaPatField.setMaxLength(100);
        schemaPatField.setValue2(getObject());
      } catch (Throwable exc) {
        handleError(exc);
      }
    }
    return schemaPatField;
  }
  
  /**
   * Bound text field in row 1 of the schema panel, limited to 100 characters; its name and label
   * use the same key.
   */
  private ValueField getIntPrfField()
  {
    if (s_intPrfField == null) {
      try {
        s_intPrfField = new ValueField();
        s_intPrfField.setName(decodeString("!c*m$o2/-\016-\033m"));
        s_intPrfField.setEditable2(false);
        s_intPrfField.setLabel(decodeString("!c*m$o2/-\016-\033m"));
        s_intPrfField.setPreferredSize(new Dimension(4, 18));
        s_intPrfField.setMinimumSize(new Dimension(4, 18));
        s_intPrfField.setMaxLength(100);
        s_intPrfField.setValue2(getObject());
      } catch (Throwable exc) {
        handleError(exc);
      }
    }
    return s_intPrfField;
  }
  
  /**
   * Required field limited to 107 characters. updateExtName rewrites its text from the connection
   * name and the selected catalog and schema, and setFieldsEnabled always makes it editable.
   */
  private ValueField getExtNameField() {
    if (extNameField == null) {
      try {
        extNameField = new ValueField();
        extNameField.setName(decodeString("K<z0rka"));
        extNameField.setEditable2(false);
        extNameField.setLabel(decodeString("K<z0"));
        extNameField.setName2(bundle.getString(decodeString("K<z0")));
        extNameField.setPreferredSize(new Dimension(4, 18));
        extNameField.setRequired(true);
        extNameField.setMinimumSize(new Dimension(4, 18));
        extNameField.setMaxLength(107);
        extNameField.setValue2(getObject());
      } catch (Throwable exc) {
        handleError(exc);
      }
    }
    return extNameField;
  }
  
  /**
   * Required 35-character field in column 1 of the types panel. refreshFieldValues clears it for a
   * new schema whose getColPrfTab value is empty.
   */
  private ValueField getIntPrfTabField() {
    if (prfTabField == null) {
      try {
        prfTabField = new ValueField();
        prfTabField.setName(decodeString("gx</-\016-\033m"));
        prfTabField.setEditable2(false);
        prfTabField.setMaximumSize(new Dimension(490, 18));
        prfTabField.setLabel(decodeString("w3s)M"));
        prfTabField.setName2(bundle.getString(decodeString("w3s)M")));
        prfTabField.setPreferredSize(new Dimension(50, 18));
        prfTabField.setRequired(true);
        prfTabField.setMinimumSize(new Dimension(50, 18));
        prfTabField.setMaxLength(35);
        prfTabField.setValue2(getObject());
      } catch (Throwable exc) {
        handleError(exc);
      }
    }
    return prfTabField;
  }
  
  /**
   * Optional 35-character field in column 1 of the grid panel.
   */
  private ValueField getPrfTabField()
  {
    if (errPrfTabField == null) {
      try {
        errPrfTabField = new ValueField();
        errPrfTabField.setName(decodeString("tw(y!ka"));
        errPrfTabField.setEditable2(false);
        errPrfTabField.setMaximumSize(new Dimension(490, 18));
        errPrfTabField.setLabel(decodeString("w=*y.vT2q3"));
        errPrfTabField.setPreferredSize(new Dimension(50, 18));
        errPrfTabField.setMinimumSize(new Dimension(50, 18));
        errPrfTabField.setMaxLength(35);
        errPrfTabField.setValue2(getObject());
      } catch (Throwable exc) {
        handleError(exc);
      }
    }
    return errPrfTabField;
  }
  
  /**
   * Required 35-character field in column 0 of the types panel. refreshFieldValues clears it for a
   * new schema whose getErrPrfTab value is empty.
   */
  private ValueField getErrPrfField() {
      if (trgPrfTabField == null) {
          try {
              trgPrfTabField = new ValueField();
              trgPrfTabField.setName(decodeString("k:y'r"));
              trgPrfTabField.setEditable2(false);
              trgPrfTabField.setMaximumSize(new Dimension(490, 18));
              trgPrfTabField.setLabel(decodeString("K:y'"));
              trgPrfTabField.setName2(bundle.getString(decodeString("K:y'")));
              trgPrfTabField.setPreferredSize(new Dimension(50, 18));
              trgPrfTabField.setRequired(true);
              trgPrfTabField.setMinimumSize(new Dimension(50, 18));
              trgPrfTabField.setMaxLength(35);
              trgPrfTabField.setValue2(getObject());
          }
          catch (Throwable exc)
          {
              handleError(exc);
          }
      }
      return trgPrfTabField;
  }
  
  /**
   * Optional 35-character field in column 0 of the grid panel.
   */
  private ValueField getErrPrfTabField()
  {
      if (errPrfField == null) {
          try {
              errPrfField = new ValueField();
              errPrfField.setName(decodeString("gx:y'r"));
              errPrfField.setEditable2(false);
              errPrfField.setMaximumSize(new Dimension(490, 18));
              errPrfField.setLabel(decodeString("w3K:y'M"));
              errPrfField.setPreferredSize(new Dimension(50, 18));
              errPrfField.setMinimumSize(new Dimension(50, 18));
              errPrfField.setMaxLength(35);
              errPrfField.setValue2(getObject());
          }
          catch (Throwable exc)
          {
              handleError(exc);
          }
      }
      return errPrfField;
  }
  
  /**
   * Required 35-character field in column 2 of the types panel. refreshFieldValues clears it for a
   * new schema whose getIntPrfTab value is empty.
   */
  private ValueField getColPrfTabField()
  {
    if (defPrfField == null) {
      try {
        defPrfField = new ValueField();
        defPrfField.setName(decodeString("tw(dq.r"));
        defPrfField.setEditable2(false);
        defPrfField.setMaximumSize(new Dimension(490, 18));
        defPrfField.setLabel(decodeString("w=/x.f}"));
        defPrfField.setName2(bundle.getString(decodeString("w=/x.f}")));
        defPrfField.setPreferredSize(new Dimension(50, 18));
        defPrfField.setRequired(true);
        defPrfField.setMinimumSize(new Dimension(50, 18));
        defPrfField.setMaxLength(35);
        defPrfField.setValue2(getObject());
      } catch (Throwable exc) {
        handleError(exc);
      }
    }
    return defPrfField;
  }
  
  /**
   * Optional 35-character field in column 2 of the grid panel.
   */
  private ValueField getTrgPrfTabField()
  {
    if (trgPrfField == null) {
      try {
        trgPrfField = new ValueField();
        trgPrfField.setName(decodeString("w?y'r"));
        trgPrfField.setEditable2(false);
        trgPrfField.setMaximumSize(new Dimension(490, 18));
        trgPrfField.setLabel(decodeString("w?y'M"));
        trgPrfField.setPreferredSize(new Dimension(50, 18));
        trgPrfField.setMinimumSize(new Dimension(50, 18));
        trgPrfField.setMaxLength(35);
        trgPrfField.setValue2(getObject());
      } catch (Throwable exc) {
        handleError(exc);
      }
    }
    return trgPrfField;
  }
  
  /**
   * Returns thirdTabPanel, which holds the tabs panel once refreshSchemas has run.
   */
  private JPanel getThirdTabPanel() {
    return thirdTabPanel;
  }
  
  /**
   * Single funnel for caught errors, which are passed on to reportError.
   */
  private void handleError(Throwable exception) {
    reportError(exception);
  }
  
  /**
   * Does nothing while isUpdating() is true; otherwise it registers the listener and fills the tab
   * slots. refreshWschemas must stay before refreshSchemas, because refreshSchemas adds into the
   * panel that refreshWschemas records.
   */
  private void initListeners() throws Exception {
    if (isUpdating()) {
        return;
    }
      addPropertyChangeListener(listener);
      getSchemaCombo().addActionListener(listener);
      getWschemaCombo().addActionListener(listener);
      getCatalogCombo().addActionListener(listener);
      getWcatalogCombo().addActionListener(listener);
      getAddButton().addActionListener(listener);
      getRemoveButton().addActionListener(listener);
      getSynchCheck().addActionListener(listener);
      refreshCatalogs();
      refreshWschemas();
      refreshSchemas();
      refreshWcatalogs();
      refreshWschemaCombo();
  }
  
  /**
   * Uses two separate try blocks, so a failure while sizing, registering listeners or building
   * tabs is reported and loading still runs.
   */
  private void initComponents()
  {
    try
    {
      setName(decodeString(""));
      setPreferredSize(new Dimension(400, 490));
      setSize(451, 553);
      setMinimumSize(new Dimension(400, 490));
      initListeners();
    }
    catch (Throwable exc)
    {
      handleError(exc);
    }
    
    try
    {
      SnpPschema p0 = (SnpPschema)getObject();
      // A schema without an id is new: its JrnPrfTab, JrnPrfVie and JrnPrfTrg values are set
      // before loadContent runs.
      if (p0.getIPschema().isIsNull())
      {
          p0.setJrnPrfTab(decodeString(""));
          p0.setJrnPrfVie(decodeString(""));
          p0.setJrnPrfTrg(decodeString(""));
      }
      loadContent();
      // Runs after loadContent, so any items it loaded are in the combos when duplicate null
      // entries are pruned.
      removeEmptyItems();
      refreshFieldValues();
    }
    catch (Throwable exc)
    {
      handleError(exc);
    }
  }
  
  /**
   * For a new schema, blanks three type fields whose stored values are empty, then registers the
   * listener again on the combos and the check box. Swing keeps duplicate registrations, so each
   * add here must be matched by a removal in setFieldsEnabled, or events arrive more than once.
   */
  protected void refreshFieldValues() throws Exception {
      SnpPschema p0 = (SnpPschema)getObject();
      if (p0.getIPschema().isIsNull())
      {
          if ((p0.getErrPrfTab() == null) || (p0.getErrPrfTab().equals("")))
          {
              getErrPrfField().setText(decodeString(""));
          }
          if ((p0.getColPrfTab() == null) || (p0.getColPrfTab().equals("")))
          {
              getIntPrfTabField().setText(decodeString(""));
          }
          if ((p0.getIntPrfTab() == null) || (p0.getIntPrfTab().equals("")))
          {
              getColPrfTabField().setText(decodeString(""));
          }
      }

      getSchemaCombo().addActionListener(listener);
      getWschemaCombo().addActionListener(listener);
      getCatalogCombo().addActionListener(listener);
      getWcatalogCombo().addActionListener(listener);
      getSynchCheck().addActionListener(listener);
  }
  
  /**
   * Inserts the object under the next entity id and runs resetDefaultConnection when its default
   * flag is empty. The table is saved only if it has rows and was edited; otherwise the connect
   * message dialog is shown.
   */
  protected void throwNotSupported() throws Exception
  {
    SnpPschema p0 = (SnpPschema)getObject();
    DbInt pschemaId = p0.getNextEntId();
    p0.setIPschema(pschemaId);
    p0.insert();
    if (p0.getDefConPschema().equals("")) {
      resetDefaultConnection();
    }
    if ((getDataTable().getRowCount() != 0) && (dataDirty == true)) {
      saveTableRows();
    } else {
      new MessageDialog(getGlassPane(), 1, bundle
          .getString(decodeString("h-0f\r_e?xz]")), connectMessage, 0);
    }
  }
  
  /**
   * Called by the two cell-editor combos. JComboBox fires one event for the deselected item and
   * one for the selected item, so a single pick runs this twice; that only sets the same flags
   * again.
   */
  public void itemStateChanged(ItemEvent event) {
    JComboBox icon = (JComboBox)event.getSource();
    dataDirty = true;
    setApplyEnabled(true);
    getApplyButton().setEnabled(true);
  }
  
  /**
   * Appends a row holding the first context's name and the null label. The first row also installs
   * fresh editors on both columns, built from the current pair lists; later rows reuse those
   * editors.
   */
  public void addRow() {
    Vector row = new Vector();
    if (getDataTable().getRowCount() == 0)
    {
      row.addElement(defaultCatalogName());
      row.addElement(BoundComboBox.nullLabel);
      getDataTable().getSortedModel().addRow(row);
      for (int i = 0; i < getDataTable().getColumnCount(); i++)
      {
        TableColumn col = getDataTable().getColumnModel().getColumn(i);
        if (i == 0)
        {
          col.setCellEditor(new DefaultCellEditor(buildCatalogEditor()));
        }
        else if (i == 1)
        {
          col.setCellEditor(new DefaultCellEditor(buildSchemaEditor()));
        }
      }
    }
    else
    {
      row.addElement(defaultCatalogName());
      row.addElement(BoundComboBox.nullLabel);
      getDataTable().getSortedModel().addRow(row);
    }
    setApplyEnabled(true);
    dataDirty = true;
    getApplyButton().setEnabled(true);
  }
  
  /**
   * Commits any open cell edit first, so the editor does not write into a row that is about to go.
   * The view row is mapped to its model row; if that index lies inside contList (for size 2, rows
   * 0 and 1), the stored link moves to removedConts. Apply is enabled even when no row was
   * selected.
   */
  public void deleteRow() {
    if (getDataTable().getSelectedRow() != -1)
    {
      int selectedRow = getDataTable().getSelectedRow();
      if (getDataTable().getCellEditor() != null)
      {
        getDataTable().getCellEditor().stopCellEditing();
      }
      int actualRow = getDataTable().getActualRowAt(selectedRow);
      // rows already stored are deleted from the repository on save
      if (actualRow + 1 <= contList.size())
      {
        removedConts.addElement((SnpPschemaCont)contList.elementAt(actualRow));
        contList.removeElementAt(actualRow);
      }
      getDataTable().getSortedModel().removeRow(actualRow);
      // With rows left, both editors show the last row's values. With none left, column widths
      // reset to frame width / columns - 14, so 451 pixels and two columns give 211.
      if (getDataTable().getRowCount() != 0)
      {
        Vector lastRow = (Vector)getDataTable().getSortedModel().getRows()
            .elementAt(getDataTable().getSortedModel().getRows().size() - 1);
        catalogEditor.setSelectedItem(lastRow.elementAt(0));
        schemaEditor.setSelectedItem(lastRow.elementAt(1));
      }
      else
      {
        for (int i = 0; i < getDataTable().getColumnCount(); i++)
        {
          TableColumn col = getDataTable().getColumnModel().getColumn(i);
          int width = getSize().width / getDataTable().getColumnCount() - 14;
          col.setPreferredWidth(width);
          col.setMinWidth(width);
        }
      }
    }
    setApplyEnabled(true);
    dataDirty = true;
    getApplyButton().setEnabled(true);
  }
  
  /**
   * Stand-alone launcher that shows a MethodEditorFrame inside a JFrame sized to it, with an
   * ExitOnCloseListener on the window. Any failure prints a message and the stack trace.
   */
  public static void main(String args[])
  {
    try
    {
      JFrame frame = new JFrame();
      MethodEditorFrame internalFrame = new MethodEditorFrame();
      frame.setContentPane(internalFrame);
      frame.setSize(internalFrame.getSize());
      frame.addWindowListener(new ExitOnCloseListener());
      frame.setVisible(true);
    }
    catch (Throwable exc)
    {
      System.err.println(decodeString("l#3M#m'dfUe#=f.E7~!|| TkSB"));
      exc.printStackTrace(System.out);
    }
  }
  
  /**
   * Runs the whole initComponents sequence again.
   */
  protected void rebuild() {
    initComponents();
  }
  
  /**
   * Rebuilds the model from the current rows and headings, points both editors at the last row,
   * and resets column widths as deleteRow does. With no rows, elementAt(-1) throws
   * ArrayIndexOutOfBoundsException.
   */
  private void refreshTableModel() {
    DynamicTableModel model = new DynamicTableModel(getDataTable()
        .getSortedModel().getRows(), buildColumnTitles());
    getDataTable().setModel(model);
    Vector nextRow = (Vector)getDataTable().getSortedModel().getRows()
        .elementAt(getDataTable().getSortedModel().getRows().size() - 1);
    
    catalogEditor.setSelectedItem(nextRow.elementAt(0));
    schemaEditor.setSelectedItem(nextRow.elementAt(1));
    
    for (int i = 0; i < getDataTable().getColumnCount(); i++)
    {
      TableColumn col = getDataTable().getColumnModel().getColumn(i);
      int width = getSize().width / getDataTable().getColumnCount() - 14;
      col.setPreferredWidth(width);
      col.setMinWidth(width);
    }
    
    getTableScroll().updateUI();
  }
  
  /**
   * Applies the read-only state. The bound controls get setEditable2(isReadOnly()), the Swing
   * combos and the buttons get !isReadOnly(), and the external-name field always gets true.
   * Captions go back to plain bundle text for applyComboData to prefix. The listener is detached
   * so that beforeLoad, which calls this first, can fill the combos without firing it.
   */
  private void setFieldsEnabled() {
    getColPrfField().setEditable2(isReadOnly());
    getIntPrfField().setEditable2(isReadOnly());
    getExtNameField().setEditable2(true);
    getErrPrfField().setEditable2(isReadOnly());
    getColPrfTabField().setEditable2(isReadOnly());
    getIntPrfTabField().setEditable2(isReadOnly());
    getCatalogLabelOne().setText(
        bundle.getString(decodeString("y7|f\027hz-ekX")));
    getCatalogLabelTwo().setText(
        bundle.getString(decodeString("y7|f\027hz-ekX")));
    getWschemaLabelOne().setText(
        bundle.getString(decodeString("y7|f\027hz-p~6{-a+_v+}t\t")));
    getWschemaLabelTwo().setText(
        bundle.getString(decodeString("y7|f\027hz-p~6{-a+_v+}t\t")));
    getCatalogCombo().setEditable2(isReadOnly());
    getSchemaCombo().setEditable2(isReadOnly());
    getWcatalogCombo().setEditable2(isReadOnly());
    getWschemaCombo().setEditable2(isReadOnly());
    getSynchCheck().setEditable2(isReadOnly());
    getCatalogCombo().setEditable(!isReadOnly());
    getWcatalogCombo().setEditable(!isReadOnly());
    getSchemaCombo().setEditable(!isReadOnly());
    getWschemaCombo().setEditable(!isReadOnly());
    getAddButton().setEnabled(!isReadOnly());
    getRemoveButton().setEnabled(!isReadOnly());
    getSchemaCombo().removeActionListener(listener);
    getWschemaCombo().removeActionListener(listener);
    getCatalogCombo().removeActionListener(listener);
    getWcatalogCombo().removeActionListener(listener);
    getSynchCheck().removeActionListener(listener);
  }
  
  /**
   * Stores the base that updateExtName starts from.
   */
  public void setExtName(String name) {
    s_extName = name;
  }
  
  /**
   * Each slot setter acts only when given a different panel, so repeating a call with the same
   * panel adds nothing. This one stores the panel without adding it anywhere.
   */
  private void setFirstTabPanel(JPanel desc)
  {
    if (firstTabPanel != desc) {
      try {
        firstTabPanel = desc;
      }
      catch (Throwable exc) {
        handleError(exc);
      }
    }
  }
  
  /**
   * Stores the panel and appends it as a tab through addCatalogTab.
   */
  private void setCatalogTabPanel(JPanel desc)
  {
    if (tablePanel != desc) {
      try {
        tablePanel = desc;
        addCatalogTab(tablePanel);
      }
      catch (Throwable exc) {
        handleError(exc);
      }
    }
  }
  
  /**
   * Stores the panel and appends it as a tab through addSchemaTab.
   */
  private void setSecondTabPanel(JPanel desc)
  {
    if (topPanel != desc) {
      try {
        topPanel = desc;
        addSchemaTab(topPanel);
      }
      catch (Throwable exc) {
        handleError(exc);
      }
    }
  }
  
  /**
   * Stores the panel and appends it as a tab through addTypesTab.
   */
  private void setSchemaTabPanel(JPanel desc)
  {
    if (secondTabPanel != desc) {
      try {
        secondTabPanel = desc;
        addTypesTab(secondTabPanel);
      }
      catch (Throwable exc) {
        handleError(exc);
      }
    }
  }
  
  /**
   * Stores the panel and adds it into firstTabPanel through addOverlayPanel.
   */
  private void setThirdTabPanel(JPanel desc)
  {
    if (thirdTabPanel != desc) {
      try {
        thirdTabPanel = desc;
        addOverlayPanel(thirdTabPanel);
      }
      catch (Throwable exc) {
        handleError(exc);
      }
    }
  }
  
  /**
   * When the check box is on, it asks for confirmation with the object's external name in the
   * message. Answering No unchecks the box, while closing the dialog keeps it checked. If building
   * the message throws, the same question is asked with an empty name. When the box is off, a
   * warning is shown instead.
   */
  public void showExtNameDialog() {
      if (getSynchCheck().isSelected())
      {
          try
          {
              int optionPane = JOptionPane.showConfirmDialog(
                  this,
                  new PrintfFormat(messageFormat)
                      .formatString(((SnpPschema)getObject()).getExtName()), bundle.getString(decodeString("M!pf\034u")),
                      JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);

              if (optionPane == JOptionPane.NO_OPTION)
              {
                  getSynchCheck().setSelected(false);
              }
              return;
          }
          catch (Exception e) {
              int optionPane = JOptionPane.showConfirmDialog(
                  this,
                  new PrintfFormat(messageFormat)
                      .formatString(""),
                  bundle.getString(decodeString("M!pf\034u")),
                  JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
              if (optionPane == JOptionPane.NO_OPTION)
              {
                  getSynchCheck().setSelected(false);
              }
              return;
          }
      }
      JOptionPane.showMessageDialog(this, bundle.getString(decodeString("T;{aQ&c|6Z+vj!e\rV|lwE1e;4h\020VP")),
          decodeString("!wV=P\034f\013V"), JOptionPane.WARNING_MESSAGE);
  }
  
  /**
   * Records the catalog selection and its flag, writes it to the object at once, and refreshes the
   * external name. Apply is enabled even if that write fails.
   */
  public void applyCatalogName()
  {
    catalogChanged = true;
    selectedCatalog = (String)getCatalogCombo().getSelectedItem();
    // The object is updated on every change, before any commit; commitEditors writes the same
    // recorded value again.
    try {
      ((SnpPschema)getObject()).setCatalogName(selectedCatalog);
      updateExtName();
    }
    catch (Exception e) {
      handleError(e);
    }
    setApplyEnabled(true);
    getApplyButton().setEnabled(true);
  }
  
  /**
   * Schema counterpart of applyCatalogName; it also refreshes the external name.
   */
  public void applySchemaName()
  {
    schemaChanged = true;
    selectedSchema = (String)getSchemaCombo().getSelectedItem();
    try {
      ((SnpPschema)getObject()).setSchemaName(selectedSchema);
      updateExtName();
    }
    catch (Exception e) {
      handleError(e);
    }
    setApplyEnabled(true);
    getApplyButton().setEnabled(true);
  }
  
  /**
   * Records and writes the Wcatalog selection. Unlike the catalog and schema variants, it leaves
   * the external name alone.
   */
  public void applyWcatalogName()
  {
    wcatalogChanged = true;
    selectedWcatalog = (String)getWcatalogCombo().getSelectedItem();
    try {
      ((SnpPschema)getObject()).setWcatalogName(selectedWcatalog);
    }
    catch (Exception e) {
      handleError(e);
    }
    setApplyEnabled(true);
    getApplyButton().setEnabled(true);
  }
  
  /**
   * Records and writes the Wschema selection, again without updating the external name.
   */
  public void applyWschemaName()
  {
    wschemaChanged = true;
    selectedWschema = (String)getWschemaCombo().getSelectedItem();
    try {
      ((SnpPschema)getObject()).setWschemaName(selectedWschema);
    }
    catch (Exception e) {
      handleError(e);
    }
    setApplyEnabled(true);
    getApplyButton().setEnabled(true);
  }
  
  /*
   * Clears the default flag on every physical schema of the same
   * connection, then on this one, and commits.
   */
  private void resetDefaultConnection() throws Exception {
      // Each sibling record is updated on its own. This object is then refreshed from the
      // repository, cleared and updated, and the final commit on the repository connection makes
      // these updates permanent.
      SnpPschema p0 = (SnpPschema)getObject();
      SnpsParam param[] = new SnpsParam[1];
      param[0] = new SnpsParam(p0.getIConnect(), 2, decodeString("&ZTH"));
      Vector connects = GeneratedSnpPschema.getObjectLst(param, p0
              .getRepositoryConnection(), p0.getSecurityConnection(), p0
              .getSecurityToken(), decodeString("\177>`\006p**!#.`0\036"));
      for (int k = 0; k < connects.size(); k++) {
          ((SnpPschema)connects.elementAt(k)).setDefConPschema("");
          ((SnpPschema)connects.elementAt(k)).update();
      }
      p0.refresh();
      p0.setDefConPschema("");
      p0.update();
      p0.getRepositoryConnection()
          .getConnectConnection().getdBConnection().commit();
  }
  
  /**
   * Loads everything the form shows. It detaches listeners through setFieldsEnabled, settles the
   * default flag, puts the connection name in the heading and collects catalog and schema names,
   * then hands them to applyComboData and loadTableData. Log lines surround the work when
   * SnpsObject.VerboseLevel is at least 4.
   */
  protected void beforeLoad() throws Exception
  {
      if (SnpsObject.VerboseLevel >= 4)
      {
          SnpsObject.log(bundle.getString(decodeString("7@<ix\032a48z\036\023\177>e\r\ns}4")));
      }
      setFieldsEnabled();

      Connection con = null;
      Vector catalogs = new Vector();
      Vector schemas = new Vector();
      Vector catalogs2 = new Vector();
      Vector schemas2 = new Vector();
      SnpPschema p0 = (SnpPschema)getObject();

      // Loads the other physical schemas on the same connection id, only to check whether there
      // are any.
      SnpsParam param[] = new SnpsParam[1];
      param[0] = new SnpsParam(p0.getIConnect(), 2, decodeString("(\037r*"));
      Vector pschemas = GeneratedSnpPschema.getObjectLst(param, p0
              .getRepositoryConnection(), p0.getSecurityConnection(), p0
              .getSecurityToken(), decodeString("\177>`\006p**!#.`0\036"));

      // A new schema whose connection has no other physical schema gets an empty default flag;
      // commitEditors later sees it and calls resetDefaultConnection.
      if ((p0.getIPschema().isIsNull()) && (pschemas.size() == 0))
      {
          p0.setDefConPschema("");
      }
      getDbLabel()
              .setText(
                      bundle.getString(decodeString("y7|f\035vk7g\017\022d7p|"))
                              + ((SnpConnect)p0.getLinkPschemaConnect()
                              .getInstance()).getConName());

      try
      {
          SnpTechno techno = (SnpTechno)((SnpConnect)p0
                  .getLinkPschemaConnect().getInstance()).getLinkConnectTechno()
                  .getInstance();

          DatabaseMetaData meta = null;
          ResultSet catRS = null;
          ResultSet schemaRS = null;

          // The connection is opened only when the technology's catalog or schema indicator is
          // empty, the only cases that read metadata. Otherwise meta stays null and both metadata
          // blocks below are skipped.
          if ((SnpsStringTools.replaceNVL(techno.getIndCatalog()).equals("")) ||
              (SnpsStringTools.replaceNVL(techno.getIndSchema()).equals("")))
          {
              // gets catalogs and schemas
              con = openConnection();
              meta = con.getMetaData();
          }
          
          try
          {
              int numColumns;
              int j;

              // Each catalog value goes into both lists: one for the catalog combo and one for the
              // Wcatalog combo.
              if (SnpsStringTools.replaceNVL(techno.getIndCatalog()).equals(""))
              {
                  catRS = meta.getCatalogs();
                  numColumns = catRS.getMetaData().getColumnCount();

                  while (catRS.next())
                  {
                      j = 1;

                      while (j <= numColumns)
                      {
                          Object catName = catRS.getObject(j);
                          if (catName != null)
                          {
                              catalogs.addElement(new SnpsStringPair(catName
                                      .toString(), catName.toString()));
                              catalogs2.addElement(new SnpsStringPair(catName
                                      .toString(), catName.toString()));
                          }
                          j++;
                      }
                  }

                  catRS.close();
                  catRS = null;
              }

              // With no catalogs from the database, each list gets its stored name if that is
              // non-empty, then a null-label entry, and the stored name becomes the selection.
              if (catalogs.size() == 0)
              {
                  if (p0.getCatalogName() != null
                          && !p0.getCatalogName().equals(""))
                  {
                      catalogs.addElement(new SnpsStringPair(p0
                              .getCatalogName(), p0.getCatalogName()));
                      selectedCatalog = p0.getCatalogName();
                  }
                  catalogs.addElement(new SnpsStringPair(
                          BoundComboBox.nullLabel, BoundComboBox.nullLabel));
                  if (p0.getWcatalogName() != null
                          && !p0.getWcatalogName().equals(""))
                  {
                      catalogs2.addElement(new SnpsStringPair(p0
                              .getWcatalogName(), p0.getWcatalogName()));
                      selectedWcatalog = p0.getWcatalogName();
                  }
                  catalogs2.addElement(new SnpsStringPair(
                          BoundComboBox.nullLabel, BoundComboBox.nullLabel));
              }
              else
              {
                  // A stored name the database did not report is appended and selected; a reported
                  // name leaves selectedCatalog unchanged. With A and B reported and C stored, the
                  // list ends A, B, C.
                  if (p0.getCatalogName() != null
                          && !p0.getCatalogName().equals("")
                          && !containsName(p0.getCatalogName(), catalogs))
                  {
                      catalogs.addElement(new SnpsStringPair(p0.getCatalogName(),
                              p0.getCatalogName()));
                      selectedCatalog = p0.getCatalogName();
                  }
                  if (p0.getWcatalogName() != null
                          && !p0.getWcatalogName().equals("")
                          && !containsName(p0.getWcatalogName(), catalogs2))
                  {
                      catalogs2.addElement(new SnpsStringPair(p0.getWcatalogName(),
                              p0.getWcatalogName()));
                      selectedWcatalog = p0.getWcatalogName();
                  }
              }

              if (SnpsStringTools.replaceNVL(techno.getIndSchema()).equals(""))
              {
                  schemaRS = meta.getSchemas();
                  numColumns = schemaRS.getMetaData().getColumnCount();

                  while (schemaRS.next())
                  {
                      j = 1;

                      while (j <= numColumns)
                      {
                          Object schemaName = schemaRS.getObject(j);
                          if (schemaName != null)
                          {
                              schemas.addElement(new SnpsStringPair(schemaName
                                      .toString(), schemaName.toString()));
                              schemas2.addElement(new SnpsStringPair(schemaName
                                      .toString(), schemaName.toString()));
                          }
                          j++;
                      }
                  }

                  schemaRS.close();
                  schemaRS = null;
              }

              // This fallback leaves out only a null stored name, so an empty one still becomes an
              // entry before the null label.
              if (schemas.size() == 0)
              {
                  if (p0.getSchemaName() != null)
                  {
                      schemas.addElement(new SnpsStringPair(p0.getSchemaName(), p0
                              .getSchemaName()));
                      selectedSchema = p0.getSchemaName();
                  }
                  schemas.addElement(new SnpsStringPair(BoundComboBox.nullLabel,
                          BoundComboBox.nullLabel));
                  if (p0.getWschemaName() != null)
                  {
                      schemas2.addElement(new SnpsStringPair(p0.getWschemaName(),
                              p0.getWschemaName()));
                      selectedWschema = p0.getWschemaName();
                  }
                  schemas2.addElement(new SnpsStringPair(BoundComboBox.nullLabel,
                          BoundComboBox.nullLabel));
              }
              else
              {
                  if (p0.getSchemaName() != null
                          && !p0.getSchemaName().equals("")
                          && !containsName(p0.getSchemaName(), schemas))
                  {
                      schemas.addElement(new SnpsStringPair(p0.getSchemaName(), p0
                              .getSchemaName()));
                      selectedSchema = p0.getSchemaName();
                  }
                  if (p0.getWschemaName() != null
                          && !p0.getWschemaName().equals("")
                          && !containsName(p0.getWschemaName(), schemas2))
                  {
                      schemas2.addElement(new SnpsStringPair(p0.getWschemaName(), p0
                              .getWschemaName()));
                      selectedWschema = p0.getWschemaName();
                  }
              }
          }
          finally
          {
              if (catRS != null)
              {
                  catRS.close();
              }
              if (schemaRS != null)
              {
                  schemaRS.close();
              }
          }
      }
      catch (Exception e) {
          // Any failure in the metadata work, such as a connection that cannot open, falls back to
          // stored names plus a null-label entry. This happens only for lists still empty; names
          // gathered before the failure are kept.
          if (catalogs.size() == 0) {
              if (p0.getCatalogName() != null) {
                  catalogs.addElement(new SnpsStringPair(p0.getCatalogName(), p0
                          .getCatalogName()));
                  selectedCatalog = p0.getCatalogName();
              }
              catalogs.addElement(new SnpsStringPair(BoundComboBox.nullLabel,
                      BoundComboBox.nullLabel));
              if (p0.getWcatalogName() != null) {
                  catalogs2.addElement(new SnpsStringPair(p0.getWcatalogName(), p0
                          .getWcatalogName()));
                  selectedWcatalog = p0.getWcatalogName();
              }
              catalogs2.addElement(new SnpsStringPair(BoundComboBox.nullLabel,
                      BoundComboBox.nullLabel));
          }
          if (schemas.size() == 0) {
              if (p0.getSchemaName() != null) {
                  schemas.addElement(new SnpsStringPair(p0.getSchemaName(), p0
                          .getSchemaName()));
                  selectedSchema = p0.getSchemaName();
              }
              schemas.addElement(new SnpsStringPair(BoundComboBox.nullLabel,
                      BoundComboBox.nullLabel));
              if (p0.getWschemaName() != null) {
                  schemas2.addElement(new SnpsStringPair(p0.getWschemaName(), p0
                          .getWschemaName()));
                  selectedWschema = p0.getWschemaName();
              }
              schemas2.addElement(new SnpsStringPair(BoundComboBox.nullLabel,
                      BoundComboBox.nullLabel));
          }
      }
      finally
      {
          // Closes the connection opened above, whether or not reading succeeded.
          if (con != null)
          {
              con.close();
          }
      }

      // Runs after the fallback, so every list holds at least a null-label entry unless reading
      // returned names.
      applyComboData(catalogs, schemas, catalogs2, schemas2);
      loadTableData();

      if (SnpsObject.VerboseLevel >= 4)
      {
          SnpsObject.log(bundle.getString(decodeString("7@<ix\032a48z\036\022\177>e\r\ns}4")));
      }
  }
  
  /**
   * Shows all four combos and their captions, gives them their lists, and sets the external-name
   * base to the connection name. It then fills defaults and hides whatever the technology does not
   * use.
   */
  protected void applyComboData(Vector catalogs, Vector schemas, Vector catalogs2, Vector schemas2) throws Exception
  {
      getCatalogLabelOne().setVisible(true);
      getCatalogLabelTwo().setVisible(true);
      getCatalogCombo().setVisible(true);
      getWcatalogCombo().setVisible(true);
      getWschemaLabelOne().setVisible(true);
      getWschemaLabelTwo().setVisible(true);
      getSchemaCombo().setVisible(true);
      getWschemaCombo().setVisible(true);
      
      String newName = null;
      
      SnpPschema p0 = (SnpPschema)getObject();
      getCatalogCombo().setItems(catalogs);
      getWcatalogCombo().setItems(catalogs2);
      getSchemaCombo().setItems(schemas);
      getWschemaCombo().setItems(schemas2);

      SnpTechno theTechno;
      SnpConnect snpConnect = (SnpConnect)p0.getLinkPschemaConnect().getInstance();

      setExtName(SnpsStringTools.replaceNVL(snpConnect.getConName()));

      theTechno = (SnpTechno)snpConnect.getLinkConnectTechno().getInstance();
      
      // A schema without an external name gets connection name, then catalog term, then schema
      // term, leaving out empty terms. Connection SRV with catalog term Database and no schema
      // term gives SRVDatabase. With neither term a literal suffix is used, and the field's
      // editable state follows isReadOnly().
      if (SnpsStringTools.replaceNVL(p0.getExtName()).length() == 0)
      {
          if ((SnpsStringTools.replaceNVL(theTechno.getCatalogTerm()).equals("")) &&
              (SnpsStringTools.replaceNVL(theTechno.getSchemaTerm()).equals("")))
          {
              newName = snpConnect.getConName() + "" + decodeString("K");
              getExtNameField().setEditable2(isReadOnly());
          }
          else if ((!SnpsStringTools.replaceNVL(theTechno.getCatalogTerm()).equals("")) && (SnpsStringTools.replaceNVL(theTechno.getSchemaTerm()).equals("")))
          {
              newName = snpConnect.getConName() + "" + theTechno.getCatalogTerm();
          }
          else if ((SnpsStringTools.replaceNVL(theTechno.getCatalogTerm()).equals("")) && (!SnpsStringTools.replaceNVL(theTechno.getSchemaTerm()).equals("")))
          {
              newName = snpConnect.getConName() + "" + theTechno.getSchemaTerm();
          }
          else if ((!SnpsStringTools.replaceNVL(theTechno.getCatalogTerm()).equals("")) && (!SnpsStringTools.replaceNVL(theTechno.getSchemaTerm()).equals("")))
          {
              newName = snpConnect.getConName() + "" + theTechno.getCatalogTerm() + "" + theTechno.getSchemaTerm();
          }
          p0.setExtName(newName);
      }

      // Patterns that are still null take the technology's values.
      if (p0.getLocObjPattern() == null)
      {
          p0.setLocObjPattern(SnpsStringTools.replaceNVL(theTechno
              .getLocObjPattern()));
      }
      if (p0.getRemObjPattern() == null)
      {
          p0.setRemObjPattern(SnpsStringTools.replaceNVL(theTechno
              .getRemObjPattern()));
      }

      // A catalog indicator that is present but empty locks both catalog combos unless
      // AppConfig.verbose is set. A null or non-empty indicator leaves them editable.
      if ((theTechno.getIndCatalog() != null)
              && (theTechno.getIndCatalog().equals("")))
      {
          getCatalogCombo().setEditable2(false);
          getWcatalogCombo().setEditable2(false);
          if (AppConfig.verbose) {
              getCatalogCombo().setEditable2(true);
              getWcatalogCombo().setEditable2(true);
          }
      }
      else
      {
          getCatalogCombo().setEditable2(true);
          getWcatalogCombo().setEditable2(true);
      }

      // With a catalog term, both catalog captions read the term, a space and the bundle text.
      // Without one, the catalog captions and both catalog combos are hidden.
      if ((theTechno.getCatalogTerm() != null)
              && (!theTechno.getCatalogTerm().equals("")))
      {
          getCatalogLabelOne().setText(SnpsStringTools.replaceNVL(theTechno.getCatalogTerm()) + " " + bundle.getString(decodeString("y7|f\027hz-ekX")));

          getCatalogLabelTwo().setText(SnpsStringTools.replaceNVL(theTechno.getCatalogTerm()) + " " + bundle.getString(decodeString("y7|f\027hz-ekX")));
      }
      else
      {
          getCatalogLabelOne().setVisible(false);
          getCatalogLabelTwo().setVisible(false);
          getCatalogCombo().setVisible(false);
          getWcatalogCombo().setVisible(false);
      }
      
      // Same rule as for catalogs: a present but empty schema indicator locks both schema combos
      // unless AppConfig.verbose is set.
      if ((theTechno.getIndSchema() != null)
              && (theTechno.getIndSchema().equals("")))
      {
          getSchemaCombo().setEditable2(false);
          getWschemaCombo().setEditable2(false);
          if (AppConfig.verbose) {
              getSchemaCombo().setEditable2(true);
              getWschemaCombo().setEditable2(true);
          }
      }
      else
      {
          getSchemaCombo().setEditable2(true);
          getWschemaCombo().setEditable2(true);
      }
      
      // Without a schema term, the schema captions and both schema combos are hidden, and the
      // method returns before setting their text.
      if ((theTechno.getSchemaTerm() == null)
              || (theTechno.getSchemaTerm().equals("")))
      {
          getWschemaLabelOne().setVisible(false);
          getWschemaLabelTwo().setVisible(false);
          getSchemaCombo().setVisible(false);
          getWschemaCombo().setVisible(false);
          return;
      }
      
      getWschemaLabelOne().setText(SnpsStringTools.replaceNVL(theTechno.getSchemaTerm()) + " " + bundle.getString(decodeString("y7|f\027hz-p~6{-a+_v+}t\t")));

      getWschemaLabelTwo().setText(SnpsStringTools.replaceNVL(theTechno.getSchemaTerm()) + " " + bundle.getString(decodeString("y7|f\027hz-p~6{-a+_v+}t\t")));
  }
  
  /**
   * Rebuilds the lookup lists and the table from the repository. catalogPairs comes from every
   * context, s_schemaPairs from the logical schemas of the connection's technology, and, for a
   * stored schema, contList and the id pairs of its links. The pair lists must be filled before
   * the editors are built at the end.
   */
  protected void loadTableData() throws Exception
  {
      SnpPschema p0 = (SnpPschema)getObject();
      catalogPairs = new Vector();
      s_schemaPairs = new Vector();
      contList = new Vector();
      Vector indexVector = new Vector();
      // Contexts are listed with the same parameters and order as in defaultCatalogName, so a new
      // row's default context is also the first entry of the catalog editor.
      Vector contexts = SnpContext.getObjectLst(null, p0
              .getRepositoryConnection(), p0.getSecurityConnection(), p0
              .getSecurityToken(), decodeString("k~\031av\037~f\007~fM"));

      for (int i = 0; i < contexts.size(); i++)
      {
          catalogPairs.addElement(((SnpContext)contexts.elementAt(i))
                  .getIContext());
          catalogPairs.addElement(((SnpContext)contexts.elementAt(i))
                  .getContextName());
      }

      SnpConnect snpConnect = (SnpConnect)p0.getLinkPschemaConnect()
              .getInstance();

      // Logical schemas are filtered by the linked connection's technology id, the same technology
      // that getLschemaDbInt gives the schemas it creates.
      SnpsParam param[] = new SnpsParam[1];
      param[0] = new SnpsParam(snpConnect.getITechno(), 2,
              decodeString("&*a?M"));
      Vector lschemas = GeneratedSnpLschema.getObjectLst(param, p0
              .getRepositoryConnection(), p0.getSecurityConnection(), p0
              .getSecurityToken(), decodeString("{~0{fx@M"));

      for (int i = 0; i < lschemas.size(); i++)
      {
          s_schemaPairs.addElement(((SnpLschema)lschemas.elementAt(i))
                  .getILschema());
          s_schemaPairs.addElement(((SnpLschema)lschemas.elementAt(i))
                  .getLschemaName());
      }

      if (!p0.getIPschema().isIsNull()) {
          // Fetches links with no parameters and no order, then keeps those whose schema id
          // matches this schema's id when compared as text.
          Vector pschemaConts = GeneratedSnpPschemaCont.getObjectLst(null, p0
                  .getRepositoryConnection(), p0.getSecurityConnection(), p0
                  .getSecurityToken(), null);

          for (int i = 0; i < pschemaConts.size(); i++)
          {
              DbInt pschemaContId = p0.getIPschema();
              if (pschemaContId.toString().equals(
                      ((SnpPschemaCont)pschemaConts.elementAt(i))
                              .getIPschema().toString()))
              {
                  contList.addElement((SnpPschemaCont)pschemaConts
                          .elementAt(i));
                  indexVector.addElement(((SnpPschemaCont)pschemaConts
                          .elementAt(i)).getIContext());
                  indexVector.addElement(((SnpPschemaCont)pschemaConts
                          .elementAt(i)).getILschema());
              }
          }
      }

      // Each column gets frame width / columns - 14 pixels and an editor. Building the editors
      // here is what lets deleteRow use them before any row is added.
      DynamicTableModel model = new DynamicTableModel(buildConnectionRows(indexVector), buildColumnTitles());
      model.configure(!isReadOnly(), 0);
      getDataTable().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
      getDataTable().setModel(model);
      getDataTable().setRequiredFlag(isReadOnly());

      for (int i = 0; i < getDataTable().getColumnCount(); i++) {
          TableColumn col = getDataTable().getColumnModel().getColumn(i);
          int width = getSize().width / getDataTable().getColumnCount() - 14;
          col.setPreferredWidth(width);
          col.setMinWidth(width);
          if (i == 0) {
              col
                      .setCellEditor(new DefaultCellEditor(
                              buildCatalogEditor()));
          }
          if (i == 1) {
              col.setCellEditor(new DefaultCellEditor(buildSchemaEditor()));
          }
      }

      getTableScroll().updateUI();
  }
  
  /**
   * Sets the title rather than returning it: a bundle prefix, then the external name plus a bundle
   * suffix when AppConfig.verbose is set, or other bundle text when there is no name. Any
   * exception is swallowed, and the title stays as it was.
   */
  protected void getTitleText() {
    StringBuffer buff = new StringBuffer();
    try {
      buff.append(bundle.getString(decodeString("y7|f\027hzk,`2l,I\022")));
      if (((SnpPschema)getObject()).getExtName() != null)
      {
        buff.append(((SnpPschema)getObject()).getExtName());
        if (AppConfig.verbose)
        {
          buff.append(bundle.getString(decodeString("X")));
        }
      }
      else
      {
        buff.append(bundle
                .getString(decodeString("y7|f\027hzk,`2l,\032<k\026h|")));
      }
      
      setTitle(buff.toString());
    }
    catch (Exception e) {}
  }
  



  /**
   * Writes back each combo selection whose flag is set, then saves according to getCurrentState().
   * States 1 and 2 save edited table rows before the superclass commit, state 0 only commits, and
   * any other state does neither. Each branch rolls back on failure: a ComponentException is
   * rethrown, a NullPointerException is only shown in a dialog, and anything else is reported and
   * rethrown only when AppConfig.verbose is set.
   */
  public void commitEditors()
    throws Exception
  {
    String dialogTitle = bundle.getString(decodeString("/p#z\003\025"));
    SnpPschema p0 = (SnpPschema)getObject();

    // The apply*Name handlers already wrote these values when the combos changed. Writing them
    // again makes the object match the last recorded selections right before the commit.
    if (schemaChanged == true)
    {
        p0.setSchemaName(selectedSchema);
    }

    if (wschemaChanged == true)
    {
      p0.setWschemaName(selectedWschema);
    }
 
    if (catalogChanged == true)
    {
      p0.setCatalogName(selectedCatalog);
    }

    if (wcatalogChanged == true)
    {
      p0.setWcatalogName(selectedWcatalog);
    }

    if (p0.getCurrentState() == 1)
      try {
          // Only state 1 sets the schema name to its current value again before saving rows.
          p0.setSchemaName(p0.getSchemaName());
          if (dataDirty == true)
          {
              saveTableRows();
          }
          super.commitEditors();
          refreshFieldValues();
      } catch (Exception e) {
          p0.getRepositoryConnection().getConnectConnection().getdBConnection().rollback();
          if ((e instanceof NullPointerException))
          {
              new ErrorMessageDialog(this, 0, dialogTitle, e, new Dimension(200, 200));
          }
          else
          {
              if ((e instanceof ComponentException)) {
                  throw e;
              }
              handleError(e);
              if (AppConfig.verbose) {
                  throw e;
              }
          }
      }
    else if (p0.getCurrentState() == 2)
      try {
          if (dataDirty == true)
          {
              saveTableRows();
          }
          super.commitEditors();
          refreshFieldValues();
      } catch (Exception e) {
          p0.getRepositoryConnection().getConnectConnection().getdBConnection().rollback();
          if ((e instanceof NullPointerException))
          {
              try {
                  new ErrorMessageDialog(this, 0, dialogTitle, e, new Dimension(200, 200));
              } catch (Exception exc) {
                  exc.printStackTrace();
              }

          }
          else
          {
              if ((e instanceof ComponentException)) {
                  throw e;
              }
              handleError(e);
              if (AppConfig.verbose) {
                  throw e;
              }
          }
      }
    else if (p0.getCurrentState() == 0)
      try {
          super.commitEditors();
          refreshFieldValues();
      } catch (Exception e) {
          p0.getRepositoryConnection().getConnectConnection().getdBConnection().rollback();
          if (!(e instanceof ComponentException))
          {
              handleError(e);
              if (AppConfig.verbose) {
                  throw e;
              }
          } else {
              throw e;
          }
      }
    // Reached only when no exception was rethrown above. An empty default flag clears the flag on
    // every sibling, and the split frame is refreshed afterwards.
    if (p0.getDefConPschema().equals("")) {
      resetDefaultConnection();
    }
    getSplitFrame().refreshSplitFrame();
  }
  
  /**
   * Returns true when a link with both ids can be fetched. Any exception from the lookup gives
   * false, whether the record is absent or the query itself fails.
   */
  private boolean existsPschemaCont(DbInt lschemaId, DbInt contextId) {
      SnpsParam params[] = new SnpsParam[2];
      DwgObject dwgObject0;
      boolean retTrue = true;

      dwgObject0 = (SnpPschema)getObject();

      params[0] = new SnpsParam(contextId, 2, decodeString("(!a.c\036M"));
      params[1] = new SnpsParam(lschemaId, 2, decodeString("&%r&M"));

      try
      {
          GeneratedSnpPschemaCont.getObjectByIdent(params, dwgObject0
              .getRepositoryConnection(), dwgObject0.getSecurityConnection(),
              dwgObject0.getSecurityToken());
      }
      catch (Exception exc)
      {
          retTrue = false;
      }

      return retTrue;
  }

  /**
   * Deletes the links queued by deleteRow, then walks the rows. A row whose index lies within
   * contList is compared by name with its stored link; if either name changed, the old link is
   * deleted and a new one inserted. A later row whose context is not the null label inserts a new
   * link. With contList of size 1 and three rows, row 0 is compared and rows 1 and 2 are new.
   */
  private void saveTableRows()
          throws Exception
  {
      SnpPschema p0 = (SnpPschema)getObject();

      if (!removedConts.isEmpty())
      {
          for (int i = 0; i < removedConts.size(); i++)
          {
              ((SnpPschemaCont)removedConts.elementAt(i)).delete();
          }

      }

      int rows = getDataTable().getRowCount();
      if (rows != 0)
      {
          for (int i = 0; i < rows; i++)
          {
              // Maps the view position to the model row before reading the two cell values.
              int actualRow = getDataTable().getActualRowAt(i);
              String catRow = (String)getDataTable()
                      .getValueAt(actualRow, 0);
              String schemaRow = (String)getDataTable()
                      .getValueAt(actualRow, 1);
              if (i < contList.size())
              {
                  SnpPschemaCont aConnCont = (SnpPschemaCont)contList.elementAt(i);
                  SnpsParam contParams[] = new SnpsParam[1];
                  contParams[0] = new SnpsParam(aConnCont.getIContext(), 2,
                          decodeString("&\""));
                  SnpContext context = (SnpContext)GeneratedSnpContext.getObjectByIdent(
                          contParams, p0.getRepositoryConnection(), p0
                                  .getSecurityConnection(), p0.getSecurityToken());
                  contParams[0] = new SnpsParam(aConnCont.getILschema(), 2,
                          decodeString("$"));
                  SnpLschema lschema = (SnpLschema)GeneratedSnpLschema.getObjectByIdent(
                          contParams, p0.getRepositoryConnection(), p0
                                  .getSecurityConnection(), p0.getSecurityToken());

                  // Names are compared, not ids, so a row counts as changed only when its shown
                  // context or logical schema name differs from the stored link's.
                  if ((!catRow.equals(context.getContextName()))
                          || (!schemaRow.equals(lschema.getLschemaName())))
                  {
                      aConnCont.delete();
                      DbInt contexId = getContextDbInt(i);
                      DbInt lschemaId = getLschemaDbInt(i);

                      // A replacement that would duplicate an existing link stops the save with a
                      // FrameException whose message lists the schema, then the context. By that
                      // point the old link has already been deleted.
                      if (existsPschemaCont(lschemaId, contexId)){
                          String excMsg = null;
                          SnpsPrintfFormat errorFmt = new SnpsPrintfFormat(SnpResEditFrame.getString(
                              decodeString("\177(g\n}|L\005k*p0\030whTB\027gj!za\036bxTBTp#`\023dthc\003ik4\036I@vb(x")));
                          Object[] trRow = new Object[2];
                          trRow[0] = schemaRow;
                          trRow[1] = catRow;
                          excMsg = errorFmt.sprintf(trRow);
                          throw new FrameException(this, excMsg);
                      }

                      SnpPschemaCont newCont = new SnpPschemaCont(p0
                              .getSecurityToken());
                      newCont.setRepositoryConnection(p0
                              .getRepositoryConnection());
                      newCont
                              .setSecurityConnection(p0.getSecurityConnection());
                      newCont.setIPschema(p0.getIPschema());
                      newCont.setIContext(contexId);
                      newCont.setILschema(lschemaId);
                      newCont.insert();
                  }

              }
              else if (!catRow.equals(BoundComboBox.nullLabel)) {
                  // Rows past the stored links are new; a row whose context is still the null
                  // label is skipped without error.
                  DbInt contexId = getContextDbInt(i);
                  DbInt lschemaId = getLschemaDbInt(i);

                  if (existsPschemaCont(lschemaId, contexId)){
                      String excMsg = null;
                      SnpsPrintfFormat errorFmt = new SnpsPrintfFormat(SnpResEditFrame.getString(
                              decodeString("\177(g\n}|L\005k*p0\030whTB\027gj!za\036bxTBTp#`\023dthc\003ik4\036I@vb(x"))); // $NON-NLS-1$
                      Object[] trRow = new Object[2];
                      trRow[0] = schemaRow;
                      trRow[1] = catRow;
                      excMsg = errorFmt.sprintf(trRow);
                      throw new FrameException(this, excMsg);
                  }

                  SnpPschemaCont newCont = new SnpPschemaCont(p0
                          .getSecurityToken());
                  newCont.setRepositoryConnection(p0.getRepositoryConnection());
                  newCont.setSecurityConnection(p0.getSecurityConnection());
                  newCont.setIPschema(p0.getIPschema());
                  newCont.setIContext(contexId);
                  newCont.setILschema(lschemaId);

                  newCont.insert();
              }
          }
      }

      // Reached only when every row was written; it clears the queue and the dirty flag and
      // disables Apply.
      removedConts.removeAllElements();
      dataDirty = false;
      getApplyButton().setEnabled(false);
  }
  
  /**
   * XORs each character with one of five constants chosen by its position modulo 5, so the key
   * repeats every five characters; position 7, for example, uses the case for 2. XOR is its own
   * inverse, so applying the method twice returns the input, and the result has the input's
   * length.
   */
  private static String decodeString(String s) {
      char[] chars = s.toCharArray();
      int limit = chars.length;
      int magicNum = 0;
      for (int i = 0; i < limit; i++) {
          int index = i;
          char c = chars[index];
          switch (i % 5) {
          case 0:
              magicNum = 82;
              break;
          case 1:
              magicNum = 83;
              break;
          case 2:
              magicNum = 63;
              break;
          case 3:
              magicNum = 54;
              break;
          default:
              magicNum = 85;
          }
          chars[index] = ((char)(c ^ (char)magicNum));
      }
      return new String(chars);
  }
}
