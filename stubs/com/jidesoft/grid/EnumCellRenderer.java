// Stand-in for JIDE Grids (outside code no registry serves): only the members this project calls.
package com.jidesoft.grid;

import com.jidesoft.converter.EnumConverter;

import javax.swing.table.DefaultTableCellRenderer;

/** Shows the label an EnumConverter gives a value. */
public class EnumCellRenderer extends DefaultTableCellRenderer {
	private final EnumConverter converter;
	private final EditorContext context;

	public EnumCellRenderer(EnumConverter converter) {
		this.converter = converter;
		this.context = new EditorContext(converter.getName());
	}

	public EditorContext getContext() {
		return context;
	}

	protected void setValue(Object value) {
		setText(converter.toString(value, converter.getContext()));
	}
}
