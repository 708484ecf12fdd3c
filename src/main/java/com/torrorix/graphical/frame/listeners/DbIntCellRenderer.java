/*
 * Table cell renderer that keeps the default look but left-aligns String values and right-aligns
 * DbInt values.
 */
package com.torrorix.graphical.frame.listeners;

import com.torrorix.sql.DbInt;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

class DbIntCellRenderer extends DefaultTableCellRenderer
{
    public DbIntCellRenderer() {
        super();
    }
    
    public Component getTableCellRendererComponent(
            JTable table,
            Object value,
            boolean isSelected,
            boolean hasFocus,
            int row, int column) {
        JLabel cellValue = (JLabel) super.getTableCellRendererComponent(
                table, value, isSelected, hasFocus, row, column);
        
        boolean loop = AppConfig.verbose;
        
        // The alignment is set on this renderer, which is the same JLabel the super call returned,
        // so it applies to cellValue. A value of any other type keeps whatever alignment the
        // previous cell left.
        if ( value instanceof String ) {
            this.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
            if ( loop ) { 
            }else {
               return cellValue;
            }
        }
        
        if ( value instanceof DbInt ) {
            this.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        }

        return cellValue;
    }
}
