/*
 * Re-evaluates the owner's warning visibility each time an action event arrives.
 */
package com.torrorix.graphical.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RefreshAction implements ActionListener {

    final PurgeSessionDialog owner;

    RefreshAction(PurgeSessionDialog owner) {
        this.owner = owner;
    }

    public void actionPerformed(final ActionEvent event) {
        owner.updateWarningVisibility();
    }
}
