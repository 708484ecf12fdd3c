/*
 * Renders a Boolean table cell as a centred, transparent, disabled check box whose tick follows
 * the cell value. A fresh JCheckBox is built on every call and returned in place of the renderer
 * label itself.
 */
package com.torrorix.graphical.dialog;

import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

class BooleanCheckBoxRenderer extends DefaultTableCellRenderer {

    final SolutionSelectionDialog m_owner;
    
    BooleanCheckBoxRenderer(SolutionSelectionDialog owner) {
        m_owner = owner;
       
    }
    
    /**
     * value must be a non-null Boolean. Any other type fails the cast, and null fails the
     * unboxing, and nothing here catches either.
     */
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        
        JCheckBox c = new JCheckBox();
           c.setSelected(((Boolean) value).booleanValue());
           c.setHorizontalAlignment(SwingConstants.CENTER);
           c.setOpaque(false);
           // Disabled so the box paints greyed. A renderer only paints, so the box never receives
           // clicks either way.
           c.setEnabled(false);
           
             if (isSelected) {
                 setForeground(table.getSelectionForeground());
                 super.setBackground(table.getSelectionBackground());
             } else {
                 setForeground(table.getForeground());
                 setBackground(table.getBackground());
             }
             return c;
        }
}
