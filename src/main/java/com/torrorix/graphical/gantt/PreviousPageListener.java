/*
 * Moves the Gantt view one page back, redraws it and re-enables the next button.
 */
package com.torrorix.graphical.gantt;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PreviousPageListener implements ActionListener
{
	final GanttFrame panel;

	PreviousPageListener(GanttFrame panel_p)
	{
		this.panel = panel_p;
	}

	public void actionPerformed(ActionEvent e)
	{
		GanttFrame.setCurrentIndexOf(panel, (GanttFrame.getCurrentIndexOf(panel) - 1));
		GanttFrame.refreshChartOf(panel);
		GanttFrame.getNextButtonOf(panel).setEnabled(true);
		// Previous is disabled when the new index is 0, because 0 - 1 < 0.
		if (GanttFrame.getCurrentIndexOf(panel) - 1 < 0)
		{
			GanttFrame.getPreviousButtonField(panel).setEnabled(false);
		}
	}
}
