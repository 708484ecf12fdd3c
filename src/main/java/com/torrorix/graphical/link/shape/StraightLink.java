/*
 * Draws a link as one straight segment between the source and target locations, and hit-tests
 * points against that segment's line.
 */
package com.torrorix.graphical.link.shape;

import com.torrorix.graphical.api.Context2;
import com.torrorix.graphical.api.Figure;
import com.torrorix.graphical.api.Link;

import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;

public class StraightLink extends Link {
    public StraightLink(Figure source, Figure target, Context2 context) {
        super(source, target, context);
    }

    /**
     * Cheap rejection first: the box spanning start and end, as set by copyEndpoints, is grown by
     * tolerance on each side.
     */
    protected boolean hitTest(Point point, float tolerance) {
        Point start = new Point();
        Point end = new Point();
        copyEndpoints(start, end);
        Rectangle box = new Rectangle(start);
        box.add(end);

        box.setBounds((int) (box.getX() - tolerance), (int) (box.getY() - tolerance), (int) (box.width + tolerance * 2), (int) (box.height + tolerance * 2));

        if (!box.contains(point)) {
            return false;
        }
        // Distance from the point to the line through both endpoints.
        double a = end.y - start.y;
        // With a = dy, b = dx and c = sx*ey - ex*sy, the line is a*x - b*y - c = 0. For
        // (0,0)-(10,0) and point (5,3), d = |-30|/10 = 3. Coincident endpoints give 0/0 = NaN, so
        // the test returns false.
        double b = end.x - start.x;
        double c = start.x*end.y-end.x*start.y;
        double d = Math.abs((a*point.x - b*point.y - c) / Math.sqrt(a*a + b*b));


        // The comparison is strict, so a point exactly tolerance away counts as a miss.
        if (d < tolerance) {
            return true;
        }
        return false;
    }

    protected void drawBody(Graphics g) {
        Point start = getSource().getLocation();
        Point end = getTarget().getLocation();
        g.drawLine(start.x, start.y, end.x, end.y);
    }
}
