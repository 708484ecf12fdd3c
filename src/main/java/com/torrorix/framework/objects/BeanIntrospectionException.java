/*
 * A FrameworkException for a failed bean introspection; DefaultFormatter gives it the class name
 * as message and the IntrospectionException as cause.
 */
package com.torrorix.framework.objects;

import com.torrorix.framework.model.FrameworkException;

/**
 * The introspection of a bean class failed.
 */
public class BeanIntrospectionException extends FrameworkException {

	public BeanIntrospectionException(String pMessage) {
		super(pMessage);
	}

	public BeanIntrospectionException(String pMessage, Throwable pCause) {
		super(pMessage, pCause);
	}
}
