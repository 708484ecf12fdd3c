/*
 * Exposes a fixed subset of another RowDataSource, chosen by a caller-supplied index array: view
 * row i reads source row indices[i]. Each state change is written to the source and then announced
 * to the row listeners with the view row number.
 */
package com.torrorix.gui.grid;

import com.torrorix.metamodel.tree.diff.DiffItem;

public class IndexedStateModel
implements RowDataSource, RowChangeNotifier {

    private RowDataSource source;
    private int[] indices;
    private RowChangeNotifier listeners;

    public IndexedStateModel(RowDataSource src, int[] ndx) {
        this.listeners = new IntListenerList();
        this.source = src;
        // The array is stored without copying, so later changes made to it by the caller change
        // the view.
        this.indices = ndx;
    }

    // Implementação de RowChangeNotifier

    @Override
    public void addRowListener(RowChangeListener l) {
        listeners.addRowListener(l);
    }

    @Override
    public void fireRowChanged(int row) {
        listeners.fireRowChanged(row);
    }

    @Override
    public void removeRowListener(RowChangeListener l) {
        listeners.removeRowListener(l);
    }

    // Implementação de RowDataSource

    @Override
    public int getRowTotal() {
        return indices.length;
    }

    @Override
    public DiffItem getRow(int num) {
        return source.getRow(indices[num]);
    }

    @Override
    public int getRowState(int num) {
        return source.getRowState(indices[num]);
    }

    @Override
    public void setRowState(int num, int state) {
        source.setRowState(indices[num], state);
        // Fires after the source is updated, passing the view row number rather than the source
        // row.
        fireRowChanged(num);
    }
}
