/*
 * Renders VariableDescriptor cells as their name, with their value shown as the tooltip.
 */
package com.torrorix.graphical.frame.listeners;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

final class ToolTipCellRenderer extends DefaultTableCellRenderer {
    final PlanAgentFrame owner;
    
    ToolTipCellRenderer( PlanAgentFrame owner ) {
        super();
        this.owner= owner;
    }
    
    public Component getTableCellRendererComponent(final JTable table, Object value, final boolean isSelected, final boolean hasFocus, final int row, final int column)
    {
        // A value of any other type throws ClassCastException. The super call is skipped, so
        // selection and focus colours are not applied.
        setToolTipText(((VariableDescriptor) value).getValue());
        setText(((VariableDescriptor) value).getName());
        return this;
    }
}
