/*
 * Pairs a name with a case-sensitivity flag and tests candidate names against it, passing each
 * candidate through SnpsStringTools.replaceNVL before comparing.
 */
package com.torrorix.language;

import com.torrorix.tools.core.SnpsStringTools;

public class NameValuePair2 {

	private String name;
	private boolean caseSensitive;

	NameValuePair2(final String __name, final boolean __caseSensitive) {
		setName(__name);
		setCaseSensitive(__caseSensitive);
	}

	public String getName() {
		return name;
	}

	public boolean isCaseSensitive() {
		return caseSensitive;
	}

	public boolean matches(final String name0, final boolean caseSensitive0) {
		String str = SnpsStringTools.replaceNVL(name0);
		// The comparison is exact if either the caller or this pair asks for case sensitivity.
		// Case is ignored only when both flags are false, so "Foo" then matches "foo".
		return (caseSensitive0 || isCaseSensitive()) ? str.equals(getName()) : str.equalsIgnoreCase(getName());
	}


	private void setCaseSensitive(final boolean caseSensitive) {
		this.caseSensitive = caseSensitive;
	}

	private void setName(final String name) {
		this.name = name;
	}
}
