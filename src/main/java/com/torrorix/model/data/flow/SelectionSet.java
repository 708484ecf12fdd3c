/*
 * Filters by membership: items are added one at a time to a hash set, and an item is selected only
 * if an equal one was added before.
 */
package com.torrorix.model.data.flow;

import com.torrorix.metamodel.tree.EntityTree;
import com.torrorix.metamodel.tree.filter.FilterItem;
import com.torrorix.metamodel.tree.filter.SelectionFilter;
import com.torrorix.metamodel.tree.filter.WindowCloser3;

import java.util.HashSet;
import java.util.Set;

/**
 * The items picked in a filtered list: a filter that selects just them.
 */
public class SelectionSet implements SelectionFilter
{
    private Set items = new HashSet();

    public void add(FilterItem pItem)
    {
        items.add(pItem);
    }

    /**
     * Both trees are ignored and equality decides membership, so with nothing added every item is
     * rejected.
     */
    public boolean test(WindowCloser3 pItem, EntityTree pSource, EntityTree pTarget)
    {
        return items.contains(pItem);
    }

    public String describe()
    {
        // Set text in hash order, for example "[]" when empty.
        return items.toString();
    }

}
