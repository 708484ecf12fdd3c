package com.torrorix.gui.grid;

import com.torrorix.metamodel.tree.EntityTree;
import com.torrorix.metamodel.tree.diff.DiffItem;

import javax.swing.ImageIcon;

/**
 * Composite renderer.
 *
 *  Produces a composite icon drawing the category icon over the complex
 * item icon.
 */
public class CompositeIconRenderer
extends BaseIconRenderer {

    public CompositeIconRenderer(EntityTree l, EntityTree r, boolean cpt) {
        super(l, r, cpt);
    }

    public Object render(DiffItem entry) {
        Object result = null;
        ImageIcon complexIcon = iconForComplexItem(entry);
        ImageIcon categoryIcon = iconForCategory(entry);
        if (complexIcon != null && categoryIcon != null) {
            result = IconComposer.combineIcons(null, complexIcon, categoryIcon);
        }
        return result;
    }
}
