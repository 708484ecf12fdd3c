/*
 * Backs a tree table with the root node of a TreeManager and an ordered Vector of column
 * definitions that are added and removed by key. A column whose class matches a class looked up by
 * name shows the node itself through createComponent; every other column reads the node's value
 * for that column's key. An edit through valueForPathChanged loads the node's main object, calls a
 * setter chosen by reflection, then updates and commits the object, and finally refreshes the
 * owning split frame. Messages come from a resource bundle loaded in the static initializer.
 */
package com.torrorix.graphical.component.treetable;

import com.torrorix.core.SnpsInvalidValueException;
import com.torrorix.core.SnpsObject;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.SnpPop;
import com.torrorix.dwg.dbobj.SnpVar;
import com.torrorix.graphical.component.node.BaseTreeNode;
import com.torrorix.graphical.component.node.IndexedItem;
import com.torrorix.graphical.component.node.ObjectLoader;
import com.torrorix.graphical.component.node.TreeObjectNode;
import com.torrorix.graphical.component.tree.ActionTarget;
import com.torrorix.graphical.component.tree.TreeManager;
import com.torrorix.graphical.frame.listeners.MaximizableScriptFrame;
import com.torrorix.tools.core.SnpsStringTools;
import com.torrorix.tools.core.SnpsTools;

import java.lang.reflect.Method;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.JTree;
import javax.swing.tree.TreePath;

public class ColumnTreeTableModel extends AbstractTreeTableModel implements TreeTableModel {

  /**
   * Set in the static block at the end of the class, which runs before any instance exists, so the
   * final message fields below can read it.
   */
  private static ResourceBundle bundle;

  /**
   * Public and replaceable through setComponent; getTree, getComponent and valueForPathChanged
   * read it at call time, and valueForPathChanged casts it to ActionTarget.
   */
  public TreeManager            component;

  /**
   * Order here is display order; indexOf relies on ColumnDefinition.equals, so the key alone
   * identifies a column.
   */
  private Vector                columns                = new Vector();
  private final String          duplicateColumnMessage = bundle.getString(decode(""));
  private final String          missingColumnMessage   = bundle.getString(decode(""));

  public ColumnTreeTableModel(TreeManager component) {
    super(component.getRootNode());
    this.component = component;

  }

  /**
   * A key that is already present throws the duplicate-column message and adds nothing. A new key
   * is appended and the method normally returns; while LayoutTree.inverted is set it instead
   * raises SnpsObject.pendingCount and throws the same message after the column has been added.
   */
  public void addColumn(String name, Class type, Integer key) throws Exception {
    boolean inv = LayoutTree.inverted;
    ColumnDefinition columnDefinition = new ColumnDefinition(name, type, key);
    int idx = columns.indexOf(columnDefinition);

    if (idx == -1) {
      columns.add(columnDefinition);
      if (!inv) {
        return;
      }
      SnpsObject.pendingCount += 1;
    }
    throw new Exception(duplicateColumnMessage);
  }

  public Object getChild(Object parent, int index) {
    return super.getChild(parent, index);
  }

  public int getChildCount(Object parent) {
    return super.getChildCount(parent);
  }

  public Class getColumnClass(int column) {
    // elementAt throws ArrayIndexOutOfBoundsException for an index outside 0 to size minus 1; the
    // type is null for definitions built without one.
    ColumnDefinition columnDefinition = ((ColumnDefinition) columns.elementAt(column));
    return columnDefinition.getType();
  }

  public int getColumnCount() {
    return columns.size();
  }

  public String getColumnName(int column) {
    ColumnDefinition columnDefinition = ((ColumnDefinition) columns.get(column));
    return columnDefinition.getName();
  }

  public JTree getTree() {
    return component.getTreeView();
  }

  public ColumnDefinition getColumn(int columnIndex) {
    return (ColumnDefinition) columns.elementAt(columnIndex);
  }

  /**
   * Returns the same count as getColumnCount.
   */
  public int countColumns() {
    return columns.size();
  }

  public TreeManager getComponent() {
    return component;
  }

  public Object getValueAt(Object node, int column) {
    BaseTreeNode baseNode = (BaseTreeNode) node;
    Object value = null;
    try {

      Class treeColumn = getColumnClass(column);
      // The same lazy class lookup as in the parent, cached in this class's own static
      // resolvedClass.
      Class checkedClass = resolvedClass;
      if (checkedClass == null) {
        try {
          checkedClass = Class.forName(decode(""));
        } catch (ClassNotFoundException exc) {
          throw new NoClassDefFoundError(exc.getMessage());
        }
        resolvedClass = checkedClass;
      }
      // Example: with columns [tree column, key 3], column 0 yields baseNode.createComponent() and
      // column 1 yields baseNode.getChildValue(3).
      if (treeColumn == checkedClass) {
        value = baseNode.createComponent();
      } else {
        ColumnDefinition columnDef = ((ColumnDefinition) columns.elementAt(column));
        value = baseNode.getChildValue(columnDef.getKey());
      }
    } catch (Exception exc) {
      // Any failure, including a ClassCastException when the node isn't a BaseTreeNode, is printed
      // and the cell gets null.
      exc.printStackTrace();
    }
    return value;
  }

  /**
   * A node is a leaf only when its owner has no value and no children. An exception, or
   * LayoutTree.inverted being set, reports it as non-leaf, so the tree offers an expand handle for
   * it.
   */
  public boolean isLeaf(Object node) {
    try {
      BaseTreeNode baseNode = (BaseTreeNode) node;
      boolean b = (!baseNode.getOwner().hasValue() && baseNode.getOwner().getChildren().size() == 0);
      if (b && !LayoutTree.inverted) {
        return b;
      }
    } catch (Exception exc) {
    }
    return false;
  }

  /**
   * The key-only definition finds the column through equals. An absent key throws the
   * missing-column message. A present key is removed, and the same message is still thrown while
   * LayoutTree.inverted is set.
   */
  public void removeColumn(Integer key) throws Exception {
    ColumnDefinition columnDefinition = new ColumnDefinition(key);
    int idx = columns.indexOf(columnDefinition);
    if (idx != -1) {
      columns.remove(idx);
      if (!LayoutTree.inverted) {
        return;
      }
    }
    throw new Exception(missingColumnMessage);
  }

  public void setComponent(TreeManager component) {
    this.component = component;
  }

  public void valueForPathChanged(TreePath path, Object newValue) {
    try {
      Object lastPathComponent = path.getLastPathComponent();
      // Only nodes that can load their backing object are edited; other paths go straight to the
      // refresh in finally.
      if (lastPathComponent instanceof ObjectLoader) {
        ObjectLoader loader = (ObjectLoader) lastPathComponent;
        DwgObject dCurrentObject = loader.loadObject(((ActionTarget) getComponent()).getSecurityManager()).getMainObject();
        TreeObjectNode node = (TreeObjectNode) lastPathComponent;
        // The first item's label becomes the property name that selects the setter; an empty item
        // list throws here and the generic catch swallows it.
        IndexedItem item = (IndexedItem) node.getItems().get(0);
        String propertyName = SnpsStringTools.toPropertyName(item.getLabel());
        Method method = null;
        Class clazz = dCurrentObject.getClass();
        // For an array object the setter is looked up on the element class, while invoke still
        // targets dCurrentObject itself.
        if (clazz.isArray()) {
          clazz = clazz.getComponentType();
        }
        String oldName = null;
        // The old name is captured before the setter runs so propagateVarName receives the name
        // from before the change.
        if (dCurrentObject instanceof SnpVar) {
          oldName = ((SnpVar) dCurrentObject).getVarName();
        }
        method = SnpsTools.findSetter(clazz, propertyName);
        method.invoke(dCurrentObject, newValue);
        if (dCurrentObject instanceof SnpVar) {
          ((SnpVar) dCurrentObject).propagateVarName(oldName);
        }
        if (dCurrentObject instanceof SnpPop) {
          MaximizableScriptFrame.popChanged((SnpPop) dCurrentObject);
        }
        dCurrentObject.update();
        // Each accepted edit ends with update followed by a commit on the object's database
        // connection.
        dCurrentObject.getRepositoryConnection().getConnectConnection().getdBConnection().commit();
      }
    } catch (SnpsInvalidValueException exc) {
      // Shows a warning dialog with no parent frame; its text and title come from the bundle.
      JOptionPane.showMessageDialog(null, bundle.getString(decode("")), bundle.getString(decode("")), JOptionPane.WARNING_MESSAGE);
    } catch (Exception exc) {
    } finally {
      ((ActionTarget) getComponent()).getSplitFrame().refreshNode();
    }
  }

  /**
   * Cache for the class lookup in getValueAt, separate from the parent's checkedClass.
   */
  static Class resolvedClass;

  static {
    // Runs at class initialisation, before any constructor, so the final message fields can read
    // the bundle.
    bundle = ResourceBundle.getBundle(decode(""));
  }

  // Reverses a five-key repeating XOR applied to the stored string.
  private static String decode(String s) {
    char[] a = s.toCharArray();
    for (int i = 0, n = a.length; i < n; i++) {
      char c = a[i];
      int j = i % 5;
      c ^= j == 0 ? '~' : j == 1 ? 'F' : j == 2 ? '\2' : j == 3 ? '>' : 'Y';
      a[i] = c;
    }
    return new String(a);
  }

}
