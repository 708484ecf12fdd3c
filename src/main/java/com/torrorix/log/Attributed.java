/*
 * Anything that exposes its data as a raw map of attributes.
 */
package com.torrorix.log;

import java.util.Map;

public interface Attributed {
	public Map getAttributes();
}
