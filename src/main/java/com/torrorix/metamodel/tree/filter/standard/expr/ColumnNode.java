/*
 * Holds a target and a name, both fixed at construction; the constructor takes the target first,
 * the same order as the other targeted nodes in this package.
 */
package com.torrorix.metamodel.tree.filter.standard.expr;

import com.torrorix.metamodel.tree.filter.NamedNode;

/**
 * A column of an item of the tree: the item name is the target.
 */
public class ColumnNode implements NamedNode
{
    private String target;
    private String name;

    public ColumnNode(String pTarget, String pName)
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
