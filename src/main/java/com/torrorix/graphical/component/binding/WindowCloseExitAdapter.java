/*
 * Ends the whole JVM with status 0 as soon as a window starts closing.
 */
package com.torrorix.graphical.component.binding;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class WindowCloseExitAdapter extends WindowAdapter {


	public void windowClosing(final WindowEvent e) {
		System.exit(0);
	}
}
