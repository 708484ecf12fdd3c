/*
 * Routes the close, details and abort button clicks of an ExceptionDialog to the dialog's matching
 * static dispatch methods.
 */
package com.torrorix.graphical.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ExceptionDialogListener implements ActionListener
{
  final ExceptionDialog dialog;
  
  ExceptionDialogListener(ExceptionDialog owner)
  {
    dialog = owner;
  }

  /**
   * A source other than those three buttons leaves the dialog untouched; the comparisons are by
   * reference to the instances the dialog returns.
   */
  public void actionPerformed(ActionEvent event)
  {
    if(event.getSource() == ExceptionDialog.closeButtonOf(dialog))
      ExceptionDialog.dispatchClose(dialog, event);
    if(event.getSource() == ExceptionDialog.detailsButtonOf(dialog))
      ExceptionDialog.dispatchDetails(dialog, event);
    if(event.getSource() == ExceptionDialog.abortButtonOf(dialog))
      ExceptionDialog.dispatchAbort(dialog, event);
  }
}
