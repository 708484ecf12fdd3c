/*
 * Forwards every list selection event of the table to the connection editor, including those with
 * getValueIsAdjusting true during a drag.
 */
package com.torrorix.graphical.frame.listeners;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

final class TableSelectionListener implements ListSelectionListener {

    final ConnectEditor owner;

    TableSelectionListener(ConnectEditor parent) {
        owner = parent;
    }

    @Override
    public void valueChanged(ListSelectionEvent event) {
        owner.onRowSelectionChanged(event);
    }
}
