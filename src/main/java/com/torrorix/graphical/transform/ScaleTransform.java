/*
 * Scales a point about a stored origin: each coordinate becomes origin + (source − origin) ×
 * factor, truncated to int.
 */
package com.torrorix.graphical.transform;

import com.torrorix.core.SnpsObject;

import java.awt.Point;

/**
 * ScaleTransformは、原点を中心に点を拡大縮小します
 */
public class ScaleTransform implements PointTransform {
    private Point origin = null;
    private double factor = 1;

    public ScaleTransform(Point origin, double factor) {
        setOrigin(origin);
        setFactor(factor);
    }

    /**
   * scales the point around the origin by the factor
   */
    public Point transform(Point source) {
        boolean b = ScaledComposite.active;
        // For example, origin (10,10), factor 2 and source (15,20) give (20,30); factor 0.5 with
        // source (13,10) gives x = 10 + 1.5 = 11.5, truncated to 11.
        Point ptRet = new Point((int) (getOrigin().getX() + (source.getX() - getOrigin().getX()) * getFactor()), (int) (getOrigin().getY() + (source.getY() - getOrigin().getY()) * getFactor()));
        SnpsObject.pendingCount += b ? 1 : 0;
        return ptRet;
    }

    public Point getOrigin() {
        return origin;
    }

    public double getFactor() {
        return factor;
    }

    public void setOrigin(Point origin) {
        this.origin = origin;
    }

    public void setFactor(double factor) {
        this.factor = factor;
    }
}
