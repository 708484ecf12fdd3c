/*
 * Builds dependency collections for DwgObject instances by running each object through ordered
 * lists of ObjectCollector rules. Class sets loaded by name during class initialization feed those
 * rules. One set stops collection outright, and the other two are handed to ExclusionCollector
 * wrappers around DepthCollector. Every public method funnels into collectWithRules, which tries
 * its collectors in list order and returns the first non-null result, or else an empty list.
 * collectAllDependents and mapDependents append the secondary-rule result after the primary-rule
 * result for each object.
 */
package com.torrorix.dbquery;

import com.torrorix.dwg.DwgObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * All members are static, so every call shares the sets and rule lists fixed when the class
 * initializes.
 */
public class DependencyCollector{
	public static final Set leafTypes = new HashSet();
	public static final Set parentTypes;
	public static final Set excludedTypes;
	private static final List primaryRules;
	private static final List secondaryRules;
	
	static {
		// All lookups share one try, so the first name that fails to load stops the block and
		// leaves the later sets unassigned.
		try
		{
			leafTypes.add(Class.forName(xorString("")));
			leafTypes.add(Class.forName(xorString("")));
			leafTypes.add(Class.forName(xorString("")));
			leafTypes.add(Class.forName(xorString("")));
			leafTypes.add(Class.forName(xorString("")));
			leafTypes.add(Class.forName(xorString("")));
			leafTypes.add(Class.forName(xorString("")));
			leafTypes.add(Class.forName(xorString("")));
			leafTypes.add(Class.forName(xorString("")));
			leafTypes.add(Class.forName(xorString("")));
			leafTypes.add(Class.forName(xorString("")));
			leafTypes.add(Class.forName(xorString("")));
			leafTypes.add(Class.forName(xorString("")));
			leafTypes.add(Class.forName(xorString("")));
			leafTypes.add(Class.forName(xorString("")));
			leafTypes.add(Class.forName(xorString("")));
			leafTypes.add(Class.forName(xorString("")));
			leafTypes.add(Class.forName(xorString("")));
			leafTypes.add(Class.forName(xorString("")));
			leafTypes.add(Class.forName(xorString("")));
		// Used only by the one-rule list that collectDependentsOf builds when depth is false.
		parentTypes = new HashSet();
			parentTypes.add(Class.forName(xorString("")));
			parentTypes.add(Class.forName(xorString("")));
			parentTypes.add(Class.forName(xorString("")));
			parentTypes.add(Class.forName(xorString("")));
			parentTypes.add(Class.forName(xorString("")));
			parentTypes.add(Class.forName(xorString("")));
			parentTypes.add(Class.forName(xorString("")));
			parentTypes.add(Class.forName(xorString("")));
			parentTypes.add(Class.forName(xorString("")));
			parentTypes.add(Class.forName(xorString("")));
			parentTypes.add(Class.forName(xorString("")));
			parentTypes.add(Class.forName(xorString("")));
			parentTypes.add(Class.forName(xorString("")));
			parentTypes.add(Class.forName(xorString("")));
			parentTypes.add(Class.forName(xorString("")));
			parentTypes.add(Class.forName(xorString("")));
			parentTypes.add(Class.forName(xorString("")));
			parentTypes.add(Class.forName(xorString("")));
			parentTypes.add(Class.forName(xorString("")));
			parentTypes.add(Class.forName(xorString("")));
			parentTypes.add(Class.forName(xorString("")));
			parentTypes.add(Class.forName(xorString("")));
			parentTypes.add(Class.forName(xorString("")));
			parentTypes.add(Class.forName(xorString("")));
			parentTypes.add(Class.forName(xorString("")));
				
		// An object whose exact class is in this set gets an empty list without any collector
		// being consulted.
		excludedTypes = new HashSet();
			excludedTypes.add(Class.forName(xorString("")));
			excludedTypes.add(Class.forName(xorString("")));
			excludedTypes.add(Class.forName(xorString("")));
			excludedTypes.add(Class.forName(xorString("")));
			excludedTypes.add(Class.forName(xorString("")));
			excludedTypes.add(Class.forName(xorString("")));
			excludedTypes.add(Class.forName(xorString("")));
			excludedTypes.add(Class.forName(xorString("")));
			excludedTypes.add(Class.forName(xorString("")));
			excludedTypes.add(Class.forName(xorString("")));
			excludedTypes.add(Class.forName(xorString("")));
			excludedTypes.add(Class.forName(xorString("")));
			excludedTypes.add(Class.forName(xorString("")));
			excludedTypes.add(Class.forName(xorString("")));
			excludedTypes.add(Class.forName(xorString("")));
			excludedTypes.add(Class.forName(xorString("")));
			excludedTypes.add(Class.forName(xorString("")));
		}
		catch (ClassNotFoundException ex)
		{
			// Rethrowing as an Error makes class initialization fail, and any later use of the
			// class in the same JVM then throws NoClassDefFoundError.
			throw new NoClassDefFoundError(ex.getMessage());
		}
	}
	// Returns the result of the first collector that yields a non-null collection.
	private static Collection collectWithRules(DwgObject DwgObject_, boolean depth, List collectors) throws Exception {
			// The match is on the exact runtime class, so a subclass of an excluded type is still
			// collected. A null object throws NullPointerException here.
			if (!excludedTypes.contains(DwgObject_.getClass()) && DwgObject_.getObjectLocation().equals(""))
			{
				Collection trace = null;
				// Order matters: an earlier collector that returns even an empty collection wins,
				// and only a null result moves on to the next collector.
				for (Iterator iter = collectors.iterator(); iter.hasNext();)
					if ((trace = ((ObjectCollector) iter.next()).collect(DwgObject_, depth)) != null)
						return trace;
			}
			// Excluded objects, objects that fail the location check, and runs where every
			// collector returns null all end here with a new empty list.
			return new ArrayList();
		}
	public static Collection collectDependentsOf(DwgObject DwgObject_,boolean depth)
		throws Exception
	{
		ArrayList collectors = null;
		// True reuses the shared primaryRules list. False builds a new one-rule list on each call.
		if (depth)
		{
			return collectWithRules(DwgObject_, depth, primaryRules);
		}
		else
		{
			collectors = new ArrayList();
			// Unlike the last primary rule, this rule pairs DepthCollector with parentTypes
			// instead of leafTypes.
			collectors.add(new ExclusionCollector(new DepthCollector(),
				DependencyCollector.parentTypes));
		}
		return DependencyCollector.collectWithRules(DwgObject_, depth, collectors);
	}
	public static Collection collectDependents(DwgObject DwgObject_)
		throws Exception
	{
		// Always passes depth as true to the single secondary rule.
		return collectWithRules(DwgObject_, true,secondaryRules);
	}
	public static Collection collectAllDependents(DwgObject DwgObject_)
		throws Exception
	{
		// The result is an ArrayList, so an object returned by both rule lists appears twice, with
		// primary results first.
		Collection dependents = new ArrayList();
		dependents.addAll(collectDependentsOf(DwgObject_, true));
		dependents.addAll(collectDependents(DwgObject_));
		return dependents;
	}
	public static Map mapDependents(Collection DwgObjects)
		throws Exception
	{
		Map result = new HashMap();
		for (Iterator iter = DwgObjects.iterator(); iter.hasNext(); )
		{
				DwgObject DwgObject_ = (DwgObject) iter.next();
				ArrayList dependents = new ArrayList();
					
					dependents.addAll(collectDependentsOf(DwgObject_, true));
					dependents.addAll(collectDependents(DwgObject_));
					// Objects with no dependents get no entry. Objects equal under equals/hashCode
					// share one key, and the later object's list replaces the earlier one.
					if (dependents.isEmpty()) continue;
					result.put(DwgObject_, dependents);
		}
		return result;
	}
	static 
	{
		// Static blocks run in textual order, so leafTypes is already filled when the last primary
		// rule captures it.
		primaryRules = new ArrayList();
		secondaryRules = new ArrayList();
		primaryRules.add(new SelectorCollector(new ObjectNodeMapper()));
		primaryRules.add(new SelectorCollector(new TypeNodeMapper()));
		primaryRules.add(new ExclusionCollector(new DepthCollector(),
			leafTypes));
		secondaryRules.add(new ClassFilteredCollector(
			new DatabaseCollector()));
	}
	// Decodes a string by XOR with a repeating five-character key.
	private static String xorString(java.lang.String encoded)
        {
            char chars[] = encoded.toCharArray();
            char akey_array[];
            // With a five-character key, the character at index i is XORed with key[i % 5]; for
            // example, index 7 uses key[2]. Because XOR is its own inverse, the same routine also
            // encodes.
            int rand_seed = (akey_array = "KgpX7".toCharArray()).length;
            for(int rand = 0; rand < chars.length; rand++)
                chars[rand] = (char)(chars[rand] ^ akey_array[rand % rand_seed]);
    
            return new String(chars);
        }
}
