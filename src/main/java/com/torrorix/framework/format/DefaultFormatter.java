/*
 * Accesses a target object's properties by name through JavaBeans introspection. Each call finds
 * the PropertyDescriptor for the name, then invokes its read or write method reflectively on the
 * current object. Failures become unchecked FrameworkExceptions. The target must be set, by the
 * constructor or setObject, before any call.
 */
package com.torrorix.framework.format;

import com.torrorix.framework.model.FrameworkException;
import com.torrorix.framework.objects.BeanIntrospectionException;

import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Method;

/**
 * Reads and writes the properties of a target object through its JavaBeans
 * accessors.
 */
public class DefaultFormatter implements DisplayValueFormatter {

	private Object object;

	public DefaultFormatter() {
	}

	public DefaultFormatter(Object object) {
		this.object = object;
	}

	public void setObject(Object object) {
		this.object = object;
	}

	public Object getValue(String propertyName) {
		// A property with only a setter has no read method and fails here, with the bare property
		// name as message.
		Method getter = getDescriptor(propertyName).getReadMethod();
		if (getter == null) {
			throw new FrameworkException(propertyName);
		}
		return invoke(getter, new Object[0], propertyName);
	}

	public void setValue(String propertyName, Object value) {
		Method setter = getDescriptor(propertyName).getWriteMethod();
		if (setter == null) {
			throw new FrameworkException(propertyName);
		}
		invoke(setter, new Object[] { value }, propertyName);
	}

	public boolean isEditable(String propertyName) {
		return getDescriptor(propertyName).getWriteMethod() != null;
	}

	/**
	 * Throws IllegalStateException when no object is set. The descriptors are searched one by one,
	 * and an unknown name fails with Class.property as message.
	 */
	private PropertyDescriptor getDescriptor(String propertyName) {
		if (object == null) {
			throw new IllegalStateException(propertyName);
		}
		PropertyDescriptor[] descriptors;
		try {
			descriptors = Introspector.getBeanInfo(object.getClass()).getPropertyDescriptors();
		}
		catch (IntrospectionException ex) {
			throw new BeanIntrospectionException(object.getClass().getName(), ex);
		}
		for (int i = 0; i < descriptors.length; i++) {
			if (descriptors[i].getName().equals(propertyName)) {
				return descriptors[i];
			}
		}
		throw new FrameworkException(object.getClass().getName() + "." + propertyName);
	}

	private Object invoke(Method method, Object[] arguments, String propertyName) {
		try {
			// Any failure, including a getter's own exception wrapped in an
			// InvocationTargetException, becomes the cause of a FrameworkException named
			// Class.property.
			return method.invoke(object, arguments);
		}
		catch (Exception ex) {
			throw new FrameworkException(object.getClass().getName() + "." + propertyName, ex);
		}
	}
}
