package com.torrorix.graphical.expire;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
* Purpose: Renders the check box column with a check box renderer and the
* other columns as labels
*/
final class UserCellRenderer implements TableCellRenderer {

   final ExpireUsersDialog dialog;

   UserCellRenderer(final ExpireUsersDialog dialog) {
      super();
      this.dialog = dialog;
   }
    public Component getTableCellRendererComponent(JTable table, Object value,
                                                   boolean isSelected, boolean hasFocus, int row, int column)
    {
        //Test if column index is for the checkboxes
        if(column==1){
            try
            {
                return new CheckBoxCellRenderer(dialog).getTableCellRendererComponent(table,value,isSelected,hasFocus,row,column);
            }
            catch (Exception ex)
            {
                // falls back to a plain label
            }
        }
        return new JLabel(value.toString());
    }
}
