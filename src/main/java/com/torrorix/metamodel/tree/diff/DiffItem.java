package com.torrorix.metamodel.tree.diff;

import com.torrorix.metamodel.tree.filter.Expression;
import com.torrorix.metamodel.tree.filter.FilterItem;
import com.torrorix.metamodel.tree.filter.common.column.OwnedItem;

/**
 * A difference found between two trees of models.
 */
public interface DiffItem extends FilterItem, OwnedItem, Expression
{
}
