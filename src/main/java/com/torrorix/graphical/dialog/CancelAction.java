package com.torrorix.graphical.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

final class CancelAction implements ActionListener {

    final DlgObjectList owner;

    CancelAction(DlgObjectList owner) {
        this.owner = owner;
    }

    public void actionPerformed(final ActionEvent e) {
        // Closes the dialog
        DlgObjectList.setSelectedIndex(owner, JOptionPane.CANCEL_OPTION);
        owner.dispose();
    }
}
