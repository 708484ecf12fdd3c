/*
 * Cancels the owner: it records result 0, runs the owner's submit step, and then hides the dialog.
 * The OK action instead records 1 and only hides the dialog.
 */
package com.torrorix.graphical.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CancelDialogAction implements ActionListener {

    final ObjectNameResolver owner;

    CancelDialogAction(ObjectNameResolver owner) {
        this.owner = owner;
    }

    public void actionPerformed(final ActionEvent e) {
        owner.closeResult = 0;
        ObjectNameResolver.invokeSubmit(owner);
        owner.dialog.setVisible(false);
    }
}
