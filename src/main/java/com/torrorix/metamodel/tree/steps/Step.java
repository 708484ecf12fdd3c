package com.torrorix.metamodel.tree.steps;

/**
 * A step that a builder made from a node.
 */
public interface Step
{
}
