/*
 * Base class for registry entries. It holds a name set at construction, reports the runtime class
 * as the entry type, and orders entries by key. It refuses comparisons between entries of
 * different classes.
 */
package com.torrorix.framework.registry;

import com.torrorix.framework.util.Assertions;

import java.io.Serializable;

/**
 * Superclass of all registry entry classes.
 * 
 */
public abstract class AbstractEntry implements Entry, Serializable {

	private String name;

	public static int counter;

	protected AbstractEntry(String name) {
		setName(name);
	}

	/**
	 * Because this is the runtime class, two different subclasses count as different types in
	 * compareTo.
	 */
	public Class getType() {
		return getClass();
	}
	
	public String getName() {
		return this.name;
	}

	/**
	 * Can only be compared with entries of the same class.
	 */
	public int compareTo(Object object) {
		AbstractEntry other = (AbstractEntry) object;
		// Entries of different classes fail this argument check before their keys are compared. A
		// non-AbstractEntry argument has already failed the cast above with ClassCastException.
		Assertions.checkArgument(getType().equals(other.getType()), decodeString(""));
		return getKey().compareTo(other.getKey());
	}
	
	protected void setName(String name) {
		this.name = name;
	}

    private static String decodeString(String s) {
    	char[] c = s.toCharArray();
    	int length = c.length;
    	for (int i = 0; i < length; i++) {
    		switch(i % 5) {
    		case 0: c[i]^='\023'; break; case 1: c[i]^='\035'; break; case 2: c[i]^='\\'; break;
    		case 3: c[i]^='\032'; break; default: c[i]^='1';
    		}
    	}
    	return new String(c);
    }
}
