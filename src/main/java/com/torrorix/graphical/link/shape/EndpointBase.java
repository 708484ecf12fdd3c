/*
 * Base for handles that place a link end on a figure's bounding box. updateBounds must be called
 * first; attach then computes the angle and the centre from those bounds.
 */
package com.torrorix.graphical.link.shape;

import com.torrorix.graphical.api.Handle;

import java.awt.Point;
import java.awt.Rectangle;

public abstract class EndpointBase implements Handle {
	/**
	 * Null until updateBounds is called, so getPosition and attach throw NullPointerException
	 * before then.
	 */
	protected Rectangle bounds = null;
	private double angle;

	private Point position = new Point();
	private boolean resolved  = false;

	public Point getPosition() {
		// Returns a new Point at the box centre using integer halves: (10,20,41,31) gives (30,35).
		return new Point(bounds.x + bounds.width / 2, bounds.y + bounds.height / 2);
	}

	public double getAngle() {
		return angle;
	}

	/**
	 * Returns the live Point, which subclasses mutate in attach.
	 */
	public Point getCenter() {
		return position;
	}

	private void setResolved(boolean resolved) {
		this.resolved = resolved;
	}

	protected boolean isResolved() {
		return resolved;
	}

	public void updateBounds(Rectangle bounds) {
		this.bounds = bounds;
		// New bounds clear the resolved state.
		setResolved(false);
	}

	protected void setAngle(double angle) {
		this.angle = angle;
	}

	protected void setPosition(Point position) {
		this.position = position;
	}

	public abstract void attach(Handle other);
}
