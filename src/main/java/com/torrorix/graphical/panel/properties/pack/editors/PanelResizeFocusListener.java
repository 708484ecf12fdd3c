/*
 * A component listener that, each time its DateCellEditor2 is resized, asks for focus on that
 * editor's text field, reached through the static textFieldOf.
 */
package com.torrorix.graphical.panel.properties.pack.editors;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

final class PanelResizeFocusListener extends ComponentAdapter {
    final DateCellEditor2 owner;

    PanelResizeFocusListener(DateCellEditor2 owner) {
        this.owner = owner;
    }

    @Override
    public void componentResized(ComponentEvent componentEvent) {
        DateCellEditor2.textFieldOf(this.owner).requestFocusInWindow();
    }
}
