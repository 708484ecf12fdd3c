/*
 * Stops the owning icon cell editor's editing as soon as the mouse is pressed on that editor's
 * label.
 */
package com.torrorix.gui.grid;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class EditorMouseListener extends MouseAdapter {
    final IconCellEditor owner;

    EditorMouseListener(final IconCellEditor owner) {
        this.owner = owner;
    }

    public void mousePressed(final MouseEvent e) {
        IconCellEditor.stopEditing(this.owner);
    }
}
