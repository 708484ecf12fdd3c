/*
 * Routes events from the owner dialog to its handlers by comparing the event source with each
 * control. The close and cancel buttons go to their own handlers, and item changes from the second
 * combo box go to the item handler. Events from any other source are ignored.
 */
package com.torrorix.graphical.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ComboSelectionEventRouter implements ActionListener, ItemListener {

    final ComboSelectionDialog owner;

    ComboSelectionEventRouter(ComboSelectionDialog owner) {
        this.owner = owner;
    }

    public void actionPerformed(final ActionEvent event) {
        // These are separate if statements, not an else-if chain, so each check runs for every
        // event.
        if (event.getSource() == ComboSelectionDialog.peekCloseButton(owner)) {
            ComboSelectionDialog.forwardCloseAction(owner, event);
        }
        if (event.getSource() == ComboSelectionDialog.peekCancelButton(owner)) {
            ComboSelectionDialog.forwardCancelAction(owner, event);
        }
    }

    public void itemStateChanged(final ItemEvent event) {
        if (event.getSource() == ComboSelectionDialog.peekSecondComboBox(owner)) {
            ComboSelectionDialog.forwardItemChange(owner, event);
        }
    }
}
