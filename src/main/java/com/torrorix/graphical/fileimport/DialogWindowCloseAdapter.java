/*
 * Terminates the JVM with status 0 when the watched window is closing.
 */
package com.torrorix.graphical.fileimport;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class DialogWindowCloseAdapter
  extends WindowAdapter
{
  public void windowClosing(WindowEvent e)
  {
    System.exit(0);
  }
}
