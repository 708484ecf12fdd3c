/*
 * Holds four names that ObjectNodeMapper uses to build its per-key selectors: an owner name, a
 * display name, key names and value names. The three convenience constructors wrap single strings
 * into one-element arrays and then delegate to the array constructor.
 */
package com.torrorix.dbquery;

class ClassDescriptor {
	
	private String ownerName;
	private String displayName;
	private String[] keyNames;
	private String[] valueNames;

	ClassDescriptor(String ownerName, String displayName, String[] keyNames,
			String[] valueNames) {
		this.ownerName = ownerName;
		this.displayName = displayName;
		this.keyNames = keyNames;
		this.valueNames = valueNames;
	}
	
	ClassDescriptor(String ownerName, String displayName, String[] keyNames,
			String valueName) {
		this(ownerName, displayName, keyNames, new String[] {valueName} );
	}
	
	ClassDescriptor(String ownerName, String displayName, String keyName,
			String valueName) {
		this(ownerName, displayName, new String[] {keyName}, new String[] {valueName} );
	}
	
	ClassDescriptor(String ownerName, String displayName, String keyName,
			String[] valueNames) {
		this(ownerName, displayName, new String[] {keyName}, valueNames );
	}

	/**
	 * These static accessors return the stored arrays themselves, so a caller that writes into
	 * them changes the descriptor too.
	 */
	static String[] keyNamesOf(ClassDescriptor classDescriptor) {
		return classDescriptor.keyNames;
	}

	static String ownerNameOf(ClassDescriptor classDescriptor) {
		return classDescriptor.ownerName;
	}

	static String displayNameOf(ClassDescriptor classDescriptor) {
		return classDescriptor.displayName;
	}

	static String[] valueNamesOf(ClassDescriptor classDescriptor) {
		return classDescriptor.valueNames;
	}

}
