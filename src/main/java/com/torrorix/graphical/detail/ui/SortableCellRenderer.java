/*
 * Renders the value column of the criteria table, swapping a raw value for its option label. The
 * table must be a SortableTable whose model is a SortableTableModel wrapping a DetailTableModel,
 * or the casts fail.
 */
package com.torrorix.graphical.detail.ui;

import com.jidesoft.grid.SortableTable;
import com.jidesoft.grid.SortableTableModel;
import com.torrorix.graphical.actions2.ParamBinding;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Renders the value of a criterion; a value chosen among options shows the label of the option.
 */
final class SortableCellRenderer extends DefaultTableCellRenderer
{
   SortableCellRenderer(ResEditTablePanel resEditTablePanel)
   {
      this.owner = resEditTablePanel;
   }

   public Component getTableCellRendererComponent(JTable jTable, Object obj, boolean isSelected,
      boolean hasFocus, int row, int column)
   {
      Object shown = obj;
      if (obj != null)
      {
         // The view row is mapped to the model row first, because after sorting, the row shown is
         // not the row of the underlying model.
         ParamBinding paramBinding = ((DetailTableModel)((SortableTableModel)jTable.
            getModel()).getActualModel()).getRowItem(((SortableTable)jTable).
            getActualRowAt(row));
         // With options {1 -> "Yes"}, a value of 1 shows "Yes", while a value of 2, which is not a
         // key, shows 2 as it is.
         if (paramBinding.hasOptions() && paramBinding.getOptions().containsKey(obj))
         {
            shown = paramBinding.getOptions().get(obj);
         }
      }
      return super.getTableCellRendererComponent(jTable, shown, isSelected, hasFocus, row, column);
   }

   final ResEditTablePanel owner;
}
