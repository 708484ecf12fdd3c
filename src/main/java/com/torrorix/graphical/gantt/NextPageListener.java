/*
 * Moves the Gantt view one page forward, redraws it and updates both paging buttons.
 */
package com.torrorix.graphical.gantt;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class NextPageListener implements ActionListener
{
	final GanttFrame panel;

	NextPageListener(GanttFrame panel_p)
	{
		this.panel = panel_p;
	}

	public void actionPerformed(ActionEvent e)
	{
		GanttFrame.setCurrentIndexOf(panel, (GanttFrame.getCurrentIndexOf(panel) + 1));
		GanttFrame.refreshChartOf(panel);
		GanttFrame.getPreviousButtonOf(panel).setEnabled(true);
		// Next is disabled once the new index is on the last page; with 3 pages, index 2 gives 2 +
		// 1 >= 3.
		if (GanttFrame.getCurrentIndexOf(panel) + 1 >= GanttFrame.getPlanningLoaderOf(panel).getPageCount())
		{
			GanttFrame.getNextButtonField(panel).setEnabled(false);
		}
	}
}
