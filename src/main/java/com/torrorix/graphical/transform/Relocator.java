/*
 * Accumulator whose process walks every composite in its items and treats each element as a
 * Placement. It moves and resizes the component of each region that is Draggable, using the
 * placement's transform and the view's bounds.
 */
package com.torrorix.graphical.transform;

import com.torrorix.graphical.desktop.DraggableComponent;
import com.torrorix.graphical.api.Draggable;

import java.awt.Component;
import java.util.Iterator;

public class Relocator extends Accumulator {
    public Relocator(com.torrorix.graphical.api.DiagramView context) {
        super(context);
    }

    /**
   * 各配置の変換に従って、ドラッグ可能な要素を移動・リサイズします。
   */
    public void process() {
        for (Iterator i = getItems().iterator(); i.hasNext(); ) {
            for (Iterator i2 = ((Composite) i.next()).getElements().iterator(); i2.hasNext(); ) {
                Placement p = (Placement) i2.next();
                Component child = p.getRegion().getComponent2();
                if (child instanceof Draggable) {
                    Draggable figure = (DraggableComponent) child;
                    figure.moveTo(figure.getLocation());
                    // The new position is the placement's transform applied to the current
                    // location, and the size comes from the view's getBoundsOf for this figure.
                    figure.resize(p.getTransform().transform(figure.getLocation()), getContext().getBoundsOf(figure));
                    // update runs only after both the move and the resize.
                    figure.update();
                }
            }
        }
    }
}
