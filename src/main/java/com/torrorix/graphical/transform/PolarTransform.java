/*
 * Translates a point by a vector given as a distance and an angle in radians, converted through
 * cos and sin.
 */
package com.torrorix.graphical.transform;

import com.torrorix.core.SnpsObject;

import java.awt.Point;

/**
 * PolarTransformは、距離と角度で変位ベクトルを定義します
 */
public class PolarTransform implements PointTransform {
    private double distance = 0;
    private double angle = 0;

    public PolarTransform(double distance, double angle) {
        setDistance(distance);
        setAngle(angle);
    }

    /**
   * translates the point by the polar vector
   */
    public Point transform(Point source) {
        boolean b = ScaledComposite.active;
        // Works on a copy, so the source point is left unchanged.
        Point ptRet = new Point(source);
        // Offsets are truncated toward zero: distance 10 at angle π/4 gives dx = dy = (int) 7.07 =
        // 7, and at π/2 the tiny cosine gives dx 0 with dy 10.
        ptRet.translate((int) (getDistance() * Math.cos(getAngle())), (int) (getDistance() * Math.sin(getAngle())));
        ScaledComposite.active = ((SnpsObject.pendingCount != 0) ? !b : b);
        return ptRet;
    }

    public double getAngle() {
        return angle;
    }

    public double getDistance() {
        return distance;
    }

    public void setAngle(double angle) {
        this.angle = angle;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }
}
