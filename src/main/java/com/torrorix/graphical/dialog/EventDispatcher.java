/*
 * Central listener for a UserParamDialog. It matches six action sources (the file and color
 * buttons, cancel and OK, and the file and color radio buttons) and two item sources (the value
 * combo and the enable check box) by reference. It forwards each one to a single static forwarding
 * method of the dialog.
 */
package com.torrorix.graphical.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class EventDispatcher implements ActionListener, ItemListener {
    final UserParamDialog dialog;

    EventDispatcher(UserParamDialog owner) {
        dialog = owner;
    }

    /**
     * A radio button fires an action event on every click, even when it is already selected, so
     * the selected-handlers can run more than once for the same choice.
     */
    public void actionPerformed(ActionEvent e) {
        if (e.getSource() == UserParamDialog.getFileButton(dialog)) {
            UserParamDialog.forwardOnFilePick(dialog, e);
        }
        if (e.getSource() == UserParamDialog.getColorButton(dialog)) {
            UserParamDialog.forwardOnChooseColor(dialog, e);
        }
        if (e.getSource() == UserParamDialog.getCancelButton(dialog)) {
            UserParamDialog.forwardOnCancel(dialog, e);
        }
        if (e.getSource() == UserParamDialog.getOkButton(dialog)) {
            UserParamDialog.forwardOnOk(dialog, e);
        }
        if (e.getSource() == UserParamDialog.getFileRadio(dialog)) {
            UserParamDialog.forwardOnFilePickSelected(dialog, e);
        }
        if (e.getSource() == UserParamDialog.getColorRadio(dialog)) {
            UserParamDialog.forwardOnColorPickSelected(dialog, e);
        }
    }

    /**
     * The check box sends one item event per toggle, while the combo sends a deselect and a select
     * event for each new choice, so the combo handler gets two calls per change.
     */
    public void itemStateChanged(ItemEvent e) {
        if (e.getSource() == UserParamDialog.getValueCombo(dialog)) {
            UserParamDialog.forwardOnComboChanged(dialog, e);
        }
        if (e.getSource() == UserParamDialog.getEnableCheckBox(dialog)) {
            UserParamDialog.forwardOnEnableToggled(dialog, e);
        }
    }
}
