/*
 * Closes a SolutionSelectionDialog after applying. It sets closeResult 0, runs triggerApply and
 * disposes the dialog. It then enables the MainEditorFrame's commit button exactly when that frame
 * reports apply as not enabled.
 */
package com.torrorix.graphical.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DisposeEnableListener
  implements ActionListener
{

  final SolutionSelectionDialog owner;

  DisposeEnableListener(SolutionSelectionDialog solutionselectiondialog)
  {
    owner = solutionselectiondialog;
  }

  public void actionPerformed(ActionEvent e)
  {
    owner.closeResult = 0;
    // The apply runs before dispose, while the dialog still exists.
    SolutionSelectionDialog.triggerApply(owner);
    owner.dialog.dispose();
    ((com.torrorix.graphical.frame.listeners.MainEditorFrame)SolutionSelectionDialog.getOwner(owner)).getCommitButton().setEnabled(!((com.torrorix.graphical.frame.listeners.MainEditorFrame)SolutionSelectionDialog.getOwner(owner)).isApplyEnabled());
  }
}
