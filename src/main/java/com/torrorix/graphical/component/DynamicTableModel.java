package com.torrorix.graphical.component;

import java.util.Vector;

import javax.swing.event.TableModelEvent;
import javax.swing.table.AbstractTableModel;

public class DynamicTableModel extends AbstractTableModel {

	Vector rows = new Vector(); // rows are Vectors...
	Vector columnNames = new Vector(); // ...of Strings
	boolean editable = false;
	boolean columnLocked = false;
	int editableFrom = 1;

	public DynamicTableModel(Vector rows, Vector columnNames) {
		setRows(rows);
		this.columnNames = columnNames;
	}

	public void removeRows(int[] toRemove) {
		// remove from the highest index down so the remaining indices stay valid
		for (int i = toRemove.length - 1; i >= 0; i--) {
			this.rows.remove(toRemove[i]);
			fireTableChanged(
				new TableModelEvent(
					this,
					toRemove[i],
					toRemove[i],
					TableModelEvent.ALL_COLUMNS,
					TableModelEvent.DELETE));
		}
	}

	public void removeRow(int iRow) {
		this.rows.remove(iRow);
		fireTableChanged(
			new TableModelEvent(this, iRow, iRow, TableModelEvent.ALL_COLUMNS, TableModelEvent.DELETE));
	}

	public boolean isEditable() {
		return editable;
	}

	// The number of columns doesn't need to be fixed.
	public int getColumnCount() {
		return columnNames.size();
	}

	// The default implementations of these methods in
	// AbstractTableModel would work, but we can refine them.
	public String getColumnName(int column) {
		return (String) columnNames.elementAt(column);
	}

	public Class getColumnClass(int column) {
		return getValueAt(0, column).getClass();
	}

	public Vector getRows() {
		return rows;
	}

	public int getRowCount() {
		return rows.size();
	}

	public Object getValueAt(int aRow, int aColumn) {
		if (rows.size() > 0 && aRow < rows.size()) {
			Vector row = (Vector) rows.elementAt(aRow);
			return row.elementAt(aColumn);
		}
		return null;
	}

	/**
	 * Adds a row to the table model the new vector
	 * is appended to the object array holding the contents
	 * of the table.
	 * @param aRow A Vector holding the contents of the new row
	 */
	public void addRow(Vector aRow) {
		rows.addElement(aRow);
		fireTableChanged(
			new TableModelEvent(
				this,
				getRowCount() - 1,
				getRowCount(),
				TableModelEvent.ALL_COLUMNS,
				TableModelEvent.INSERT));
	}

	/**
	 * Makes the cells editable dependend on the editable flag
	 * and the minimum column values.
	 * @param row
	 * @param column
	 * @return a boolean indicating if the value of the selected cell
	 * can be edited
	 */
	public boolean isCellEditable(int row, int column) {
		if (isEditable()) { // editable table
			if (columnLocked) // only one column is editable
				if (column == (editableFrom)) // lock and editable from is at the same position
					return true;
				else
					return false;
			if (column < editableFrom) // selected column is not editable
				return false;
			else
				return true;
		} else // not editable at all
			return false;
	}

	public void setEditable(boolean aEditable) {
		editable = aEditable;
	}

	public void configure(boolean aEditable, int aMinCol) {
		editable = aEditable;
		editableFrom = aMinCol;

	}

	public void configure(boolean aEditable, int aMinCol, boolean aColumnLocked) {
		editable = aEditable;
		editableFrom = aMinCol;
		columnLocked = aColumnLocked;
	}

	public void setRows(Vector aRows) {
		rows = aRows;
	}

	public void setValueAt(Object aValue, int aRow, int aColumn) {
		if (aRow != -1 && aRow < rows.size()) {
			Vector row = (Vector) rows.elementAt(aRow);
			row.remove(aColumn);
			row.insertElementAt(aValue, aColumn);
			fireTableChanged(new TableModelEvent(this, aRow, aRow, aColumn, TableModelEvent.UPDATE));
		}
	}
	public void fireRowChanged(int aRow) {
		fireTableChanged(new TableModelEvent(this, 0, aRow, TableModelEvent.ALL_COLUMNS, TableModelEvent.UPDATE));
	}
	public void fireCellChanged(int aRow, int aColumn) {
		fireTableChanged(new TableModelEvent(this, 0, aRow, aColumn, TableModelEvent.UPDATE));
	}
}
