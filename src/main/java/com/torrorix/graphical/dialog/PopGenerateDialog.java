/*
 * A modal dialog for choosing which database tables get a new pop generated, and under what names.
 * The constructor stores the folder id, tables, connections and security manager, then fills the
 * context combo box and builds one table row per given table, each with a generated name. It then
 * lays out and shows the dialog. Because the dialog is modal, the constructor returns only after
 * the dialog is hidden. Listener classes and the generation task in the same package reach the
 * dialog's private state and actions through the static accessors at the end of the class.
 * generatePops checks the rows against the target folder before running a GeneratePopTask and
 * hiding the dialog.
 */
package com.torrorix.graphical.dialog;

import com.jidesoft.swing.JideSwingUtilities;
import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpContext;
import com.torrorix.dwg.dbobj.SnpFolder;
import com.torrorix.dwg.dbobj.SnpPop;
import com.torrorix.dwg.dbobj.SnpTable;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpContext;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpFolder;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpPop;
import com.torrorix.graphical.action.HelpAction;
import com.torrorix.graphical.component.PopupTextField;
import com.torrorix.graphical.component.jtable.ListenerTable;
import com.torrorix.graphical.component.jtable.impl.ColumnSetTableModel;
import com.torrorix.graphical.component.jtable.impl.TableInfo;
import com.torrorix.graphical.frame.ErrorDialogs;
import com.torrorix.graphical.frame.module.SnpsSplitFrame;
import com.torrorix.graphical.tools.utils.SnpsSwingUtilities;
import com.torrorix.framework.message.MessageSource;
import com.torrorix.res.SnpResEditFrame;
import com.torrorix.security.DefaultDwgSecurityManager;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;
import com.torrorix.tools.core.SnpsPrintfFormat;
import com.torrorix.tools.core.SnpsStringTools;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.sql.SQLException;
import java.sql.Types;
import java.util.AbstractList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

/**
 * This class opens a popup windows that permits to select Pop to generate.
 * 
 */

public class PopGenerateDialog extends JDialog 
{
  private JPanel mainPanel               = null;
  private JPanel centerPanel             = null;
  private JPanel buttonPanel             = null;
  private JButton okButton               = null;
  private JButton cancelButton           = null;
  private JPanel formPanel               = null;
  private JPanel selectionPanel          = null;
  private JPanel tablePanel              = null;
  private JTextField popNameField        = null;
  /**
   * Id of the target folder. generatePopName and generatePops read it, and setDbInt can replace it
   * while the dialog is open.
   */
  private DbInt dbInt                    = null;
  private DwgConnectConnection connection                   = null;
  private DwgConnectConnection secondaryConnection                   = null;
  private DwgSecurityManager securityManager      = null;
  /**
   * Stays -1 until a listener calls setResult, so a caller that reads getResult after the modal
   * dialog closes sees -1 when no listener set it.
   */
  private int result                     = -1;
  private JButton browseButton           = null;
  private JScrollPane tableScrollPane    = null;
  private ListenerTable table                   = null;
  /**
   * The constructor overwrites this empty default with the caller's Vector. buildTableModel casts
   * every element to SnpTable.
   */
  private Vector tables                  = new Vector();
  private MessageSource sessionContext           = null;
  /**
   * Holds the codes in the same order as the names added to contextComboBox, so the combo box's
   * selected index finds the matching code here.
   */
  private Vector contextCodes            = null;
  private JComboBox contextComboBox      = null;
  private JPanel arrowPanel              = null;
  private JButton upButton               = null;
  private JButton downButton             = null;
  /**
   * Stays null until generatePops runs, and is then reset to a new Vector on each call.
   */
  private Vector selectedPops           = null;
  private JButton generateButton;
  private SnpsSplitFrame parentFrame;
  /**
   * Creates the dialog, loads the contexts and the proposed pops, and shows it.
   * 
   * @param frame The parent frame.
   * @param title The title of the window.
   * @param dbInt The internal id of the target folder.
   * @param tables The tables for which pops are proposed.
   * @param sessionContext The message source.
   * @param connection The connection to the repository.
   * @param secondaryConnection The second connection to the repository.
   * @param securityManager The security manager to use for data retrieval
   */
  public PopGenerateDialog( SnpsSplitFrame frame, 
                                                String title, 
                                                DbInt dbInt, 
                                                Vector tables, 
                                                MessageSource sessionContext, 
                                                DwgConnectConnection connection, 
                                                DwgConnectConnection secondaryConnection,
                                                DwgSecurityManager securityManager)
  {
    // Passing true makes the dialog modal. setVisible(true) in showDialog therefore blocks this
    // constructor until the dialog is hidden.
    super( frame, title, true );
    this.dbInt = dbInt;
    this.connection = connection;
    this.secondaryConnection = secondaryConnection;
    this.securityManager = securityManager;
    this.tables = tables;
    this.sessionContext = sessionContext;
    this.parentFrame = frame;
    // Must run after every field above is set, because it queries the repository with the
    // connections and also shows the dialog.
    loadContexts();
  }
  
  
  private void loadContexts()
  {
    try
    {
      // A missing or null folder id leaves the name field empty, so the user has to pick a folder
      // before generatePops will accept the rows.
      if( (getDbInt()!= null) && !(getDbInt().isIsNull()) ){
        getPopNameField().setText( SnpFolder.getHierachicalName( getDbInt(), connection, secondaryConnection, securityManager ) );
      }
      // Builds contextCodes in step with the combo box items: index i of each refers to the same
      // SnpContext.
      contextCodes = new Vector();
      Vector contexts = SnpContext.getObjectLst( null, secondaryConnection, secondaryConnection, securityManager, null );
      int i = 0;
      while( i<contexts.size() ){
        getContextComboBox().addItem( ((SnpContext)contexts.elementAt( i )).getContextName() );
        contextCodes.add( ((SnpContext)contexts.elementAt( i )).getContextCode() );
        i++;
      }
      // Get the current context
      GeneratedSnpContext context = ((DefaultDwgSecurityManager)securityManager).getCurrentContext();
      // When there is no current context, the combo box keeps its default selection, which is the
      // first item added.
      if( context != null )
      {
        getContextComboBox().setSelectedItem( context.getContextName() );
      }
      setName(decodeString( "" ));
      // Runs before initDialog so the table already has its model when the dialog becomes visible.
      buildTableModel();
    }
    catch( Throwable e )
   	{
      showError(e);
   	}
    // A separate try, so the dialog is still laid out and shown after the loading steps above
    // fail; the user then sees a partly filled form.
    try
    {
      this.initDialog();
    }
    catch( Exception ex )
    {
      showError( ex );
    }
  }

  /**
   * Builds one row per table, each with a generated name and the generate flag set to true, so
   * every proposed pop starts out selected. The method runs one repository query per table through
   * generatePopName, and any failure aborts the whole model.
   */
  private void buildTableModel() throws Exception
  {
    Vector data = new Vector();
    Iterator iterator = tables.iterator();
    while(iterator.hasNext())
    {
      SnpTable table = (SnpTable)iterator.next();
      data.add(new TableInfo(table, generatePopName(table.getName()), new Boolean(true)));
    }
    getTable().setModel(new ColumnSetTableModel(data, false));
  }
  
  private void showError(Throwable t){
    // Reports the failure through ErrorDialogs with this dialog as parent and a localized title.
    ErrorDialogs.showError(t, this, SnpResEditFrame.getString(decodeString( "" )));
  }

/**
   * Initializes the JDialog
   *
   */
  private void initDialog() throws Exception {

    this.setupContentPane();
    // Centers the window before showDialog, because setVisible blocks on this modal dialog and any
    // code after it would run only once the dialog closes.
    JideSwingUtilities.globalCenterWindow( this );
    this.showDialog();
  }

  /**
   * Builds the content of the window
   *
   */
  private void setupContentPane() throws Exception {
    this.getContentPane().setLayout( new BorderLayout() );
    // Clears the content pane first, so calling this again does not add the main panel twice.
    this.getContentPane().removeAll();
    this.getContentPane().add( getMainPanel(), decodeString( "" ) );
    this.setSize( 450,560 );
    this.setResizable(true);
  }

  /**
   * Makes the JDialog visible to the user
   *
   */
  private void showDialog() throws Exception {
    this.setVisible( true );
  }

  /**
   * Built lazily and cached, like the other get...Panel and get...Button methods, so every call
   * returns the same component.
   */
  private JPanel getMainPanel()
  {
    if( mainPanel == null )
    {
      mainPanel = new JPanel();
      mainPanel.setLayout( new BorderLayout() );
      // The content pane's BorderLayout sets this panel's bounds when it lays out, so this size
      // and location do not hold once the dialog is shown.
      mainPanel.setSize( 310, 100 );
      mainPanel.setLocation( 31, 183 );
      mainPanel.setPreferredSize( new Dimension( 256, 35 ) );
      mainPanel.add( getCenterPanel(), decodeString( "" ) );
    }
    return mainPanel;
  }
  /**
   * This method initializes centerPanel
   *
   * @return javax.swing.JPanel
   */
  private JPanel getCenterPanel() {
    if( centerPanel == null ) {
      centerPanel = new JPanel();
      centerPanel.setLayout( new BorderLayout() );
      centerPanel.setMinimumSize( new Dimension( 176, 71 ) );
      centerPanel.setPreferredSize( new Dimension( 176, 71 ) );
      centerPanel.add( getButtonPanel(), decodeString( "" ) );
      centerPanel.add( getFormPanel(), decodeString( "" ) );
    }
    return centerPanel;
  }
  /**
   * This method initializes buttonPanel
   *
   * @return javax.swing.JPanel
   */
  private JPanel getButtonPanel() {
    if( buttonPanel == null ) {
      FlowLayout flowLayout9 = new FlowLayout();
      buttonPanel = new JPanel();
      buttonPanel.setLayout( flowLayout9 );
      buttonPanel.setMinimumSize( new Dimension( 176, 31 ) );
      buttonPanel.setMaximumSize( new Dimension( 176, 31 ) );
      buttonPanel.setPreferredSize( new Dimension( 176, 31 ) );
      // Value 2 is FlowLayout.RIGHT, so the OK, Cancel and generate buttons are aligned to the
      // right edge in that order.
      flowLayout9.setAlignment( 2 );
      flowLayout9.setHgap( 12 );
      flowLayout9.setVgap( 4 );
      buttonPanel.add( getOkButton(), null );
      buttonPanel.add( getCancelButton(), null );
      buttonPanel.add( getGenerateButton(), null );
    }
    return buttonPanel;
}
  /**
   * This method initializes okButton
   *
   * @return javax.swing.JButton
   */
  private JButton getOkButton() {
    if( okButton == null ) {
      okButton = new JButton();
      okButton.setMargin( new Insets( 2, 0, 2, 0 ) );
      okButton.setMaximumSize( new Dimension( 70, 23 ) );
      okButton.setMinimumSize( new Dimension( 70, 23 ) );
      okButton.setPreferredSize( new Dimension( 70, 23 ) );
      okButton.setName( decodeString( "" ) );
      okButton.setText( SnpResEditFrame.getString(decodeString( "" )) );
      /* Listener Definition */
      ResetPanelListener listener = new ResetPanelListener(this);
      this.okButton.addActionListener( listener );
    }
    return okButton;
  }
  /**
   * This method initializes cancelButton
   *
   * @return javax.swing.JButton
   */
  private JButton getCancelButton() {
    if( cancelButton == null ) {
      cancelButton = new JButton();
      cancelButton.setMargin( new Insets( 2, 0, 2, 0 ) );
      cancelButton.setMaximumSize( new Dimension( 70, 23 ) );
      cancelButton.setMinimumSize( new Dimension( 70, 23 ) );
      cancelButton.setPreferredSize( new Dimension( 70, 23 ) );
      cancelButton.setText(SnpResEditFrame.getString( decodeString( "" ) ));
      cancelButton.setName( decodeString( "" ) );
      CancelDialogListener2 listener = new CancelDialogListener2(this);
      this.cancelButton.addActionListener( listener );
    }
    return cancelButton;
  }

  public int getResult(){
    return result;
  }

  /**
   * This method initializes formPanel
   *
   * @return javax.swing.JPanel
   */
  private JPanel getFormPanel() {
    if( formPanel == null ) {
      GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
      GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
      formPanel = new JPanel();
      formPanel.setLayout( new GridBagLayout() );
      gridBagConstraints1.gridx = 0;
      gridBagConstraints1.gridy = 0;
      // 17 is GridBagConstraints.WEST and fill 1 is BOTH. With weightx 1 the selection panel takes
      // the full width at row 0.
      gridBagConstraints1.anchor = 17;
      gridBagConstraints1.fill = 1;
      gridBagConstraints1.weightx = 1.0D;
      gridBagConstraints2.gridx = 0;
      // Row 1 is left empty, and GridBagLayout gives an empty row no height. With weighty 1 the
      // table panel takes all the extra vertical space.
      gridBagConstraints2.gridy = 2;
      gridBagConstraints2.fill = 1;
      gridBagConstraints2.weighty = 1.0D;
      formPanel.add( getSelectionPanel(), gridBagConstraints1 );
      formPanel.add( getTablePanel(), gridBagConstraints2 );
    }
    return formPanel;
  }
  /**
   * This method initializes selectionPanel
   *
   * @return javax.swing.JPanel
   */
  private JPanel getSelectionPanel() {
    if( selectionPanel == null ) {
      GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
      GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
      JLabel jLabel2 = new JLabel();
      JLabel jLabel1 = new JLabel();
      selectionPanel = new JPanel();
      selectionPanel.setLayout( new GridBagLayout() );
      GridBagConstraints gridBagConstraints = new GridBagConstraints();
      GridBagConstraints gridBagConstraints12 = new GridBagConstraints();
      GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
      jLabel2.setText(SnpResEditFrame.getString( decodeString( "" ) ));
      // Browse button goes in column 1 of row 3, beside the name field in column 0. It is the only
      // cell in column 1.
      gridBagConstraints.gridx = 1;
      gridBagConstraints.gridy = 3;
      gridBagConstraints.fill = GridBagConstraints.BOTH;
      // The rows from top to bottom are jLabel1 (row 0), the context combo box (row 1), jLabel2
      // (row 2), and the name field with the browse button (row 3).
      gridBagConstraints11.gridx = 0;
      gridBagConstraints11.gridy = 2;
      gridBagConstraints11.insets = new Insets( 0, 4, 2, 4 );
      gridBagConstraints11.anchor = 17;
      gridBagConstraints11.weightx = 0;
      gridBagConstraints11.fill = GridBagConstraints.HORIZONTAL;
      // weightx 1 lets the name field grow with the panel while the browse button keeps its size.
      gridBagConstraints12.weightx = 1;
      gridBagConstraints12.fill = GridBagConstraints.HORIZONTAL;
      gridBagConstraints12.gridx = 0;
      gridBagConstraints12.gridy = 3;
      gridBagConstraints12.anchor = 17;
      gridBagConstraints12.insets = new Insets( 0, 4, 2, 4 );
      selectionPanel.setBorder( BorderFactory.createTitledBorder( null,
                                                                  SnpResEditFrame.getString(decodeString( "" ) ),
                                                                  TitledBorder.DEFAULT_JUSTIFICATION,
                                                                  TitledBorder.DEFAULT_POSITION,
                                                                  null,
                                                                  null ) );
      jLabel1.setText(SnpResEditFrame.getString( decodeString( "" ) ));
      gridBagConstraints6.gridx = 0;
      gridBagConstraints6.gridy = 1;
      gridBagConstraints6.weightx = 1;
      gridBagConstraints6.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints6.insets = new Insets( 0, 4, 2, 4 );
      gridBagConstraints5.gridx = 0;
      gridBagConstraints5.gridy = 0;
      gridBagConstraints5.anchor = 17;
      gridBagConstraints5.insets = new Insets( 0, 4, 2, 4 );
      gridBagConstraints5.fill = GridBagConstraints.HORIZONTAL;
      selectionPanel.add( jLabel1, gridBagConstraints5 );
      selectionPanel.add( jLabel2, gridBagConstraints11 );
      selectionPanel.add( getPopNameField(), gridBagConstraints12 );
      selectionPanel.add( getBrowseButton(), gridBagConstraints );
      selectionPanel.add( getContextComboBox(), gridBagConstraints6 );
    }
    return selectionPanel;
  }
  /**
   * This method initializes tablePanel
   *
   * @return javax.swing.JPanel
   */
  private JPanel getTablePanel() {
    if( tablePanel == null ) {
      tablePanel = new JPanel();
      tablePanel.setLayout( new BorderLayout() );
      tablePanel.setBorder( BorderFactory.createTitledBorder( null,
            SnpResEditFrame.getString(decodeString( "" ) ),
                                                              TitledBorder.DEFAULT_JUSTIFICATION,
                                                              TitledBorder.DEFAULT_POSITION,
                                                              null,
                                                              null ) );
      tablePanel.add( getTableScrollPane(), decodeString( "" ) );
      tablePanel.add( getArrowPanel(), decodeString( "" ) );
    }
    return tablePanel;
  }
  /**
   * This method initializes popNameField
   *
   * @return javax.swing.JTextField
   */
  private JTextField getPopNameField() {
    if( popNameField == null ) {
      popNameField = new PopupTextField();
      // Disabled so the user cannot type in it. Its text is set only by code, such as the folder's
      // hierarchical name in loadContexts.
      popNameField.setEnabled( false );
    }
    return popNameField;
  }
  /**
   * @return the dbInt
   */
  public DbInt getDbInt()
  {
    return dbInt;
  }
  /**
   * This method initializes browseButton
   *
   * @return javax.swing.JButton
   */
  private JButton getBrowseButton() {
    if( browseButton == null ) {
      browseButton = new JButton();
      browseButton.setText(SnpResEditFrame.getString( decodeString( "" ) ));
      browseButton.setPreferredSize( new Dimension( 20, 20 ) );
      browseButton.setMaximumSize( new Dimension( 20, 20 ) );
      // The folder-selection listener gets this dialog. It can change the folder through setDbInt
      // and refresh the rows through rebuildTableModel.
      SelectProjectFolderListener listener = new SelectProjectFolderListener(this);
      browseButton.addActionListener( listener );
    }
    return browseButton;
  }
  /**
   * This method initializes tableScrollPane
   *
   * @return javax.swing.JScrollPane
   */
  private JScrollPane getTableScrollPane() {
    if( tableScrollPane == null ) {
      tableScrollPane = new JScrollPane();
      tableScrollPane.setViewportView( getTable() );
      tableScrollPane.setPreferredSize( new Dimension( 450, 200 ) );
    }
    return tableScrollPane;
  }

  /**
   * This method initializes table
   *
   * @return the table of proposed pops
   */
  private ListenerTable getTable() {
    if( table == null ) {
      table = new ListenerTable();
      // Only one row can be selected at a time.
      table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    }
    return table;
  }
  
  /**
   * Builds a pop name from the table name followed by the next free number
   * among the pops already named this way.
   */
  private String generatePopName(String tableName) throws SQLException, SecurityAccessException, Exception
  {
    String result = decodeString( "" );
    final String emptyString = "";
    // Uses at most 28 characters of the table name. A 30-character name keeps only its first 28,
    // and a space follows in both cases.
    if(tableName.length() <= 28){
      result += tableName + " ";
    } else {
      result += tableName.substring(0,28) + " ";
    }
    int count = 0;
    // Generate the name
    SnpsParam[] params = null;
    int nbParams = 1;
    // Adds the folder id as a second query parameter only when a non-null folder id is set.
    // Without one, the query gets just the name base.
    if( (dbInt!=null) && !(dbInt.isIsNull()) )
    { 
      nbParams = 2;
    }
    List lst = null;
    params = new SnpsParam[nbParams];
    // The first parameter carries the full name base built so far: the decoded start text, the
    // table name and the space.
    params[0] = new SnpsParam( result + emptyString, Types.VARCHAR, decodeString( "" )  );
    if( nbParams == 2)
    {
      params[1] = new SnpsParam( dbInt, Types.INTEGER, decodeString( "" ) );
      lst = GeneratedSnpPop.getObjectLst(params, connection, secondaryConnection, securityManager, decodeString( "" ));
    }
    else
    {
      lst = GeneratedSnpPop.getObjectLst(params, connection, secondaryConnection, securityManager, decodeString( "" ));
    }
    Iterator iterator = lst.iterator();
    while(iterator.hasNext())
    {
      // Each returned pop name has the name base's length cut off its start, and the rest is
      // parsed as an integer. For example, suffixes that parse to 3 and 7 leave count at 7.
      SnpPop pop = (SnpPop)iterator.next();
      String name = pop.getPopName();
      name = name.substring(result.length());
      try
      {
        int parsedName = Integer.parseInt(name);
        if(parsedName > count)
        {
          count = parsedName;
        }
      }
      catch(Exception e)
      {
        // Do nothing
      }
    }
    // Make sure there is no name duplication after concatenation
    count++;
    String popName = count + emptyString;
    // A one-digit number gets the decoded text put in front of it before it is appended to the
    // name base.
    if ( popName.length() == 1 ) popName = decodeString( "" ) + popName;
    if ( popName.length() == 2 ) popName = "" + popName;
    result += popName;
    return result;
  }
  
  private void generatePops(){
    // Reset on every run, so a failed earlier attempt leaves no selection behind.
    selectedPops = new Vector();
    List proposedNames = new Vector();
    List data = ((ColumnSetTableModel)getTable().getModel()).getRows();
    // With no rows, or no row whose generate flag is set, the method returns without any message
    // and the dialog stays open.
    if(data.size() > 0)
    {
      // Check if there is one table selected
      boolean exists = false;
      Iterator iterator = data.iterator();
      while(iterator.hasNext() && !exists)
      {
        TableInfo tableInfo = (TableInfo)iterator.next();
        if(tableInfo.getGeneratePop().booleanValue())
        {
          exists = true;
        }
      }
      if(exists)
      {
        // Any failed check below throws a NestedException and stops the loop at the first bad row.
        // The catch shows its message in an error box and leaves the dialog open so the user can
        // correct it.
        try
        {
          // Perform verifications
          if((getDbInt()==null) || getDbInt().isIsNull())
          {
            throw new NestedException( this, SnpResEditFrame.getString(decodeString( "" )) );
          }
          // Retrieve all pops already existing in the selected folder
          SnpFolder parentFolder = (SnpFolder)GeneratedSnpFolder.getObjectByIdent( new SnpsParam[]{new SnpsParam( getDbInt(), Types.INTEGER, decodeString( "" ) )}, connection, secondaryConnection, securityManager );
          AbstractList objectLst = GeneratedSnpPop.getObjectLst( new SnpsParam[]{new SnpsParam( getDbInt(), Types.INTEGER, decodeString( "" ) )}, connection, secondaryConnection, securityManager, decodeString( "" ) );
          // Check if there are name duplications
          Iterator iterator2 = data.iterator();
          // Checks every row, whether or not its generate flag is set.
          while(iterator2.hasNext())
          {
            TableInfo tableInfo2 = (TableInfo)iterator2.next();
            String popName2 = tableInfo2.getPopName();
            // Check that the name is not empty
            if(SnpsStringTools.replaceNVL(popName2).equals(""))
            {
              throw new NestedException( this, SnpResEditFrame.getString(decodeString( "" )) );
            }
            // The same name on two rows is rejected. For example, two rows both named ORDERS 02
            // fail when the second row is reached.
            if(proposedNames.contains(popName2))
            {
              throw new NestedException( this, SnpResEditFrame.getString(decodeString( "" )) );
            }
            // Stores each name after it is checked, so proposedNames holds only the rows already
            // processed.
            proposedNames.add(popName2);
            // Check if the new pop already exists
            Iterator itExistingPops = objectLst.iterator();
            boolean popExists = false;
            while(itExistingPops.hasNext() && !popExists)
            {
              SnpPop folderPop = (SnpPop)itExistingPops.next();
              // Compares names exactly, with the same case, against the pops the query returned
              // for the selected folder.
              if(folderPop.getPopName().equals(popName2))
              {
                popExists = true;
                //#1: Sous dossier
                //#2: Pop
                SnpsPrintfFormat popFormat = new SnpsPrintfFormat(SnpResEditFrame.getString(decodeString( "" ) ) );
                Object[] formatValues = new Object[2];
                formatValues[0] = parentFolder.getFolderName();
                formatValues[1] = popName2;
                // Fills the localized template with the folder name and the clashing pop name to
                // build the message shown to the user.
                String exceptionMessage = popFormat.sprintf(formatValues);
                throw new NestedException( this, exceptionMessage );
              }
            }
          }
          GeneratePopTask popTask = null;
         popTask = new GeneratePopTask(this, this.parentFrame.getProgress(), data, parentFolder, this.parentFrame);
          // Waits for the generation task with this dialog as owner. Only after it finishes is the
          // dialog hidden, which ends the blocking setVisible call and lets the constructor
          // return.
          SnpsSwingUtilities.waitForWorker(popTask, this); 
          this.setVisible(false); 
        }
        catch(NestedException e)
        {
          JOptionPane.showMessageDialog(this, e.getMessage(), SnpResEditFrame.getString(decodeString( "" ) ), JOptionPane.ERROR_MESSAGE);
        } 
        catch(Exception e)
        {
        	showError(e);
        }
      }      
    }
    
  }
  
  /**
   * This method initializes contextComboBox
   * 
   * @return javax.swing.JComboBox
   */
  private JComboBox getContextComboBox()
  {
    if (contextComboBox == null)
    {
      contextComboBox = new JComboBox();
    }
    return contextComboBox;
  }
  /**
   * This method initializes arrowPanel
   * 
   * @return javax.swing.JPanel
   */
  private JPanel getArrowPanel()
  {
    if (arrowPanel == null)
    {
      FlowLayout flowLayout = new FlowLayout();
      arrowPanel = new JPanel();
      arrowPanel.setLayout(flowLayout);
      flowLayout.setAlignment(FlowLayout.LEFT);
      flowLayout.setHgap(2);
      flowLayout.setVgap(2);
      arrowPanel.add(getUpButton(), null);
      arrowPanel.add(getDownButton(), null);
    }
    return arrowPanel;
  }
  /**
   * This method initializes upButton
   * 
   * @return javax.swing.JButton
   */
  private JButton getUpButton()
  {
    if (upButton == null)
    {
      upButton = new JButton();
      upButton.setMaximumSize(new Dimension(24, 24));
      upButton.setMinimumSize(new Dimension(24, 24));
      upButton.setPreferredSize(new Dimension(21, 19));
      upButton.setIcon(new ImageIcon(getClass().getResource(decodeString( "" ) )));
      upButton.setToolTipText(SnpResEditFrame.getString(decodeString( "" ) ));
      upButton.setHorizontalTextPosition(SwingConstants.CENTER);
      // Gets this dialog, so the listener can call setGenerateAllFor or other static accessors.
      upButton.addActionListener(new EnableFlagListener(this));
    }
    return upButton;
  }
  /**
   * This method initializes downButton
   * 
   * @return javax.swing.JButton
   */
  private JButton getDownButton()
  {
    if (downButton == null)
    {
      downButton = new JButton();
      downButton.setMaximumSize(new Dimension(24, 24));
      downButton.setMinimumSize(new Dimension(24, 24));
      downButton.setPreferredSize(new Dimension(21, 19));
      downButton.setIcon(new ImageIcon(getClass().getResource(decodeString( "" ) )));
      downButton.setToolTipText(SnpResEditFrame.getString(decodeString( "" ) ));
      downButton
          .addActionListener(new DisableFlagListener(this));
    }
    return downButton;
  }
  
  /**
   * Sets the generate flag on every row, whether or not it is selected.
   */
  private void setGenerateAll(boolean generate)
  {
    Iterator iterator = ((ColumnSetTableModel)getTable().getModel()).getRows().iterator();
    while(iterator.hasNext())
    {
      ((TableInfo)iterator.next()).setGeneratePop(new Boolean(generate));
    }
    // The rows are changed directly rather than through the model's setValueAt, so a repaint is
    // needed to redraw the check boxes.
    getTable().repaint();
  }
  
  
  public Vector getSelectedPops()
  {
    return selectedPops;
  }
  /**
   * @param selectedPops the selectedPops to set
   */
  public void setSelectedPops(Vector selectedPops)
  {
    this.selectedPops = selectedPops;
  }
  
  /**
   * This method initializes generateButton	
   * 	
   * @return javax.swing.JButton	
   */
  private JButton getGenerateButton() {
    if (generateButton == null) {
      generateButton = new JButton();
      generateButton.setText(SnpResEditFrame.getString(decodeString( "" ) ));
      generateButton.setPreferredSize(new Dimension(70, 23));
      generateButton.setMinimumSize(new Dimension(70, 23));
      generateButton.setMaximumSize(new Dimension(70, 23));
      // Clicking this button runs a HelpAction built from the parent frame and a decoded string.
      // It does not call generatePops.
      generateButton.addActionListener(new HelpAction(parentFrame, decodeString( "" ) ) );
    }
    return generateButton;
  }
  // Accès utilisés par les classes d'écoute et la tâche du paquet
  static DwgConnectConnection getConnection(PopGenerateDialog dialog)
  {
    return dialog.connection;
  }

  static DwgConnectConnection getSecondaryConnection(PopGenerateDialog dialog)
  {
    return dialog.secondaryConnection;
  }

  static DwgSecurityManager getSecurityManager(PopGenerateDialog dialog)
  {
    return dialog.securityManager;
  }

  static MessageSource getSessionContextOf(PopGenerateDialog dialog)
  {
    return dialog.sessionContext;
  }

  static Vector getContextCodes(PopGenerateDialog dialog)
  {
    return dialog.contextCodes;
  }

  static JComboBox getContextComboBoxOf(PopGenerateDialog dialog)
  {
    return dialog.getContextComboBox();
  }

  static Vector getSelectedPopsOf(PopGenerateDialog dialog)
  {
    return dialog.selectedPops;
  }

  static JTextField getPopNameFieldOf(PopGenerateDialog dialog)
  {
    return dialog.getPopNameField();
  }

  /**
   * Changing the folder does not refresh the proposed names. generatePopName reads dbInt, so call
   * rebuildTableModel afterwards to recompute them for the new folder.
   */
  static void setDbInt(PopGenerateDialog dialog, DbInt dbInt)
  {
    dialog.dbInt = dbInt;
  }

  /**
   * Rebuilds every row from the original tables. Names and flags the user edited are replaced by
   * fresh generated names, with every flag set to true.
   */
  static void rebuildTableModel(PopGenerateDialog dialog) throws Exception
  {
    dialog.buildTableModel();
  }

  static void setResult(PopGenerateDialog dialog, int result)
  {
    dialog.result = result;
  }

  /**
   * Runs the checks and the generation on the caller's thread. On success this also hides the
   * dialog.
   */
  static void runGeneratePops(PopGenerateDialog dialog)
  {
    dialog.generatePops();
  }

  static void setGenerateAllFor(PopGenerateDialog dialog, boolean generate)
  {
    dialog.setGenerateAll(generate);
  }

  /**
   * Decodes an obfuscated string literal with a five character XOR key.
   */
  private static String decodeString(String encoded)
  {
    // Each character is XORed with the key character at index i modulo 5, so the key repeats every
    // five characters. Applying the method twice gives back the input.
    final char[] cipher =
    { 70, 55, 117, 15, 29 };

    // toCharArray returns a new array, so the loop below never changes the argument string.
    final char[] message = encoded.toCharArray();
    for (int i = 0, l = message.length; i < l; i++)
    {
      message[i] ^= cipher[i % cipher.length];
    }
    encoded = new String(message);
    return encoded;
  }

}
