/*
 * Point transform that ignores its input and returns the stored origin, which defaults to (0,0).
 */
package com.torrorix.graphical.transform;

import java.awt.Point;

/**
 * OriginTransformは常に起源点を返します。
 */
public class OriginTransform implements PointTransform {
    private Point origin = null;

    public OriginTransform() {
        this(new Point());
    }

    public OriginTransform(Point origin) {
        setOrigin(origin);
    }

    /**
   * 変形される現在の位置は無関係です。
   * OriginTransformは起源点の位置を返します
   */
    public Point transform(Point source) {
        // Returns the same Point instance on every call, so a caller that moves the result also
        // moves the origin.
        return getOrigin();
    }

    public Point getOrigin() {
        return origin;
    }

    public void setOrigin(Point origin) {
        this.origin = origin;
    }
}
