package com.torrorix.graphical.component;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;

/** Disables a frame while a window is open */
final class ModalWindowListener extends WindowAdapter
{
   private final JFrame frame;

   ModalWindowListener( JFrame frame )
   {
      this.frame = frame;
   }

   /** Disable the frame when the window opens */
   public void windowOpened( WindowEvent e )
   {
      frame.setEnabled(false);
   }

   /** Re-enable the frame when the window closes */
   public void windowClosed( WindowEvent e )
   {
      frame.setEnabled(true);
      frame.removeWindowListener(this);
      frame.toFront();
   }
}
