/*
 * Sets the agent combo box's enabled state from the other-agent radio button each time an item
 * state changes.
 */
package com.torrorix.graphical.dialog;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class CheckBoxEnableListener implements ItemListener
{
	final AgentSelectDialog owner;
	
	CheckBoxEnableListener(AgentSelectDialog owner)
	{
		this.owner = owner;
	}
	
	public void itemStateChanged(ItemEvent event)
	{
		if(AgentSelectDialog.getOtherAgentRadio(owner).isSelected())
		{
			AgentSelectDialog.getAgentCombo(owner).setEnabled(true);
			// When branchFlag is 0 the method stops here with the combo enabled; any other value
			// falls through to the disable step below.
			if(OptionDialogBase.branchFlag == 0)
				return;
		}
		AgentSelectDialog.getAgentCombo(owner).setEnabled(false);
	}
}
