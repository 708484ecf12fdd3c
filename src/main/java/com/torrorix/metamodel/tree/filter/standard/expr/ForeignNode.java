/*
 * Holds the target and name texts of a foreign reference, target first in the constructor, both
 * fixed once built; the other tree is only named, never held.
 */
package com.torrorix.metamodel.tree.filter.standard.expr;

import com.torrorix.metamodel.tree.filter.NamedNode;

/**
 * A foreign reference to an item of the other tree, the target.
 */
public class ForeignNode implements NamedNode
{
    private String target;
    private String name;

    public ForeignNode(String pTarget, String pName)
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
