package com.torrorix.metamodel.tree.filter;

/**
 * An item of a filter expression, as selection filters test it and renderers render it.
 */
public interface WindowCloser3
{
}
