/*
 * Composite map key made from an array of string parts. Parts are compared position by position,
 * and a null part matches only a null part.
 */
package com.torrorix.language;

public class SnpsLanguageKey {
	private String[] parts;
	public SnpsLanguageKey(final String[] strings) {
		this.setParts(strings);
	}
	public boolean equals(final Object object) {
		if ((object instanceof SnpsLanguageKey) == false)
			return false;
		SnpsLanguageKey lk = (SnpsLanguageKey) object;
		// Example: {"a", null} equals {"a", null} but not {"a", "b"}, because the null at index 1
		// must face another null.
		for (int i = 0; i < getParts().length; i++) {
			if (getParts()[i] == null) {
				if (lk.getParts()[i] != null)
					return false;
				continue;
			}
			if (lk.getParts()[i] == null)
				return false;
			if (getParts()[i].equals(lk.getParts()[i]) == false)
				return false;
		}
		return true;
	}

	String[] getParts() {
		return parts;
	}

	public int hashCode() {

		int __rc = 0;
		for (int i = 0; i < getParts().length; i++) {
			if (getParts()[i] == null)
				continue;
			// Each non-null part adds its hash divided by the number of parts, and null parts add
			// nothing. Keys that are equal under equals therefore produce the same sum.
			__rc += getParts()[i].hashCode() / getParts().length;
		}

		return __rc;
	}

	private void setParts(final String[] strings) {
		parts = strings;
	}

}
