package com.torrorix.metamodel.tree.diff;

import com.torrorix.metamodel.tree.compare.ItemComparer;

/**
 * Finds the differences between two links of the same name.
 */
public interface PropertyChecker extends ItemComparer
{
}
