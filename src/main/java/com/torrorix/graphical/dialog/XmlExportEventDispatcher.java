/*
 * A single listener object serves an XmlExportDialog's OK, cancel and browse buttons. It compares
 * the source by reference with each button and calls callHandleOk, callHandleCancel or
 * callCheckDirectory. Any other source is ignored.
 */
package com.torrorix.graphical.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class XmlExportEventDispatcher
  implements ActionListener
{
  final XmlExportDialog owner;

  XmlExportEventDispatcher(XmlExportDialog paramXmlExportDialog)
  {
    this.owner = paramXmlExportDialog;
  }

  public void actionPerformed(ActionEvent actionEvent)
  {
    if (actionEvent.getSource() == this.owner.getOkButton())
      XmlExportDialog.callHandleOk(this.owner, actionEvent);
    if (actionEvent.getSource() == XmlExportDialog.peekCancelButton(this.owner))
      XmlExportDialog.callHandleCancel(this.owner, actionEvent);
    // The browse button's handler is callCheckDirectory, which, unlike the other two handlers,
    // receives no event.
    if (actionEvent.getSource() == XmlExportDialog.peekBrowseButton(this.owner))
      XmlExportDialog.callCheckDirectory(this.owner);
  }
}
