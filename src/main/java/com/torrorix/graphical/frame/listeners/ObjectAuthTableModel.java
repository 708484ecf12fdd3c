/*
 * Table model for the object authorization frame that adds per-column edit rules on top of
 * DynamicTableModel.
 */
package com.torrorix.graphical.frame.listeners;

import com.torrorix.graphical.component.DynamicTableModel;

import java.util.Vector;

final class ObjectAuthTableModel
    extends DynamicTableModel
{
    final ObjectAuthFrame owner;
    
    ObjectAuthTableModel( ObjectAuthFrame owner , Vector rowData, Vector columnNames ) {
        super( rowData , columnNames );
        this.owner= owner;
    }
    
    // Columns 1 and 2 are read-only; column 4 is editable only when column 3 holds the granted status.
    public boolean isCellEditable(int row, int column) {
        switch (column) {
            case 2:
            case 1:
                return false;
            case 4:
                // This compares the cell value with equals, so a null in column 3 throws
                // NullPointerException. Columns 0 and 3, and any others, use the base model's
                // rule.
                return getValueAt( row , 3).equals( ObjectAuthFrame.getStatusGranted() );
            default:
                return super.isCellEditable( row , column );
        }
        
    }
}
