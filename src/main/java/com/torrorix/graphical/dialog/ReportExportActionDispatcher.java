/*
 * Sends action events from the browse, cancel and OK buttons of a ReportExportDialog to
 * browseAction, cancelAction and okAction. Each button is matched by comparing the event source by
 * reference.
 */
package com.torrorix.graphical.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ReportExportActionDispatcher
  implements ActionListener
{

  final ReportExportDialog owner;

  ReportExportActionDispatcher(ReportExportDialog reportexportdialog)
  {
    owner = reportexportdialog;
  }

  public void actionPerformed(ActionEvent evt)
  {
    if(evt.getSource() == owner.getBrowseButton())
      owner.browseAction(evt);
    if(evt.getSource() == owner.getCancelButton())
      owner.cancelAction(evt);
    if(evt.getSource() == owner.getOkButton())
      owner.okAction(evt);
  }
}
