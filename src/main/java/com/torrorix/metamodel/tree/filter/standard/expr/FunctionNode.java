/*
 * Holds a target and a name, target first in the constructor, both fixed once built; unlike the
 * same-named node in the expression package, it carries no operand.
 */
package com.torrorix.metamodel.tree.filter.standard.expr;

import com.torrorix.metamodel.tree.filter.NamedNode;

/**
 * A function of the tree: the parameter name is the target.
 */
public class FunctionNode implements NamedNode
{
    private String target;
    private String name;

    public FunctionNode(String pTarget, String pName)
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
