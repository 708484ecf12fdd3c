/*
 * Renders NamedValue cells. It picks an alignment and one of PlanAgentFrame's three static tooltip
 * titles from the value's name, then lets the default renderer draw the value.
 */
package com.torrorix.graphical.frame.listeners;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

final class StatusCellRenderer
            extends DefaultTableCellRenderer
{
    final PlanAgentFrame owner;
    
    StatusCellRenderer( PlanAgentFrame owner ) {
        super();
        this.owner= owner;
    }
    
    public Component getTableCellRendererComponent(final JTable table, Object value, final boolean isSelected, final boolean hasFocus, final int row, final int column)
    {
        
        boolean loop = AppConfig.verbose;
        
        // The cast happens before the null check. A null value skips every branch and keeps the
        // alignment and tooltip the previous cell left, because this one renderer instance is
        // reused for every cell.
        NamedValue namedValue= (NamedValue) value;
        
        if (value != null)
        {
            if (namedValue.getName().equals(""))
            {
                setHorizontalAlignment(CENTER);
                setToolTipText(PlanAgentFrame.firstExtraTitle);
                if ( ! loop ) {
                    // Returning here stops the later name check from overwriting the centred
                    // alignment and its tooltip.
                    return super.getTableCellRendererComponent(table, namedValue, isSelected, hasFocus, row, column);
                }
            }
            
            if (namedValue.getName().equals(""))
            {
                setHorizontalAlignment(RIGHT);
                setToolTipText(PlanAgentFrame.secondExtraTitle);
                if ( loop ) {
                    setHorizontalAlignment(LEFT);
                    setToolTipText(PlanAgentFrame.thirdExtraTitle);
                }
            }
            else
            {
                setHorizontalAlignment(LEFT);
                setToolTipText(PlanAgentFrame.thirdExtraTitle);
            }
        }
        
        return super.getTableCellRendererComponent(table, namedValue, isSelected, hasFocus, row, column);
    }
}
