package com.torrorix.graphical.desktop;

import javax.swing.JComponent;

/**
 * Registers and deregisters items with a parent component.
 */
public interface ComponentHandler{
	/**
	 * Deregister the component / pane items from the parent.
	 */
	public void reset();
	/**
	 * Register the component / pane items to the parent.
	 * @param parent the pane to register the component under.
	 */
	public void apply(JComponent parent);
}
