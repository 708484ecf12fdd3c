/*
 * Presents a filtered view of another RowDataSource. rebuildIndex keeps, in source order, the row
 * numbers that the SelectionFilter accepts for the two trees, and every row access maps a view row
 * through that array. After each rebuild it passes the filter on to its own listeners. setRowState
 * writes through to the source and then refreshes the optional change listener.
 */
package com.torrorix.gui.grid;

import com.torrorix.metamodel.tree.EntityTree;
import com.torrorix.metamodel.tree.diff.DiffItem;
import com.torrorix.metamodel.tree.filter.SelectionFilter;

import java.util.ArrayList;
import java.util.List;

public class FilteredStateModel
implements RowDataSource, DataChangeListener, DataChangeNotifier {

    private RowDataSource source;
    private int[] indices;
    private EntityTree first;
    private EntityTree second;
    private DataChangeNotifier listeners;
    private Refreshable2 changeListener;

    public FilteredStateModel(
        RowDataSource src, SelectionFilter filter,
        EntityTree l, EntityTree r) {
        this.listeners = new ObjectListenerList();
        this.source = src;
        this.first = l;
        this.second = r;
        // The index is built here, so indices is set before any access; listeners added later miss
        // this first notification.
        rebuildIndex(filter);
    }

    public void setChangeListener(Refreshable2 listener) {
        changeListener = listener;
    }

    /**
     * Example: if, of source rows 0 to 4, only rows 1 and 3 pass, indices becomes {1, 3},
     * getRowTotal returns 2 and getRow(1) returns source row 3. An empty source, or a filter that
     * rejects every row, gives an empty array.
     */
    public void rebuildIndex(SelectionFilter filter) {
        List list = new ArrayList();
        for (int i = 0; i < source.getRowTotal(); ++i) {
            if (filter.test(source.getRow(i), first, second)) {
                list.add(new Integer(i));
            }
        }
        indices = new int[list.size()];
        for (int i = 0; i < indices.length; ++i) {
            indices[i] = ((Integer) list.get(i)).intValue();
        }
        // Fired only after indices has been replaced, so listeners already see the new view.
        fireDataChanged(filter);
    }

    // Implementação de RowDataSource

    @Override
    public int getRowTotal() {
        return indices.length;
    }

    @Override
    public DiffItem getRow(int num) {
        // num must lie between 0 and getRowTotal() - 1, or the array access throws
        // ArrayIndexOutOfBoundsException.
        return source.getRow(indices[num]);
    }

    @Override
    public int getRowState(int num) {
        return source.getRowState(indices[num]);
    }

    @Override
    public void setRowState(int num, int state) {
        source.setRowState(indices[num], state);
        if (changeListener != null) {
            changeListener.refresh();
        }
    }

    /**
     * Counts only the view rows in state 1, so rows hidden by the filter are left out; countState2
     * does the same for state 2.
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

    // Implementação de DataChangeListener

    @Override
    public void onDataChanged(SelectionFilter newFilter) {
        rebuildIndex(newFilter);
    }

    // Implementação de DataChangeNotifier

    @Override
    public void addDataListener(DataChangeListener l) {
        listeners.addDataListener(l);
    }

    @Override
    public void fireDataChanged(SelectionFilter newFilter) {
        listeners.fireDataChanged(newFilter);
    }

    @Override
    public void removeDataListener(DataChangeListener l) {
        listeners.removeDataListener(l);
    }
}
