/*
 * Copies an array into a new modifiable list, giving an empty list for a null array.
 */
package com.torrorix.tools.collection;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Collection helpers.
 */
public class SnpsComparable {

	public static List toList(Object[] array) {
		return array == null ? new ArrayList() : new ArrayList(Arrays.asList(array));
	}
}
