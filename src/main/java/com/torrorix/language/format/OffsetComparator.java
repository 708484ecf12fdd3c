/*
 * Comparator that accepts Segment2 objects and Integer offsets, so a sorted list of segments can
 * be searched for the segment that holds an offset. Two segments are ordered by their starts. A
 * segment and an offset compare as 0 when the offset lies in the half-open range [start, end). Any
 * other pairing throws ClassCastException.
 */
package com.torrorix.language.format;

import java.util.Comparator;

class OffsetComparator implements Comparator {

	final TextSplitter owner;
	OffsetComparator(final TextSplitter textSplitter) {
		owner = textSplitter;
	}

	public int compare(final Object __o1, final Object __o2) {
		if (__o1 instanceof Segment2) {
			int i = ((Segment2) __o1).getStart();
			if (__o2 instanceof Segment2) {
				int j = ((Segment2) __o2).getStart();
				if (i < j) {
					return -1;
				}
				if (i == j) {
					return 0;
				}
				return 1;
			}
			if (__o2 instanceof Integer) {
				int j = ((Segment2) __o1).getEnd();
				int k = ((Integer) __o2).intValue();
				// The end is exclusive. Segment [3,7) against 7 gives -1, against 2 gives 1, and
				// against 5 gives 0.
				if (j <= k) {
					return -1;
				}
				if (i > k) {
					return 1;
				}
				return 0;
			}
			throw new ClassCastException();
		}
		if (__o1 instanceof Integer) {
			int i = ((Integer) __o1).intValue();
			if (__o2 instanceof Segment2) {
				int j = ((Segment2) __o2).getStart();
				int k = ((Segment2) __o2).getEnd();
				if (i < j) {
					return -1;
				}
				// Mirror of the segment-first case with the sign reversed: 7 against [3,7) gives
				// 1, and 2 gives -1.
				if (i >= k) {
					return 1;
				}
				return 0;
			}
			throw new ClassCastException();
		}
		throw new ClassCastException();
	}
}
