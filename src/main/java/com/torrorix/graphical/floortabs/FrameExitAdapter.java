/*
 * Ends the JVM with status 0 when the window starts closing.
 */
package com.torrorix.graphical.floortabs;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class FrameExitAdapter extends WindowAdapter
{
	public void windowClosing(WindowEvent e)
	{
		System.exit(0);
	}

}
