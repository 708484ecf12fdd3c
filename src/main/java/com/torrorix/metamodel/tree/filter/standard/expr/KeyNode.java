/*
 * Holds the target and name of a lookup key, target first in the constructor and both fixed once
 * built; no lookup happens here, only the names are kept.
 */
package com.torrorix.metamodel.tree.filter.standard.expr;

import com.torrorix.metamodel.tree.filter.NamedNode;

/**
 * A lookup key: the parameter of the other tree it is looked up in is the target.
 */
public class KeyNode implements NamedNode
{
    private String target;
    private String name;

    public KeyNode(String pTarget, String pName)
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
