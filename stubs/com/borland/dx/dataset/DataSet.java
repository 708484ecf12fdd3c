// Stand-in for Borland DataExpress (outside code no registry serves): only the members this project calls.
package com.borland.dx.dataset;

import java.util.ArrayList;
import java.util.List;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/** Rows and columns with a current row; tells its listeners about data changes and moves. */
public abstract class DataSet {
	private final List dataChangeListeners = new ArrayList();
	private final List navigationListeners = new ArrayList();

	public abstract int getColumnCount();

	public abstract Column getColumn(int index);

	public abstract int getRowCount();

	public abstract int getRow();

	public abstract boolean goToRow(int row);

	public abstract Object getObject(int row, int column);

	public abstract void setObject(int row, int column, Object value);

	public abstract void insertRow();

	public abstract void deleteRow();

	public abstract void cancel();

	public abstract void refresh();

	public abstract void saveChanges();

	public abstract boolean isEditable();

	public abstract boolean isEnableInsert();

	public abstract boolean isEnableDelete();

	public abstract boolean isEnableUpdate();

	/** Makes the rows available; nothing to do for rows kept in memory. */
	public void open() {
	}

	public boolean first() {
		return goToRow(0);
	}

	public boolean prior() {
		return goToRow(getRow() - 1);
	}

	public boolean next() {
		return goToRow(getRow() + 1);
	}

	public boolean last() {
		return goToRow(getRowCount() - 1);
	}

	public void addDataChangeListener(DataChangeListener listener) {
		if (!dataChangeListeners.contains(listener)) {
			dataChangeListeners.add(listener);
		}
	}

	public void removeDataChangeListener(DataChangeListener listener) {
		dataChangeListeners.remove(listener);
	}

	/**
	 * This stub takes a Swing ChangeListener for moves between rows, where DataExpress has its own
	 * NavigationListener interface for them.
	 */
	public void addNavigationListener(ChangeListener listener) {
		if (!navigationListeners.contains(listener)) {
			navigationListeners.add(listener);
		}
	}

	public void removeNavigationListener(ChangeListener listener) {
		navigationListeners.remove(listener);
	}

	protected void fireDataChanged(int id, int row) {
		DataChangeEvent event = new DataChangeEvent(this, id, row);
		Object[] listeners = dataChangeListeners.toArray();
		for (int i = 0; i < listeners.length; i++) {
			((DataChangeListener) listeners[i]).dataChanged(event);
		}
		fireNavigated();
	}

	protected void fireNavigated() {
		ChangeEvent event = new ChangeEvent(this);
		Object[] listeners = navigationListeners.toArray();
		for (int i = 0; i < listeners.length; i++) {
			((ChangeListener) listeners[i]).stateChanged(event);
		}
	}
}
