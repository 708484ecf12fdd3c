/*
 * Turns an attributed record into the text an appender writes.
 */
package com.torrorix.log;

public interface LogFormatter {
	public String format(Attributed piAttributed);
}
