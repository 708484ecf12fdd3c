/*
 * Declares named nodes that also carry a reference text to another model item.
 */
package com.torrorix.metamodel.tree.filter;

/**
 * A named node that refers to another item of the model.
 */
public interface ReferenceNode extends NamedNode
{
    public String getReference();

}
