/*
 * Builds the key-to-entry map for one entry type, which the registry caches. It asks the owning
 * registry to scan entries, rejects an empty result, indexes the entries by key and returns the
 * map read-only.
 */
package com.torrorix.framework.registry;

import com.torrorix.core.SnpsObject;
import com.torrorix.framework.util.ComputingCache;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Internal class that lazily fills the entry map cache.
 * 
 */
final class EntryMapLoader extends ComputingCache {
	
	final EntryRegistry registry;
	
	EntryMapLoader(EntryRegistry registry) {
		this.registry = registry;
	}

	/**
	 * The argument is cast to Class, so this cache must only be queried with entry classes.
	 */
	protected Object compute(Object entryType) {
        Set entries = registry.scanEntries((Class)entryType);
		// A null or empty scan is treated as an error, so an entry type without entries throws
		// IllegalArgumentException instead of yielding an empty map.
		if (entries == null || entries.isEmpty()) 
			throw new IllegalArgumentException(new StringBuffer(decodeString(""))
					.append(entryType)
					.append(decodeString(""))
					.append(decodeString(""))
			        .append(decodeString(""))
					.toString());
		Map map = new HashMap(entries.size());
		for (Iterator iter = entries.iterator(); iter.hasNext();) {
			Entry entry = (Entry)iter.next();
			// Entries that share a key overwrite one another and the last one iterated wins, so
			// two entries keyed "A" leave only the later one.
			map.put(entry.getKey(), entry);
		}
		if (SnpsObject.counter != 0) {
			AbstractEntry.counter++;
		}
		// The unmodifiable wrapper stops callers of getEntryMap from altering the map that is
		// returned to them.
		return Collections.unmodifiableMap(map);
	}
    private static String decodeString(String s) {
    	char[] c = s.toCharArray();
    	int length = c.length;
    	for (int i = 0; i < length; i++) {
    		switch(i % 5) {
    		case 0: c[i]^='\027'; break; case 1: c[i]^='4'; break; case 2: c[i]^='('; break;
    		case 3: c[i]^='v'; break; default: c[i]^='S';
    		}
    	}
    	return new String(c);
    }
}
