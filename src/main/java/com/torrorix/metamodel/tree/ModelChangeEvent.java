/*
 * Change event that carries a kind code, the affected EntityTree, the changed value, that value's
 * ObjectModel when it is one, and a name. The fields are set only in the constructor and have no
 * setters. The narrower constructors all delegate to the five-argument one and check that kind 1
 * comes with a non-empty name and any other kind comes without one.
 */
package com.torrorix.metamodel.tree;

import com.torrorix.framework.util.Assertions;

class ModelChangeEvent implements Event
{

    public ModelChangeEvent(int i, EntityTree modeltree, ObjectModel objectmodel, Object obj, String name)
    {
        type = i;
        target = modeltree;
        definition = objectmodel;
        value = obj;
        this.name = name;
    }

    public ModelChangeEvent(int i, EntityTree modeltree, Object obj)
    {
        // The definition is derived from the value. Passing an ObjectModel sets both value and
        // definition to it, while any other object leaves definition null.
        this(i, modeltree, obj instanceof ObjectModel ? (ObjectModel)obj : null, obj, null);
        // The check runs after this(...) because a constructor call must come first in Java.
        Assertions.isTrue(i != 1);
    }

    public ModelChangeEvent(EntityTree modeltree, Object obj, String name)
    {
        this(1, modeltree, obj instanceof ObjectModel ? (ObjectModel)obj : null, obj, name);
        Assertions.notNull(name);
        Assertions.isTrue(name.length() > 0);
    }

    /**
     * Builds a kind-1 named event with a null target.
     */
    public ModelChangeEvent(Object obj, String name)
    {
        this(null, obj, name);
    }

    public ModelChangeEvent(int i, Object obj)
    {
        this(i, null, obj);
    }

    public String getName()
    {
        return name;
    }

    public int getKind()
    {
        return type;
    }

    public EntityTree getTarget()
    {
        return target;
    }

    public Object getValue()
    {
        return value;
    }

    public ObjectModel getDefinition()
    {
        return definition;
    }

    private int type;
    private EntityTree target;
    private ObjectModel definition;
    private Object value;
    private String name;
}
