/*
 * Reads and writes the lines of a delimited text file for a table. insertRow joins each buffered
 * row's column values with FileSepField, placing them by their 1-based order numbers, and writes
 * one line per row to the insert buffer. loadValuesFromLine does the reverse. It splits a line
 * with the TextSplitter built in the copy constructor, joins adjacent pieces through
 * mergeSuccessiveWord, and hands each field to the columns whose order matches its position. The
 * constructor must have set lineParser before any line is loaded.
 */
package com.torrorix.jdbc.driver;

import com.torrorix.language.SnpsLangDeadZone;
import com.torrorix.language.SnpsLanguage;
import com.torrorix.language.factories.SnpsLanguageFactoryDeadZone;
import com.torrorix.language.format.Segment2;
import com.torrorix.language.format.TextSplitter;
import com.torrorix.tools.core.SnpsStringTools;

import java.io.IOException;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

/**
 * Tabelle (Datei) zur Dead Zone-Verarbeitung.
 */
public class FileSnpsTableDe extends FileSnpsTable {

	// Parser, der eine Zeile in Segmente zerlegt
	TextSplitter lineParser = null;

	/**
	 * Kopie Konstruktor
	 */
	public FileSnpsTableDe(FileSnpsTable pFrom) throws Exception {
		super(pFrom);
		String open = "";
		String clos = "";
		// The enclosure pair comes from FileEncField: its first character opens and its second
		// closes, and a single character serves for both; "[]" gives '[' and ']', while "\"" gives
		// '"' twice. An empty value leaves both empty.
		String encl = SnpsStringTools.replaceNVL(FileEncField);
		if (!encl.equals("")) {
			open = FileEncField.substring(0, 1);
			if (FileEncField.length() > 1) {
				clos = FileEncField.substring(1, 2);
			} else {
				clos = open;
			}
		}
		SnpsLanguage lang = SnpsLanguageFactoryDeadZone.getDeadZoneLanguage(FileSepField, open, clos);
		SnpsLangDeadZone tokens = new SnpsLangDeadZone(decodeText(""), null, null, lang, null, false, false);
		this.lineParser = new TextSplitter(tokens);
	}

	/**
	 * Two instances are equal only when the other's getTableName equals this TableName; objects of
	 * any other class are never equal.
	 */
	public boolean equals(Object pObj) {
		boolean lReturn = false;
		if ((pObj != null) && (pObj instanceof FileSnpsTableDe)) {
			lReturn = TableName.equals(((FileSnpsTableDe) pObj).getTableName());
		}
		return lReturn;
	}

	public int hashCode() {
		return super.hashCode();
	}

	// -----------------------------------------------------------------------------------------
	// Methode insertRow
	// -----------------------------------------------------------------------------------------
	/**
	 * Writes the buffered rows to the insert buffer, one line per row.
	 * 
	 * @return 0
	 */

	public int insertRow() throws SQLException, Exception, IOException {
		// One buffer is reused for every row and cleared at the start of each row.
		StringBuffer lFmtBuf = new StringBuffer();
		super.insertRow();
		insertFilterValuesbyEnclose(0);

		if (streamIOListerner != null) {
			streamIOListerner.reset();
		}
		// k runs through HostVarBufferIndex inclusive, so that field is the index of the last
		// buffered row; a value of -1 writes nothing.
		for (int k = 0; k <= HostVarBufferIndex; k++) { // for k
			long lIndex = 1;
			lFmtBuf.setLength(0);
			// The column count is taken from row k's value vector, but column m's format comes
			// from ColLst at the same index, so the two lists must line up.
			int colTabSize = ((Vector) ColVal.elementAt(k)).size();
			for (int m = 0; m < colTabSize; m++) { // for m
				FileSnpsCol lColFmt = (FileSnpsCol) ColLst.elementAt(m);
				// Columns matched by the listed names or type codes write neither separators nor
				// values and leave lIndex unchanged, so the next written column's gap also covers
				// their positions.
				if (!(lColFmt.getColName().equalsIgnoreCase(decodeText(""))
						|| lColFmt.getColName().equalsIgnoreCase(decodeText(""))
						|| lColFmt.getColName().equalsIgnoreCase(decodeText(""))
						|| lColFmt.getColName().equalsIgnoreCase(decodeText(""))
						|| lColFmt.getColName().equalsIgnoreCase(decodeText(""))
						|| lColFmt.getColName().equalsIgnoreCase(decodeText(""))
						|| lColFmt.getColName().equalsIgnoreCase(decodeText(""))
						|| lColFmt.getColName().equalsIgnoreCase(decodeText(""))
						|| lColFmt.getColName().equalsIgnoreCase(decodeText(""))
						|| lColFmt.getType() == 17
						|| lColFmt.getType() == 18
						|| lColFmt.getType() == 23
						|| lColFmt.getType() == 22
						|| lColFmt.getType() == 20
						|| lColFmt.getType() == 21
						|| lColFmt.getType() == 19
						|| lColFmt.getType() == 24)) {
					// one separator per order step since the previous column
					long lGap = lColFmt.getOrder().getLongValue() - lIndex;
					lIndex = lColFmt.getOrder().getLongValue();
					// If the last written order was 2 and this column's order is 5, the gap is 3
					// and three separators go out, leaving positions 3 and 4 empty. A first column
					// of order 1 gets a gap of 0, and so does a column sharing the previous one's
					// order, so its value is appended directly.
					for (int n = 0; n < lGap; n++) {
						lFmtBuf.append(FileSepField);
					}
					Object lVal = ((FileSnpsColVal) (((Vector) ColVal.elementAt(k)).elementAt(m))).getValue();
					// A null value appends nothing, which leaves an empty field between
					// separators.
					if (lVal != null) {
						String lFmt = lVal.toString();
						lFmtBuf.append(lFmt);
					}
				}
			} // for m
			// Every row ends with FileSepLine; no separators are added for positions beyond the
			// last written column.
			lFmtBuf.append(FileSepLine);
			if (streamIOListerner != null) {
				streamIOListerner.reset();
			}
			getInsertBuffer().write(lFmtBuf.toString());
			if (streamIOListerner != null) {
				streamIOListerner.setTimeout(k);
			}
		} // for k
		if (streamIOListerner != null) {
			streamIOListerner.release();
		}
		// The result is always 0.
		return 0;
	} // insertRow()

	// -----------------------------------------------------------------------------------------
	// Methode loadValuesFromLine
	// -----------------------------------------------------------------------------------------
	/**
	 * Zerlegt eine Zeile der Datei in ihre einzelnen Felder und ordnet sie den Spalten zu.
	 * 
	 * @param pLine
	 *          die zu parsende Zeile
	 * @return die Werte der Spalten, oder null wenn keiner Spalte ein Wert zugeordnet wurde
	 */
	protected Vector loadValuesFromLine(String pLine) throws Exception,
			ParseException {
		// lVector collects one element per column in ColLst order. c1 is the next column to fill,
		// c2 the column count, and lIndex the 1-based field position reached in the line.
		Vector lVector = new Vector();
		Iterator iter = null;
		Segment2 seg = null;
		String word = "";
		int c1 = 0;
		int c2 = 0;
		// true, solange das letzte Segment ein Feldwert war
		boolean lMissedCol = false;
		int lIndex = 1;

		// With no ColLst, c2 stays 0, no column takes a value, and the method returns null.
		if (ColLst != null) {
			c2 = ColLst.size();
		}
		// bereitet den Delimiter vor
		String fmt = decodeText("");
		int idx1 = -1;
		// The first occurrence of FileSepField is cut out of fmt before fmt becomes the parser's
		// word characters.
		if ((idx1 = fmt.indexOf(FileSepField)) > -1) {
			fmt = new StringBuffer(String.valueOf(fmt.substring(0, idx1)))
					.append(fmt.substring(idx1 + FileSepField.length())).toString();
		}
		lineParser.setWordChars(fmt);

		Collection col = TextSplitter.tokenize(lineParser, pLine);
		Collection col2 = mergeSuccessiveWord(col, FileSepField, pLine);

		iter = col2.iterator();
		while (iter.hasNext()) { // while iter
			seg = (Segment2) iter.next();
			// Depth 1 is handled as a separator and depths 2 and 3 as field text. For segments
			// value, separator, separator, value, the first value fills position 1. The first
			// separator only moves to position 2. The second separator has no value before it, so
			// position 2 gets an empty field. The last value then fills position 3.
			switch (seg.getDepth()) {
			case 1:
				if (!lMissedCol) {
					// Trenner ohne vorherigen Wert: leeres Feld
					if (c1 < c2) {
						FileSnpsCol currCol = (FileSnpsCol) ColLst.elementAt(c1);
						// A column with a non-empty constant receives the constant String rather
						// than a FileSnpsColVal, and c1 moves past it. currCol still refers to
						// that column for the order check below.
						String cstVal = currCol.getColConstValue();
						if ((cstVal != null) && (cstVal.length() > 0)) {
							lVector.addElement(cstVal);
							c1++;
						}
						if ((currCol.getOrder()).getLongValue() == lIndex) {
							word = "";
							// Type 0 values are prepared and have their enclosure removed, types 3
							// and 4 are trimmed, and other types are kept as they are.
							if (currCol.getType() == 0) {
								word = unEnclosedField(SnpsStringTools.prepareField(word));
							} else {
								if ((currCol.getType() == 3) || (currCol.getType() == 4)) {
									word = word.trim();
								}
							}
							// Every consecutive column sharing this order gets the same word; with
							// orders 1, 1, 2 and the field "x" at position 1, the first two
							// columns both get "x". The loop stops when the column list runs out.
							while (((currCol.getOrder()).getLongValue() == lIndex) && (c1 < c2)) {
								lVector.addElement(new FileSnpsColVal(word));
								if (++c1 < c2) {
									currCol = (FileSnpsCol) ColLst.elementAt(c1);
								}
							}
						}
						// The position advances only while unfilled columns remain.
						lIndex++;
					}
				} else {
					lIndex++;
				}
				lMissedCol = false;
				break;
			case 2:
			case 3:
				if (c1 < c2) {
					FileSnpsCol currCol = (FileSnpsCol) ColLst.elementAt(c1);
					String cstVal = currCol.getColConstValue();
					if ((cstVal != null) && (cstVal.length() > 0)) {
						lVector.addElement(cstVal);
						c1++;
					}
					if ((currCol.getOrder()).getLongValue() == lIndex) {
						word = seg.extract(pLine);
						if (currCol.getType() == 0) {
							word = unEnclosedField(SnpsStringTools.prepareField(word));
						} else {
							if ((currCol.getType() == 3) || (currCol.getType() == 4)) {
								word = word.trim();
							}
						}
						while (((currCol.getOrder()).getLongValue() == lIndex) && (c1 < c2)) {
							lVector.addElement(new FileSnpsColVal(word));
							if (++c1 < c2) {
								currCol = (FileSnpsCol) ColLst.elementAt(c1);
							}
						}
					}
				}
				// This flag makes the next separator only advance the position instead of
				// producing an empty field.
				lMissedCol = true;
				break;
			default:
				break;
			}
		} // while iter

		// A result of 0 for c1 means no column took a value, for example on a line without
		// segments.
		if (c1 == 0) {
			return null;
		}
		// fehlende Spalten mit leeren Werten auffuellen
		while (c1 < c2) {
			// Each added element goes with one increment of c1, so a non-null result always has
			// exactly as many elements as ColLst.
			lVector.addElement(new FileSnpsColVal(""));
			c1++;
		}
		return lVector;
	}

	/**
	 * Joins neighbouring segments in place by moving their end offsets. A run of word segments of
	 * depth 2, 3 or 4 becomes one depth-2 segment. When fmt is longer than one character,
	 * separator pieces that spell fmt are joined into a single separator segment. Whenever a pass
	 * changes the segment count, the method calls itself on its own output and keeps that result
	 * unless it grew.
	 */
	public static Collection mergeSuccessiveWord(Collection col, String fmt, String cLine) {
		Segment2 prev, curr, next;
		prev = null;
		curr = null;
		next = null;
		Collection lCol = new Vector();
		String lWord = "";
		boolean same = false;

		Iterator iter = col.iterator();

		// INITIALISATION
		if (iter.hasNext()) {
			curr = (Segment2) iter.next();
		}
		while (iter.hasNext()) { // while hasNext
			next = (Segment2) iter.next();

			// A word followed by a separator is emitted. A word followed by another word absorbs
			// it by taking its end, so "ab" then "cd" becomes one depth-2 segment covering "abcd".
			if (curr.getDepth() == 2 || curr.getDepth() == 3 || curr.getDepth() == 4) {
				switch (next.getDepth()) {
				case 1:
					lCol.add(curr);
					prev = curr;
					curr = next;
					break;
				case 2:
				case 3:
				case 4:
					curr.setEnd((next.getEnd()));
					lWord = "";
					if (curr.getDepth() != 2) {
						curr.setDepth(2);// WORD
					}
					break;
				default:
					break;
				}
				continue;
			}

			// recherche de "
			if ((curr.getDepth() == 1)) {

				// A separator of one character or less is emitted as is.
				if (fmt.length() <= 1) {
					lCol.add(curr);
					prev = curr;
					curr = next;
					continue;
				}

				switch (next.getDepth()) {
				case 1:
				case 2:
				case 3:
				case 4:
					lWord = curr.extract(cLine);
					if (lWord.length() == fmt.length() && lWord.equals(fmt)) {
						lCol.add(curr);
						prev = curr;
						curr = next;
						lWord = "";
						continue;
					}

					// The next segment is compared with the character of fmt that follows the part
					// already matched. With fmt "||", a "|" followed by "|" is extended to "||"
					// and emitted on the next pass through the loop.
					if (lWord.length() < fmt.length()) {
						String lAuxString = next.extract(cLine);
						// next contient le caractere suivant du delimiteur
						same = lAuxString.equals(fmt.substring(lWord.length(), lWord.length() + 1));
						if (same) {
							lWord += next.extract(cLine);
							curr.setEnd((next.getEnd()));
						} else if ((prev != null) && prev.getDepth() != 1) {
							prev.setEnd((curr.getEnd()));
							curr = next;
						}
					}
					continue;
				default:
					lWord = "";// LE COURANT NEST PAS "
					lCol.add(curr);
					curr = next;
					continue;
				}
			}
			lCol.add(curr);
			prev = curr;
			curr = next;
		} // while hasNext

		// The last segment is emitted too, with any non-separator depth set to 2.
		if (curr != null) {
			if (curr.getDepth() == 1) {
				lCol.add(curr);
			} else {
				if (curr.getDepth() != 2) {
					curr.setDepth(2);
				}
				lCol.add(curr);
			}
		}

		if ((col.size() != lCol.size())) {
			Collection lCol2 = mergeSuccessiveWord(lCol, fmt, cLine);
			if ((lCol2.size() <= lCol.size())) {
				return lCol2;
			}
		}

		return lCol;
	}

	/**
	 * Decodes an obfuscated string constant.
	 * 
	 * @param pString
	 *            The encoded String.
	 * @return The decoded String.
	 */
	private static String decodeText(String pString) {
		// Each character is XORed with one of five keys chosen by its position modulo 5; applying
		// the method twice returns the input, since XOR undoes itself.
		char[] pChars = pString.toCharArray();
		for (int i = 0, p = pChars.length; i < p; i++) {
			int key;
			switch (i % 5) {
			case 0:
				key = 56;
				break;
			case 1:
				key = 84;
				break;
			case 2:
				key = 51;
				break;
			case 3:
				key = 91;
				break;
			default:
				key = 54;
				break;
			}
			pChars[i] = (char) (pChars[i] ^ key);
		}
		return new String(pChars);
	}

} // Class FileSnpsTableDe
