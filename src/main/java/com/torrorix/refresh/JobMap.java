/*
 * Holds refreshables keyed by their own getKey value, so storing one whose key is already present
 * replaces the earlier entry. Lookup and removal go by that key string.
 */
package com.torrorix.refresh;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class JobMap implements Cloneable
{
	private Map map = new HashMap();
	
	public Iterator iterator()
	{
		return map.values().iterator();
	}
	
	/**
	 * The refreshables are copied into a fresh HashMap, so adding or removing entries in one map
	 * leaves the other alone, while the refreshables themselves stay shared.
	 */
	public Object clone()
	{
		JobMap clone = new JobMap();
		clone.map = new HashMap(map);
		return clone;
	}

	public void clear()
	{
		map.clear();
	}

	public Refreshable get(String l)
	{
		return (Refreshable) map.get(l);
	}
	
	public void remove(String l)
	{
		map.remove(l);
	}

	public void put(Refreshable r)
	{
		map.put(r.getKey(), r);
	}

	public void putAll(JobMap a)
	{
		// put runs in the update clause, so each refreshable of a is stored under its key.
		for (Iterator it = a.iterator(); it.hasNext(); put((Refreshable) it.next()))
		{
			;
		}
	}

	public int size()
	{
		return map.size();
	}
	
}
