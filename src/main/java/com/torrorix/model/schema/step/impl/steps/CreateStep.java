/*
 * Abstract base for steps that create something from one element, kept as given at construction
 * and exposed through a getter.
 */
package com.torrorix.model.schema.step.impl.steps;

import com.torrorix.metamodel.tree.Element2;
import com.torrorix.metamodel.tree.expr.ExpressionItem;

/**
 * A step that creates an element of an entry: a key, an index, a constraint or a reference.
 */
public abstract class CreateStep implements ExpressionItem
{
    private Element2 element;

    protected CreateStep(Element2 pElement)
    {
        element = pElement;
    }

    public Element2 getElement()
    {
        return element;
    }

}
