/*
 * An invisible link end: paint draws nothing, and refresh only moves the figure to the handle's
 * centre and angle.
 */
package com.torrorix.graphical.link.shape;

import com.torrorix.graphical.api.Diagram;
import com.torrorix.graphical.api.Figure;
import com.torrorix.graphical.api.Handle;

import java.awt.Graphics;

public class EndAnchor extends Figure {
    public EndAnchor(Diagram diagram) {
        super(diagram);
    }

    public void refresh() {
        if (getLink() != null && getDiagram() != null) {
            Handle handle = getDiagram().getHandle(this);

            getLocation().setLocation(handle.getCenter());
            setRotation(handle.getAngle());
            // With ArrowHead.alternate set, execution falls through and zeroes the location and
            // rotation just read.
            if (!ArrowHead.alternate) return;
        }

        // Also reached when the link or the diagram is null.
        getLocation().setLocation(0, 0);
        setRotation(0);
    }

    public void paint(Graphics g) {
    }
}
