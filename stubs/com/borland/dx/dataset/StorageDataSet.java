// Stand-in for Borland DataExpress (outside code no registry serves): only the members this project calls.
package com.borland.dx.dataset;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Keeps its rows in memory. Each row remembers the values it was loaded with, so that the changes
 * made since (updated, inserted and deleted rows) can be saved by a subclass.
 */
public class StorageDataSet extends DataSet {
	protected final List columns = new ArrayList();
	protected final List rows = new ArrayList();
	/** For each row: the values it was loaded with, or null for a row inserted since. */
	protected final List originals = new ArrayList();
	/** Loaded values of the rows deleted since the last load or save. */
	protected final List deleted = new ArrayList();
	private int row = -1;
	private boolean editable = true;
	private boolean enableInsert = true;
	private boolean enableDelete = true;
	private boolean enableUpdate = true;
	private Locale locale = Locale.getDefault();

	public int getColumnCount() {
		return columns.size();
	}

	public Column getColumn(int index) {
		return (Column) columns.get(index);
	}

	public int getRowCount() {
		return rows.size();
	}

	public int getRow() {
		return row;
	}

	public long getInternalRow() {
		return row;
	}

	public boolean goToRow(int newRow) {
		if (newRow < 0 || newRow >= rows.size()) {
			return false;
		}
		if (newRow != row) {
			row = newRow;
			fireNavigated();
		}
		return true;
	}

	public boolean isEditingNewRow() {
		return row >= 0 && row < rows.size() && originals.get(row) == null;
	}

	public Object getObject(int r, int column) {
		return ((Object[]) rows.get(r))[column];
	}

	public void setObject(int r, int column, Object value) {
		if (!editable || (!enableUpdate && originals.get(r) != null)) {
			throw new DataSetException("Row editing is not allowed");
		}
		((Object[]) rows.get(r))[column] = value;
		fireDataChanged(DataChangeEvent.ROW_CHANGED, r);
	}

	public void insertRow() {
		if (!editable || !enableInsert) {
			throw new DataSetException("Row insertion is not allowed");
		}
		int r = row < 0 ? rows.size() : row + 1;
		rows.add(r, new Object[columns.size()]);
		originals.add(r, null);
		row = r;
		fireDataChanged(DataChangeEvent.ROW_ADDED, r);
	}

	public void deleteRow() {
		if (!editable || !enableDelete) {
			throw new DataSetException("Row deletion is not allowed");
		}
		if (row < 0 || row >= rows.size()) {
			return;
		}
		int r = row;
		Object[] original = (Object[]) originals.remove(r);
		if (original != null) {
			deleted.add(original);
		}
		rows.remove(r);
		if (row >= rows.size()) {
			row = rows.size() - 1;
		}
		fireDataChanged(DataChangeEvent.ROW_DELETED, r);
	}

	/** Goes back to the loaded values of the current row (drops it if it was inserted). */
	public void cancel() {
		if (row < 0 || row >= rows.size()) {
			return;
		}
		Object[] original = (Object[]) originals.get(row);
		if (original == null) {
			int r = row;
			rows.remove(r);
			originals.remove(r);
			if (row >= rows.size()) {
				row = rows.size() - 1;
			}
			fireDataChanged(DataChangeEvent.ROW_DELETED, r);
		} else {
			rows.set(row, original.clone());
			fireDataChanged(DataChangeEvent.ROW_CHANGED, row);
		}
	}

	/** Nothing to reload for rows kept in memory. */
	public void refresh() {
		fireDataChanged(DataChangeEvent.DATA_CHANGED, -1);
	}

	/** Accepts the changes: the current values become the loaded values. */
	public void saveChanges() {
		acceptChanges();
	}

	protected void acceptChanges() {
		for (int i = 0; i < rows.size(); i++) {
			originals.set(i, ((Object[]) rows.get(i)).clone());
		}
		deleted.clear();
	}

	public void close() {
		rows.clear();
		originals.clear();
		deleted.clear();
		row = -1;
		fireDataChanged(DataChangeEvent.DATA_CHANGED, -1);
	}

	/** Replaces columns and rows with loaded ones. */
	protected void load(List newColumns, List newRows) {
		columns.clear();
		columns.addAll(newColumns);
		rows.clear();
		originals.clear();
		deleted.clear();
		for (int i = 0; i < newRows.size(); i++) {
			Object[] values = (Object[]) newRows.get(i);
			rows.add(values);
			originals.add(values.clone());
		}
		row = rows.isEmpty() ? -1 : 0;
		fireDataChanged(DataChangeEvent.DATA_CHANGED, -1);
	}

	public boolean isEditable() {
		return editable;
	}

	public void setEditable(boolean editable) {
		this.editable = editable;
	}

	public boolean isEnableInsert() {
		return enableInsert;
	}

	public void setEnableInsert(boolean enableInsert) {
		this.enableInsert = enableInsert;
	}

	public boolean isEnableDelete() {
		return enableDelete;
	}

	public void setEnableDelete(boolean enableDelete) {
		this.enableDelete = enableDelete;
	}

	public boolean isEnableUpdate() {
		return enableUpdate;
	}

	public void setEnableUpdate(boolean enableUpdate) {
		this.enableUpdate = enableUpdate;
	}

	public void setLocale(Locale locale) {
		this.locale = locale;
	}
}
