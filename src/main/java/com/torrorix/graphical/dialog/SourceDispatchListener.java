/*
 * Dispatches clicks on a ChoiceReminderDialog, by event source, to the handler for its ok, no or
 * yes button.
 */
package com.torrorix.graphical.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SourceDispatchListener implements ActionListener
{
	final ChoiceReminderDialog owner;
	
	SourceDispatchListener(ChoiceReminderDialog dialog)
	{
		owner = dialog;
	}
	
	public void actionPerformed(ActionEvent event)
	{
		// A click on the ok button is routed to onCancelClicked.
		if(event.getSource() == owner.getOkButton())
			owner.onCancelClicked(event);
		if(event.getSource() == owner.getNoButton())
			owner.onNoClicked(event);
		if(event.getSource() == owner.getYesButton())
			owner.onYesClicked(event);
	}
}
