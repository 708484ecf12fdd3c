/*
 * Adds a single update operation, which may throw any Exception, to Persistable.
 */
package com.torrorix.dwg;

public interface Updatable extends Persistable {
	public void update() throws Exception;
}
