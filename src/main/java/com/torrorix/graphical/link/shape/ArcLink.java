/*
 * Draws a link as two elliptical quarter-arcs that meet at the midpoint between source and target,
 * instead of the parent class's straight segment. drawBody computes the midpoint, asks
 * computeArcBox for one arc box per end using that end figure's rotation, and passes the six
 * values to Graphics.drawArc. The static ArrowHead.alternate flag, shared with the arrow-head and
 * endpoint classes, changes which arc computeArcBox picks. drawBody flips that flag after drawing
 * whenever SnpsObject.pendingCount is non-zero.
 */
package com.torrorix.graphical.link.shape;

import com.torrorix.core.SnpsObject;
import com.torrorix.graphical.api.Context2;
import com.torrorix.graphical.api.Figure;

import java.awt.Graphics;
import java.awt.Point;

public class ArcLink extends StraightLink {
    public ArcLink(Figure source, Figure target, Context2 context) {
        super(source, target, context);
    }
    /**
     * Returns {x, y, width, height, startAngle, arcAngle} for drawArc: an ellipse centred at (x,
     * y), with radii equal to the horizontal and vertical distances from endPoint to midPoint, and
     * angles in degrees. Example: endPoint (10,20), midPoint (40,50), arcAngle 0 gives centre
     * (10,50), radii 30, start 90 and sweep -90, so the box is (-20,20,60,60) and the arc runs
     * clockwise from its top point (10,20) to (40,50).
     */
    private int[] computeArcBox(Point endPoint, double arcAngle, Point midPoint) {
        boolean  alternate = ArrowHead.alternate ;
        
        int startAngle = 0, openAngle = 0;
        int width = Math.abs(endPoint.x - midPoint.x);
        int height = Math.abs(endPoint.y - midPoint.y);
        int x = 0, y = 0;
        // 180 and 90 degrees, because drawArc takes integer degrees while arcAngle is in radians.
        int  flatAngle = (int) Math.toDegrees(Math.PI);
        int  rightAngle = flatAngle /2;
        
        // With the alternate flag set, every angle is handled by the last case.
        if (arcAngle == 0 && !alternate){
            // For rotation 0 the centre sits level with the midpoint and directly above or below
            // the endpoint, so the quarter arc bends from the endpoint to the midpoint. Rotations
            // are matched exactly against 0, PI and PI/2.
            x = endPoint.x;
            y = midPoint.y;
            if (endPoint.y < midPoint.y) {
                startAngle = rightAngle;
                openAngle = -rightAngle;
            } else {
                startAngle = -rightAngle;
                openAngle = rightAngle;
            }
        }
        else if (arcAngle == Math.PI && !alternate) {
            x = endPoint.x;
            y = midPoint.y;
            if (endPoint.y < midPoint.y) {
                startAngle = rightAngle;
                openAngle = rightAngle;
                
            } else {
                startAngle = -rightAngle;
                openAngle = -rightAngle;
            }
        }
        else if (arcAngle == Math.PI/2 && !alternate){
            x = midPoint.x;
            y = endPoint.y;
            if (endPoint.x < midPoint.x) {
                startAngle = -flatAngle;
                openAngle = rightAngle;
            } else {
                startAngle = 0;
                openAngle = -rightAngle;
            }
        }
        else {
            x = midPoint.x;
            y = endPoint.y;
            if (endPoint.x < midPoint.x) {
                startAngle = flatAngle;
                openAngle = -rightAngle;
                if (alternate)
                {
                    startAngle =  0;
                    openAngle = rightAngle;
                }
            } else {
                startAngle = 0;
                openAngle = rightAngle;
            }
        }
        // The top-left corner is the centre minus the radii, and width and height are full
        // diameters.
        int result[] = new int[] { x - width, y - height, 
            width*2, height*2, startAngle, openAngle };
        return result;
    }
    
    protected void drawBody(Graphics g) {
        boolean  alternate = ArrowHead.alternate ;
        Point start = getSource().getLocation();
        Point end = getTarget().getLocation();
        Point mid = new Point((start.x + end.x)/2, (start.y + end.y)/2);
        
        int[] arc = computeArcBox(start, getSource().getRotation(), mid);
        g.drawArc(arc[0], arc[1], arc[2], arc[3], arc[4], arc[5]);
        
        arc = computeArcBox(end, getTarget().getRotation(), mid);
        g.drawArc(arc[0], arc[1], arc[2], arc[3], arc[4], arc[5]);
        // Toggles using the value read before drawing, so each repaint made while pendingCount is
        // non-zero swaps the arc choice for the next repaint.
        if (SnpsObject.pendingCount != 0)
            ArrowHead.alternate = !alternate ;
    }
}
