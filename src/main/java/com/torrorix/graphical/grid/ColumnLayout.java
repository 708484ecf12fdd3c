/*
 * Holds the ruler state for a fixed-width text grid: the pointer position snapped to whole
 * character cells, and the pixel x of each column break. Pixel values are derived from a cell size
 * and an offset measured in cells, so breaks line up with the tick marks. Pointer changes go
 * through setPointer or reset, and each of these notifies Observable observers, such as a ruler
 * that repaints. Changing the cell size or offset does not notify anyone.
 */
package com.torrorix.graphical.grid;

import java.util.List;
import java.util.Observable;
import java.util.Vector;

public class ColumnLayout extends Observable {
    public static final int DEFAULT_OFFSET = 3;
    public static final int DEFAULT_CELL_SIZE = 7;
    /**
     * Pointer x rounded down to a cell boundary; Integer.MIN_VALUE means there is no pointer to
     * draw.
     */
    int snappedX;
    int y;
    int x;
    boolean hovering;
    int cellSize = DEFAULT_CELL_SIZE;
    int offset = DEFAULT_OFFSET;
    FilterTablePanel table = null;
    /**
     * Pixel x of each column break, stored as Integer values that include the offset pixels.
     */
    private Vector positions = new Vector();

    public ColumnLayout() {
        snappedX = Integer.MIN_VALUE;
        y = Integer.MIN_VALUE;
        hovering = false;
    }

    public ColumnLayout(List list) {
        for (int i = 0; i < list.size(); i++) {
            // Each entry is a cell index; with the defaults, index 4 gives 4 * 7 + 3 * 7 = 49
            // pixels.
            int position = ((Integer) list.get(i)).intValue() * getCellSize();
            positions.add(new Integer(getOffsetPixels() + position));
        }
        snappedX = Integer.MIN_VALUE;
        y = Integer.MIN_VALUE;
        hovering = false;
    }

    public void moveTo(int x, int y) {
        setPointer(x, y, false);
    }

    public void setPointer(int x, int y, boolean hovering) {
        this.x = x;
        // Integer division snaps the pointer to a cell boundary, for example x = 20 with a cell
        // size of 7 gives 14.
        snappedX = x / cellSize * cellSize;
        this.y = y;
        this.hovering = hovering;
        // Observable only delivers notifyObservers after setChanged, so the order of these two
        // calls matters.
        setChanged();
        notifyObservers();
    }

    public void reset() {
        snappedX = Integer.MIN_VALUE;
        y = Integer.MIN_VALUE;
        setChanged();
        notifyObservers();
    }

    public int getSnappedX() {
        return snappedX;
    }

    public int getY() {
        return y;
    }

    public boolean isHovering() {
        return hovering;
    }

    public int getCellSize() {
        return cellSize;
    }

    /**
     * Stored positions and snappedX are not rescaled to the new cell size.
     */
    public void setCellSize(int cellSize) {
        this.cellSize = cellSize;
    }

    public Vector getPositions() {
        return positions;
    }

    public int getOffsetPixels() {
        return offset * cellSize;
    }

    public void setOffset(int offset) {
        // Shifts each break by the change in cells, for example an offset going from 3 to 5 with a
        // cell size of 7 moves every position 14 pixels right.
        int diff = offset - this.offset;
        this.offset = offset;
        for (int i = 0; i < positions.size(); i++) {
            Integer p = (Integer) positions.get(i);
            Integer pp = new Integer(diff * cellSize + p.intValue());
            positions.set(i, pp);
        }
    }

    public void setTable(FilterTablePanel table) {
        this.table = table;
    }

}
