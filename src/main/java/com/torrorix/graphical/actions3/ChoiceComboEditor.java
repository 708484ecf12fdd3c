/*
 * Scroll-pane list for a table node whose cells are drawn by ArgumentLabelBuilder built on the
 * same node.
 */
package com.torrorix.graphical.actions3;

import com.torrorix.graphical.listview.ItemScrollPane;

class ChoiceComboEditor extends ItemScrollPane
{
	final TableNode tableNode;

	public ChoiceComboEditor(TableNode paramTableDescriptor)
	{
		super(paramTableDescriptor);
		this.tableNode = paramTableDescriptor;
		getList().setCellRenderer(new ArgumentLabelBuilder(paramTableDescriptor));
	}
}
