/*
 * A single listener object serves a PathParamDialog's three buttons. It compares the event source
 * by reference with each button, read through instance and static accessors, and calls the paired
 * static dispatch method. An unmatched source does nothing.
 */
package com.torrorix.graphical.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PathParamEventDispatcher
  implements ActionListener
{
  final PathParamDialog owner;

  PathParamEventDispatcher(PathParamDialog pathParamDialog)
  {
    this.owner = pathParamDialog;
  }

  public void actionPerformed(ActionEvent actionEvent)
  {
    // Routing as written: browseButton runs dispatchOk, okButtonOf runs dispatchCancel, and
    // cancelButtonOf runs dispatchBrowse, which receives no event.
    if (actionEvent.getSource() == this.owner.browseButton())
      PathParamDialog.dispatchOk(this.owner, actionEvent);
    if (actionEvent.getSource() == PathParamDialog.okButtonOf(this.owner))
      PathParamDialog.dispatchCancel(this.owner, actionEvent);
    if (actionEvent.getSource() == PathParamDialog.cancelButtonOf(this.owner))
      PathParamDialog.dispatchBrowse(this.owner);
  }
}
