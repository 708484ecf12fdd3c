/*
 * Computes the placements of the step components of a PackageFlowFrame. getElements loads the step
 * class once into the static stepClass field, with the name supplied by decodeString, and collects
 * those components. It builds chains that start at steps with no OK successor and extends them
 * through getNextStepOk. It then sorts the chains with StepSizeComparator and lays out each one
 * left to right on its own rows, from the top down.
 */
package com.torrorix.graphical.flow;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.graphical.api.DiagramView;
import com.torrorix.graphical.desktop.GraphicalDesktopPane;
import com.torrorix.graphical.transform.OriginTransform;
import com.torrorix.graphical.transform.Placement;
import com.torrorix.graphical.transform.PolarTransform;
import com.torrorix.graphical.transform.ScaledComposite;

import java.awt.Point;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.Vector;

public class StepLayoutAlgorithm extends ScaledComposite {

    /**
     * Horizontal distance between neighbouring steps in a chain; LinkLayoutAlgorithm also uses it
     * to recognise direct neighbours.
     */
    public static final int columnWidth = 100;

    /**
     * Vertical distance between chains, and between the wrapped rows of one chain.
     */
    public static final int rowHeight = 150;

    public static final int originOffset = 0;

    /**
     * Top margin of the first row, and the length of the pushes applied on either side of a wrap.
     */
    public static final int nodeOffset = 50;

    /**
     * Cached result of the Class.forName lookup, filled on the first layout and reused afterwards.
     */
    static Class stepClass;

    public StepLayoutAlgorithm(DiagramView dv) {
        super(dv);
    }

    public StepLayoutAlgorithm(DiagramView dv, double d) {
        super(dv, d);
    }

    /*
     * Groups the steps into chains following their OK links and places each
     * chain on its own row, wrapping to a further row when needed.
     */
    public List getElements() {
        Collection chained = new Vector();
        PackageFlowFrame so = (PackageFlowFrame) getContext();
        StepComponent step;
        Class c = stepClass;
        // The lookup happens only while the cache is empty. A missing class is rethrown as
        // NoClassDefFoundError, an unchecked error that escapes the layout.
        if (c == null)
            try {
                stepClass = c = Class
                        .forName(decodeString(""));
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        Collection allSteps = GraphicalDesktopPane.collectComponents(so, c);
        // Holds the Nno of every step not yet claimed by a chain. Removing a number marks that
        // step as used, which stops any later chain from growing through it.
        Set unopenedSteps = new HashSet();
        try {
            Object arrayWithSteps[] = allSteps.toArray();
            for (Iterator i = allSteps.iterator(); i.hasNext();) {
                step = (StepComponent) i.next();
                unopenedSteps.add(step.getTheStep().getNno());
            }
            // Sorting by Nno fixes the order in which chain starts, and the fallback start, are
            // chosen.
            Arrays.sort(arrayWithSteps, new StepNnoComparator(true));
            Vector ordered = new Vector(Arrays.asList(arrayWithSteps));
            for (Iterator i = ordered.iterator(); i.hasNext();) {
                step = (StepComponent) i.next();
                // A step with no OK successors starts a chain of its own and is removed from the
                // ordered list.
                if (step.collectOkNextSteps().isEmpty()) {
                    i.remove();
                    Vector chain = new Vector();
                    chain.add(step);
                    chained.add(chain);
                }
            }

            // no chain found: start one from the last remaining step
            if (chained.isEmpty() && ordered.size() > 0) {
                Vector openVector = new Vector();
                // When every step has an OK successor, as in a loop, the step that sorts last by
                // Nno starts the only chain.
                openVector.add(ordered.get(ordered.size() - 1));
                chained.add(openVector);
                ordered.remove(ordered.size() - 1);
            }

            // grow each chain along the OK links of its steps
            for (Iterator i = chained.iterator(); i.hasNext();) {
                List chain = (List) i.next();
                step = (StepComponent) chain.get(0);
                // Walks the OK successors until getNextStepOk returns null or reaches a step whose
                // Nno has already been removed. Steps that no chain reaches never enter retval and
                // get no placement.
                while (step != null) {
                    if (unopenedSteps.contains(step.getTheStep().getNno())) {
                        chain.add(step);
                        unopenedSteps.remove(step.getTheStep().getNno());
                        step = step.getNextStepOk();
                    } else {
                        step = null;
                    }
                }
            }

            List retval = new Vector();
            List island;
            Object arrayWithVectors[] = chained.toArray();
            // The order given by StepSizeComparator decides which chain takes the top row.
            Arrays.sort(arrayWithVectors, new StepSizeComparator(this));
            int startV = nodeOffset;
            for (int counter = 0; counter < arrayWithVectors.length; counter++) {
                island = (List) arrayWithVectors[counter];
                int startH = originOffset;
                boolean mustPush = false;
                for (Iterator i = island.iterator(); i.hasNext();) {
                    StepComponent isStep = (StepComponent) i.next();
                    // Each step gets an absolute origin at the current cursor. The first chain
                    // starts at (0, 50), and its following steps sit at x = 100, 200 and so on.
                    retval.add(new Placement(isStep,
                            new OriginTransform(new Point(startH,
                                    startV))));
                    if (mustPush) {
                        retval.add(new Placement(isStep, new PolarTransform(
                                (double) nodeOffset, (-Math.PI) / 2.0)));
                        mustPush = false;
                    }
                    startH += columnWidth;
                    // past the step's right edge: continue on the next row
                    if (startH + originOffset > getContext()
                            .getBoundsOf(isStep).getMaxX()) {
                        startH = columnWidth;
                        startV += rowHeight;
                        retval.add(new Placement(isStep, new PolarTransform(
                                (double) nodeOffset, Math.PI / 2.0)));
                        mustPush = true;
                    }
                }
                // Each chain ends by moving the cursor down one row, so without wraps the second
                // chain starts at y = 200 and the third at y = 350.
                startV += rowHeight;
            }
            return retval;
        } catch (SecurityAccessException e) {
            return null;
        }
    }

    /**
     * XORs each character with one of five fixed values chosen by its index modulo 5. Because XOR
     * undoes itself, running the result through again gives back the input.
     */
    private static String decodeString(String enc) {

        char[] input = enc.toCharArray();
        int max = input.length;
        int xorValue;
        for (int i = 0; i < max; i++) {
            // The key position cycles every five characters, so indices 0 and 5 use the same
            // value.
            switch (i % 5) {
            case 0:
                xorValue = 17;
                break;
            case 1:
                xorValue = 58;
                break;
            case 2:
                xorValue = 52;
                break;
            case 3:
                xorValue = 101;
                break;
            default:
                xorValue = 118;
                break;
            }
            input[i] = (char) (input[i] ^ xorValue);
        }
        return new String(input);
    }

}
