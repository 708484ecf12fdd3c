/*
 * Compares a source and a target element and returns the differences as an untyped Collection.
 */
package com.torrorix.metamodel.tree.compare;

import com.torrorix.metamodel.tree.Element2;

import java.util.Collection;

/**
 * Compares two elements of the same name.
 */
public interface ElementComparer
{
    public Collection diff(Element2 pSource, Element2 pTarget);

}
