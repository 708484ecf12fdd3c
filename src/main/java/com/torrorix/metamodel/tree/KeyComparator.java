/*
 * Orders Element2 objects by the String order of getName, and any other argument type throws
 * ClassCastException.
 */
package com.torrorix.metamodel.tree;

import java.util.Comparator;

final class KeyComparator
implements Comparator
{
	/** compare		*/
    public int compare(Object obj1, Object obj2)
	{
		Element2 elm1 = (Element2) obj1;
		Element2 elm2 = (Element2) obj2;
		return (elm1.getName().compareTo( elm2.getName()));
	}
}
