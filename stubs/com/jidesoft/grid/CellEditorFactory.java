// Stand-in for JIDE Grids (outside code no registry serves): only the members this project calls.
package com.jidesoft.grid;

import javax.swing.CellEditor;

public interface CellEditorFactory {
	CellEditor create();
}
