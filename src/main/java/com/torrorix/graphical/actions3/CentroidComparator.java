package com.torrorix.graphical.actions3;

import com.torrorix.graphical.api.Figure;

import java.awt.Point;
import java.util.Collection;
import java.util.Iterator;

class CentroidComparator implements Comparable {

    private Collection items;
    private int index;
    private double centerX;
    private double centerY;
    private boolean sortByX;
    private boolean descending;
    final GroupingLayout parent;

    /**
     * @param groupingLayout the enclosing layout
     * @param collection elements whose linked opposite elements are averaged
     * @param index position used to break ties between equal coordinates
     * @param sortByX if true the comparison is done using the x-coordinate of the centroid
     * of the opposite elements, otherwise the y-coord is used
     * @param descending if true the tie-break order on the index is reversed
     */
    CentroidComparator(GroupingLayout groupingLayout, Collection collection, int index, boolean sortByX, boolean descending) {
        this.parent = groupingLayout;

        centerX = 0;
        centerY = 0;

        this.items = collection;
        this.sortByX = sortByX;
        this.index = index;
        this.descending = descending;

        if (items.size() > 0) {
            for (Iterator it = items.iterator(); it.hasNext();) {
                Figure linkedTable = (Figure) it.next();
                // element at the other end of this element's link
                Figure item = linkedTable.getLink().getOpposite(linkedTable);
                Point physicalLocation = item.getDiagram().getBoundsOf(item).getLocation();
                centerX += physicalLocation.getX();
                centerY += physicalLocation.getY();
            }
            centerX /= items.size();
            centerY /= items.size();
        }

    }


    private int applyOrder(int i) {
        return descending ? -i : i;
    }


    private int compareCoordinates(double d1, double d2, int c) {
        if (d1 != d2) {
            return d1 > d2 ? 1 : -1;
        } else {
            return applyOrder(index > c ? 1 : -1);
        }
    }


    @Override
    public int compareTo(Object o) {
        CentroidComparator el = (CentroidComparator) o;
        return sortByX ? compareCoordinates(centerX, el.centerX, el.index) : compareCoordinates(centerY, el.centerY, el.index);

    }


    Collection getItems() {
        return items;
    }

}
