/*
 * Re-evaluates the owner's warning visibility on every change event from whatever component this
 * listener is registered on.
 */
package com.torrorix.graphical.dialog;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class ChangeRefreshListener implements ChangeListener {

    final PurgeSessionDialog owner;

    ChangeRefreshListener(PurgeSessionDialog owner) {
        this.owner = owner;
    }

    public void stateChanged(final ChangeEvent event) {
        owner.updateWarningVisibility();
    }
}
