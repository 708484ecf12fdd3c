// Stand-in for JIDE Grids (outside code no registry serves): only the members this project calls.
package com.jidesoft.grid;

import com.jidesoft.converter.ObjectConverterManager;

import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

/** Shows numbers of the given type right-aligned, converted with ObjectConverterManager. */
public class NumberCellRenderer extends DefaultTableCellRenderer {
	private final Class type;

	public NumberCellRenderer(Class type) {
		this.type = type;
		setHorizontalAlignment(SwingConstants.RIGHT);
	}

	protected void setValue(Object value) {
		setText(value == null ? "" : ObjectConverterManager.toString(value, type));
	}
}
