/*
 * Keeps the edited action's type in step with the action type combo, and rolls the combo back when
 * the frame refuses a choice.
 */
package com.torrorix.graphical.frame.listeners;

import com.torrorix.dwg.dbobj.SnpAction;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpAction;
import com.torrorix.sql.DbInt;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class ActionTypeItemListener implements ItemListener {

    final ActionEditFrame owner;

    ActionTypeItemListener(ActionEditFrame parent) {
        owner = parent;
    }

    @Override
    public void itemStateChanged(ItemEvent event) {
        boolean compact = AppConfig.verbose;

        // State change 2 is ItemEvent.DESELECTED; the item being left is stored so that a refused
        // choice can restore it.
        if (event.getStateChange() == 2) {
            owner.selectedActionType = (ActionTypeItem) event.getItem();
            if (!compact)
                return;
        }
        GeneratedSnpAction action = (SnpAction) owner.getObject();
        ActionTypeItem selected = (ActionTypeItem) event.getItem();
        try {
            // The action keeps its old code when a choice is refused, so the events fired by
            // restoring the combo carry a matching code and stop here.
            if (!action.getActionType().equals(new DbInt((long) selected.getCode()))) {
                // A new code is written to the action, and Apply is enabled, only when
                // checkActionType accepts it; otherwise the stored item is reselected.
                if (owner.checkActionType(selected)) {
                    action.setActionType(new DbInt((long) selected.getCode()));
                    owner.setApplyEnabled(true);
                    if (!compact)
                        return;
                }
                owner.getActionTypeCombo().setSelectedItem(owner.selectedActionType);
            }
        } catch (Exception ignored) {
            // ignore
        }
    }
}
