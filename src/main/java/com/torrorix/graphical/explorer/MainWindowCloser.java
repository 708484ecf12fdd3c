/*
 * Calls System.exit(0) as soon as its window begins closing.
 */
package com.torrorix.graphical.explorer;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class MainWindowCloser
 extends WindowAdapter
{
 public void windowClosing(WindowEvent e)
  {
    System.exit(0);
  }
}
