/*
 * Chooses a check-box renderer per cell: DisabledCheckBoxRenderer while the owner's raw table is
 * disabled, and CheckBoxCellRenderer2 otherwise. A new delegate is created on every paint. If the
 * lookup or the delegate throws an Exception, it is printed and the cell falls back to the default
 * label.
 */
package com.torrorix.graphical.dialog;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/** H&auml;lt Checkboxes vor je nach TableEnabled (i.e. Disabled) mit eigenem Rendering
 */
final class SwitchingRenderer extends DefaultTableCellRenderer {

    final VarScenPromptDialog owner;

    SwitchingRenderer(VarScenPromptDialog owner) {
        this.owner = owner;
    }   
    
    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        try {
            // Checked again on each paint, so enabling or disabling the raw table changes the look
            // at the next repaint.
            if (!VarScenPromptDialog.getRawTableFor(owner).isEnabled()) {
                return new DisabledCheckBoxRenderer(owner).getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
            } else {
                return new CheckBoxCellRenderer2(owner).getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
    }

}
