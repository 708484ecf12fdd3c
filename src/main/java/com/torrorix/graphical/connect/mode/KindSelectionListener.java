/*
 * Passes item events, selection and deselection alike, to DemoPanel's handler only when they come
 * from that panel's default radio button; other sources are ignored.
 */
package com.torrorix.graphical.connect.mode;

import com.torrorix.graphical.wizard.model.connect.DemoPanel;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class KindSelectionListener implements ItemListener {
    KindSelectionListener(DemoPanel parent) {
        this.parent = parent;
    }

    public void itemStateChanged(ItemEvent itemEvent) {
        if (itemEvent.getSource() == DemoPanel.defaultRadioOf(parent)) {
            DemoPanel.dispatchItemEvent(parent, itemEvent);
        }
    }

    final DemoPanel parent;
}
