/*
 * Switches on the time display of the JIDE date combo box as soon as it is built.
 */
package com.torrorix.graphical.tools.date;

import com.jidesoft.combobox.DateComboBox;

/**
 * A drop-down date chooser that shows the time of day with the date.
 */
public class DateTimePicker 
extends DateComboBox 
{
	public DateTimePicker()
	{
		super();
		setTimeDisplayed(true);
	}
}
