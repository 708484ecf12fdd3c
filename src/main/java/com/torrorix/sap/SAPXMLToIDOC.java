/*
 * Turns a SAPTree into two JCO tables held in dataTable and controlTable, then either sends them
 * to SAP through a JCO function or writes them to a file. `treeToIdoc` walks the tree, adding one
 * data row per segment named `segmentTypeName` and one numbered control row per other segment.
 * Those control rows carry parent numbers and depth levels, and are added recursively for
 * descendants. Both tables are fetched lazily from SAPUtil and kept across calls, as is
 * `rowCounter`. `treeToIdoc` must therefore run before `send`, `toFile` or `menagedataDD40`, which
 * use the tables directly.
 */
package com.torrorix.sap;

import com.sap.mw.jco.JCO;
import com.torrorix.tools.core.SnpsPrintfFormat;
import com.torrorix.tools.core.exception.SnpsSimpleMessageException;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.Iterator;
import java.util.ResourceBundle;

public class SAPXMLToIDOC {

	/**
	 * Message bundle used for the text of thrown exceptions.
	 */
	private static ResourceBundle bundle = ResourceBundle.getBundle(decodeString(""));
	
	private static final String separatorMarker = decodeString("");
	private static final String delimiter = decodeString("");
	private static final String recordTypeName = decodeString("");
	private static final String segmentTypeName = decodeString("");
	private static final String controlTableName = decodeString("");
	private static final String dataTableName = decodeString("");
	private static final String functionName = decodeString("");
	private static final String charsetName = decodeString("");
	private static final String emptyToken = decodeString("");

	/**
	 * Number of control rows added so far; it is never reset, so a second treeToIdoc call
	 * continues the numbering.
	 */
	private int rowCounter;
	/**
	 * Both tables stay null until the first row of their kind is added.
	 */
	private JCO.Table controlTable;
	private JCO.Table dataTable;
	private SAPUtil sapUtil;

	/**
	 * @param sapUtil SAP connection
	 */
	public SAPXMLToIDOC(SAPUtil sapUtil) throws SnpsSimpleMessageException {
		super();
		if (sapUtil == null) throw new SnpsSimpleMessageException(bundle.getString(decodeString("")));
		this.sapUtil = sapUtil;

		dataTable = null;
		controlTable = null;
		rowCounter = 0;

	}

	/**
	 * Walks rows from the end towards the start so that deleting a row does not shift rows still
	 * to be visited; a row is deleted when the named field, after formatField, trims to an empty
	 * string.
	 */
	public void menagedataDD40(){
		int rowCountAux = 0;
		for (rowCountAux=controlTable.getNumRows(); rowCountAux>0; rowCountAux--){
			boolean formatFieldData = false;
			controlTable.setRow(rowCountAux);
			formatFieldData = formatField(controlTable.getField(decodeString(""))).trim().equals("");
			if (formatFieldData) controlTable.deleteRow();
		}
	}
	
	
	
	/**
	 * Format the JCO Field.
	 * @param jcoField A JCO Field.
	 * @return String value of the JCO Field.
	 */
	private String formatField(JCO.Field jcoField) {
		// A null value is treated as empty, so it is padded to the full field length.
		String fieldValue = jcoField.getString();
		if (fieldValue == null) fieldValue = "";
		// For field types 1 and 3, removes the character at each position where separatorMarker is
		// found, repeating until it no longer occurs.
		if (jcoField.getType() == 1) {
			int i = -1;
			while ((i = fieldValue.indexOf(separatorMarker)) > -1) {
				fieldValue = fieldValue.substring(0, i) + fieldValue.substring(i + 1);
			}
		} else if (jcoField.getType() == 3) {
			int i = -1;
			while ((i = fieldValue.indexOf(separatorMarker)) > -1) {
				fieldValue = fieldValue.substring(0, i) + fieldValue.substring(i + 1);
			}
		}
		// Pads to the declared length, e.g. length 10 and "ABC" give "ABC" plus seven spaces.
		int fillLength = jcoField.getLength() - fieldValue.length();
		if (fillLength > 0) {
			StringBuffer fillingTextBuffer = new StringBuffer(fillLength);
			for (int i = 0; i < fillLength; i++)
				fillingTextBuffer.append(" ");
			fieldValue += (fillingTextBuffer.toString());
		}
		return fieldValue;
	}

	/**
	 * Add row in data table.
	 * 
	 * @throws SnpsSimpleMessageException
	 */
	private void addDataRow(SAPSegment segment) throws SnpsSimpleMessageException {
		// When the table cannot be obtained, the segment is skipped without error.
		if (dataTable == null) dataTable = sapUtil.getTable(dataTableName);
		if (dataTable != null) {
			dataTable.appendRow();
			// Copies each structure field into the new row under the same name, so the data table
			// needs columns with the segment's field names.
			for (JCO.FieldIterator fieldIterator = segment.getStructure().fields(); fieldIterator.hasMoreElements();) {
				JCO.Field sapField = fieldIterator.nextField();
				dataTable.setValue(sapField.getString(), sapField.getName());
			}
		}
	}

	/**
	 * Add row in control table.
	 * 
	 * @throws SnpsSimpleMessageException
	 */
	private void addControlRow(SAPSegment segment, int parent, int level) throws SnpsSimpleMessageException {
		if (controlTable == null) controlTable = sapUtil.getTable(controlTableName);
		// Numbering starts at 1 and is stored on the segment so its children can name it as their
		// parent.
		rowCounter++;
		segment.setSegmentNumber(rowCounter);
		controlTable.appendRow();
		// Each control row records the segment name, the client number, the row number, the parent
		// number, the level and the segment's fixed-width text.
		controlTable.setValue(segment.getSegmentName(),    decodeString(""));
		controlTable.setValue(sapUtil.getClientNumber(),   decodeString(""));
		controlTable.setValue(rowCounter,                  decodeString(""));
		controlTable.setValue(parent,                      decodeString(""));
		controlTable.setValue(level,                       decodeString(""));
		controlTable.setValue(segment.toText(),            decodeString(""));
	}

	/**
	 * Send data to SAP.
	 * 
	 * @throws SnpsSimpleMessageException
	 */
	public void send() throws SnpsSimpleMessageException {
		// Copies both tables into the function's table parameters, then executes the function on
		// the connection, rewrapping any JCO.Exception.
		JCO.Function function = sapUtil.getFunction(functionName);
		if (function != null) {
			JCO.Table tempTable = function.getTableParameterList().getTable(dataTableName);
			if (dataTable == null) throw new SnpsSimpleMessageException(decodeString(""));
			tempTable.copyFrom(dataTable);

			tempTable = function.getTableParameterList().getTable(controlTableName);
			if (controlTable == null) throw new SnpsSimpleMessageException(decodeString(""));
			tempTable.copyFrom(controlTable);

			try {
				sapUtil.getConnection().execute(function);
			} catch (JCO.Exception jcoException) {
				throw new SnpsSimpleMessageException(jcoException.toString());
			}
		} else {
			throw new SnpsSimpleMessageException(bundle.getString(decodeString("")));
		}
	}

	/**
	 * Write the data and control tables to a file.
	 * 
	 * @throws IOException
	 */
	public void toFile(String fileName) throws IOException {
		// The file holds the data table rows first, then the control table rows, one line per row,
		// encoded with charsetName.
		BufferedWriter writer = new BufferedWriter(
			new OutputStreamWriter(new FileOutputStream(new File(fileName)), charsetName));
		writer.write(tableToText(dataTable));
		writer.write(tableToText(controlTable));
		writer.close();
	}

	/**
	 * Generate SAP Table from the SAPTree.
	 * 
	 * @throws SnpsSimpleMessageException
	 */
	public void treeToIdoc(SAPTree idocTree) throws SnpsSimpleMessageException {
		// The root's children are group nodes whose children are top-level segments; nodes without
		// data are skipped, and data of any other type throws.
		for (Iterator item = idocTree.getChildren().iterator(); item.hasNext();) {
			for (Iterator segment = ((SAPTree) item.next()).getChildren().iterator(); segment.hasNext(); ) {
				Object segmentData = null;
				SAPTree idocSegment = (SAPTree) segment.next();
				if ((segmentData = idocSegment.getData()) != null) {
					segmentData = idocSegment.getData();
					if (!(segmentData instanceof SAPSegment))
						throw new SnpsSimpleMessageException(bundle.getString(decodeString("")));
					SAPSegment sapSegment = (SAPSegment) idocSegment.getData();
					// Segments with this name go only to the data table and their children are not
					// visited; every other segment becomes a control row at level 2 with parent 0.
					if (sapSegment.getSegmentName().equals(segmentTypeName)) {
						addDataRow(sapSegment);
					} else {
						addControlRow(sapSegment, 0, 2);
						// Descendants start at level 3.
						addChildSegments(idocSegment, sapSegment, 3);
					}
				}
			}
		}
	}

	/**
	 * Child tree nodes transformation in IDOC segments.
	 * 
	 * @throws SnpsSimpleMessageException
	 */
	private void addChildSegments(SAPTree segmentNode, SAPSegment parentSegment, int level) throws SnpsSimpleMessageException {
		// Depth-first and pre-order: each child gets its number before its own children. For
		// example, top segment A is 1, its child B is 2 with parent 1 at level 3, and B's child C
		// is 3 with parent 2 at level 4.
		for (Iterator segment = segmentNode.getChildren().iterator(); segment.hasNext();) {
			SAPTree idocSegment = (SAPTree) segment.next();
			Object segmentData = null;
			if (!((segmentData = idocSegment.getData()) instanceof SAPSegment))
				throw new SnpsSimpleMessageException(new SnpsPrintfFormat(bundle.getString(decodeString(""))).sprintf(level));
			SAPSegment sapSegment = (SAPSegment) idocSegment.getData();
			addControlRow(sapSegment, parentSegment.getSegmentNumber(), level);
			addChildSegments(idocSegment, sapSegment, level + 1);
		}
	}

	/**
	 * Applies the same stripping and padding as formatField to every field of every row, ending
	 * each row with a newline; the table's current row is left at its last row.
	 */
	private String tableToText(JCO.Table table) {
		StringBuffer textBuffer = new StringBuffer();
		for (int i=0; i<table.getNumRows(); i++) {
			table.setRow(i);
			for (JCO.FieldIterator fieldIterator=table.fields(); fieldIterator.hasMoreElements();) {
				JCO.Field sapField = fieldIterator.nextField();
				String text=sapField.getString();
				if (sapField.getType() == 1) {
					int j = -1;
					while ((j = text.indexOf(separatorMarker)) > -1) {
						text = text.substring(0, j) + text.substring(j + 1);
					}
				} else if (sapField.getType() == 3) {
					int j = -1;
					while ((j = text.indexOf(separatorMarker)) > -1) {
						text = text.substring(0, j) + text.substring(j + 1);
					}
				}
				int fillLength = sapField.getLength() - text.length();
				if (fillLength > 0) {
					StringBuffer fillingTextBuffer = new StringBuffer(fillLength);
					for (int j = 0; j < fillLength; j++)
						fillingTextBuffer.append(" ");
					text += (fillingTextBuffer.toString());
				}
				textBuffer.append(text);
			}
			textBuffer.append("\n");
		}
		return textBuffer.toString();
	}


	/**
	 * Same XOR scheme as SAPSegment.decodeString but with different keys.
	 */
	private static String decodeString(String st) {
	    char[] stArray = st.toCharArray();
	    int stLen = stArray.length;
	    for (int i=0; i<stLen; i++) {
	    	int switchCase;
	    	switch (i % 5){
	    	case 0:
	    		switchCase = 49;
	    		break;
	    	case 1:
	    		switchCase = 95;
	    		break;
	    	case 2:
	    		switchCase = 27;
	    		break;
	    	case 3:
	    		switchCase = 69;
	    		break;
	    	default:
	    		switchCase = 59 ;
	    	}
	    	stArray[i] = (char)(stArray[i] ^ switchCase);
	    }
	    return new String(stArray);
	}

}
