package com.torrorix.graphical.connect.mode;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ModeSelectionListener implements ItemListener {
    ModeSelectionListener(ConnectionModePanel parent) {
        this.parent = parent;
    }

    public void itemStateChanged(ItemEvent itemEvent) {
        if (itemEvent.getSource() == ConnectionModePanel.primaryRadioOf(parent)) {
            ConnectionModePanel.handleModeChanged(parent, itemEvent);
        }

        if (itemEvent.getSource() == ConnectionModePanel.altRadioOf(parent)) {
            ConnectionModePanel.handleAltChanged(parent, itemEvent);
        }
    }

    final ConnectionModePanel parent;
}
