/*
 * When its action fires, the listener delegates entirely to the owner EnvironmentExportDialog's
 * closeAndRunTask; the event itself is not inspected.
 */
package com.torrorix.graphical.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ForwardListener
  implements ActionListener
{
  final EnvironmentExportDialog owner;

  ForwardListener(EnvironmentExportDialog environmentExportDialog)
  {
    this.owner = environmentExportDialog;
  }

  public void actionPerformed(ActionEvent actionEvent)
  {
    this.owner.closeAndRunTask();
  }
}
