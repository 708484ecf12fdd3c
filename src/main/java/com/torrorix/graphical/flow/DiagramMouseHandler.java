/*
 * Routes mouse events on a package flow diagram according to the frame's current mode from
 * getFrameType. In mode 0 events go to the SelectionClickHandler base class, and modes 3, 4 and 15
 * create steps on a click. Modes 9 and 10 draw OK and KO links in three stages: mousePressed calls
 * startLink to put a StepConnector into the frame's shared activeTool field, mouseDragged calls
 * updateLink to move its anchor and mark the target, and mouseReleased calls finishLink to store
 * the link on the source step and clear activeTool. In the clicked, released, dragged and pressed
 * handlers, AbstractStepFigure.branchFlag decides whether a case returns or falls through into the
 * next case.
 */
package com.torrorix.graphical.flow;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.graphical.desktop.SelectionClickHandler;
import com.torrorix.graphical.frame.ErrorDialogs;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

public class DiagramMouseHandler extends SelectionClickHandler {

    final PackageFlowFrame diagram;

    protected DiagramMouseHandler(PackageFlowFrame ff) {
        super(ff);
        diagram = ff;
    }

    /**
     * Start drawing link between steps
     */
    private void startLink(MouseEvent me) {
        Point p;
        StepComponent sc;
        // Clears state left by earlier actions before a new link starts.
        diagram.rebuildContent();
        diagram.clear2();
        // The event point is converted into diagram coordinates, the space in which containsPoint
        // is tested.
        p = SwingUtilities.convertPoint(me.getComponent(), me.getPoint(),
                diagram);
        if (me.getComponent() instanceof StepComponent) {
            sc = (StepComponent) me.getComponent();
            sc.select(sc.containsPoint(p));
            // A link starts only when the press lands inside the step's shape; otherwise no
            // connector is created here.
            if (sc.isSelected()) {
                diagram.activeTool = new StepConnector();
                diagram.activeTool.setFromStep(sc);
                // The anchor is the component's origin plus the event offset within it, which is
                // the press point in the parent's coordinates. For a step at (200, 80) pressed at
                // (15, 10), the anchor is (215, 90).
                Point p2 = new Point(me.getComponent().getX(), me.getComponent()
                        .getY());
                p2.translate(me.getX(), me.getY());
                diagram.activeTool.setAnchorPoint(p2);
            }
        }
        diagram.repaint();
    }

    /**
     * Finish the link between steps
     */
    private void finishLink(MouseEvent me, boolean bOk)
            throws SecurityAccessException {
        boolean bForSmalf = AbstractStepFigure.branchFlag;
        StepComponent sc;
        Point p;
        p = SwingUtilities.convertPoint(me.getComponent(), me.getPoint(),
                diagram);
        // The target is the child component under the release point, not the component that
        // received the event; in Swing the release goes to the component where the press began,
        // which is the source step.
        Component c = diagram.getChildComponentAt(p);
        if (c instanceof StepComponent) {
            sc = (StepComponent) c;
            sc.select(sc.containsPoint(p));
            // The link is stored only when the release point lies inside the target's shape, and
            // the source step is then deselected.
            if (sc.isSelected()) {
                diagram.activeTool.getFromStep().select(false);
                diagram.repaint();
                /*
                 * An OK link or a KO link depending on bOk
                 */
                if (bOk) {
                    // An OK link clears the source step's stop-on-OK flag and makes the target its
                    // next OK step. With branchFlag set, the same target also becomes its KO
                    // successor.
                    diagram.activeTool.getFromStep().setStopPackageOk(false);
                    diagram.activeTool.getFromStep().setNextStepOk(sc);

                    if (bForSmalf) {
                        diagram.activeTool.getFromStep().setStopPackageKo(
                                false);
                        diagram.activeTool.getFromStep().setNextStepKo(sc);
                    }
                } else {
                    diagram.activeTool.getFromStep().setStopPackageKo(false);
                    diagram.activeTool.getFromStep().setNextStepKo(sc);

                }
                // The connector is dropped before the content is rebuilt from the new links.
                diagram.activeTool = null;
                diagram.rebuildContent();
                if (bForSmalf) {
                    diagram.activeTool = null;
                }
            }
        } else {
            // Releasing outside any step abandons the link without changing either step.
            diagram.activeTool = null;
        }
        diagram.repaint();
    }

    /**
     * Update link between steps
     */
    private void updateLink(MouseEvent me) {
        boolean bForSmalf = AbstractStepFigure.branchFlag;
        StepComponent sc;
        // The anchor follows the pointer in diagram coordinates.
        Point p = SwingUtilities.convertPoint(me.getComponent(), me.getPoint(),
                diagram);
        Component c = diagram.getChildComponentAt(p);
        if (c instanceof StepComponent) {
            diagram.activeTool.setAnchorPoint(p);
            sc = (StepComponent) c;
            // Hovering over the source step itself sets no target.
            if (sc == diagram.activeTool.getFromStep()) {
                diagram.repaint();
                return;
            }
            // Another step under the pointer becomes the connector's target whether or not the
            // point is inside its shape; it is only selected when the point is inside. Without
            // branchFlag the method stops here.
            sc.select(sc.containsPoint(p));
            diagram.activeTool.setToStep(sc);
            if (bForSmalf) {
                ;
            } else {
                diagram.repaint();
                return;
            }
        }
        // When the pointer is outside any step, or branchFlag is set, the anchor moves and the
        // last target is deselected. That target stays set as the connector's to-step.
        diagram.activeTool.setAnchorPoint(p);
        if (diagram.activeTool.getToStep() != null)
            diagram.activeTool.getToStep().select(false);
        diagram.repaint();
    }

    public void mouseClicked(MouseEvent me) {
        boolean bForSmallf = AbstractStepFigure.branchFlag;
        // behaviour depends on the frame's current mode
        switch (diagram.getFrameType()) {
        case 0:
            // With branchFlag set, case 0 falls through into case 3 after the base class has
            // handled the click.
            super.mouseClicked(me);
            if (bForSmallf)
                ;
            else
                return;
        case 3:
            // Exact equality with the modifiers means a plain left click. A left click with Shift
            // or Ctrl held fails the test and reaches clear2 instead.
            if (me.getModifiers() == MouseEvent.BUTTON1_MASK) {
                try {
                    diagram.addDefaultStep(me.getPoint());
                    return;
                } catch (Exception ec) {
                    ErrorDialogs.showError(ec, diagram,
                            StepMessages.stepError);
                    if (bForSmallf)
                        ;
                    else
                        return;
                }
            }
            // Any other click, or a failed add while branchFlag is set, ends here at clear2.
            diagram.clear2();
            if (bForSmallf)
                ;
            else
                return;
        case 4:
            // Clicks with other buttons are ignored in this mode.
            if (!SwingUtilities.isLeftMouseButton(me))
                return;
            try {
                // A non-empty frame name becomes the text of a text-action step, while a null or
                // empty name creates a step through addStepWithName. With branchFlag set, both
                // kinds of step are created.
                String s = diagram.getFrameName();
                if ((s != null) && !s.equals("")) {
                    diagram.addTxtActionStep(me.getPoint(), s);
                    if (bForSmallf)
                        ;
                    else
                        return;
                }
                diagram.addStepWithName(me.getPoint());
                return;
            } catch (Exception e) {
                ErrorDialogs.showError(e, diagram,
                        StepMessages.stepError);
                if (bForSmallf)
                    ;
                else
                    return;
            }
        case 15:
            if (SwingUtilities.isLeftMouseButton(me)) {
                try {
                    // Same choice as mode 4, using the Alt text-action and numbered variants. An
                    // exception is only shown here, and the switch then ends at the break.
                    String s = diagram.getFrameName();
                    if ((s != null) && !s.equals("")) {
                        diagram.addTxtActionStepAlt(me.getPoint(), s);
                        if (bForSmallf)
                            ;
                        else
                            return;
                    }
                    diagram.addStepWithNumber(me.getPoint());
                } catch (Exception e) {
                    ErrorDialogs.showError(e, diagram,
                            StepMessages.stepError);
                }
            }
            break;
        }
    }

    public void mouseReleased(MouseEvent me) {
        boolean bForSmallf = AbstractStepFigure.branchFlag;
        switch (diagram.getFrameType()) {
        case 0:
            super.mouseReleased(me);
            if (bForSmallf)
                ;
            else
                return;
        // Mode 9 finishes an OK link and mode 10 a KO link. A SecurityAccessException raised while
        // the link is stored is shown as the link error.
        case 9:
            try {
                finishLink(me, true);
                return;
            } catch (SecurityAccessException e) {
                ErrorDialogs.showError(e, diagram,
                        StepMessages.linkError);
            }
            if (bForSmallf)
                ;
            else
                return;
        case 10:
            try {
                finishLink(me, false);
                return;
            } catch (SecurityAccessException e) {
                ErrorDialogs.showError(e, diagram,
                        StepMessages.linkError);
            }
            return;
        }
    }

    public void mouseDragged(MouseEvent me) {
        boolean bForSmallf = AbstractStepFigure.branchFlag;
        switch (diagram.getFrameType()) {
        case 0:
            super.mouseDragged(me);
            if (bForSmallf)
                ;
            else
                return;
        case 9:
            // Drags only update a connector that startLink created with a source step.
            if (diagram.activeTool == null
                    || diagram.activeTool.getFromStep() == null)
                return;
            updateLink(me);
            if (bForSmallf)
                ;
            else
                return;
        case 10:
            if (diagram.activeTool != null
                    && diagram.activeTool.getFromStep() != null)
                updateLink(me);
            return;
        }
    }

    public void mousePressed(MouseEvent me) {
        boolean bForSmallf = AbstractStepFigure.branchFlag;
        switch (diagram.getFrameType()) {
        case 0:
            super.mousePressed(me);
            if (bForSmallf)
                ;
            else
                return;
        // Modes 9 and 10 start a link in the same way; the kind of link is decided only on
        // release.
        case 9:
            startLink(me);
            if (bForSmallf)
                ;
            else
                return;
        case 10:
            startLink(me);
            return;
        }
    }

    @Override
    public void mouseMoved(MouseEvent me) {
        // Moves are passed to the base class only in mode 0; the drawing modes ignore plain moves.
        int type = diagram.getFrameType();

        if (type == 0) {
            super.mouseMoved(me);
        }
    }

}
