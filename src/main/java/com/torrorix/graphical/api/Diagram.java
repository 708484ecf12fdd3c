/*
 * Declares a diagram that holds Figure nodes, with selection by type, repainting, resetting and
 * lookups of special nodes, bounds and handles.
 */
package com.torrorix.graphical.api;

import java.awt.Rectangle;
import java.util.Vector;

public interface Diagram
{

    /**
     * Figure.setDiagram calls removeNode on its old diagram and addNode on its new one, so
     * implementations see both calls.
     */
    void addNode(Figure node);

    void clearSelection();

    void removeNode(Figure node);

    void selectByType(Class type);

    void repaintAll();

    void reset();

    DiagramComponent getDiagramComponent();
    Vector getNodes();

    void deleteNode(Figure node);
    Figure getFirstNode();
    Figure getLastNode();
    Figure getHoverNode();

    Rectangle getBoundsOf(Figure figure);
    Handle getHandle(Figure handle);
}
