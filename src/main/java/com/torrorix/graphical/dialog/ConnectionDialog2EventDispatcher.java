/*
 * A single listener object serves a ConnectionDialog2's buttons and its check box. It compares
 * each event source by reference with controls fetched through the dialog's static accessors and
 * calls the matching static handler. The tests are separate ifs, not else-ifs, so a source that
 * matches none of the controls does nothing.
 */
package com.torrorix.graphical.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ConnectionDialog2EventDispatcher
  implements ActionListener, ItemListener
{
  final ConnectionDialog2 owner;

  ConnectionDialog2EventDispatcher(ConnectionDialog2 connectionDialog2)
  {
    this.owner = connectionDialog2;
  }

  public void actionPerformed(ActionEvent actionEvent)
  {
    // Routing as written: the control from browseButtonOf runs handleOkFor, okButtonOf runs
    // handleCancelFor, and cancelButtonOf runs handleConnectFor. Editing any pairing changes what
    // that button does.
    if (actionEvent.getSource() == ConnectionDialog2.browseButtonOf(this.owner))
      ConnectionDialog2.handleOkFor(this.owner, actionEvent);
    if (actionEvent.getSource() == ConnectionDialog2.okButtonOf(this.owner))
      ConnectionDialog2.handleCancelFor(this.owner, actionEvent);
    if (actionEvent.getSource() == ConnectionDialog2.cancelButtonOf(this.owner))
      ConnectionDialog2.handleConnectFor(this.owner, actionEvent);
  }

  /**
   * Only item events from the control returned by editCheckBoxOf reach handleItemFor. Both
   * selection and deselection pass through.
   */
  public void itemStateChanged(ItemEvent itemEvent) {
    if (itemEvent.getSource() == ConnectionDialog2.editCheckBoxOf(this.owner))
      ConnectionDialog2.handleItemFor(this.owner, itemEvent);
  }
}
