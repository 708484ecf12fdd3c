/*
 * Dispatches action events of a ReportOutputDialog by source identity. The browse button goes to
 * safeBrowseOf, cancel to safeCancelOf and OK to safeGenerateOf. Each button is found through the
 * dialog's static accessors, and other sources are ignored.
 */
package com.torrorix.graphical.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ReportOutputActionDispatcher
  implements ActionListener
{

  final ReportOutputDialog owner;

  ReportOutputActionDispatcher(ReportOutputDialog reportoutputdialog)
  {
    owner = reportoutputdialog;
  }

  public void actionPerformed(ActionEvent evt)
  {
    if(evt.getSource() == ReportOutputDialog.browseButtonOf(owner))
      ReportOutputDialog.safeBrowseOf(owner, evt);
    if(evt.getSource() == ReportOutputDialog.cancelButtonOf(owner))
      ReportOutputDialog.safeCancelOf(owner, evt);
    if(evt.getSource() == ReportOutputDialog.okButtonOf(owner))
      ReportOutputDialog.safeGenerateOf(owner, evt);
  }
}
