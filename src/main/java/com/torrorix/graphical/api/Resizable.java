/*
 * Extends Draggable with hit testing, resizing to a point within an area, moving by a vector and a
 * finishing step.
 */
package com.torrorix.graphical.api;

import java.awt.Point;
import java.awt.Rectangle;

public interface Resizable extends Draggable
{
    public boolean hitTest(Point position);
    public void resizeTo(Point location, Rectangle area);
    public void moveBy(Point vector);
    public void finish();
    public Rectangle getArea();
}
