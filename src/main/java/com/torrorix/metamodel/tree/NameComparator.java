/*
 * Orders Column2 objects by the String order of getName, and any other argument type throws
 * ClassCastException.
 */
package com.torrorix.metamodel.tree;

import java.util.Comparator;

final class NameComparator
implements Comparator
{
	/** compare		*/
    public int compare(Object obj1, Object obj2)
	{
		Column2 page1 = (Column2) obj1;
		Column2 page2 = (Column2) obj2;
		return (page1.getName().compareTo( page2.getName()));
	}
}
