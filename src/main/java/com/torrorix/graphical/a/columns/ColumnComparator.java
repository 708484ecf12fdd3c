/*
 * Orders ColumnInfo objects in one of three modes fixed at construction: by column name, by
 * position with file position breaking ties, or by heading after replaceNVL. sort() applies this
 * comparator to a ColumnSource's column list and refills that same list object from a sorted copy.
 */
package com.torrorix.graphical.a.columns;

/**
 * Compares columns by name, position or heading.
 */
public class ColumnComparator implements java.util.Comparator
{
	public static final int SORT_BY_NAME = 0;
	public static final int SORT_BY_POSITION = 1;
	public static final int SORT_BY_HEADING = 2;

	private int sortMode;

	public ColumnComparator( int mode )
	{
		super();
		this.sortMode = mode;
	}

    /**
     * In position mode, a column at position 3 sorts before one at 5. Two columns both at position
     * 4 fall back to file position, so file positions 2 and 7 give -1. If a getter throws
     * SecurityAccessException the pair compares as 0, and an unknown mode also gives 0.
     */
    public int compare( Object a, Object b )
	{
		ColumnInfo colA = (ColumnInfo)a;
		ColumnInfo colB = (ColumnInfo)b;
		int returnValue = 0;

		try
		{
			switch( getMode() )
			{
				case SORT_BY_NAME:
					returnValue = colA.getColName().compareTo( colB.getColName() );
					break;
				case SORT_BY_POSITION:
				{
					int posA = colA.getPosition();
					int posB = colB.getPosition();
					int posOriA = colA.getFilePosition();
					int posOriB = colB.getFilePosition();
					if( posA < posB )      returnValue = -1;
					else if( posA > posB ) returnValue = 1;
					else if( posOriA < posOriB )      returnValue = -1;
					else if( posOriA > posOriB ) returnValue = 1;
					else returnValue = 0;
					break;
				}
				case SORT_BY_HEADING:
					returnValue = com.torrorix.core.StringTools.replaceNVL( colA.getHeading() ).compareTo(
						com.torrorix.core.StringTools.replaceNVL( colB.getHeading() ) );
					break;
			}
		}
		catch( com.torrorix.core.SecurityAccessException sae )
		{
		}
		return returnValue;
	}

	public int getMode() {
		return sortMode;
	}

	private void setMode(int sortMode) {
		this.sortMode = sortMode;
	}
	
	/**
	 * The list returned by getColumns is cleared and refilled, so it must support clear and
	 * addAll, and anyone holding that list sees the new order.
	 */
	public void sort( ColumnSource owner )
	{
		java.util.List list = owner.getColumns();
		Object[] array = list.toArray();
		java.util.Arrays.sort( array , this );
		list.clear();
		list.addAll( java.util.Arrays.asList( array ) );
	}
}
