/*
 * Renders the memo text attached to one object state as a single heading/value pair. The
 * constructor fetches the text eagerly through SnpTxt, using the state's repository connection,
 * security connection and token, and keeps the first returned string. getDocElementList puts the
 * heading and that text into a one-row attribute-value array, adds it to this container and
 * returns the inherited element list.
 */
package com.torrorix.reporting.report;

import com.torrorix.dwg.dbobj.SnpObjState;
import com.torrorix.dwg.dbobj.SnpTxt;
import com.torrorix.reporting.SnpsAttributeValueArray;
import com.torrorix.reporting.SnpsDefaultAlignmentTable;
import com.torrorix.reporting.SnpsDefaultAttributeValueArray;
import com.torrorix.reporting.SnpsDocumentException;
import com.torrorix.res.SnpResReport;

import java.util.List;

public class SnpsMemoTable extends SnpsDefaultAlignmentTable
{
	/**
	 * The heading is a resource text followed by a second decoded suffix, joined once at class
	 * load.
	 */
	private static final String memoHeader = new StringBuffer().append(SnpResReport.a(decodeString("")))
			.append(decodeString("")).toString();
	private String memoText;

	public SnpsMemoTable(SnpObjState pObjectState) throws SnpsDocumentException
	{
		super(0.0F, 1, new float[] { 100 });
		try
		{
			// Only element 0 of the returned array is kept; an empty array throws here and is
			// wrapped as SnpsDocumentException.
			memoText = SnpTxt.getString(pObjectState.getITxtMemo(), pObjectState.getRepositoryConnection(), pObjectState
					.getSecurityConnection(), pObjectState.getSecurityToken())[0];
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
		// One row with two cells: the heading in column 0 and the memo text in column 1.
		String[][] lContent = new String[1][2];
		lContent[0][0] = memoHeader;
		lContent[0][1] = memoText;
		SnpsAttributeValueArray lArray = new SnpsDefaultAttributeValueArray(1, 1.0F, 12.0F);
		lArray.setContent(lContent);
		// Each call adds another array to this container before the inherited list is returned.
		add(lArray);
		return super.getDocElementList();
	}

	/**
	 * Same five-key XOR cycle by index mod 5 as the other report classes, with its own keys.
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
					key = 0x30;
					break;
				case 1:
					key = 0x41;
					break;
				case 2:
					key = 0x5d;
					break;
				case 3:
					key = 0x7a;
					break;
				default:
					key = 0x50;
					break;
			}
			chars[i] = (char) (c ^ key);
		}
		return new String(chars);
	}

}
