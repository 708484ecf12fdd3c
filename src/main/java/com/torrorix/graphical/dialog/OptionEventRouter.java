/*
 * Dispatches the owner's button and combo-box events to its handlers by source identity. The
 * cancel, purge and today buttons each have their own handler. Action events from the context,
 * agent and user combo boxes go to the date-clear, help and extra handlers. Item changes are
 * routed only for the context combo box.
 */
package com.torrorix.graphical.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class OptionEventRouter implements ActionListener, ItemListener {

    final PurgeSessionDialog owner;

    OptionEventRouter(PurgeSessionDialog owner) {
        this.owner = owner;
    }

    public void actionPerformed(final ActionEvent event) {
        if (event.getSource() == PurgeSessionDialog.getCancelButtonOf(owner)) {
            PurgeSessionDialog.dispatchCancel(owner, event);
        }
        if (event.getSource() == PurgeSessionDialog.getPurgeButtonOf(owner)) {
            PurgeSessionDialog.dispatchPurge(owner, event);
        }
        if (event.getSource() == PurgeSessionDialog.getTodayButtonOf(owner)) {
            PurgeSessionDialog.dispatchToday(owner, event);
        }
        // The context combo box reaches two handlers: its action events clear the date here, while
        // its item changes go to dispatchItemChange below.
        if (event.getSource() == PurgeSessionDialog.getContextComboOf(owner)) {
            PurgeSessionDialog.dispatchDateClear(owner, event);
        }
        if (event.getSource() == PurgeSessionDialog.getAgentComboOf(owner)) {
            PurgeSessionDialog.dispatchHelp(owner, event);
        }
        if (event.getSource() == PurgeSessionDialog.getUserComboOf(owner)) {
            PurgeSessionDialog.dispatchExtra(owner, event);
        }
    }

    public void itemStateChanged(final ItemEvent event) {
        if (event.getSource() == PurgeSessionDialog.getContextComboOf(owner)) {
            PurgeSessionDialog.dispatchItemChange(owner, event);
        }
    }
}
