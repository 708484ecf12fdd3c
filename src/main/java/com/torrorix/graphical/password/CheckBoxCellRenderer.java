/*
 * Renders a Boolean table cell as a centered check box that is not opaque and is built anew on
 * each call, so the row background shows through it.
 */
package com.torrorix.graphical.password;

import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

class CheckBoxCellRenderer extends DefaultTableCellRenderer {

    /**
     * The panel that created this renderer, passed on unchanged by PwdRuleCellRenderer to each new
     * instance.
     */
    final PwdPolicyListPanel owner;

    CheckBoxCellRenderer(PwdPolicyListPanel owner) {
        this.owner = owner;
    }
    
    public Component getTableCellRendererComponent(JTable table, Object value, boolean selected, boolean bHasFocus, int iRow, int iColumn)
    {
		JCheckBox checkBox = new JCheckBox();
        // The value must be a non-null Boolean, or this cast or unboxing throws;
        // PwdRuleCellRenderer catches that.
        checkBox.setSelected(((Boolean) value).booleanValue());
        checkBox.setHorizontalAlignment(CENTER);
        checkBox.setOpaque(false);

		if (selected) {
			setForeground(table.getSelectionForeground());
			super.setBackground(table.getSelectionBackground());
		} else {
			setForeground(table.getForeground());
			setBackground(table.getBackground());
		}
		
		return checkBox;
    }         	
}
