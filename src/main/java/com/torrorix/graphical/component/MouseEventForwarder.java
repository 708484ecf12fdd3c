/*
 * Forwards clicks, presses, releases and entries on a ToolButton to the matching static ToolButton
 * dispatch method, and ignores events whose source is another component.
 */
package com.torrorix.graphical.component;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

/**
 * Passes the mouse events of a ToolButton back to the button.
 */
final class MouseEventForwarder implements MouseListener
{
	final ToolButton owner;

	MouseEventForwarder(ToolButton owner)
	{	this.owner = owner;
	}

	public void mouseClicked(MouseEvent e)
	{	if (e.getSource() == owner)
			ToolButton.dispatchClick(owner, e);
	}

	public void mousePressed(MouseEvent e)
	{	if (e.getSource() == owner)
			ToolButton.dispatchPress(owner, e);
	}

	public void mouseReleased(MouseEvent e)
	{	if (e.getSource() == owner)
			ToolButton.dispatchRelease(owner, e);
	}

	public void mouseEntered(MouseEvent e)
	{	if (e.getSource() == owner)
			ToolButton.dispatchEnter(owner, e);
	}

	/**
	 * Exit events are dropped, so the button gets no dispatch when the mouse leaves it.
	 */
	public void mouseExited(MouseEvent e)
	{
	}
}
