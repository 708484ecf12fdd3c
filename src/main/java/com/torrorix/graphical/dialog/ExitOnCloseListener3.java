/*
 * Exits the JVM with status zero as the window starts closing.
 */
package com.torrorix.graphical.dialog;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class ExitOnCloseListener3 extends WindowAdapter
{
   public void windowClosing(WindowEvent we) {
			System.exit(0);
   }
}
