/*
 * Copies every named entry of one EntityTree into another through EntityTree.add.
 */
package com.torrorix.m.d.xml;

import com.torrorix.metamodel.tree.EntityTree;
import com.torrorix.metamodel.tree.NameException;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class ResultMerger {

	/**
	 * Adds every entry of <var>toMerge</var> to <var>target</var>.
	 */
	public void mergeInto(EntityTree target, EntityTree toMerge) throws NameException {
		Set toEnable = new HashSet();
		toEnable.addAll(Arrays.asList(toMerge.getEnabledNames()));

		// Entries are fetched by each name from getNames and added one at a time; a NameException
		// stops the merge with earlier entries already added.
		for( Iterator it = toMerge.getNames().iterator();
			 it.hasNext(); ) {
			String name = (String) it.next();
			target.add(toMerge.getEntry(name));
		}
	}


}
