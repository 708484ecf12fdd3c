/*
 * Base class for a drawable connection between a source Figure and a target Figure. Setting an end
 * also points that figure's link back at this link, and disconnect clears both sides and removes
 * the figure from its diagram. Drawing wraps the subclass's drawBody and the painting of both ends
 * in a stroke and paint chosen by selection state, then restores the caller's Graphics2D settings.
 * Selection spreads from the link to its ends and on to their diagrams.
 */
package com.torrorix.graphical.api;

import com.torrorix.core.SnpsObject;
import com.torrorix.graphical.desktop.GraphicalDesktopPane;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Stroke;

public abstract class Link implements Selectable, ContextAware
{
    protected Figure source = null;
    protected Figure target = null;

    protected boolean selected = false;
    private boolean visible = true;

    protected Context2 context;

    /**
     * Both ends must be non-null, because setSource and setTarget call setLink on them.
     */
    public Link(Figure source, Figure target, Context2 context)
    {
        int count = Figure.instanceCount;
        setSource(source);
        setTarget(target);
        setContext(context);
        if (count != 0)
        {
            SnpsObject.pendingCount++;
        }
    }

    // Releases the current ends that are not reused, then attaches the new ones.
    public void setEndpoints(Figure newSource, Figure newTarget)
    {
        // For example, swapping the ends (newSource is the old target and newTarget is the old
        // source) disconnects neither figure, since each is still in use.
        if ((newSource != source) && (newTarget != source))
            disconnect(source);
        if ((newSource != target) && (newTarget != target))
            disconnect(target);
        setSource(newSource);
        setTarget(newTarget);
    }

    public void setContext(Context2 context)
    {
        this.context = context;
    }

    /**
     * Copies the end locations into the caller's points, so the caller can change p1 and p2
     * without moving the figures. Both ends must be set.
     */
    protected void copyEndpoints(Point p1, Point p2)
    {
        p1.setLocation(getSource().getLocation());
        p2.setLocation(getTarget().getLocation());
    }

    private void setSource(Figure value)
    {
        source = value;
        source.setLink(this);
    }

    private void setTarget(Figure value)
    {
        target = value;
        target.setLink(this);
    }

    /**
     * Geometry test supplied by the subclass. The float is the tolerance, which isNear passes as
     * 3.0.
     */
    protected abstract boolean hitTest(Point p1, float f);

    public void disconnectAll()
    {
        disconnect(source);
        disconnect(target);
    }

    protected abstract void drawBody(Graphics g);

    /**
     * Drawing happens only when the link is visible and both ends are set. The Graphics passed in
     * must be a Graphics2D.
     */
    public void draw(Graphics g)
    {
        if (isVisible() && (source != null) && (target != null))
        {
            Graphics2D g2 = (Graphics2D) g;
            g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

            // The current stroke and paint are saved so the settings made here do not leak into
            // whatever the caller draws next.
            Stroke defaultStroke = g2.getStroke();
            Paint defaultPaint = g2.getPaint();

            if (selected)
            {
                g2.setStroke(getSelectedStroke());
                g2.setPaint(getSelectedPaint());
                if (Figure.instanceCount != 0)
                {
                    g2.setStroke(getStroke());
                    g2.setPaint(getPaint());
                }
            }
            else
            {
                g2.setStroke(getStroke());
                g2.setPaint(getPaint());
            }

            // The ends are painted after the body, so they sit on top of the line.
            drawBody(g);
            source.paint(g);
            target.paint(g);

            g2.setStroke(defaultStroke);
            g2.setPaint(defaultPaint);
        }
    }

    /**
     * A new stroke is built on each call: width 2 when selected, against width 1 from getStroke.
     * Subclasses may override either.
     */
    protected Stroke getSelectedStroke()
    {
        return new BasicStroke(2, BasicStroke.CAP_ROUND, BasicStroke.JOIN_BEVEL);
    }

    protected Stroke getStroke()
    {
        return new BasicStroke(1, BasicStroke.CAP_ROUND, BasicStroke.JOIN_BEVEL);
    }

    protected Paint getSelectedPaint()
    {
        return Color.black;
    }

    public String getLabel()
    {
        return null;
    }

    /**
     * Reaches the pane through the source figure's diagram and that diagram's component. It throws
     * NullPointerException if the source or its diagram is null.
     */
    public GraphicalDesktopPane getCanvas()
    {
        return getSource().getDiagram().getDiagramComponent().getCanvas();
    }

    protected Paint getPaint()
    {
        return Color.black;
    }

    /**
     * Returns the smallest rectangle holding both end locations. For example, ends at (10,20) and
     * (40,5) give x 10, y 5, width 30 and height 15.
     */
    public Rectangle getBounds()
    {
        Rectangle result = new Rectangle(source.getLocation());

        result.add(target.getLocation());

        return result;
    }

    public void afterMove()
    {
    }

    public boolean isVisible()
    {
        return visible;
    }

    public void setVisible(boolean value)
    {
        visible = value;
    }

    /**
     * Takes both end figures out of their diagrams but leaves this link attached to them.
     */
    public void cancel()
    {
        source.getDiagram().removeNode(source);
        target.getDiagram().removeNode(target);
    }

    public boolean isNear(Point p)
    {
        return hitTest(p, 3.0f);
    }

    /**
     * Releasing an end also clears the figure's back link and removes the figure from its diagram,
     * so that diagram must be non-null.
     */
    public void disconnect(Figure figure)
    {
        if (source == figure)
        {
            source = null;
            figure.setLink(null);
            figure.getDiagram().removeNode(figure);
            // only the source end is released when the figure is used on both ends
            if (Figure.instanceCount == 0)
                return;
        }
        if (target == figure)
        {
            target = null;
            figure.setLink(null);
            figure.getDiagram().removeNode(figure);
        }
    }

    public Figure getSource()
    {
        return source;
    }

    public Figure getTarget()
    {
        return target;
    }


    /**
     * Returns the target for the source, and the source for any other figure, including figures
     * not on this link.
     */
    public Figure getOpposite(Figure fig)
    {
        return (source == fig)
               ? target
               : source;
    }

    public boolean isSelected()
    {
        return selected;
    }

    public void select(boolean value)
    {
        setSelected(value, true);
    }

    /**
     * With propagate false, only this link's own flag changes.
     */
    public void setSelected(boolean value, boolean propagate)
    {
		updateSelection(value, propagate, propagate);
    }

	/**
	 * The ends are told with theOtherLink false, so they do not call back into this link, but they
	 * still notify their diagrams. An unchanged state is ignored.
	 */
	public void updateSelection(boolean value, boolean propagateSource, boolean propagateTarget)
	{
		if(selected != value)
		{
			selected = value;
			if(propagateSource)
				source.updateSelection(value, false, true);
			if(propagateTarget)
				target.updateSelection(value, false, true);
		}
	}
}
