/*
 * A TableModel that the cell editors can grow and shrink. It also reports the value type of each
 * column and, through getRowPairs, a list for each cell.
 */
package com.torrorix.graphical.panel.properties.pack.models;

import java.util.List;

import javax.swing.table.TableModel;

/**
 * A table model whose rows can be added and removed from the editors, and
 * whose cells tell the editors their value type and their possible values.
 */
public interface EditableTable extends TableModel {

    void addEmptyRow();

    void removeRow(int nrow);

    List getRowPairs(int nrow, int column);

    Class getColumnType(int column);
}
