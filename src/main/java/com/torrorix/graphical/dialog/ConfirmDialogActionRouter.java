/*
 * Sends action events from the owner's cancel and OK buttons to the matching handlers on the
 * owner, comparing sources by identity. Events from any other source do nothing.
 */
package com.torrorix.graphical.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ConfirmDialogActionRouter implements ActionListener {

    final MessageConfirmDialog owner;

    ConfirmDialogActionRouter(MessageConfirmDialog owner) {
        this.owner = owner;
    }

    public void actionPerformed(final ActionEvent event) {
        if (event.getSource() == MessageConfirmDialog.getCancelButtonOf(owner)) {
            MessageConfirmDialog.cancelClicked(owner, event);
        }
        if (event.getSource() == MessageConfirmDialog.getOkButtonOf(owner)) {
            MessageConfirmDialog.okClicked(owner, event);
        }
    }
}
