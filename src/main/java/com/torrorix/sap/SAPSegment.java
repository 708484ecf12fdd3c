/*
 * Wraps one JCO structure, fetched by name through SAPUtil, as a segment that can be filled from
 * (fieldName, value) rows and rendered as fixed-width text. The constructor fetches the structure
 * and `addRow` writes values into it. `toText` reads every field back and right-pads each to its
 * declared length. `segmentNumber` starts at 0 and is meant to be assigned by a caller once the
 * segment has been placed in an ordered sequence, so that other segments can refer to it by that
 * number.
 */
package com.torrorix.sap;

import com.sap.mw.jco.JCO;
import com.torrorix.tools.core.exception.SnpsSimpleMessageException;

import java.util.Vector;

public class SAPSegment {

	private JCO.Structure structure;
	private String segmentName;
	private int segmentNumber;
	private SAPUtil sapUtil;
	/**
	 * Every row passed to addRow is kept here in arrival order, including rows whose value is not
	 * written to the structure.
	 */
	private Vector rows;

	public SAPSegment(String segmentName, SAPUtil sapUtil) throws SnpsSimpleMessageException {
		super();
		this.segmentName = segmentName;
		this.sapUtil = sapUtil;
		this.segmentNumber = 0;
		this.rows = new Vector();
		structure = this.sapUtil.getStructure(segmentName);
		// When the structure reports a name different from the one requested, the segment takes
		// the structure's name, so getSegmentName matches the structure actually used.
		if ( (structure != null) && (!(structure.getName().equals(segmentName))) ) this.segmentName = structure.getName();

	}

	/**
	 * Add a row in a structure.
	 * @param row Vector containing a field name followed by its value (fieldName, value)
	 * @throws SnpsSimpleMessageException
	 */
	public void addRow(Vector row) throws SnpsSimpleMessageException {
		// The row is stored before the null check, so it stays in rows even when the exception
		// below is thrown.
		rows.add(row);
		if (structure != null) {
			// Only two-element rows are written, with the first element as field name and the last
			// as value; both must be Strings or the cast throws ClassCastException.
			if ((row.size() == 2) && (!((String) row.lastElement()).equals(decodeString(""))) ) {
				structure.setValue((String) row.lastElement(), (String) row.firstElement());
			}
		} else {
			throw new SnpsSimpleMessageException(decodeString(""));
		}
	}

	/**
	 * Returns a text representation of the segment.
	 */
	public String toText() {
		StringBuffer textBuffer = new StringBuffer();
		for (JCO.FieldIterator fieldIterator = structure.fields();fieldIterator.hasMoreElements();) {
			JCO.Field sapField = fieldIterator.nextField();
			String text=sapField.getString();
			if(sapField.getType() == 1) {
				int i = -1;
				while ((i = text.indexOf("")) > -1) {
					text = text.substring(0, i) + text.substring(i + 1);
				}
			} else if(sapField.getType() == 3) {
				int i = -1;
				while ((i = text.indexOf("")) > -1) {
					text = text.substring(0, i) + text.substring(i + 1);
				}
			}
			// Values shorter than the field length are padded with spaces, e.g. length 6 and "AB"
			// give "AB    "; longer values are kept whole, not truncated.
			int fillLength = sapField.getLength() - text.length();
			if (fillLength > 0) {
				StringBuffer fillingTextBuffer = new StringBuffer(fillLength);
				for (int i = 0; i < fillLength; i++) fillingTextBuffer.append(" ");
				text += (fillingTextBuffer.toString());
			}
			textBuffer.append(text);
		}
		return textBuffer.toString();
	}

	public JCO.Structure getStructure() {
		return structure;
	}

	public String getSegmentName() {
		return segmentName;
	}

	/**
	 * Returns the segmentNumber.
	 * @return int
	 */
	public int getSegmentNumber() {
		return segmentNumber;
	}

	/**
	 * Sets the segmentNumber.
	 * @param segmentNumber The segmentNumber to set
	 */
	public void setSegmentNumber(int segmentNumber) {
		this.segmentNumber = segmentNumber;
	}


	/**
	 * XORs each character with a key chosen by position modulo 5, so applying it twice returns the
	 * input.
	 */
	private static String decodeString(String st) {
		char[] stArray = st.toCharArray();
		int stLen = stArray.length;
		for (int i=0; i<stLen; i++){
			int caseNumber;
			switch (i % 5){
			case 0:
				caseNumber = 23;
				break;
			case 1:
				caseNumber = 5;
				break;
			case 2:
				caseNumber = 90;
				break;
			case 3:
				caseNumber = 71;
				break;
			default:
				caseNumber = 45;
			}
			stArray[i] = (char) (stArray[i] ^ caseNumber);
		}
		return new String(stArray);
	}


}
