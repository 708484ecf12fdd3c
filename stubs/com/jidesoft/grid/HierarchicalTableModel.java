// Stand-in for JIDE Grids (outside code no registry serves): only the members this project calls.
package com.jidesoft.grid;

import javax.swing.table.TableModel;

/** A table model whose rows can have a child (shown below the row by a HierarchicalTable). */
public interface HierarchicalTableModel extends TableModel {
	boolean hasChild(int row);

	Object getChildValueAt(int row);

	boolean isExpandable(int row);
}
