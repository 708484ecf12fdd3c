package com.torrorix.metamodel.tree.plan;

/**
 * An entry of a plan: one item the plan deploys.
 */
public interface Entry
{
}
