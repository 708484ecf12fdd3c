/*
 * A single listener object serves a RepositoryOpenDialog's three buttons and two radio buttons. It
 * compares each event source by reference with the dialog's getters and calls the matching handle*
 * method. Each check is a separate if, and a source matching none of the five controls is ignored.
 */
package com.torrorix.graphical.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RepositoryOpenEventDispatcher
  implements ActionListener
{
  final RepositoryOpenDialog owner;

  RepositoryOpenEventDispatcher(RepositoryOpenDialog paramRepositoryOpenDialog)
  {
    this.owner = paramRepositoryOpenDialog;
  }

  public void actionPerformed(ActionEvent actionEvent)
  {
    if (actionEvent.getSource() == this.owner.getCancelButton())
      this.owner.handleCancel(actionEvent);
    if (actionEvent.getSource() == this.owner.getConnectButton())
      this.owner.handleConnect(actionEvent);
    if (actionEvent.getSource() == this.owner.getBrowseButton())
      this.owner.handleBrowse(actionEvent);
    // Radio buttons fire action events when clicked, so choosing the repository or file option
    // runs its handler directly.
    if (actionEvent.getSource() == this.owner.getRepoRadio())
      this.owner.handleSelectRepo(actionEvent);
    if (actionEvent.getSource() == this.owner.getFileRadio())
      this.owner.handleSelectFile(actionEvent);
  }
}
