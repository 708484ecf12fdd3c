package com.torrorix.refresh;

import java.util.Calendar;
import java.util.Collection;
import java.util.Iterator;
import java.util.SortedSet;
import java.util.TreeSet;

/**
 * Sorted entries selected from a set of refreshables
 * over a date range.  This object may contain zero elements.
 */
public class DateRangeSet
{
	private SortedSet entries = new TreeSet();

	private Calendar start;
	private Calendar end;
	
	private DateRangeSet(Calendar start2, Calendar end2)
	{
		super();
		start = start2;
		end = end2;
	}
	
	public Collection getEntries()
	{
		return entries;
	}
		
	public Calendar getStart()
	{
		return start;
	}
	
	public Calendar getEnd()
	{
		return end;
	}
	
	public static DateRangeSet create(JobMap data, Calendar start, Calendar end)
	{
		DateRangeSet set = new DateRangeSet(start, end);
		set.fill(data);
		return set;
	}
	
	private void fill(JobMap data)
	{
		// Fill in range 
		for (Iterator it = data.iterator(); it.hasNext();)
		{
			Refreshable f = (Refreshable) it.next();
			SortedSet stats = f.select(start, end);
			entries.addAll(stats);
		}		
	}
}
