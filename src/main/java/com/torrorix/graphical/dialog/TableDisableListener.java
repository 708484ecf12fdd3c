/*
 * Is bound to one ListenerTable and calls SolutionSelectionDialog.setAcceptChangeFor with false
 * for that table only. DisableAcceptChangeListener, by contrast, walks the dialog's lists.
 */
package com.torrorix.graphical.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TableDisableListener
  implements ActionListener
{

  com.torrorix.graphical.component.jtable.ListenerTable table;
  final SolutionSelectionDialog owner;

  public TableDisableListener(SolutionSelectionDialog solutionselectiondialog, com.torrorix.graphical.component.jtable.ListenerTable listenertable)
  {
    owner = solutionselectiondialog;
    table = listenertable;
  }

  public void actionPerformed(ActionEvent e)
  {
    SolutionSelectionDialog.setAcceptChangeFor(owner, false, table);
  }
}
