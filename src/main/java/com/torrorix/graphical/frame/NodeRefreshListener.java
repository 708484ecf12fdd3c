/*
 * Listener contract asking an implementer to refresh a node, taking no arguments.
 */
package com.torrorix.graphical.frame;

import java.util.EventListener;

public interface NodeRefreshListener extends EventListener 
{
	public void refreshNode();
}
