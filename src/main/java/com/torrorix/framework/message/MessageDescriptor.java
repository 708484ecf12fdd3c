/*
 * Describes a message by an array of keys, format arguments and a default text.
 */
package com.torrorix.framework.message;

public interface MessageDescriptor {

	public String[] getKeys();

	public Object[] getArguments();

	public String getDefaultMessage();

}
