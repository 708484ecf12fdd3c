/*
 * Declares expression nodes that expose an integer type code, with no name attached.
 */
package com.torrorix.metamodel.tree.filter;

/**
 * A node that carries a type code.
 */
public interface TypedNode extends Expression
{
    public int getTypeCode();

}
