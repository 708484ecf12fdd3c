/*
 * A Length for points, returned by Centimeter.toPoints; it adds nothing of its own.
 */
package com.torrorix.i.units;

public class Point2 extends Length
{
	public Point2() {
		super();
	}

}
