/*
 * Straight link between two figures whose normal and selected strokes both come unchanged from
 * StraightLink, a separate link type that draws exactly as its parent.
 */
package com.torrorix.graphical.clause;

import java.awt.Stroke;

import com.torrorix.graphical.api.Context2;
import com.torrorix.graphical.api.Figure;
import com.torrorix.graphical.link.shape.StraightLink;

public class StrokedConnector extends StraightLink
{
    public StrokedConnector(final Figure figure, final Figure figure2, final Context2 context2) {
        super(figure, figure2, context2);
    }
    
    protected Stroke getSelectedStroke() {
        return super.getSelectedStroke();
    }
    
    protected Stroke getStroke() {
        return super.getStroke();
    }
}
