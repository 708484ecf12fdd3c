/*
 * Ends the whole JVM with status 0 as soon as a watched window starts closing.
 */
package com.torrorix.graphical.frame.listeners;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class ExitOnClose extends WindowAdapter
{
  public void windowClosing(WindowEvent e)
  {
    System.exit(0);
  }
}
