/*
 * Forwards every move of the watched component to DesktopPane.onLayoutChanged for the owning pane,
 * sharing one handler with resizing.
 */
package com.torrorix.graphical.frame;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class FrameMoveListener
	extends ComponentAdapter
{
	final DesktopPane owner;
	
	
	FrameMoveListener (DesktopPane owner)
	{
		super();
		this.owner = owner;
	}
	
	public void componentMoved (ComponentEvent e)
	{
		DesktopPane.onLayoutChanged (owner);
	}
}
