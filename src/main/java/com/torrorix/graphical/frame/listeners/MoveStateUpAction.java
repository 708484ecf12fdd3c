/*
 * Moves the selected state row one place up in a GrpStateFrame table after committing any cell
 * edit, and keeps the selection on the moved row; errors from the swap go to the frame's error
 * report.
 */
package com.torrorix.graphical.frame.listeners;

import com.torrorix.framework.table.TableUtils2;
import com.torrorix.graphical.component.jtable.ColumnTableModel;
import com.torrorix.graphical.component.jtable.DwgTableModel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MoveStateUpAction implements ActionListener {
   final GrpStateFrame owner;

   MoveStateUpAction(GrpStateFrame owner) {
      this.owner = owner;
   }

   public void actionPerformed(ActionEvent event) {
      TableUtils2.stopEditing(GrpStateFrame.tableOf(this.owner));
      ColumnTableModel model = (DwgTableModel)GrpStateFrame.tableOf(this.owner).getModel();
      int selectedRow = GrpStateFrame.tableOf(this.owner).getSelectedRow();
      // Row 0 has nothing above it and -1 means no selection, so both are skipped. For row 3, rows
      // 3 and 2 trade places and row 2 becomes selected.
      if (selectedRow > 0) {
         try {
            model.swapRows(selectedRow, selectedRow - 1);
            GrpStateFrame.tableOf(this.owner).getSelectionModel().setSelectionInterval(selectedRow - 1, selectedRow - 1);
         } catch (Exception e) {
            GrpStateFrame.reportErrorFor(this.owner, e);
         }
      }

   }
}
