/*
 * Mouse listener for the grid table that drives the ruler's ColumnLayout. A move passes the
 * pointer to the layout so the ruler redraws its marker, and leaving the table clears it. A click
 * toggles a column break at the snapped cell, keeps the break list sorted, and pushes it to the
 * text model and the table's column widths.
 */
package com.torrorix.graphical.grid;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.Collections;

class TableMouseHandler implements MouseListener, MouseMotionListener {
    final FilterTablePanel owner;

    TableMouseHandler(FilterTablePanel owner) {
        this.owner = owner;
    }

    public void mouseClicked(MouseEvent e) {
        owner.getTable().getSelectionModel().clearSelection();
        // Turns the snapped pixel into a cell index, for example a snapped x of 49 with offset
        // pixels of 21 and a cell size of 7 gives 4.
        Integer columnNumber = new Integer((FilterTablePanel.rulerOf(owner).snappedX
                - FilterTablePanel.rulerOf(owner).getOffsetPixels()) / FilterTablePanel.rulerOf(owner).getCellSize());
        TextTableModel textModel = owner.getTextModel();
        // Clicks on cell 0 or at or past the longest text length are ignored, so a break never
        // sits before the first character or past the end.
        if (columnNumber.intValue() > 0 && columnNumber.intValue() < FilterTablePanel.maxTextLengthOf(owner)) {
            // toggles the column break under the pointer
            toggle: {
                if (!owner.columnWidths.contains(columnNumber)) {
                    // A break is kept in two forms: its cell index in columnWidths and its pixel x
                    // in the ruler's positions.
                    owner.columnWidths.add(columnNumber);
                    FilterTablePanel.rulerOf(owner).getPositions().add(new Integer(FilterTablePanel.rulerOf(owner).snappedX));
                    if (FilterTablePanel.sentinel == 0) {
                        break toggle;
                    }
                }
                // Both calls pass an Integer, so List.remove(Object) removes by value rather than
                // by index.
                owner.columnWidths.remove(columnNumber);
                FilterTablePanel.rulerOf(owner).getPositions().remove(new Integer(FilterTablePanel.rulerOf(owner).snappedX));
            }
            Collections.sort(owner.columnWidths);
            // Sorting first makes indexOf the break's rank among the breaks; after a removal the
            // break is gone, so indexOf returns -1.
            int position = owner.columnWidths.indexOf(columnNumber);
            textModel.updateLayout(owner.columnWidths, position);
            owner.updateColumnWidths();
        }
    }

    public void mouseEntered(MouseEvent e) {
    }

    public void mouseExited(MouseEvent e) {
        // reset sets the snapped x back to Integer.MIN_VALUE, so the ruler stops drawing the
        // pointer line.
        FilterTablePanel.rulerOf(owner).reset();
    }

    public void mousePressed(MouseEvent e) {
    }

    public void mouseReleased(MouseEvent e) {
    }

    public void mouseDragged(MouseEvent e) {
    }

    public void mouseMoved(MouseEvent e) {
        // moveTo always passes hovering as false.
        FilterTablePanel.rulerOf(owner).moveTo(e.getX(), e.getY());
    }

}
