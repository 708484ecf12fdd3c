/*
 * Describes a row ordering for a TableModel: a column, a direction, and compare2 over two row
 * indices, plus listener registration. The default methods only alias getColumn, setColumn,
 * isAscending and setAscending.
 */
package com.torrorix.tools.model.wrapper;

import javax.swing.table.TableModel;

/**
 * Une interface de classement des lignes d'un TableModel.
 */
public interface SortOrder {
    
    public void addListener(SortListener aSortListener);

    int compare2(TableModel model, int index0, int index1);
    
    public int getColumn();

    public boolean isAscending();

    public void removeListener(SortListener aSortListener);

    public void setAscending(boolean ascending);

    public void setColumn(int column);

    default int getSortColumn() {
        return getColumn();
    }

    default void setSortColumn(int column) {
        setColumn(column);
    }

    default boolean isSortAscending() {
        return isAscending();
    }

    default void setSortAscending(boolean ascending) {
        setAscending(ascending);
    }

}
