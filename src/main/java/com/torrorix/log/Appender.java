/*
 * Takes attributed records through append2 and exposes a text label.
 */
package com.torrorix.log;

public interface Appender
{
	public void append2(Attributed piAttributed);
	public String getLabel();
}
