/*
 * Calls ObjectNameResolver.setAcceptChangeOf with false each time its action fires, ignoring the
 * event's contents.
 */
package com.torrorix.graphical.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class FlagOffActionListener
  implements ActionListener
{

  final ObjectNameResolver owner;

  FlagOffActionListener(ObjectNameResolver objectnameresolver)
  {
    owner = objectnameresolver;
  }

  public void actionPerformed(ActionEvent e)
  {
    ObjectNameResolver.setAcceptChangeOf(owner, false);
  }
}
