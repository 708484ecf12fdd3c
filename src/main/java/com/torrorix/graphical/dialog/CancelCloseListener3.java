/*
 * On a click, records result 0 on the owning AgentSelectDialog and then disposes it, so the result
 * is set before the window closes.
 */
package com.torrorix.graphical.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CancelCloseListener3 implements ActionListener
{
	final AgentSelectDialog owner;
	
	CancelCloseListener3(AgentSelectDialog owner)
	{
		this.owner = owner;
	}
	
	public void actionPerformed(ActionEvent event)
	{
		AgentSelectDialog.setResult(owner,0);
		owner.dispose();
	}
}
