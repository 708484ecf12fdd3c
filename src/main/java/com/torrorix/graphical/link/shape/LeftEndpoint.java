/*
 * Anchors at the middle of the box's left edge, and attach sets the angle to PI.
 */
package com.torrorix.graphical.link.shape;

import com.torrorix.graphical.api.Handle;

public class LeftEndpoint extends EndpointBase {
	public LeftEndpoint() {
		super();
		setAngle(180.0);
	}

	public void attach(Handle opposite) {
		getCenter().setLocation(bounds.x, getPosition().y);
		setAngle(Math.PI);
	}
}
