/*
 * Orders beans by one named property. Each bean's value is read through a new DefaultFormatter,
 * and the two values go to a delegate comparator, which by default is the null-safe natural one.
 */
package com.torrorix.framework.comparator;

import com.torrorix.framework.format.DefaultFormatter;
import com.torrorix.framework.model.FrameworkException;

import java.lang.reflect.InvocationTargetException;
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
		return delegate.compare(valueOf(a), valueOf(b));
	}

	/**
	 * A getter's own failure (e.g. a denied access) becomes the cause of the
	 * exception, as the sorting callers test it.
	 */
	private Object valueOf(Object bean) {
		try {
			return new DefaultFormatter(bean).getValue(propertyName);
		}
		catch (FrameworkException ex) {
			// DefaultFormatter wraps a throwing getter's InvocationTargetException, so the
			// getter's own exception sits two levels down and is lifted up to be the direct cause.
			// Other failures, such as an unknown property or a BeanIntrospectionException, are
			// rethrown unchanged.
			if (ex.getCause() instanceof InvocationTargetException) {
				throw new FrameworkException(ex.getMessage(), ex.getCause().getCause());
			}
			throw ex;
		}
	}
}
