/*
 * Renders password rule cells: column index 2 goes to a new CheckBoxCellRenderer on every call,
 * and every other column, or a column 2 cell whose check box rendering fails, is drawn by the
 * default label renderer.
 */
package com.torrorix.graphical.password;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

final class PwdRuleCellRenderer extends DefaultTableCellRenderer {

    final PwdPolicyListPanel owner;

    PwdRuleCellRenderer(PwdPolicyListPanel owner) {
        this.owner = owner;
    }
    
    public Component getTableCellRendererComponent(JTable table, Object value, boolean selected, boolean bHasFocus, int iRow, int iColumn)
    {
    	// Any exception from the check box path, such as a value that is not a Boolean, is
    	// dropped, and control falls through to the default rendering below.
    	if(iColumn==2) {
    		try {
    			return new CheckBoxCellRenderer(this.owner).getTableCellRendererComponent(table, value, selected, bHasFocus, iRow, iColumn);
    		} catch (Exception e) {
    		}
    	}

    	return super.getTableCellRendererComponent(table, value, selected, bHasFocus, iRow, iColumn);
    }          	
    
}
