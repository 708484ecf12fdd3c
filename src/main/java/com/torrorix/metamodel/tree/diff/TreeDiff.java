package com.torrorix.metamodel.tree.diff;

import com.torrorix.metamodel.tree.EntityTree;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * The differences found between two trees of models.
 */
public class TreeDiff
{
    private EntityTree source;
    private EntityTree target;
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

    public void add(DiffItem pItem)
    {
        items.add(pItem);
    }

    public void addAll(Collection pItems)
    {
        items.addAll(pItems);
    }

}
