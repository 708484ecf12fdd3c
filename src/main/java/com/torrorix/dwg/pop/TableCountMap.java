/*
 * Holds an integer score per source table for PopTableResolver.orderTables. Integer.MIN_VALUE
 * marks excluded tables, and increment and decrement never change those entries. The resolver
 * adjusts the counts in place, derives filtered maps with copy and copyPruned, and reads the
 * winners through maxCount and tablesWithCount.
 */
package com.torrorix.dwg.pop;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.dbobj.SnpSourceTab;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

class TableCountMap {

	/**
	 * The map passed to the constructor is used as is, so updates in place also show in the
	 * caller's map.
	 */
	private Map counts;
	/**
	 * In the code shown, this is only handed on to the maps built by copy and copyPruned.
	 */
	final PopTableResolver resolver;
	
	TableCountMap(PopTableResolver resolver, Map map) {
		super();
		this.resolver = resolver;
		counts = map;
	}
	

	public void increment(SnpSourceTab sourceTab, int size) {
		Integer count = (Integer)this.counts.get(sourceTab);
		
		// Every table that gets adjusted must have been seeded by createCounter; a missing entry
		// is reported as IllegalStateException.
		if (null == count) {
			throw new IllegalStateException(decode(""));
		}
		
		if (count.intValue() == Integer.MIN_VALUE) {
			return;
		}
		
		int newCount = count.intValue() + size;
		
		counts.put(sourceTab, new Integer(newCount));
	}
	
	public void decrement(SnpSourceTab sourceTab, int size) {
		Integer count = (Integer)this.counts.get(sourceTab);
		
		if (null == count) {
			throw new IllegalStateException(decode(""));
		}
		
		if (count.intValue() == Integer.MIN_VALUE) {
			return;
		}
		
		int newCount = count.intValue() - size;
				
		counts.put(sourceTab, new Integer(newCount));
	}
	
	/**
	 * Tabellen liefern, deren Zählung dem angegebenen Wert entspricht.
	 */
	public Collection tablesWithCount(int count) {
		Collection result = new Vector();
		
		for (Iterator iterator = counts.keySet().iterator(); iterator.hasNext();) {
			SnpSourceTab sourceTab = (SnpSourceTab) iterator.next();
			
			Integer current = (Integer) counts.get(sourceTab);

			// A key with a null value is treated as a broken state rather than skipped.
			if (null == current) {
				throw new IllegalStateException(decode(""));
			}

			int currentCount = current.intValue();

			if (currentCount != count) {
				continue;
			}
			
			result.add(sourceTab);
		}
		
		return result;
	}
	
	public int maxCount() {
		// Because the search starts at MIN_VALUE, an empty map returns MIN_VALUE. Counts 0, 3 and
		// -2 return 3.
		int count = Integer.MIN_VALUE;
		
		for (Iterator iterator = counts.values().iterator(); iterator.hasNext();) {
			Integer max = (Integer) iterator.next();
			
			if (max.intValue() > count) {
				count = max.intValue();
			}
		}
		
		return count;
	}
	
	public TableCountMap copy() throws SecurityAccessException {
		Map copyMap = new HashMap(counts);
		
		for (Iterator iterator = counts.keySet().iterator(); iterator.hasNext();) {
			SnpSourceTab sourceTab = (SnpSourceTab)	iterator.next();
			
			// Despite the name, tables with a filter clause are left out of the new map. This map
			// is not changed.
			boolean hasClause = PopUtils.hasFilterClause(sourceTab);
			
			if (!hasClause) {
				continue;
			}
			
			copyMap.remove(sourceTab);
		}
		
		return new TableCountMap(resolver, copyMap);
	}
	
	
	public TableCountMap copyPruned() {
		Map copyMap = new HashMap(counts);
		
		for (Iterator iterator = counts.keySet().iterator(); iterator.hasNext();) {
			SnpSourceTab sourceTab = (SnpSourceTab)	iterator.next();
			
			Integer count = (Integer) counts.get(sourceTab);
			
			// Only MIN_VALUE entries, the tables excluded by createCounter, are dropped; every
			// other count is kept.
			if (count.intValue() != Integer.MIN_VALUE) {
				continue;
			}
			
			copyMap.remove(sourceTab);
		}
		
		return new TableCountMap(resolver, copyMap);
	}

	/**
	 * Verschleierten Text entschlüsseln.
	 */
	private static String decode(String text) {
		char[] chars = text.toCharArray();

		for (int i = 0; i < chars.length; i++) {
			int key;

			switch (i % 5) {
			case 0:
				key = 116;
				break;
			case 1:
				key = 126;
				break;
			case 2:
				key = 49;
				break;
			case 3:
				key = 23;
				break;
			default:
				key = 19;
				break;
			}

			chars[i] = (char) (chars[i] ^ key);
		}

		return new String(chars);
	}
}
