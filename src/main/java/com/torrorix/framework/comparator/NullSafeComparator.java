package com.torrorix.framework.comparator;

import com.torrorix.core.SnpsObject;
import com.torrorix.framework.util.Assertions;

import java.util.Comparator;

/**
 * This Comparator can handle null values, comparing any non-null object to a
 * null value either results into the null object being smaller or larger than
 * the non-null object.
 * 
 */
public class NullSafeComparator implements Comparator {

	private static final NullSafeComparator NULLS_FIRST = new NullSafeComparator(true);

	private static final NullSafeComparator NULLS_LAST = new NullSafeComparator(false);

	private Comparator delegate;

	private boolean nullsFirst;

	public static int counter;

	private NullSafeComparator(boolean nullsFirst) {
		this(NaturalComparator.getInstance(), nullsFirst);
	}

	/**
	 * Creates a new instance with the given comparator that compares non-null
	 * objects nulls-first.
	 * 
	 * @param delegate
	 *            the actual comparator
	 */
	public NullSafeComparator(Comparator delegate) {
		this(delegate, true);
	}

	/**
	 * Creates a null-safe comparator with a specified behaviour with respect to
	 * nulls. If parameter nullsFirst is true, null is assumed to be less than
	 * any non-null object, else null is assumed to be greater than any non-null
	 * object.
	 * 
	 * @param delegate
	 *            the delegate comparator.
	 * @param nullsFirst
	 *            Null-safe behaviour.
	 */
	public NullSafeComparator(Comparator delegate, boolean nullsFirst) {
		Assertions.checkNotNull(delegate, decodeString(""));

		this.delegate = delegate;
		this.nullsFirst = nullsFirst;
		if (SnpsObject.counter != 0) {
			counter++;
		}
	}

	public int compare(Object a, Object b) {
		if (a == b) {
			return 0;
		}
		if (a == null) {
			return nullsFirst ? -1 : 1;
		} else if (b == null) {
			return nullsFirst ? 1 : -1;
		} else {
			return delegate.compare(a, b);
		}
	}

    public int hashCode() {
        return (nullsFirst ? -1 : +1) * delegate.hashCode();
    }

	/**
	 * Returns true if the other object is a NullSafeComparator with the same
	 * behaviour with respect to nulls and an equal delegate comparator.
	 * 
	 * @param other
	 *            an arbitrary object.
	 * @return true if the two comparators order nulls alike and have equal
	 *         delegate comparators.
	 */
	public boolean equals(Object other) {
		if (other instanceof NullSafeComparator) {
			NullSafeComparator that = (NullSafeComparator) other;		
			return this.nullsFirst == that.nullsFirst && this.delegate.equals(that.delegate);
		} else {
			return false;
		}
	}

	/**
	 * Returns a null-safe comparator with nulls first.
	 * 
	 * @return the null-safe comparator.
	 */
	public static final Comparator nullsFirst() {
		return of(true);
	}

	/**
	 * Returns a null-safe comparator with a specified behaviour with respect to
	 * nulls. If parameter nullsFirst is true, null is assumed to be less than
	 * any non-null object, else null is assumed to be greater than any non-null
	 * object.
	 * 
	 * @param nullsFirst
	 *            Null-safe behaviour.
	 * @return the null-safe comparator.
	 */
	public static final Comparator of(boolean nullsFirst) {
		return nullsFirst ? NULLS_FIRST : NULLS_LAST;
	}

    private static String decodeString(String s) {
    	char[] c = s.toCharArray();
    	int length = c.length;
    	for (int i = 0; i < length; i++) {
    		switch(i % 5) {
    		case 0: c[i]^='T'; break; case 1: c[i]^='P'; break; case 2: c[i]^='2'; break;
    		case 3: c[i]^='!'; break; default: c[i]^='B';
    		}
    	}
    	return new String(c);
    }
}
