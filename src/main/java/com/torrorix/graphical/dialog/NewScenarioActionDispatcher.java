/*
 * Routes action events from the cancel, OK and help buttons of a NewScenarioDialog to
 * handleCancel, handleOk and handleHelp. Each button is matched by reference, and the event is
 * passed through unchanged.
 */
package com.torrorix.graphical.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NewScenarioActionDispatcher
  implements ActionListener
{

  final NewScenarioDialog owner;

  NewScenarioActionDispatcher(NewScenarioDialog newscenariodialog)
  {
    owner = newscenariodialog;
  }

  public void actionPerformed(ActionEvent evt)
  {
    if(evt.getSource() == owner.getCancelButton())
      owner.handleCancel(evt);
    if(evt.getSource() == owner.getOkButton())
      owner.handleOk(evt);
    if(evt.getSource() == owner.getHelpButton())
      owner.handleHelp(evt);
  }
}
