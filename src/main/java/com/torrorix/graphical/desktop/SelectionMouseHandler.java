/*
 * Handles selecting, moving and resizing diagram components, picking links and showing the context
 * popup on a GraphicalDesktopPane. mousePressed chooses the mode. A press on a DiagramView, or
 * with no source component, starts a rubber-band SelectionRectangle. A press inside a Draggable
 * starts a move, and other selected draggables follow. A press on a Resizable handle starts a
 * resize. mouseDragged applies the chosen mode, and mouseReleased finishes it through finish or
 * update, then clears the state. All handlers except entry and exit return at once while the
 * canvas zoom level is not zero.
 */
package com.torrorix.graphical.desktop;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.SwingUtilities;

import com.torrorix.graphical.api.DiagramComponent;
import com.torrorix.graphical.api.DiagramView;
import com.torrorix.graphical.api.Draggable;
import com.torrorix.graphical.api.Link;
import com.torrorix.graphical.api.Resizable;
import com.torrorix.graphical.api.Selectable;
import com.torrorix.graphical.event.CellMouseListener;
import com.torrorix.tools.swing.ComponentUtil;

public class SelectionMouseHandler implements CellMouseListener {

    /**
     * Component being moved; mousePressed sets it and mouseReleased clears it, and a drag moves it
     * only when the event comes from this very component.
     */
    protected Draggable pressedComponent;
    /**
     * Other selected draggables that move with pressedComponent; emptied at each press and again
     * at release.
     */
    protected Collection selectedItems;
    /**
     * Resizable whose handle was pressed; mouseReleased calls finish on it.
     */
    protected Resizable activeHandle;
    final GraphicalDesktopPane canvas;

public SelectionMouseHandler (GraphicalDesktopPane inst) {
        canvas = inst;
        pressedComponent = null;
        selectedItems = new Vector ();
        activeHandle = null;
}

/**
 * Limits the point to the rectangle, right and bottom edges included, and changes origin in place;
 * for example, bounds (10,10,100,50) turn the point (200,5) into (110,10).
 */
public void clampToBounds (Point origin, Rectangle bounds) {
        if (origin.x < bounds.x)
            origin.x = bounds.x;
        if (origin.x > bounds.x + bounds.width)
            origin.x = bounds.x + bounds.width;
        if (origin.y < bounds.y)
            origin.y = bounds.y;
        if (origin.y > bounds.y + bounds.height)
            origin.y = bounds.y + bounds.height;
}

protected boolean showPopupIfTriggered (MouseEvent evt) {
        // Returns true only for a popup trigger on the canvas itself with no link near the point;
        // then the canvas popup is shown. Near a link it returns false, so normal click handling
        // goes on.
        if (evt.isPopupTrigger () && evt.getComponent () == canvas) {
            boolean found = false;
            for (Iterator i = canvas.iterateLinks (); i.hasNext () && !found;) {
                Link link = (Link) i.next ();
                if (link.isNear (evt.getPoint ()))
                    found = true;
            }
            if (!found) {
                canvas.createPopupMenu ().show (evt.getComponent (), evt.getX (), evt.getY ());
            }
            else
                return false;
        }
        else
            return false;
        return true;
}

public void mouseClicked (MouseEvent e) {
        if (canvas.getZoomLevel () != 0)
            return;
        // Without Ctrl, the selection is cleared first. With Ctrl, a hit on an item that is
        // already selected toggles it off.
        if (!e.isControlDown ())
            canvas.clear ();
        boolean doneSomething = false;
        Component  c = e.getComponent ();
        Point p = SwingUtilities.convertPoint (e.getComponent (), e.getPoint (), canvas);
        if (c != canvas && c != null) {
            if (c instanceof Selectable) {
                Selectable selectable = (Selectable) c;
                boolean isHit = selectable.isNear (p);
                if (isHit && selectable.isSelected () && e.isControlDown ()) {
                    selectable.select (false);
                    if (DraggableComponent.switchFlag != 0) {
                        selectable.select (isHit);
                    }
                }
                else
                    selectable.select (isHit);
                // A double-click that hits the item calls afterMove on it.
                if (isHit && e.getClickCount () == 2)
                    selectable.afterMove ();
            }
            // Any click on a child component counts as handled, even one that is not Selectable,
            // so links are then not tested.
            doneSomething = true;
        }
        if (!doneSomething)
            for (Iterator i = canvas.iterateLinks (); i.hasNext () && !doneSomething;) {
                Link link = (Link) i.next ();
                link.isSelected ();
                link.select (doneSomething = link.isNear (p));
                if (doneSomething) {
                    // A nonzero switchFlag returns here, before the repaint.
                    if (DraggableComponent.switchFlag != 0)
                        return;
                    if (e.getClickCount () == 2) {
                        link.afterMove ();
                    }
                }
            }
        canvas.repaint ();
}

public void mouseDragged (MouseEvent e) {
        if (canvas.getZoomLevel () != 0)
            return;
        // A disabled canvas ignores drags as well as presses.
        if (!canvas.isEnabled ())
            return;
        Component c = e.getComponent ();
        if (c != canvas && c != null) {
            Point p = SwingUtilities.convertPoint (e.getComponent (), e.getPoint (), canvas);
            if (c == activeHandle) {
                activeHandle.resizeTo (p, canvas.getBoundsOf (c));
                // Clamping comes after resizeTo, so it limits only the point used to scroll, not
                // the point passed to resizeTo.
                clampToBounds (p, canvas.getBoundsOf (c));
                canvas.scrollRectToVisible (new Rectangle (p, new Dimension (1, 1)));
                canvas.fireStateChanged ();
                // With switchFlag at zero, a resize drag ends here and never reaches the move code
                // below.
                if (DraggableComponent.switchFlag == 0) {
                    canvas.repaint ();
                    return;
                }
            }
            if (c == pressedComponent) {
                // The pressed component and every follower get the same canvas point, so they move
                // together.
                pressedComponent.resize (p, canvas.getBoundsOf (c));
                for (Iterator iter = selectedItems.iterator (); iter.hasNext ();) {
                    Draggable draggable = (Draggable) iter.next ();
                    draggable.resize (p, canvas.getBoundsOf ((Component) draggable));
                }
                clampToBounds (p, canvas.getBoundsOf (c));
                canvas.scrollRectToVisible (new Rectangle (p, new Dimension (1, 1)));
                canvas.fireStateChanged ();
            }
        }
        else if (canvas.overlayPainter != null)
            canvas.overlayPainter.setEndPoint (e.getPoint ());
        canvas.repaint ();
}

public void mouseEntered (MouseEvent e) {
}

public void mouseExited (MouseEvent e) {
}

public void mouseMoved (MouseEvent e) {
        if (canvas.getZoomLevel () != 0)
            return;
        // The tooltip is cleared on every move and set again only over a link.
        canvas.setToolTipText (null);
        Component c = e.getComponent ();
        if (c != canvas && c != null) {
            Point p = SwingUtilities.convertPoint (c, e.getPoint (), canvas);
            // The Resizable hit test comes before the Draggable test, so near a handle the resize
            // cursor wins over the move cursor.
            if (c instanceof Resizable) {
                Resizable resizable = (Resizable) c;
                if (resizable.hitTest (p)) {
                    canvas.setCursor (resizable.getCursor (p));
                    return;
                }
            }
            if (c instanceof Draggable) {
                Draggable draggable = (Draggable) c;
                if (draggable.containsPoint (p)) {
                    canvas.setCursor (draggable.getCursor (p));
                    return;
                }
            }
        }
		// On the canvas, the label of the first link near the pointer becomes the tooltip.
		if (c == canvas) {
			Iterator itLinks = getHitTargets (canvas).iterator ();
			while (itLinks.hasNext ()) {
				Link link = (Link) itLinks.next ();
				if (link.isNear (e.getPoint ())) {
					canvas.setToolTipText (link.getLabel ());
					// With switchFlag at zero, the loop breaks and the cursor is reset below;
					// otherwise the method returns and the cursor is left as it is.
					if (DraggableComponent.switchFlag == 0)
						break;
					return;
				}
			}
		}
		canvas.setCursor (Cursor.getDefaultCursor ());
}

public void mousePressed (MouseEvent e) {
        if (canvas.getZoomLevel () != 0)
            return;
        // The popup check comes before the enabled check, so the popup still opens on a disabled
        // canvas.
        selectedItems.clear ();
        if (showPopupIfTriggered (e))
            return;
        if (!canvas.isEnabled ())
            return;
        canvas.requestFocus ();
        pressedComponent = null;
        activeHandle = null;
        Component c = e.getComponent ();
        Point p = SwingUtilities.convertPoint (c, e.getPoint (), canvas);
        // The rubber band starts at the raw event point.
        if (c instanceof DiagramView || c == null) {
            canvas.overlayPainter = new SelectionRectangle (e.getPoint (), canvas);
        }
        else if (c instanceof Draggable) {
            Draggable draggable = (Draggable) c;
            if (draggable.containsPoint (p)) {
                draggable.moveTo (p);
                // A component that is not at index 0, the top of Swing's z-order, is passed to
                // replaceComponent.
                if (canvas.getComponent (0) != c)
                    canvas.replaceComponent (c);
                pressedComponent = draggable;
				if (pressedComponent instanceof Selectable) {
					Selectable pressed = (Selectable) pressedComponent;
					// Other selected nodes follow only when the pressed node is itself selected;
					// each follower gets moveTo with the same press point.
					if (pressed.isSelected ()) {
						// the other selected draggable nodes follow the pressed one
						for (Iterator itSelected = canvas.iterateActiveNodes (); itSelected.hasNext ();) {
							Selectable selected = (Selectable) itSelected.next ();
							if (selected != pressedComponent && selected.isSelected ()) {
								if (selected instanceof Draggable) {
									selectedItems.add (selected);
									Draggable selectedTarget = (Draggable) selected;
									selectedTarget.moveTo (p);
								}
							}
						}
					}
				}
                // A press inside the body never starts a resize.
                return;
            }
            // A resize starts only when the point is outside containsPoint but hits a handle.
            if (draggable instanceof Resizable) {
                Resizable resizable = (Resizable) draggable;
                if (resizable.hitTest (p)) {
                    resizable.moveBy (p);
                    if (canvas.getComponent (0) != c)
                        canvas.replaceComponent (c);
                    activeHandle = resizable;
                    if (DraggableComponent.switchFlag == 0)
                        return;
                }
            }
        }
}

public void mouseReleased (MouseEvent e) {
        if (canvas.getZoomLevel () != 0)
            return;
        boolean done = showPopupIfTriggered (e);
        if (done == false) {
            if (canvas.isEnabled ()) {
                // When switchFlag is zero, breaking out after a finished resize skips the move
                // update.
                release: {
                    if (activeHandle != null) {
                        activeHandle.finish ();
                        activeHandle = null;
                        if (DraggableComponent.switchFlag == 0)
                            break release;
                    }
                    if (pressedComponent != null) {
                        pressedComponent.update ();
                        for (Iterator iter = selectedItems.iterator (); iter.hasNext ();) {
                            Draggable draggable = (Draggable) iter.next ();
                            draggable.update ();
							// Each follower is removed once it has been updated, leaving
							// selectedItems empty.
							iter.remove ();
						}
                        pressedComponent = null;
                    }
                }
                // The cursor is reset only when the canvas is enabled.
                canvas.setCursor (Cursor.getDefaultCursor ());
            }
            // The rubber band is refreshed and dropped even on a disabled canvas, but not when the
            // popup was shown.
            if (canvas.overlayPainter != null) {
                canvas.overlayPainter.refresh ();
                canvas.overlayPainter = null;
            }
            canvas.repaint ();
        }
}

	/**
	* Returns the Link objects associated with the specified component.
	*
	* @param component the component to inspect
	*
	* @return a Collection of Link objects, empty if the component
	*          is not a diagram component.
	**/
	protected Collection getHitTargets (Component component) {
		if (component instanceof DiagramComponent)
			return ComponentUtil.toList (GestureUtils.getGestures ((DiagramComponent) component));
		else
			return new ArrayList ();
	}
    
}
