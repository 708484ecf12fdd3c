/*
 * Commits any pending cell edit in the GrpStateFrame table, then removes the selected row from its
 * model; with no selection (-1), nothing changes.
 */
package com.torrorix.graphical.frame.listeners;

import com.torrorix.framework.table.TableUtils2;
import com.torrorix.graphical.component.jtable.DwgTableModel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RefreshRowAction implements ActionListener {
   final GrpStateFrame owner;

   RefreshRowAction(GrpStateFrame owner) {
      this.owner = owner;
   }

   public void actionPerformed(ActionEvent event) {
      TableUtils2.stopEditing(GrpStateFrame.tableOf(this.owner));
      int selectedRow = GrpStateFrame.tableOf(this.owner).getSelectedRow();
      if (selectedRow > -1) {
         ((DwgTableModel)GrpStateFrame.tableOf(this.owner).getModel()).removeRow(selectedRow);
      }

   }
}
