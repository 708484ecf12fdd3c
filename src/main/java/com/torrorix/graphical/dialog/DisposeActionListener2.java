/*
 * Disposes the owning TableResultDialog outright when its action fires, instead of only hiding it
 * as the close listeners do.
 */
package com.torrorix.graphical.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DisposeActionListener2
  implements ActionListener
{

  final TableResultDialog owner;

  DisposeActionListener2(TableResultDialog tableresultdialog)
  {
    owner = tableresultdialog;
  }

  public void actionPerformed(ActionEvent e)
  {
    owner.dispose();
  }
}
