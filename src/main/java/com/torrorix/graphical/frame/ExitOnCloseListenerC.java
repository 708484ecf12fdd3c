/*
 * Calls System.exit with status zero when the watched window starts to close.
 */
package com.torrorix.graphical.frame;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class ExitOnCloseListenerC extends WindowAdapter
{
	public void windowClosing(WindowEvent e)
	{
		System.exit(0);
	}
}
