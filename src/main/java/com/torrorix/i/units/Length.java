/*
 * Base for unit types: stores one float value behind plain getters and setters, plus a static flag
 * that Centimeter reads.
 */
package com.torrorix.i.units;

public abstract class Length 
{
	public static boolean checkFlag = false;

	private float value;
	
	public float getValue() {
		try {
			return value;
		} finally {
			;
		}
	}
	
	public void setValue(float aValue) {
		try {
			value = aValue;
		}
		finally {
			;
		}
	}
}
