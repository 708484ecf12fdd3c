/*
 * Renders a diff item as its category icon alone, and returns null for any item type that
 * iconForCategory does not map.
 */
package com.torrorix.gui.grid;

import com.torrorix.metamodel.tree.EntityTree;
import com.torrorix.metamodel.tree.diff.DiffItem;

/**
 * Simple renderer.
 *
 *  Returns only the category icon.
 */
public class SimpleIconRenderer extends BaseIconRenderer {

    public SimpleIconRenderer(EntityTree l, EntityTree r, boolean cpt) {
        super(l, r, cpt);
    }

    public Object render(DiffItem entry) {
        return iconForCategory(entry);
    }
}
