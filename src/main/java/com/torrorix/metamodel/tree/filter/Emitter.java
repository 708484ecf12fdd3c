/*
 * Emits the steps for a query's nodes into the given collector.
 */
package com.torrorix.metamodel.tree.filter;

/**
 * Turns the nodes of a query into steps.
 */
public interface Emitter
{
    public void emit(Collector pCollector, Query pQuery);

}
