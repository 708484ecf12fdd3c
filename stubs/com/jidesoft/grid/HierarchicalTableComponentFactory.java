// Stand-in for JIDE Grids (outside code no registry serves): only the members this project calls.
package com.jidesoft.grid;

import java.awt.Component;

/** Makes the component shown below an expanded row of a HierarchicalTable, and frees it. */
public interface HierarchicalTableComponentFactory {
	Component createChildComponent(HierarchicalTable table, Object value, int row);

	void destroyChildComponent(HierarchicalTable table, Component component, int row);
}
