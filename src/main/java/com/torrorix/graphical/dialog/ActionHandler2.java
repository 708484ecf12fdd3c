/*
 * Forwards button clicks and combo-box item changes from an ExecuteDialog to the dialog's static
 * dispatch methods, choosing the target by comparing the event source by reference.
 */
package com.torrorix.graphical.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ActionHandler2 implements ActionListener, ItemListener {
    final ExecuteDialog dialog;

    ActionHandler2(ExecuteDialog owner) {
        dialog = owner;
    }

    /**
     * Sources other than the OK and Cancel buttons fail both checks and do nothing.
     */
    public void actionPerformed(ActionEvent e) {
        if (e.getSource() == ExecuteDialog.getOkButtonOf(dialog)) {
            ExecuteDialog.dispatchOk(dialog, e);
        }
        if (e.getSource() == ExecuteDialog.getCancelButtonOf(dialog)) {
            ExecuteDialog.dispatchCancel(dialog, e);
        }
    }

    /**
     * A combo box sends one item event for the deselected entry and one for the newly selected
     * entry, so the context handler can run twice for one change.
     */
    public void itemStateChanged(ItemEvent e) {
        if (e.getSource() == ExecuteDialog.getContextComboOf(dialog)) {
            ExecuteDialog.dispatchContextChange(dialog, e);
        }
    }
}
