package com.torrorix.metamodel.tree.filter;

/**
 * An item that selection filters test: a row of a filtered list.
 */
public interface FilterItem extends WindowCloser3
{
}
