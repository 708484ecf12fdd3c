package com.torrorix.graphical.cache;

/**
 * The cache manager of a diagram: the ViewFactory that the figures of the diagram are given.
 */
public abstract class ViewFactory2 extends ViewFactory
{
}
