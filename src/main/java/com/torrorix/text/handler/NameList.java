/*
 * Holds, unchanged, the array of names given to its constructor.
 */
package com.torrorix.text.handler;

/**
 * DESCRIPTION :<BR>
 * The list of names a text handler knows.
 */
public class NameList {

	private final String[] names;

	public NameList(String[] p_names) {
		names = p_names;
	}
}
