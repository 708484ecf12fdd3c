package com.torrorix.graphical.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ShowDialogAction implements ActionListener {

    final TableSelectionDialog owner;

    ShowDialogAction(TableSelectionDialog owner) {
        this.owner = owner;
    }

    public void actionPerformed(final ActionEvent e) {
        TableSelectionDialog.setAcceptChangeOf(owner, true);
    }
}
