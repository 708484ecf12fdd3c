/*
 * Draws a StraightLink between two figures in green with a dashed line, 1 unit wide normally and 2
 * units when selected.
 */
package com.torrorix.graphical.clause;

import com.torrorix.graphical.api.Context2;
import com.torrorix.graphical.api.Figure;
import com.torrorix.graphical.link.shape.StraightLink;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Paint;
import java.awt.Stroke;

public class LinkStyle extends StraightLink { 
     
    public LinkStyle(Figure figure1, Figure figure2, Context2 context) {
        super(figure1, figure2, context);
    }

    protected Paint getSelectedPaint() {
        // Pure green converted to HSB and back gives the same color.
        float afloat[] = Color.RGBtoHSB(0, 255, 0, new float[3]);
        return Color.getHSBColor(afloat[0], afloat[1], afloat[2]);

    }

    protected Stroke getSelectedStroke() {
        // The dash array {10} makes dashes and gaps 10 units each, starting at phase 0; the miter
        // limit is 10.
        return 
            new BasicStroke(
                2F, 
                BasicStroke.CAP_BUTT, 
                BasicStroke.JOIN_MITER, 
                10F, 
                new float[] {10F}, 
                0.0F);
    }

    protected Paint getPaint() {
        // Reusing the selected paint gives selected and unselected links the same color, so only
        // stroke width tells them apart.
        return getSelectedPaint();
    }

    protected Stroke getStroke() {
        return 
            new BasicStroke(
                1F, 
                BasicStroke.CAP_BUTT, 
                BasicStroke.JOIN_MITER, 
                10F, 
                new float[] {10F}, 
                0.0F);
    }
    
}
