package com.torrorix.graphical.a.columns;

import com.torrorix.graphical.api.Context2;
import com.torrorix.graphical.api.DiagramView;
import com.torrorix.graphical.widget.SelectableListPane;

import java.util.List;

/**
 * The list component for an {@link ItemPanel}.
 */
public abstract class ItemList extends SelectableListPane
{

	private ItemPanel panel;

	/**
	 * Creates a new list 
	 * @param argView the view
	 * @param argItems the items to display
	 * @param argNoArg the context to use
	 */
	public ItemList(DiagramView argView, List argItems, Context2 argNoArg)
	{
		super(argView, argItems, argNoArg);
		list.setCellRenderer(new ItemCellRenderer(this));
	}

	/**
	 * Gets the view.
	 */
	public DiagramView getItemModel()
	{
		return super.panel;
	}

	/**
	 * Gets the {@link ItemPanel} showing this list.
	 */
	public ItemPanel getPanel()
	{
		return panel;
	}

	void setPanel(ItemPanel argPanel)
	{
		panel = argPanel;
	}

}
