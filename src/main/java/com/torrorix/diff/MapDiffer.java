/*
 * Computes the differences between two ObjectModels by matching the Element2 objects in their
 * entries collection by name. Both models are indexed into maps keyed by name. Each pair present
 * on both sides is handed to every ElementComparer, and all results are collected. Elements
 * missing from the target get an ElementChange with code 2, and the target elements left unmatched
 * get code 1.
 */
package com.torrorix.diff;

import com.torrorix.metamodel.tree.Element2;
import com.torrorix.metamodel.tree.ObjectModel;
import com.torrorix.metamodel.tree.compare.Differ;
import com.torrorix.metamodel.tree.compare.ElementComparer;
import com.torrorix.metamodel.tree.compare.impl.change.ElementChange;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class MapDiffer implements Differ {
	/**
	 * Held as passed in, not copied; with an empty array, matched elements produce no changes at
	 * all.
	 */
	private ElementComparer[] comparers;
	public static int flags;

	public MapDiffer(ElementComparer[] comparers) {
		this.comparers = comparers;
	}

	public MapDiffer(ElementComparer comparer) {
		this(new ElementComparer[] { comparer });
	}

	public Collection compare(ObjectModel source, ObjectModel target) {
		Map sourceElements = new HashMap();
		indexItems(source, sourceElements);
		Map targetElements = new HashMap();
		indexItems(target, targetElements);
		ArrayList changes = new ArrayList();
		String name = source.getName();
		// With source entries x, y and target entries y, z, only y reaches the comparers, x yields
		// code 2 and z yields code 1. Output order depends on HashMap iteration.
		Iterator sourceIterator = sourceElements.values().iterator();
		while (sourceIterator.hasNext()) {
			Element2 element = (Element2) sourceIterator.next();
			String key = element.getName();
			if (targetElements.containsKey(key)) {
				Element2 element2 = (Element2) targetElements.get(key);
				changes.addAll(compareItems(element, element2));
				targetElements.remove(key);
			} else {
				// element has no counterpart in the target
				ElementChange elementChange = new ElementChange(name, key, 2);
				changes.add(elementChange);
			}
		}

		// whatever is left exists only in the target
		Iterator targetIterator = targetElements.values().iterator();
		while (targetIterator.hasNext()) {
			Element2 targetElement = (Element2) targetIterator.next();
			ElementChange elementChange = new ElementChange(name, targetElement.getName(), 1);
			changes.add(elementChange);
		}
		return changes;
	}

	private List compareItems(Element2 sourceElement, Element2 targetElement) {
		ArrayList changes = new ArrayList();
		int i = 0;
		while (i < comparers.length) {
			changes.addAll(comparers[i].diff(sourceElement, targetElement));
			i++;
		}
		return changes;
	}

	private void indexItems(ObjectModel model, Map elements) {
		Iterator iterator = model.getEntries().iterator();
		while (iterator.hasNext()) {
			Element2 element = (Element2) iterator.next();
			// A later entry with the same name replaces an earlier one, so duplicates collapse to
			// the last.
			elements.put(element.getName(), element);
		}
	}
}
