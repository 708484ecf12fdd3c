// Stand-in for JIDE Grids (outside code no registry serves): only the members this project calls.
package com.jidesoft.grid;

/** Table of the properties of a PropertyTableModel, each value edited with the editor its contexts name. */
public class PropertyTable extends SortableTable {
	public PropertyTable() {
		super(new PropertyTableModel());
	}

	/** Properties keep their order: the model is used as given. */
	protected boolean isSortingModelUsed() {
		return false;
	}

	/** Properties stand in one flat list, so every category is always shown. */
	public void expandFirstLevel() {
		// JIDE expands the category rows here; this stub only repaints.
		revalidate();
		repaint();
	}
}
