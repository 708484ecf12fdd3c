package com.torrorix.graphical.flow;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.graphical.api.DiagramView;
import com.torrorix.graphical.desktop.GraphicalDesktopPane;
import com.torrorix.graphical.transform.OriginTransform;
import com.torrorix.graphical.transform.Placement;
import com.torrorix.graphical.transform.ScaledComposite;

import java.awt.Component;
import java.awt.Point;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
* Places the steps of a package diagram that have no stored position.
*/
public class StepLayout extends ScaledComposite {
    /**
    * Horizontal spacing in pixel between two steps of a row.
    */
    public static final int STEP_SPACING = 100;

    /**
    * Vertical offset in pixel of a row below its anchor steps.
    */
    public static final int ROW_SPACING = 30;

    static Class targetClass;

    /**
    * Constructs a new layout for the desired diagram context.
    *
    * @param diagram the diagram to lay out
    */
    public StepLayout(final DiagramView diagram) {
        super(diagram);
    }

    /**
    * Constructs a new layout for the desired diagram context with a scale factor.
    */
    public StepLayout(final DiagramView diagram, final double scale) {
        super(diagram, scale);
    }

    /**
    * Groups the steps without a stored position into chains and places each
    * chain as a row between the steps it is linked to.
    *
    * @return the placements computed for the steps.
    */
    public List getElements() {
        List result = new Vector();
        PackageFlowFrame contextPane = (PackageFlowFrame) getContext();
        if (targetClass == null) try {
            targetClass = Class.forName(decryptString(""));
        }
        catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
        final Collection diagramSet = GraphicalDesktopPane.collectComponents(contextPane, targetClass);
        try {
            Iterator iter = diagramSet.iterator();
            StepComponent component;
            /* only the steps without a stored position are laid out */
            while (iter.hasNext()) {
                if (!(component = (StepComponent) iter.next()).getTheStep().getPosX().isIsNull()) {
                    iter.remove();
                }
            }
            Object[] stepComponents = diagramSet.toArray();
            /* sort the step-components */
            Arrays.sort(stepComponents, new StepNnoComparator(false));
            /* a step starts a new chain, unless the previous step is
             * among its ok next steps.
             */
            List stepList = new Vector(Arrays.asList(stepComponents));
            Collection chains = new Vector();
            Collection currentChain = null;
            StepComponent lastComponent = null;
            for (
                int stepNo = 0;
                stepNo < stepList.size();
                stepNo++) {
                component = (StepComponent) stepList.get(stepNo);
                if ((lastComponent == null) || !component.collectOkNextSteps().contains(lastComponent)) {
                    chains.add(
                    currentChain= new Vector());
                }
                /* add step to chain */
                currentChain.add(component);
                lastComponent = component;
            }
            iter = chains.iterator();
            while (iter.hasNext()) {
                List chain = (List) iter.next();
                /* place the chain as a row below the midpoint of the
                 * step before it and the step after it.
                 */
                double centerx = -1;
                double centery = -1;
                double dropx = -1;
                double dropy = -1;
                StepComponent chainStart = (StepComponent) chain.get(0);
                StepComponent goforward = (StepComponent) chain.get(chain.size() - 1);
                StepComponent jumpforward = null;
                try {
                    jumpforward = (StepComponent) chainStart.collectOkNextSteps().iterator().next();
                }
                catch (NoSuchElementException e) {
                }
                Component dropComponent = goforward.getNextStepOk();
                if (jumpforward == null)
                    try {
                        jumpforward = (StepComponent) chainStart.collectKoNextSteps().iterator().next();
                    }
                    catch (NoSuchElementException e) {
                    }
                if (dropComponent == null)
                    dropComponent = goforward.getNextStepKo();
                if (jumpforward != null) {
                    if (dropComponent != null) {
                        centerx = jumpforward.getLocation().getX();
                        centery = jumpforward.getLocation().getY();
                        dropx = dropComponent.getLocation().getX();
                        dropy = dropComponent.getLocation().getY();
                    } else {
                        centerx = dropx = jumpforward.getLocation().getX();
                        centery = dropy = jumpforward.getLocation().getY();
                    }
                } else if (dropComponent != null) {
                    centerx = dropx = dropComponent.getLocation().getX();
                    centery = dropy = dropComponent.getLocation().getY();
                }
                if (centerx != -1)
                    if (dropx != -1) {
                        centerx = (centerx + dropx) / 2;
                        centery = (centery + dropy) / 2;
                        centery += ROW_SPACING;
                        centerx -= (STEP_SPACING * (chain.size() - 1)) / 2;
                        centerx -= 100;
                        if (chain.size() == 1) centerx += 50;
                        for (Iterator i = chain.iterator(); i.hasNext();) {
                            centerx += 100;
                            result.add(
                            new Placement(
                                (StepComponent) i.next(),
                                new OriginTransform(new Point((int) centerx, (int) centery))));
                        }
                    }
            }
        }
        catch (SecurityAccessException _ex) {
        }
        return result;
    }
    private static String decryptString(String str) {
      char[] ch = str.toCharArray();
      int len = ch.length;
      for (int i = 0; i < len; i++) {
         switch (i % 5) { case 0: ch[i] = (char)(ch[i] ^31); break; case 1: ch[i] = (char)(ch[i] ^32); break; case 2: ch[i] = (char)(ch[i] ^108); break; case 3: ch[i] = (char)(ch[i] ^11); break; default: ch[i] = (char)(ch[i] ^27); }
      }
      return new String(ch);
   }
}
