package com.torrorix.reference;

/**
 * A reference from a repository object to another one.
 */
public interface ObjectReference
{
	/**
	 * @return a text that describes the referenced object
	 */
	public String getDescription();
}
