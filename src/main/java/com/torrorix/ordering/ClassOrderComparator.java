/*
 * Orders objects by the position of their runtime class in a fixed list of thirteen classes, with
 * a lower index sorting first. The classes are resolved by name on first construction and stored
 * in static fields of PlanBuilder, so later instances reuse them. PlanBuilder.traced, read in the
 * constructor and in each compare, switches the bound checks in the scan loop; when it is set, the
 * constructor also raises SnpsObject.pendingCount.
 */
package com.torrorix.ordering;

import com.torrorix.core.SnpsObject;

import java.util.Comparator;

/**
 * Compare two objects of different types (classes)
 * according to a defined order in this class
 */
final class ClassOrderComparator implements Comparator {

	/**
	 * The actual order to consider. Array elements in increasing order.
	 */
	private Class[] classes;

	final PlanBuilder planBuilder;

	ClassOrderComparator(PlanBuilder p_PlanBuilder) {
		super();
		boolean traced = PlanBuilder.traced;
		planBuilder = p_PlanBuilder;
		// Each slot takes the cached PlanBuilder field if it is set, otherwise it loads the class
		// and stores it there. The array order is the sort order, so reordering it changes every
		// compare result.
		classes = new Class[] {
		PlanBuilder.sourceClass != null ? PlanBuilder.sourceClass : //
				(PlanBuilder.sourceClass = loadClass(decodeString(""))), //
				PlanBuilder.targetClass != null ? PlanBuilder.targetClass : //
						(PlanBuilder.targetClass = loadClass(decodeString(""))), //
				PlanBuilder.unitClass != null ? PlanBuilder.unitClass : //
						(PlanBuilder.unitClass = loadClass(decodeString(""))), //
				PlanBuilder.itemClass != null ? PlanBuilder.itemClass : //
						(PlanBuilder.itemClass = loadClass(decodeString(""))), //
				PlanBuilder.entryClass != null ? PlanBuilder.entryClass : //
						(PlanBuilder.entryClass = loadClass(decodeString(""))), //
				PlanBuilder.joinClass != null ? PlanBuilder.joinClass : //
						(PlanBuilder.joinClass = loadClass(decodeString(""))), //
				PlanBuilder.keyClass != null ? PlanBuilder.keyClass : //
						(PlanBuilder.keyClass = loadClass(decodeString(""))), //
				PlanBuilder.lookupClass != null ? PlanBuilder.lookupClass : //
						(PlanBuilder.lookupClass = loadClass(decodeString(""))), //
				PlanBuilder.memberClass != null ? PlanBuilder.memberClass : //
						(PlanBuilder.memberClass = loadClass(decodeString(""))), //
				PlanBuilder.nodeClass != null ? PlanBuilder.nodeClass : //
						(PlanBuilder.nodeClass = loadClass(decodeString(""))), //
				PlanBuilder.optionClass != null ? PlanBuilder.optionClass : //
						(PlanBuilder.optionClass = loadClass(decodeString(""))), //
				PlanBuilder.paramClass != null ? PlanBuilder.paramClass : //
						(PlanBuilder.paramClass = loadClass(decodeString(""))), //
				PlanBuilder.queryClass != null ? PlanBuilder.queryClass : //
						(PlanBuilder.queryClass = loadClass(decodeString(""))) //
		};
		if (traced) {
			SnpsObject.pendingCount++;
		}
	}

	/**
	 * Scans from index 0, and the first index matching either class decides. With [S, T, U],
	 * comparing a U with a T matches T at index 1 and returns 1, so the T sorts first. Two objects
	 * of the same class give 0. Matching uses exact class equality.
	 */
	public int compare(Object o1, Object o2) {
		boolean traced = PlanBuilder.traced;
		final Class c1 = o1.getClass();
		final Class c2 = o2.getClass();

		int i = 0;
		// With traced false, the index is checked against the array length before each read, and
		// objects of unlisted classes compare as 0.
		boolean checkBounds = (!traced);
		while (true) {
			boolean matchesFirst;
			if (checkBounds) {
				if (i < classes.length) {
					checkBounds = false;
					continue;
				}
				matchesFirst = false;
				if (!traced) {
					return 0;
				}
			} else {
				matchesFirst = c1.equals(classes[i]);
			}
			if (matchesFirst) {
				// class1 is met before class2 , so a comes first
				return c2.equals(classes[i]) ? 0 : -1;
			}
			if (c2.equals(classes[i])) {
				// class2 is met before class1 , so b comes first
				return 1;
			}
			i++;
			checkBounds = true;
		}
	}

	/**
	 * Converts ClassNotFoundException into the unchecked NoClassDefFoundError, so it can be called
	 * inside the array initializer.
	 */
	private static Class loadClass(String p_name) {
		try {
			return Class.forName(p_name);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	/**
	 * Uses the same index-modulo-5 XOR scheme as the diff classes, with different keys.
	 */
	private static String decodeString(String p) {
		final char[] x = p.toCharArray();
		for (int xi = 0, xl = x.length; xi < xl; xi++) {
			int key;
			switch (xi % 5) {
			case 0:
				key = 109;
				break;
			case 1:
				key = 22;
				break;
			case 2:
				key = 25;
				break;
			case 3:
				key = 99;
				break;
			default:
				key = 46;
				break;
			}
			x[xi] = (char) (x[xi] ^ key);
		}
		return new String(x);
	}
}
