/*
 * Pairs an arbitrary payload with an Integer rank and acts as a comparator that orders such
 * entries by their rank's int value; the comparing instance itself plays no part in the result.
 */
package com.torrorix.core;

public class RankedEntry implements LessThanComparator
{
	/**
	 * Entries built without a rank start at 0.
	 */
	private Integer rank = new Integer(0);
	private Object mObject = null;

	public RankedEntry()
	{
		super();
	}
	public RankedEntry(Integer rank, Object Object)
	{
		this.rank = rank;
		this.mObject = Object;
	}

	public RankedEntry(Object mObject)
	{
		this.mObject = mObject;
	}

	public Integer getRank()
	{
		return rank;
	}

	public Object getPayload()
	{
		return mObject;
	}


	//-------- Implementation de l'interface Comparer ----------------

	public boolean lessThan(Object a, Object b) throws Exception
	{
		// Both arguments must be RankedEntry objects with a non-null rank, or the cast or intValue
		// throws.
		if (((RankedEntry)a).getRank().intValue()
				< ((RankedEntry)b).getRank().intValue())
			return true;
		return false;
	}

	public boolean lessThanOrEqual(Object a, Object b) throws Exception
	{
		if (((RankedEntry)a).getRank().intValue()
				<= ((RankedEntry)b).getRank().intValue())
			return true;
		return false;
	}

	public void setRank(Integer i)
	{
		rank = i;
	}

}
