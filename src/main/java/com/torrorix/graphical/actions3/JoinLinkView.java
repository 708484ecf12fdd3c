/*
 * TriangleArrowHead built on the given diagram with its flag set to true. TableEndpointFactory
 * returns one from getHoverNode.
 */
package com.torrorix.graphical.actions3;

import com.torrorix.graphical.api.Diagram;
import com.torrorix.graphical.link.shape.TriangleArrowHead;

public class JoinLinkView extends TriangleArrowHead {

	/**
	 * @param diagram
	 */
	public JoinLinkView(final Diagram diagram) {
		super(diagram, true);
    }
    
}
