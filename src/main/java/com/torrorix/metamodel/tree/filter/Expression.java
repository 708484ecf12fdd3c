package com.torrorix.metamodel.tree.filter;

/**
 * A node of a filter expression.
 */
public interface Expression extends WindowCloser3
{
}
