package com.torrorix.graphical.component;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTable;

/**
 * ColumnClickListener - MouseAdapter that listens for double clicks on a table
 * and triggers sorting via SortableTableModel2
 */
final class ColumnClickListener extends MouseAdapter
{
   final SortableTableModel2 owner;
   private final JTable table;

   ColumnClickListener( SortableTableModel2 owner, JTable table )
   {
      this.owner = owner;
      this.table = table;
   }

   /**
    * -- Mouse listener method to trigger sorting on double-click --
    */
   public void mouseClicked( MouseEvent e )
   {
      // Only sort on double-click (count >= 2)
      if (e.getClickCount() < 2) return;

      // Get the column index from the click point
      int viewColumnIndex = table.columnAtPoint(e.getPoint());
      // Convert to model index in case columns were reordered
      int modelColumnIndex = table.convertColumnIndexToModel(viewColumnIndex);
      // Trigger the sort
      owner.sortByColumn(modelColumnIndex);
   }
}
