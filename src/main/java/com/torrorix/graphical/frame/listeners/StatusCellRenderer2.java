/*
 * Chooses between the two check box renderers based on whether the owner frame's table, read
 * through accessGetVarTable, is enabled. A disabled table gets greyed boxes from
 * DisabledCheckBoxRenderer, and an enabled one normal boxes from CheckBoxCellRenderer. A new
 * delegate is created on every call.
 */
package com.torrorix.graphical.frame.listeners;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

final class StatusCellRenderer2 extends DefaultTableCellRenderer
{
   final ScenarioEditFrame owner;

   StatusCellRenderer2(ScenarioEditFrame owner)
   {
      super();
      this.owner = owner;
   }

   public Component getTableCellRendererComponent(JTable table, Object currentValue, boolean isSelected, boolean hasFocus, int row, int column)
   {
      try
      {
         if (!ScenarioEditFrame.accessGetVarTable(this.owner).isEnabled())
         {
            return new DisabledCheckBoxRenderer(this.owner).getTableCellRendererComponent(table, currentValue, isSelected, hasFocus, row, column);
         }

         return new CheckBoxCellRenderer(this.owner).getTableCellRendererComponent(table, currentValue, isSelected, hasFocus, row, column);
      }
      catch (Exception e)
      {
         e.printStackTrace();
      }

      // Reached only after an exception has been printed; the raw value is then drawn as a plain
      // label, for example the text true.
      return super.getTableCellRendererComponent(table, currentValue, isSelected, hasFocus, row, column);
   }
}
