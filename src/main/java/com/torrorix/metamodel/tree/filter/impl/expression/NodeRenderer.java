package com.torrorix.metamodel.tree.filter.impl.expression;

import com.torrorix.metamodel.tree.filter.standard.expr.Renderer;

/**
 * Renders the nodes of a filter expression built by the model.
 */
public interface NodeRenderer extends Renderer
{
}
