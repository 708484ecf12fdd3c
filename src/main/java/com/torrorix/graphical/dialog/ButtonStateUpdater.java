package com.torrorix.graphical.dialog;

import javax.swing.DefaultListModel;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

/**
 * List-data change listener that disables action buttons when the model
 * is empty and re-enables them otherwise.
 */
final class ButtonStateUpdater implements ListDataListener {

    final DlgObjectList owner;

    ButtonStateUpdater(DlgObjectList owner) {
        this.owner = owner;
    }

    public void intervalRemoved(final ListDataEvent e) {
        updateButtons();
    }

    public void intervalAdded(final ListDataEvent e) {
        updateButtons();
    }

    public void contentsChanged(final ListDataEvent e) {
    }

    private void updateButtons() {
        if (((DefaultListModel) DlgObjectList.getObjectListOf(owner).getModel()).size() == 0) {
            DlgObjectList.getOpenButtonOf(owner).setEnabled(false);
            DlgObjectList.getImportButtonOf(owner).setEnabled(false);
        } else {
            DlgObjectList.getOpenButtonOf(owner).setEnabled(true);
            DlgObjectList.getImportButtonOf(owner).setEnabled(true);
        }
    }
}
