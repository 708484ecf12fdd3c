/*
 * Forwards every resize of the watched component to DesktopPane.onLayoutChanged for the owning
 * pane, the same handler moves use.
 */
package com.torrorix.graphical.frame;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class FrameResizeListener
	extends ComponentAdapter
{
	final DesktopPane owner;
	
	FrameResizeListener (DesktopPane owner)
	{
		super();
		this.owner = owner;
	}
	
	public void componentResized (ComponentEvent e)
	{
		DesktopPane.onLayoutChanged (owner);
	}
}
