/*
 * Holds a plan parameter's name and integer type code, both fixed at construction; the code is
 * stored as given, unchecked.
 */
package com.torrorix.metamodel.tree.plan.impl.entry;

import com.torrorix.metamodel.tree.plan.Entry;

/**
 * A parameter of the plan and its type.
 */
public class ParamEntry implements Entry
{
    private String name;
    private int type;

    public ParamEntry(String pName, int pType)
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
