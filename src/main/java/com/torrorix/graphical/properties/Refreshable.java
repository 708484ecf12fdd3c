package com.torrorix.graphical.properties;

/**
 * Any component implementing this interface can refresh itself.
 */
public interface Refreshable {
	void refresh();
}
