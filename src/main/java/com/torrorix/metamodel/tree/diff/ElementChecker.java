package com.torrorix.metamodel.tree.diff;

import com.torrorix.metamodel.tree.compare.ElementComparer;

/**
 * Finds the differences between two elements of the same name.
 */
public interface ElementChecker extends ElementComparer
{
}
