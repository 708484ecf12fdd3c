/*
 * Base class for a drawable node that belongs to a Diagram and may be one end of a Link. It keeps
 * diagram membership in step: setDiagram removes the figure from its old diagram and adds it to
 * the new one. Selection state is shared with the attached link, and with the diagram when that
 * diagram is Selectable. The flags passed to updateSelection choose which of these are told.
 */
package com.torrorix.graphical.api;

import com.torrorix.core.SnpsObject;

import java.awt.Graphics;
import java.awt.Point;

public abstract class Figure
{
	public static int instanceCount = 0;

	private Diagram diagram = null;
	private Link link = null;

	private boolean selected = false;
	private Point location = new Point();
	private double rotation;

	public Figure(Diagram location)
	{
		int count = instanceCount;
		setDiagram(location);
		if(SnpsObject.pendingCount != 0)
		{
			count++;
			instanceCount = count;
		}
	}

	public double getRotation()
	{
		return rotation;
	}



	public Point getLocation()
	{
		return location;
	}

	public Link getLink()
	{
		return link;
	}

	public Diagram getDiagram()
	{
		return diagram;
	}

	public boolean isSelected()
	{
		return selected;
	}

	protected void setRotation(double value)
	{
		rotation = value;
	}

	protected void setLocation(Point p)
	{
		location = p;
	}

	public void select(boolean value)
	{
		updateSelection(value, true, true);
	}

	/**
	 * Nothing happens when the state is unchanged, which ends the back-and-forth with Link. Link
	 * calls this with theOtherLink false, so the figure does not call the link again.
	 */
	public void updateSelection(boolean value, boolean theOtherLink, boolean theOtherDiagram)
	{
		if(selected != value)
		{
			selected = value;
			if((theOtherLink) && (link != null))
				link.select(value);
			if((theOtherDiagram) && (diagram != null) && (diagram instanceof Selectable))
				((Selectable)diagram).setSelected(value, false);
		}
	}

	public void setLink(Link v)
	{
		link = v;
	}

	private void removeFromDiagram()
	{
		if(getDiagram() != null)
			getDiagram().removeNode(this);
	}

	public void setDiagram(Diagram v)
	{
		removeFromDiagram();
		diagram = v;
		notifyDiagram();
	}

	private void notifyDiagram()
	{
		if(diagram != null)
			diagram.addNode(this);
	}

	public abstract void paint(Graphics g);

	public abstract void refresh();
}
