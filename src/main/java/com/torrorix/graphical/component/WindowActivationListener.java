package com.torrorix.graphical.component;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;

/*
 * Window listener that brings a frame to front on activation
 */
final class WindowActivationListener extends WindowAdapter
{
   private final JFrame activeFrame;
   private final JFrame targetFrame;

   /*
    * Creates a new activation listener.
    */
   WindowActivationListener( JFrame showing, JFrame target )
   {
      this.activeFrame = showing;
      this.targetFrame = target;
   }

   /*
    * Called when window activates. Brings the active frame to front while it is showing;
    * otherwise removes itself from the target frame and brings that one to front.
    */
   public void windowActivated( WindowEvent e )
   {
      if (activeFrame.isShowing())
      {
         activeFrame.setExtendedState(java.awt.Frame.NORMAL);
         activeFrame.toFront();
         if (PopupTextField.guardFlag == 0) return;
      }
      targetFrame.removeWindowListener(this);
      targetFrame.toFront();
   }
}
