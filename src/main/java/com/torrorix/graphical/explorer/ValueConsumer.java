/*
 * Callback taking one value of any type; it returns nothing.
 */
package com.torrorix.graphical.explorer;

public interface ValueConsumer
{
	public void accept(Object value);
}
