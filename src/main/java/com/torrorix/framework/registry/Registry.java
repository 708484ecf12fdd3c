package com.torrorix.framework.registry;

import java.util.Map;
import java.util.Set;

/**
 * Repository of static {@link Entry} objects.
 * 
 */
public interface Registry {
	
	/**
	 * Service method: Returns a set of all {@linkplain Entry Entries} associated
	 * with the given class and its subclasses. 
	 * This set will be sorted according to the {@link Entry#compareTo(Object)} method.
	 * 
	 * @param entryType identifies the entries to scan
	 * @return a sorted set of {@link Entry} object
	 */
	Set getEntries(Class entryType);
	
	/**
	 * Service method: Returns a map with all {@linkplain Entry Entries} associated
	 * with the given class and its subclasses. 
	 * This map will be keyed by each entry's key.
	 * 
	 * @param entryType identifies the entries to load
	 * @return an immutable map of {@link Entry} object
	 */
	Map getEntryMap(Class entryType);
	
	Entry getEntry(Class entryType, Comparable key) throws IllegalArgumentException;

	/**
	 * Returns an entry identified by its name, ignoring case. If there are multiple
	 * entries with the same name, there's no predefined way which one is taken.
	 * 
	 * @param name identifies the entry that will be returned
	 * @param entryType identifies the entries to search
	 * @return an {@link Entry} object that matches the specified name
	 * @throws IllegalArgumentException if no entry has the specified name
	 */
	Entry findByName(Class entryType, String name) throws IllegalArgumentException;

}
