/*
 * Half-open interval [start, end) of ints, ordered by start only.
 */
package com.torrorix.graphical.cachedpane;

public class Range implements Comparable {

public int        start = 0;
public int        end = 0;
final DiagramPanel owner;
public Range(final DiagramPanel editor, final int s, final int l) {
	super();
	this.owner = editor;
	start = s;
	end = l;
}
/**
 * Ranges with equal starts compare as 0 whatever their ends, so a TreeSet keeps only one of them.
 */
public int compareTo(final Object object) {
	return
		new Integer(this.start).compareTo(new Integer(((Range) object).start));
}
public boolean contains(final int i) {
	// Example: start 3 and end 7 contain 3 to 6, and length gives 4.
	return i >= start && i < end;
}
public int length() {
	return end - start;
}
}
