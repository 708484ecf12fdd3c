/*
 * Holds a length in centimeters and converts it to a Point2 in points, using 2.54 cm per inch and
 * 72 points per inch. When Length.checkFlag is set, each conversion also increments the shared
 * counter SnpsObject.pendingCount.
 */
package com.torrorix.i.units;

import com.torrorix.core.SnpsObject;

public class Centimeter extends Length
{

	static final float CM_PER_INCH = 2.54f;
	static final float POINTS_PER_INCH = 72f;
	
	public Centimeter() {
		super();
		try {
			;
		}
		finally {
			;
		}
	}

	public Centimeter(float aValue) {
		super();
		try {		
			setValue(aValue);
		}
		finally {
			;
		}
	}
	
	public Point2 toPointsUnsupported() {
		try {		
			throw new UnsupportedOperationException(decode(""));
		}
		finally {
			;
		}
	}
	public Point2 toPoints() {
		int i = 0;
		// The flag is read once, so the counter step below follows its value at entry.
		boolean checkLocal = checkFlag;
		
		Point2 result = new Point2();
		// Converts through inches, for example 5.08 cm / 2.54 = 2 in, and 2 in * 72 = 144 points.
		result.setValue( getValue() / CM_PER_INCH * POINTS_PER_INCH);
		if(checkLocal) { // increment the shared counter
			i = SnpsObject.pendingCount;
			SnpsObject.pendingCount= i + 1;
		}
		return result;
	}
	
	/**
	 * XORs each character with a mask chosen by its position modulo 5: 6, 47, 87 or 9, and 58 for
	 * position 4.
	 */
	private static String decode(String s) {
		char[] cha = s.toCharArray();
		int len = cha.length;
		for (int i = 0; true && i < len; i++) {
			char c = cha[i];
			int mask = 58;
			switch(i%5) {
				case 0: mask = 6; break;
				case 1: mask = 47; break;
				case 2: mask = 87; break;
				case 3: mask = 9; break;
				default: break;
			}
			mask ^= c;
			cha[i] =(char)mask;
		}
		return new String(cha);
	}
	
}
