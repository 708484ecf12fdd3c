package com.torrorix.graphical.component;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * ExitOnCloseListener - WindowListener that exits application on close
 */
final class ExitOnCloseListener extends WindowAdapter
{
   public void windowClosing( WindowEvent winEvt )
   {
      System.exit(0);
   }
}
