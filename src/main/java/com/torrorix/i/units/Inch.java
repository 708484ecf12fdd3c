/*
 * A Length for inches; it adds no state or conversion of its own.
 */
package com.torrorix.i.units;

public class Inch extends Length
{

	public Inch() {
		super();
	}

}
