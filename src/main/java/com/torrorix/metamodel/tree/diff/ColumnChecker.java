package com.torrorix.metamodel.tree.diff;

import com.torrorix.metamodel.tree.compare.ColumnComparer;

/**
 * Finds the differences between two columns of the same name.
 */
public interface ColumnChecker extends ColumnComparer
{
}
