/*
 * Moves the displayed date window back by one step of the selected interval and redraws the chart.
 */
package com.torrorix.graphical.gantt;

import com.torrorix.core.SnpsObject;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Calendar;
import java.util.Date;

final class ShiftBackListener implements ActionListener
{
	final GanttFrame panel;

	ShiftBackListener(GanttFrame panel_p)
	{
		this.panel = panel_p;
	}

	public void actionPerformed(ActionEvent e)
	{
		boolean toDebug = GanttFrame.DEBUG;
		TimeStep period = (TimeStep) GanttFrame.getIntervalComboOf(panel).getSelectedItem();
		Date endDate = GanttFrame.getEndPickerOf(panel).getDate();
		Calendar cal = Calendar.getInstance();
		cal.setTime(new Date(endDate.getTime() - period.getStepMillis()));
		GanttFrame.getEndPickerOf(panel).setCalendar(cal);
		// The start is set one step before the already-shifted end, so the window becomes exactly
		// one step wide; e.g. a one-day step with the end on the 10th leaves the end on the 9th
		// and the start on the 8th.
		cal.setTime(new Date(GanttFrame.getEndPickerOf(panel).getDate().getTime() - period.getStepMillis()));
		GanttFrame.getStartPickerOf(panel).setCalendar(cal);
		GanttFrame.refreshChartOf(panel);
		if (SnpsObject.controlFlag != 0)
		{
			GanttFrame.DEBUG = !toDebug;
		}
	}
}
