/*
 * When its action fires, the listener calls dispose on the owner EnvironmentExportDialog, which
 * releases the dialog window and its native resources.
 */
package com.torrorix.graphical.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CloseListener
  implements ActionListener
{
  final EnvironmentExportDialog owner;

  CloseListener(EnvironmentExportDialog environmentExportDialog)
  {
    this.owner = environmentExportDialog;
  }

  public void actionPerformed(ActionEvent actionEvent)
  {
    this.owner.dispose();
  }
}
