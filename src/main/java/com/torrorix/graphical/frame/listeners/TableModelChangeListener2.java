/*
 * Watches a JoinEditFrame's table model and, for update events touching column 1, calls the
 * frame's row handler once for each changed row.
 */
package com.torrorix.graphical.frame.listeners;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

final class TableModelChangeListener2 implements TableModelListener {
   final JoinEditFrame owner;

   TableModelChangeListener2(JoinEditFrame owner) {
      this.owner = owner;
   }

   public void tableChanged(TableModelEvent event) {
      // Type 0 is TableModelEvent.UPDATE.
      if (event.getType() == 0) {
         if (event.getColumn() == 1) {
            int row = event.getFirstRow();
            boolean skipCheck = AppConfig.verbose;

            // The range is inclusive: a first row of 2 and a last row of 4 visit rows 2, 3 and 4.
            while(skipCheck || row < event.getLastRow() + 1) {
               JoinEditFrame.fireRowSelected(this.owner, row);
               ++row;
               skipCheck = false;
            }

         }
      }
   }
}
