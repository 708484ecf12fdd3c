/*
 * Ends the JVM with status 0 when the window starts closing.
 */
package com.torrorix.graphical.floortabs;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class WindowCloseExitAdapter extends WindowAdapter
{
	public void windowClosing(WindowEvent windowEvent)
	{
		System.exit(0);
	}
}
