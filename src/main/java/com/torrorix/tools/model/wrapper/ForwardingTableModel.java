/*
 * Wraps another TableModel, forwarding every read and write to it, and relays each change event
 * from it to its own listener list. It registers itself with the wrapped model on construction and
 * in setModel, so those events arrive in tableChanged, which a subclass can override to reshape
 * them before relaying.
 */
package com.torrorix.tools.model.wrapper;

import java.util.Vector;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

/**
 * Permet la notification à une liste de TableModelListener
 */
public class ForwardingTableModel implements TableModel, TableModelListener {
    protected TableModel model;
    /**
     * add and remove synchronize on this so that tableChanged can copy the list consistently.
     */
    protected Vector listeners;
    
    public ForwardingTableModel(TableModel aTableModel) {
        super();
        listeners = new Vector();
        model = aTableModel;
        model.addTableModelListener(this);
    }
    
    public synchronized void addTableModelListener(TableModelListener l) {
        listeners.addElement(l);
    }

    public Class getColumnClass(int columnIndex) {
        return model.getColumnClass(columnIndex);
    }

    public int getColumnCount() {
        return model.getColumnCount();
    }

    public String getColumnName(int columnIndex) {
        return model.getColumnName(columnIndex);
    }

    public TableModel getModel() {
        return model;
    }

    public TableModel getSourceModel() {
        return model;
    }

    public int getRowCount() {
        return model.getRowCount();
    }

    public Object getValueAt(int rowIndex, int columnIndex) {
        return model.getValueAt(rowIndex, columnIndex);
    }

    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return model.isCellEditable(rowIndex, columnIndex);
    }

    public synchronized void removeTableModelListener(TableModelListener l) {
        listeners.removeElement(l);
    }

    public void setModel(TableModel aTableModel) {
        if (model != null)
            model.removeTableModelListener(this);
        model = aTableModel;
        model.addTableModelListener(this);
        // A HEADER_ROW event marks a structure change; it goes through tableChanged, so an
        // overriding subclass sees it too.
        tableChanged(new TableModelEvent(this, TableModelEvent.HEADER_ROW));
    }

    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        model.setValueAt(aValue, rowIndex, columnIndex);
    }

    public void tableChanged(TableModelEvent e) {
        Vector v;
        synchronized (this) {
            // The list is copied under the lock and the listeners are called outside it, so a
            // listener may add or remove listeners during dispatch.
            v = (Vector) listeners.clone();
        }

        for (int i = 0; i < v.size(); i++)
            ((TableModelListener) v.elementAt(i)).tableChanged(e);
    }
    
}
