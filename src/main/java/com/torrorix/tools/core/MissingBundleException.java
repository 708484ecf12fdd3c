package com.torrorix.tools.core;

import com.torrorix.tools.core.exception.SnpsRuntimeException;

import java.util.MissingResourceException;

/**
 * Internal Message Resources exception which means that the bundle
 * itself cannot be found whereas MissingResourceException means the
 * individual resource cannot be found but the bundle is present
 */
public class MissingBundleException extends SnpsRuntimeException {
	private String className;

	/**
	 * Initialize with MissingResourceException thrown by ResourceBundle
	 * and keep its class name.
	 */
	public MissingBundleException(MissingResourceException mre) {
		super(mre);
		this.className = mre.getClassName();
	}

	/**
	 * What the class name would have been to retrieve the bundle.
	 */
	public String getClassName() {
		return (this.className);
	}
}
