/*
 * Builds a Swing panel where the user picks a repository project from a combo box and then a
 * folder from a tree of that project's folders, and exposes the chosen folder's identifier and
 * name to callers. At construction, initialize loads every project into projectMap and the combo,
 * and picks the starting project from initialFolderIdent or else the first listed project. It then
 * installs a FolderTreeModel rooted at that project and registers this object as tree selection
 * and model listener. Choosing a combo item rebuilds the tree and clears the selection, while
 * choosing a tree node records the folder identifier and shows its name. Package-level static
 * accessors let NewFolderAction and ProjectComboListener reach the connections, the project map
 * and the tree refresh.
 */
package com.torrorix.graphical.component;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpFolder;
import com.torrorix.dwg.dbobj.SnpProject;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpFolder;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpProject;
import com.torrorix.graphical.frame.module.SnpsSplitFrame;
import com.torrorix.res.SnpResEditFrame;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.TreePath;

public class FolderTreeController
    implements TreeModelListener, TreeSelectionListener
{
  private JPanel                  mainPanel           = null;
  private JScrollPane             treeScrollPane      = null;

  private JLabel                  folderLabel         = null;
  private JTextField              folderNameField     = null;

  private JPanel                  toolbarPanel        = null;
  private JTree                   tree                = null;
  private JLabel                  projectLabel        = null;
  private JComboBox               projectCombo        = null;
  /**
   * Created with the field initializers, so it already exists when the constructor body runs; it
   * is registered on the combo only inside initialize.
   */
  private ProjectComboListener    projectListener     = new ProjectComboListener(this);

  /**
   * Maps each combo display string (project name, separator, project code) to its SnpProject;
   * rebuilt by every loadProjects call, and two projects yielding the same string share one key,
   * the later one winning.
   */
  private Map                     projectMap          = null;
  private Vector                  projectList         = null;

  /**
   * Folder to open on; a null reference or a DbInt reporting isIsNull makes initialize fall back
   * to the first project, and NewFolderAction overwrites it before asking for a refresh.
   */
  private DbInt                   initialFolderIdent  = null;

  private DwgConnectConnection    repositoryConnection;
  private DwgConnectConnection    securityConnection;
  private DwgSecurityManager      securityManager;

  private SnpsSplitFrame          splitFrame;
  /**
   * Null whenever nothing is selected, the project root is selected, or the project has just
   * changed.
   */
  private DbInt                   selectedFolderIdent;

  /**
   * Set only when initialize resolves an existing initial folder; refreshTree opens the tree
   * editor at this path.
   */
  private TreePath                selectedPath        = null;
  private JButton                 newFolderButton     = null;


  public FolderTreeController(final DbInt aFolderIdent,
                              final SnpsSplitFrame aSplitFrame,
                              final DwgConnectConnection aRepositoryConnection,
                              final DwgConnectConnection aSecurityConnection,
                              final DwgSecurityManager aSecurityManager)
  {
    super();
    splitFrame = aSplitFrame;
    initialFolderIdent = aFolderIdent;
    repositoryConnection = aRepositoryConnection;
    securityConnection = aSecurityConnection;
    securityManager = aSecurityManager;

    // The connections and security manager are assigned first because initialize queries through
    // them; any failure is only printed, so the controller can exist with an empty combo or a tree
    // without a model from initialize.
    try
    {
      initialize();
    }
    catch (Exception _eExcp)
    {
      _eExcp.printStackTrace();
    }
  }


  /**
   * @throws SnpsInexistantObjectException
   * @throws SecurityAccessException
   * @throws SQLException
   * @throws Exception
   */
  private void refreshTree()
    throws SnpsInexistantObjectException,
           SecurityAccessException,
           SQLException,
           Exception
  {
    // Runs the whole load again so the folder now held in initialFolderIdent is found, expanded
    // and selected.
    initialize();
    // Works because initialize made the tree editable, and it opens the in-place editor on the row
    // that findFolderPath returned.
    getTree().startEditingAtPath(selectedPath);
  }


  /**
   * Loads the projects and builds the folder tree.
   */
  private void initialize()
    throws SnpsInexistantObjectException,
           SecurityAccessException,
           SQLException,
           Exception
  {
    // Projects are loaded before the listener is attached, so the selection events fired while the
    // combo is filled do not rebuild the tree.
    this.loadProjects();
    this.getProjectCombo().addItemListener(this.projectListener);

    SnpFolder _fInitFolder = null;
    SnpProject _prjInitProject = null;

    // Without an initial folder the root is the first element of the unfiltered project list; an
    // empty list makes get(0) throw, which reaches the constructor's catch.
    if ((initialFolderIdent == null) || initialFolderIdent.isIsNull())
    {
      _prjInitProject =
        (SnpProject) GeneratedSnpProject.getObjectLst(null,
                                             repositoryConnection,
                                             securityConnection,
                                             securityManager,
                                             decryptString(""))
                                                                        .get(0);
    }
    else
    {
      // Check if the initial folder passed by parameter exists
      SnpsParam[] arrParams =
        new SnpsParam[]
        {
          new SnpsParam(initialFolderIdent, 4, decryptString(""))
        };
      // Looks the folder up by identifier; its owning project becomes the root, and the combo is
      // set to that project.
      try
      {
        _fInitFolder =
          (SnpFolder) GeneratedSnpFolder.getObjectByIdent(arrParams,
                                                 repositoryConnection,
                                                 securityConnection,
                                                 securityManager);

        _prjInitProject =
          (SnpProject) _fInitFolder.getLinkFolderProject().getInstance();
        // Must be built exactly like the keys in loadProjects, or setSelectedItem will not match
        // any combo item.
        String _sProjectName =
          new StringBuffer(String.valueOf(_prjInitProject.getProjectName())).append(decryptString(""))
                                                            .append(_prjInitProject.getProjectCode())
                                                            .append("")
                                                            .toString();
        // Because the listener is already registered, a change of selection here also runs
        // onProjectSelected, and the model that call builds is replaced a few lines below.
        this.getProjectCombo().setSelectedItem(_sProjectName);
      }
      catch (SnpsInexistantObjectException _eExcp)
      {
        // An identifier with no matching folder falls back to the first project and leaves
        // _fInitFolder null, so no row is preselected.
        _prjInitProject =
          (SnpProject) GeneratedSnpProject.getObjectLst(null,
                                               repositoryConnection,
                                               securityConnection,
                                               securityManager,
                                               decryptString(""))
                                                                          .get(0);
      }
    }

    // The root node wraps the chosen project; RepositoryNodeWrapper fetches its folders when they
    // are first asked for.
    FolderTreeModel _mdlFolderTree =
      new FolderTreeModel(new RepositoryNodeWrapper(_prjInitProject));

    getTree().setModel(_mdlFolderTree);
    // valueChanged then runs on every tree selection change and keeps selectedFolderIdent and the
    // name field up to date.
    getTree().getSelectionModel().addTreeSelectionListener(this);
    getTree().getModel().addTreeModelListener(this);
    getTree().setEditable(true);
    // Only a folder resolved from initialFolderIdent is expanded to and selected.
    if (_fInitFolder != null)
    {
      selectedPath = findFolderPath(_fInitFolder);
    }
  }


  /**
   * This method initializes mainPanel
   *
   * @return JPanel
   */
  public JPanel getMainPanel()
  {
    // Built once on first call, with the toolbar in row 0, the tree's scroll pane in row 1 taking
    // all extra space in both directions, and the folder label and read-only name field in row 2.
    if (mainPanel == null)
    {
      try
      {
        GridBagConstraints _gbcToolbar;
        GridBagConstraints _gbcLabel;
        GridBagConstraints _gbcTxtFolderName;
        mainPanel = new JPanel();
        mainPanel.setName(decryptString(""));
        mainPanel.setLayout(new GridBagLayout());
        {
          GridBagConstraints gridBagConstraints;
          gridBagConstraints = new GridBagConstraints();
          gridBagConstraints.gridx = 0;
          gridBagConstraints.gridy = 1;
          gridBagConstraints.gridwidth = 6;
          gridBagConstraints.fill =
            java.awt.GridBagConstraints.BOTH;
          gridBagConstraints.weightx = 1.0D;
          gridBagConstraints.weighty = 1.0D;
          gridBagConstraints.insets =
            new java.awt.Insets(2, 4, 4, 4);

          _gbcToolbar = new GridBagConstraints();
          _gbcToolbar.gridx = 0;
          _gbcToolbar.gridy = 0;
          _gbcToolbar.gridwidth = 6;
          _gbcToolbar.fill =
            java.awt.GridBagConstraints.BOTH;
          _gbcToolbar.anchor =
            java.awt.GridBagConstraints.WEST;
          _gbcToolbar.weightx = 1.0D;
          _gbcToolbar.insets =
            new java.awt.Insets(4, 4, 0, 4);

          mainPanel.setSize(219, 240);

          _gbcLabel = new GridBagConstraints();
          _gbcLabel.gridx = 0;
          _gbcLabel.gridy = 2;
          _gbcLabel.insets =
            new java.awt.Insets(0, 4, 4, 0);

          _gbcTxtFolderName = new GridBagConstraints();
          _gbcTxtFolderName.gridx = 1;
          _gbcTxtFolderName.gridy = 2;
          _gbcTxtFolderName.weightx = 1.0D;
          _gbcTxtFolderName.fill =
            java.awt.GridBagConstraints.HORIZONTAL;
          _gbcTxtFolderName.insets =
            new java.awt.Insets(0, 2, 4, 4);
          mainPanel.add(getTreeScrollPane(), gridBagConstraints);
          mainPanel.add(getToolbarPanel(), _gbcToolbar);
          mainPanel.add(getFolderLabel(), _gbcLabel);
          mainPanel.add(getFolderNameField(),
                                   _gbcTxtFolderName);
        }
      }
      catch (java.lang.Throwable _eExcp)
      {
        this.printError(_eExcp);
      }
    }
    return mainPanel;
  }


  /**
   * This method initializes treeScrollPane
   *
   * @return JScrollPane
   */
  private JScrollPane getTreeScrollPane()
  {
    if (treeScrollPane == null)
    {
      try
      {
        treeScrollPane = new JScrollPane();
        treeScrollPane.setName(decryptString(""));
        treeScrollPane.setVerticalScrollBarPolicy(javax.swing.JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
        treeScrollPane.setHorizontalScrollBarPolicy(javax.swing.JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
        // The field was assigned just above, so this call returns it instead of building another
        // pane.
        getTreeScrollPane().setViewportView(getTree());
      }
      catch (java.lang.Throwable _eExcp)
      {
        this.printError(_eExcp);
      }
    }
    return treeScrollPane;
  }


  /**
   * This method initializes folderLabel
   *
   * @return JLabel
   */
  private JLabel getFolderLabel()
  {
    if (folderLabel == null)
    {
      try
      {
        folderLabel = new JLabel();
        folderLabel.setName(decryptString(""));
        folderLabel.setText(SnpResEditFrame.a(decryptString("")));
      }
      catch (java.lang.Throwable _eExcp)
      {
        this.printError(_eExcp);
      }
    }
    return folderLabel;
  }


  /**
   * This method initializes folderNameField
   *
   * @return JTextField
   */
  protected JTextField getFolderNameField()
  {
    if (folderNameField == null)
    {
      try
      {
        folderNameField = new PopupTextField();
        folderNameField.setName(decryptString(""));
        // Read-only: only the selection handlers write into it.
        folderNameField.setEditable(false);
      }
      catch (java.lang.Throwable _eExcp)
      {
        this.printError(_eExcp);
      }
    }
    return folderNameField;
  }


  /**
   * This method initializes toolbarPanel
   *
   * @return JPanel
   */
  private JPanel getToolbarPanel()
  {
    // Built once, holding the project label, a combo that stretches horizontally, and the
    // new-folder button in a single row.
    if (toolbarPanel == null)
    {
      try
      {
        GridBagConstraints _gbcProClbAction;
        GridBagConstraints _gbcChlProjectCombo;
        GridBagConstraints _gbcLblProjectName;
        toolbarPanel = new JPanel();
        toolbarPanel.setName(decryptString(""));
        toolbarPanel.setLayout(new GridBagLayout());
        {
          _gbcLblProjectName = new GridBagConstraints();
          _gbcLblProjectName.gridx = 0;
          _gbcLblProjectName.gridy = 0;
          _gbcLblProjectName.insets =
            new java.awt.Insets(0, 0, 0, 0);

          _gbcChlProjectCombo = new GridBagConstraints();
          _gbcChlProjectCombo.gridx = 1;
          _gbcChlProjectCombo.gridy = 0;
          _gbcChlProjectCombo.fill =
            java.awt.GridBagConstraints.HORIZONTAL;
          _gbcChlProjectCombo.weightx = 1.0D;
          _gbcChlProjectCombo.insets =
            new java.awt.Insets(0, 2, 0, 0);

          _gbcProClbAction = new GridBagConstraints();
          _gbcProClbAction.gridx = 2;
          _gbcProClbAction.gridy = 0;
          _gbcProClbAction.insets =
            new java.awt.Insets(0, 2, 0, 0);
          toolbarPanel.add(getProjectLabel(),
                                   _gbcLblProjectName);
          toolbarPanel.add(getProjectCombo(),
                                   _gbcChlProjectCombo);
          toolbarPanel.add(getNewFolderButton(),
                                   _gbcProClbAction);
        }
      }
      catch (java.lang.Throwable _eExcp)
      {
        this.printError(_eExcp);
      }
    }
    return toolbarPanel;
  }


  /**
   * @param _eExcp
   */
  protected void printError(final Throwable _eExcp)
  {
    System.out.println(decryptString(""));
    _eExcp.printStackTrace(System.out);
  }


  /**
   * This method initializes tree
   *
   * @return JTree
   */
  protected JTree getTree()
  {
    if (tree == null)
    {
      try
      {
        tree = new JTree();
        tree.setName(decryptString(""));
        tree.setBounds(0, 0, 233, 129);
        // The project node stays visible and can be selected; selecting it clears the folder
        // selection in valueChanged.
        tree.setRootVisible(true);
      }
      catch (java.lang.Throwable _eExcp)
      {
        this.printError(_eExcp);
      }
    }
    return tree;
  }


  /**
   * This method initializes projectLabel
   *
   * @return JLabel
   */
  private JLabel getProjectLabel()
  {
    if (projectLabel == null)
    {
      try
      {
        projectLabel = new JLabel();
        projectLabel.setName(decryptString(""));
        projectLabel.setText(SnpResEditFrame.a(decryptString("")));
      }
      catch (java.lang.Throwable _eExcp)
      {
        this.printError(_eExcp);
      }
    }
    return projectLabel;
  }


  /**
   * This method initializes projectCombo
   *
   * @return JComboBox
   */
  protected JComboBox getProjectCombo()
  {
    if (projectCombo == null)
    {
      try
      {
        projectCombo = new JComboBox<>();
        projectCombo.setName(decryptString(""));
        // The small preferred width is offset by the horizontal fill and weight the toolbar gives
        // the combo.
        projectCombo.setPreferredSize(new Dimension(31,19));
      }
      catch (java.lang.Throwable _eExcp)
      {
        this.printError(_eExcp);
      }
    }
    return projectCombo;
  }


  /**
   * @param _evt
   */
  private void dispatchItemEvent(final ItemEvent _evt)
  {
    // Catches every Throwable so an error while rebuilding the tree is printed rather than thrown
    // into Swing's event dispatch.
    try
    {
      onProjectSelected(_evt);
    }
    catch (Throwable _eExcp)
    {
      this.printError(_eExcp);
    }
  }


  /**
   * @param _evt
   */
  public void onProjectSelected(final ItemEvent _evt)
  {
    // A combo change fires DESELECTED for the old item and SELECTED for the new one; only the
    // latter rebuilds the tree, so it happens once per change.
    if (_evt.getStateChange() == ItemEvent.SELECTED)
    {
      try
      {
        // The selected item is a display string, and it is resolved to its project through
        // projectMap.
        SnpProject _project =
          (SnpProject) projectMap.get(getProjectCombo().getSelectedItem());
        final FolderTreeModel _folderTreeModel =
          new FolderTreeModel(new RepositoryNodeWrapper(_project));
        getTree().setModel(_folderTreeModel);
        // The previous folder belongs to the old project, so the selection and the shown name are
        // cleared.
        setSelectedFolderIdent((DbInt) null);
        getFolderNameField().setText(null);
      }
      catch (final Exception _ex)
      {
        System.out.print(_ex);
      }
    }
  }


  /*
   * (non-Javadoc)
   *
   * @see javax.swing.event.TreeModelListener#treeNodesChanged(javax.swing.event.TreeModelEvent)
   */
  public void treeNodesChanged(TreeModelEvent e)
  {
  }


  /*
   * (non-Javadoc)
   *
   * @see javax.swing.event.TreeModelListener#treeNodesInserted(javax.swing.event.TreeModelEvent)
   */
  public void treeNodesInserted(TreeModelEvent e)
  {
  }


  /*
   * (non-Javadoc)
   *
   * @see javax.swing.event.TreeModelListener#treeNodesRemoved(javax.swing.event.TreeModelEvent)
   */
  public void treeNodesRemoved(TreeModelEvent e)
  {
  }


  /*
   * (non-Javadoc)
   *
   * @see javax.swing.event.TreeModelListener#treeStructureChanged(javax.swing.event.TreeModelEvent)
   */
  public void treeStructureChanged(TreeModelEvent e)
  {
  }


  /*
   * (non-Javadoc)
   *
   * @see javax.swing.event.TreeSelectionListener#valueChanged(javax.swing.event.TreeSelectionEvent)
   */
  public void valueChanged(final TreeSelectionEvent e)
  {
    try
    {
      // The last path component is the chosen node; its name is read first but shown only after
      // the folder cast below succeeds.
      String _sFolderName =
        ((RepositoryNodeWrapper) e.getPath().getLastPathComponent()).getDwgObject()
                                                           .getObjectInstanceName();
      // Selecting the project root makes this cast fail, and the ClassCastException branch clears
      // both the identifier and the field.
      selectedFolderIdent =
        ((SnpFolder) ((RepositoryNodeWrapper) e.getPath().getLastPathComponent()).getDwgObject()).getIFolder();
      this.getFolderNameField().setText(_sFolderName);
    }
    catch (final SecurityAccessException _eExcp)
    {
      // A security failure leaves the previous identifier and name unchanged.
      _eExcp.printStackTrace();
    }
    catch (ClassCastException _excp)
    {
      String _sFolderName = null;
      selectedFolderIdent = null;
      getFolderNameField().setText(_sFolderName);
    }
  }


  /**
   * Expands the tree down to the given folder and selects its row.
   *
   * @param aSearchFolder folder to select
   * @return path of the selected row
   */
  private TreePath findFolderPath(final SnpFolder aSearchFolder)
  {
    // Stays 0, the root row, if no folder in the chain is found, so the root is then selected.
    int _iFolderPos = 0;
    List _lI = null;
    SnpFolder _iterFolder = aSearchFolder;
    if (aSearchFolder == null)
    {
      getTree().getPathForRow(0);
    }
    // For folder C inside B inside A the list becomes [C, B, A], and it ends when a folder's
    // parent lookup returns null.
    _lI = new ArrayList();
    // Making list of folders from the searched one up to the top.
    while (_iterFolder != null)
    {
      _lI.add(_iterFolder);
      try
      {
        // Take parent folder
        _iterFolder =
          (SnpFolder) _iterFolder.getLinkFolderParentFolder().getInstance();
      }
      catch (Exception _ex)
      {
        // the parent lookup is tried again on the next pass
      }
    }
    // Expand from the top folder down, remembering the row of the deepest match.
    for (int i = _lI.size() - 1; i >= 0; i--)
    {
      // Iterates from the top folder down; expanding A reveals B's row, which the next pass can
      // then find.
      SnpFolder _searchedFolder = (SnpFolder) _lI.get(i);
      // Read once per level, so rows revealed by this level's expansion are scanned in the next
      // level's pass.
      int _iRowCount = getTree().getRowCount();
      for (int j = 0; j < _iRowCount; j++)
      {
        TreePath _rowPath = getTree().getPathForRow(j);
        try
        {
          // Compares with SnpFolder.equals; the root row holds a project, and its cast failure is
          // ignored.
          if (((SnpFolder) ((RepositoryNodeWrapper) _rowPath.getLastPathComponent())
                 .getDwgObject()).equals(_searchedFolder))
          {
            this.getTree().expandRow(j);
            _iFolderPos = j;
          }
        }
        catch (ClassCastException _ex)
        {
          // the row does not hold a folder
        }
      }
    }
    // Scrolls to, selects and returns the row of the deepest folder matched, which in the example
    // is C.
    getTree().scrollRowToVisible(_iFolderPos);
    getTree().setSelectionRow(_iFolderPos);
    return getTree().getPathForRow(_iFolderPos);
  }


  /**
   * Fills the project combo box and the project map.
   */
  private void loadProjects()
    throws SQLException,
           SecurityAccessException,
           Exception
  {
    SnpProject _project;

    // The map is replaced, but addItem appends to whatever the combo already holds.
    projectMap = new HashMap();
    projectList =
      GeneratedSnpProject.getObjectLst(null,
                              this.repositoryConnection,
                              this.securityConnection,
                              securityManager,
                              decryptString(""));
    Iterator _itProjects = projectList.iterator();
    while (_itProjects.hasNext())
    {
      _project = (SnpProject) _itProjects.next();
      String _sProjectName =
        new StringBuffer(String.valueOf(_project.getProjectName())).append(decryptString(""))
                                                   .append(_project.getProjectCode())
                                                   .append("")
                                                   .toString();
      // Each project adds one map entry and one combo item under the same display string, which
      // keeps the two in step.
      projectMap.put(_sProjectName, _project);
      getProjectCombo().addItem(_sProjectName);
    }
  }


  /**
   * @return Returns the folderNameField.
   */
  public String getFolderName()
  {
    // Returns the shown text, which is empty after a project change or after the root is selected.
    return getFolderNameField().getText();
  }


  /**
   * @return Returns the selectedFolderIdent.
   */
  public DbInt getSelectedFolderIdent()
  {
    return selectedFolderIdent;
  }


  /**
   * @param selectedFolderIdent The selectedFolderIdent to set.
   */
  public void setSelectedFolderIdent(DbInt selectedFolderIdent)
  {
    this.selectedFolderIdent = selectedFolderIdent;
  }


  /**
   * This method initializes newFolderButton
   * 	
   * @return javax.swing.JButton	
   */
  private JButton getNewFolderButton()
  {
    // Unlike the other builders this has no try block, so an exception here propagates to
    // getToolbarPanel's catch.
    if (newFolderButton == null)
    {
      newFolderButton = new JButton();
      {
        newFolderButton.setPreferredSize(new Dimension(20, 20));
        newFolderButton.setMaximumSize(new Dimension(20, 20));
        newFolderButton.setMinimumSize(new Dimension(20, 20));
        newFolderButton.setToolTipText(SnpResEditFrame.a(decryptString("")));
        
        ImageIcon _imgIcon = new ImageIcon(getClass().getResource(decryptString("")));
        ImageIcon _imgOverlayIcon = new ImageIcon(getClass().getResource(decryptString("")));
        newFolderButton.setIcon(IconOverlay.overlay(null, _imgIcon, _imgOverlayIcon));
        // The action reads the selected folder and project from this controller when the button is
        // pressed.
        newFolderButton.addActionListener(new NewFolderAction(this));
      }
    }
    return newFolderButton;
  }


  /**
   * Package-level bridges that let the listener and the action reach private members and methods.
   */
  static void forwardItemEvent(final FolderTreeController aController, final ItemEvent _evt)
  {
    aController.dispatchItemEvent(_evt);
  }


  static DwgSecurityManager getSecurityManager(final FolderTreeController aController)
  {
    return aController.securityManager;
  }


  static DwgConnectConnection getSecurityConnection(final FolderTreeController aController)
  {
    return aController.securityConnection;
  }


  static DwgConnectConnection getRepositoryConnection(final FolderTreeController aController)
  {
    return aController.repositoryConnection;
  }


  static Map getProjectMap(final FolderTreeController aController)
  {
    return aController.projectMap;
  }


  /**
   * The identifier set here decides which folder the next initialize expands to and selects.
   */
  static void setInitialFolderIdent(final FolderTreeController aController, final DbInt aFolderIdent)
  {
    aController.initialFolderIdent = aFolderIdent;
  }


  static void refresh(final FolderTreeController aController)
    throws SnpsInexistantObjectException,
           SecurityAccessException,
           SQLException,
           Exception
  {
    aController.refreshTree();
  }
  
  /** Decodes an XOR-masked string.
   * @param str String to decode
   * @return Decoded string
   */
  private static String decryptString(final String str) 
  {        
    // Each character is XORed with one of five keys chosen by its index modulo 5, so index 7 uses
    // the key for index 2; an empty input gives an empty result, and applying it twice restores
    // the input.
    char[] chars = str.toCharArray();
    final int n = chars.length;
    for(int i = 0; i < n; i++) 
    {
      final int idx = i % 5;
      final int key;
      switch (idx) 
      {
        case 0:
          key = 0x4D;
          break;
        case 1:
          key = 0x78;
          break;
        case 2:
          key = 0x18;
          break;
        case 3:
          key = 0x56;
          break;
        default:
          key = 0x73;
          break;
      }
      final char c = (char) (chars[i] ^ key);
      chars[i] = c;
    }
    return new String(chars);
  }
  
}
