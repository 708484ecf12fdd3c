/*
 * Places the anchor on the left or right edge that faces the opposite handle and sets a vertical
 * angle.
 */
package com.torrorix.graphical.link.shape;

import com.torrorix.graphical.api.Handle;

import java.awt.Point;

public class CornerEndpoint extends EndpointBase {

	public void attach(Handle opposite) {
		Point origine = getPosition();
		Point cible   = opposite.getPosition();
		Point result = new Point();

		result.y = origine.y < cible.y ? bounds.y + bounds.height : bounds.y;
		result.x = origine.x;
		// The final point has x on the facing side edge and y at the box centre. The angle is PI/2
		// when the opposite lies lower and -PI/2 otherwise.
		result.x = origine.x < cible.x ? bounds.x + bounds.width : bounds.x;
		result.y = origine.y;

		// setPosition replaces the Point, so a Point obtained earlier from getCenter keeps its old
		// coordinates.
		setPosition(result);
		setAngle(origine.y < cible.y ? Math.PI / 2 : -Math.PI / 2);
	}
}
