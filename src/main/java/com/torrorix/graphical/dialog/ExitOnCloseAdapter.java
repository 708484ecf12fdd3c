package com.torrorix.graphical.dialog;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class ExitOnCloseAdapter extends WindowAdapter {
  
  /**
   * ExitOnCloseAdapter -- Constructor
   */
  ExitOnCloseAdapter() {
  }
  
  /**
   * Exits the application when the window is closing.
   * 
   * @param event
   */
  public void windowClosing(WindowEvent event) {
    java.lang.System.exit(0);
  }
} // ExitOnCloseAdapter
