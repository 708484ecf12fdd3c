// Stand-in for JIDE Grids (outside code no registry serves): only the members this project calls.
package com.jidesoft.grid;

/** A table model that gives its cells a style. */
public interface StyleModel {
	CellStyle getCellStyleAt(int row, int column);

	boolean isCellStyleOn();
}
