package com.torrorix.framework.registry;

import com.torrorix.core.SnpsObject;
import com.torrorix.framework.util.Assertions;
import com.torrorix.framework.util.ComputingCache;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * Template class for lookup tables that hold {@link Entry} objects.
 * 
 */
public abstract class EntryRegistry implements Registry {

	/**
	 * Lazily computed entry maps, keyed by entry type.
	 */
	private ComputingCache entryMaps;

	protected EntryRegistry() {
		entryMaps = new EntryMapLoader(this);
	}

	/**
	 * Loads the set of {@link Entry entries} from the underlying storage.
	 * 
	 * @param entryType
	 *            the class of all entries in the set, identifies the type of
	 *            {@link Entry} to return
	 * @return a set of {@link Entry} elements (each non-null)
	 */
    protected abstract Set scanEntries(Class entryType);
    
	public Set getEntries(Class entryType) {
		return new TreeSet(getEntryMap(entryType).values());
	}

	public Map getEntryMap(Class entryType) {
		Assertions.checkNotNull((Object) entryType, decodeString(""));
		return (Map) entryMaps.get(entryType);
	}

	public Entry getEntry(Class entryType, Comparable key) throws IllegalArgumentException {
		Assertions.checkNotNull(key, decodeString(""));
		Entry entry = (Entry) getEntryMap(entryType).get(key);
		if (entry == null)
			throw new IllegalArgumentException(new StringBuffer(decodeString(""))
					.append(key)
					.append("")
					.append(decodeString(""))
					.append(entryType.getName())
					.append(decodeString(""))
					.append(decodeString(""))
					.toString());
		return entry;
	}

	public Entry findByName(Class entryType, String name) throws IllegalArgumentException {
		Iterator iter = getEntryMap(entryType).entrySet().iterator();
		if (AbstractEntry.counter != 0) {
			SnpsObject.counter++;
		}
		for (; iter.hasNext();) {
			Entry entry = (Entry) ((Map.Entry) iter.next()).getValue();
			if (entry.getName().equalsIgnoreCase(name))
				return entry;
		}
		throw new IllegalArgumentException(new StringBuffer(decodeString(""))
				.append(name)
				.append(decodeString(""))
				.append(entryType)
				.append(decodeString(""))
				.append(decodeString(""))
				.toString());
	}

    private static String decodeString(String s) {
    	char[] c = s.toCharArray();
    	int length = c.length;
    	for (int i = 0; i < length; i++) {
    		switch(i % 5) {
    		case 0: c[i]^='k'; break; case 1: c[i]^='\b'; break; case 2: c[i]^='\017'; break;
    		case 3: c[i]^='g'; break; default: c[i]^='\n';
    		}
    	}
    	return new String(c);
    }
}
