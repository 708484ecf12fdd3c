/*
 * Compares a source and a target Property2 and returns the differences as an untyped Collection.
 */
package com.torrorix.metamodel.tree.compare;

import com.torrorix.metamodel.tree.Property2;

import java.util.Collection;

/**
 * Compares two links of the same name.
 */
public interface ItemComparer
{
    public Collection diff(Property2 pSource, Property2 pTarget);

}
