/*
 * Maps one DiffItem to the object shown as a column value.
 */
package com.torrorix.metamodel.tree.diff.model.items;

import com.torrorix.metamodel.tree.diff.DiffItem;

/**
 * Renders a difference as the value of a column.
 */
public interface DiffItemRenderer
{
    public Object render(DiffItem pItem);

}
