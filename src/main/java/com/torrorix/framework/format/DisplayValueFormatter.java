/*
 * Contract for reading, writing and testing the editability of named properties on one target
 * object, which setObject picks before the other calls.
 */
package com.torrorix.framework.format;

/**
 * Reads and writes the properties of a target object by their names.
 */
public interface DisplayValueFormatter {

	/**
	 * Sets the object whose properties are read and written.
	 */
	public void setObject(Object object);

	public Object getValue(String propertyName);

	public void setValue(String propertyName, Object value);

	public boolean isEditable(String propertyName);
}
