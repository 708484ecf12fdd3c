/*
 * Calls SolutionDialog.applySelectionOf with false whenever its action fires;
 * SetTrueActionListener is the same call with true.
 */
package com.torrorix.graphical.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SetFalseActionListener
  implements ActionListener
{

  final SolutionDialog owner;

  SetFalseActionListener(SolutionDialog solutiondialog)
  {
    owner = solutiondialog;
  }

  public void actionPerformed(ActionEvent e)
  {
    SolutionDialog.applySelectionOf(owner, false);
  }
}
