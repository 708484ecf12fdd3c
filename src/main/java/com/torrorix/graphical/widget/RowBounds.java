package com.torrorix.graphical.widget;

import com.torrorix.graphical.api.DiagramView;
import com.torrorix.graphical.api.Figure;
import com.torrorix.graphical.desktop.PanelDropHandler;

import java.awt.Rectangle;

/**
 * Drop handler whose drag-and-drop bounds are given by the owner label.
 */
public class RowBounds extends PanelDropHandler{

	final WrappedTextLabel owner;
	
	/**
	 * RowBounds Constructor.
	 * 
	 * @param aPanel label owning the rows.
	 * @param anHandler diagram view.
	 */
	public RowBounds(WrappedTextLabel aPanel,DiagramView anHandler)
	{
		super(aPanel,anHandler);
		this.owner=aPanel;
	
	}

	public Rectangle getBoundsOf(Figure aFigure) {
		return WrappedTextLabel.rowBounds(owner);
	}
	
}
