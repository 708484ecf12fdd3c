/*
 * Wraps a model object as an expression item of kind 1. As a ModelAddedCommand it hands back that
 * same object from both getObject and getModel.
 */
package com.torrorix.metamodel.tree.action.expr.entry;

import com.torrorix.metamodel.tree.ObjectModel;
import com.torrorix.metamodel.tree.command.impl.types.ModelAddedCommand;
import com.torrorix.metamodel.tree.expr.ExpressionItem;

/**
 * A whole entry of the model to create, with its columns and primary key.
 */
public class ObjectEntry implements ExpressionItem, ModelAddedCommand
{
    /** Code of the kind of item: the rule that expands it. */
    private static final int KIND = 1;

    private ObjectModel object;

    public ObjectEntry(ObjectModel pObject)
    {
        object = pObject;
    }

    public ObjectModel getObject()
    {
        return object;
    }

    /**
     * Returns the object's name, not a separate schema field; a null object throws here.
     */
    public String getSchema()
    {
        return object.getName();
    }

    public int getKind()
    {
        return KIND;
    }

    public ObjectModel getModel()
    {
        return object;
    }

}
