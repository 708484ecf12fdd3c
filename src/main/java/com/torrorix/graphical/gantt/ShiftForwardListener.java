/*
 * Moves the displayed date window forward by one step of the selected interval and redraws the
 * chart.
 */
package com.torrorix.graphical.gantt;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Calendar;
import java.util.Date;

final class ShiftForwardListener implements ActionListener
{
	final GanttFrame panel;

	ShiftForwardListener(GanttFrame panel_p)
	{
		this.panel = panel_p;
	}

	public void actionPerformed(ActionEvent e)
	{
		TimeStep period = (TimeStep) GanttFrame.getIntervalComboOf(panel).getSelectedItem();
		Date startDate = GanttFrame.getStartPickerOf(panel).getDate();
		Calendar cal = Calendar.getInstance();
		cal.setTime(new Date(startDate.getTime() + period.getStepMillis()));
		GanttFrame.getStartPickerOf(panel).setCalendar(cal);
		// The end is set one step after the already-shifted start, so the window ends up one step
		// wide whatever its width was before.
		cal.setTime(new Date(GanttFrame.getStartPickerOf(panel).getDate().getTime() + period.getStepMillis()));
		GanttFrame.getEndPickerOf(panel).setCalendar(cal);
		GanttFrame.refreshChartOf(panel);
	}
}
