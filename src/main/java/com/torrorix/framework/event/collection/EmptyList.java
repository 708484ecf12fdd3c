/*
 * List of size 0 whose get returns null for any index.
 */
package com.torrorix.framework.event.collection;

import java.util.AbstractList;

public class EmptyList extends AbstractList
	{
	  public Object get(int i)
	    {
	      return null;
	    }
	  public int size()
	    {
	      return 0;
	    }
	}
