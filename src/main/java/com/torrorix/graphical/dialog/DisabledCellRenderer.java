/*
 * Renders a cell with the standard default look, then disables the renderer label so its text
 * paints greyed.
 */
package com.torrorix.graphical.dialog;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/** Cell-Renderer, der die Zelle deaktiviert darstellt
 */
class DisabledCellRenderer extends DefaultTableCellRenderer {
    final VarScenPromptDialog owner;
    
    DisabledCellRenderer(VarScenPromptDialog owner) {
        this.owner = owner;
    }   

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        
        // The super call sets this label's text and colours. setEnabled must come after it so that
        // the greyed state is what gets returned.
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);                
        setEnabled(false);
        return this;
        
    }

}
