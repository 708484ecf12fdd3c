/*
 * Relays button clicks and list selection changes from a ConnectChooserDialog to its static
 * handler methods; each button source is tied to one handler, and list changes only refresh the OK
 * state.
 */
package com.torrorix.graphical.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class ConnectChooserListener implements ActionListener, ListSelectionListener
{
  final ConnectChooserDialog dialog;
  
  ConnectChooserListener(ConnectChooserDialog owner)
  {
    dialog = owner;
  }

  /**
   * Each comparison is by reference against the button the dialog currently returns; a source that
   * matches none of them is ignored.
   */
  public void actionPerformed(ActionEvent event)
  {
    if(event.getSource() == ConnectChooserDialog.accessSelectButton(dialog))
      ConnectChooserDialog.accessHandleCancel(dialog, event);
    if(event.getSource() == ConnectChooserDialog.accessOkButton(dialog))
      ConnectChooserDialog.accessHandleSkip(dialog, event);
    if(event.getSource() == ConnectChooserDialog.accessCancelButton(dialog))
      ConnectChooserDialog.accessHandleConfirm(dialog, event);
  }

  /**
   * A list selection event fires for each adjustment of the selection, including while the user
   * drags, so the refresh can run several times for one change.
   */
  public void valueChanged(ListSelectionEvent event)
  {
    if(event.getSource() == ConnectChooserDialog.accessConnectList(dialog))
      ConnectChooserDialog.accessRefreshOkState(dialog);
  }
}
