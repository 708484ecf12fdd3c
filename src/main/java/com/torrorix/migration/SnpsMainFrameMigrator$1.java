/*
 * Ends the whole JVM with status 0 as soon as the window starts closing.
 */
package com.torrorix.migration;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class SnpsMainFrameMigrator$1
  extends WindowAdapter
{
  public void windowClosing(WindowEvent e)
  {
    System.exit(0);
  }
}
