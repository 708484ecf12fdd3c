/*
 * Refreshes the owner's details from the table's selected rows on every selection change,
 * including events fired while the selection is still adjusting.
 */
package com.torrorix.graphical.dialog;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

final class SelectionListener implements ListSelectionListener {

    final StatusIconSet owner;

    SelectionListener(StatusIconSet owner) {
        this.owner = owner;
    }

    public void valueChanged(final ListSelectionEvent e) {
        StatusIconSet.updateDetailsFor(owner, StatusIconSet.rawTable(owner).getSelectedRows());
    }
}
