/*
 * Drag-only counterpart of BaseDragDropHandler. The constructor attaches a move-only gesture
 * recognizer to the source component, and a recognized gesture starts a move drag carrying the
 * transferable that a subclass builds. All drag source callbacks are empty, so nothing happens
 * when the drag ends.
 */
package com.torrorix.graphical.desktop;

import com.torrorix.graphical.api.DiagramView;
import com.torrorix.graphical.api.FigureTransferable;
import java.awt.Component;
import java.awt.Container;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragGestureListener;
import java.awt.dnd.DragSource;
import java.awt.dnd.DragSourceDragEvent;
import java.awt.dnd.DragSourceDropEvent;
import java.awt.dnd.DragSourceEvent;
import java.awt.dnd.DragSourceListener;

public abstract class DragSourceHandler extends ItemRegistry implements DragGestureListener, DragSourceListener {
    protected DragSource dragSource = null;
    protected DiagramView host = null;

    public DragSourceHandler(Component pSource, DiagramView host) {
        this.host = host;
        dragSource = new DragSource();
        dragSource.createDefaultDragGestureRecognizer(pSource, DnDConstants.ACTION_MOVE, this);
    }

    public void dragDropEnd(DragSourceDropEvent dsde) {
    }

    public void dragEnter(DragSourceDragEvent dsde) {
    }

    public void dragExit(DragSourceEvent dse) {
    }

    public void dragGestureRecognized(DragGestureEvent dge) {
        if (host instanceof Container) {
            // Unlike BaseDragDropHandler, the drag origin is used untranslated, in the source
            // component's coordinates. getComponentAt looks only at the host's direct children,
            // and the drag starts only if the child at that point is the gesture's component.
            if (((Container) host).getComponentAt(dge.getDragOrigin()) != dge.getComponent()) {
                return;
            }
        }
        FigureTransferable trf = createTransferable(dge);
        if (trf != null) {
            dragSource.startDrag(dge, DragSource.DefaultMoveDrop, trf, this);
        }
    }

    public void dragOver(DragSourceDragEvent dsde) {
    }

    public void dropActionChanged(DragSourceDragEvent dsde) {
    }

    protected abstract FigureTransferable createTransferable(DragGestureEvent pDGE);

}
