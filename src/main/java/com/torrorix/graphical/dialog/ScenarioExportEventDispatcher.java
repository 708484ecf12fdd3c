/*
 * A single listener object serves a ScenarioExportDialog's OK, cancel and help buttons. It matches
 * each source by reference and forwards to dispatchConfirm, dispatchCancel or
 * dispatchDirectoryChoice. Unmatched sources are ignored.
 */
package com.torrorix.graphical.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ScenarioExportEventDispatcher
  implements ActionListener
{
  final ScenarioExportDialog owner;

  ScenarioExportEventDispatcher(ScenarioExportDialog paramScenarioExportDialog)
  {
    this.owner = paramScenarioExportDialog;
  }

  public void actionPerformed(ActionEvent actionEvent)
  {
    if (actionEvent.getSource() == this.owner.getOkButton())
      ScenarioExportDialog.dispatchConfirm(this.owner, actionEvent);
    if (actionEvent.getSource() == ScenarioExportDialog.cancelButtonOf(this.owner))
      ScenarioExportDialog.dispatchCancel(this.owner, actionEvent);
    // As wired, the help button opens the directory choice, and dispatchDirectoryChoice receives
    // no event argument.
    if (actionEvent.getSource() == ScenarioExportDialog.helpButtonOf(this.owner))
      ScenarioExportDialog.dispatchDirectoryChoice(this.owner);
  }
}
