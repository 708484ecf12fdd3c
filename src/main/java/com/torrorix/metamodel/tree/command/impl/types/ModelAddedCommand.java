/*
 * Marks an expression item that adds a model entry and hands back that ObjectModel through
 * getModel.
 */
package com.torrorix.metamodel.tree.command.impl.types;

import com.torrorix.metamodel.tree.ObjectModel;
import com.torrorix.metamodel.tree.expr.ExpressionItem;

/**
 * An item that adds a whole model entry.
 */
public interface ModelAddedCommand extends ExpressionItem
{
    public ObjectModel getModel();

}
