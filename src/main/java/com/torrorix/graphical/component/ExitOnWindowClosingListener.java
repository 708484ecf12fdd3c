package com.torrorix.graphical.component;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Exits the application when the window is closing
 */
final class ExitOnWindowClosingListener extends WindowAdapter
{
   /**
    * Handle window closing event
    */
   public void windowClosing( WindowEvent winEvt )
   {
      /* Close */
      System.exit(0);
   }
}
