/*
 * Computes extra placements that separate OK-retry loop links between steps on the same row. For
 * each step frame of the PackageFlowFrame context, it scans the nodes of that step's diagram for
 * an OkRetryLabel link whose opposite end is a LoopLink. It then finds the step that owns that end
 * and emits a PolarTransform at angle π/2 for both steps.
 */
package com.torrorix.graphical.flow;

import com.torrorix.graphical.api.DiagramView;
import com.torrorix.graphical.api.Figure;
import com.torrorix.graphical.api.Link;
import com.torrorix.graphical.transform.Placement;
import com.torrorix.graphical.transform.PolarTransform;
import com.torrorix.graphical.transform.ScaledComposite;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/*
 * Lays out links between steps of the same row that are not direct
 * neighbours, each one with a growing offset.
 */
public class LinkLayoutAlgorithm extends ScaledComposite {
    
    /**
     * Distance added for each qualifying link. The offset builds up over all steps and is never
     * reset, so the first, second and third links get 30, 60 and 90.
     */
    public static final int linkSpacing = 30;

    public LinkLayoutAlgorithm(DiagramView dv, double d) {
        super(dv, d);
    }

    public LinkLayoutAlgorithm(DiagramView dv) {
        super(dv);
    }
    

    public List getElements() {
        List retval = new Vector();
        int offset = 0;
        for (Iterator i = ((PackageFlowFrame) getContext()).iterateFrames(); i
                .hasNext();) {            
            AbstractStepFigure iStep = (AbstractStepFigure) i.next();
            for (Iterator l = iStep.getDiagram().getNodes().iterator(); l.hasNext();) {
                Figure lF = (Figure) l.next();
                Link lL = lF.getLink();
                if (lL instanceof OkRetryLabel) {
                    if (lL.getOpposite(lF) instanceof LoopLink) {
                        AbstractStepFigure sF = (AbstractStepFigure) lL.getOpposite(lF).getDiagram().getDiagramComponent().getComponent2();
                        // A target exactly one column to the right is a direct neighbour and gets
                        // no offset. A target on another row is also skipped, so only non-adjacent
                        // pairs on the same row count.
                        if (sF.getX() == iStep.getX() + StepLayoutAlgorithm.columnWidth) continue;
                        if (iStep.getY() != sF.getY()) continue;
                        offset += linkSpacing;
                        // Both ends receive the same polar offset, so the pair is shifted by the
                        // same amount.
                        retval.add(new Placement(iStep, new PolarTransform(
                                offset, Math.PI / 2.0)));
                        retval.add(new Placement(sF, new PolarTransform(
                                offset, Math.PI / 2.0)));
                    }
                }
            }
        }
        return retval;
    }

}
