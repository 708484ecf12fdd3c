package com.torrorix.graphical.actions3;

import com.torrorix.graphical.api.Figure;
import com.torrorix.graphical.desktop.ItemCollector;
import com.torrorix.graphical.listview.TableNodeShape;

/**
 * Edge point wrapper du TableNode.
 *
 */
 class TableEndpointFactory extends TableNodeShape  {

	final TableNode table3;

	/**
	 * @param listNotation
	 */
	TableEndpointFactory(final TableNode listNotation) {
		super(listNotation);
		table3=listNotation;
	}
	
	/* handler partagé fourni par GroupingLayout */
	public ItemCollector defaultHandler() {
		return GroupingLayout.getInstance();
	}
	/**
	 * @return Figure
	 */
	public Figure getHoverNode() {
		return new JoinLinkView(this);
	}

	/**
	 * {@inheritDoc}
	 */
	public Figure getLastNode() {
		return new JoinLinkTool(this);
	}
	
}
