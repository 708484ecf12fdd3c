/*
 * Makes a SelectableBox a drop target that accepts every drag as a move and resolves flavors
 * through a new DefaultLink on each drop. A dropped link is reconnected to the registry's first
 * node, and the panel's bounds stand in for any figure's bounds.
 */
package com.torrorix.graphical.desktop;

import com.torrorix.graphical.api.DiagramComponent;
import com.torrorix.graphical.api.DiagramView;
import com.torrorix.graphical.api.Figure;
import com.torrorix.graphical.api.Handle;
import com.torrorix.graphical.framework.dnd.FlavorRegistry;
import com.torrorix.graphical.link.shape.DefaultLink;
import com.torrorix.graphical.link.shape.HorizontalEndpoint;
import java.awt.Rectangle;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;

public class PanelDropHandler extends DropTargetHandler
{
    final SelectableBox panel;

    protected PanelDropHandler(SelectableBox pPanel, DiagramView host) {
        super(pPanel, host);
        this.panel = pPanel;
    }

    public Handle createCache(Figure pShape) {
        // A new HorizontalEndpoint is returned on every call, whatever figure is passed.
        return new HorizontalEndpoint();
    }

    public Rectangle getBoundsOf(Figure pShape) {
        return panel.getBounds();
    }

    protected Figure resolveDropTarget(DropTargetDropEvent pDTDE, Figure pShape) {
        return getFirstNode();
    }

    public DiagramComponent getDiagramComponent() {
        return panel;
    }

    protected FlavorRegistry getFlavorResolver() {
        return new DefaultLink();
    }

    public boolean canAccept(DropTargetDragEvent pDTDE) {
        return true;
    }
}
