/*
 * Declares an attach point with a position, centre and angle, whose bounds can be updated and
 * which can attach to another handle.
 */
package com.torrorix.graphical.api;

import java.awt.Point;
import java.awt.Rectangle;

public interface Handle
{
	void updateBounds(Rectangle bounds);
	void attach(Handle handle);
	double getAngle();
	Point getPosition();
	Point getCenter();
}
