/*
 * A grid-less JTable with a fixed 17-pixel row height, equal to LayoutTree's, that reports no
 * editing row while the tree column is being edited.
 */
package com.torrorix.graphical.component.treetable;

import com.torrorix.graphical.component.tree.DraggableTree;

import javax.swing.JTable;

public class TreeTable extends JTable {

    protected DraggableTree       handler;

    protected ColumnTreeTableModel model;

    private static final int      ROW_HEIGHT = 17;

    protected TreeTable() {
        super();
        setShowGrid(false);
    }

    @Override
    public int getEditingRow() {
        // Returns -1 while the column being edited has the looked-up class, so the table treats
        // the tree column as not being edited; other columns report the real editing row.
        Class treeColumn = getColumnClass(editingColumn);
        // The class is resolved by name on the first call and cached in the static checkedClass.
        Class checkedClass = TreeTable.checkedClass;
        if (checkedClass == null) {
            try {
                checkedClass = Class.forName(decode(""));
            } catch (ClassNotFoundException exc) {
                throw new NoClassDefFoundError(exc.getMessage());
            }
            TreeTable.checkedClass = checkedClass;
        }
        return (treeColumn == checkedClass) ? -1 : editingRow;
    }

    @Override
    public int getRowHeight() {
        // Fixed so table rows and LayoutTree rows stay aligned; setRowHeight doesn't change what
        // this returns.
        return ROW_HEIGHT;
    }

    static Class checkedClass;

    // Reverses a five-key repeating XOR applied to the stored string.
    private static String decode(String s) {
        char[] a = s.toCharArray();
        for (int i = 0, n = a.length; i < n; i++) {
            char c = a[i];
            int j = i % 5;
            c ^= j == 0 ? 's' : j == 1 ? 'G' : j == 2 ? '\31'
                    : j == 3 ? '\24' : 'q';
            a[i] = c;
        }
        return new String(a);
    }
}
