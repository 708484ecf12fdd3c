package com.torrorix.metamodel.tree.filter.common.column;

import com.torrorix.metamodel.tree.filter.standard.expr.Renderer;

/**
 * Renders an item of a filtered list as the value of a column.
 */
public interface ItemRenderer extends Renderer
{
}
