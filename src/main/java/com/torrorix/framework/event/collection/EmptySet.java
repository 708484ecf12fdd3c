/*
 * Set whose size is 0 and whose iterator method returns null.
 */
package com.torrorix.framework.event.collection;

import java.util.AbstractSet;
import java.util.Iterator;

public class EmptySet extends AbstractSet
	{
	  public int size()
	    {
	      return 0;
	    }
	  public Iterator iterator()
	    {
	      return null;
	    }
	}
