/*
 * Orders Object[] entries by the Integer held in slot 1: -1 sorts before everything else, and all
 * other values sort in descending order.
 */
package com.torrorix.graphical.cachedpane;

import java.util.Comparator;

final class IndexComparator implements Comparator {
final DiagramPanel owner;

IndexComparator(final DiagramPanel editor) {
	super();
	this.owner = editor;
}
public int compare(final Object a, final Object b) {
	final int c = ((Integer) ((Object[]) a)[1]).intValue(), d = ((Integer) ((Object[]) b)[1])
		.intValue();
	if (c == -1) { return (d == -1) ? 0 : -1; }
	if (d == -1) return 1;
	// Example: entries holding 5, -1 and 2 sort as -1, 5, 2.
	return (c < d) ? 1 : -1;
}
}
