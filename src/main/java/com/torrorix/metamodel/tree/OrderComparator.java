/*
 * Orders pages for ObjectModel.getPages by getKind. A first page of kind -1 sorts before a page of
 * any other kind, two kind -1 pages compare by name, and other kinds compare numerically, so kinds
 * 2 and 5 give -1.
 */
package com.torrorix.metamodel.tree;

import java.util.Comparator;

final class OrderComparator
implements Comparator
{
	/** compare			*/
    public int compare(Object obj1, Object obj2)
	{
		Column2 page1 = (Column2) obj1;
		Column2 page2 = (Column2) obj2;
		int o1 = page1.getKind();
		int o2 = page2.getKind();
		if (o1 == -1)
		{
			if (o2 == -1)
			{
				return (page1.getName().compareTo( page2.getName()));
			}
			else
			{
				return (-1);
			}
		}
		if (o2 == -1)
		{
			return (-1);
		}
		else
		{
			if (o1 < o2)
			{
				return (-1);
			}
			else if (o1 > o2)
			{
				return (1);
			}
			else
			{
				return (0);
			}
		}
	}
}
