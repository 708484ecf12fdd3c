/*
 * Lets a deployment step name the entry it works on.
 */
package com.torrorix.metamodel.tree.deploy.model.steps;

/**
 * A step of a deployment plan that works on the entry of the given name.
 */
public interface NamedStep
{
    public String getEntryName();

}
