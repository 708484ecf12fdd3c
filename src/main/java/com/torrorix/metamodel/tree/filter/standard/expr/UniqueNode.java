/*
 * Holds the target and name of a unique key, target first in the constructor, both fixed once
 * built; same shape as the primary key node, told apart by class.
 */
package com.torrorix.metamodel.tree.filter.standard.expr;

import com.torrorix.metamodel.tree.filter.NamedNode;

/**
 * A unique key of the item named by the target.
 */
public class UniqueNode implements NamedNode
{
    private String target;
    private String name;

    public UniqueNode(String pTarget, String pName)
    {
        target = pTarget;
        name = pName;
    }

    public String getTarget()
    {
        return target;
    }

    public String getName()
    {
        return name;
    }

}
