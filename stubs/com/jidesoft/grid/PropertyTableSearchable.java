// Stand-in for JIDE Grids (outside code no registry serves): only the members this project calls.
package com.jidesoft.grid;

import com.jidesoft.swing.TableSearchable;

/** Type-to-find in the names of a property table. */
public class PropertyTableSearchable extends TableSearchable {
	private boolean recursive;

	public PropertyTableSearchable(PropertyTable table) {
		super(table);
		setMainIndex(0);
	}

	/** Properties stand in one flat list: searching them is always recursive. */
	public void setRecursive(boolean recursive) {
		// The flag is only stored here and changes no search; in JIDE it makes the search look
		// into collapsed rows.
		this.recursive = recursive;
	}
}
