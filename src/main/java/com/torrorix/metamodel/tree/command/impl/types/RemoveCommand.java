/*
 * Marks an expression item that removes a model element given only by its name.
 */
package com.torrorix.metamodel.tree.command.impl.types;

import com.torrorix.metamodel.tree.expr.ExpressionItem;

/**
 * An item that removes an element of a model, known by its name.
 */
public interface RemoveCommand extends ExpressionItem
{
    public String getName();

}
