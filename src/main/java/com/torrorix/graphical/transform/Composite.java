/*
 * Group that exposes its elements as a list together with a scale factor.
 */
package com.torrorix.graphical.transform;

import java.util.List;

/**
 * スケールを持つ要素の集まりを表します。
 */
public interface Composite {
    public List getElements();

    public double getScale();
}
