// Stand-in for JIDE Grids (outside code no registry serves): only the members this project calls.
package com.jidesoft.grid;

import java.awt.BorderLayout;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/** A property table in a scroll pane. */
public class PropertyPane extends JPanel {
	public PropertyPane(PropertyTable table) {
		// Only the table here; JIDE's PropertyPane adds a toolbar and a description area.
		super(new BorderLayout());
		add(new JScrollPane(table), BorderLayout.CENTER);
	}
}
