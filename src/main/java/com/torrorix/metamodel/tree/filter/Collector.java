/*
 * Keeps the steps in the order they are added.
 */
package com.torrorix.metamodel.tree.filter;

import java.util.ArrayList;
import java.util.List;

/**
 * Gathers the steps that emitters make, in their order.
 */
public class Collector
{
    private List steps = new ArrayList();

    public void add(Step pStep)
    {
        steps.add(pStep);
    }

    public Step[] steps()
    {
        // Each call builds a new array, so later calls to add leave an array already returned
        // unchanged.
        return (Step[]) steps.toArray(new Step[steps.size()]);
    }

}
