/*
 * Declares one method turning a filter item into any object, such as text.
 */
package com.torrorix.metamodel.tree.filter.standard.expr;

import com.torrorix.metamodel.tree.filter.WindowCloser3;

/**
 * Renders a node of a filter expression, as text or as another object.
 */
public interface Renderer
{
    public Object render(WindowCloser3 pItem);

}
