/*
 * Records closeResult 1 on the shared TooltipSet and hides its dialog, which stays undisposed so
 * the result can still be read.
 */
package com.torrorix.graphical.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AcceptCloseListener
  implements ActionListener
{

  final TooltipSet owner;

  AcceptCloseListener(TooltipSet tooltipset)
  {
    owner = tooltipset;
  }

  public void actionPerformed(ActionEvent e)
  {
    owner.closeResult = 1;
    owner.dialog.setVisible(false);
  }
}
