/*
 * Drop-only handler for a diagram view. The constructor wires a DropTarget to the target
 * component, and dragEnter and dragOver accept a move whenever the subclass's canAccept agrees. On
 * drop, the subclass's flavor resolver picks a flavor. Link data is turned into a figure and
 * reconnected to the figure resolveDropTarget picks, other flavors go to handleDrop, and data read
 * errors show an error dialog and then reject. Error texts are borrowed from BaseDragDropHandler,
 * so using this class loads that class's resource bundle.
 */
package com.torrorix.graphical.desktop;

import com.torrorix.graphical.frame.ErrorDialogs;
import com.torrorix.graphical.api.DiagramView;
import com.torrorix.graphical.api.ErrorDisplay;
import com.torrorix.graphical.api.Figure;
import com.torrorix.graphical.api.FigureTransferable;
import com.torrorix.graphical.framework.dnd.FlavorRegistry;
import com.torrorix.graphical.link.shape.LinkTransferable;
import java.awt.Component;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.io.IOException;

public abstract class DropTargetHandler extends ItemRegistry implements DropTargetListener {
    protected DropTarget dropTarget = null;
    protected DiagramView host = null;

    public DropTargetHandler(Component pTarget, DiagramView pHost) {
        this(pTarget, pHost, null);
    }

    /**
     * A non-null pListener receives the drop events in place of this handler; in that case the
     * accept and drop logic here runs only if that listener forwards to it.
     */
    public DropTargetHandler(Component pTarget, DiagramView pHost, DropTargetListener pListener) {
        this.host = pHost;
        if (pListener == null) {
            pListener = this;
        }
        dropTarget = new DropTarget(pTarget, pListener);
    }

    protected void relocate(Figure shape, Figure s) {
        host.reconnect(shape, s);
    }

    public void dragEnter(DropTargetDragEvent dtde) {
        // acceptDrag(2) is DnDConstants.ACTION_MOVE; a rejection here only affects drag feedback,
        // because drop checks the flavor again on its own.
        if (canAccept(dtde)) {
            dtde.acceptDrag(2);
        } else {
            dtde.rejectDrag();
        }
    }

    public void dragExit(DropTargetEvent dte) {
    }

    public void dragOver(DropTargetDragEvent dtde) {
        if (canAccept(dtde)) {
            dtde.acceptDrag(2);
        } else {
            dtde.rejectDrag();
        }
    }

    public void drop(DropTargetDropEvent pDTDE) {
        try {
            DataFlavor chosen = getFlavorResolver().findDropFlavor(pDTDE);
            if (chosen != null) {
                // Link drops need an accepted drop before getTransferData is called. The figure is
                // created against host and reconnected by relocate only when a target figure is
                // found.
                if (chosen.equals(LinkTransferable.FLAVOR)) {
                    pDTDE.acceptDrop(2);
                    Figure shape = ((FigureTransferable) pDTDE.getTransferable().getTransferData(LinkTransferable.FLAVOR)).createFigure(host);
                    if (shape != null) {
                        Figure figure = resolveDropTarget(pDTDE, shape);
                        if ((shape != null) && (figure != null)) {
                            relocate(shape, figure);
                        }
                    }
                    pDTDE.dropComplete(true);
                    return;
                }
                handleDrop(pDTDE, chosen);
                return;
            }
            pDTDE.rejectDrop();
            return;
        } catch (IOException e) {
            // The message fields are public statics of BaseDragDropHandler, and the cast needs the
            // host to be a GraphicalDesktopPane.
            ErrorDialogs.showError(e, (GraphicalDesktopPane) getHost(), BaseDragDropHandler.ioErrorMessage);
            pDTDE.rejectDrop();
            return;
        } catch (UnsupportedFlavorException e) {
            ErrorDialogs.showError(e, (GraphicalDesktopPane) getHost(), BaseDragDropHandler.unsupportedErrorMessage);
            pDTDE.rejectDrop();
            return;
        }
    }

    public void dropActionChanged(DropTargetDragEvent dtde) {
    }

    protected void handleDrop(DropTargetDropEvent pDTDE, DataFlavor pFlavor) {
        pDTDE.rejectDrop();
    }

    protected abstract FlavorRegistry getFlavorResolver();

    protected abstract Figure resolveDropTarget(DropTargetDropEvent pDTDE, Figure pShape);

    public DiagramView getHost() {
        return host;
    }

    public abstract boolean canAccept(DropTargetDragEvent pDTDE);

    private void setHost(DiagramView host) {
        this.host = host;
    }
}
