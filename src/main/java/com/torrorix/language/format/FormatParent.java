package com.torrorix.language.format;

/**
 * Implemented by objects that hold FormatNode children.
 */
public interface FormatParent {
	/**
	 * Provides nodes to the caller.
	 * @return the nodes belonging to this object
	 */
	public FormatNode[] getChildren();
}
