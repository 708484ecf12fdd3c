/*
 * Combines a drag source and a drop target for a diagram view. The constructor registers this
 * object with a DropTarget on one component and with a move-only gesture recognizer on another. A
 * recognized gesture starts a move drag only when the pressed component is the topmost one at that
 * point in the view, and the payload comes from createTransferable. Drops pick a flavor through
 * getFlavorResolver. Link drops become a new figure that is reconnected to the figure
 * resolveDropTarget returns, other flavors go to handleDrop, and data read failures show an error
 * dialog and reject the drop.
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
import java.awt.Container;
import java.awt.Point;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragGestureListener;
import java.awt.dnd.DragSource;
import java.awt.dnd.DragSourceDragEvent;
import java.awt.dnd.DragSourceDropEvent;
import java.awt.dnd.DragSourceEvent;
import java.awt.dnd.DragSourceListener;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.io.IOException;
import java.util.ResourceBundle;

public abstract class BaseDragDropHandler extends ItemRegistry implements DragGestureListener, DragSourceListener, DropTargetListener {
    /**
     * Static fields initialize in textual order, so this bundle must stay declared above the two
     * message fields that read from it; a missing bundle or key makes class initialization fail.
     */
    private static ResourceBundle s_bundle = ResourceBundle.getBundle(xorDecode(""));
    protected DropTarget dropTarget = null;
    protected DragSource dragSource = null;
    protected DiagramView host = null;
    /**
     * Shown with the exception when reading dropped data fails; DropTargetHandler reuses this
     * message and the one below.
     */
    public static String ioErrorMessage = s_bundle.getString(xorDecode(""));

    public static String unsupportedErrorMessage = s_bundle.getString(xorDecode(""));

    /**
     * pSource and pTarget may be different components: drags start on pSource, drops land on
     * pTarget, and only move gestures are recognized.
     */
    public BaseDragDropHandler(Component pSource, Component pTarget, DiagramView host) {
        setHost(host);
        dropTarget = new DropTarget(pTarget, this);
        dragSource = new DragSource();
        dragSource.createDefaultDragGestureRecognizer(pSource, DnDConstants.ACTION_MOVE, this);
    }

    /**
     * Hook for link drops; the default asks the host to reconnect the new figure to the chosen
     * drop figure, and subclasses may override it.
     */
    protected void relocate(Figure shape, Figure s) {
        host.reconnect(shape, s);
    }

    public void dragDropEnd(DragSourceDropEvent dsde) {
    }

    public void dragEnter(DragSourceDragEvent dsde) {
    }

    /**
     * This check runs on entry and again on every dragOver; acceptDrag(2) accepts as
     * DnDConstants.ACTION_MOVE, which matches the move-only recognizer.
     */
    public void dragEnter(DropTargetDragEvent dtde) {
        if (canAccept(dtde)) {
            dtde.acceptDrag(2);
        } else {
            dtde.rejectDrag();
        }
    }

    public void dragExit(DragSourceEvent dse) {
    }

    public void dragExit(DropTargetEvent dte) {
    }

    public void dragGestureRecognized(DragGestureEvent dge) {
        // The hit test runs only when the host is an AWT container; otherwise every recognized
        // gesture goes straight to createTransferable.
        if (host instanceof Container) {
            Point location = new Point(dge.getDragOrigin());
            Component component = dge.getComponent();
            // Translate the drag origin up to the enclosing diagram view's coordinates
            while (component != null && !(component instanceof DiagramView)) {
                // Each step adds the component's offset within its parent. An origin of (5, 5) in
                // a child at (10, 20), inside a panel at (100, 50), becomes (115, 75). The
                // DiagramView's own offset is never added. If no ancestor is a DiagramView, the
                // loop runs to the top and adds every offset.
                location.translate(component.getX(), component.getY());
                component = component.getParent();
            }
            // findComponentAt returns the deepest visible component at the point, so the gesture
            // is ignored when another component covers the pressed one at that spot.
            if (((Container) host).findComponentAt(location) != dge.getComponent()) {
                return;
            }
        }
        FigureTransferable trf = createTransferable(dge);
        // A null transferable means the subclass declined to drag for this gesture.
        if (trf != null) {
            dragSource.startDrag(dge, DragSource.DefaultMoveDrop, trf, this);
        }
    }

    public void dragOver(DragSourceDragEvent dsde) {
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
            // A null flavor means the resolver found nothing usable, and the drop is rejected
            // without reading any data.
            DataFlavor chosen = getFlavorResolver().findDropFlavor(pDTDE);
            if (chosen != null) {
                if (chosen.equals(LinkTransferable.FLAVOR)) {
                    // The drop must be accepted before getTransferData is called. The created
                    // figure is built against host and is reconnected only when resolveDropTarget
                    // names a figure.
                    pDTDE.acceptDrop(2);
                    Figure shape = ((FigureTransferable) pDTDE.getTransferable().getTransferData(LinkTransferable.FLAVOR)).createFigure(host);
                    if (shape != null) {
                        Figure figure = resolveDropTarget(pDTDE, shape);
                        if ((shape != null) && (figure != null)) {
                            relocate(shape, figure);
                        }
                    }
                    // Completion is reported as successful even when no figure was created or no
                    // target figure was found.
                    pDTDE.dropComplete(true);
                    return;
                }
                // Every other flavor is handed to handleDrop, which must itself accept or reject
                // the drop.
                handleDrop(pDTDE, chosen);
                return;
            }
            pDTDE.rejectDrop();
            return;
        } catch (IOException e) {
            // The cast requires the host to be a GraphicalDesktopPane; any other DiagramView would
            // throw ClassCastException here.
            ErrorDialogs.showError(e, (GraphicalDesktopPane) getHost(), ioErrorMessage);

            pDTDE.rejectDrop();
            return;
        } catch (UnsupportedFlavorException e) {
            ErrorDialogs.showError(e, (GraphicalDesktopPane) getHost(), unsupportedErrorMessage);

            pDTDE.rejectDrop();
            return;
        }
    }

    public void dropActionChanged(DragSourceDragEvent dsde) {
    }

    public void dropActionChanged(DropTargetDragEvent dtde) {
    }

    /**
     * Default for non-link flavors is to reject; subclasses override this to accept and complete
     * drops of their own flavors.
     */
    protected void handleDrop(DropTargetDropEvent pDTDE, DataFlavor pFlavor) {
        pDTDE.rejectDrop();
    }

    protected abstract FlavorRegistry getFlavorResolver();

    protected abstract Figure resolveDropTarget(DropTargetDropEvent pDTDE, Figure pShape);

    public DiagramView getHost() {
        return host;
    }

    protected abstract FigureTransferable createTransferable(DragGestureEvent pDGE);

    public abstract boolean canAccept(DropTargetDragEvent pDTDE);

    private void setHost(DiagramView host) {
        this.host = host;
    }

    // Decodes an obfuscated string literal
    private static String xorDecode(String pString) {
        // Each character is XORed with one of five fixed values chosen by its index modulo 5, so
        // the cycle repeats every five characters.
        char[] chars = pString.toCharArray();
        for (int i = 0, len = chars.length; i < len; i++) {
            switch (i % 5) {
                case 0:
                    chars[i] = (char) (chars[i] ^ 127);
                    break;
                case 1:
                    chars[i] = (char) (chars[i] ^ 40);
                    break;
                case 2:
                    chars[i] = (char) (chars[i] ^ 113);
                    break;
                case 3:
                    chars[i] = (char) (chars[i] ^ 116);
                    break;
                default:
                    chars[i] = (char) (chars[i] ^ 67);
                    break;
            }
        }
        return new String(chars);
    }
}
