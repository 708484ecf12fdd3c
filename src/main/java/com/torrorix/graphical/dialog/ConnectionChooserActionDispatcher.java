/*
 * Routes action events of a ConnectionChooser to its handlers by comparing the source, by
 * reference, with the cancel button, the OK button and the connection combo.
 */
package com.torrorix.graphical.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ConnectionChooserActionDispatcher
  implements ActionListener
{

  final ConnectionChooser owner;

  ConnectionChooserActionDispatcher(ConnectionChooser connectionchooser)
  {
    owner = connectionchooser;
  }

  /**
   * These are separate ifs tried in order, so every matching handler runs and any other source is
   * ignored.
   */
  public void actionPerformed(ActionEvent evt)
  {
    if(evt.getSource() == ConnectionChooser.accessCancelButton(owner))
      ConnectionChooser.accessOnCancel(owner, evt);
    if(evt.getSource() == ConnectionChooser.accessOkButton(owner))
      ConnectionChooser.accessOnOk(owner, evt);
    if(evt.getSource() == owner.getConnectCombo())
      ConnectionChooser.accessOnSelect(owner);
  }
}
