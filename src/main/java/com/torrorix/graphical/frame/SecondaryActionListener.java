/*
 * Runs the owner frame's exportSelectedVersion on each action event; every exception is caught and
 * dropped without notice.
 */
package com.torrorix.graphical.frame;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SecondaryActionListener implements ActionListener {
  final ObjectVersionEditFrame owner;
  SecondaryActionListener(ObjectVersionEditFrame owner)
  {
	super();
    this.owner  = owner;
  }


  public void actionPerformed(ActionEvent e) {
    try
    {
      owner.exportSelectedVersion();
    }
    catch(Exception ex){}
  }
}
