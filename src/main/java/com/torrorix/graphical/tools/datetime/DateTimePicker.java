/*
 * Stacks a JIDE month calendar over a time spinner in a border layout. Each part is made on first
 * use by its getter and can be hidden on its own.
 */
package com.torrorix.graphical.tools.datetime;

import com.jidesoft.combobox.DateChooserPanel;
import com.torrorix.graphical.tools.date.TimeSpinner;

import java.awt.BorderLayout;

import javax.swing.JPanel;

/**
 * A month calendar to pick the day, above a spinner to set the time of day.
 */
public class DateTimePicker 
extends JPanel
{
	private DateChooserPanel calendarPanel = null;
	private TimeSpinner timeSpinner = null;

	public DateTimePicker()
	{
		super(new BorderLayout());
		add(getCalendarPanel(), BorderLayout.CENTER);
		add(getTimeSpinner(), BorderLayout.SOUTH);
	}

	/**
	 * The constructor calls both getters, so after construction they never build a new component;
	 * every caller gets the same instance.
	 */
	public DateChooserPanel getCalendarPanel()
	{
		if (calendarPanel == null)
			calendarPanel = new DateChooserPanel();
		return calendarPanel;
	}

	public TimeSpinner getTimeSpinner()
	{
		if (timeSpinner == null)
			timeSpinner = new TimeSpinner();
		return timeSpinner;
	}

	public void setDateVisible(boolean visible)
	{
		getCalendarPanel().setVisible(visible);
	}

	public void setTimeVisible(boolean visible)
	{
		getTimeSpinner().setVisible(visible);
	}
}
