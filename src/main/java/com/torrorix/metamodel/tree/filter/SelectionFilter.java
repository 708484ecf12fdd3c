package com.torrorix.metamodel.tree.filter;

import com.torrorix.metamodel.tree.EntityTree;

/**
 * Selects the items of a filter expression.
 */
public interface SelectionFilter
{
    /**
     * @return true when the item, read against the source and target trees, is selected
     */
    public boolean test(WindowCloser3 pItem, EntityTree pSource, EntityTree pTarget);

    /**
     * @return a text that tells what the filter selects
     */
    public String describe();

}
