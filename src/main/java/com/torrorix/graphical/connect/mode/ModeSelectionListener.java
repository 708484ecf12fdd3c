/*
 * Routes item events from a ConnectionModePanel's two radio buttons to that panel's matching
 * handler, comparing the event source by identity; events from any other source are dropped.
 */
package com.torrorix.graphical.connect.mode;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ModeSelectionListener implements ItemListener {
    ModeSelectionListener(ConnectionModePanel parent) {
        this.parent = parent;
    }

    /**
     * Selection and deselection both arrive here unfiltered, so each handler sees both state
     * changes of its button.
     */
    public void itemStateChanged(ItemEvent itemEvent) {
        if (itemEvent.getSource() == ConnectionModePanel.primaryRadioOf(parent)) {
            ConnectionModePanel.dispatchModeItemChanged(parent, itemEvent);
        }

        if (itemEvent.getSource() == ConnectionModePanel.altRadioOf(parent)) {
            ConnectionModePanel.dispatchAltItemChanged(parent, itemEvent);
        }
    }

    final ConnectionModePanel parent;
}
