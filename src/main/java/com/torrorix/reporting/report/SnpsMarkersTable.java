/*
 * Builds a report table of object states, one row per state object, with columns for the group
 * name, an icon-plus-name phrase and a value. The constructor copies the given list into an array
 * and sorts it once with StateComparator. getDocElementList then walks that sorted array and
 * follows each object's links to its state and group. It fills a three-column headered table,
 * wraps it in a one-column alignment table, adds that to this container when SnpsReport.enabled is
 * off, and returns the inherited element list. Failures in either step are rethrown as
 * SnpsDocumentException.
 */
package com.torrorix.reporting.report;

import com.lowagie.text.Chunk;
import com.lowagie.text.Image;
import com.lowagie.text.Phrase;
import com.torrorix.dwg.dbobj.SnpGrpState;
import com.torrorix.dwg.dbobj.SnpObjState;
import com.torrorix.dwg.dbobj.SnpState2;
import com.torrorix.graphical.state.StateComparator;
import com.torrorix.reporting.SnpsAlignmentTable;
import com.torrorix.reporting.SnpsDefaultAlignmentTable;
import com.torrorix.reporting.SnpsDefaultLabel;
import com.torrorix.reporting.SnpsDefaultTable;
import com.torrorix.reporting.SnpsDocumentException;
import com.torrorix.reporting.SnpsHeaderedTable;
import com.torrorix.res.SnpResReport;

import java.util.Arrays;
import java.util.List;

public class SnpsMarkersTable extends SnpsDefaultAlignmentTable
{
	/**
	 * Headings are resolved once at class load through SnpResReport, and their order (group,
	 * state, value) fixes which column index 0, 1 and 2 each row entry lands under.
	 */
	private static final String groupHeader = SnpResReport.a(decodeString(""));
	private static final String stateHeader = SnpResReport.a(decodeString(""));
	private static final String valueHeader = SnpResReport.a(decodeString(""));
	/**
	 * Sorted once in the constructor, so every call to getDocElementList emits rows in the same
	 * order.
	 */
	private SnpObjState[] stateObjects;

	public SnpsMarkersTable(List pObjectList) throws SnpsDocumentException
	{
		// Same one-column, full-width layout as the inner alignment table built in
		// getDocElementList.
		super(0.0F, 1, new float[] { 100 });
		try
		{
			// toArray with a presized typed array: an element that is not an SnpObjState fails the
			// array store, and the catch below turns that into SnpsDocumentException.
			stateObjects = (SnpObjState[]) pObjectList.toArray(new SnpObjState[pObjectList.size()]);
			Arrays.sort(stateObjects, new StateComparator());
		}
		catch (Exception e)
		{
			throw new SnpsDocumentException(e);
		}
	}

	/* (non-Javadoc)
	 * @see com.torrorix.reporting.SnpsDocElementContainer#getDocElementList()
	 */
	public List getDocElementList() throws SnpsDocumentException
	{
		boolean b = SnpsReport.enabled;
		SnpsAlignmentTable lTable = new SnpsDefaultAlignmentTable(0.0F, 1, new float[] { 100 });
		String[] lHeaders = { groupHeader, stateHeader, valueHeader };
		SnpsHeaderedTable lContainer = new SnpsDefaultTable(lHeaders, new float[] { 5, 5, 5 });
		// Rows are sized to the object count and columns to the header count (3), so lValues[i][c]
		// always lines up with heading c.
		Object[][] lValues = new Object[stateObjects.length][lHeaders.length];
		try
		{
			int i = 0;
			// with the flag set, the first row is built before the bound is checked
			for (; (b && i == 0) || i < stateObjects.length; i++)
			{
				// Two link hops, object state to its state definition and state to its group; the
				// casts assume those instance types, and a mismatch is caught and wrapped below.
				SnpState2 lState = (SnpState2) stateObjects[i].getLinkObjStateState().getInstance();
				SnpGrpState lGroup = (SnpGrpState) lState.getLinkStateGrpState().getInstance();
				lValues[i][0] = lGroup.getGrpStateName();
				Phrase lPhrase = new Phrase();
				// The icon path comes from the state and is loaded as a class resource, then
				// placed as a chunk with zero offsets ahead of the state's label elements in the
				// same phrase.
				lPhrase.add(new Chunk(Image.getInstance(getClass().getResource(lState.getIconRes())), 0, 0));
				lPhrase.addAll(new SnpsDefaultLabel(lState.getStateName()).getDocElementList());
				lValues[i][1] = lPhrase;
				// The state's datatype picks the source of the value column: text info, date info
				// or numeric info. With the flag off, the first matching branch continues to the
				// next row. With it on, a later matching branch overwrites the value.
				if (lState.getStateDatatype().equals(""))
				{
					lValues[i][2] = stateObjects[i].getInfoText();
					if (!b)
						continue;
				}
				if (lState.getStateDatatype().equals(""))
				{
					lValues[i][2] = stateObjects[i].getInfoDate();
					if (!b)
						continue;
				}
				if (lState.getStateDatatype().equals(""))
					lValues[i][2] = stateObjects[i].getInfoNum();
			}
			// Content is set once, after every row is filled.
			lContainer.setContent(lValues);
			lTable.add(lContainer);
			if (!b)
			{
				add(lTable);
			}
		}
		catch (Exception e)
		{
			throw new SnpsDocumentException(e);
		}
		// The inherited list contains lTable only if it was added above, and each call made with
		// the flag off adds one more table.
		return super.getDocElementList();
	}

	/**
	 * XORs each character with one of five fixed keys picked by index mod 5. Indexes 0, 5 and 10
	 * share the first key, and index 7 uses the third. Since XOR is its own inverse, running the
	 * result through again restores the input.
	 */
	private static String decodeString(String s)
	{
		char[] chars = s.toCharArray();
		for (int i = 0, count = chars.length; i < count; i++)
		{
			char c = chars[i];
			int key = 0;
			switch (i % 5)
			{
				case 0:
					key = 0x27;
					break;
				case 1:
					key = 0x41;
					break;
				case 2:
					key = 0x19;
					break;
				case 3:
					key = 0x20;
					break;
				default:
					key = 0x24;
					break;
			}
			chars[i] = (char) (c ^ key);
		}
		return new String(chars);
	}

}
