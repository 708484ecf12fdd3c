/*
 * Declares named nodes that also expose a value of any type.
 */
package com.torrorix.metamodel.tree.filter;

/**
 * A named node that carries a value.
 */
public interface ValueNode extends NamedNode
{
    public Object getValue();

}
