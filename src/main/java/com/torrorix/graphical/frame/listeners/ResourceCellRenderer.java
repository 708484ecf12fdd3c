/*
 * Renders a cell holding a Vector of SnpUOMRep entries as the names of their repositories, joined
 * together. For each entry it looks up a SnpRemRep by the entry's repository id, using the
 * connections and token of the DwgObject given at construction. This happens only for rows whose
 * column 3 equals ObjectAuthFrame's granted status; other rows show a disabled label with a text
 * from SnpResEditFrame.getString.
 */
package com.torrorix.graphical.frame.listeners;

import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.SnpRemRep;
import com.torrorix.dwg.dbobj.SnpUOMRep;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpRemRep;
import com.torrorix.res.SnpResEditFrame;
import com.torrorix.sql.SnpsParam;

import java.awt.Component;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

class ResourceCellRenderer extends DefaultTableCellRenderer {

	/**
	 * Supplies the repository connection, security connection and security token used for every
	 * lookup.
	 */
	private DwgObject dwgObject;

	public ResourceCellRenderer(DwgObject dwgObject) {
		super();
		this.dwgObject = dwgObject;
	}

	public Component getTableCellRendererComponent(JTable table, Object currentValue, boolean isSelected, boolean hasFocus, int row, int column) {
		// Reads column 3 of the model at the given row index; a null there skips straight to the
		// disabled branch.
		if (table.getModel().getValueAt(row, 3) != null && table.getModel().getValueAt(row, 3).equals(ObjectAuthFrame.getStatusGranted())) {
			String text = "";
			if (currentValue != null) {
				StringBuffer buffer = null;
				// The cell value must be a Vector; a different type throws before the try block.
				Iterator iterator = ((Vector) currentValue).iterator();
				while (iterator.hasNext()) {
					try {
						SnpUOMRep uomRep = (SnpUOMRep) iterator.next();
						// One lookup is made per entry on every render call, so the names are
						// fetched again each time the cell repaints.
						SnpRemRep remRep = (SnpRemRep) GeneratedSnpRemRep.getObjectByIdent(new SnpsParam[] { new SnpsParam(uomRep.getRepId(), 2, decodeString("")) }, this.dwgObject.getRepositoryConnection(), this.dwgObject.getSecurityConnection(), this.dwgObject.getSecurityToken());
						// The first entry creates the buffer, appending once more when verbose is
						// on; each later entry appends before its name.
						if (buffer == null) {
							buffer = new StringBuffer();
							if (AppConfig.verbose)
								(buffer).append("");
						} else {
							(buffer).append("");
						}
						(buffer).append(remRep.getRepName());
					} catch (Exception e) {
						// Any failure, from a wrong element type or a failed lookup, abandons the
						// whole cell and returns a plain JLabel without selection colours.
						return new JLabel(decodeString(""));
					}
					// The text is rebuilt after each entry, so it ends with all the names; an
					// empty Vector leaves the initial text.
					text = buffer.toString();
				}
			} else {
				text = "";
			}
			final Component component = super.getTableCellRendererComponent(table, text, isSelected, hasFocus, row, column);
			// The superclass returns this shared instance, so it must be re-enabled after an
			// earlier call left it disabled.
			component.setEnabled(true);
			return component;
		}
		final Component component = super.getTableCellRendererComponent(table, SnpResEditFrame.getString(decodeString("")), isSelected, hasFocus, row, column);
		component.setEnabled(false);
		return component;
	}

	/**
	 * Same XOR scheme as elsewhere: each character is XORed with one of five keys chosen by
	 * position mod 5, with keys of its own.
	 */
	private static String decodeString(String input) {
		char[] chars = input.toCharArray();
		int length = chars.length;
		for (int i = 0; i < length; ++i) {
			char c = chars[i];
			switch (i % 5) {
				case 0:
					c = (char) (c ^ 't');
					break;
				case 1:
					c = (char) (c ^ '\023');
					break;
				case 2:
					c = (char) (c ^ '{');
					break;
				case 3:
					c = (char) (c ^ '`');
					break;
				default:
					c = (char) (c ^ '\\');
			}
			chars[i] = c;
		}
		return new String(chars);
	}
}
