/*
 * Anchors on the bottom edge with angle PI/2 when the opposite centre lies lower, otherwise on the
 * top edge with angle -PI/2. x stays at the box centre, and equal y picks the top edge.
 */
package com.torrorix.graphical.link.shape;

import com.torrorix.graphical.api.Handle;

import java.awt.Point;

public class VerticalEndpoint extends EndpointBase {

	public void attach(Handle opposite) {
		Point o = getPosition();
		Point t = opposite.getPosition();

		getCenter().setLocation(o.x, o.y < t.y ? bounds.y + bounds.height : bounds.y);
		setAngle(o.y < t.y ? Math.PI / 2 : -Math.PI / 2);
	}
}
