/*
 * Collects the differences between a source and a target EntityTree in insertion order and answers
 * queries over them. all returns every item, and select returns those a filter accepts given both
 * trees. Items arrive through add, through addAll or through the live list that getItems returns.
 */
package com.torrorix.metamodel.tree.diff;

import com.torrorix.metamodel.tree.EntityTree;
import com.torrorix.metamodel.tree.filter.Expression;
import com.torrorix.metamodel.tree.filter.Query;
import com.torrorix.metamodel.tree.filter.SelectionFilter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * The differences found between two trees of models.
 */
public class TreeDiff implements Query
{
    private EntityTree source;
    private EntityTree target;
    /**
     * Must hold only DiffItem objects: select casts each element, so anything else added through
     * addAll or getItems throws ClassCastException there.
     */
    private List items = new ArrayList();

    public TreeDiff(EntityTree pSource, EntityTree pTarget)
    {
        source = pSource;
        target = pTarget;
    }

    public EntityTree getSource()
    {
        return source;
    }

    public EntityTree getTarget()
    {
        return target;
    }

    public List getItems()
    {
        return items;
    }

    public Expression[] select(SelectionFilter pFilter)
    {
        List lSelected = new ArrayList();
        for (Iterator it = items.iterator(); it.hasNext();)
        {
            DiffItem lItem = (DiffItem) it.next();
            // Order is kept, and a filter that accepts nothing gives an empty array.
            if (pFilter.test(lItem, source, target))
                lSelected.add(lItem);
        }
        return (Expression[]) lSelected.toArray(new Expression[lSelected.size()]);
    }

    public Expression[] all()
    {
        return (Expression[]) items.toArray(new Expression[items.size()]);
    }

    public EntityTree treeFor(int pSide)
    {
        // A side of 1 gives the source tree; every other value, 0 or 2 alike, gives the target
        // tree.
        return pSide == 1 ? source : target;
    }

    public void add(DiffItem pItem)
    {
        items.add(pItem);
    }

    public void addAll(Collection pItems)
    {
        items.addAll(pItems);
    }

}
