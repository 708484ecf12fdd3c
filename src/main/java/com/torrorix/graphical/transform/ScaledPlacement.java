/*
 * Placement that also carries a scale, which is 0 unless a constructor or setter sets it. Its
 * constructors mirror Placement's and can each add the scale; they chain through this or super so
 * region and transform are set the same way as in Placement.
 */
package com.torrorix.graphical.transform;

/**
 * ScaledPlacementは、追加のスケールフィールドを持つ
 * Placementのサブクラスです。
 */
public class ScaledPlacement extends Placement {
    /**
     * Separate from the scale held by any ScaledComposite that contains this placement.
     */
    private double scale = 0;

    public ScaledPlacement() {
    }

    public ScaledPlacement(double scale) {
        this();
        this.setScale(scale);
    }

    public ScaledPlacement(com.torrorix.graphical.api.DiagramComponent region) {
        super(region);
    }

    public ScaledPlacement(com.torrorix.graphical.api.DiagramComponent region, double scale) {
        this(region);
        this.setScale(scale);
    }

    public ScaledPlacement(com.torrorix.graphical.api.DiagramComponent region, PointTransform transform) {
        super(region, transform);
    }

    public ScaledPlacement(com.torrorix.graphical.api.DiagramComponent region, PointTransform transform, double scale) {
        this(region, transform);
        this.setScale(scale);
    }

    public double getScale() {
        return scale;
    }

    public void setScale(double scale) {
        this.scale = scale;
    }
}
