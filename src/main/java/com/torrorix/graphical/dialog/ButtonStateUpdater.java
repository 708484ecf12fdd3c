/*
 * Watches the owner's object list model and, after every addition or removal, enables or disables
 * the open and import buttons together, based on the list size.
 */
package com.torrorix.graphical.dialog;

import javax.swing.DefaultListModel;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

/**
 * List-data change listener that disables action buttons when the model
 * is empty and re-enables them otherwise.
 */
final class ButtonStateUpdater implements ListDataListener {

    final ObjectListDialog2 owner;

    ButtonStateUpdater(ObjectListDialog2 owner) {
        this.owner = owner;
    }

    public void intervalRemoved(final ListDataEvent e) {
        updateButtons();
    }

    public void intervalAdded(final ListDataEvent e) {
        updateButtons();
    }

    /**
     * Changes reported here do not trigger a recheck; only additions and removals do.
     */
    public void contentsChanged(final ListDataEvent e) {
    }

    private void updateButtons() {
        // The cast requires the list to use a DefaultListModel. A size of 0, for example after the
        // last entry is removed, disables both buttons.
        if (((DefaultListModel) ObjectListDialog2.getObjectListOf(owner).getModel()).size() == 0) {
            ObjectListDialog2.getOpenButtonOf(owner).setEnabled(false);
            ObjectListDialog2.getImportButtonOf(owner).setEnabled(false);
        } else {
            ObjectListDialog2.getOpenButtonOf(owner).setEnabled(true);
            ObjectListDialog2.getImportButtonOf(owner).setEnabled(true);
        }
    }
}
