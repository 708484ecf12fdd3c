/*
 * A modal Swing dialog that lists candidate POP entries for a set of tables in a two-level grid,
 * lets the user pick a target folder and an execution context, then checks the chosen names and
 * runs their generation in a background task. The constructor calls init, which fills the folder
 * field and context combo, installs a renderer and editor for a class loaded by name, and calls
 * loadTables. loadTables builds one TableStateHolder parent per table, with TablePopItem children
 * named by nextPopName. If nothing was loaded the user gets a message and the dialog is disposed;
 * otherwise it is laid out and shown. Listener and renderer classes of the package reach the
 * private state through the static accessors at the end, and every resource key, component name
 * and layout constraint passes through decrypt first.
 */
package com.torrorix.graphical.dialog;

import com.jidesoft.grid.HierarchicalTable;
import com.jidesoft.grid.ListSelectionModelGroup;
import com.jidesoft.swing.JideSwingUtilities;
import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.pop.TablePopManager;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpContext;
import com.torrorix.dwg.dbobj.SnpFolder;
import com.torrorix.dwg.dbobj.SnpPop;
import com.torrorix.dwg.dbobj.SnpTable;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpContext;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpFolder;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpPop;
import com.torrorix.framework.message.MessageSource;
import com.torrorix.graphical.component.PopupTextField;
import com.torrorix.graphical.component.jtable.impl.LinesHierarchicalModel;
import com.torrorix.graphical.component.jtable.impl.TablePopItem;
import com.torrorix.graphical.component.jtable.impl.TableStateHolder;
import com.torrorix.graphical.frame.ErrorDialogs;
import com.torrorix.graphical.frame.module.SnpsSplitFrame;
import com.torrorix.graphical.action.HelpAction;
import com.torrorix.graphical.tools.utils.SnpsSwingUtilities;
import com.torrorix.graphical.tools.utils.swingworker.BackgroundTask;
import com.torrorix.res.SnpResEditFrame;
import com.torrorix.security.DefaultDwgSecurityManager;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;
import com.torrorix.tools.core.SnpsPrintfFormat;
import com.torrorix.tools.core.SnpsStringTools;

import edu.emory.mathcs.backport.java.util.concurrent.ExecutionException;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.sql.SQLException;
import java.sql.Types;
import java.util.AbstractList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Icon;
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
 * Modal dialog (the super call passes true), so making it visible blocks the caller until it is
 * hidden or disposed.
 */
public class GeneratePopDialog extends JDialog
{
  
  private static final String emptyText = "";
  private static final String emptyLabel = "";
  private static final String emptyHint = "";
  private static final String emptyTooltip = "";

  private JPanel wrapperPanel = null;
  private JPanel bodyPanel = null;
  private JPanel buttonPanel = null;
  private JButton okButton = null;
  private JButton cancelButton = null;
  private JPanel formPanel = null;
  private JPanel selectionPanel = null;
  private JPanel tablePanel = null;
  private JTextField hierarchyField = null;
  private JButton browseButton = null;
  private JScrollPane tableScroll = null;
  private HierarchicalTable table = null;
  /**
   * Selection group that package classes obtain through getSelectionGroupOf; getTable adds the
   * table's selection model to it.
   */
  private ListSelectionModelGroup selectionGroup = new ListSelectionModelGroup();
  private JComboBox contextCombo = null;
  private JPanel moveButtonPanel = null;
  private JButton moveUpButton = null;
  private JButton moveDownButton = null;
  /**
   * Stays -1 until a package class calls setResultOf; getResult exposes it to the code that opened
   * the dialog.
   */
  private int result = -1;
  /**
   * Target folder; may be null or a DbInt whose isIsNull is true, and init, nextPopName and
   * generatePops each check both cases; setFolderIdOf replaces it.
   */
  private DbInt folderId = null;
  private DwgConnectConnection masterConnection = null;
  private DwgConnectConnection workConnection = null;
  private DwgSecurityManager securityManager = null;
  /**
   * Expected to hold SnpTable instances, since loadTables casts each element.
   */
  private Vector tables = new Vector();
  /**
   * Maps each SnpTable to the non-empty set from getAllTables; tables whose set is null or empty
   * get no entry, and each loadTables call rebuilds the map.
   */
  private Map tablePops = null;
  private MessageSource sessionContext = null;
  /**
   * Per-dialog lookup whose get(snpTable) result loadTables casts to TablePopManager.
   */
  private TableRowWrapper popCache = new TableRowWrapper(this);
  /**
   * Replaced with an empty Vector at the start of each generatePops call.
   */
  private Vector generatedPops = null;
  /**
   * Kept parallel to the context combo: the item at index i in the combo has its code at index i
   * here, because both are filled in the same loop.
   */
  private Vector contextCodes = null;
  /**
   * One TableStateHolder per table that has at least one POP candidate; used as the grid model's
   * rows and walked by generatePops and setAllStates.
   */
  private Vector tableRows = null;
  private JButton extraButton;
  private SnpsSplitFrame parentFrame;

  /** Classe des valeurs de cellule, chargée à la première utilisation */
  static Class cellValueClass;
  static Class editorClass;
  
  protected static final Color greyGreenColor = new Color(232, 237, 230);
  protected static final Color beigeColor = new Color(243, 234, 217);
  protected static final Color lightBlueColor = new Color(214, 231, 247);

  public GeneratePopDialog(
    Component parent,
    String title, 
    DbInt folderId, 
    Vector tables, 
    MessageSource sessionContext, 
    DwgConnectConnection masterConnection, 
    DwgConnectConnection workConnection, 
    DwgSecurityManager securityManager)
  {
    // A parent that is not an SnpsSplitFrame raises ClassCastException here, before any field is
    // set.
    super((SnpsSplitFrame)parent, title, true);
    this.folderId = folderId;
    this.masterConnection = masterConnection;
    this.workConnection = workConnection;
    this.securityManager = securityManager;
    this.tables = tables;
    this.sessionContext = sessionContext;
    this.parentFrame = (SnpsSplitFrame)parent;
    // Must run last because it reads every field set above; since init may show this modal dialog,
    // the constructor does not return until the dialog is hidden or disposed.
    init();
  }
  
  /**
   * Construction de la boîte de dialogue
   * Chargement des contextes d'exécution dans la combo
   * Chargement des lignes dans la table
   */
  private void init()
  {
    setName(decrypt(""));
    try
    {
      // Without a usable folder id the hierarchy field keeps its initial empty state.
      if ((getFolderId() != null) && (!getFolderId().isIsNull()))
      {
        getHierarchyField().setText(SnpFolder.getHierachicalName(getFolderId(), masterConnection, workConnection, securityManager));
      }
      contextCodes = new Vector();
      Vector contextList = SnpContext.getObjectLst(null,workConnection,workConnection, securityManager, null);
      // Each context adds its name to the combo and its code to contextCodes in the same step,
      // which keeps the two lists index-aligned.
      for (int ctx = 0; ctx < contextList.size(); ctx++)
      {
        getContextCombo().addItem(((SnpContext)contextList.elementAt(ctx)).getContextName());
        contextCodes.add(((SnpContext)contextList.elementAt(ctx)).getContextCode());
      }

      // The cast means a security manager of another type throws ClassCastException, which the
      // catch-all below routes to handleError.
      GeneratedSnpContext currentContext = ((DefaultDwgSecurityManager)securityManager).getCurrentContext();
      if (currentContext != null)
      {
        // Selects by name; on a non-editable JComboBox, a name not in the list leaves the
        // selection unchanged.
        getContextCombo().setSelectedItem(currentContext.getContextName());
      }
      // Loaded once and kept in a static field, so later dialogs reuse the same Class object.
      if (cellValueClass == null)
      {
        try
        {
          cellValueClass = Class.forName(decrypt(""));
        }
        catch (ClassNotFoundException e)
        {
          // Rethrown as an Error; the Throwable catch below still catches it and shows it through
          // handleError.
          throw new NoClassDefFoundError(e.getMessage());
        }
      }
      // The renderer and editor are registered before loadTables installs the model, so the first
      // paint already uses them.
      getTable().setDefaultRenderer(cellValueClass, new IconCellRenderer(this));
      getTable().setDefaultEditor(cellValueClass, new IconCellEditor(this));
      boolean populated = loadTables();
      displayDialog(populated);
   }    
   catch (Throwable th)
   {
     // Any failure, Errors included, ends in an error dialog; if it happens before displayDialog,
     // this dialog is never laid out or shown.
     handleError(th);
   }
  }
  
  
  /**
   * Récupère l'icône correspondante dans le ressource file
   * @param rec identifiant de l'icône
   * @return icône pour l'identifiant recu en entrée
   */
  private Icon getIconAt(int rec)
  {
    // Only 0, 1 and 2 are valid; each loads its image through the class loader, and any other
    // value throws IllegalArgumentException. Renderer and editor classes reach this through
    // getIconOf.
    Icon icon = null;
    switch(rec)
    {
      case 0 :
        icon = new ImageIcon(getClass().getClassLoader().getResource(decrypt("")));
        break;
      case 1:
        icon = new ImageIcon(getClass().getClassLoader().getResource(decrypt("")));
        break;
      case 2:
        icon = new ImageIcon(getClass().getClassLoader().getResource(decrypt("")));
        break;
      default:
        throw new IllegalArgumentException(decrypt(""));
    }
    return icon;
  }

  /**
   * Charge les tables dans la table visuelle
   * @return true si au moins une ligne de POP a été chargée
   * @throws Exception
   */
  @SuppressWarnings("unchecked")
  private boolean loadTables() throws Exception
  {
    TableStateHolder tRow = null;
    TablePopManager tPop = null;
    Iterator tables = null;
    Integer totalCount = new Integer(0);
    Set pops = null;
    Vector popRows = null;
    // Fresh collections on every call, so a reload through loadTablesOf discards the earlier rows
    // and map entries.
    tablePops = new HashMap();    
    tableRows = new Vector();
    tables = this.tables.iterator();
    String popName = "";
    for (; tables.hasNext();)
    {
      SnpTable snpTable = (SnpTable)tables.next();
      tPop = (TablePopManager)popCache.get(snpTable);
      pops = tPop.getAllTables();
      // The parent holder is created before it is known whether the table has candidates; it is
      // dropped if the set turns out empty.
      tRow = new TableStateHolder(snpTable.getTableName(), snpTable.getITable(), new Integer(1), 
                                         new Vector(), 
                                         getTable());
      if ((pops != null) && (pops.size() > 0))
      {
        tablePops.put(snpTable, pops);
        popRows = new Vector();
        if (pops != null)
        {
          for (Iterator iter = pops.iterator(); iter.hasNext();)
          {
            SnpTable orig = (SnpTable)iter.next();
            String initialName = (orig).getTableName();
            // Passing the growing popRows makes each child number higher than those already given
            // in this table. Example: if the database's highest suffix for this prefix is 3 and
            // the table has two candidates, the children get 4 and then 5.
            popName = nextPopName(snpTable.getName(), popRows);
            popRows.add(new TablePopItem(
                                              snpTable, 
                                              orig.getITable(), 
                                              initialName, 
                                              popName, 
                                              new Boolean(true), 
                                              tRow));
            // Counts children across all tables; it decides, together with tableRows, whether a
            // model is installed.
            totalCount = new Integer(totalCount.intValue() + 1);
          }
        }
        tRow.setLines(popRows);
        tableRows.add(tRow);
      } 
    }
    // When nothing qualifies, the table keeps its previous model and false is returned, which
    // makes displayDialog close the dialog.
    if (tableRows.size() > 0) 
    {
      if (totalCount.intValue() > 0)
      {
        getTable().setModel(new LinesHierarchicalModel(tableRows, false));
        return true;
      }
    }
    return false;
  }

  /**
   * Permet de bien gérer les exceptions afin qu'elles remontent de façon claire et propre
   * @param th exception à gérer
   */
  private void handleError(Throwable th)
  {           
    // Shows the error with this dialog as parent and a localized title.
    ErrorDialogs.showError(th, this, SnpResEditFrame.getString(decrypt("")));
  }
  
  /***************************************************************************
   * Ajout des objets de la boîte de dialogue : boutons, combo etc.           *
   * 
   ***************************************************************************
   * @param populated 
   */

  private void displayDialog(boolean populated) throws Exception
  {
    // Nothing to generate: after the information message the dialog is disposed without being
    // shown, and no button exists yet that could change result.
    if (!populated)
    {
      JOptionPane.showMessageDialog(this, SnpResEditFrame.getString(decrypt("")), getTitle(), JOptionPane.INFORMATION_MESSAGE);
      dispose();
      return;
    }
    layoutContent();
    // Centred before being made visible so it appears at the final position.
    JideSwingUtilities.globalCenterWindow(this);
    showWindow();
  }
  
  /**
   * removeAll runs after the layout is set so a repeated call does not stack a second wrapper
   * panel.
   */
  private void layoutContent() throws Exception {
      this.getContentPane().setLayout(new BorderLayout());
      this.getContentPane().removeAll();
      this.getContentPane().add(getWrapperPanel(), decrypt(""));
      this.setSize(450, 560);
      this.setResizable(true);
  }
  
  private void showWindow() throws Exception
  {
    // Because the dialog is modal, this call blocks until it is hidden (generatePops does so on
    // success) or disposed.
    this.setVisible(true);
  }

  /** 
   * This method initializes wrapperPanel	
   * 	
   * @return javax.swing.JPanel	
   */    
  private JPanel getWrapperPanel()
  {
    // Like the other get* builders here, it creates the component on the first call and returns
    // the same instance afterwards; building the wrapper builds the whole tree below it.
    if (wrapperPanel == null)
    {
      wrapperPanel = new JPanel();
      wrapperPanel.setLayout(new BorderLayout());
      wrapperPanel.setSize(310, 100);
      wrapperPanel.setLocation(31, 183);
      wrapperPanel.setPreferredSize(new Dimension(256, 35));
      wrapperPanel.add(getBodyPanel(), decrypt(""));
    }
    return wrapperPanel;
  }

  /** 
   * This method initializes bodyPanel	
   * 	
   * @return javax.swing.JPanel	
   */    
  private JPanel getBodyPanel()
  {
    if (bodyPanel == null)
    {
      bodyPanel = new JPanel();
      bodyPanel.setLayout(new BorderLayout());
      bodyPanel.setMinimumSize(new Dimension(176, 71));
      bodyPanel.setPreferredSize(new Dimension(176, 71));
      bodyPanel.add(getButtonPanel(), decrypt(""));
      bodyPanel.add(getFormPanel(), decrypt(""));
    }
    return bodyPanel;
  }

  /** 
   * This method initializes buttonPanel	
   * 	
   * @return javax.swing.JPanel	
   */    
  private JPanel getButtonPanel()
  {
    if (buttonPanel == null)
    {
      FlowLayout flowLayout = new FlowLayout();
      buttonPanel = new JPanel();
      buttonPanel.setLayout(flowLayout);
      buttonPanel.setMinimumSize(new Dimension(176, 31));
      buttonPanel.setMaximumSize(new Dimension(176, 31));
      buttonPanel.setPreferredSize(new Dimension(176, 31));
      flowLayout.setAlignment(FlowLayout.RIGHT);
      flowLayout.setHgap(12);
      flowLayout.setVgap(4);
      // Added left to right as OK, Cancel and the help button, all right-aligned with 12-pixel
      // gaps.
      buttonPanel.add(getOkButton(), null);
      buttonPanel.add(getCancelButton(), null);
      buttonPanel.add(getExtraButton(), null);
    }
    return buttonPanel;
  }

  /** 
   * This method initializes okButton	
   * 	
   * @return javax.swing.JButton	
   */    
  private JButton getOkButton()
  {
    if (okButton == null)
    {
      okButton = new JButton();
      okButton.setMargin(new Insets(2, 0, 2, 0));
      okButton.setMaximumSize(new Dimension(70, 23));
      okButton.setMinimumSize(new Dimension(70, 23));
      okButton.setPreferredSize(new Dimension(70, 23));
      okButton.setName(decrypt(""));
      okButton.setText(SnpResEditFrame.getString(decrypt("")));
      // The OK button's behaviour lives in ResetDialogListener, which receives this dialog.
      okButton.addActionListener(new ResetDialogListener(this));
    }
    return okButton;
  }
  
      

  /** 
   * This method initializes cancelButton	
   * 	
   * @return javax.swing.JButton	
   */    
  private JButton getCancelButton()
  {
    if (cancelButton == null)
    {
      cancelButton = new JButton();
      cancelButton.setMargin(new Insets(2, 0, 2, 0));
      cancelButton.setMaximumSize(new Dimension(70, 23));
      cancelButton.setMinimumSize(new Dimension(70, 23));
      cancelButton.setPreferredSize(new Dimension(70, 23));
      cancelButton.setText(SnpResEditFrame.getString(decrypt("")));
      cancelButton.setName(decrypt(""));
      // The Cancel button's behaviour lives in CloseDialogListener, which receives this dialog.
      cancelButton.addActionListener(new CloseDialogListener(this));
    }
    return cancelButton;
  }

  public int getResult() {
      return result;	
  }
  

  /** 
   * This method initializes formPanel	
   * 	
   * @return javax.swing.JPanel	
   */    
  private JPanel getFormPanel()
  {
    if (formPanel == null)
    {
      GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
      GridBagConstraints gridBagConstraints1 = new java.awt.GridBagConstraints();
      formPanel = new JPanel();
      formPanel.setLayout(new GridBagLayout());
      // The selection panel sits at row 0 and stretches horizontally; the table panel sits at row
      // 2 and, with weighty 1, takes all extra height when the dialog is resized.
      gridBagConstraints1.gridx = 0;
      gridBagConstraints1.gridy = 0;
      gridBagConstraints1.anchor = GridBagConstraints.WEST;
      gridBagConstraints1.fill = GridBagConstraints.BOTH;
      gridBagConstraints1.weightx = 1.0D;
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 2;
      gridBagConstraints.fill = GridBagConstraints.BOTH;
      gridBagConstraints.weighty = 1.0D;
      formPanel.add(getSelectionPanel(), gridBagConstraints1);
      formPanel.add(getTablePanel(), gridBagConstraints);
    }
    return formPanel;
  }

  /** 
   * This method initializes selectionPanel	
   * 	
   * @return javax.swing.JPanel	
   */    
  private JPanel getSelectionPanel()
  {
    if (selectionPanel == null)
    {
      GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
      GridBagConstraints gridBagConstraints1 = new java.awt.GridBagConstraints();
      JLabel jLabel = new JLabel();
      JLabel folderLabel = new JLabel();
      selectionPanel = new JPanel();
      selectionPanel.setLayout(new GridBagLayout());
      GridBagConstraints gridBagConstraints2 = new java.awt.GridBagConstraints();
      GridBagConstraints gridBagConstraints3 = new java.awt.GridBagConstraints();
      GridBagConstraints gridBagConstraints4 = new java.awt.GridBagConstraints();
      folderLabel.setText(SnpResEditFrame.getString(decrypt("")));
      // Resulting grid: row 0 the first label, row 1 the context combo, row 2 the folder label,
      // row 3 the hierarchy field (column 0, stretching) next to the browse button (column 1).
      gridBagConstraints2.gridx = 1;
      gridBagConstraints2.gridy = 3;
      gridBagConstraints2.fill = GridBagConstraints.BOTH;
      gridBagConstraints4.gridx = 0;
      gridBagConstraints4.gridy = 2;
      gridBagConstraints4.insets = new Insets(0, 4, 2, 4);
      gridBagConstraints4.anchor = GridBagConstraints.WEST;
      gridBagConstraints4.weightx = 0.0D;
      gridBagConstraints4.fill = GridBagConstraints.HORIZONTAL;
      gridBagConstraints3.weightx = 1.0D;
      gridBagConstraints3.fill = GridBagConstraints.HORIZONTAL;
      gridBagConstraints3.gridx = 0;
      gridBagConstraints3.gridy = 3;
      gridBagConstraints3.anchor = GridBagConstraints.WEST;
      gridBagConstraints3.insets = new Insets(0, 4, 2, 4);
      selectionPanel.setBorder(BorderFactory.createTitledBorder(null, SnpResEditFrame.getString(decrypt("")),
          TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null));
      jLabel.setText(SnpResEditFrame.getString(decrypt("")));
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 1;
      gridBagConstraints.weightx = 1.0D;
      gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
      gridBagConstraints.insets = new Insets(0, 4, 2, 4);
      gridBagConstraints1.gridx = 0;
      gridBagConstraints1.gridy = 0;
      gridBagConstraints1.anchor = GridBagConstraints.WEST;
      gridBagConstraints1.insets = new Insets(0, 4, 2, 4);
      gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
      selectionPanel.add(jLabel, gridBagConstraints1);
      selectionPanel.add(folderLabel, gridBagConstraints4);
      selectionPanel.add(getHierarchyField(), gridBagConstraints3);
      selectionPanel.add(getBrowseButton(), gridBagConstraints2);
      selectionPanel.add(getContextCombo(), gridBagConstraints);
    }
    return selectionPanel;
  }
  
 

  /** 
   * This method initializes tablePanel	
   * 	
   * @return javax.swing.JPanel	
   */    
  private JPanel getTablePanel()
  {
    if (tablePanel == null)
    {
      tablePanel = new JPanel();
      tablePanel.setLayout(new BorderLayout());
      tablePanel.setBorder(BorderFactory.createTitledBorder(null, SnpResEditFrame.getString(decrypt("")), 
          TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null));
      tablePanel.add(getTableScroll(), decrypt(""));
      tablePanel.add(getMoveButtonPanel(), decrypt(""));
    }
    return tablePanel;
  }
  
  /** 
   * This method initializes hierarchyField	
   * 	
   * @return javax.swing.JTextField	
   */    
  private JTextField getHierarchyField()
  {
    if (hierarchyField == null)
    {
      hierarchyField = new PopupTextField();
      // Disabled so the user cannot type a path; its text comes from init and from listeners that
      // reach it through getHierarchyFieldOf.
      hierarchyField.setEnabled(false);
    }
    return hierarchyField;
  }
  
  /**
   * Renvoie l'objet sur lequel portera la génération des POP
   * @return
   */
  public DbInt getFolderId(){
      return folderId;
  }

  /** 
   * This method initializes browseButton	
   * 	
   * @return javax.swing.JButton	
   */    
  private JButton getBrowseButton()
  {
    if (browseButton == null)
    {
      browseButton = new JButton();
      browseButton.setText(SnpResEditFrame.getString(decrypt("")));
      browseButton.setPreferredSize(new Dimension(20, 20));
      browseButton.setMaximumSize(new Dimension(20, 20));
      // The folder chooser logic is in SelectSubFolderListener, which can update folderId and the
      // field through the static accessors.
      browseButton.addActionListener(new SelectSubFolderListener(this));
    }
    return browseButton;
  }
  
  private JScrollPane getTableScroll()
  {
    if (tableScroll == null)
    {
      tableScroll = new JScrollPane();
      tableScroll.setViewportView(getTable());
      tableScroll.setPreferredSize(new java.awt.Dimension(450, 200));
    }
    return tableScroll;
  }
  
  /** 
   * This method initializes table	
   * 	
   * @return com.jidesoft.grid.HierarchicalTable	
   */  
  private HierarchicalTable getTable()
  {
    if (table == null)
    {
      table = new HierarchicalTable();
      // Single selection: only one row of the grid can be selected at a time.
      table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
      table.setOpaque(false);
      // The factory builds the child components shown when a parent row is expanded.
      table.setComponentFactory(new HierarchicalChildFactory(this));
    }
    selectionGroup.add(table.getSelectionModel());
    return table;
  }

  /**
   * Calcule le nom de la POP à générer
   * @param name
   * @param rows
   * @return POP name
   * @throws SQLException
   * @throws SecurityAccessException
   * @throws Exception
   */
  private String nextPopName(String name, java.util.Vector rows) throws SQLException, SecurityAccessException, Exception
  {
    // Holds the highest numeric suffix found so far; it stays 0 when nothing matches, so the first
    // generated number is 1.
    int template = 0;
    String popName = decrypt("");
    String popNamePC = "";
    // The table name is cut to 28 characters before a space is appended; a 35-character name keeps
    // its first 28, and a 10-character name is used whole.
    if (name.length() > 28) {
        popNamePC = popName + name.substring(0, 28) + " ";
    } else {
        popNamePC = popName + name + " ";        
    }
    AbstractList pops = null;

    // One query parameter for the name prefix, plus a second for the folder when a usable folder
    // id is set.
    int STD_SIZE = 1 + (((getFolderId() != null) && (!getFolderId().isIsNull())) ? 1 : 0);
    
    SnpsParam[] params = new SnpsParam[STD_SIZE];
    params[0] = new SnpsParam(popNamePC + "", Types.VARCHAR, decrypt(""));
    if (STD_SIZE == 2)
    {
      params[1] = new SnpsParam(folderId, Types.INTEGER, decrypt(""));
      pops = GeneratedSnpPop.getObjectLst(params, masterConnection, workConnection, securityManager, decrypt(""));
    }
    else
    {
      pops = GeneratedSnpPop.getObjectLst(params, masterConnection, workConnection, securityManager, decrypt(""));
    }
    for (Iterator iter = pops.iterator(); iter.hasNext();)
    {
      SnpPop pop = (SnpPop)iter.next();
      // The suffix is whatever follows the computed prefix in an existing POP name.
      popName = (pop).getPopName().substring(popNamePC.length());
      
      try
      {
        // Suffixes that are not integers throw NumberFormatException and are skipped.
        if (Integer.parseInt(popName) > template)
        {
          template = Integer.parseInt(popName);
        }
      } catch (Exception _ignored)
      {    
      }
    }
    // Also scans the rows built so far for the current table, so numbers are not reused within one
    // loadTables pass.
    for (Iterator it = rows.iterator(); it.hasNext();)
    {      
      TablePopItem r = (TablePopItem)it.next();
      popName = (r).getPopName().substring(popNamePC.length());
      try
      {
        if (Integer.parseInt(popName) > template)
        {
          template = Integer.parseInt(popName);
        }
      } catch (Exception _ignored)
      {           
      }  
    }      
    // Next number is the maximum plus one. Example: suffixes 2 and 7 give 8, which gets the
    // decoded prefix because it has one digit; 12 gives 13, which has two digits and is kept as
    // is.
    template++;
    popName = "" + template;
    if (popName.length() == 1) {
        popName = decrypt("") + popName;
    }
    else if (popName.length() == 2) {
        popName = "" + popName;
    }
    return popNamePC + popName;
  }
  
  /**
   * Vérifie les noms des POP des lignes cochées puis lance leur génération
   */
  private void generatePops()
  {
    
    // generatedPops is reset for this attempt, and genPops collects the names that pass the
    // checks.
    generatedPops = new Vector();
    List genPops = new Vector();
    if (tableRows.size() > 0)
    {
      boolean checked = false;
      // Generation proceeds only when at least one parent row's state is LINES_TYPE or
      // DETAIL_TYPE; otherwise the method returns silently and the dialog stays open.
      for (Iterator it = tableRows.iterator(); it.hasNext();)
      {
        TableStateHolder row = (TableStateHolder)it.next();
        if ((row.getState().equals(LinesHierarchicalModel.LINES_TYPE) ) 
        || (row.getState().equals(LinesHierarchicalModel.DETAIL_TYPE) ) )
        {
          checked = true;
          break;
        }
      }
      if (checked)
      {
        try
        {
          // A WrappedException thrown here or below is caught further down and shown as an error
          // message box, leaving the dialog open.
          if ((getFolderId() == null) || (getFolderId().isIsNull()))
          {
            // Source folder is missing
            throw new WrappedException(this, SnpResEditFrame.getString(decrypt("")));
          }
          // The folder is loaded by id so its name can appear in the duplicate message and so the
          // task knows its target.
          SnpFolder folder = ((SnpFolder)GeneratedSnpFolder.getObjectByIdent(new SnpsParam[]{new SnpsParam(getFolderId(), Types.INTEGER, decrypt(""))}, masterConnection, workConnection, securityManager));
          // POPs already stored in the target folder; any selected name that matches one of them
          // is rejected.
          AbstractList pops = GeneratedSnpPop.getObjectLst(new SnpsParam[]{new SnpsParam(getFolderId(), Types.INTEGER, decrypt(""))}, masterConnection, workConnection, securityManager, decrypt(""));        
          // Only children whose getGeneratePop is true are checked. The first failure aborts the
          // whole batch before any generation starts, so generation is all-or-nothing.
          for (Iterator it = tableRows.iterator(); it.hasNext();)
          {
            TableStateHolder row = (TableStateHolder)it.next();
            for (Iterator iter = row.getLines().iterator(); iter.hasNext();)
            {
              TablePopItem pop = (TablePopItem)iter.next();
              String newName = (pop).getPopName();
              boolean buildRequired = pop.getGeneratePop();
              // Runs once per selected child, because buildRequired is cleared at the end of the
              // body.
              while (buildRequired)
              {
                // A null or empty name, after replaceNVL, is rejected.
                if (SnpsStringTools.replaceNVL(newName).equals("")) 
                {
                  throw new WrappedException(this, SnpResEditFrame.getString(decrypt("")));  
                }
                // Names repeated among the selected children are rejected: if two children are
                // both named X, the first is accepted and the second raises the duplicate error.
                if (!genPops.contains(newName))
                {
                  genPops.add(newName);
                  for (Iterator it2 = pops.iterator(); it2.hasNext();)
                  {
                    SnpPop snpPop = (SnpPop)it2.next();
                    // The first match against an existing POP throws immediately with a message
                    // formatted from the folder name and the POP name.
                    while ((snpPop).getPopName().equals(newName))
                    {
                      Object[] objects = {folder.getFolderName(), newName};
                      String fmt = new SnpsPrintfFormat(SnpResEditFrame.getString(decrypt(""))).sprintf(objects); 
                      throw new WrappedException(this, fmt);
                    } 
                  }
                }
                else
                {
                  throw new WrappedException(this, SnpResEditFrame.getString(decrypt("")));
                }
                buildRequired = false;
              }
            }
          }                    
          // The task receives the parent frame's progress component, the validated names and the
          // target folder.
          BackgroundTask generate = new GenerateTablePopsTask(this, parentFrame.getProgress(), genPops, folder);
          SnpsSwingUtilities.waitForWorker(generate, this);                         
          try
          {
            // get() brings out any failure from the task; the cause is given to the frame's
            // exception handler and the dialog stays open.
            generate.get();
          }
          catch (ExecutionException ex)
          {
            parentFrame.getExceptionHandler().handleException(ex.getCause());
            return;
          }
          catch (InterruptedException ex)
          {
            parentFrame.getExceptionHandler().handleException(ex);
            return;
          }
          // Reached only on success; hiding the modal dialog releases the call that made it
          // visible.
          this.setVisible(false);
        } 
        catch(WrappedException ex)
        {
          JOptionPane.showMessageDialog(this, ex.getMessage(), SnpResEditFrame.getString(decrypt("")), JOptionPane.ERROR_MESSAGE);
          return;
        }
        catch (Exception throwable)
        {   
          // Any other failure, such as a database error while loading the folder or its POPs, goes
          // to the standard error dialog.
          handleError(throwable);
          return;
        }
      }
    }
  }
  
  private JComboBox getContextCombo()
  {
    if (contextCombo == null)
    {
      contextCombo = new JComboBox();
   }
    return contextCombo;
  }
  
 /**
  * This method initializes moveButtonPanel.	
  * 	
  * @return javax.swing.JPanel	
  */    
   private JPanel getMoveButtonPanel()
   {
     if (moveButtonPanel == null)
     {
       FlowLayout flowLayout = new FlowLayout();
       moveButtonPanel = new JPanel();
       moveButtonPanel.setLayout(flowLayout);
       flowLayout.setAlignment(FlowLayout.LEFT);
       flowLayout.setHgap(2);
       flowLayout.setVgap(2);
       moveButtonPanel.add(getMoveUpButton(), null);
       moveButtonPanel.add(getMoveDownButton(), null);
     }
     return moveButtonPanel;
   }
   
   /** 
    * This method initializes moveUpButton	
    * 	
    * @return javax.swing.JButton	
    */    
   private JButton getMoveUpButton()
   {
     if (moveUpButton == null)
     {
       moveUpButton = new JButton();
       moveUpButton.setMaximumSize(new Dimension(24, 24));
       moveUpButton.setMinimumSize(new Dimension(24, 24));
       moveUpButton.setPreferredSize(new Dimension(21, 19));
       moveUpButton.setIcon(new ImageIcon(getClass().getResource(decrypt(""))));
       moveUpButton.setToolTipText(SnpResEditFrame.getString(decrypt("")));  
       moveUpButton.setHorizontalTextPosition(SwingConstants.CENTER);
       moveUpButton.addActionListener(new EnableOptionListener(this));
     }
     return moveUpButton;
   }
   
   /** 
   * This method initializes moveDownButton	
   * 	
   * @return javax.swing.JButton	
   */    
  private JButton getMoveDownButton()
  {
    if (moveDownButton == null)
    {
      moveDownButton = new JButton();
      moveDownButton.setMaximumSize(new Dimension(24, 24));
      moveDownButton.setMinimumSize(new Dimension(24, 24));
      moveDownButton.setPreferredSize(new Dimension(21, 19));
      moveDownButton.setIcon(new ImageIcon(getClass().getResource(decrypt(""))));
      moveDownButton.setToolTipText(SnpResEditFrame.getString(decrypt("")));
      moveDownButton.addActionListener(new DisableOptionListener(this));
    }
    return moveDownButton;
  }
  
  /**
   * Sets every parent row to LINES_TYPE when yes is true and to ROW_TYPE otherwise, then repaints
   * so the grid shows the new states; package classes call it through applyRowsState.
   */
  private void setAllStates(boolean yes)
  {
    Integer state = null;
    if (yes)
    {
      state = com.torrorix.graphical.component.jtable.impl.LinesHierarchicalModel.LINES_TYPE;
    }
    else
    {
      state = com.torrorix.graphical.component.jtable.impl.LinesHierarchicalModel.ROW_TYPE;
    }
    TableStateHolder tRow = null;
    for (Iterator it = tableRows.iterator(); it.hasNext();)
    {
      tRow = (TableStateHolder)it.next();
      tRow.setState(state);
    }
    getTable().repaint();
  }
  
  /**
   * Null until generatePops first runs, then the Vector created there unless setGeneratedPops
   * replaces it.
   */
  public Vector getGeneratedPops() {
      return this.generatedPops;
  }  

  public void setGeneratedPops(Vector vPops) {
      this.generatedPops = vPops;
  }

  private JButton getExtraButton()
  {
    if (extraButton == null)
    {
      extraButton = new JButton();
      extraButton.setText(SnpResEditFrame.getString(decrypt("")));
      extraButton.setPreferredSize(new Dimension(70, 23));
      extraButton.setMinimumSize(new Dimension(70, 23));
      extraButton.setMaximumSize(new Dimension(70, 23));
      // The help action is bound to the parent frame and a decoded key.
      extraButton.addActionListener(new HelpAction(parentFrame, decrypt("")));
    }
    return extraButton;  
  }

  // Accès utilisés par les classes d'écoute et de rendu du paquet

  static MessageSource getSessionOf(GeneratePopDialog dialog)
  {
    return dialog.sessionContext;
  }

  static Icon getIconOf(GeneratePopDialog dialog, int rec)
  {
    // Same 0 to 2 range as getIconAt; other values throw IllegalArgumentException.
    return dialog.getIconAt(rec);
  }

  static void setResultOf(GeneratePopDialog dialog, int result)
  {
    // The value that getResult returns to the code that opened the dialog.
    dialog.result = result;
  }

  static void invokeGeneratePops(GeneratePopDialog dialog)
  {
    // Runs the full check-and-generate sequence, including its message boxes and its wait for the
    // background task.
    dialog.generatePops();
  }

  static DwgConnectConnection getMasterConnectionOf(GeneratePopDialog dialog)
  {
    return dialog.masterConnection;
  }

  static DwgConnectConnection getWorkConnectionOf(GeneratePopDialog dialog)
  {
    return dialog.workConnection;
  }

  static DwgSecurityManager getSecurityManagerOf(GeneratePopDialog dialog)
  {
    return dialog.securityManager;
  }

  static JTextField getHierarchyFieldOf(GeneratePopDialog dialog)
  {
    return dialog.getHierarchyField();
  }

  static void setFolderIdOf(GeneratePopDialog dialog, DbInt folderId)
  {
    // Only assigns the id; the hierarchy field and the grid are refreshed by the caller through
    // getHierarchyFieldOf and loadTablesOf.
    dialog.folderId = folderId;
  }

  static boolean loadTablesOf(GeneratePopDialog dialog) throws Exception
  {
    // Rebuilds rows, map and model; since nextPopName queries by folder when one is set, the
    // proposed names can change after a folder change.
    return dialog.loadTables();
  }

  static ListSelectionModelGroup getSelectionGroupOf(GeneratePopDialog dialog)
  {
    return dialog.selectionGroup;
  }

  static Vector getTableRowsOf(GeneratePopDialog dialog)
  {
    // Returns the Vector the dialog itself uses, so changes made through it are seen by
    // generatePops and setAllStates.
    return dialog.tableRows;
  }

  static Vector getContextCodesOf(GeneratePopDialog dialog)
  {
    // Index-aligned with the combo, so the selected combo index picks the matching code.
    return dialog.contextCodes;
  }

  static JComboBox getContextComboOf(GeneratePopDialog dialog)
  {
    return dialog.getContextCombo();
  }

  static Vector getGeneratedPopsOf(GeneratePopDialog dialog)
  {
    return dialog.generatedPops;
  }

  static TableRowWrapper getPopCacheOf(GeneratePopDialog dialog)
  {
    return dialog.popCache;
  }

  static void applyRowsState(GeneratePopDialog dialog, boolean yes)
  {
    dialog.setAllStates(yes);
  }

  private static String decrypt(String s)
  {
    // XORs each character with a key chosen by its position modulo 5, cycling through five fixed
    // values; the result has the same length, and applying it twice gives back the input.
    char[] cs = s.toCharArray();
    int length = cs.length;
    for (int i = 0; i < length; i++)
    {
      int key;
      // Example: the character at position 7 has 7 % 5 = 2 and uses key 41, while positions 0, 5
      // and 10 all use 47.
      switch (i % 5)
      {
        case 0:
          key = 47;
          break;
        case 1:
          key = 53;
          break;
        case 2:
          key = 41;
          break;
        case 3:
          key = 6;
          break;
        default:
          key = 20;
          break;
      }
      cs[i] = (char)(cs[i] ^ key);
    }
    return new String(cs);
  }

private static final String blankText = "";
}
