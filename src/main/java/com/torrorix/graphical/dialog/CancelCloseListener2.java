/*
 * Marks the TooltipSet closed with result 0, the counterpart of the accept value 1, and hides its
 * dialog without disposing it.
 */
package com.torrorix.graphical.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CancelCloseListener2
  implements ActionListener
{

  final TooltipSet owner;

  CancelCloseListener2(TooltipSet tooltipset)
  {
    owner = tooltipset;
  }

  public void actionPerformed(ActionEvent e)
  {
    owner.closeResult = 0;
    owner.dialog.setVisible(false);
  }
}
