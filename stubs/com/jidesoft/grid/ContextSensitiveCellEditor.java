// Stand-in for JIDE Grids (outside code no registry serves): only the members this project calls.
package com.jidesoft.grid;

import com.jidesoft.converter.ConverterContext;

import javax.swing.AbstractCellEditor;
import javax.swing.table.TableCellEditor;

/** Cell editor that knows the type and converter context of the value it edits. */
public abstract class ContextSensitiveCellEditor extends AbstractCellEditor implements TableCellEditor {
	private Class type;
	private ConverterContext converterContext;

	public Class getType() {
		return type;
	}

	public void setType(Class type) {
		this.type = type;
	}

	public ConverterContext getConverterContext() {
		return converterContext;
	}

	public void setConverterContext(ConverterContext converterContext) {
		this.converterContext = converterContext;
	}
}
