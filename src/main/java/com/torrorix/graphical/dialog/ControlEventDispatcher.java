/*
 * A single listener object serves a ConnectionDialog's buttons and its override check box. It
 * matches each event source by reference against the dialog's getters and forwards the event to
 * the corresponding on* method. Sources that match no control are ignored.
 */
package com.torrorix.graphical.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ControlEventDispatcher
  implements ActionListener, ItemListener
{
  final ConnectionDialog owner;

  ControlEventDispatcher(ConnectionDialog paramConnectionDialog)
  {
    this.owner = paramConnectionDialog;
  }

  public void actionPerformed(ActionEvent actionEvent)
  {
    // As wired, the help button triggers onBrowse, the cancel button triggers onCancel, and the OK
    // button triggers onConnect.
    if (actionEvent.getSource() == this.owner.getHelpButton())
      this.owner.onBrowse(actionEvent);
    if (actionEvent.getSource() == this.owner.getCancelButton())
      this.owner.onCancel(actionEvent);
    if (actionEvent.getSource() == this.owner.getOkButton())
      this.owner.onConnect(actionEvent);
  }

  public void itemStateChanged(ItemEvent itemEvent) {
    if (itemEvent.getSource() == this.owner.getOverrideCheckBox())
      this.owner.onItemChanged(itemEvent);
  }
}
