/*
 * A mouse press ends editing in the owning IconToggleCellEditor, then enables the apply action of
 * the frame returned by its getOwner.
 */
package com.torrorix.graphical.frame.listeners;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class MousePressListener extends MouseAdapter {
    final IconToggleCellEditor owner;

    MousePressListener(IconToggleCellEditor editor) {
        owner = editor;
    }

    public void mousePressed(MouseEvent event) {
        IconToggleCellEditor.stopEditing(owner);
        IconToggleCellEditor.getOwner(owner).setApplyEnabled(true);
    }
}
