/*
 * Declares an item on the canvas that can be moved, dragged and resized with the mouse. It reports
 * its area, anchor and location, picks a cursor for a pointer position, and can be enabled or
 * disabled.
 */
package com.torrorix.graphical.api;

import java.awt.Cursor;
import java.awt.Point;
import java.awt.Rectangle;

public interface Draggable extends Attachable
{
    public void moveTo(Point p);
    public void update();
    public Rectangle getArea();

    public Point getAnchor();
    public Point getLocation();
    public Cursor getCursor(Point position);
    public boolean isEnabled();
    public boolean containsPoint(Point position);

    public void resize(Point mousePosition, Rectangle initialArea);

    public void drag(Point destination);
    public void setEnabled(boolean value);
    public void setLocation(Point value);
}
