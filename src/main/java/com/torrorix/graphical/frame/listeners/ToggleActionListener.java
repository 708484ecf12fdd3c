/*
 * Handles any action on its registered source by calling onBeforeChange first and then enabling
 * the date row exactly when the expiry check box is selected.
 */
package com.torrorix.graphical.frame.listeners;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ToggleActionListener implements ActionListener {
    final UserEditFrame frame;

    ToggleActionListener(UserEditFrame frame) {
        this.frame = frame;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        frame.onBeforeChange();
        frame.setDateRowEnabled(frame.getExpiryCheckBox().isSelected());
    }
}
