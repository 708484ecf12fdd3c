package com.torrorix.graphical.actions3;

import com.torrorix.graphical.diagram.table.view.ItemListEditor;

class ChoiceComboEditor extends ItemListEditor
{
	final TableNode tableNode;

	public ChoiceComboEditor(TableNode paramTableDescriptor)
	{
		super(paramTableDescriptor);
		this.tableNode = paramTableDescriptor;
		getList().setCellRenderer(new ArgumentLabelBuilder(paramTableDescriptor));
	}
}
