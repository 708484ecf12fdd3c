package com.torrorix.metamodel.tree.expr;

/**
 * An item of a model change that rules expand into statements.
 */
public interface ExpressionItem
{
    /**
     * @return the code of the kind of item; an action provider finds the rule of the item by it
     */
    public int getKind();

    /**
     * Makes the item ready before a rule expands it; an item that has nothing to work out does nothing.
     */
    public default void prepare() throws Exception
    {
    }

}
