/*
 * Compares a source and a target model object and returns an untyped Collection of differences.
 */
package com.torrorix.metamodel.tree.compare;

import com.torrorix.metamodel.tree.ObjectModel;

import java.util.Collection;

/**
 * Compares two models of the same name.
 */
public interface Differ
{
    public Collection compare(ObjectModel pSource, ObjectModel pTarget);

}
