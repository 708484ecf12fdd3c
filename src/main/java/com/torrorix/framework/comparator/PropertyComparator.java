package com.torrorix.framework.comparator;

import com.torrorix.framework.format.DefaultFormatter;

import java.util.Comparator;

/**
 * Compares two beans on the value of one of their properties.
 */
public class PropertyComparator implements Comparator {

	private final String propertyName;

	private final Comparator delegate;

	/**
	 * Compares the property values in their natural order, nulls first.
	 */
	public PropertyComparator(String propertyName) {
		this(propertyName, NaturalComparator.getNullSafe());
	}

	public PropertyComparator(String propertyName, Comparator delegate) {
		this.propertyName = propertyName;
		this.delegate = delegate;
	}

	public int compare(Object a, Object b) {
		return delegate.compare(new DefaultFormatter(a).getValue(propertyName),
			new DefaultFormatter(b).getValue(propertyName));
	}
}
