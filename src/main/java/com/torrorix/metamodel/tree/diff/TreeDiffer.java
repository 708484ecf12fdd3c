/*
 * Compares a source entity tree against a target one and returns the differences as a TreeDiff.
 */
package com.torrorix.metamodel.tree.diff;

import com.torrorix.metamodel.tree.EntityTree;

/**
 * Finds the differences between two trees of models.
 */
public interface TreeDiffer
{
    public TreeDiff diff(EntityTree pSource, EntityTree pTarget);

}
