/*
 * Renders a diff item as an icon by passing it to the inherited complex-item icon lookup, with the
 * base renderer built with a false flag.
 */
package com.torrorix.gui.grid;

import com.torrorix.metamodel.tree.EntityTree;
import com.torrorix.metamodel.tree.diff.DiffItem;

public class FilterRowSource extends BaseIconRenderer {
    public FilterRowSource(final EntityTree source, final EntityTree root) {
        super(source, root, false);
    }

    public Object render(final DiffItem _filter) {
        return this.iconForComplexItem(_filter);
    }
}
