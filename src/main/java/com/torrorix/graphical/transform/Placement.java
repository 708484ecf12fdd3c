/*
 * Pairs a diagram component with the point transform to apply to it; both start as null, and the
 * constructors chain so that each one adds a field to the previous.
 */
package com.torrorix.graphical.transform;

public class Placement {
    private com.torrorix.graphical.api.DiagramComponent region = null;

    private PointTransform transform = null;

    public Placement() {
    }

    public Placement(com.torrorix.graphical.api.DiagramComponent region) {
        this();
        setRegion(region);
    }

    public Placement(com.torrorix.graphical.api.DiagramComponent region, PointTransform transform) {
        this(region);
        setTransform(transform);
    }

    /**
     * Relocator calls this transform for each draggable region, so placements it processes need a
     * non-null transform.
     */
    public PointTransform getTransform() {
        return transform;
    }

    public com.torrorix.graphical.api.DiagramComponent getRegion() {
        return region;
    }

    public void setTransform(PointTransform transform) {
        this.transform = transform;
    }

    public void setRegion(com.torrorix.graphical.api.DiagramComponent region) {
        this.region = region;
    }
}
