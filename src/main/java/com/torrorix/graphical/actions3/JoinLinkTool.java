/*
 * ArrowHead used for join links, built on the given diagram. TableEndpointFactory returns one from
 * getLastNode.
 */
package com.torrorix.graphical.actions3;

import com.torrorix.graphical.api.Diagram;
import com.torrorix.graphical.link.shape.ArrowHead;

public class JoinLinkTool extends ArrowHead {

	/**
	 * @param diagram
	 */
	public JoinLinkTool(final Diagram diagram) {
		super(diagram);
	}

}
