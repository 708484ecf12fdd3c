/*
 * Builds the nested view shown when a row of a JIDE hierarchical table is expanded: the row's
 * value, taken as a list, becomes a RowTable inside a width-tracking scroll pane and a tree-like
 * panel.
 */
package com.torrorix.graphical.dialog;

import com.jidesoft.grid.HierarchicalTable;
import com.jidesoft.grid.HierarchicalTableComponentFactory;
import com.jidesoft.grid.TreeLikeHierarchicalPanel;
import com.torrorix.graphical.tools.date.WidthTrackingScrollPane;

import java.awt.Component;
import java.util.List;

final class HierarchicalChildFactory2 implements HierarchicalTableComponentFactory {

	final ObjectListDialog owner;

	HierarchicalChildFactory2(ObjectListDialog dialog) {
		super();
		owner = dialog;
	}

	public Component createChildComponent(HierarchicalTable table, Object value, int row) {
		return new TreeLikeHierarchicalPanel(new WidthTrackingScrollPane(
				new RowTable((List) value)));
	}

	/**
	 * Nothing is released when a child view is destroyed.
	 */
	public void destroyChildComponent(
		HierarchicalTable table,
		Component component,
		int row) {
	}

}
