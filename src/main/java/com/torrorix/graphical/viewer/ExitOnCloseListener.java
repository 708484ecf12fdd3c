/*
 * Ends the JVM with status 0 as soon as a window it listens to starts closing.
 */
package com.torrorix.graphical.viewer;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class ExitOnCloseListener extends WindowAdapter { 

	public void windowClosing(WindowEvent we) {
		System.exit(0);
	}
}
