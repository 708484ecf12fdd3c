/*
 * Action listener whose actionPerformed does nothing; it only keeps a reference to its frame.
 */
package com.torrorix.graphical.gantt;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class NoOpListener implements ActionListener
{
	final GanttFrame panel;

	NoOpListener(GanttFrame panel_p)
	{
		this.panel = panel_p;
	}

	public void actionPerformed(ActionEvent e)
	{
	}
}
