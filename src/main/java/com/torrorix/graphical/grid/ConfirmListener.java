/*
 * Closes the column mapping dialog as a confirmation.
 */
package com.torrorix.graphical.grid;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ConfirmListener
  implements ActionListener
{
  final ColumnMappingDialog owner;

  ConfirmListener(ColumnMappingDialog owner)
  {
    this.owner = owner;
  }

  public void actionPerformed(ActionEvent event)
  {
    // Index 2 marks a confirm, where CancelListener stores 0. Cleanup runs before dispose.
    ColumnMappingDialog.setSelectedIndex(this.owner, 2);
    ColumnMappingDialog.getDataPanel(this.owner).getGrid().getTextModel().cleanup();
    this.owner.dispose();
  }
}
