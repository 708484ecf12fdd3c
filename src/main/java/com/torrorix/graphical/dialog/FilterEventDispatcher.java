/*
 * A single listener object serves a FilterDialog's five buttons. It compares each source by
 * reference with controls obtained through the dialog's static access methods and calls the paired
 * static handler. Each test is independent, so unmatched sources do nothing.
 */
package com.torrorix.graphical.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FilterEventDispatcher
  implements ActionListener
{
  final FilterDialog owner;

  FilterEventDispatcher(FilterDialog filterDialog)
  {
    this.owner = filterDialog;
  }

  public void actionPerformed(ActionEvent actionEvent)
  {
    // Pairings as written: apply button runs accessOnPickStart, end-pick button runs
    // accessOnPickEnd, OK runs accessOnOk, start-pick button runs accessOnCancel, and help button
    // runs accessOnApply.
    if (actionEvent.getSource() == FilterDialog.accessApplyButton(this.owner))
      FilterDialog.accessOnPickStart(this.owner, actionEvent);
    if (actionEvent.getSource() == FilterDialog.accessEndPickButton(this.owner))
      FilterDialog.accessOnPickEnd(this.owner, actionEvent);
    if (actionEvent.getSource() == FilterDialog.accessOkButton(this.owner))
      FilterDialog.accessOnOk(this.owner, actionEvent);
    if (actionEvent.getSource() == FilterDialog.accessStartPickButton(this.owner))
      FilterDialog.accessOnCancel(this.owner, actionEvent);
    if (actionEvent.getSource() == FilterDialog.accessHelpButton(this.owner))
      FilterDialog.accessOnApply(this.owner, actionEvent);
  }
}
