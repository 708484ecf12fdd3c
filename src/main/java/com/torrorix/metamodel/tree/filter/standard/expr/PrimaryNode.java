/*
 * Holds the target and name of a primary key, target first in the constructor, both fixed once
 * built; same shape as the unique key node, only the class differs.
 */
package com.torrorix.metamodel.tree.filter.standard.expr;

import com.torrorix.metamodel.tree.filter.NamedNode;

/**
 * The primary key of the item named by the target.
 */
public class PrimaryNode implements NamedNode
{
    private String target;
    private String name;

    public PrimaryNode(String pTarget, String pName)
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
