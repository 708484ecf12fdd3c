/*
 * Renders rows of a SolutionTableModel, where each row is a SnpSolElt. Column 0 is passed to the
 * owner frame's cellRenderer with the element's IObjects value. Column 1 shows the element's
 * instance name, fetched through the owner's connection, when that name is not empty. Other
 * columns use the standard rendering of the given value.
 */
package com.torrorix.graphical.frame.listeners;

import com.torrorix.dwg.dbobj.SnpSolElt;
import com.torrorix.graphical.component.jtable.impl.SolutionTableModel;
import com.torrorix.sql.DbInt;
import com.torrorix.tools.core.SnpsStringTools;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

class SolutionEltCellRenderer extends DefaultTableCellRenderer {

	final MainEditorFrame owner;

	SolutionEltCellRenderer(MainEditorFrame mf) {
		super();
		this.owner = mf;
	}

	public Component getTableCellRendererComponent(JTable table, Object currentValue, boolean isSelected, boolean hasFocus, int row, int column) {
		try {
			// The row index is used directly on the model's row list; a model of another type
			// makes this cast throw.
			SnpSolElt element = (SnpSolElt) ((SolutionTableModel) table.getModel()).getRows().get(row);
			if (column == 0) {
				DbInt objects = element.getIObjects();
				return owner.cellRenderer.getTableCellRendererComponent(table, objects, isSelected, hasFocus, row, column);
			}
			if (column == 1) {
				// The name is fetched anew on every render call.
				String instanceName = element.getEltInstanceName(owner.getConnection());
				// Only a non-empty name, after SnpsStringTools.replaceNVL, replaces the cell
				// value; otherwise the model's value is drawn.
				if (!(SnpsStringTools.replaceNVL(instanceName).equals("")))
					currentValue = instanceName;
				return super.getTableCellRendererComponent(table, currentValue, isSelected, hasFocus, row, column);
			}
		} catch (Exception e) {
		}
		// Any exception above is swallowed and the original value is drawn as plain text.
		return super.getTableCellRendererComponent(table, currentValue, isSelected, hasFocus, row, column);
	}
}
