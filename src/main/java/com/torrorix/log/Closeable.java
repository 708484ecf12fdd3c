/*
 * Single close method; Listenable registers its listeners as this type.
 */
package com.torrorix.log;

public interface Closeable {
	public void close();
}
