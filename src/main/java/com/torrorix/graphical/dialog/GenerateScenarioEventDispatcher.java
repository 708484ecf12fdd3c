/*
 * A single listener object serves a GenerateScenarioDialog's cancel and OK buttons. It matches the
 * event source by reference against each button, read through static accessors, and forwards the
 * event to dispatchCancel or dispatchOk. Any other source is ignored.
 */
package com.torrorix.graphical.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class GenerateScenarioEventDispatcher
  implements ActionListener
{
  final GenerateScenarioDialog owner;

  GenerateScenarioEventDispatcher(GenerateScenarioDialog generateScenarioDialog)
  {
    this.owner = generateScenarioDialog;
  }

  public void actionPerformed(ActionEvent actionEvent)
  {
    if (actionEvent.getSource() == GenerateScenarioDialog.cancelButtonOf(this.owner))
      GenerateScenarioDialog.dispatchCancel(this.owner, actionEvent);
    if (actionEvent.getSource() == GenerateScenarioDialog.okButtonOf(this.owner))
      GenerateScenarioDialog.dispatchOk(this.owner, actionEvent);
  }
}
