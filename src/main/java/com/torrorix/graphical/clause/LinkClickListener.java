package com.torrorix.graphical.clause;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class LinkClickListener extends MouseAdapter { 
    final ClauseScrollPane panel;
     
    LinkClickListener(ClauseScrollPane panel) {
        this.panel = panel;
    }
     
    public void mouseClicked(MouseEvent e) {
        PopCodeGenerator popup = ((DataPanel) panel.getBody().getBaseAdapter()).getOwner();
        popup.getProperties().show(panel.getWithProperties(), popup.isInitialized());
    }
}
