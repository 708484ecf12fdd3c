/*
 * On every mouse press on the cell editor, whatever the button or click count, calls
 * onBeforeChange on the frame so it knows a change may follow.
 */
package com.torrorix.graphical.frame.listeners;

import com.torrorix.graphical.frame.ObjectEditFrame;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Tells the owning frame that a table cell is about to change when the cell editor is clicked.
 */
final class CellEditorMouseListener extends MouseAdapter {
    final ObjectEditFrame owner;

    CellEditorMouseListener(ObjectEditFrame frame) {
        owner = frame;
    }

    public void mousePressed(MouseEvent event) {
        owner.onBeforeChange();
    }
}
