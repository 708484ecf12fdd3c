/*
 * Declares an item that can be selected, hit-tested near a point, bounded and told after a move.
 * Link implements it.
 */
package com.torrorix.graphical.api;

import java.awt.Point;
import java.awt.Rectangle;

public interface Selectable extends Attachable
{
    public boolean isNear(Point p);

    public void afterMove();

    public boolean isSelected();
    public void select(boolean value);

    public Rectangle getBounds();
    public void setSelected(boolean value, boolean propagate);
}
