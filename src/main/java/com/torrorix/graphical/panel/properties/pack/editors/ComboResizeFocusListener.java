/*
 * A component listener that asks for keyboard focus for its combo box cell editor each time that
 * box is resized.
 */
package com.torrorix.graphical.panel.properties.pack.editors;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

final class ComboResizeFocusListener extends ComponentAdapter {
    final ComboBoxCellEditor owner;

    ComboResizeFocusListener(ComboBoxCellEditor owner) {
        this.owner = owner;
    }

    @Override
    public void componentResized(ComponentEvent componentEvent) {
        this.owner.requestFocusInWindow();
    }
}
