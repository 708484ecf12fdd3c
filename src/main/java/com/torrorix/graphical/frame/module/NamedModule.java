package com.torrorix.graphical.frame.module;

public interface NamedModule {

	/**
	 * This method should return a nice String for identifying the module
	 */
	public String getName();

}
