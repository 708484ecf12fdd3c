package com.torrorix.graphical.widget;

import com.torrorix.graphical.api.Diagram;
import com.torrorix.graphical.link.shape.ArrowHead;

/**
 * Cell bound to a row of a SelectableListPane; selecting the cell
 * selects the row in the pane.
 */
public class RowCell extends ArrowHead {
	
	private int row;
	final SelectableListPane owner;
					
	/**
	 * RowCell Constructor.
	 * 
	 * @param owner SelectableListPane	pane containing the row.
	 * @param row index of row.
	 * @param host	the Diagram hosting the cell.
	 */				
	public RowCell(SelectableListPane owner,int row,Diagram host)
	{
		super(host);
		this.owner=owner;
		this.row=row;
	}

	/**
	 * Gets the row watched by the cell.
	 * @return  row index.
	 */
	public int getRow()
	{
		return row;
	}

        @Override
	public void updateSelection(boolean hasFocus, boolean hasPrimaryFocus, boolean isSelected) {
		super.updateSelection(hasFocus, hasPrimaryFocus, isSelected);
		if(isSelected() && (getDiagram().getDiagramComponent() instanceof SelectableListPane)) {
			((SelectableListPane)getDiagram().getDiagramComponent()).selectRow(row);
		}
	}
	
}
