package com.torrorix.graphical.connect.mode;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class KindSelectionListener implements ItemListener {
    KindSelectionListener(SchemaContextPanel parent) {
        this.parent = parent;
    }

    public void itemStateChanged(ItemEvent itemEvent) {
        if (itemEvent.getSource() == SchemaContextPanel.defaultRadioOf(parent)) {
            SchemaContextPanel.dispatchItemEvent(parent, itemEvent);
        }
    }

    final SchemaContextPanel parent;
}
