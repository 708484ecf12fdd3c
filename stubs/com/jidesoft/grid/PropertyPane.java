// Stand-in for JIDE Grids (outside code no registry serves): only the members this project calls.
package com.jidesoft.grid;

import java.awt.BorderLayout;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/** A property table in a scroll pane. */
public class PropertyPane extends JPanel {
	private final PropertyTable table;

	public PropertyPane(PropertyTable table) {
		super(new BorderLayout());
		this.table = table;
		add(new JScrollPane(table), BorderLayout.CENTER);
	}

	public PropertyTable getTable() {
		return table;
	}
}
