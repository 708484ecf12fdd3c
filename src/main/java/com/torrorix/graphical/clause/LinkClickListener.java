/*
 * On a click, finds the PopCodeGenerator that owns the panel body's adapter and has its property
 * view show the panel's properties, passing whether that owner is initialized.
 */
package com.torrorix.graphical.clause;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class LinkClickListener extends MouseAdapter { 
    final TableScrollPane2 panel;
     
    LinkClickListener(TableScrollPane2 panel) {
        this.panel = panel;
    }
     
    public void mouseClicked(MouseEvent e) {
        // The body's base adapter must be a DataPanel, or the cast throws ClassCastException.
        PopCodeGenerator popup = ((DataPanel) panel.getBody().getBaseAdapter()).getOwner();
        popup.getProperties().showProperty(panel.getWithProperties(), popup.isInitialized());
    }
}
