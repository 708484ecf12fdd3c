// Stand-in for JIDE Grids (outside code no registry serves): only the members this project calls.
package com.jidesoft.grid;

import com.jidesoft.comparator.ObjectComparatorManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

/** Shows the rows of another table model sorted on one or more columns (values compared by jide-oss ObjectComparatorManager). */
public class SortableTableModel extends AbstractTableModel implements TableModelListener {
	private final TableModel actualModel;
	/** Sorted columns, most significant first: each an int[] { column, ascending ? 1 : 0 }. */
	private final List sortItems = new ArrayList();
	private Integer[] rows = new Integer[0];

	public SortableTableModel(TableModel actualModel) {
		this.actualModel = actualModel;
		actualModel.addTableModelListener(this);
		sort();
	}

	public TableModel getActualModel() {
		return actualModel;
	}

	/** The row of the actual model shown at the given row. */
	public int getActualRowAt(int row) {
		return row < 0 || row >= rows.length ? row : rows[row].intValue();
	}

	/** Sorts on the column alone. */
	public void sortColumn(int column, boolean ascending) {
		sortItems.clear();
		sortItems.add(new int[] { column, ascending ? 1 : 0 });
		sort();
		fireTableDataChanged();
	}

	/** Adds the column as a further sort key (or changes its direction). */
	public void addSortColumn(int column, boolean ascending) {
		for (int i = 0; i < sortItems.size(); i++) {
			if (((int[]) sortItems.get(i))[0] == column) {
				sortItems.remove(i);
				break;
			}
		}
		sortItems.add(new int[] { column, ascending ? 1 : 0 });
		sort();
		fireTableDataChanged();
	}

	public void unsort() {
		sortItems.clear();
		sort();
		fireTableDataChanged();
	}

	public boolean isColumnSorted(int column) {
		return sortIndex(column) >= 0;
	}

	public boolean isColumnAscending(int column) {
		int i = sortIndex(column);
		return i < 0 || ((int[]) sortItems.get(i))[1] == 1;
	}

	/** The sorted columns, most significant first: each an int[] { column, 1 ascending / 0 descending }. */
	public List getSortingColumns() {
		return new ArrayList(sortItems);
	}

	private int sortIndex(int column) {
		for (int i = 0; i < sortItems.size(); i++) {
			if (((int[]) sortItems.get(i))[0] == column) {
				return i;
			}
		}
		return -1;
	}

	private void sort() {
		int count = actualModel.getRowCount();
		rows = new Integer[count];
		for (int i = 0; i < count; i++) {
			rows[i] = Integer.valueOf(i);
		}
		if (sortItems.isEmpty()) {
			return;
		}
		Arrays.sort(rows, new Comparator() {
			public int compare(Object a, Object b) {
				int ra = ((Integer) a).intValue();
				int rb = ((Integer) b).intValue();
				for (int i = 0; i < sortItems.size(); i++) {
					int[] item = (int[]) sortItems.get(i);
					if (item[0] >= actualModel.getColumnCount()) {
						continue;
					}
					// This stub compares the two cell values alone through
					// ObjectComparatorManager.compare; JIDE's SortableTableModel picks each
					// column's comparator from the column class and its comparator context.
					int c = ObjectComparatorManager.compare(actualModel.getValueAt(ra, item[0]), actualModel.getValueAt(rb, item[0]));
					if (c != 0) {
						return item[1] == 1 ? c : -c;
					}
				}
				return ra - rb;
			}
		});
	}

	public void tableChanged(TableModelEvent e) {
		sort();
		if (e.getFirstRow() == TableModelEvent.HEADER_ROW) {
			fireTableStructureChanged();
		} else {
			fireTableDataChanged();
		}
	}

	public int getRowCount() {
		return rows.length;
	}

	public int getColumnCount() {
		return actualModel.getColumnCount();
	}

	public String getColumnName(int column) {
		return actualModel.getColumnName(column);
	}

	public Class getColumnClass(int column) {
		return actualModel.getColumnClass(column);
	}

	public Object getValueAt(int row, int column) {
		return actualModel.getValueAt(getActualRowAt(row), column);
	}

	public void setValueAt(Object value, int row, int column) {
		actualModel.setValueAt(value, getActualRowAt(row), column);
	}

	public boolean isCellEditable(int row, int column) {
		return actualModel.isCellEditable(getActualRowAt(row), column);
	}
}
