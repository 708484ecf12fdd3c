/*
 * Declares one no-argument refresh method for implementers to define.
 */
package com.torrorix.graphical.component.jtable;

public interface Refreshable {
	public void refresh();
}
