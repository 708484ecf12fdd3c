package com.torrorix.jdbc.driver;

import com.torrorix.tools.core.SnpsStringTools;

import java.io.IOException;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.Vector;

public class FileSnpsTableFix extends FileSnpsTable {
	protected char[] ReadBuffer = null;

	protected int ReadBufferSize;

	public FileSnpsTableFix() {
	}

	public FileSnpsTableFix(FileSnpsTable pParent_p) throws Exception {
		super(pParent_p);
	}

	public boolean equals(Object o) {
		if (o != null && o instanceof FileSnpsTableFix) {
			return TableName.equals(((FileSnpsTableFix) o).getTableName());
		} else
			return false;
	}

	public int hashCode() {
		return super.hashCode();
	}

	public int insertRow() throws SQLException, Exception, IOException {
		StringBuffer vOneRowToInsert_l = new StringBuffer();
		int i, nI;
		super.insertRow();
		if (streamIOListerner != null)
			streamIOListerner.reset();
		// for all rows to insert
		for (i = 0; i <= HostVarBufferIndex; i++) {
			vOneRowToInsert_l.setLength(0);
			// build the line to write in the file
			for (nI = 0; nI < FullColLst.size(); nI++) {
				FileSnpsCol vCol_l = (FileSnpsCol) FullColLst.elementAt(nI);
				if (!vCol_l.getColName().equalsIgnoreCase(
						unscramble7(""))
						&& !vCol_l.getColName().equalsIgnoreCase(
								unscramble7(""))
						&& !vCol_l.getColName().equalsIgnoreCase(
								unscramble7(""))
						&& !vCol_l.getColName().equalsIgnoreCase(
								unscramble7(""))
						&& !vCol_l.getColName().equalsIgnoreCase(
								unscramble7(""))
						&& !vCol_l.getColName().equalsIgnoreCase(
								unscramble7(""))
						&& !vCol_l.getColName().equalsIgnoreCase(
								unscramble7(""))
						&& !vCol_l.getColName().equalsIgnoreCase(
								unscramble7(""))
						&& !vCol_l.getColName().equalsIgnoreCase(
								unscramble7(""))
						&& vCol_l.getType() != FileSnpsType.DATATYPE_17
						&& vCol_l.getType() != FileSnpsType.DATATYPE_18
						&& vCol_l.getType() != FileSnpsType.DATATYPE_23
						&& vCol_l.getType() != FileSnpsType.DATATYPE_22
						&& vCol_l.getType() != FileSnpsType.DATATYPE_20
						&& vCol_l.getType() != FileSnpsType.DATATYPE_21
						&& vCol_l.getType() != FileSnpsType.DATATYPE_19
						&& !(vCol_l.getType() == FileSnpsType.DATATYPE_24)) {
					String vLine_l;
					int iColLst = ColLst.indexOf(vCol_l);
					if (iColLst >= 0) {
						Object vtemp_l = null;
						vtemp_l = ((FileSnpsColVal) (((Vector) ColVal
								.elementAt(i))
								.elementAt(iColLst)))
								.getValue();
						if (vtemp_l != null)
							vLine_l = vtemp_l.toString();
						else
							vLine_l = new String("");
					} else
						vLine_l = new String("");
					// 2. padd the parameter string with blanks
					vLine_l = insertRowPaddValue(vLine_l, vCol_l);
					if (vLine_l.length() > vCol_l.getLength().getLongValue())
						vLine_l = vLine_l.substring(0, (int) vCol_l
								.getLength().getLongValue());
					vOneRowToInsert_l.append(vLine_l);
				}
			}
			vOneRowToInsert_l.append(FileSepLine);
			// write into the file
			if (streamIOListerner != null)
				streamIOListerner.reset();
			getInsertBuffer().write(
					vOneRowToInsert_l.toString());
			if (streamIOListerner != null)
				streamIOListerner.setTimeout(i);
		}
		if (streamIOListerner != null)
			streamIOListerner.release();
		return 0;
	}

	public String insertRowPaddValue(String pValue_p, FileSnpsCol pCol_p) {
		int i, nType;
		StringBuffer tempRes;
		String tempValue = pValue_p;
		nType = pCol_p.getType();
		if (tempValue == null)
			tempValue = new String("");
		int nLenght = tempValue.length(), nColLength = (int) pCol_p.getLength()
				.getLongValue(), nLenghtIncrement = nColLength - nLenght;
		if (nLenght >= nColLength)
			return tempValue;
		tempRes = new StringBuffer(nColLength + 1);
		if (nType == FileSnpsType.DATATYPE_0_C || nType == FileSnpsType.DATATYPE_1
				|| nType == FileSnpsType.DATATYPE_2
				|| nType == FileSnpsType.DATATYPE_3 || nType == FileSnpsType.DATATYPE_4) {
			if ((nType == FileSnpsType.DATATYPE_3 || nType == FileSnpsType.DATATYPE_4)
					&& (pCol_p.getPprecision() == null || ((pCol_p
							.getPprecision() != null) && (pCol_p
							.getPprecision().getLongValue() < 1)))) {
				tempValue = new Long((new Double(tempValue)).longValue())
						.toString();
				nLenghtIncrement = nColLength - tempValue.length();
			}
			tempRes = new StringBuffer(tempValue);
			for (i = 0; i < nLenghtIncrement; i++)
				tempRes.append(' ');
		} else if (nType == FileSnpsType.DATATYPE_5 || nType == FileSnpsType.DATATYPE_6) {
			tempRes = new StringBuffer(tempValue);
			for (i = 0; i < nLenghtIncrement; i++)
				tempRes.append('@');
			return tempRes.toString();
		} else if (nType == FileSnpsType.DATATYPE_12 || nType == FileSnpsType.DATATYPE_11) {
			for (i = 0; i < nLenghtIncrement; i++)
				tempRes.append('\0');
			tempRes.append(tempValue);
			if (nLenghtIncrement == nColLength)
				tempRes.setCharAt(nLenghtIncrement - 1, '\u000f');
			return tempRes.toString();
		} else if (nType == FileSnpsType.DATATYPE_9 || nType == FileSnpsType.DATATYPE_10) {
			for (i = 0; i < nLenghtIncrement; i++)
				tempRes.append('0');
			tempRes.append(tempValue);
			if (nLenghtIncrement == nColLength)
				tempRes.setCharAt(nLenghtIncrement - 1, '\u00f0');
			return tempRes.toString();
		} else if (nType == FileSnpsType.DATATYPE_7 || nType == FileSnpsType.DATATYPE_8) {
			for (i = 0; i < nLenghtIncrement; i++)
				tempRes.append('\u00f0');
			tempRes.append(tempValue);
			return tempRes.toString();
		} else if (nType == FileSnpsType.DATATYPE_14 || nType == FileSnpsType.DATATYPE_13
				|| nType == FileSnpsType.DATATYPE_16 || nType == FileSnpsType.DATATYPE_15) {
			for (i = 0; i < nLenghtIncrement; i++)
				tempRes.append('\0');
			tempRes.append(tempValue);
		}
		return tempRes.toString();
	}

	protected Vector loadValuesFromLine(String pLine_p) throws Exception,
			ParseException {
		Vector pVResult;
		FileSnpsCol vCol_l;
		String vColValue = null;
		int nCharrCalue;
		pVResult = new Vector();
		// for each column in column list
		int nLineLength = pLine_p.length();
		int nColOffset;
		int nColLength;
		for (int i = 0; i < ColLst.size(); i++) {
			vCol_l = (FileSnpsCol) ColLst.elementAt(i);
			vColValue = vCol_l.getColConstValue();
			if (vColValue == null || vColValue.length() <= 0) {
				nColOffset = (int) vCol_l.getLineOffset().getLongValue() - 1;
				nColLength = (int) (vCol_l.getLineOffset().getLongValue()
						+ vCol_l.getLength().getLongValue() - 1);
				if (nColOffset > nLineLength)
					vColValue = "";
				else {
					if (nColLength > nLineLength)
						nColLength = nLineLength;
					// remove the field separator if field are enclosed.
					vColValue = unEnclosedField(pLine_p.substring(nColOffset,
							nColLength));
				}
			}
			nCharrCalue = vCol_l.getType();
			if (nCharrCalue == FileSnpsType.DATATYPE_0_C)
				vColValue = SnpsStringTools.rtrim(vColValue);
			else if (nCharrCalue == FileSnpsType.DATATYPE_3 || nCharrCalue == FileSnpsType.DATATYPE_4)
				vColValue = vColValue.trim();
			pVResult.addElement(new FileSnpsColVal(vColValue));
		}
		return pVResult;
	}

	protected void preCompute() throws Exception {
		boolean bSep_l = false;
		super.preCompute();
		FileSnpsCol vCol_l = null;
		bSep_l = (FileSepLine != null && FileSepLine.length() > 0);
		if (!AsciiColumns || (AsciiColumns && !bSep_l)) {
			vCol_l = (FileSnpsCol) FullColLst.lastElement();
			ReadBufferSize = (int) (vCol_l.getLineOffset().getLongValue()
					+ vCol_l.getLength().getLongValue() - 1);
			if (bSep_l)
				ReadBufferSize += FileSepLine.length();
			ReadBuffer = new char[ReadBufferSize];
		} else {
			ReadBuffer = null;
		}
	}

	protected String readLine() throws Exception, IOException, ParseException {
		if (ReadBuffer == null)
			return CurrentFileBuffer.readLine();
		else {
			int nLenghtRead = CurrentFileBuffer.read(ReadBuffer);
			if (nLenghtRead > 0) {
				nLenghtRead -= FileSepLine.length();
				if (nLenghtRead > 0)
					return new String(ReadBuffer, 0, nLenghtRead);
				else
					return null;
			} else
				return null;
		}
	}

	private static String unscramble7(String s) {
		char[] cA = s.toCharArray();
		int nCA = cA.length;
		for (int kmi = 0; kmi < nCA; kmi++)
			cA[kmi] = (char) (cA[kmi] ^ (kmi % 5 == 0 ? 71
					: kmi % 5 == 1 ? 18 : kmi % 5 == 2 ? 32 : kmi % 5 == 3 ? 102
							: 66));
		return new String(cA);
	}
}
