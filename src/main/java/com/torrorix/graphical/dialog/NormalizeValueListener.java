/*
 * When its action fires, the listener opens a DirectoryChooserDialog started at the current text
 * of the owner dialog's file-name field. It writes the chosen path back into that field.
 */
package com.torrorix.graphical.dialog;

import com.torrorix.graphical.directory.DirectoryChooserDialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class NormalizeValueListener
  implements ActionListener
{
  final EnvironmentExportDialog owner;

  NormalizeValueListener(EnvironmentExportDialog environmentExportDialog)
  {
    this.owner = environmentExportDialog;
  }

  public void actionPerformed(ActionEvent actionEvent)
  {
    DirectoryChooserDialog directoryChooserDialog = new DirectoryChooserDialog(
      this.owner.getFileNameField().getText());
    // Only a showDialog result of 0 updates the field; any other result keeps the previous text.
    if (directoryChooserDialog.showDialog() == 0)
      this.owner.getFileNameField().setText(directoryChooserDialog.getPath());
  }
}
