/*
 * Applies the rows of a SolutionDialog's EditableColumnTableModel through the dialog's callback,
 * then hides the dialog with closeResult 0.
 */
package com.torrorix.graphical.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

final class ApplySelectionListener
  implements ActionListener
{

  final SolutionDialog owner;

  ApplySelectionListener(SolutionDialog solutiondialog)
  {
    owner = solutiondialog;
  }

  public void actionPerformed(ActionEvent e)
  {
    owner.closeResult = 0;
    List list = ((com.torrorix.graphical.component.jtable.impl.EditableColumnTableModel)owner.getTable().getModel()).getRows();
    // A failure inside applyAcceptedChanges is shown through showErrorFor rather than thrown, and
    // the dialog is hidden whether or not the apply succeeded.
    try
    {
      SolutionDialog.getCallback(owner).applyAcceptedChanges(list);
    }
    catch(Exception exception)
    {
      SolutionDialog.showErrorFor(owner, exception);
    }
    owner.dialog.setVisible(false);
  }
}
