/*
 * Declares items that report the name of the owner they belong to.
 */
package com.torrorix.metamodel.tree.filter.common.column;

/**
 * An item that belongs to an owner, by which items are grouped.
 */
public interface OwnedItem
{
    public String getOwnerName();

}
