/*
 * Passes the combo's current selection to the frame's schema change marker on each item event; a
 * JComboBox change fires deselect and then select, so the call repeats.
 */
package com.torrorix.graphical.frame.listeners;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JComboBox;

final class ComboBoxItemListener implements ItemListener {

    final ContextAgentFrame owner;

    ComboBoxItemListener(ContextAgentFrame parent) {
        owner = parent;
    }

    @Override
    public void itemStateChanged(ItemEvent event) {
        JComboBox candidate = (JComboBox) event.getSource();
        owner.markSchemasChanged(candidate.getSelectedItem());
    }
}
