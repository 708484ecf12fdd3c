/*
 * Shows one fixed popup menu at the click point when a press or release is the platform popup
 * trigger, wherever the click lands.
 */
package com.torrorix.graphical.frame.module;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JPopupMenu;

final class PopupMenuMouseListener extends MouseAdapter {
    final SnpsSplitFrame owner;
    private final JPopupMenu menu;

    PopupMenuMouseListener(SnpsSplitFrame owner, JPopupMenu menu) {
        this.owner = owner;
        this.menu = menu;
    }

    public void mouseReleased(MouseEvent event) {
        showPopup(event);
    }

    public void mousePressed(MouseEvent event) {
        showPopup(event);
    }

    private void showPopup(MouseEvent event) {
        // The item-count check keeps an empty menu from opening as a blank box.
        if ((event.isPopupTrigger()) && (menu.getComponentCount() > 0)) {
            menu.show((JComponent) event.getSource(), event.getX(), event.getY());
        }
    }
}
