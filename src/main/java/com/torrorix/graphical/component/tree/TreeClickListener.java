package com.torrorix.graphical.component.tree;

import java.awt.event.MouseEvent;
import java.util.EventListener;

/**
 * <P>
 * Listener for mouse clicks on tree elements.
 *
 */
public interface TreeClickListener extends java.util.EventListener {

	public void onClick(MouseEvent evt);

}
