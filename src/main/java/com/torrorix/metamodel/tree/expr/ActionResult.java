package com.torrorix.metamodel.tree.expr;

/**
 * A result of the expansion of an item: a statement node or a marker.
 */
public interface ActionResult
{
}
