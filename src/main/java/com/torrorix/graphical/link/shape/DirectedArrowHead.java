/*
 * A triangle head with stem size zero, so no stem is drawn and refresh puts the tip at the handle
 * centre. The head is aimed from its own location toward the opposite figure's location rather
 * than along its rotation.
 */
package com.torrorix.graphical.link.shape;

import com.torrorix.graphical.api.Diagram;

import java.awt.Graphics;
import java.awt.Point;

public class DirectedArrowHead extends TriangleArrowHead {
    public DirectedArrowHead(Diagram diagram, boolean filled) {
        super(diagram, filled, 0);
    }

    public DirectedArrowHead(Diagram diagram, boolean filled, int length, double angle) {
        super(diagram, filled, 0, length, angle);
    }

    /**
     * acos gives a value from 0 to PI, and the sign comes from the y difference: p1 (0,0) and p2
     * (0,-10) yield -PI/2, and coincident points yield 0.
     */
    protected double angleBetween(Point p1, Point p2) {
        double a, hyp = p1.distance(p2);

        if (hyp > 0) {
            a = Math.acos((p2.x - p1.x) / hyp);
            if (p2.y < p1.y) a = -a;
        } else {
            a = 0.0;
        }

        return a;
    }

    public void drawHead(Graphics g) {
        Point offset    = getLocation();
        Point reference = getLink().getOpposite(this).getLocation();

        drawArrowHead(g, offset, angleBetween(offset, reference));
    }
}
