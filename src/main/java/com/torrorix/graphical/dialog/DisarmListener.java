/*
 * When its action fires, the listener removes one registration of the owner dialog's
 * secondListener from the sixth radio button. Removing a listener that is not registered has no
 * effect.
 */
package com.torrorix.graphical.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DisarmListener
  implements ActionListener
{
  final EnvironmentExportDialog owner;

  DisarmListener(EnvironmentExportDialog environmentExportDialog)
  {
    this.owner = environmentExportDialog;
  }

  public void actionPerformed(ActionEvent actionEvent)
  {
    this.owner.getSixthRadio()
      .removeActionListener(this.owner.secondListener);
  }
}
