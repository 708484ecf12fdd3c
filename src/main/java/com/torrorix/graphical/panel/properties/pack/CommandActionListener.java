/*
 * Forwards every action it receives to onEditAction of the DwgCommandStepPropertyPanel it was
 * built with. It does not look at the event's source.
 */
package com.torrorix.graphical.panel.properties.pack;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Opens the command editor of a command step panel.
 */
final class CommandActionListener implements ActionListener {

    final DwgCommandStepPropertyPanel panel;

    CommandActionListener(DwgCommandStepPropertyPanel aPanel) {
        this.panel = aPanel;
    }

    public void actionPerformed(ActionEvent event) {
        panel.onEditAction(event);
    }
}
