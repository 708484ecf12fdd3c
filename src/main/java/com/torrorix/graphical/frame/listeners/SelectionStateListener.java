/*
 * Enables or disables the remove, move-up and move-down buttons of the action editor whenever the
 * selection in the lines table changes.
 */
package com.torrorix.graphical.frame.listeners;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

final class SelectionStateListener implements ListSelectionListener {

    final ActionEditFrame owner;

    SelectionStateListener(ActionEditFrame parent) {
        owner = parent;
    }

    @Override
    public void valueChanged(ListSelectionEvent event) {
        boolean compact = AppConfig.verbose;

        // Later checks overwrite the move buttons set here, so only the remove button's state is
        // settled by this block alone.
        if (owner.linesTable.getSelectedRow() < 0) {
            owner.getRemoveLineButton().setEnabled(false);
            owner.getMoveUpButton().setEnabled(false);
            owner.getMoveDownButton().setEnabled(false);

            if (compact) {
                owner.getRemoveLineButton().setEnabled(true);
                owner.getMoveUpButton().setEnabled(true);
                owner.getMoveDownButton().setEnabled(true);
            }
        } else {
            owner.getRemoveLineButton().setEnabled(true);
            owner.getMoveUpButton().setEnabled(true);
            owner.getMoveDownButton().setEnabled(true);
        }

        // In a three-row table, selecting row 0 disables move-down and enables move-up. Row 2
        // enables move-down and disables move-up, and row 1 enables both.
        if (owner.linesTable.getSelectedRow() == 0) {
            owner.getMoveDownButton().setEnabled(false);

            if (compact)
                owner.getMoveDownButton().setEnabled(true);
        } else {
            owner.getMoveDownButton().setEnabled(true);
        }

        // With one row, row 0 is both first and last, so both move buttons end disabled.
        if (owner.linesTable.getSelectedRow() == owner.linesTable.getRowCount() - 1) {
            owner.getMoveUpButton().setEnabled(false);

            if (!compact)
                return;
        }
        owner.getMoveUpButton().setEnabled(true);
    }
}
