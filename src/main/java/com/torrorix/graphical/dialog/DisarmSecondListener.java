/*
 * When its action fires, the listener removes one registration of the owner dialog's firstListener
 * from the third radio button. If no copy is registered, nothing changes.
 */
package com.torrorix.graphical.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DisarmSecondListener
  implements ActionListener
{
  final EnvironmentExportDialog owner;

  DisarmSecondListener(EnvironmentExportDialog environmentExportDialog)
  {
    this.owner = environmentExportDialog;
  }

  public void actionPerformed(ActionEvent actionEvent)
  {
    this.owner.getThirdRadio()
      .removeActionListener(this.owner.firstListener);
  }
}
