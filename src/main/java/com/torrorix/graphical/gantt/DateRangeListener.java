/*
 * Applies the frame's start and end dates to the chart's date axis when its action fires.
 */
package com.torrorix.graphical.gantt;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.DateAxis;
import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.plot.CategoryPlot;

final class DateRangeListener implements ActionListener
{
	final GanttFrame panel;

	DateRangeListener(GanttFrame panel_p)
	{
		this.panel = panel_p;
	}

	public void actionPerformed(ActionEvent e)
	{
		JFreeChart chart = GanttFrame.getChartOf(panel);
		ValueAxis plotRangeAxis = ((CategoryPlot) chart.getPlot()).getRangeAxis();
		// Only a DateAxis accepts dates, so any other range axis is left unchanged.
		if (plotRangeAxis instanceof DateAxis)
		{
			DateAxis dateAxis = (DateAxis) plotRangeAxis;
			dateAxis.setRange(panel.getStartDate(), panel.getEndDate());
			// Auto range is turned off so the axis keeps this fixed window instead of fitting the
			// data.
			dateAxis.setAutoRange(false);
		}
	}
}
