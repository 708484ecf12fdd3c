/*
 * Groups an optional markers table and an optional memo table into a report section. The
 * constructor only stores the two tables; they are added to the section only when
 * getDocElementList is called.
 */
package com.torrorix.reporting.report;

import com.torrorix.reporting.SnpsDefaultSection;
import com.torrorix.reporting.SnpsDocumentException;

import java.util.List;
import java.util.Vector;

public class SnpsMarkersSection extends SnpsDefaultSection
{
	private SnpsMarkersTable markersTable;
	private SnpsMemoTable memoTable;

	/**
	 * Constructor.
	 */
	public SnpsMarkersSection(
		SnpsMarkersTable markersTable,
		SnpsMemoTable    memoTable)
		throws SnpsDocumentException
	{
		super();
		this.markersTable = markersTable;
		this.memoTable = memoTable;
	} // End of Constructor


	public List getDocElementList() throws SnpsDocumentException
	{
		// Only the non-null tables go into the list, markers first and then memo.
		List         lElemList   = new Vector();
		if( markersTable != null )
			lElemList.add(markersTable);

		if( memoTable != null )
			lElemList.add(memoTable);

		// The tables are added as one list element, and nothing is added when both are null; the
		// parent then returns its element list.
		if(!lElemList.isEmpty())
			 addElement(lElemList);

		return super.getDocElementList();
	} // End of method getDocElementList


} // End of class SnpsMarkersSection
