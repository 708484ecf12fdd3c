package com.torrorix.tools.model.wrapper;

import javax.swing.table.TableModel;

/**
 * Une interface pour filtrer les lignes d'un TableModel.
 */
public interface RowFilter2 {

    public void addListener(RowFilterListener rowFilterListener);

    /**
     * Returns true when the row at this model index stays visible.
     */
    public boolean include(TableModel tableModel, int rowIndex);

    public void removeListener(RowFilterListener rowFilterListener);

}
