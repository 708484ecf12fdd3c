/*
 * Records result 2 on the AgentSelectDialog and then disposes it; the cancel listener writes 0, so
 * callers can tell the two apart.
 */
package com.torrorix.graphical.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ExitCloseListener implements ActionListener
{
	final AgentSelectDialog owner;
	
	ExitCloseListener(AgentSelectDialog owner)
	{
		this.owner = owner;
	}
	
	public void actionPerformed(ActionEvent event)
	{
		AgentSelectDialog.setResult(owner,2);
		owner.dispose();
	}
}
