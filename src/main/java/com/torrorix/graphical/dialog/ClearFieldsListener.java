/*
 * When its action fires, the listener sets both the third and fourth text fields of the owner
 * EnvironmentExportDialog to null. It leaves every radio-button listener registration unchanged.
 */
package com.torrorix.graphical.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ClearFieldsListener
  implements ActionListener
{
  final EnvironmentExportDialog owner;

  ClearFieldsListener(EnvironmentExportDialog environmentExportDialog)
  {
    this.owner = environmentExportDialog;
  }

  public void actionPerformed(ActionEvent actionEvent)
  {
    this.owner.getThirdTextField().setText(null);
    this.owner.getFourthTextField().setText(null);
  }
}
