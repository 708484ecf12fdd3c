/*
 * Adds table-column methods to DefaultTreeModel so one node tree can feed both a JTree and a table
 * of per-node values. Subclasses supply the column count, names, classes and cell values.
 * Editability is decided by comparing a column's class with one class that is looked up by name
 * once and cached in a static field. setValueAt and valueForPathChanged do nothing here, so edits
 * are dropped unless a subclass overrides them.
 */
package com.torrorix.graphical.component.treetable;

import javax.swing.event.EventListenerList;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

public abstract class AbstractTreeTableModel extends DefaultTreeModel implements
        TreeTableModel {
    /**
     * Separate from the listener list DefaultTreeModel keeps for itself; nothing in this class
     * adds to it or fires it.
     */
    protected EventListenerList listeners = new EventListenerList();

    public AbstractTreeTableModel(TreeNode root) {
        super(root);
    }

    @Override
    public abstract Class getColumnClass(int column);

    @Override
    public abstract int getColumnCount();

    @Override
    public abstract String getColumnName(int column);

    @Override
    public abstract Object getValueAt(Object node, int column);

    @Override
    public boolean isCellEditable(Object node, int column) {
        // Only a column whose class is the very same Class object as the cached one is editable,
        // so subclasses of that class don't match.
        Class treeColumn = getColumnClass(column);
        Class checkedClass = AbstractTreeTableModel.checkedClass;
        // The class is resolved on the first call and reused afterwards. A class that can't be
        // found becomes a NoClassDefFoundError instead of a checked exception.
        if (checkedClass == null) {
            try {
                checkedClass = Class.forName(decode(""));
            } catch (ClassNotFoundException exc) {
                throw new NoClassDefFoundError(exc.getMessage());
            }
            AbstractTreeTableModel.checkedClass = checkedClass;
        }
        return (treeColumn == checkedClass);
    }

    @Override
    public void setValueAt(Object aValue, Object node, int column) {
    }

    @Override
    public void valueForPathChanged(TreePath path, Object newValue) {
    }

    /**
     * Shared cache for isCellEditable; null until first use.
     */
    static Class checkedClass;

    // Reverses a five-key repeating XOR applied to the stored string.
    private static String decode(String s) {
        char[] a = s.toCharArray();
        for (int i = 0, n = a.length; i < n; i++) {
            char c = a[i];
            int j = i % 5;
            c ^= j == 0 ? 'Z' : j == 1 ? 'W' : j == 2 ? '\\' : j == 3 ? 'h'
                    : '5';
            a[i] = c;
        }
        return new String(a);
    }
}
