/*
 * Acts as one listener for a TechnoSelectionDialog's buttons, check box and table. Action events
 * from cancel, OK, deselect-all, select-all and the check box are matched by reference through the
 * dialog's static accessors. Each is forwarded with its event to the matching trigger method.
 * Mouse clicks count only when their source is the dialog's table, and the other four
 * MouseListener methods are empty.
 */
package com.torrorix.graphical.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

class TechnoSelectionActionMouseListener
  implements ActionListener, MouseListener
{

  final TechnoSelectionDialog owner;

  TechnoSelectionActionMouseListener(TechnoSelectionDialog technoselectiondialog)
  {
    owner = technoselectiondialog;
  }

  public void actionPerformed(ActionEvent evt)
  {
    if(evt.getSource() == TechnoSelectionDialog.cancelButtonOf(owner))
      TechnoSelectionDialog.triggerCancelAction(owner, evt);
    if(evt.getSource() == TechnoSelectionDialog.okButtonOf(owner))
      TechnoSelectionDialog.triggerOkAction(owner, evt);
    if(evt.getSource() == TechnoSelectionDialog.deselectAllButtonOf(owner))
      TechnoSelectionDialog.triggerDeselectAllAction(owner, evt);
    if(evt.getSource() == TechnoSelectionDialog.selectAllButtonOf(owner))
      TechnoSelectionDialog.triggerSelectAllAction(owner, evt);
    // The check box's action is routed to triggerRefreshAction rather than to a selection method.
    if(evt.getSource() == TechnoSelectionDialog.checkBoxOf(owner))
      TechnoSelectionDialog.triggerRefreshAction(owner, evt);
  }

  /**
   * mouseClicked fires only for a press and release without movement, so a drag across the table
   * never reaches triggerMouseAction.
   */
  public void mouseClicked(MouseEvent evt)
  {
    if(evt.getSource() == TechnoSelectionDialog.tableOf(owner))
      TechnoSelectionDialog.triggerMouseAction(owner, evt);
  }

  /**
   * Presses, releases, enters and exits are ignored; only the methods above act.
   */
  public void mousePressed(MouseEvent mouseevent)
  {
  }

  public void mouseReleased(MouseEvent mouseevent)
  {
  }

  public void mouseEntered(MouseEvent mouseevent)
  {
  }

  public void mouseExited(MouseEvent mouseevent)
  {
  }
}
