/*
 * Renders cells with the default look while the owner's raw table is enabled, and delegates to a
 * DisabledCellRenderer once that table is disabled. The state is checked on every paint, so
 * toggling the table shows at the next repaint.
 */
package com.torrorix.graphical.dialog;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/** H&auml;lt Renderer vor wenn TableEnabled er sich wie Disabled verh&auml;lt sonst default
 */
final class DisabledAwareRenderer extends DefaultTableCellRenderer {

    final VarScenPromptDialog owner;

    DisabledAwareRenderer(VarScenPromptDialog owner) {
        this.owner = owner;
    }   
    
    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        try {
            // The table consulted is the owner's raw table, looked up each time, not the JTable
            // passed in. An exception here is printed, and the cell falls back to default
            // rendering below.
            if (!VarScenPromptDialog.getRawTableFor(owner).isEnabled()) {
                return new DisabledCellRenderer(owner).getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
            } 
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        
    }

}
