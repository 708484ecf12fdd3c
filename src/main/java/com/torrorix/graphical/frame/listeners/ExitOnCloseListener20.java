/*
 * Ends the whole JVM with status zero as soon as a window starts closing.
 */
package com.torrorix.graphical.frame.listeners;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class ExitOnCloseListener20 extends WindowAdapter {	
  public void windowClosing(WindowEvent windowevent)
  {
    System.exit(0);
  }	
}
