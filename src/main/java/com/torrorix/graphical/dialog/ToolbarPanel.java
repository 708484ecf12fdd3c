/*
 * On release of the Enter key, calls MessageDialog.dismiss for the held dialog; all other keys do
 * nothing.
 */
package com.torrorix.graphical.dialog;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Closes the MessageDialog when Enter is released on it.
 */
final class ToolbarPanel extends KeyAdapter
{
	final MessageDialog inner;
	
	ToolbarPanel(MessageDialog dialog)
	{
		inner = dialog;
	}
	
	public void keyReleased(KeyEvent event)
	{
		if(event.getKeyCode() == KeyEvent.VK_ENTER)
			MessageDialog.dismiss(inner);
	}
}
