/*
 * Presents a tree as a flat table: each visible tree row is a table row, found through the JTree's
 * row-to-path mapping. Column metadata and cell reads, edit checks and writes go to the
 * TreeTableModel along with the row's node. A TreeExpansionRefresher registered in the constructor
 * fires a full data change on every expand or collapse, because row numbering shifts.
 */
package com.torrorix.graphical.component.treetable;

import com.torrorix.core.SnpsObject;

import javax.swing.JTree;
import javax.swing.table.AbstractTableModel;
import javax.swing.tree.TreePath;

public class TreeTableAdapter extends AbstractTableModel {

    JTree          tree  = null;
    TreeTableModel model = null;

    public TreeTableAdapter(TreeTableModel treeTableModel, JTree jtree) {
        super();

        boolean oldInverted = LayoutTree.inverted;
        this.tree = jtree;
        model = treeTableModel;

        tree.addTreeExpansionListener(new TreeExpansionRefresher(this));
        // When SnpsObject.pendingCount, which addColumn raises, is non-zero, LayoutTree.inverted
        // is set to the opposite of its value on entry.
        if (SnpsObject.pendingCount != 0) {
            LayoutTree.inverted = !oldInverted;
        }
    }

    @Override
    public Class getColumnClass(int column) {
        return model.getColumnClass(column);
    }

    @Override
    public int getColumnCount() {
        return model.getColumnCount();
    }

    @Override
    public String getColumnName(int column) {
        return model.getColumnName(column);
    }

    public int getRowCount() {
        return tree.getRowCount();
    }

    public Object getValueAt(int row, int column) {
        return model.getValueAt(nodeForRow(row), column);
    }

    @Override
    public boolean isCellEditable(int row, int column) {
        return model.isCellEditable(nodeForRow(row), column);
    }

    protected Object nodeForRow(int row) {
        // Works only for visible rows; JTree returns null for an out-of-range row, and the next
        // line then throws NullPointerException.
        TreePath treePath = tree.getPathForRow(row);
        return treePath.getLastPathComponent();
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        model.setValueAt(aValue, nodeForRow(row), column);
    }

}
