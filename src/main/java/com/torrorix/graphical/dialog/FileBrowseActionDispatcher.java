/*
 * Routes action events of a FileBrowseDialog by source identity. The path button goes to
 * forwardBrowseAction, the browse button to forwardOkAction and the cancel button to
 * forwardCancelAction.
 */
package com.torrorix.graphical.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FileBrowseActionDispatcher
  implements ActionListener
{

  final FileBrowseDialog owner;

  FileBrowseActionDispatcher(FileBrowseDialog filebrowsedialog)
  {
    owner = filebrowsedialog;
  }

  /**
   * The checks are independent ifs, and other sources are ignored.
   */
  public void actionPerformed(ActionEvent evt)
  {
    if(evt.getSource() == FileBrowseDialog.peekPathButton(owner))
      FileBrowseDialog.forwardBrowseAction(owner, evt);
    if(evt.getSource() == FileBrowseDialog.peekBrowseButton(owner))
      FileBrowseDialog.forwardOkAction(owner, evt);
    if(evt.getSource() == FileBrowseDialog.peekCancelButton(owner))
      FileBrowseDialog.forwardCancelAction(owner, evt);
  }
}
