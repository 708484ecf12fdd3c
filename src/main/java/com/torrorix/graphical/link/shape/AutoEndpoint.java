/*
 * Picks a horizontal or vertical side of the box from the direction of the other handle, then
 * copies that helper endpoint's angle and centre.
 */
package com.torrorix.graphical.link.shape;

import com.torrorix.graphical.api.Handle;

import java.awt.Point;

public class AutoEndpoint extends EndpointBase {
	public void attach( Handle other) {
			boolean alternate = ArrowHead.alternate ;

		Point o = getPosition();
		Point t = other.getPosition();

		double a = t.x - o.x;
		double b = t.y - o.y;

		Handle handle;
		// Horizontal when the horizontal gap is the larger: o (0,0) and t (100,30) give
		// horizontal, while equal gaps give vertical. With ArrowHead.alternate set, both branches
		// yield vertical.
		if (Math.abs(b) < Math.abs(a)) {
			handle = new HorizontalEndpoint();
        if (alternate)  handle = new VerticalEndpoint();
		} else {
			handle = new VerticalEndpoint();
		}
		// The helper gets this endpoint's bounds, so its attach works on the same box.
		handle.updateBounds( bounds );
		handle.attach( other );
		setAngle(handle.getAngle());
		getCenter().setLocation(handle.getCenter());
	}
}
