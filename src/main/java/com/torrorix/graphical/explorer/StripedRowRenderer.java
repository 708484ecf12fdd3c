/*
 * Lets DefaultTableCellRenderer set up the cell first, then sets the background of unselected rows
 * by row parity, leaving selected rows with the default selection colors.
 */
package com.torrorix.graphical.explorer;

import java.awt.Color;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Renders unselected rows with alternating light gray and white backgrounds.
 */
class StripedRowRenderer extends DefaultTableCellRenderer {

	final ExplorerTable owner;

	StripedRowRenderer(ExplorerTable owner) {
		super();
		this.owner = owner;
	}
	
    public java.awt.Component getTableCellRendererComponent(JTable table,
                                                               Object value,
                                                               boolean isSelected,
                                                               boolean hasFocus,
                                                               int row,
                                                               int column) {
		// The superclass returns this renderer as the component, which is why calling
		// setBackground on this changes the returned cell.
		java.awt.Component component = super.getTableCellRendererComponent(table,
                                                               value,
                                                               isSelected,
                                                               hasFocus,
                                                               row,
                                                               column);	
		if (!isSelected) {
			// Even rows such as 0 and 2 turn light gray when the shared flag is off; when it is on
			// they fall through and end up white like the odd rows.
			if (row % 2 == 0) {
				this.setBackground(Color.LIGHT_GRAY);
				if (!ExplorerTableModel.enabledFlag) {
					return component;
				}
			} 
			this.setBackground(Color.WHITE);			
		}
		
		return component;
	}
	
	
	
}
