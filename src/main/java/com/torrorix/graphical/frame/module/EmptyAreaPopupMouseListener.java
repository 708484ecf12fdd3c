/*
 * Shows a context menu when the platform popup trigger happens over empty space in a tree view.
 * Both press and release are handled because platforms differ in which of them reports
 * isPopupTrigger. A menu with no items is not shown.
 */
package com.torrorix.graphical.frame.module;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JPopupMenu;

import com.torrorix.graphical.component.tree.ActionTarget;
import com.torrorix.graphical.component.node.BaseTreeNode;

final class EmptyAreaPopupMouseListener extends MouseAdapter {
    final SnpsSplitFrame owner;
    private final ActionTarget view;
    private final JPopupMenu menu;

    EmptyAreaPopupMouseListener(SnpsSplitFrame owner, ActionTarget view, JPopupMenu menu) {
        this.owner = owner;
        this.view = view;
        this.menu = menu;
    }

    public void mouseReleased(MouseEvent event) {
        showPopup(event);
    }

    public void mousePressed(MouseEvent event) {
        showPopup(event);
    }

    private void showPopup(MouseEvent event) {
        int x = event.getX();
        int y = event.getY();
        // Only show the menu when the click is not on a node
        BaseTreeNode node = (BaseTreeNode) view.getObjectAt(x, y);
        if (node != null) {
            return;
        }
        if ((event.isPopupTrigger()) && (menu.getComponentCount() > 0)) {
            // The menu is placed at the click point relative to the source, which must be a
            // JComponent for the cast to succeed.
            menu.show((JComponent) event.getSource(), event.getX(), event.getY());
        }
    }
}
