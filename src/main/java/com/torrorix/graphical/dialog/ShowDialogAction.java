/*
 * On any action event, sets the owner's accept-change flag to true; nothing here ever sets it
 * back.
 */
package com.torrorix.graphical.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ShowDialogAction implements ActionListener {

    final ObjectNameResolver owner;

    ShowDialogAction(ObjectNameResolver owner) {
        this.owner = owner;
    }

    public void actionPerformed(final ActionEvent e) {
        ObjectNameResolver.setAcceptChangeOf(owner, true);
    }
}
