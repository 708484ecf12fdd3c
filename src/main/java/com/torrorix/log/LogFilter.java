/*
 * Decides whether an attributed record passes; true means accept.
 */
package com.torrorix.log;

public interface LogFilter {
	public boolean accept(Attributed piAttributed);
}
