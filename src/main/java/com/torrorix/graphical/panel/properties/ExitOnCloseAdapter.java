/*
 * Window listener that ends the whole JVM with exit status 0 as soon as any window it is attached
 * to starts closing.
 */
package com.torrorix.graphical.panel.properties;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class ExitOnCloseAdapter extends WindowAdapter {
  public void windowClosing(WindowEvent event) {
      System.exit(0);
  }
}
