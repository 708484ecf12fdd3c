/*
 * Tracks a press-drag-release gesture from one selectable diagram component to another on a
 * GraphicalDesktopPane. While the gesture runs, it draws a line from the press point to the
 * pointer. install registers this handler on the canvas and, recursively, on every matching
 * descendant. After that, mousePressed records the start node and point, mouseDragged moves the
 * current point and the hover highlight, and mouseReleased records the target node and notifies
 * the action listener. reset clears the gesture and the canvas selection. Both points are kept in
 * canvas coordinates, whichever component raised the event.
 */
package com.torrorix.graphical.desktop;

import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

import com.torrorix.graphical.api.DiagramComponent;
import com.torrorix.graphical.api.GestureStyle;
import com.torrorix.graphical.api.Selectable;
import com.torrorix.graphical.event.CellMouseListener;
import com.torrorix.tools.swing.ComponentUtil;

public class GestureMouseHandler implements CellMouseListener {

    protected GraphicalDesktopPane canvas;
    protected ActionListener actionListener;
    /**
     * Node where the gesture started; while it is null, the drag and release handlers do nothing.
     */
    private Selectable pressedNode;
    private Selectable releasedNode;
    /**
     * Last node highlighted during a drag; reset does not clear it.
     */
    private Selectable hoveredNode;
    /**
     * Start of the gesture in canvas coordinates; paintGesture draws only when both this and
     * currentPoint are set.
     */
    private Point pressPoint;
    private Point currentPoint;
    /**
     * Shared by all instances; install and uninstall fill it on first use with the class named by
     * decodeString's result, and descendants of that type get the listeners.
     */
    static Class nodeClass;

public GestureMouseHandler (GraphicalDesktopPane canvas, ActionListener actionListener) {
        super ();
        this.canvas = canvas;
        this.actionListener = actionListener;
}


public void paintGesture (Graphics g) {
        if (pressPoint != null && currentPoint != null) {
            // Drawing on a copy from create keeps the color, hint and stroke changes out of the
            // caller's Graphics; the copy is disposed afterwards.
            Graphics2D g2d = (Graphics2D) g.create ();
            g2d.setColor (GestureStyle.GESTURE_COLOR);
            g2d.setRenderingHint (GestureStyle.GESTURE_RENDERING_KEY, GestureStyle.GESTURE_RENDERING_VALUE);
            g2d.setStroke (GestureStyle.GESTURE_STROKE);
            g2d.drawLine ((int) pressPoint.getX (),
                          (int) pressPoint.getY (),
                          (int) currentPoint.getX (),
                          (int) currentPoint.getY ());
            g2d.dispose ();
            g2d = null;
        }

}

/**
 * The event's source is this handler, so the listener can read getPressedNode and getReleasedNode
 * from it.
 */
protected void fireAction () {
        actionListener.actionPerformed (new ActionEvent (this, ActionEvent.ACTION_FIRST, ""));
}

public Selectable getPressedNode () {
        return pressedNode;
}

public Selectable getReleasedNode () {
        return releasedNode;
}

public Selectable getHoveredNode () {
        return hoveredNode;
}

public void mouseClicked (MouseEvent evt) {
}

public void mouseDragged (MouseEvent evt) {
        if (getPressedNode () != null) {
            // The event may come from a child component, so the point is converted to canvas
            // coordinates before the hit test.
            currentPoint = SwingUtilities.convertPoint (evt.getComponent (), evt.getPoint (), canvas);
            Component  component = canvas.getChildComponentAt(currentPoint);
            if (component != null && component instanceof Selectable && component instanceof DiagramComponent) {
                // A node under the pointer is highlighted only when isNear accepts the point;
                // otherwise the earlier hover highlight stays as it is.
                if (((Selectable) component).isNear (currentPoint)) {
                    setHoveredNode ((Selectable) component);
                    if (DraggableComponent.switchFlag != 0) {
                        setHoveredNode (null);
                    }
                }
            } else {
                // Outside any selectable diagram component, the previous hover loses its
                // highlight, unless it is the pressed node.
                setHoveredNode(null);
            }
            canvas.repaint();
        }

}

public void mouseEntered (MouseEvent evt) {
}

public void mouseExited (MouseEvent evt) {
}

public void mouseMoved (MouseEvent evt) {
}

public void mousePressed (MouseEvent evt) {
        // Presses on the canvas itself are ignored; only presses on child components can start a
        // gesture.
        if (evt.getComponent () != canvas && evt.getComponent () != null) {
            Point point = SwingUtilities.convertPoint (evt.getComponent (), evt.getPoint (), canvas);
            // Walks up from the source to the nearest DiagramComponent, the source included, so a
            // press on an inner child counts for the node that encloses it; the walk stops at the
            // first DiagramComponent or at null.
            for (Component component = evt.getComponent (); ; component = component.getParent ()) {
                if (component == null || component instanceof DiagramComponent) {
                    if (component instanceof DiagramComponent && component instanceof Selectable) {
                        if (((Selectable) component).isNear (point)) {
                            setPressedNode ((Selectable) component);
                            pressPoint = point;
                        }
                    }
                    break;
                }
            }
        }
}

public void mouseReleased (MouseEvent evt) {
        if (getPressedNode () != null) {
            // A release over a selectable diagram component sets the released node and fires the
            // action at once; the line stays drawn until reset. A release anywhere else cancels
            // the gesture through reset.
            currentPoint = SwingUtilities.convertPoint (evt.getComponent (), evt.getPoint (), canvas);
            Component  component = canvas.getChildComponentAt(currentPoint);
            if (component != null && component instanceof Selectable && component instanceof DiagramComponent) {
                setReleasedNode ((Selectable) component);
                if (DraggableComponent.switchFlag != 0) {
                    reset ();
                }
            } else
                reset ();
        }
        // Repaints even when no gesture was in progress.
        canvas.repaint();
}

/**
 * Only components already inside the canvas when this runs get listeners.
 */
public void install () {
        canvas.addMouseListener (this);
        canvas.addMouseMotionListener (this);
        // the node type is resolved once and cached
        Class type = nodeClass;
        if (type == null) {
            try {
                // A missing class is rethrown as NoClassDefFoundError, so install fails instead of
                // running with no nodes.
                type = Class.forName (decodeString (""));
            } catch (ClassNotFoundException cnfe) {
                throw new NoClassDefFoundError (cnfe.getMessage ());
            }
            nodeClass = type;
        }
        Object[] components = ComponentUtil.findDescendants (canvas, type);
        if (components != null) {
            for (int idx = 0; idx < components.length; idx++) {
                // A descendant also has to be both Selectable and a DiagramComponent before
                // listeners are added to it.
                if (components[idx] instanceof Selectable && components[idx] instanceof DiagramComponent) {
                    installListeners ((Component) components[idx]);
                }
            }
        }
}


/**
 * Registers on the component and all of its descendants, so presses on inner children reach this
 * handler; mousePressed then walks back up to the node.
 */
private void installListeners (Component component) {
        component.addMouseListener (this);
        component.addMouseMotionListener (this);
        if (component instanceof Container) {
            Container container = (Container) component;
            for (int idx = 0; idx < container.getComponentCount (); idx++) {
                installListeners (container.getComponent (idx));
            }
        }
}

public void reset () {
        this.pressedNode = null;
        this.releasedNode = null;
        currentPoint = null;
        pressPoint = null;
        // hoveredNode is left unchanged here.
        canvas.clear();
}

protected void setPressedNode (Selectable pressedNode) {
        this.pressedNode = pressedNode;
        // The selection is cleared first, so the pressed node ends up as the only selected item.
        canvas.clear();
        this.pressedNode.select (true);
}

protected void setReleasedNode (Selectable releasedNode) {
        this.releasedNode = releasedNode;
        // The action fires after the field is set, so the listener sees both the pressed and the
        // released node.
        fireAction ();
}

protected void setHoveredNode (Selectable hoveredNode) {
        // The previous hover is deselected unless it is the pressed node, which keeps the start of
        // the gesture highlighted.
        if (this.hoveredNode != null && this.hoveredNode != pressedNode)
            this.hoveredNode.select (false);
        // A null argument only removes the old highlight; the field still refers to the old node,
        // so a later call deselects that node again.
        if (hoveredNode != null) {
            this.hoveredNode = hoveredNode;
            this.hoveredNode.select (true);
        }
}

public void uninstall () {

        // Mirrors install, using the same type lookup, so that listeners come off the same set of
        // components they were put on.
        canvas.removeMouseListener (this);
        canvas.removeMouseMotionListener (this);
        // the node type is resolved once and cached
        Class type = nodeClass;
        if (type == null) {
            try {
                type = Class.forName (decodeString (""));
            } catch (ClassNotFoundException cnfe) {
                throw new NoClassDefFoundError (cnfe.getMessage ());
            }
            nodeClass = type;
        }
        Object[] components = ComponentUtil.findDescendants (canvas, type);

        if (components != null) {
            for (int idx = 0; idx < components.length; idx++) {
                if (components[idx] instanceof Selectable && components[idx] instanceof DiagramComponent) {
                    uninstallListeners ((Component) components[idx]);
                }
            }
        }
}


private void uninstallListeners (Component component) {
        component.removeMouseListener (this);
        component.removeMouseMotionListener (this);
        if (component instanceof Container) {
            Container container = (Container) component;
            for (int idx = 0; idx < container.getComponentCount (); idx++) {
                uninstallListeners (container.getComponent (idx));
            }
        }
}

	//------------------------------------------------------------- string decoder

	private static String decodeString(String p_value) {
		// XORs each character with one of five fixed values, picked by index mod 5; for example,
		// index 7 uses the third value because 7 % 5 = 2. toCharArray gives a copy, so the
		// argument is not changed.
		char[] chars = p_value.toCharArray();
		int    nbr   = chars.length;

		for (int i = 0; i < nbr; i++)
			chars[i] ^= (i % 5 == 0)
				? 0x5d
				: (i % 5 == 1) ? 0x4b : (i % 5 == 2) ? 0x69 : (i % 5 == 3) ? 0x2c : 0x2e;

		return (new String(chars));
	}
}
