/*
 * Supplies the appenders an object writes to, as an array.
 */
package com.torrorix.log;

public interface AppenderSource
{
	public Appender[] getAppenders();
}
