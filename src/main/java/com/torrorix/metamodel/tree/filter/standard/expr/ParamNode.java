/*
 * Holds a parameter name and an integer type code, both fixed at construction; the code is stored
 * as given and never checked against a range.
 */
package com.torrorix.metamodel.tree.filter.standard.expr;

import com.torrorix.metamodel.tree.filter.NamedNode;

/**
 * A parameter of the expression, with its type.
 */
public class ParamNode implements NamedNode
{
    private String name;
    private int type;

    public ParamNode(String pName, int pType)
    {
        name = pName;
        type = pType;
    }

    public String getName()
    {
        return name;
    }

    public int getType()
    {
        return type;
    }

}
