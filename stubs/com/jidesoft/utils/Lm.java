// Stand-in for JIDE licence check (outside code no registry serves): only the members this project calls.
package com.jidesoft.utils;

/**
 * Registers the licensee of the JIDE components. The stand-in components carry no licence of their
 * own, so there is no key to check here: the licensee given by the program is recorded.
 */
public class Lm {
	private static String companyName;
	private static String projectName;
	private static String licenseKey;

	/**
	 * Only stores the three values without checking them, unlike JIDE's own verifyLicense, which
	 * checks the key against the company and project names.
	 */
	public static synchronized void verifyLicense(String company, String project, String key) {
		companyName = company;
		projectName = project;
		licenseKey = key;
	}
}
