/*
 * Finds the differences between a source and a target model object and returns them as an untyped
 * Collection.
 */
package com.torrorix.metamodel.tree.diff;

import com.torrorix.metamodel.tree.ObjectModel;

import java.util.Collection;

/**
 * Finds the differences between two models of the same name.
 */
public interface ModelDiffer
{
    public Collection diff(ObjectModel pSource, ObjectModel pTarget);

}
