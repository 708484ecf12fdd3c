/*
 * Anchors at the middle of the box's right edge with angle 0, pointing right.
 */
package com.torrorix.graphical.link.shape;

import com.torrorix.graphical.api.Handle;

public class RightEndpoint extends EndpointBase {
	public RightEndpoint() {
		super();
		setAngle(0);
	}

	public void attach(Handle opposite) {
		getCenter().setLocation(bounds.x + bounds.width, getPosition().y);
		setAngle(0);
	}
}
