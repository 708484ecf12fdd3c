/*
 * Passes the agent combo's current selection to the frame's agent change marker on each item
 * event; a selection change fires deselect and then select, so the marker is called twice.
 */
package com.torrorix.graphical.frame.listeners;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JComboBox;

final class ComboSelectionListener implements ItemListener {

    final ContextAgentFrame owner;

    ComboSelectionListener(ContextAgentFrame parent) {
        owner = parent;
    }

    @Override
    public void itemStateChanged(ItemEvent event) {
        JComboBox field = (JComboBox) event.getSource();
        owner.markAgentsChanged(field.getSelectedItem());
    }
}
