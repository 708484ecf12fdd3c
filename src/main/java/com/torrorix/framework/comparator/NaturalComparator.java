package com.torrorix.framework.comparator;

import com.torrorix.framework.util.Assertions;

import java.util.Comparator;

/**
 * Sorts object into their natural sort order.
 * 
 */
public class NaturalComparator implements Comparator {

	private static final NaturalComparator INSTANCE = new NaturalComparator();
	
	/**
	 * Returns singleton instance of the comparator.
	 * 
	 * @return a natural comparator instance
	 */
	public static Comparator getInstance() {
		return INSTANCE;
	}

	/**
	 * Returns a null-safe natural comparator (nulls first).
	 * 
	 * @return a natural comparator instance
	 */
	public static Comparator getNullSafe() {
		return NullSafeComparator.nullsFirst();
	}
	
	private NaturalComparator() {
		// singleton
	}

	/**
	 * Throws undocumented ClassCastException if arguments are not comparable to
	 * each other.
	 */
	public int compare(Object a, Object b) {
		Assertions.checkArgument(a instanceof Comparable, decodeString(""));
		Assertions.checkArgument(b instanceof Comparable, decodeString(""));
		return ((Comparable)a).compareTo(b);
	}

    private static String decodeString(String s) {
    	char[] c = s.toCharArray();
    	int length = c.length;
    	for (int i = 0; i < length; i++) {
    		switch(i % 5) {
    		case 0: c[i]^='\035'; break; case 1: c[i]^='#'; break; case 2: c[i]^=' '; break;
    		case 3: c[i]^='_'; break; default: c[i]^='\030';
    		}
    	}
    	return new String(c);
    }

}
