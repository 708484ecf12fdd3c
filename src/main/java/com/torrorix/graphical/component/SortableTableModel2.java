/*
 * Wraps another table model and shows its rows in sorted order without moving the underlying data:
 * view row i reads model row rowMap[i].row. attachSorter hooks header clicks to sortByColumn.
 * Arrays.sort then orders the RowComparator entries by their own comparison; each entry is given
 * this model, and the static accessors expose its model, sort column and direction.
 */
package com.torrorix.graphical.component;

import java.util.Arrays;

import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

public class SortableTableModel2 extends AbstractTableModel {
	private TableModel model;
	private int sortColumn;
	private RowComparator[] rowMap;
	private boolean ascending = false;
	private int lastColumn = -1;

	public SortableTableModel2(TableModel model) {
		this.model = model;

		// The map is sized from the model's row count once, here, and starts as the identity, with
		// view row i showing model row i.
		rowMap = new RowComparator[this.model.getRowCount()];
		for (int i = 0; i < rowMap.length; i++) {
			rowMap[i] = new RowComparator(this);
			rowMap[i].row = i;
		}
	}
	public void attachSorter(JTable table) {
		table.getTableHeader().addMouseListener(new ColumnClickListener(this, table));
	}
	public Class getColumnClass(int column) {
		// The class is the runtime type of the value in view row 0.
		return getValueAt(0, column).getClass();
	}
	public int getColumnCount() {
		return model.getColumnCount();
	}
	public String getColumnName(int column) {
		return model.getColumnName(column);
	}
	public int getRowCount() {
		return model.getRowCount();
	}
	public Object getValueAt(int row, int column) {
		return model.getValueAt(rowMap[row].row, column);
	}
	public boolean isCellEditable(int row, int col) {
		return model.isCellEditable(rowMap[row].row, col);
	}
	public void setValueAt(Object value, int row, int col) {
		model.setValueAt(value, rowMap[row].row, col);
	}

	public void sortByColumn(int column) {
		sortColumn = column;
		// With no rows, nothing changes, not even the direction.
		if (getRowCount() > 0) {
			// Sorting the same column again flips the direction, and a new column starts
			// ascending. For example, a first sort on column 2 is ascending, a second is
			// descending, and then column 3 is ascending again.
			if (column == lastColumn) {
				ascending = !ascending;
			} else {
				ascending = true;
				lastColumn = column;
			}
			Arrays.sort(rowMap);
			fireTableDataChanged();
		}
	}

	static TableModel getModel(SortableTableModel2 tableModel) {
		return tableModel.model;
	}

	static int getSortColumn(SortableTableModel2 tableModel) {
		return tableModel.sortColumn;
	}

	static boolean isAscending(SortableTableModel2 tableModel) {
		return tableModel.ascending;
	}
}
