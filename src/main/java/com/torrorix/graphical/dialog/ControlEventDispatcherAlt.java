/*
 * A single listener object serves a ConnectionFrame's controls. It compares each event source by
 * reference with the frame's browse, OK and cancel buttons and its enable check box, then calls
 * onBrowse, dispatchOk, dispatchCancel or dispatchItemChange. An unmatched source is ignored.
 */
package com.torrorix.graphical.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ControlEventDispatcherAlt
  implements ActionListener, ItemListener
{
  final ConnectionFrame owner;

  ControlEventDispatcherAlt(ConnectionFrame paramConnectionFrame)
  {
    this.owner = paramConnectionFrame;
  }

  public void actionPerformed(ActionEvent actionEvent)
  {
    if (actionEvent.getSource() == this.owner.getBrowseButton())
      this.owner.onBrowse(actionEvent);
    if (actionEvent.getSource() == this.owner.getOkButton())
      this.owner.dispatchOk(actionEvent);
    if (actionEvent.getSource() == this.owner.getCancelButton())
      this.owner.dispatchCancel(actionEvent);
  }

  public void itemStateChanged(ItemEvent itemEvent) {
    // Every state change of the enable check box is forwarded, selection and deselection alike.
    if (itemEvent.getSource() == this.owner.getEnableCheckBox())
      this.owner.dispatchItemChange(itemEvent);
  }
}
