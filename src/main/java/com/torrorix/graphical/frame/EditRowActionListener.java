/*
 * Deletes the version in the selected table row when the action fires.
 */
package com.torrorix.graphical.frame;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class EditRowActionListener
  implements ActionListener
{
  final ObjectVersionEditFrame owner;
  EditRowActionListener(ObjectVersionEditFrame owner) {
  	super();
  	this.owner  = owner;
  }

  public void actionPerformed(ActionEvent e) {
    try{
			// The selected view row is passed through getActualRowAt before deletion; any
			// exception, including one from having no selection, is swallowed silently.
			owner.deleteVersionAt(owner.getSortableTable().getActualRowAt(owner.getSortableTable().getSelectedRow()));
    } catch(Exception ex) {}
  }
}
