/*
 * Reads a bean class's property descriptors through BeanInfos rather than calling Introspector
 * directly.
 */
package com.torrorix.framework.beans;

import com.torrorix.framework.swing.beans.BeanInfos;

import java.beans.PropertyDescriptor;

/**
 * Reflection helpers on bean types.
 */
public class TypeUtils {

	/**
	 * Returns the property descriptors of a bean class, read from its cached
	 * <code>BeanInfo</code>.
	 */
	public static PropertyDescriptor[] getPropertyDescriptors(Class type) {
		return BeanInfos.getBeanInfo(type).getPropertyDescriptors();
	}
}
