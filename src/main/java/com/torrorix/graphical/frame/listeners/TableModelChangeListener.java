/*
 * Forwards every change of the table model it is registered on, including inserts, deletes and
 * updates, to the connection editor unchanged.
 */
package com.torrorix.graphical.frame.listeners;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

final class TableModelChangeListener implements TableModelListener {

    final ConnectEditor owner;

    TableModelChangeListener(ConnectEditor parent) {
        owner = parent;
    }

    @Override
    public void tableChanged(TableModelEvent event) {
        owner.onTableChanged(event);
    }
}
