/*
 * Confirms the owner dialog by recording result 1 and hiding it, without running the submit step
 * that the cancel action runs.
 */
package com.torrorix.graphical.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OkDialogAction implements ActionListener {

    final ObjectNameResolver owner;

    OkDialogAction(ObjectNameResolver owner) {
        this.owner = owner;
    }

    public void actionPerformed(final ActionEvent e) {
        owner.closeResult = 1;
        owner.dialog.setVisible(false);
    }
}
