/*
 * Receives the tree events that TreeMouseAdapter routes to it; only onExpand declares a checked
 * exception, and the adapter catches it.
 */
package com.torrorix.graphical.component.tree;

import java.awt.event.MouseEvent;

import javax.swing.event.TreeExpansionEvent;

/**
 * <P>
 * acts as Tree listeners
 *
 */
public interface TreeMouseListener {

	public void onCollapse(TreeExpansionEvent event);

	public void onExpand(TreeExpansionEvent event) throws Exception;

	public void onPopup(MouseEvent event);

	public void onPress(MouseEvent event);

	public void onRelease(MouseEvent event);

}
