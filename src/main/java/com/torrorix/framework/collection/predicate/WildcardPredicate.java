/*
 * Tests String objects against a fixed wildcard pattern, passing '?' and '*' to the matcher as the
 * wildcard characters.
 */
package com.torrorix.framework.collection.predicate;

import com.torrorix.framework.event.collection.Predicate;
import com.torrorix.framework.util.Assertions;
import com.torrorix.tools.core.SnpsStringTools;

public class WildcardPredicate implements Predicate {

	private String pattern;

	public WildcardPredicate(String pattern) {
		Assertions.checkNotNull((Object) pattern);
		this.pattern = pattern;
	}

	public boolean accept(Object object) throws ClassCastException {
		// A non-String argument fails the cast with ClassCastException before any matching, as the
		// throws clause advertises.
		return SnpsStringTools.matchWildcard(this.pattern, (String) object, 0, 0, '?', '*');
	}

}
