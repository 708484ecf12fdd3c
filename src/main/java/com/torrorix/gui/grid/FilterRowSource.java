package com.torrorix.gui.grid;

import com.torrorix.metamodel.tree.EntityTree;
import com.torrorix.model.schema.filter.Filter;

public class FilterRowSource extends BaseIconRenderer {
    public FilterRowSource(final EntityTree source, final EntityTree root) {
        super(source, root, false);
    }

    public Object render(final Filter _filter) {
        return this.iconForComplexItem(_filter);
    }
}
