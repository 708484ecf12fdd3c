/*
 * Filter expression node that also exposes a name.
 */
package com.torrorix.metamodel.tree.filter;

/**
 * A node that carries a name.
 */
public interface NamedNode extends Expression
{
    public String getName();

}
