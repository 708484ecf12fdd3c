/*
 * Gives an empty string rather than null when the class loader supplies no package or the package
 * carries no version.
 */
package com.torrorix.res;

/**
 * Version of the web-service client: the implementation version of its package, as the jar manifest gives it.
 */
public class SnpResWsClientVersion {

	public static String getVersion() {
		Package p = SnpResWsClientVersion.class.getPackage();
		String version = p == null ? null : p.getImplementationVersion();
		return version == null ? "" : version;
	}
}
