// Stand-in for JIDE Grids (outside code no registry serves): only the members this project calls.
package com.jidesoft.grid;

import java.awt.BorderLayout;
import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTable;

/** Holds a child component of a HierarchicalTable, indented like a tree level. */
public class TreeLikeHierarchicalPanel extends JPanel {
	public TreeLikeHierarchicalPanel(JComponent child) {
		super(new BorderLayout());
		setBorder(BorderFactory.createEmptyBorder(0, 16, 2, 0));
		if (child instanceof JTable) {
			add(((JTable) child).getTableHeader(), BorderLayout.NORTH);
		}
		add(child, BorderLayout.CENTER);
	}
}
