/*
 * Interval choice for the date-shift combo: its label is what the combo shows, and its length in
 * milliseconds drives each shift.
 */
package com.torrorix.graphical.gantt;

class TimeStep
{
	private long stepMillis;
	private String label;
	final GanttFrame panel;

	public TimeStep(GanttFrame panel_p, long stepMillis_p, String label_p)
	{
		this.panel = panel_p;
		stepMillis = stepMillis_p;
		label = label_p;
	}

	public String toString()
	{
		return label.toString();
	}

	public long getStepMillis()
	{
		return stepMillis;
	}
}
