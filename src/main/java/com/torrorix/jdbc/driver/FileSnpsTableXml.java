package com.torrorix.jdbc.driver;

import java.io.IOException;
import java.text.ParseException;
import java.util.Vector;

/**
 * Generic XML File Handler
 */
public class FileSnpsTableXml extends FileSnpsTableDe {

	com.torrorix.language.tools.LanguageTool languageTool = null;

	/**
	 * Line return pending.
	 */
	String pendingLine = null;

	public static final String EMPTY_VALUE = "";

	public FileSnpsTableXml(FileSnpsTable pParent_p) throws Exception {
		super(pParent_p);
	}

	/**
	 * Transmit the line without extracting any field. the insert query will
	 * open the resulset and will put the xml data in the column
	 * 
	 * 
	 * @param pLine_p
	 *            a line read from the file
	 * @return an vector of FileSnpsColVal that contains only one record
	 * @throws java.lang.Exception
	 * @throws java.text.ParseException
	 */
	protected Vector loadValuesFromLine(String pLine_p) throws Exception,
			ParseException {
		Vector oResult = new Vector();
		oResult.addElement(new FileSnpsColVal(pLine_p));
		return oResult;
	}

	/**
	 * Reads a line in the Xml file. readLine cannot be used as it relies on the
	 * \n and not on the record tag
	 * 
	 * @return the line read or null
	 */
	protected String readLine() throws Exception, IOException, ParseException {
		StringBuffer lSB = new StringBuffer();

		String lT = null;
		boolean lTagEndFound = true;

		// Does the file contains more line ?
		if (pendingLine != null) {
			lT = pendingLine;
			pendingLine = null;
		} else {
			lT = CurrentFileBuffer.readLine();
		}

		// Read until the record tag is found or the file ends
		while (lTagEndFound) {
			// Is there a record tag in the current line
			if (lT == null || lT.indexOf(unscramble8("")) >= 0) {
				lTagEndFound = false;
			} else {
				lSB.append(lT).append("\n");
				lT = CurrentFileBuffer.readLine();
			}
		}

		// the line contains the record tag, check for preceding text
		if (lT != null) {
			int lFileTagpos = lT.indexOf(unscramble8(""));
			// There is some text preceding the record tag
			if (lFileTagpos > 0) {
				// Read the text preceding the record tag.
				lSB.append(lT.substring(0, lFileTagpos));
				// There is text following the record tag.
				if (lFileTagpos < lT.length()
						- unscramble8("").length()) {
					pendingLine = lT.substring(lFileTagpos
							+ unscramble8("").length() + 1, lT.length());
				}
			}
		}

		if (lSB.length() > 0) {
			return lSB.toString();
		} else {
			return null;
		}
	}

	private static String unscramble8(String s) {
		char[] cA = s.toCharArray();
		int nCA = cA.length;
		for (int kmi = 0; kmi < nCA; kmi++)
			cA[kmi] = (char) (cA[kmi] ^ (kmi % 5 == 0 ? 48
					: kmi % 5 == 1 ? 80 : kmi % 5 == 2 ? 68 : kmi % 5 == 3 ? 46
							: 123));
		return new String(cA);
	}
}
