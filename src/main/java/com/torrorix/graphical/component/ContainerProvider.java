/*
 * Asked by ComponentTreeManager on every search, so the container may change between calls.
 */
package com.torrorix.graphical.component;

import java.awt.Container;

/**
 * Gives the container that holds the form components of an editor.
 */
public interface ContainerProvider
{
	public Container getContainer();
}
