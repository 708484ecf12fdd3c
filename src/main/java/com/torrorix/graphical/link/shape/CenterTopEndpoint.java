/*
 * Anchors at the top centre of the box with angle -PI/2, which points up in screen coordinates;
 * bounds (10,20,40,30) give (30,20).
 */
package com.torrorix.graphical.link.shape;

import com.torrorix.graphical.api.Handle;

public class CenterTopEndpoint extends EndpointBase {

	public void attach(Handle opposite) {
		getCenter().setLocation(bounds.x + bounds.width / 2, bounds.y);
		setAngle(-Math.PI / 2);
	}
}
