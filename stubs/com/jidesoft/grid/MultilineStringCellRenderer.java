// Stand-in for JIDE Grids (outside code no registry serves): only the members this project calls.
package com.jidesoft.grid;

import javax.swing.table.DefaultTableCellRenderer;

/** Shows the first line of a text of several lines; the whole text is the tool tip. */
public class MultilineStringCellRenderer extends DefaultTableCellRenderer {
	protected void setValue(Object value) {
		String text = value == null ? "" : value.toString();
		int eol = text.indexOf('\n');
		setText(eol < 0 ? text : text.substring(0, eol) + " ...");
		setToolTipText(eol < 0 ? null : "<html><pre>" + text.replace("&", "&amp;").replace("<", "&lt;") + "</pre></html>");
	}
}
