package com.torrorix.framework.registry;

/**
 * A keyed entry is composed of a key and a name.
 * 
 */
public class KeyedEntry extends AbstractEntry {
	
	private String key;
	
	protected KeyedEntry(String key, String name) {
		super(name);
		this.key = key;
	}
	
	public Comparable getKey() {
		return this.key;
	}
	
	/**
	 * Convenience method.
	 * 
	 * @return the key that has been cast into a string.
	 */
	public String getKeyString() {
		return (String) getKey();
	}

}
