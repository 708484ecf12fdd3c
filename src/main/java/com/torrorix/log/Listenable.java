/*
 * Registers and unregisters Closeable listeners on the implementing object.
 */
package com.torrorix.log;

public interface Listenable {
	public void addListener(Closeable piListener);
	public void removeListener(Closeable piListener);
}
