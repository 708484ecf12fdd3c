/*
 * Orders objects as Strings. Nulls sort first, and two references to the same object compare as
 * equal before any cast is made.
 */
package com.torrorix.graphical.component.jtable.impl;

import java.util.Comparator;

final class StringComparator implements Comparator {
	public int compare(Object pO1, Object pO2)
	{
		int reply;
		if (pO1 == pO2) reply = 0; else
			if (pO1 == null) reply = -1; else
				if (pO2 == null) reply = +1; else
					reply = ((String)pO1).compareTo((String)pO2);
		return reply;
	}
}
