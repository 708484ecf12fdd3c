package com.torrorix.objects;

/**
 * An object found in the repository through a reference to it.
 */
public interface IObject
{
	/**
	 * @return the name of the object
	 */
	public String getTargetName();
}
