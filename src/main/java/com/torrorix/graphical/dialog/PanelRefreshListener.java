/*
 * Forwards every action event to MessageDialog.dismiss for the wrapped dialog without inspecting
 * the event.
 */
package com.torrorix.graphical.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PanelRefreshListener implements ActionListener
{
	final MessageDialog inner;
	
	PanelRefreshListener(MessageDialog dialog)
	{
		inner = dialog;
	}
	
	public void actionPerformed(ActionEvent event)
	{
		MessageDialog.dismiss(inner);
	}
}
