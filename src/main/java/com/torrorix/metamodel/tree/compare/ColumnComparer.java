/*
 * Compares two columns of one owner and returns the differences as an untyped Collection.
 */
package com.torrorix.metamodel.tree.compare;

import com.torrorix.metamodel.tree.Column2;

import java.util.Collection;

/**
 * Compares two columns of the same name.
 */
public interface ColumnComparer
{
    public Collection diff(String pOwnerName, Column2 pSource, Column2 pTarget);

}
