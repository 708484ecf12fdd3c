/*
 * Draws an arrow head as two equal wings at plus and minus a half-angle around a direction, either
 * as lines or as a filled triangle. A stem starts a third of the way out from the handle. The size
 * passed to the parent sets the stem length, length sets the wing length, and angle sets the
 * half-angle in degrees. When the head is filled and ArrowHead.alternate is set, drawing also
 * increments SnpsObject.pendingCount, which ArcLink reads to toggle that flag.
 */
package com.torrorix.graphical.link.shape;

import com.torrorix.core.SnpsObject;
import com.torrorix.graphical.api.Diagram;

import java.awt.Graphics;
import java.awt.Point;
import java.awt.Polygon;

public class TriangleArrowHead extends ArrowHead {
     /**
      * Passed as the wing length by the three-argument constructor, while DEFAULT_LENGTH becomes
      * the stem size.
      */
     private static final int DEFAULT_WIDTH = 12;
    /**
     * Half-angle of each wing, in degrees.
     */
    private static final double DEFAULT_ANGLE = 20.0;
    private static final int DEFAULT_LENGTH = 14;
    protected boolean filled = false;

    private int length;
    private double angle;

    public TriangleArrowHead(Diagram diagram, boolean filled) {
        this(diagram, filled, DEFAULT_LENGTH);
    }

    public TriangleArrowHead(Diagram diagram, boolean filled, int size) {
        this(diagram, filled, size, DEFAULT_WIDTH, DEFAULT_ANGLE);
    }

    public TriangleArrowHead(Diagram diagram, boolean filled, int size, int length, double angle) {
        super(diagram, size);
        setFilled(filled);
        setLength(length);
        setAngle(angle);
    }

    protected void drawArrowHead(Graphics g, Point offset, double angle) {
        boolean alternate = ArrowHead.alternate ;
 
        // Example: offset (0,0), angle 0, length 12 and half-angle 20 give left (11,4) and right
        // (11,-4) after truncation.
        Point left = new Point(
                (int) (offset.x + Math.cos(angle + Math.toRadians(getAngle())) * getLength()),
                (int) (offset.y + Math.sin(angle + Math.toRadians(getAngle())) * getLength())
        );

        Point right = new Point(
                (int) (offset.x + Math.cos(angle - Math.toRadians(getAngle())) * getLength()),
                (int) (offset.y + Math.sin(angle - Math.toRadians(getAngle())) * getLength())
        );

        if (filled) {
            Polygon poly = new Polygon();
            poly.addPoint(left.x, left.y);
            poly.addPoint(right.x, right.y);
            poly.addPoint(offset.x, offset.y);

            g.fillPolygon(poly);
           
            // A filled head stops after filling unless alternate is set; in that case the counter
            // is incremented and the outline lines are drawn as well.
            if (!alternate) {
                return;
            }
            SnpsObject.pendingCount++;
        }
        g.drawLine(offset.x, offset.y, left.x, left.y);
        g.drawLine(offset.x, offset.y, right.x, right.y);
    }

    protected void drawHead(Graphics g) {
        // The wings open from the handle centre along the handle rotation, toward the stem.
        drawArrowHead(g, getOffset(), getRotation());
    }

    protected void drawStem(Graphics g) {
        if (getSize() > 0) {
            // Example: offset (0,0) and location (14,0) give a stem from (4,0) to (14,0), since
            // integer division truncates.
            g.drawLine(
                    getOffset().x + (getLocation().x - getOffset().x) / 3,
                    getOffset().y + (getLocation().y - getOffset().y) / 3,
                    getLocation().x,
                    getLocation().y
            );
        }
    }

    protected double getAngle() {
        return angle;
    }

    protected int getLength() {
        return length;
    }

    protected boolean isFilled() {
        return filled;
    }

    private void setFilled(boolean filled) {
        this.filled = filled;
    }

    private void setAngle(double angle) {
        this.angle = angle;
    }

    private void setLength(int length) {
        this.length = length;
    }
}
