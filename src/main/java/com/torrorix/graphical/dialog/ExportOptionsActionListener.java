/*
 * Routes button clicks of an ExportOptionsDialog by identity comparison of the event source: the
 * cancel button calls cancelSafely, the OK button calls okSafely, and any other source is ignored.
 */
package com.torrorix.graphical.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ExportOptionsActionListener implements ActionListener
{
  final ExportOptionsDialog dialog;
  
  ExportOptionsActionListener(ExportOptionsDialog owner)
  {
    dialog = owner;
  }

  public void actionPerformed(ActionEvent event)
  {
    if(event.getSource() == ExportOptionsDialog.cancelButtonOf(dialog))
      ExportOptionsDialog.cancelSafely(dialog, event);
    if(event.getSource() == ExportOptionsDialog.okButtonOf(dialog))
      ExportOptionsDialog.okSafely(dialog, event);
  }
}
