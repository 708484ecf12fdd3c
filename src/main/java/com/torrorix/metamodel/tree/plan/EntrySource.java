/*
 * Declares one method returning, as an array, the entries a plan can be built from.
 */
package com.torrorix.metamodel.tree.plan;

/**
 * Gives the entries a plan can be built from.
 */
public interface EntrySource
{
    public Entry[] getChoices();

}
