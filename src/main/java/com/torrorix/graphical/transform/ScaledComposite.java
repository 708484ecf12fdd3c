/*
 * Composite base that stores the view it was created for and a scale, which defaults to 1;
 * subclasses supply the element list.
 */
package com.torrorix.graphical.transform;

import java.util.List;

public abstract class ScaledComposite implements Composite {
    public static boolean active;

    private com.torrorix.graphical.api.DiagramView context = null;
    /**
     * Stays 1 when only the single-argument constructor is used, unlike ScaledPlacement, whose
     * default is 0.
     */
    private double scale = 1;

    /**
   * 指定されたビューに対するコンポジットを作成します。
   */
    public ScaledComposite(com.torrorix.graphical.api.DiagramView context) {
        setContext(context);
    }

    public ScaledComposite(com.torrorix.graphical.api.DiagramView context, double scale) {
        this(context);
        setScale(scale);
    }

    protected com.torrorix.graphical.api.DiagramView getContext() {
        return context;
    }

    public double getScale() {
        return scale;
    }

    private void setContext(com.torrorix.graphical.api.DiagramView context) {
        this.context = context;
    }

    public void setScale(double scale) {
        this.scale = scale;
    }

    public abstract List getElements();
}
