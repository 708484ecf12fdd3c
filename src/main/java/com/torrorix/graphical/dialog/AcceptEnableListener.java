/*
 * Handles accept for a SolutionSelectionDialog. It stores closeResult 1 and hides the dialog, then
 * enables the owning MainEditorFrame's commit button exactly when that frame reports apply as not
 * enabled.
 */
package com.torrorix.graphical.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AcceptEnableListener
  implements ActionListener
{

  final SolutionSelectionDialog owner;

  AcceptEnableListener(SolutionSelectionDialog solutionselectiondialog)
  {
    owner = solutionselectiondialog;
  }

  public void actionPerformed(ActionEvent e)
  {
    owner.closeResult = 1;
    owner.dialog.setVisible(false);
    ((com.torrorix.graphical.frame.listeners.MainEditorFrame)SolutionSelectionDialog.getOwner(owner)).getCommitButton().setEnabled(!((com.torrorix.graphical.frame.listeners.MainEditorFrame)SolutionSelectionDialog.getOwner(owner)).isApplyEnabled());
  }
}
