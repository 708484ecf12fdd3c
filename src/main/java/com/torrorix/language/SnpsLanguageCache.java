/*
 * Static registry with two maps: languages keyed by SnpsLanguageKey, and disposable entries keyed
 * by identifier. addEntry gives a new Long identifier to an entry that has none. clearEntries
 * disposes every entry and then empties the language map.
 */
package com.torrorix.language;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class SnpsLanguageCache {
	/**
	 * A plain HashMap, unlike entries. Lookups depend on SnpsLanguageKey's equals and hashCode.
	 */
	protected static Map languages = new HashMap();
	private static Map entries = Collections.synchronizedMap(new HashMap());
	/**
	 * Source of generated entry identifiers, starting at 0 and increasing by one per entry that
	 * lacks an identifier.
	 */
	private static long nextId = 0;
	public static void addLanguage(final SnpsLanguageKey snpsLanguageKey, final SnpsLanguage language) {
		languages.put(snpsLanguageKey, language);
	}

	public static boolean contains(final SnpsLanguageKey snpsLanguageKey) {
		return languages.containsKey(snpsLanguageKey);
	}

	public static SnpsLanguage getLanguage(final SnpsLanguageKey snpsLanguageKey) {
		return (SnpsLanguage) languages.get(snpsLanguageKey);
	}

	public static void addEntry(final CacheEntry ce) {
		if (ce.getId() == null) {
			// An entry that already has an identifier keeps it, so a second entry with the same
			// identifier replaces the first in the map.
			ce.setId(new Long(nextId++));
		}
		entries.put(ce.getId(), ce);
	}

	public static void removeLanguage(final SnpsLanguageKey snpsLanguageKey) {
		languages.remove(snpsLanguageKey);
	}

	// Disposes every registered entry, then forgets all cached languages.
	public static void clearEntries() {

		Iterator it = entries.values().iterator();

		while (it.hasNext()) {
			CacheEntry ce = (CacheEntry) it.next();
			// Disposed entries stay in the entries map; only removeEntry takes them out.
			ce.dispose();
		}
		languages.clear();
	}

	public static void removeEntry(final CacheEntry ce) {
		// An entry without an identifier cannot be looked up by key, so the call does nothing.
		if (ce == null || ce.getId() == null) {
			return;
		}

		entries.remove(ce.getId());
	}
}
