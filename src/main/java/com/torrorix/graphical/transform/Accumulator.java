/*
 * Base for operations over a group of composites. It holds the view given at construction and a
 * vector of items that callers fill through getItems, since the setter is private. Subclasses act
 * on these items in process.
 */
package com.torrorix.graphical.transform;

import java.util.Collection;
import java.util.Vector;

/**
 * コンポジットの集まりを保持し、process で処理します。
 */
public abstract class Accumulator {
    private com.torrorix.graphical.api.DiagramView context = null;
    private Collection items = new Vector();

    public Accumulator(com.torrorix.graphical.api.DiagramView context) {
        setContext(context);
    }

    public abstract void process();

    /**
     * Returns the live collection; adding to it is how items are queued for process.
     */
    public Collection getItems() {
        return items;
    }

    public com.torrorix.graphical.api.DiagramView getContext() {
        return context;
    }

    private void setItems(Collection items) {
        this.items = items;
    }

    private void setContext(com.torrorix.graphical.api.DiagramView context) {
        this.context = context;
    }
}
