/*
 * Orders Object[] entries by the Double held in slot 0, ascending; each argument must be an array
 * whose first element is a Double.
 */
package com.torrorix.graphical.cachedpane;

import java.util.Comparator;

final class DoubleKeyComparator implements Comparator {

final DiagramPanel2 owner;

DoubleKeyComparator(final DiagramPanel2 editor) {
	super();
	this.owner = editor;
}

public int compare(final Object a, final Object b) {
	return ((Double) ((Object[]) a)[0]).compareTo(((Double) ((Object[]) b)[0]));
}
public boolean equals(final Object other) {
	if (other == this) return true;
	return false;
}
}
