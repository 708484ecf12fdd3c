/*
 * Handles the pick button of a DateTimePanel: it opens a date dialog seeded with the panel's
 * combined date and time, then writes the chosen value into both the combo and the time spinner.
 */
package com.torrorix.graphical.tools.date;

import com.torrorix.graphical.tools.dialog.OptionDialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;

final class DateComboPickAction  
implements ActionListener
{
	final DateTimePanel panel;
	
	DateComboPickAction(DateTimePanel panel)
	{
		this.panel = panel;
	}

	public void actionPerformed(ActionEvent event)
	{
		Date selectedDate = OptionDialogs.selectDateWithInitial(null, DateTimePanel.getCombinedDate(panel));
		// A null result leaves both fields as they were.
		if(selectedDate != null) 
		{
			panel.dateCombo.setDate(selectedDate);
			panel.timeSpinner.setValue(selectedDate);
		}
	}
}
