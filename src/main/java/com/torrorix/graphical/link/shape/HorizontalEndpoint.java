/*
 * Anchors on the right edge with angle 0 when the opposite centre lies further right, otherwise on
 * the left edge with angle PI. y stays at the box centre, and equal x picks the left edge.
 */
package com.torrorix.graphical.link.shape;

import com.torrorix.graphical.api.Handle;

import java.awt.Point;

public class HorizontalEndpoint extends EndpointBase {
	public void attach(Handle opposite) {
		Point origine = getPosition();
		Point cible   = opposite.getPosition();

		getCenter().setLocation(origine.x < cible.x ? bounds.x + bounds.width : bounds.x, origine.y);
		setAngle(origine.x < cible.x ? 0 : Math.PI);
	}
}
