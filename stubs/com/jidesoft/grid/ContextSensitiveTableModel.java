// Stand-in for JIDE Grids (outside code no registry serves): only the members this project calls.
package com.jidesoft.grid;

import com.jidesoft.converter.ConverterContext;

import javax.swing.table.TableModel;

/** A table model that names, cell by cell, the type and contexts used to edit and show the value. */
public interface ContextSensitiveTableModel extends TableModel {
	ConverterContext getConverterContextAt(int row, int column);

	EditorContext getEditorContextAt(int row, int column);

	Class getCellClassAt(int row, int column);
}
