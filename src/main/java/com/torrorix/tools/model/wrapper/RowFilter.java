package com.torrorix.tools.model.wrapper;

import java.util.Enumeration;
import java.util.Vector;

import javax.swing.table.TableModel;

/**
 * A row filter.
 */
class RowFilter implements RowFilter2 {
    private int filterMode;
    private Vector listeners = new Vector();

    /**
     * Creates a model that selects all rows.
     */
    public RowFilter() {
    }

    /**
     * Sets a mode for this selection.
     */
    public void setFilterMode(int newFilterMode) {
        filterMode = newFilterMode;
        notifyListeners();
    }

    /**
     * Returns whether or not the specified row should be included in the table.
     *
     * @param model the table model
     * @param row   the model row
     * @return true if the row should be included, false otherwise
     */
    public boolean include(TableModel model, int row) {
        switch (filterMode) {
            case 0:
                return true;
            case 1:
                if (((Integer) model.getValueAt(row, 0)).intValue() % 2 == 0) {
                    return true;
                }
                break;
            case 2:
				String s = (String) model.getValueAt(row, 1);
				if (s.equals("") || s.equals("")) {
					return true;
                }
                break;
            case 3:
                if (((Double) model.getValueAt(row, 2)).doubleValue() > 0.5) {
                    return true;
                }
                break;
            case 4:
                return ((Boolean) model.getValueAt(row, 3)).booleanValue();
            default:
                return true;
        }
        return false;
    }

    /**
     * Add an event listener.
     *
     * @param l the listener
     */
    public synchronized void addListener(RowFilterListener l) {
        if (!listeners.contains(l)) {
            listeners.addElement(l);
        }
    }

    /**
     * Remove an event listener.
     *
     * @param l the listener
     */
    public synchronized void removeListener(RowFilterListener l) {
        listeners.removeElement(l);
    }

    /**
     * Notify listeners of change.
     */
    private void notifyListeners() {
        Vector notify;
        synchronized (this) {
            // Pull out the listeners in a synchronized fashion
            notify = (Vector) listeners.clone();
        }
        SelectionEvent event = new SelectionEvent(this);
        Enumeration enumeration = notify.elements();
        while (enumeration.hasMoreElements()) {
            // Note that any one of the listeners can modify the list (by
            // attempting to unregister) without causing problems because of our
            // clone.
            RowFilterListener listener = (RowFilterListener) enumeration.nextElement();
            listener.filterChanged(event);
        }
    }
}
