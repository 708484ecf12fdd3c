/*
 * Adapts an ItemPanel to the ItemRegistry base. The panel serves as the diagram component, its
 * header strip gives the figure bounds, and link shape classes supply the endpoint handle and the
 * first, hover and last nodes, each built new on every call.
 */
package com.torrorix.graphical.a.columns;

import com.torrorix.graphical.api.DiagramComponent;
import com.torrorix.graphical.api.Figure;
import com.torrorix.graphical.api.Handle;
import com.torrorix.graphical.link.shape.ArrowHead;
import com.torrorix.graphical.link.shape.HorizontalEndpoint;
import com.torrorix.graphical.link.shape.TriangleArrowHead;

/**
 * Item registry of an item panel.
 */
public class ColumnFactory extends com.torrorix.graphical.desktop.ItemRegistry
{
	final ItemPanel owner;

	public ColumnFactory(ItemPanel owner) {
		super();
		this.owner = owner;
	}

	public DiagramComponent getDiagramComponent() {
		return owner;
	}
	
	protected Handle createCache( Figure figure) {
		   return new HorizontalEndpoint();
	}

	/**
	 * Whatever figure is passed, the rectangle spans the panel's full width and runs from its top
	 * down to where its content starts.
	 */
	public java.awt.Rectangle getBoundsOf( Figure figure) {
		return new java.awt.Rectangle(owner.getX(),owner.getY(),owner.getWidth(),owner.getContent().getY());
	}
	public Figure getFirstNode() {
		return new TriangleArrowHead(this , false) ;
	}
	public Figure getHoverNode() {
		return new TriangleArrowHead(this , false) ;
	}
	public Figure getLastNode() {
		return new ArrowHead(this);
	}
}
