/*
 * Routes action events from the owning ChoiceDialog's two radio components to its accept or cancel
 * forwarding method, matching each event by source identity.
 */
package com.torrorix.graphical.fileimport;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ButtonActionListener
  implements ActionListener
{
  final ChoiceDialog owner;

  ButtonActionListener(ChoiceDialog owner)
  {
    this.owner = owner;
  }

  public void actionPerformed(ActionEvent e)
  {
    if (e.getSource() == ChoiceDialog.firstRadioOf(this.owner)) {
      ChoiceDialog.forwardAccept(this.owner, e);
    }
    if (e.getSource() == ChoiceDialog.secondRadioOf(this.owner)) {
      ChoiceDialog.forwardCancel(this.owner, e);
    }
  }
}
