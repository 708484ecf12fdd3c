// Stand-in for JIDE Grids (outside code no registry serves): only the members this project calls.
package com.jidesoft.grid;

/** Decides which values of a table column are kept (filtered in). */
public abstract class AbstractTableFilter {
	public abstract boolean isValueFiltered(Object value);
}
