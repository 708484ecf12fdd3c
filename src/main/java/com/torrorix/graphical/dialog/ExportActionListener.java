/*
 * Clears the first two text fields of an EnvironmentExportDialog whenever the action it is
 * registered on fires.
 */
package com.torrorix.graphical.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ExportActionListener
    implements ActionListener
{
  final EnvironmentExportDialog dialog;

  ExportActionListener(EnvironmentExportDialog owner)
  {
    dialog = owner;
  }

  /**
   * The event is not inspected; passing null to setText empties each field.
   */
  public void actionPerformed(ActionEvent event)
  {
    dialog.getFirstTextField().setText(null);
    dialog.getSecondTextField().setText(null);
  }
}
