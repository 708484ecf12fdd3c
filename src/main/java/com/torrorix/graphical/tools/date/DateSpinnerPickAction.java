/*
 * Handles the pick button of a DateTimeSpinnerPanel: it opens a date dialog seeded with the
 * panel's combined date and time and, unless the dialog returns null, sets both the date and time
 * spinners to the chosen value.
 */
package com.torrorix.graphical.tools.date;

import com.torrorix.graphical.tools.dialog.OptionDialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;

final class DateSpinnerPickAction 
implements ActionListener
{
	final DateTimeSpinnerPanel panel;
	
	DateSpinnerPickAction(DateTimeSpinnerPanel panel)
	{
		this.panel = panel;
	}

	public void actionPerformed(ActionEvent event)
	{
		Date selectedDate = 
				OptionDialogs.selectDateWithInitial(null, 
													DateTimeSpinnerPanel.getCombinedDate(panel));
		if(selectedDate != null) 
		{
			panel.dateSpinner.setValue(selectedDate);
			panel.timeSpinner.setValue(selectedDate);
		}
	}
}
