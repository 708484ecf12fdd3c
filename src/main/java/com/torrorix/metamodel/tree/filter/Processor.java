/*
 * One pipeline stage: takes a query and returns the query to pass on.
 */
package com.torrorix.metamodel.tree.filter;

/**
 * A stage that works on a query and hands it on.
 */
public interface Processor
{
    public Query process(Query pQuery);

}
