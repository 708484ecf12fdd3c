/*
 * Fills a Swing table with the children of the tree node being shown, one row per child, and keeps
 * back and forward lists of visited nodes. Tree selection, node actions and toggles all run the
 * same cycle: saveColumnParams writes the current layout into TableParamConfig, populateFromNode
 * rebuilds rows and column names, applyColumnParams restores the stored layout, then the header
 * renderer refreshes. The filter string keys the stored column settings, so saving has to happen
 * before populateFromNode replaces it. One listener vector holds two kinds of listener:
 * action-availability listeners and ValueConsumers that are handed nodes.
 */
package com.torrorix.graphical.explorer;

import com.torrorix.graphical.action.AvailableActionListener;
import com.torrorix.graphical.action.LabeledFlag;
import com.torrorix.graphical.component.ComparableImageIcon;
import com.torrorix.graphical.component.tree.ActionTarget;
import com.torrorix.graphical.component.tree.TreeManager;
import com.torrorix.graphical.component.tree.TreeNodeAction;
import com.torrorix.graphical.component.node.BaseTreeNode;
import com.torrorix.graphical.component.node.IndexedItem;
import com.torrorix.graphical.component.node.NamedItem;
import com.torrorix.graphical.component.node.TreeObjectNode;
import com.torrorix.graphical.explorer.config.SnpsTableParam;
import com.torrorix.graphical.explorer.config.TableParamConfig;
import com.torrorix.tools.model.wrapper.SortHeaderRenderer;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.tree.DefaultMutableTreeNode;

public class ExplorerTableModel
  extends DefaultTableModel
  implements TreeSelectionListener, TreeNodeAction
{
  /**
   * Provides populateNode for lazy child loading and, cast to ActionTarget, the security manager
   * used to load node objects.
   */
  private TreeManager selectionHandler;
  private ExplorerTable table;
  private Vector columnNames = new Vector();
  /**
   * Each successful populateFromNode appends the node it showed; the list is cleared when a node
   * with a null user object is shown.
   */
  public List backHistory = new ArrayList();
  private List forwardHistory = new ArrayList();
  /**
   * Set true at the end of each successful populateFromNode and on a selection event with a null
   * path; while true, the next populateFromNode clears forwardHistory. goBack and goForward set it
   * false so that entry keeps the forward list.
   */
  public boolean restoring = false;
  /**
   * Null until the first population; valueChanged skips saving column params while it is null.
   */
  private String filter = null;
  /**
   * Mixes AvailableActionListener and ValueConsumer instances; each fire method picks its targets
   * with instanceof, so an object implementing both receives both kinds of call.
   */
  protected Vector listeners = new Vector();
  /**
   * Parent of the last populated node, sent out by goToParent.
   */
  private Object parentNode;
  private JTree tree;
  /**
   * Last node passed to populateFromNode; toggleSelectedNode repopulates from it rather than from
   * the tree selection.
   */
  private Object currentNode;
  
  public ExplorerTableModel(TreeManager paramTreeManager, ExplorerTable paramExplorerTable)
  {
    this.selectionHandler = paramTreeManager;
    this.table = paramExplorerTable;
  }
  
  /**
   * Leaves selectionHandler and table null, so any method that touches the table throws until they
   * are set.
   */
  public ExplorerTableModel() {}
  
  public void addListener(AvailableActionListener paramAvailableActionListener)
  {
    this.listeners.addElement(paramAvailableActionListener);
  }
  
  public void addListener(ValueConsumer paramValueConsumer)
  {
    this.listeners.addElement(paramValueConsumer);
  }
  
  protected void fireActionAvailable(String paramString, boolean paramBoolean)
  {
    // A fresh LabeledFlag is built for each matching listener, so listeners never share one event
    // object.
    Object[] arrayOfObject = this.listeners.toArray();
    for (int i = 0; i < this.listeners.size(); i++)
    {
      if ((arrayOfObject[i] instanceof AvailableActionListener))
      {
        LabeledFlag localSnpsActionStatusEvent = new LabeledFlag(paramString, paramBoolean);
        ((AvailableActionListener)arrayOfObject[i]).snpsAvailableActionChanged(localSnpsActionStatusEvent);
      }
    }
  }
  
  protected void notifyListeners(Object paramObject)
  {
    Object[] arrayOfObject = this.listeners.toArray();
    for (int i = 0; i < this.listeners.size(); i++)
    {
      if ((arrayOfObject[i] instanceof ValueConsumer)) {
        ((ValueConsumer)arrayOfObject[i]).accept(paramObject);
      }
    }
  }
  
  /**
   * Reports the class of row 0's value so sorting and rendering see the real cell type (icons,
   * keys); with no rows or a null cell the exception is swallowed and the superclass answer is
   * used.
   */
  public Class getColumnClass(int paramInt)
  {
    try
    {
      return getValueAt(0, paramInt).getClass();
    }
    catch (Exception localException) {}
    return super.getColumnClass(paramInt);
  }
  
  /**
   * Returns 10 when the table has no column with that name, since getColumn throws in that case.
   */
  public int getColumnPreferredWidth(String paramString)
  {
    try
    {
      return this.table.getColumn(paramString).getPreferredWidth();
    }
    catch (Exception localException) {}
    return 10;
  }
  
  // Returns the first icon supplied by the node's owner providers
  private Icon resolveIcon(BaseTreeNode paramSnpsTreeNode) throws Exception
  {
    // Providers are asked in registration order; setting j to i ends the loop at the first
    // non-null icon, and null is returned if none supplies one.
    Icon localObject = null;
    int i = paramSnpsTreeNode.getOwner().getListenerCount();
    for (int j = 0; j < i; j++)
    {
      localObject = paramSnpsTreeNode.getOwner().getListener(j).resolveIcon(paramSnpsTreeNode);
      if (localObject != null) {
        j = i;
      }
    }
    return localObject;
  }
  
  public Vector getColumnNames()
  {
    return this.columnNames;
  }
  
  public String getFilter()
  {
    return this.filter;
  }
  
  /**
   * For each model column, looks up the stored param by filter and column name; a visible param
   * shows the column, sets width, sort and position, and a missing or invisible param hides the
   * column.
   */
  public void applyColumnParams()
  {
    int totalWidth = 0;
    Vector localObject = new Vector();
    TableColumnModel localTableColumnModel = this.table.getColumnModel();
    for (int i = 0; i < getColumnCount(); i++) {
      SnpsTableParam localSnpsTableParam = TableParamConfig.getInstance().findByObjectAndColName(getFilter(), getColumnName(i));
      if (localSnpsTableParam != null)
      {
        // A blank column id selects JTable.AUTO_RESIZE_ALL_COLUMNS (4); any other id turns
        // resizing off (0).
        if (localSnpsTableParam.getColId().equals("")) {
          this.table.setAutoResizeMode(4);
          if (enabledFlag) {
            this.table.setAutoResizeMode(0);
          }
        } else {
          this.table.setAutoResizeMode(0);
        }
        if (localSnpsTableParam.isVisible())
        {
          if (!isColumnVisible(i)) {
            this.table.setColumnVisible(localTableColumnModel.getColumnIndex(getColumnName(i)), true);
          }
          // The view index is looked up by name because the model index i and the view index
          // differ once columns are hidden or moved.
          int k = localTableColumnModel.getColumnIndex(getColumnName(i));
          // A stored width of 0 marks the column to receive the leftover space in the loop below.
          if (localSnpsTableParam.getWidth() == 0)
          {
            localObject.add(localTableColumnModel.getColumn(k));
            if (enabledFlag) {
              localTableColumnModel.getColumn(k).setPreferredWidth(localSnpsTableParam.getWidth());
              totalWidth += localSnpsTableParam.getWidth();
            }
          } else {
            localTableColumnModel.getColumn(k).setPreferredWidth(localSnpsTableParam.getWidth());
            totalWidth += localSnpsTableParam.getWidth();
          }
          // Sort settings are applied for every visible configured column, so the last one
          // processed decides the sorter state.
          if (localSnpsTableParam.getSortColumn() != this.table.getColumnHelper().getSorter().getSortColumn()) {
            this.table.getColumnHelper().getSorter().setSortColumn(localSnpsTableParam.getSortColumn());
          }
          if (localSnpsTableParam.isSortAscending() != this.table.getColumnHelper().getSorter().isSortAscending()) {
            this.table.getColumnHelper().getSorter().setSortAscending(localSnpsTableParam.isSortAscending());
          }
          // Moves the column to its stored view position; a position outside the current column
          // count makes the column model throw.
          localTableColumnModel.moveColumn(k, localSnpsTableParam.getPosition());
        }
        else if (isColumnVisible(i))
        {
          int k = localTableColumnModel.getColumnIndex(getColumnName(i));
          this.table.setColumnVisible(k, false);
        }
      }
      else if (isColumnVisible(i))
      {
        int k = localTableColumnModel.getColumnIndex(getColumnName(i));
        this.table.setColumnVisible(k, false);
      }
    }
    // Columns without a stored width share the space left in the parent
    for (int m = 0; m < localObject.size(); m++) {
      // Example: parent width 800 and stored widths summing to 300 give each zero-width column
      // 498; a parent not yet laid out (width 0) gives 600.
      if (this.table.getParent().getWidth() != 0)
      {
        ((TableColumn)localObject.get(m)).setPreferredWidth(this.table.getParent().getWidth() - totalWidth - 2);
        if (enabledFlag) {
          ((TableColumn)localObject.get(m)).setPreferredWidth(600);
        }
      }
      else
      {
        ((TableColumn)localObject.get(m)).setPreferredWidth(600);
      }
    }
  }
  
  /**
   * Every cell is read-only.
   */
  public boolean isCellEditable(int paramInt1, int paramInt2)
  {
    return false;
  }
  
  /**
   * The view holds only visible columns, so a column counts as visible when the JTable has one
   * with the same name.
   */
  public boolean isColumnVisible(int paramInt)
  {
    String str = getColumnName(paramInt);
    boolean bool = false;
    for (int i = 0; i < this.table.getColumnCount(); i++) {
      if (this.table.getColumnName(i).equals(str))
      {
        bool = true;
        break;
      }
    }
    return bool;
  }
  
  /**
   * Takes the last forward entry, removes it and hands it to ValueConsumers; an empty list throws
   * IndexOutOfBoundsException. Clearing restoring keeps the forward list through the next
   * populateFromNode.
   */
  public void goBack()
  {
    this.restoring = false;
    Object localObject = this.forwardHistory.get(this.forwardHistory.size() - 1);
    this.forwardHistory.remove(localObject);
    notifyListeners(localObject);
    // Once the list is empty, the matching action is reported unavailable.
    if (this.forwardHistory.isEmpty()) {
      fireActionAvailable(decodeString(""), false);
    }
  }
  
  /**
   * Needs at least two back entries. Example: back [A,B,C] puts C on the forward list, then
   * removes B and sends it, leaving back [A]; the next populateFromNode appends B again.
   */
  public void goForward()
  {
    this.restoring = false;
    this.forwardHistory.add(this.backHistory.get(this.backHistory.size() - 1));
    this.backHistory.remove(this.backHistory.size() - 1);
    Object localObject = this.backHistory.get(this.backHistory.size() - 1);
    this.backHistory.remove(localObject);
    notifyListeners(localObject);
    // Only one entry left means there is nowhere further to go, so that action is disabled.
    if (this.backHistory.size() == 1) {
      fireActionAvailable(decodeString(""), false);
    }
    if (!this.forwardHistory.isEmpty()) {
      fireActionAvailable(decodeString(""), true);
    }
  }
  
  public void removeListener(AvailableActionListener paramAvailableActionListener)
  {
    this.listeners.removeElement(paramAvailableActionListener);
  }
  
  public void removeListener(ValueConsumer paramValueConsumer)
  {
    this.listeners.removeElement(paramValueConsumer);
  }
  
  /**
   * Replaces the reference only; populateFromNode builds a new vector on each call anyway.
   */
  public void setColumnNames(Vector paramVector)
  {
    this.columnNames = paramVector;
  }
  
  public void setFilter(String paramString)
  {
    this.filter = paramString;
  }
  
  /**
   * Builds one row per child: icon, then either the child's item values or its key padded with
   * nulls, then the child node itself as a last column that is later removed from the view. Any
   * exception ends the method silently, possibly leaving the table half updated.
   */
  public void populateFromNode(Object paramObject)
  {
	  currentNode = paramObject;
	  try
	  {
		  // Reaching here with restoring set means a fresh navigation, so forward history is
		  // discarded.
		  if (this.restoring)
		  {
			  this.forwardHistory.clear();
			  fireActionAvailable(decodeString(""), false);
		  }    
		  Vector localEnumeration = new Vector();
		  this.columnNames = new Vector();
		  Vector localVector = new Vector();
		  // Copies the children first; the loop below calls setParent on each child.
		  for (int i = 0; i < ((BaseTreeNode)paramObject).getChildCount(); i++) {
			  localVector.addElement(((BaseTreeNode)paramObject).getChildAt(i));
		  }
		  for (int i = 0; i < localVector.size(); i++)
		  {
			  BaseTreeNode localSnpsObjectNode = (BaseTreeNode)localVector.get(i);
			  // A child for which no provider returns an icon throws here, and the catch below
			  // ends population.
			  ImageIcon localImageIcon = (ImageIcon)resolveIcon(localSnpsObjectNode);
			  // Wrapping the image in ComparableImageIcon makes the icon column sortable.
			  ImageIcon localObject3 = new ComparableImageIcon(localImageIcon.getImage());
			  localObject3.setDescription(localImageIcon.getDescription());
			  // Nodes with items become property rows; the filter becomes the loaded object's
			  // class name and is recomputed for each such child, so the last one decides the
			  // filter and the column names.
			  if (!localSnpsObjectNode.getChildren().isEmpty() && (localSnpsObjectNode instanceof TreeObjectNode))
			  {
				  setFilter(((TreeObjectNode)localSnpsObjectNode).loadObject(((ActionTarget)this.selectionHandler).getSecurityManager()).getClass().getName());
				  this.columnNames.removeAllElements();
				  SnpsTableParam localSnpsTableParam = TableParamConfig.getInstance().findByObjectAndColId(getFilter(), decodeString(""));
				  if (localSnpsTableParam != null) {
					  this.columnNames.addElement(localSnpsTableParam.getColName());
				  }
				  // Adds one column name per item: the configured name when a param matches the
				  // item label, otherwise a placeholder name.
				  for (int j = 0; j < localSnpsObjectNode.getChildren().size(); j++)
				  {
					  NamedItem localItem = (IndexedItem)localSnpsObjectNode.getChildren().get(j);
					  localSnpsTableParam = TableParamConfig.getInstance().findByObjectAndColId(getFilter(), localItem.getLabel());
					  if (localSnpsTableParam != null)
					  {
						  this.columnNames.addElement(localSnpsTableParam.getColName());
						  if (enabledFlag) {
							  this.columnNames.addElement(decodeString(""));
						  }
					  }
					  else
					  {
						  this.columnNames.addElement(decodeString(""));
					  }
				  }
				  // Header for the node column that is removed from the view after setDataVector.
				  this.columnNames.addElement(decodeString(""));
				  Vector localVector2 = new Vector();
				  localVector2.add(localObject3);
				  for (int j = 0; j < localSnpsObjectNode.getChildren().size(); j++)
				  {
					  NamedItem localItem = (IndexedItem)localSnpsObjectNode.getChildren().get(j);
					  localVector2.addElement(localItem.getValue());
				  }
				  // Re-links the child to the displayed node before it is stored in its row.
				  localSnpsObjectNode.setParent((DefaultMutableTreeNode)paramObject);
				  localVector2.addElement(localSnpsObjectNode);
				  localEnumeration.addElement(localVector2);
				  continue;
			  }
			  // The key-only column set is built only when no earlier child produced column names.
			  if (this.columnNames.isEmpty())
			  {
				  setFilter(decodeString(""));
				  this.columnNames.removeAllElements();
				  SnpsTableParam localSnpsTableParam = TableParamConfig.getInstance().findByObjectAndColId(getFilter(), decodeString(""));
				  if (localSnpsTableParam != null) {
					  this.columnNames.addElement(localSnpsTableParam.getColName());
				  }
				  localSnpsTableParam = TableParamConfig.getInstance().findByObjectAndColId(getFilter(), decodeString(""));
				  if (localSnpsTableParam != null) {
					  this.columnNames.addElement(localSnpsTableParam.getColName());
				  }
				  this.columnNames.addElement(decodeString(""));
			  }
			  Vector localVector3 = new Vector();
			  localVector3.add(localObject3);
			  localVector3.addElement(localSnpsObjectNode.getKey());
			  // Pads with nulls up to one before the last column. Example: with 4 names the row is
			  // icon, key, one null, node.
			  for (int k3 = 2; k3 < this.columnNames.size() - 1; k3++) {
				  localVector3.addElement(null);
			  }
			  localSnpsObjectNode.setParent((DefaultMutableTreeNode)paramObject);
			  localVector3.addElement(localSnpsObjectNode);
			  localEnumeration.addElement(localVector3);
		  }
		  if (!localEnumeration.isEmpty())
		  {
			  // Removing the last view column keeps the node in the model, where getValueAt can
			  // reach it, but hides it from the user.
			  setDataVector(localEnumeration, this.columnNames);
			  TableColumnModel localTableColumnModel = this.table.getColumnModel();
			  this.table.getColumnModel().removeColumn(localTableColumnModel.getColumn(localTableColumnModel.getColumnCount() - 1));
		  }
		  else
		  {
			  // With no children the table shows a single LocalizedLabel cell under a blank
			  // header.
			  setFilter(decodeString(""));
			  Object[][] localData = new Object[][]
					  {
					  {
						  new LocalizedLabel()
					  }
					  };
					  setDataVector(localData, new Object[] {
							  ""
					  });
		  }
		  this.parentNode = ((BaseTreeNode)paramObject).getParent();
		  // A node with a null user object resets back history and sets the availability flags to
		  // the values below.
		  if (((BaseTreeNode)paramObject).getUserObject() == null)
		  {
			  this.backHistory.clear();
			  fireActionAvailable(decodeString(""), false);
			  fireActionAvailable(decodeString(""), false);
			  if (enabledFlag)
			  {
				  fireActionAvailable(decodeString(""), true);
				  fireActionAvailable(decodeString(""), true);
			  }
		  }
		  else
		  {
			  fireActionAvailable(decodeString(""), true);
			  fireActionAvailable(decodeString(""), true);
		  }
		  // Recorded only after the table is built, so a failed population leaves history
		  // unchanged.
		  this.backHistory.add(paramObject);
		  this.restoring = true;
	  }
	  catch (Exception localException) {}
  }
  
  /**
   * Makes two passes: visible columns store their width and current view index as position,
   * counting up j; hidden columns then get positions from j onward. Example: 3 visible columns, so
   * the first hidden one gets position 3. Each matched param also takes the current sort state.
   */
  public void saveColumnParams()
  {
    TableColumnModel m = this.table.getColumnModel();
    int j = 0;
    // Visible columns keep their current place; hidden ones are appended after them
    for (int k = 0; k < getColumnCount(); k++)
    {
      SnpsTableParam snps2 = TableParamConfig.getInstance().findByObjectAndColName(getFilter(), getColumnName(k));
      if ((snps2 != null) && (!snps2.getColId().equals(decodeString(""))))
      {
        if (isColumnVisible(k))
        {
          TableColumn col = this.table.getColumn(getColumnName(k));
          snps2.setVisible(true);
          snps2.setWidth(col.getPreferredWidth());
          snps2.setPosition(m.getColumnIndex(getColumnName(k)));
          j++;
        }
        if (snps2.getSortColumn() != this.table.getColumnHelper().getSorter().getSortColumn()) {
          snps2.setSortColumn(this.table.getColumnHelper().getSorter().getSortColumn());
        }
        if (snps2.isSortAscending() != this.table.getColumnHelper().getSorter().isSortAscending()) {
          snps2.setSortAscending(this.table.getColumnHelper().getSorter().isSortAscending());
        }
      }
    }
    for (int i = 0; i < getColumnCount(); i++)
    {
      SnpsTableParam snps = TableParamConfig.getInstance().findByObjectAndColName(getFilter(), getColumnName(i));
      if ((snps != null) && (!snps.getColId().equals(decodeString(""))))
      {
        if (!isColumnVisible(i))
        {
          snps.setVisible(false);
          snps.setPosition(j);
          j++;
        }
        if (snps.getSortColumn() != this.table.getColumnHelper().getSorter().getSortColumn()) {
          snps.setSortColumn(this.table.getColumnHelper().getSorter().getSortColumn());
        }
        if (snps.isSortAscending() != this.table.getColumnHelper().getSorter().isSortAscending()) {
          snps.setSortAscending(this.table.getColumnHelper().getSorter().isSortAscending());
        }
      }
    }
  }
  
  /**
   * Sends the parent recorded by the last populateFromNode; before any population this is null.
   */
  public void goToParent()
  {
    notifyListeners(this.parentNode);
  }
  
  /**
   * Saves the layout under the old filter before the new node replaces it. A null path sets
   * restoring, and with no selected node the root is shown.
   */
  public void valueChanged(TreeSelectionEvent paramTreeSelectionEvent)
  {
    if ((getFilter() != null) && (paramTreeSelectionEvent.getPath() != null)) {
      saveColumnParams();
    }
    if (paramTreeSelectionEvent.getPath() == null) {
      this.restoring = true;
    }
    JTree localJTree = (JTree)paramTreeSelectionEvent.getSource();
    this.tree = localJTree;
    Object localObject = (BaseTreeNode)localJTree.getLastSelectedPathComponent();
    if (localObject == null) {
      localObject = (BaseTreeNode)localJTree.getModel().getRoot();
    }
    try
    {
      // Loads children lazily when the node has none, or only one child whose user object is null.
      int i = localJTree.getModel().getChildCount(localObject);
      if (i == 0) {
        this.selectionHandler.populateNode((BaseTreeNode)localObject);
      }
      if ((i == 1) && (((DefaultMutableTreeNode)localJTree.getModel().getChild(localObject, 0)).getUserObject() == null)) {
        this.selectionHandler.populateNode((BaseTreeNode)localObject);
      }
      // Any exception from loading, populating or layout is swallowed, leaving the table as it was
      // at that point.
      populateFromNode(localObject);
      applyColumnParams();
      ((SortHeaderRenderer)this.table.getColumnHelper().getHeaderRenderer()).refresh();
      return;
    }
    catch (Exception localException) {}
  }
  
  /**
   * Does nothing without an attached tree and a selection. A collapsed selection is expanded,
   * repopulated from currentNode and collapsed again, so lazily loaded children get shown.
   */
  public void toggleSelectedNode()
  {
    if ((this.tree != null) && (this.tree.getSelectionPath() != null))
    {
      saveColumnParams();
      if (this.tree.isCollapsed(this.tree.getSelectionPath()))
      {
        this.tree.expandPath(this.tree.getSelectionPath());
        populateFromNode(this.currentNode);
        applyColumnParams();
        this.tree.collapsePath(this.tree.getSelectionPath());
        if (enabledFlag)
        {
          populateFromNode(this.currentNode);
          applyColumnParams();
        }
      }
      else
      {
        populateFromNode(this.currentNode);
        applyColumnParams();
      }
      ((SortHeaderRenderer)this.table.getColumnHelper().getHeaderRenderer()).refresh();
    }
  }
  
  public void attachTree(JTree paramJTree)
  {
    this.tree = paramJTree;
  }
  
  /**
   * Clears the tree only when it is the attached one, so detaching a different tree has no effect.
   */
  public void detachTree(JTree paramJTree)
  {
    if (this.tree == paramJTree) {
      this.tree = null;
    }
  }
  
  public void attachOperator(AvailableActionListener paramAvailableActionListener)
  {
    addListener(paramAvailableActionListener);
  }
  
  public void detachOperator(AvailableActionListener paramAvailableActionListener)
  {
    removeListener(paramAvailableActionListener);
  }
  
  /**
   * Runs the same save, populate, apply and refresh cycle as valueChanged, without lazy loading
   * and without catching errors from layout or refresh.
   */
  public void onNodeAction(BaseTreeNode paramSnpsTreeNode)
  {
    saveColumnParams();
    populateFromNode(paramSnpsTreeNode);
    applyColumnParams();
    ((SortHeaderRenderer)this.table.getColumnHelper().getHeaderRenderer()).refresh();
  }
  
  /**
   * XORs each character with one of five fixed values chosen by index modulo 5; applying it twice
   * returns the input, since XOR undoes itself.
   */
  private static String decodeString(String param)
  {
    final char[] chars = ((String) param).toCharArray();
    for (int n = 0, len = chars.length, i = 0; i < len; i++)
    {
      switch (i % 5)
      {
        case 0:
          n = 63;
          break;
          
        case 1:
          n = 126;
          break;
          
        case 2:
          n = 'T';
          break;
          
        case 3:
          n = 72;
          break;
          
        case 4:
          n = 50;
          break;
      }
      chars[i] = (char) (chars[i] ^ n);
    }
    return new String(chars);
  }

/**
 * Static, so one value is shared by every instance; it defaults to false and only changes extra
 * branches in populate, layout and toggle code.
 */
public static boolean enabledFlag;
}
