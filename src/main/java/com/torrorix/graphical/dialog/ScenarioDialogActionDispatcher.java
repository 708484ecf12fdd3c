/*
 * Routes action events of a ScenarioDialog by source identity. The cancel, OK and help buttons go
 * to cancelFrom, okFrom and helpFrom, and the buttons are found through static accessors on the
 * dialog.
 */
package com.torrorix.graphical.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ScenarioDialogActionDispatcher
  implements ActionListener
{

  final ScenarioDialog owner;

  ScenarioDialogActionDispatcher(ScenarioDialog scenariodialog)
  {
    owner = scenariodialog;
  }

  public void actionPerformed(ActionEvent evt)
  {
    if(evt.getSource() == ScenarioDialog.getCancelButtonOf(owner))
      ScenarioDialog.cancelFrom(owner, evt);
    if(evt.getSource() == ScenarioDialog.getOkButtonOf(owner))
      ScenarioDialog.okFrom(owner, evt);
    if(evt.getSource() == ScenarioDialog.getHelpButtonOf(owner))
      ScenarioDialog.helpFrom(owner, evt);
  }
}
