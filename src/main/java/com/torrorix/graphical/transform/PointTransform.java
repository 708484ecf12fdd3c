/*
 * Maps a source point to a result point.
 */
package com.torrorix.graphical.transform;

import java.awt.Point;

/**
 * 点を別の点に変換します。
 */
public interface PointTransform {
    public Point transform(Point source);
}
