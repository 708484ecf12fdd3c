/*
 * Holds diff items and their states in two parallel arrays and serves as a plain RowDataSource
 * that other views can wrap. Setting a state stores it and then refreshes the optional listener.
 */
package com.torrorix.gui.grid;

import com.torrorix.metamodel.tree.diff.DiffItem;

public class ItemStateModel
implements RowDataSource {

    private DiffItem[] items;
    private int[] states;
    private Refreshable listener;

    /**
     * Both arrays are kept as given. states must be at least as long as items, because getRowTotal
     * comes from items alone.
     */
    public ItemStateModel(DiffItem[] o, int[] i) {
        items = o;
        states = i;
    }

    // Implementação de RowDataSource

    @Override
    public int getRowTotal() {
        return items.length;
    }

    @Override
    public DiffItem getRow(int num) {
        return items[num];
    }

    @Override
    public int getRowState(int num) {
        return states[num];
    }

    @Override
    public void setRowState(int num, int state) {
        // The refresh runs after each single change, so a loop setting N rows refreshes N times.
        states[num] = state;
        if (listener != null) {
            listener.refresh();
        }
    }

    public void setListener(Refreshable listener) {
        this.listener = listener;
    }

    /**
     * Counts all items in state 1; countState2 does the same for state 2.
     */
    public int countState1() {
        int total = 0;
        for (int i = 0; i < getRowTotal(); ++i) {
            if (getRowState(i) == 1) {
                ++total;
            }
        }
        return total;
    }

    public int countState2() {
        int total = 0;
        for (int i = 0; i < getRowTotal(); ++i) {
            if (getRowState(i) == 2) {
                ++total;
            }
        }
        return total;
    }
}
