/*
 * Chooses how a cell looks from the state of the owner frame's table. While that table is
 * disabled, it hands the cell to a new DisabledCellRenderer; otherwise it renders the cell
 * normally.
 */
package com.torrorix.graphical.frame.listeners;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

final class FallbackCellRenderer extends DefaultTableCellRenderer
{
   final ScenarioEditFrame owner;

   FallbackCellRenderer(ScenarioEditFrame owner)
   {
      super();
      this.owner = owner;
   }

   public Component getTableCellRendererComponent(JTable table, Object currentValue, boolean isSelected, boolean hasFocus, int row, int column)
   {
      try
      {
         // Any exception thrown by this check is printed, and the cell falls through to the normal
         // rendering below.
         if (!ScenarioEditFrame.accessVarTableField(this.owner).isEnabled())
         {
            return new DisabledCellRenderer(this.owner).getTableCellRendererComponent(table, currentValue, isSelected, hasFocus, row, column);
         }
      }
      catch (Exception e)
      {
         e.printStackTrace();
      }
      
      return super.getTableCellRendererComponent(table, currentValue, isSelected, hasFocus, row, column);
   }
}
