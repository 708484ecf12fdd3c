/*
 * Routes action events from the owner's cancel and OK buttons to the matching handlers by
 * comparing the event source with each button. Events from any other source do nothing.
 */
package com.torrorix.graphical.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RepositoryChooserActionRouter implements ActionListener {

    final RepositoryChooserDialog owner;

    RepositoryChooserActionRouter(RepositoryChooserDialog owner) {
        this.owner = owner;
    }

    public void actionPerformed(final ActionEvent event) {
        if (event.getSource() == RepositoryChooserDialog.getCancelButtonOf(owner)) {
            RepositoryChooserDialog.cancelClicked(owner, event);
        }
        if (event.getSource() == RepositoryChooserDialog.getOkButtonOf(owner)) {
            RepositoryChooserDialog.okClicked(owner, event);
        }
    }
}
