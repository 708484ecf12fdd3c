package com.torrorix.metamodel.tree.filter;

/**
 * The place of a step in a plan.
 */
public interface Slot
{
}
