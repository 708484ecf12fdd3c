/*
 * Marks an expression item that removes a model entry known only by its name.
 */
package com.torrorix.metamodel.tree.command.impl.types;

import com.torrorix.metamodel.tree.expr.ExpressionItem;

/**
 * An item that removes a whole model entry, known by its name.
 */
public interface ModelRemovedCommand extends ExpressionItem
{
    public String getModelName();

}
