/*
 * Calls the owner frame's confirmAction when the action fires and discards any exception it
 * throws.
 */
package com.torrorix.graphical.frame;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RefreshActionListener implements ActionListener {

  final ObjectVersionEditFrame owner;
  RefreshActionListener(ObjectVersionEditFrame owner)
  {
	super();
    this.owner  = owner;
  }

  public void actionPerformed(ActionEvent e)
  {
    try{owner.confirmAction();} catch(Exception ex){}
  }
}
