/*
 * Closes the owner dialog after recording the cancel option as its selected index, so the cancel
 * outcome can be told apart from the OK outcome.
 */
package com.torrorix.graphical.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

final class CancelAction implements ActionListener {

    final ObjectListDialog2 owner;

    CancelAction(ObjectListDialog2 owner) {
        this.owner = owner;
    }

    public void actionPerformed(final ActionEvent e) {
        // Closes the dialog
        ObjectListDialog2.setSelectedIndex(owner, JOptionPane.CANCEL_OPTION);
        // The index is set before dispose, so it is already in place when the dialog closes.
        owner.dispose();
    }
}
