/*
 * A figure drawn at one end of a link: a stem running from the handle point outward along the
 * handle's angle, plus a head that subclasses draw. refresh must run before paint. It copies the
 * diagram handle's angle and centre into rotation and offset, then places the location size pixels
 * from that centre. paint then strokes the stem and head between those two points. The public
 * static alternate flag is read and written by several classes in this package.
 */
package com.torrorix.graphical.link.shape;

import com.torrorix.graphical.api.Diagram;
import com.torrorix.graphical.api.Figure;
import com.torrorix.graphical.api.Handle;

import java.awt.BasicStroke;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Stroke;

public class ArrowHead extends Figure {
    /**
     * Stem length used by the one-argument constructor.
     */
    private static int defaultSize = 10;


  public static boolean alternate ;


    private int size;
    /**
     * Handle centre where the stem starts; refresh updates this Point in place.
     */
    private Point offset = new Point();

    public ArrowHead(Diagram diagram) {
        this(diagram, defaultSize);
    }

    public ArrowHead(Diagram diagram, int size) {
        super(diagram);
        setSize(size);
    }

    public void refresh() {
        if (getLink() == null || getDiagram() == null) {
           setRotation(0);
           setLocation(new Point());
        }
        Figure opposite = getLink().getOpposite(this);
        Handle handle = getDiagram().getHandle( this );
        Handle other  = opposite.getDiagram().getHandle(opposite);

        setRotation(handle.getAngle());
        getOffset().setLocation(handle.getCenter());

        // Example: centre (50,50), size 10 and rotation 0 put the location at (60,50); the
        // rotation is in radians.
        getLocation().setLocation(
            (int) (getOffset().x + getSize() * Math.cos(getRotation())),
            (int) (getOffset().y + getSize() * Math.sin(getRotation()))
        );
    }

    public final void paint(Graphics g) {
      if (! getLink().isVisible()) return;
        if (getLink() == null || getDiagram() == null) return;
        // The cast needs a Graphics2D. The earlier stroke is restored after drawing so that the
        // selection stroke does not carry into later painting.
        Graphics2D g2d = (Graphics2D) g;
        Stroke prev = g2d.getStroke();

        if (isSelected()) {
            // Selected heads are drawn with a 2-pixel rounded stroke.
            g2d.setStroke(new BasicStroke(2, BasicStroke.CAP_ROUND, BasicStroke.JOIN_BEVEL) );
        }
		drawStem(g);
        drawHead(g);
        g2d.setStroke( prev );
    }

    /**
     * Draws nothing here; subclasses supply the head shape.
     */
    protected void drawHead(Graphics g) {
    }

    protected void drawStem(Graphics g) {
        if (getSize() > 0) {
            g.drawLine(getOffset().x, getOffset().y, getLocation().x, getLocation().y);
        }
    }

    protected int getSize() {
        return size;
    }

    protected Point getOffset() {
        return offset;
    }

    private void setSize(int size) {
        this.size = size;
    }

    private void setOffset(Point offset) {
        this.offset = offset;
    }
}
