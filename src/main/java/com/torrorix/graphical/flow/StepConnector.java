package com.torrorix.graphical.flow;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.RenderingHints;

/** 
 * Title: 		 StepConnector <br>
 * Description:  a dashed link drawn from a step to an anchor point <br>
 * <br>
 *
 */
class StepConnector {

	private StepComponent fromStep;
	private StepComponent toStep;
	private Point anchorPoint;

	/**
	 *
	 * Constructor for StepConnector.
	 */
	public StepConnector() {
		super();
	}

	/**
	 * draws the connector
	 * @param g2
	 */
	public void draw(Graphics2D g2) {
		g2.setColor(new Color(35, 85, 85));
		g2.setRenderingHint(
			RenderingHints.KEY_ANTIALIASING,
			RenderingHints.VALUE_ANTIALIAS_ON);
			g2.setStroke(new BasicStroke(1.5f, 0, 0, 2.0f, new float[] { 2.0f, 2.0f }, 5.0f));
			g2.drawLine(
			(int) this.getFromStep().getBounds().getCenterX(),
			(int) this.getFromStep().getBounds().getCenterY(),
			(int) this.getAnchorPoint().getX(),
			(int) this.getAnchorPoint().getY());

	}

	/**
	 * Returns the anchorPoint.
	 * @return Point
	 */
	public Point getAnchorPoint() {
		return anchorPoint;
	}

	/**
	 * Returns the toStep.
	 * @return StepComponent
	 */
	public StepComponent getToStep() {
		return toStep;
	}

	/**
	 * Returns the fromStep.
	 * @return StepComponent
	 */
	public StepComponent getFromStep() {
		return fromStep;
	}

	/**
	 * Sets the anchorPoint.
	 * @param anchorPoint The anchorPoint to set
	 */
	public void setAnchorPoint(Point anchorPoint) {
		this.anchorPoint = anchorPoint;
	}

	/**
	 * Sets the toStep.
	 * @param toStep The toStep to set
	 */
	public void setToStep(StepComponent toStep) {
		this.toStep = toStep;
	}

	/**
	 * Sets the fromStep.
	 * @param fromStep The fromStep to set
	 */
	public void setFromStep(StepComponent fromStep) {
		this.fromStep = fromStep;
	}

}
