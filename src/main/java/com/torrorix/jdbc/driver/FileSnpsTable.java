package com.torrorix.jdbc.driver;

import com.torrorix.core.SerialCopier;
import com.torrorix.core.SnpsObject;
import com.torrorix.dwg.dbobj.SnpCol;
import com.torrorix.dwg.dbobj.SnpTable;
import com.torrorix.dwg.xml.DwgXmlObjectParser;
import com.torrorix.security.SnpsAgentDwgSecurityManager;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsQuery;
import com.torrorix.tools.core.CoreException;
import com.torrorix.tools.core.DataTypeConverter;
import com.torrorix.tools.core.SnpsSortedVector;
import com.torrorix.tools.core.SnpsStringTools;
import com.torrorix.tools.xml.ObjectXmlReader;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.math.BigDecimal;
import java.net.URL;
import java.sql.SQLException;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.MessageFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Properties;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.Vector;

public class FileSnpsTable extends FileSnps {
	/**
	 * Compared by equals, which dereferences it, so it must be set before equals is called on this
	 * instance.
	 */
	protected String TableName;
	/**
	 * Filled from a header parameter line, or from the table's resource name in the XML path.
	 */
	protected String LoadFile;
	/**
	 * Stored after SnpsStringTools.hexStrToStr, so the header gives both separators in hex form.
	 */
	protected String FileSepField;
	/**
	 * Also appended to each raw line kept in RawVal, so bad and rejected lines are written back as
	 * complete lines.
	 */
	protected String FileSepLine;
	/**
	 * Held as text; loadRows parses it with Integer.valueOf as the number of lines to skip, so a
	 * non-numeric value throws NumberFormatException there.
	 */
	protected String FileFirstRow;
	/**
	 * The first character opens a field and the second, if present, closes it; a single character
	 * serves for both, and only then are inner occurrences doubled or collapsed.
	 */
	protected String FileEncField;

	/**
	 * Recomputed by preCompute; while true, both datatype filters return at once and
	 * NonAsciiColIndex is not read.
	 */
	protected boolean AsciiColumns = true;

	/**
	 * Every column described in the header, in header order until getSnpsTableByString sorts it;
	 * request parsing looks columns up here by upper-case name.
	 */
	protected SnpsSortedVector FullColLst;
	/**
	 * Columns of the current request; positions in this list are the positions of values in each
	 * ColVal row and of the indexes held in NonAsciiColIndex.
	 */
	protected SnpsSortedVector ColLst;
	/**
	 * Rows as Vectors of FileSnpsColVal; element 0 is the current row for the getters and, for
	 * inserts, the template row that bindHostVariable clones.
	 */
	protected Vector ColVal;
	/**
	 * FileSnpsRawVal entries kept index-aligned with ColVal, holding the file row number and the
	 * source line plus FileSepLine, used when a row is rejected or bad.
	 */
	protected Vector RawVal;
	/**
	 * Raw lines dropped by filterValuesbyCodes; written only when DumpRejectOn and emptied by
	 * treatInvalidRows after every batch.
	 */
	protected Vector RejectedVal;
	/**
	 * Raw lines of rows whose conversion failed, with BadMsg holding the matching FileSnpsBadMsg
	 * entries; both are written only when DumpBadOn and cleared by treatInvalidRows.
	 */
	protected Vector BadVal;
	protected Vector BadMsg;
	protected Vector ValToInsert;
	/**
	 * One Vector of FileSnpsHostVar per batch buffer, indexed by HostVarBufferIndex.
	 */
	protected Vector HostVarVal;
	/**
	 * Integer positions into ColLst of the columns preCompute found to be non-ASCII types; stale
	 * after ColLst changes until preCompute runs again.
	 */
	protected Vector NonAsciiColIndex;

	/**
	 * Source for readLine; must be set before loadRows runs, since readLine dereferences it.
	 */
	protected BufferedReader CurrentFileBuffer;
	/**
	 * Destinations used by treatInvalidRows; a null buffer just skips writing that kind of line.
	 */
	protected BufferedWriter CurrentBadBuffer = null;
	protected BufferedWriter CurrentBadMsgBuffer = null;
	protected BufferedWriter CurrentRejectBuffer = null;
	/**
	 * Flushed by commit when set.
	 */
	protected BufferedWriter InsertBuffer;

	/**
	 * Buffer that the setXxx methods append to; addBatch advances it, while clearBatch and
	 * executeBatch set it back to 0.
	 */
	protected int HostVarBufferIndex = 0;
	/**
	 * Count of lines consumed from the file, heading lines included; each loaded row stores the
	 * current value as its row id.
	 */
	protected int CurrentFileRow;
	/**
	 * Running count of failed rows, raised on each conversion error and recorded in the
	 * FileSnpsBadMsg for that row.
	 */
	protected int CurrentBadRow;
	/**
	 * Set to true by loadRows once a load yields no rows.
	 */
	protected boolean IsCurrentFileClose = true;

	/**
	 * Passed to loadRows by next and then cleared, so heading lines are skipped on the first load
	 * only.
	 */
	private boolean SkipHeading = false;

	/**
	 * Upper bound on the rows buffered in ColVal per loadRows call and on the lines read in one
	 * pass.
	 */
	public int fetchSize = 500;

	/**
	 * By default bad rows are written and rejected rows are not.
	 */
	protected boolean DumpBadOn = true;
	protected boolean DumpRejectOn = false;

	private String OutputDirectory = "";

	/**
	 * Receiver of the file lifecycle calls; createFile, dropFile, next, openFilesForInsert,
	 * openFilesForResultSet and truncateFile all delegate to it, so it must be set before any of
	 * them runs.
	 */
	protected ConnectionLifecycle streamIOListerner;

	/**
	 * When true, next calls streamIOListerner.open once the data runs out.
	 */
	private boolean RealTable = true;
	// JMS Section
	// "Management" JMS properties
	protected int JMSDeliveryMode = 2;
	/**
	 * Set from the request's clause by getRequestJMSProperties or by the setters; the copy
	 * constructor carries these fields over.
	 */
	protected String JMSSelector = null;
	protected String JMSType = null;
	protected long JMSExpiration = 0;
	protected int JMSPriority = 4;
	protected long MessageMaxNumber = 0;
	/**
	 * Both timeouts fall to 0 when the clause value fails Long.valueOf, unlike priority and
	 * delivery mode, which keep their defaults.
	 */
	protected long MessagetimeOut = 1000;
	protected long NextMessagetimeOut = 1000;
	protected String ClientId = null;

	protected String SubscribeName = null;

	protected boolean Durable = false;

	// "Business" JMS properties
	protected int SendMessageType = 2;

	/**
	 * Clause pairs with unrecognised keys are merged in here by getRequestJMSProperties; the copy
	 * constructor does not carry this over, so a copy starts with an empty set.
	 */
	protected Properties JMSProperties = new Properties();

	/**
	 * Set by getSelectRequestMetaData according to whether the request text holds its marker.
	 */
	protected boolean WhereClausePresent = false;

	/**
	 * Columns whose type is one of 17 to 24, collected while the text header is parsed.
	 */
	protected SnpsSortedVector JMSPropertiesColLst;

	protected static final String MSG_INVALID_CURSOR_STATE = "";
	protected static final String MSG_INVALID_DESC_INDEX = "";
	protected static final String MSG_INV_COLUMN_NAME = "";
	protected static final String MSG_UNK_TYPE = "";
	protected static final String MSG_PARSE_STOP = "";
	protected static final String BAD_FILE_EXT = "";
	protected static final String BAD_MSG_FILE_EXT = "";
	protected static final String REJ_FILE_EXT = "";
	protected static final String MSG_MISSING_HOST_VAR = "";
	protected static final String MSG_FILE_ALREADY_EXIST = "";
	protected static final String MSG_DATE_FORMAT_EXCPECT = "";
	protected static final String MSG_NUMBER_FORMAT_EXCPECT = "";
	protected static final String MSG_INVALID_REQUEST_JMS_DESC = "";
	protected static final String MSG_NOT_NUM = "";

	/**
	 * Only the row and host-variable vectors are created; FullColLst, ColLst and NonAsciiColIndex
	 * stay null until header parsing, request parsing and preCompute fill them.
	 */
	protected FileSnpsTable() {
		ColVal = new Vector();
		RawVal = new Vector();
		RejectedVal = new Vector();
		BadVal = new Vector();
		BadMsg = new Vector();
		HostVarVal = new Vector();
	}

	/**
	 * Re-types a parsed table into a subclass: strings are copied with new String and the column
	 * and row lists go through SerialCopier.deepCopy. A null source field leaves the target field
	 * null, because this constructor does not create the vectors the no-argument one does. Fields
	 * not named here, such as JMSProperties, SubscribeName, the dump flags, the buffers and
	 * streamIOListerner, keep their initial values in the copy.
	 */
	protected FileSnpsTable(FileSnpsTable t) throws Exception {
		if (t.TableName != null) {
			this.TableName = new String(t.TableName);
		}
		// JMS copy : "Management" JMS properties
		this.MessagetimeOut = t.MessagetimeOut;
		this.NextMessagetimeOut = t.NextMessagetimeOut;
		this.MessageMaxNumber = t.MessageMaxNumber;
		if (t.JMSSelector != null) {
			this.JMSSelector = new String(t.JMSSelector);
		}
		if (t.ClientId != null) {
			this.ClientId = new String(t.ClientId);
		}
		this.Durable = t.Durable;
		this.JMSPriority = t.JMSPriority;
		this.JMSExpiration = t.JMSExpiration;
		this.JMSDeliveryMode = t.JMSDeliveryMode;
		this.SendMessageType = t.SendMessageType;
		this.JMSType = t.JMSType;

		if (t.LoadFile != null) {
			this.LoadFile = new String(t.LoadFile);
		}
		if (t.FileSepField != null) {
			this.FileSepField = new String(t.FileSepField);
		}
		if (t.FileEncField != null) {
			this.FileEncField = new String(t.FileEncField);
		}
		if (t.FileSepLine != null) {
			this.FileSepLine = new String(t.FileSepLine);
		}
		if (t.FileFirstRow != null) {
			this.FileFirstRow = new String(t.FileFirstRow);
		}

		if (t.FullColLst != null) {
			this.FullColLst = (SnpsSortedVector) SerialCopier.deepCopy(t.FullColLst);
		}
		if (t.JMSPropertiesColLst != null) {
			this.JMSPropertiesColLst = (SnpsSortedVector) SerialCopier.deepCopy(t.JMSPropertiesColLst);
		}
		if (t.ColLst != null) {
			this.ColLst = (SnpsSortedVector) SerialCopier.deepCopy(t.ColLst);
		}

		if (t.ColVal != null) {
			this.ColVal = (Vector) SerialCopier.deepCopy(t.ColVal);
		}
		if (t.RawVal != null) {
			this.RawVal = (Vector) SerialCopier.deepCopy(t.RawVal);
		}
		if (t.RejectedVal != null) {
			this.RejectedVal = (Vector) SerialCopier.deepCopy(t.RejectedVal);
		}
		if (t.BadVal != null) {
			this.BadVal = (Vector) SerialCopier.deepCopy(t.BadVal);
		}
		if (t.BadMsg != null) {
			this.BadMsg = (Vector) SerialCopier.deepCopy(t.BadMsg);
		}
		if (t.HostVarVal != null) {
			this.HostVarVal = (Vector) SerialCopier.deepCopy(t.HostVarVal);
		}
		this.fetchSize = t.fetchSize;
		setRealTable(t.isRealTable());
	}

	/**
	 * Moves to the next host-variable buffer; the next setXxx call then creates that buffer.
	 */
	public void addBatch() throws java.sql.SQLException {
		++HostVarBufferIndex;
	}

	/**
	 * Fills the template row with queued host values, one row per buffer. Placeholders are the
	 * values tagged 1, numbered by position from 1, and the n-th placeholder of a row takes the
	 * host variable whose index is n. Example: a row tagged [1, 0, 1] with host variables 1=A and
	 * 2=B becomes [A, literal, B]. A missing index throws with the number sought, and each
	 * buffer's host variables are emptied after use.
	 */
	protected void bindHostVariable() throws Exception {
		FileSnpsHostVar hv = null;
		boolean found = false;
		// With no template row there is nothing to bind.
		if (ColVal == null || ColVal.size() < 1) {
			return;
		}

		// on cree une ligne pour chaque buffer (host variable buffer)
		for (int b = 0; b <= HostVarBufferIndex; b++) {
			// A buffer past the last row gets a copy of row 0; Vector.clone is shallow, so each
			// element is then replaced by new FileSnpsColVal(colVal), keeping setValue on the new
			// row away from row 0's objects.
			if (b >= ColVal.size()) {
				Vector ColValElement0 = (Vector) ColVal.elementAt(0);
				int maxcolval = ColValElement0.size();
				ColVal.addElement(((Vector) ColVal.elementAt(0)).clone());
				for (int i = 0; i < maxcolval; ++i) {
					FileSnpsColVal colVal = (FileSnpsColVal) ColValElement0.elementAt(i);
					FileSnpsColVal newColVal = new FileSnpsColVal(colVal);
					Vector vcb = (Vector) ColVal.elementAt(b);
					vcb.setElementAt(newColVal, i);
				}
			}
			Vector vcb = (Vector) ColVal.elementAt(b);
			// index of the next host variable to bind
			int maxPos = 1;
			// Placeholders are counted across the row in column order, so maxPos is always the
			// host-variable index expected next.
			for (int i = 0; i < vcb.size(); ++i) {
				FileSnpsColVal colVal = (FileSnpsColVal) vcb.elementAt(i);
				if (colVal.getTag() == 1) {// si le tag vaut 1, c'est une variable de host
					int maxHV = ((Vector) HostVarVal.elementAt(b)).size();
					// Fewer host variables than placeholders so far: fail at once with the index
					// that is missing.
					if (maxHV < maxPos) {
						throw new Exception(decodeString("") + maxPos);
					}
					int k = 0;
					found = false;
					// A linear search by index, so setXxx calls may arrive in any order; when one
					// index is queued twice, the first queued value wins.
					while (!found && k < maxHV) {
						hv = (FileSnpsHostVar) ((Vector) HostVarVal.elementAt(b)).elementAt(k);
						int hvIndex = hv.getIndex();
						if (hvIndex == maxPos) {
							found = true;
						} else {
							k++;
						}
					}
					if (found) {
						Object hvValue = hv.getValue();
						colVal.setValue(hvValue);
						maxPos++;
					} else {
						throw new Exception(decodeString("") + maxPos);
					}
				}
			}
			((Vector) HostVarVal.elementAt(b)).removeAllElements();
		}
		// Rows beyond the last buffer are dropped only when HostVarBufferIndex is 2 or more; with
		// 0 or 1 extra rows are kept.
		if (HostVarBufferIndex > 1) {
			for (int b = ColVal.size() - 1; b > HostVarBufferIndex; b--) {
				ColVal.removeElementAt(b);
			}
		}
	}

	/**
	 * Only resets the buffer index; queued values stay in HostVarVal until clearParameters or
	 * binding removes them.
	 */
	public void clearBatch() throws java.sql.SQLException {
		this.HostVarBufferIndex = 0;
	}

	/**
	 * Removes every buffer, so the next setXxx creates a fresh one for the current index.
	 */
	protected void clearParameters() {
		this.HostVarVal.removeAllElements();
	}

	/**
	 * Nothing to release at this level.
	 */
	protected void close() throws IOException {
	}

	/**
	 * Pushes written insert lines to the underlying writer; does nothing when no insert buffer is
	 * set.
	 */
	protected void commit() throws IOException {
		if (InsertBuffer != null) {
			InsertBuffer.flush();
		}
	}

	/**
	 * The result comes straight from the listener's isClosedState.
	 */
	protected boolean createFile() throws IOException {
		return streamIOListerner.isClosedState();
	}

	/**
	 * The result comes straight from the listener's isValid.
	 */
	protected boolean dropFile() throws IOException {
		return streamIOListerner.isValid();
	}

	/**
	 * With one enclosure character, inner occurrences are doubled before wrapping; with two
	 * different characters only the wrapping is added, so with [ and ] the value ab becomes [ab].
	 */
	protected String enclosedField(String s) {
		String result = s;
		if (!SnpsStringTools.replaceNVL(this.FileEncField).equals("")) {
			// On met les chaines de caractère entre des guillemets. On double les guillemets dans le texte.
			String firstEncField = this.FileEncField.substring(0, 1);
			String secondEncField = null;
			if (this.FileEncField.length() > 1) {
				secondEncField = this.FileEncField.substring(1, 2);
			} else {
				secondEncField = firstEncField;
			}

			if (firstEncField.equals(secondEncField)) {
				// The search resumes two characters past the match so the doubled pair is not
				// found again; with " around a"b the match is at 1, the result a""b, the next
				// search starts at 3 and finds nothing, giving "a""b".
				int index = result.indexOf(firstEncField);
				while (index >= 0) {
					result = result.substring(0, index) + firstEncField + firstEncField + result.substring(index + firstEncField.length(), result.length());
					index = result.indexOf(firstEncField, index + firstEncField.length() * 2);
				}
			}
			result = firstEncField + result + secondEncField;
		}
		return result;
	}

	/**
	 * Tables are equal when their names match; every other field is ignored.
	 */
	public boolean equals(Object o) {
		if (o == null || !(o instanceof FileSnpsTable)) {
			return false;
		}
		return this.TableName.equals(((FileSnpsTable) o).getTableName());
	}

	/**
	 * addBatch has already moved past the last filled buffer, so the index is stepped back before
	 * insertRow binds buffers 0 through it. Example: set, addBatch, set, addBatch leaves index 2;
	 * it becomes 1 and two rows are bound. The returned array always holds a single 0, and any
	 * failure is rethrown as an SQLException with vendor code 7000.
	 */
	public int[] executeBatch() throws java.sql.SQLException {
		try {
			this.HostVarBufferIndex--;
			this.insertRow();
			this.HostVarBufferIndex = 0;
			return new int[1];
		} catch (Exception e) {
			throw new SQLException(e.toString(), null, 7000);
		}
	}

	/**
	 * For each column with a non-empty code list, rows from index row onward are kept when their
	 * value matches a code, or dropped on a match when the list is marked to exclude. A dropped
	 * row's raw line moves to RejectedVal and its entries leave ColVal and RawVal together. Values
	 * are compared through toString, so a coded column must not hold null here.
	 */
	protected void filterValuesbyCodes(int row) {
		for (int j = 0; j < this.ColLst.size(); ++j) {
			FileSnpsCol col = (FileSnpsCol) this.ColLst.elementAt(j);
			if (col.getRecCodeList() == null) {
				continue;
			}
			int nbCode = col.getRecCodeList().size();
			if (nbCode <= 0) {
				continue;
			}
			for (int i = row; i < ColVal.size(); ++i) {
				boolean validRow_one = false;
				for (int c = 0; !validRow_one && c < nbCode; c++) {
					String s1 = ((FileSnpsColVal) ((Vector) ColVal.elementAt(i)).elementAt(j)).getValue().toString();
					if (s1.equals(col.getRecCodeList().elementAt(c))) {
						validRow_one = true;
					}
				}
				// An include list with no match, or an exclude list with a match, rejects the row;
				// with the include list [H, D] a row holding H stays and one holding T is
				// rejected.
				if ((!validRow_one && !col.isRecCodeListToExclude()) || (validRow_one && col.isRecCodeListToExclude())) {
					this.RejectedVal.addElement(((FileSnpsRawVal) this.RawVal.elementAt(i)).getLine());
					this.ColVal.removeElementAt(i);
					// The index steps back because the removal shifts the next row into slot i.
					this.RawVal.removeElementAt(i--);
				}
			}
		}
	}

	/**
	 * Decodes the columns listed in NonAsciiColIndex for rows from index row onward: the enclosure
	 * is stripped, DataTypeConverter decodes by type code and the result replaces the value. A
	 * CoreException marks the row bad, then the column's ActionOnError picks between dropping the
	 * row with a message, nulling the value with a message, or nulling it silently.
	 */
	protected void filterValuesbyDatatype(int row) throws Exception {
		if (AsciiColumns) {
			return;
		}
		int nbnaCol = NonAsciiColIndex.size();
		for (int c = 0; c < nbnaCol; c++) {
			int j = ((Integer) NonAsciiColIndex.elementAt(c)).intValue();
			FileSnpsCol col = (FileSnpsCol) this.ColLst.elementAt(j);
			int datatype = col.getType();

			for (int i = row; i < ColVal.size(); ++i) {
				FileSnpsColVal colVal = (FileSnpsColVal) ((Vector) ColVal.elementAt(i)).elementAt(j);
				String colValStr = unEnclosedField(colVal.getValue().toString());

				try {

					// Type 5 is decoded as text and then byte-swapped; type 6 is decoded as text
					// only.
					if (datatype == 5) {
						colValStr = SnpsStringTools.swapByteOrder(DataTypeConverter.decodeText(colValStr));
					}

					else if (datatype == 6) {
						colValStr = DataTypeConverter.decodeText(colValStr);
					}

					else if (datatype == 11 || datatype == 12) {
						colValStr = DataTypeConverter.decodePacked(colValStr);
						// When Pprecision is positive and smaller than the decoded length, the
						// last Pprecision characters are split off and rejoined after the literal
						// between them: decoded 12345 with Pprecision 2 gives 123, the literal,
						// then 45. The same split follows each numeric decoding below.
						if (col.getPprecision() != null && col.getPprecision().getLongValue() > 0 && colValStr.length() - col.getPprecision().getLongValue() > 0) {
							colValStr = colValStr.substring(0, colValStr.length() - (int) col.getPprecision().getLongValue()) + "" + colValStr.substring(colValStr.length() - (int) col.getPprecision().getLongValue(), colValStr.length());
						}
					}

					else if (datatype == 7 || datatype == 8 || datatype == 9 || datatype == 10) {
						colValStr = DataTypeConverter.decodeZoned(colValStr);
						if (col.getPprecision() != null && col.getPprecision().getLongValue() > 0 && colValStr.length() - col.getPprecision().getLongValue() > 0) {
							colValStr = colValStr.substring(0, colValStr.length() - (int) col.getPprecision().getLongValue()) + "" + colValStr.substring(colValStr.length() - (int) col.getPprecision().getLongValue(), colValStr.length());
						}
					}

					else if (datatype == 13) {
						// The two flags tell types 13 to 16 apart, one pair per type, and
						// encodeBinary on insert uses the same pair for each type.
						colValStr = DataTypeConverter.decodeBinary(colValStr, true, false);
						if (col.getPprecision() != null && col.getPprecision().getLongValue() > 0 && colValStr.length() - col.getPprecision().getLongValue() > 0) {
							colValStr = colValStr.substring(0, colValStr.length() - (int) col.getPprecision().getLongValue()) + "" + colValStr.substring(colValStr.length() - (int) col.getPprecision().getLongValue(), colValStr.length());
						}
					}

					else if (datatype == 14) {
						colValStr = DataTypeConverter.decodeBinary(colValStr, true, true);
						if (col.getPprecision() != null && col.getPprecision().getLongValue() > 0 && colValStr.length() - col.getPprecision().getLongValue() > 0) {
							colValStr = colValStr.substring(0, colValStr.length() - (int) col.getPprecision().getLongValue()) + "" + colValStr.substring(colValStr.length() - (int) col.getPprecision().getLongValue(), colValStr.length());
						}
					}

					else if (datatype == 15) {
						colValStr = DataTypeConverter.decodeBinary(colValStr, false, false);
						if (col.getPprecision() != null && col.getPprecision().getLongValue() > 0 && colValStr.length() - col.getPprecision().getLongValue() > 0) {
							colValStr = colValStr.substring(0, colValStr.length() - (int) col.getPprecision().getLongValue()) + "" + colValStr.substring(colValStr.length() - (int) col.getPprecision().getLongValue(), colValStr.length());
						}
					}

					else if (datatype == 16) {
						colValStr = DataTypeConverter.decodeBinary(colValStr, false, true);
						if (col.getPprecision() != null && col.getPprecision().getLongValue() > 0 && colValStr.length() - col.getPprecision().getLongValue() > 0) {
							colValStr = colValStr.substring(0, colValStr.length() - (int) col.getPprecision().getLongValue()) + "" + colValStr.substring(colValStr.length() - (int) col.getPprecision().getLongValue(), colValStr.length());
						}
					}

					colVal.setValue(colValStr);

				} catch (CoreException e) {
					// The raw line is recorded as bad before the action is chosen, so it reaches
					// the bad file whichever action runs.
					this.BadVal.addElement(((FileSnpsRawVal) this.RawVal.elementAt(i)).getLine());
					this.CurrentBadRow++;
					int nbLine = ((FileSnpsRawVal) this.RawVal.elementAt(i)).getRowId();
					if (col.getActionOnError().equals("")) {
						this.BadMsg.addElement(new FileSnpsBadMsg(col, e.toString(), nbLine, this.CurrentBadRow));
						// Dropping removes the row from ColVal and RawVal together and steps the
						// index back so the shifted next row is not skipped.
						this.ColVal.removeElementAt(i);
						this.RawVal.removeElementAt(i--);
					}
					if (col.getActionOnError().equals("")) {
						colVal.setValue(null);
						this.BadMsg.addElement(new FileSnpsBadMsg(col, e.toString(), nbLine, this.CurrentBadRow));
					}
					if (col.getActionOnError().equals("")) {
						colVal.setValue(null);
					}
				}
			}
		}
	}

	/**
	 * Converts values of types 3, 4 and 7 to 12 with parseNumerics, so from here on those values
	 * are BigDecimal; null values are left alone. A failed conversion takes the same bad-row path
	 * as the datatype filter.
	 */
	protected void filterValuesbyDecSeparator(int row) throws Exception {
		for (int j = 0; j < this.ColLst.size(); ++j) {
			FileSnpsCol col = (FileSnpsCol) this.ColLst.elementAt(j);
			int type = col.getType();
			if (type != 3 && type != 4 && type != 7 && type != 8 && type != 9 && type != 10 && type != 11 && type != 12) {
				continue;
			}
			for (int i = row; i < ColVal.size(); ++i) {
				FileSnpsColVal val = (FileSnpsColVal) ((Vector) ColVal.elementAt(i)).elementAt(j);
				if (val.getValue() == null) {
					continue;
				}

				String s = val.getValue().toString();
				try {
					String sep = col.getDecimalSeparator();
					// The column's own separator is passed only when both it and the value are
					// non-empty; otherwise a fixed literal is passed instead.
					if (sep != null && sep.length() > 0 && s.length() > 0) {
						Object newValue = parseNumerics(s, sep, type);
						val.setValue(newValue);
					} else {
						Object newValue = parseNumerics(s, "", type);
						val.setValue(newValue);
					}
				} catch (Exception e) {
					this.BadVal.addElement(((FileSnpsRawVal) this.RawVal.elementAt(i)).getLine());
					this.CurrentBadRow++;
					int nbLine = ((FileSnpsRawVal) this.RawVal.elementAt(i)).getRowId();
					if ("".equals(col.getActionOnError())) {
						this.BadMsg.addElement(new FileSnpsBadMsg(col, e.toString(), nbLine, this.CurrentBadRow));
						this.ColVal.removeElementAt(i);
						this.RawVal.removeElementAt(i--);
					}
					if ("".equals(col.getActionOnError())) {
						val.setValue(null);
						this.BadMsg.addElement(new FileSnpsBadMsg(col, e.toString(), nbLine, this.CurrentBadRow));
					}
					if ("".equals(col.getActionOnError())) {
						val.setValue(null);
					}
				}
			}
		}
	}

	/**
	 * Runs parseLogicalFormat over each column with a logical format; since that returns text and
	 * numeric values unchanged, only type 2 values change, becoming java.sql.Date. Type 2 columns
	 * go through even when the pattern has length 0. A ParseException takes the bad-row path, and
	 * values must be non-null because toString is called on them.
	 */
	protected void filterValuesbyPattern(int rowIndex) throws Exception {
		for (int j = 0; j < this.ColLst.size(); ++j) {
			FileSnpsCol col = (FileSnpsCol) this.ColLst.elementAt(j);
			String pattern = col.getLogicalFormat();
			if (pattern == null) {
				continue;
			}
			if (pattern.length() < 1 && col.getType() != 2) {
				continue;
			}
			for (int i = rowIndex; i < ColVal.size(); ++i) {
				FileSnpsColVal val = (FileSnpsColVal) ((Vector) ColVal.elementAt(i)).elementAt(j);
				String s = val.getValue().toString();
				try {
					int type = col.getType();
					Object newValue = parseLogicalFormat(s, pattern, type);
					val.setValue(newValue);
				} catch (ParseException e) {
					this.BadVal.addElement(((FileSnpsRawVal) this.RawVal.elementAt(i)).getLine());
					this.CurrentBadRow++;
					int nbLine = ((FileSnpsRawVal) this.RawVal.elementAt(i)).getRowId();
					if (col.getActionOnError().equals("")) {
						this.BadMsg.addElement(new FileSnpsBadMsg(col, e.toString(), nbLine, this.CurrentBadRow));
						this.ColVal.removeElementAt(i);
						this.RawVal.removeElementAt(i--);
					}
					if (col.getActionOnError().equals("")) {
						val.setValue(null);
						this.BadMsg.addElement(new FileSnpsBadMsg(col, e.toString(), nbLine, this.CurrentBadRow));
					}
					if (col.getActionOnError().equals("")) {
						val.setValue(null);
					}
				}
			} // for-i
		} // for-j
	}

	/**
	 * Only defers to the superclass.
	 */
	protected void finalize() throws Throwable {
		super.finalize();
	}

	/**
	 * The insert-side counterpart of parseLogicalFormat: text types go through MessageFormat,
	 * numeric types through DecimalFormat on the double value, and type 2 through
	 * SimpleDateFormat, which requires a java.sql.Date. A numeric value that is not a Number, a
	 * type 2 value of another class, and any other type all throw. Example: pattern #,##0.00 with
	 * 1234.5 gives 1,234.50 under an English locale. Null stays null.
	 */
	protected String formatLogicalFormat(Object value, String pattern, int type) throws Exception, ParseException {
		if (value == null) {
			return null;
		}
		if ((type == 0) || (type == 1) || (type == 5) || (type == 6)) {
			MessageFormat mf = new MessageFormat(pattern);
			try {
				return mf.format(value);
			} catch (Exception e) {
				throw e;
			}
		} else if ((type == 3) || (type == 4) || (type == 7) || (type == 8) || (type == 9) || (type == 10) || (type == 11) || (type == 12)) {
			NumberFormat f = new DecimalFormat(pattern);
			f.setParseIntegerOnly(false);
			try {
				if (!(value instanceof Number)) {
					throw new Exception(decodeString("") + value.getClass().getName());
				}
				return f.format(((Number) value).doubleValue());
			} catch (Exception e) {
				throw e;
			}
		} else if (type == 2) {
			DateFormat df = new SimpleDateFormat(pattern);
			try {
				if (!(value instanceof java.sql.Date)) {
					throw new Exception(decodeString("") + value.getClass().getName());
				}
				return df.format((java.sql.Date) value);
			} catch (Exception e) {
				throw e;
			}
		} else {
			throw new Exception(decodeString(""));
		}
	}

	/**
	 * For numeric types, the first match of a fixed literal in the value's text is replaced by
	 * decimalSeparator, the text resuming one character after the match position; other types pass
	 * their text through and null stays null.
	 */
	protected String formatNumerics(Object colVal, String decimalSeparator, int type) throws Exception, ParseException {
		if (colVal == null) {
			return null;
		}
		String str = colVal.toString();
		if ((type == 3) || (type == 4) || (type == 7) || (type == 8) || (type == 9) || (type == 10) || (type == 11) || (type == 12)) {
			int index = str.indexOf("");
			if (index > -1) {
				str = str.substring(0, str.indexOf("")) + decimalSeparator + str.substring(str.indexOf("") + 1, str.length());
			}
		}
		return str;
	}

	/**
	 * The file extensions are kept encoded and decoded on each call.
	 */
	public static final String getBAD_FILE_EXT() {
		return decodeString("");
	}

	public static final String getBAD_MSG_FILE_EXT() {
		return decodeString("");
	}

	public Vector getBadMsg() {
		return this.BadMsg;
	}

	public Vector getBadVal() {
		return this.BadVal;
	}

	public String getClientId() {
		return this.ClientId;
	}

	/**
	 * Returns the 0-based position in ColLst, or -1. A column with an alias is matched only by the
	 * alias, never by its name, and one without an alias by its name; matching is case-sensitive.
	 * The by-name getters add 1, so an unknown name becomes index 0, which getVerifyIndex rejects.
	 */
	protected int getColIndexOf(String s) throws SQLException {
		String alias;
		int i = 0;
		while (i < ColLst.size()) {
			alias = ((FileSnpsCol) ColLst.elementAt(i)).getColAlias();
			if (alias != null && alias.length() > 0) {
				if (alias.equals(s)) {
					return i;
				}
			} else if (((FileSnpsCol) ColLst.elementAt(i)).getColName().equals(s)) {
				return i;
			}
			i++;
		}
		return -1;
	}

	public SnpsSortedVector getColLst() {
		return this.ColLst;
	}

	public Vector getColVal() {
		return this.ColVal;
	}

	public BufferedWriter getCurrentBadBuffer() {
		return this.CurrentBadBuffer;
	}

	public BufferedWriter getCurrentBadMsgBuffer() {
		return this.CurrentBadMsgBuffer;
	}

	public int getCurrentBadRow() {
		return this.CurrentBadRow;
	}

	public BufferedReader getCurrentFileBuffer() {
		return this.CurrentFileBuffer;
	}

	public int getCurrentFileRow() {
		return this.CurrentFileRow;
	}

	public BufferedWriter getCurrentRejectBuffer() {
		return this.CurrentRejectBuffer;
	}

	/**
	 * Reads from row 0: null or empty text gives null, any java.util.Date is converted through its
	 * milliseconds, and other text must fit the yyyy-[m]m-[d]d form of java.sql.Date.valueOf or an
	 * IllegalArgumentException escapes.
	 */
	public java.sql.Date getDate(int columnIndex) throws java.sql.SQLException {
		getVerifyIndex(columnIndex);
		Vector line = (Vector) this.ColVal.elementAt(0);
		FileSnpsColVal tmpColVal = (FileSnpsColVal) line.elementAt(columnIndex - 1);
		if (tmpColVal.getValue() == null || tmpColVal.getValue().toString().length() < 1) {
			return null;
		}
		if (tmpColVal.getValue() instanceof java.util.Date) {
			return new java.sql.Date(((java.util.Date) tmpColVal.getValue()).getTime());
		}
		return java.sql.Date.valueOf(tmpColVal.getValue().toString());
	}

	public java.sql.Date getDate(String columnName) throws java.sql.SQLException {
		return getDate(getColIndexOf(columnName) + 1);
	}

	/**
	 * Numbers convert through doubleValue; other text goes to Double.valueOf, which throws
	 * NumberFormatException for non-numeric text.
	 */
	public Double getDouble(int columnIndex) throws java.sql.SQLException {
		getVerifyIndex(columnIndex);
		Vector line = (Vector) this.ColVal.elementAt(0);
		FileSnpsColVal tmpColVal = (FileSnpsColVal) line.elementAt(columnIndex - 1);
		if (tmpColVal.getValue() == null || tmpColVal.getValue().toString().length() < 1) {
			return null;
		}
		if (tmpColVal.getValue() instanceof Number) {
			return new Double(((Number) tmpColVal.getValue()).doubleValue());
		}
		return Double.valueOf(tmpColVal.getValue().toString());
	}

	public Double getDouble(String columnName) throws java.sql.SQLException {
		return getDouble(getColIndexOf(columnName) + 1);
	}

	public boolean getDumpBadOn() {
		return this.DumpBadOn;
	}

	public boolean getDumpRejectOn() {
		return this.DumpRejectOn;
	}

	/**
	 * @return Returns the fetchSize.
	 */
	public int getFetchSize() {
		return fetchSize;
	}

	public String getFileFirstRow() {
		return this.FileFirstRow;
	}

	public String getFileSepField() {
		return this.FileSepField;
	}

	public String getFileSepLine() {
		return this.FileSepLine;
	}

	public SnpsSortedVector getFullColLst() {
		return this.FullColLst;
	}

	public BufferedWriter getInsertBuffer() {
		return this.InsertBuffer;
	}

	/**
	 * Rebuilds ColLst from the column list of an insert request. Comments are stripped and the
	 * text upper-cased with tabs and line breaks turned to spaces, so positions found in
	 * upperRequest are also used to cut names out of request. Each listed name must exist in
	 * FullColLst or an SQLException with code 7000 is thrown. Columns carrying record codes are
	 * appended even when not listed, so filterValuesbyCodes still sees them.
	 */
	public void getInsertRequestColMetaData(String request) throws java.io.IOException, java.sql.SQLException {
		ColLst = new SnpsSortedVector(new FileSnpsCol());
		if (SnpsObject.VerboseLevel >= 4) {
			SnpsObject.log(decodeString(""));
		}
		request = SnpsQuery.extractComment(request);

		String upperRequest = request.toUpperCase().replace('\t', ' ').replace('\n', ' ').replace('\r', ' ');
		// The search restarts six characters past the located keyword; when the keyword is absent
		// indexOf gives -1 and the search starts at 5.
		int pos = upperRequest.indexOf(decodeString("")) + 6;

		int open = upperRequest.indexOf("", pos);
		int close = upperRequest.indexOf(decodeString(""), pos);

		// The list is read only when its opening marker comes before the closing one; otherwise
		// ColLst receives only the coded columns.
		if (open >= 0 && open < close) {
			int limit = upperRequest.indexOf("", open);
			pos = open + 1;
			while (pos <= limit && pos >= 0) {
				// Names are split at every comma before the limit, and the last name ends at the
				// limit itself.
				int pos2 = upperRequest.indexOf(',', pos);
				if (pos2 < 0 || pos2 > limit) {
					pos2 = limit;
				}
				String colName = request.substring(pos, pos2).trim().toUpperCase();
				pos = pos2 + 1;
				FileSnpsCol col = null;

				int j = 0;
				while (j < FullColLst.size()) {
					if (!((FileSnpsCol) FullColLst.elementAt(j)).getColName().equals(colName)) {
						j++;
						continue;
					}

					col = (FileSnpsCol) FullColLst.elementAt(j);
					break;
				}
				if (col == null) {
					throw new java.sql.SQLException(decodeString("") + colName, null, 7000);
				}
				this.ColLst.addElement(col);
			}
		}

		for (int ii = 0; ii < FullColLst.size(); ii++) {
			FileSnpsCol col = (FileSnpsCol) FullColLst.elementAt(ii);
			if (ColLst.indexOf(col) >= 0) {
				continue;
			}
			// Unlike filterValuesbyCodes, this expects every column to have a non-null code list.
			if (((FileSnpsCol) col).getRecCodeList().size() > 0) {
				ColLst.addElement(col);
			}
		}
		return;
	}

	/**
	 * Columns are parsed before values, so ColLst and the template row come from the same request.
	 */
	public void getInsertRequestMetaData(String request) throws java.io.IOException, java.sql.SQLException {
		if (SnpsObject.VerboseLevel >= 4) {
			SnpsObject.log(decodeString(""));
		}
		getInsertRequestColMetaData(request);
		getInsertRequestValMetaData(request);
	}

	/**
	 * Builds the single template row of an insert from the values list: a token equal to the
	 * placeholder literal becomes a FileSnpsColVal tagged 1 for bindHostVariable, a token equal to
	 * a second literal becomes a fixed value, and other tokens are stored as written. Tokens are
	 * split at each comma between the markers, so the n-th value lines up with the n-th listed
	 * column.
	 */
	public void getInsertRequestValMetaData(String request) throws java.io.IOException, java.sql.SQLException {
		int count = 0;
		Vector line = new Vector();

		request = SnpsQuery.extractComment(request);
		String upperRequest = request.toUpperCase().replace('\t', ' ').replace('\n', ' ').replace('\r', ' ');
		// The opening marker is searched from eight characters past the keyword.
		int pos = upperRequest.indexOf("", upperRequest.indexOf(decodeString("")) + 8);
		int close = upperRequest.indexOf("", pos);
		pos++;
		while (pos <= close && pos >= 0) {
			int pos2 = upperRequest.indexOf(',', pos);
			if (pos2 < 0 || pos2 > close) {
				pos2 = close;
			}
			String colVal = request.substring(pos, pos2).trim();
			if (colVal.equals("")) {
				line.addElement(new FileSnpsColVal("", 1));
			} else if (colVal.equals(decodeString(""))) {
				line.addElement(new FileSnpsColVal(""));
			} else {
				if (colVal.charAt(0) == '"') {
					// Only the first and last characters are cut, so a value opening with a double
					// quote must also end with one.
					colVal = colVal.substring(1, colVal.length() - 1);
				}

				line.addElement(new FileSnpsColVal(colVal));
			}

			pos = pos2 + 1;
			count++;
		}

		ColVal.addElement(line);
		return;
	}

	public int getJMSDeliveryMode() {
		return this.JMSDeliveryMode;
	}

	public long getJMSExpiration() {
		return this.JMSExpiration;
	}

	public int getJMSPriority() {
		return this.JMSPriority;
	}

	public Properties getJMSProperties() {
		return this.JMSProperties;
	}

	public String getJMSSelector() {
		return this.JMSSelector;
	}

	public String getJMSType() {
		return this.JMSType;
	}

	public String getLoadFile() {
		return this.LoadFile;
	}

	public long getMessageMaxNumber() {
		return this.MessageMaxNumber;
	}

	public long getMessagetimeOut() {
		return this.MessagetimeOut;
	}

	public long getNextMessagetimeOut() {
		return this.NextMessagetimeOut;
	}

	public Object getObject(int columnIndex) throws SQLException {
		getVerifyIndex(columnIndex);
		Vector line = (Vector) this.ColVal.elementAt(0);
		FileSnpsColVal tmpColVal = (FileSnpsColVal) line.elementAt(columnIndex - 1);
		if (tmpColVal.getValue() == null || tmpColVal.getValue().toString().length() < 1) {
			return null;
		}
		return ((FileSnpsColVal) (line.elementAt(columnIndex - 1))).getValue();
	}

	public Object getObject(String columnName) throws SQLException {
		return getObject(getColIndexOf(columnName) + 1);
	}

	public String getOutputDirectory() {
		return OutputDirectory;
	}

	public Vector getRawVal() {
		return (this.RawVal);
	}

	public static final String getREJ_FILE_EXT() {
		return decodeString("");
	}

	public Vector getRejectedVal() {
		return (this.RejectedVal);
	}

	/**
	 * Reads the clause between a start and an end marker into the JMS fields. With no start marker
	 * nothing changes; a start without an end throws SQLException 7000. Each token is split at its
	 * first separator, and tokens without one, or with an empty key or value, are ignored. Known
	 * keys set fields; other pairs go into JMSProperties, replacing any value already stored under
	 * that key.
	 */
	public void getRequestJMSProperties(String request) throws Exception, java.sql.SQLException, java.io.IOException {
		Hashtable jmsProp = null;
		String key = "";
		int pos = request.indexOf(decodeString(""));
		int close = request.indexOf(decodeString(""));
		if (pos < 0) {
			return;
		}
		if (pos >= 0 && close < 0) {
			throw new java.sql.SQLException(decodeString(""), null, 7000);
		}
		String jmsclause = request.substring(pos + (new String(decodeString(""))).length(), close);
		jmsProp = new Properties();
		StringTokenizer st = new StringTokenizer(jmsclause, "");
		while (st.hasMoreTokens()) {
			String tok = st.nextToken();
			pos = tok.indexOf("");
			if (pos == -1) {
				continue;
			}
			key = tok.substring(0, pos).trim();
			String val = tok.substring(pos + 1, tok.length());
			if (val.length() <= 0 || key.length() <= 0) {
				continue;
			}
			if (key.equals(decodeString(""))) {
				// Durable is set from the value's prefix, and any other value sets it to false.
				Durable = val.toUpperCase().startsWith("") || val.startsWith("");
			} else if (key.equals(decodeString(""))) {
				ClientId = val.toString();
			} else if (key.equals(decodeString(""))) {
				SubscribeName = val.toString();
			} else if (key.equals(decodeString("")) || key.equals(decodeString(""))) {
				JMSSelector = val.toString();
			} else if (key.equals(decodeString(""))) {

				try {
					// The value is not trimmed here, so " 500" fails and MessagetimeOut becomes 0,
					// while delivery mode and expiration trim first and keep their defaults on
					// failure.
					MessagetimeOut = (java.lang.Long.valueOf(val.toString())).longValue();
				} catch (NumberFormatException nbe) {
					MessagetimeOut = 0;
				}
			} else if (key.equals(decodeString(""))) {

				try {
					NextMessagetimeOut = (java.lang.Long.valueOf(val.toString())).longValue();
				} catch (NumberFormatException nbe) {
					NextMessagetimeOut = 0;
				}
			} else if (key.equals(decodeString(""))) {

				try {
					MessageMaxNumber = (java.lang.Long.valueOf(val.toString())).longValue();
				} catch (NumberFormatException nbe) {
					MessageMaxNumber = 0;
				}
			} else if (key.equals(decodeString(""))) {

				try {
					JMSDeliveryMode = (Integer.valueOf(val.toString().trim())).intValue();
				} catch (Exception nbe) {
					// ne rien faire, laisser la valeur par defaut
				}
			} else if (key.equals(decodeString(""))) {
				JMSType = val.toString();
			} else if (key.equals(decodeString(""))) {

				try {
					JMSExpiration = (java.lang.Long.valueOf(val.toString().trim())).longValue();
				} catch (Exception nbe) {
					// ne rien faire, laisser la valeur par defaut
				}
			} else if (key.equals(decodeString(""))) {

				try {
					JMSPriority = (Integer.valueOf(val.toString())).intValue();
				} catch (Exception nbe) {
					// ne rien faire, laisser la valeur par defaut
				}
			} else if (key.equals(decodeString(""))) {

				try {
					SendMessageType = (Integer.valueOf(val.toString())).intValue();
				} catch (Exception nbe) {
					// ne rien faire, laisser la valeur par defaut
				}
			} else {
				jmsProp.put(key, val);
			}
		}
		JMSProperties.putAll(jmsProp);

		return;
	}

	/**
	 * Rebuilds ColLst from a select list and starts a new, empty JMSPropertiesColLst. A star
	 * before the closing keyword takes all of FullColLst and returns at once, skipping the
	 * coded-column append and leaving WhereClausePresent as it was. Otherwise each comma-separated
	 * item is a name with an optional alias after its first blank, a qualifier before a separator
	 * literal is dropped, and names are looked up in upper case.
	 */
	protected void getSelectRequestMetaData(String request) throws java.io.IOException, java.sql.SQLException {
		ColLst = new SnpsSortedVector(new FileSnpsCol());
		JMSPropertiesColLst = new SnpsSortedVector(new FileSnpsCol());
		String upperRequest = SnpsQuery.extractComment(request).toUpperCase().replace('\t', ' ').replace('\n', ' ').replace('\r', ' ');
		int pos = upperRequest.indexOf(decodeString("")) + 6;
		int close = upperRequest.indexOf(decodeString(""));
		int pos2 = upperRequest.indexOf('*', pos);

		if (pos2 > 0 && pos2 < close) {
			ColLst.addAll(FullColLst);
			return;
		}

		Set setItem = new HashSet();
		while (pos < close) {
			pos2 = upperRequest.indexOf(',', pos);
			if (pos2 < 0 || pos2 > close) {
				pos2 = close;
			}
			// Items are cut from the upper-cased text, so aliases are upper case as well.
			String item = upperRequest.substring(pos, pos2).trim();
			String alias = "";
			int indexBlank = item.indexOf(' ');
			if (indexBlank > 0) {
				alias = item.substring(indexBlank + 1, item.length()).trim();
			} else {
				indexBlank = item.length();
			}
			String colName = item.substring(0, indexBlank);
			if (colName.indexOf("") > -1) {
				colName = colName.substring(colName.indexOf("") + 1, colName.length());
			}
			String colNameUppercase = colName.toUpperCase();
			FileSnpsCol col = null;
			int j = 0;
			while (j < FullColLst.size()) {
				FileSnpsCol col2 = (FileSnpsCol) FullColLst.elementAt(j);
				if (!col2.getColName().equals(colNameUppercase)) {
					j++;
					continue;
				} else {
					col = col2;
				}
				break;
			}
			// A name listed a second time gets a clone of its column, so each occurrence carries
			// its own alias.
			if (setItem.contains(colName)) {
				col = (FileSnpsCol) col.clone();
			} else {
				setItem.add(colName);
			}
			if (col == null) {
				// An unknown item starting with a single quote becomes a literal column built from
				// the item text; any other unknown name throws SQLException 7000.
				if (colName.charAt(0) == '\'') {
					col = new FileSnpsCol(this, colName);
					ColLst.addElement(col);
				} else {
					throw new java.sql.SQLException(decodeString("") + colNameUppercase, null, 7000);
				}
			}

			if (alias.length() > 0) {
				// Aliases must form a Java identifier, the first character checked with
				// isJavaIdentifierStart and the rest with isJavaIdentifierPart; S1 passes and 1S
				// throws.
				if (!Character.isJavaIdentifierStart(alias.charAt(0))) {
					throw new java.sql.SQLException(decodeString("") + alias + decodeString("") + colName + "");
				}
				int ii = 1;
				while (ii < alias.length()) {
					if (!Character.isJavaIdentifierPart(alias.charAt(ii))) {
						throw new java.sql.SQLException(decodeString("") + alias + decodeString("") + colName + "", null, 7000);
					}
					ii++;
				}
				col.setColAlias(alias);
			}

			ColLst.addElement(col);
			pos = pos2 + 1;
		}

		// As for inserts, coded columns that were not selected are appended so record-code
		// filtering can run on them.
		for (int ii = 0; ii < FullColLst.size(); ii++) {
			FileSnpsCol col = (FileSnpsCol) FullColLst.elementAt(ii);
			if (ColLst.indexOf(col) < 0 && ((FileSnpsCol) col).getRecCodeList().size() > 0) {
				ColLst.addElement(col);
			}
		}

		// Adding 7 and testing above 6 is the same as testing that indexOf did not return -1: a
		// miss gives -1 + 7 = 6, which fails.
		if (upperRequest.indexOf(decodeString("")) + 7 > 6) {
			setWhereClausePresent(true);
		} else {
			setWhereClausePresent(false);
		}
	}

	public int getSendMessageType() {
		return this.SendMessageType;
	}

	/**
	 * Synchronized and static, so callers build tables one at a time. A header containing the XML
	 * marker goes to getSnpsTableMetaDataXml and any other to getSnpsTableMetaData. The request
	 * then goes to getInsertRequestMetaData when posOfInsertInto is negative or posOfSelect lies
	 * before it, and to getSelectRequestMetaData otherwise.
	 */
	public synchronized static FileSnpsTable getSnpsTableByString(String header, String request) throws java.io.IOException, Exception {
		FileSnpsTable table = null;
		if (SnpsObject.VerboseLevel >= 4) {
			SnpsObject.log(decodeString(""));
		}
		if (header.indexOf(decodeString("")) > -1) {
			table = getSnpsTableMetaDataXml(header);
		} else {
			table = getSnpsTableMetaData(header);
		}
		int posOfInsertInto = request.toUpperCase().indexOf(decodeString(""));
		int posOfSelect = request.toUpperCase().indexOf(decodeString(""));

		if (posOfInsertInto < 0 || (posOfInsertInto >= 0 && posOfSelect >= 0 && posOfSelect < posOfInsertInto)) {
			table.getInsertRequestMetaData(request);
		} else {
			table.getSelectRequestMetaData(request);
		}

		// Both lists are sorted before preCompute, because NonAsciiColIndex records positions in
		// the sorted ColLst.
		table.getFullColLst().sort();
		table.getColLst().sort();
		table.preCompute();
		return table;
	}

	/**
	 * Parses a line-based header. Lines before the first marker line are name, separator, value
	 * parameters with names upper-cased, and a non-blank line without the separator throws. The
	 * file format then picks FileSnpsTableFix or FileSnpsTableDe, and an unknown format throws.
	 * The remaining lines are gathered into one description per column, each closed by the next
	 * marker line and the last by the end of input.
	 */
	protected synchronized static FileSnpsTable getSnpsTableMetaData(String header) throws java.io.IOException, Exception {
		FileSnpsTable table = new FileSnpsTable();
		BufferedReader r = null;
		String line = null;
		String colDescription = "";
		String fileFormat = "";

		if (SnpsObject.VerboseLevel >= 4) {
			SnpsObject.log(decodeString(""));
		}
		r = new BufferedReader(new StringReader(header));

		// table parameters, up to the first column description
		while ((line = r.readLine()) != null && !line.startsWith(FileSnps.keyStringOne)) {
			String parameter = line.trim();
			if (parameter.length() == 0) {
				continue;
			}
			int pos = parameter.indexOf("");
			if (pos < 0) {
				throw new Exception(FileSnps.keyStringTwo);
			}
			String parameterName = parameter.substring(0, pos).toUpperCase();
			String parameterValue = parameter.substring(pos + 1);
			if (parameterName.equals(decodeString(""))) {
				table.TableName = parameterValue.toString();
			} else if (parameterName.equals(decodeString(""))) {
				table.LoadFile = parameterValue.toString();
			} else if (parameterName.equals(decodeString(""))) {
				fileFormat = parameterValue.toString();
			} else if (parameterName.equals(decodeString(""))) {
				// Separators arrive as hex text and are stored after hexStrToStr.
				table.FileSepField = SnpsStringTools.hexStrToStr(parameterValue.toString());
			} else if (parameterName.equals(decodeString(""))) {
				table.FileSepLine = SnpsStringTools.hexStrToStr(parameterValue.toString());
			} else if (parameterName.equals(decodeString(""))) {
				table.FileFirstRow = parameterValue.toString();
			} else if (parameterName.equals(decodeString(""))) {
				table.FileEncField = parameterValue.toString();
			}
		}

		if (fileFormat.equals("")) {
			// The table is replaced by its subclass copy before FullColLst exists, so the columns
			// parsed below are handed the subclass instance.
			table = new FileSnpsTableFix(table);
		} else if (fileFormat.equals("") || fileFormat.equals("")) {
			table = new FileSnpsTableDe(table);
		} else {// error case
			throw new Exception(FileSnps.keyStringThree + "" + fileFormat);
		}
		table.FullColLst = new SnpsSortedVector(new FileSnpsCol());
		table.JMSPropertiesColLst = new SnpsSortedVector(new FileSnpsCol());

		// column descriptions, each one closed by the next marker line
		while ((line = r.readLine()) != null) {
			if (line.startsWith(FileSnps.keyStringOne)) {
				FileSnpsCol col = FileSnpsCol.getSnpsColByString(table, colDescription);
				table.FullColLst.addElement(col);
				// Columns of types 17 to 24 are also collected in JMSPropertiesColLst.
				if (col.getType() == 17 || col.getType() == 18 || col.getType() == 23 || col.getType() == 22 || col.getType() == 20 || col.getType() == 21 || col.getType() == 19 || col.getType() == 24) {
					table.JMSPropertiesColLst.addElement(col);
				}
				colDescription = "";
			} else {
				colDescription = colDescription + line + "\n";
			}
		}
		// A trailing block with no closing marker is still parsed as a column.
		if (colDescription.length() > 0) {
			table.FullColLst.addElement(FileSnpsCol.getSnpsColByString(table, colDescription));
		}

		return table;
	}

	/**
	 * Parses an XML header into SnpTable and SnpCol objects through a DwgXmlObjectParser built
	 * with a security manager, fetching ten objects at a time. An SnpTable sets the table
	 * parameters, swaps the table for the subclass matching its file format and starts a new
	 * FullColLst; each SnpCol then becomes a FileSnpsCol attached to that table. The SnpTable must
	 * therefore come before its columns in the list.
	 */
	protected synchronized static FileSnpsTable getSnpsTableMetaDataXml(String header) throws java.io.IOException, Exception {
		FileSnpsTable table = new FileSnpsTable();
		if (SnpsObject.VerboseLevel >= 4) {
			SnpsObject.log(decodeString(""));
		}
		SnpsAgentDwgSecurityManager securityMgr = SnpsAgentDwgSecurityManager.getSnpsAgentSecurityManager(decodeString(""));
		ObjectXmlReader xmlParser = new DwgXmlObjectParser(securityMgr);
		xmlParser.setObjectFetchSize(10);
		xmlParser.parseXmlString(header);
		try {
			List l = xmlParser.getObjectLst();
			for (int ii = 0; ii < l.size(); ii++) {
				Object aObject = l.get(ii);
				if (aObject instanceof SnpTable) {
					SnpTable tbl = (SnpTable) aObject;
					table.TableName = SnpsStringTools.replaceNVL(tbl.getTableName());
					table.LoadFile = SnpsStringTools.replaceNVL(tbl.getResName());
					String fileFormat = SnpsStringTools.replaceNVL(tbl.getFileFormat());
					// One file-format value is normalised to another before the choice below.
					if (fileFormat.equals("")) {
						fileFormat = "";
					}
					table.FileSepField = SnpsStringTools.hexStrToStr(SnpsStringTools.replaceNVL(tbl.getFileSepField()));
					table.FileSepLine = SnpsStringTools.hexStrToStr(SnpsStringTools.replaceNVL(tbl.getFileSepRow()));
					table.FileFirstRow = SnpsStringTools.replaceNVL(tbl.getFileFirstRow().toString());
					table.FileEncField = SnpsStringTools.replaceNVL(tbl.getFileEncField());
					if (fileFormat.equals("")) {
						table = new FileSnpsTableFix(table);
					} else if (fileFormat.equals("") || fileFormat.equals("")) {
						table = new FileSnpsTableDe(table);
					} else if (fileFormat.equals("")) {
						table = new FileSnpsTableXml(table);
					} else {// error case
						throw new Exception(FileSnps.keyStringThree + "" + fileFormat);
					}
					table.FullColLst = new SnpsSortedVector(new FileSnpsCol());
				} else if (aObject instanceof SnpCol) {
					SnpCol col = (SnpCol) aObject;
					FileSnpsCol col2 = new FileSnpsCol(table);
					// The name is upper-cased and the alias set to it, so getColIndexOf finds the
					// column by its upper-case name.
					col2.ColName = SnpsStringTools.replaceNVL(col.getColName()).toUpperCase();
					col2.ColAlias = col2.ColName;
					String datatype = SnpsStringTools.replaceNVL(col.getSourceDt());
					int type = FileSnpsType.AsciiDatatypeToDatatype(datatype);
					col2.Type = type;
					// Missing or null-flagged numbers become new DbInt(0, true) rather than null.
					if ((col.getPos() == null) || (col.getPos().isIsNull())) {
						col2.Order = new DbInt(0, true);
					} else {
						col2.Order = col.getPos();
					}
					if ((col.getFilePos() == null) || (col.getFilePos().isIsNull())) {
						col2.LineOffset = new DbInt(0, true);
					} else {
						col2.LineOffset = col.getFilePos();
					}
					if ((col.getBytes() == null) || (col.getBytes().isIsNull())) {
						col2.Length = new DbInt(0, true);
					} else {
						col2.Length = col.getBytes();
					}
					col2.LogicalFormat = SnpsStringTools.replaceNVL(col.getColFormat()).trim();
					col2.DecimalSeparator = SnpsStringTools.replaceNVL(col.getColDecSep()).trim();
					col2.ActionOnError = SnpsStringTools.replaceNVL(col.getColNullIfErr());

					if ((col.getLongc() == null) || (col.getLongc().isIsNull())) {
						col2.Longc = new DbInt(0, true);
					} else {
						col2.Longc = col.getLongc();
					}
					if ((col.getScalec() == null) || (col.getScalec().isIsNull())) {
						col2.Pprecision = new DbInt(0, true);
					} else {
						col2.Pprecision = col.getScalec();
					}
					// The column is nullable when ColMandatory is null or equals a fixed literal;
					// any other value makes it mandatory.
					if ((col.getColMandatory() == null) || col.getColMandatory().equals("")) {
						col2.Nullable = true;
					} else {
						col2.Nullable = false;
					}
					col2.RecCodeList = new Vector();
					// Record codes are split at a delimiter literal and sorted when any are
					// present.
					StringTokenizer st = new StringTokenizer(SnpsStringTools.replaceNVL(col.getRecCodeList()), "");
					while (st.hasMoreTokens()) {
						col2.getRecCodeList().addElement(st.nextToken());
					}
					if (col2.getRecCodeList().size() > 0) {
						col2.sortRecCodeList();
					}
					table.FullColLst.addElement(col2);
					if (col2.getType() == 17 || col2.getType() == 18 || col2.getType() == 23 || col2.getType() == 22 || col2.getType() == 20 || col2.getType() == 21 || col2.getType() == 19 || col2.getType() == 24) {
						table.JMSPropertiesColLst.addElement(col2);
					}
				}
			} // end for
		} catch (Exception e) {
			// Rethrown unchanged.
			throw e;
		}

		return table;
	}

	public ConnectionLifecycle getStreamIOListerner() {
		return streamIOListerner;
	}

	/**
	 * Null and empty text both come back as null, so a caller cannot tell them apart.
	 */
	public String getString(int columnIndex) throws java.sql.SQLException {
		getVerifyIndex(columnIndex);
		Vector line = (Vector) this.ColVal.elementAt(0);
		FileSnpsColVal tmpColVal = (FileSnpsColVal) line.elementAt(columnIndex - 1);
		if (tmpColVal.getValue() == null || tmpColVal.getValue().toString().length() < 1) {
			return null;
		}
		return tmpColVal.getValue().toString();
	}

	public String getString(String columnName) throws java.sql.SQLException {
		return getString(getColIndexOf(columnName) + 1);
	}

	public String getSubscribeName() {
		return this.SubscribeName;
	}

	public String getTableName() {
		return (this.TableName);
	}

	public java.sql.Time getTime(int columnIndex) throws java.sql.SQLException {
		getVerifyIndex(columnIndex);
		Vector line = (Vector) this.ColVal.elementAt(0);
		FileSnpsColVal tmpColVal = (FileSnpsColVal) line.elementAt(columnIndex - 1);
		if (tmpColVal.getValue() == null || tmpColVal.getValue().toString().length() < 1) {
			return null;
		}
		if (tmpColVal.getValue() instanceof java.util.Date) {
			return new java.sql.Time(((java.util.Date) tmpColVal.getValue()).getTime());
		}
		return java.sql.Time.valueOf(tmpColVal.getValue().toString());
	}

	public java.sql.Time getTime(String columnName) throws java.sql.SQLException {
		return getTime(getColIndexOf(columnName) + 1);
	}

	public java.sql.Timestamp getTimestamp(int columnIndex) throws java.sql.SQLException {
		getVerifyIndex(columnIndex);
		Vector line = (Vector) this.ColVal.elementAt(0);
		FileSnpsColVal tmpColVal = (FileSnpsColVal) line.elementAt(columnIndex - 1);
		if (tmpColVal.getValue() == null || tmpColVal.getValue().toString().length() < 1) {
			return null;
		}
		if (tmpColVal.getValue() instanceof java.util.Date) {
			return new java.sql.Timestamp(((java.util.Date) tmpColVal.getValue()).getTime());
		}
		return java.sql.Timestamp.valueOf(tmpColVal.getValue().toString());
	}

	public java.sql.Timestamp getTimestamp(String columnName) throws java.sql.SQLException {
		return getTimestamp(getColIndexOf(columnName) + 1);
	}

	/**
	 * Column indexes are 1-based against row 0: with three columns, 1 to 3 pass while 0 or 4 throw
	 * SQLException 7000, as does any index when no row is buffered.
	 */
	public void getVerifyIndex(int columnIndex) throws java.sql.SQLException {
		if (ColVal.size() < 1) {
			throw new java.sql.SQLException(decodeString(""), null, 7000);
		}
		if (columnIndex < 1 || ((Vector) ColVal.elementAt(0)).size() < columnIndex) {
			throw new java.sql.SQLException(decodeString(""), null, 7000);
		}
	}

	/**
	 * Delegates to the superclass and does not use TableName.
	 */
	public int hashCode() {
		return super.hashCode();
	}

	/**
	 * Encodes the values of non-ASCII columns for insert, over rows 0 to HostVarBufferIndex,
	 * skipping nulls. Types 5 and 6 become encoded text, byte-swapped for 5, and are then
	 * enclosed. Other types are first scaled to a whole number and then encoded by
	 * DataTypeConverter according to type.
	 */
	protected void insertFilterValuesbyDatatype(int row) throws Exception {
		if (AsciiColumns) {
			return;
		}
		int nbnaCol = NonAsciiColIndex.size();
		for (int c = 0; c < nbnaCol; c++) {
			int j = ((Integer) NonAsciiColIndex.elementAt(c)).intValue();
			FileSnpsCol col = (FileSnpsCol) this.ColLst.elementAt(j);
			int datatype = col.getType();
			for (int i = row; i < HostVarBufferIndex + 1; ++i) {
				FileSnpsColVal colVal = (FileSnpsColVal) ((Vector) ColVal.elementAt(i)).elementAt(j);
				String colValStr = null;
				if (colVal.getValue() == null) {
					continue;
				}
				colValStr = colVal.getValue().toString();
				if (datatype == 5) {
					colValStr = enclosedField(SnpsStringTools.swapByteOrder(DataTypeConverter.encodeText(colValStr)));
				} else if (datatype == 6) {
					colValStr = enclosedField(DataTypeConverter.encodeText(colValStr));
				} else {
					if (col.getPprecision() != null) {
						// With a scale set, the value is multiplied by ten to that power as a
						// float and truncated to a long: 12.34 with scale 2 gives 1234. Text that
						// Float cannot parse throws NumberFormatException.
						float temp = (new Float(colValStr)).floatValue() * (float) Math.pow(10, col.getPprecision().getLongValue());
						colValStr = Long.toString((new Float(temp)).longValue());
					}
					if (datatype == 14) {
						colValStr = DataTypeConverter.encodeBinary(colValStr, true, true);
					} else if (datatype == 13) {
						colValStr = DataTypeConverter.encodeBinary(colValStr, true, false);
					} else if (datatype == 16) {
						colValStr = DataTypeConverter.encodeBinary(colValStr, false, true);
					} else if (datatype == 15) {
						colValStr = DataTypeConverter.encodeBinary(colValStr, false, false);
					}

					else if (datatype == 12) {
						colValStr = DataTypeConverter.encodePacked(colValStr, false);
					} else if (datatype == 11) {
						colValStr = DataTypeConverter.encodePacked(colValStr, true);
					} else if (datatype == 8) {
						colValStr = DataTypeConverter.encodeZoned(colValStr, false, false);
					}

					else if (datatype == 7) {
						colValStr = DataTypeConverter.encodeZoned(colValStr, false, true);
					} else if (datatype == 9 || datatype == 10) {
						colValStr = DataTypeConverter.encodePacked(colValStr, true);
					}
					if (col.getLength() != null) {
						// left padding with NUL characters up to the column length
						int diff = (int) col.getLength().getLongValue() - colValStr.length();
						if (diff > 0) {
							StringBuffer sb = new StringBuffer((int) col.getLength().getLongValue());
							for (int ii = 0; ii < diff; ii++) {
								sb.append((char) 0);
							}
							sb.append(colValStr);
							colValStr = sb.toString();
						}
					}

				}

				colVal.setValue(colValStr);

			}
		}
	}

	/**
	 * Turns values back into text with the column's decimal separator through formatNumerics,
	 * skipping type 0 and columns without a separator; values of other types become their toString
	 * text and null stays null.
	 */
	protected void insertFilterValuesbyDecimalSeparator(int row) throws Exception {
		for (int j = 0; j < this.ColLst.size(); ++j) {
			FileSnpsCol col = (FileSnpsCol) this.ColLst.elementAt(j);
			int type = col.getType();
			if (type == 0) {
				continue;
			}

			String sep = col.getDecimalSeparator();
			if (sep == null) {
				continue;
			}
			if (sep.length() < 1) {
				continue;
			}
			for (int i = row; i < ColVal.size(); ++i) {
				FileSnpsColVal colVal = (FileSnpsColVal) ((Vector) ColVal.elementAt(i)).elementAt(j);

				String newValue = formatNumerics(colVal.getValue(), sep, type);
				colVal.setValue(newValue);
			}
		}
	}

	/**
	 * Wraps the values of type 0 columns with enclosedField; a null value becomes an enclosed
	 * empty field.
	 */
	protected void insertFilterValuesbyEnclose(int row) throws Exception {
		for (int j = 0; j < this.ColLst.size(); ++j) {
			FileSnpsCol col = (FileSnpsCol) this.ColLst.elementAt(j);
			int type = col.getType();
			for (int i = row; i < ColVal.size(); ++i) {

				if (type == 0) {
					FileSnpsColVal colVal = (FileSnpsColVal) ((Vector) ColVal.elementAt(i)).elementAt(j);

					if (!(colVal.getValue() == null)) {
						Object newValue = enclosedField(colVal.getValue().toString());
						colVal.setValue(newValue);
					} else {
						colVal.setValue(enclosedField(""));
					}

				}
			}
		}
	}

	/**
	 * Applies formatLogicalFormat to every column whose logical format is non-empty, turning its
	 * values into text.
	 */
	protected void insertFilterValuesbyPattern(int row) throws Exception {
		for (int j = 0; j < this.ColLst.size(); ++j) {
			FileSnpsCol col = (FileSnpsCol) this.ColLst.elementAt(j);
			String pattern = col.getLogicalFormat();
			if (pattern == null) {
				continue;
			}
			if (pattern.length() < 1) {
				continue;
			}
			for (int i = row; i < ColVal.size(); ++i) {
				FileSnpsColVal colVal = (FileSnpsColVal) ((Vector) ColVal.elementAt(i)).elementAt(j);
				int type = col.getType();
				String newValue = formatLogicalFormat(colVal.getValue(), pattern, type);
				colVal.setValue(newValue);
			}
		}
	}

	/**
	 * Host values are bound first so the filters see complete rows; preCompute then refreshes
	 * NonAsciiColIndex for the current ColLst, and the decimal-separator, datatype and pattern
	 * filters run in that order from row 0. The result is always 0.
	 */
	protected int insertRow() throws Exception, IOException {
		bindHostVariable();
		this.preCompute();
		insertFilterValuesbyDecimalSeparator(0);
		insertFilterValuesbyDatatype(0);
		insertFilterValuesbyPattern(0);

		return 0;
	}

	public boolean isAsciiColumns() {
		return this.AsciiColumns;
	}

	public boolean isDumpBadOn() {
		return this.DumpBadOn;
	}

	public boolean isDumpRejectOn() {
		return this.DumpRejectOn;
	}

	public boolean isDurable() {
		return this.Durable;
	}

	public boolean isIsCurrentFileClose() {
		return this.IsCurrentFileClose;
	}

	public boolean isRealTable() {
		return RealTable;
	}

	public boolean isSkipHeading() {
		return this.SkipHeading;
	}

	public boolean isWhereClausePresent() {
		return WhereClausePresent;
	}

	/**
	 * Hook between loadRows and loadValuesFromLine.
	 */
	protected Vector loadColumnsFromLine(String line) throws Exception, ParseException {
		return loadValuesFromLine(line);
	}

	/**
	 * Fills ColVal up to fetchSize rows. When skip is set and FileFirstRow is non-empty, that many
	 * lines are read and discarded first and CurrentFileRow is set to the count. Each pass reads
	 * up to fetchSize minus the rows kept so far, parses the lines, runs the four filters on the
	 * new rows only and writes out bad and rejected lines. Returns true when any row is buffered;
	 * otherwise marks the file closed.
	 */
	protected boolean loadRows(boolean skip) throws Exception, IOException, ParseException {
		Vector line2 = new Vector();
		Vector line = null;
		int lastIndexOfRows = 0;

		String readLine = "";

		if (SnpsObject.VerboseLevel >= 4) {
			SnpsObject.log(decodeString(""));
		}

		if (skip && FileFirstRow != null) {
			if (FileFirstRow.length() > 0) {
				int firstRow = (Integer.valueOf(FileFirstRow)).intValue();
				for (int i = 0; i < firstRow; i++) {
					readLine = readLine();
				}
				this.CurrentFileRow = firstRow;
			}
		}

		while (true) {
			// With fetchSize 500: the first pass reads 500 lines, 20 are rejected and 480 remain;
			// the next pass reads 20 lines and filters from index 480.
			if (ColVal.size() >= fetchSize) {
				break;
			}

			line2.removeAllElements();

			for (int i = 0; i < fetchSize - lastIndexOfRows; i++) {
				readLine = readLine();
				// End of input ends this pass, and a pass that read nothing ends the loop.
				if (readLine == null) {
					break;
				}
				line2.addElement(readLine);
			}

			if (line2.size() < 1) {
				break;
			}
			for (int i = 0; i < line2.size(); ++i) {
				this.CurrentFileRow++;
				line = loadColumnsFromLine((String) line2.elementAt(i));
				// A null result skips the line, although CurrentFileRow has already counted it.
				if (line != null) {
					this.ColVal.addElement(line);
					// The raw line keeps FileSepLine appended so it can be written back as a
					// complete line.
					this.RawVal.addElement(new FileSnpsRawVal(this.CurrentFileRow, (String) line2.elementAt(i) + this.FileSepLine));
				}
			}

			filterValuesbyCodes(lastIndexOfRows);

			filterValuesbyDatatype(lastIndexOfRows);

			filterValuesbyDecSeparator(lastIndexOfRows);

			filterValuesbyPattern(lastIndexOfRows);

			// Runs after every pass, so bad and rejected lines are written and cleared batch by
			// batch.
			treatInvalidRows();

			lastIndexOfRows = ((Vector) this.ColVal).size();
		}

		if (ColVal.size() > 0) {
			return true;
		}
		this.IsCurrentFileClose = true;
		return false;
	}

	/**
	 * Returns null here, and loadRows skips every line for which null comes back.
	 */
	protected Vector loadValuesFromLine(String line) throws Exception, ParseException {
		return null;
	}

	/**
	 * Prints each line read from a URL built from an encoded constant; any exception is printed
	 * rather than thrown.
	 */
	public static void main(String[] argv) {
		try {
			URL url = new URL(decodeString(""));
			BufferedReader fromWeb = new BufferedReader(new InputStreamReader(url.openStream()));
			String line = fromWeb.readLine();
			while (line != null) {
				System.out.println(line);
				line = fromWeb.readLine();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Advances one row: the listener is restored first, then row 0 is dropped from ColVal and
	 * RawVal and, once the buffer is empty, loadRows refills it. On the first call ColVal is
	 * empty, so nothing is dropped and the first loaded row becomes current. At end of data, when
	 * RealTable is set, the listener's open runs before false is returned.
	 */
	protected boolean next() throws Exception, ParseException, java.io.FileNotFoundException, java.io.IOException {
		boolean result = true;
		openFilesForResultSet();
		if (ColVal.size() > 0) {
			ColVal.removeElementAt(0);
			RawVal.removeElementAt(0);
		}

		if (ColVal.size() < 1) {
			result = loadRows(SkipHeading);
		}

		SkipHeading = false;
		if (!result) {
			if (RealTable) {
				streamIOListerner.open();
			}
			return false;
		} else {
			return true;
		}
	}

	/**
	 * Delegates to the listener's commitChanges.
	 */
	protected void openFilesForInsert() throws java.sql.SQLException, java.io.UnsupportedEncodingException, java.io.FileNotFoundException {
		streamIOListerner.commitChanges();
	}

	/**
	 * Delegates to the listener's restore; next calls this before every row.
	 */
	protected void openFilesForResultSet() throws Exception, java.io.FileNotFoundException, java.io.IOException {
		streamIOListerner.restore();
	}

	/**
	 * Only type 2 is converted; text and numeric types return the string as given and other types
	 * throw. With a pattern the parse is strict and must consume the whole string: trailing
	 * characters throw a ParseException carrying the stop position, and a string rejected at once
	 * leaves position 0, which also throws unless the string is empty, in which case null is
	 * returned. The result is a java.sql.Date built from the parsed milliseconds.
	 */
	protected Object parseLogicalFormat(String s, String pattern, int type) throws Exception, ParseException {
		Object value = null;

		if (type == 0 || type == 1 || type == 5 || type == 6) {
			return s;
		} else if (type == 3 || type == 4 || type == 7 || type == 8 || type == 9 || type == 10 || type == 11 || type == 12) {
			return s;
		} else if (type == 2) {
			if (SnpsStringTools.replaceNVL(pattern).trim().equals("")) {
				value = new SimpleDateFormat().parse(s);
			} else {
				SimpleDateFormat sdf = new SimpleDateFormat(pattern);
				sdf.setLenient(false);
				ParsePosition position = new ParsePosition(0);
				value = sdf.parse(s, position);
				if (position.getIndex() < s.length()) {
					throw new ParseException(decodeString("") + s + decodeString("") + pattern + decodeString("") + type + decodeString("") + position.getIndex() + 1, position.getIndex());
				}
			}
			return value != null ? new java.sql.Date(((java.util.Date) value).getTime()) : null;
		} else {
			throw new Exception(decodeString(""));
		}
	}

	/**
	 * Rebuilds the number from digits and signs, turning the first column separator or dot into a
	 * dot; a second one, or any other character, throws. With a comma separator, 1,50 becomes 1.50
	 * and then BigDecimal 1.50, while 1.234,5 throws at the comma. Signs are kept wherever they
	 * appear, so 1-2 passes here and fails in BigDecimal with NumberFormatException. An empty
	 * result throws, as does any non-numeric type.
	 */
	protected Object parseNumerics(String colVal, String decimalSeparator, int type) throws Exception, ParseException {
		if ((type == 3) || (type == 4) || (type == 7) || (type == 8) || (type == 9) || (type == 10) || (type == 11) || (type == 12)) {
			boolean bDS = false;
			char decimalSep = decimalSeparator.charAt(0);
			char c;
			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < colVal.length(); i++) {
				c = colVal.charAt(i);
				if (Character.isDigit(c) || (c == '-') || (c == '+')) {
					sb.append(c);
					continue;
				}
				if (!bDS && (c == decimalSep || c == '.')) {
					sb.append('.');
					bDS = true;
				} else {
					throw new Exception(decodeString(""));
				}
			}
			if (sb.toString().length() > 0) {
				return new BigDecimal(sb.toString());
			} else {
				throw new Exception(decodeString(""));
			}
		} else {
			throw new Exception(decodeString(""));
		}
	}

	/**
	 * Init the AsciiColumns State. Set whether table have only ascii columns (condition for efficient access).
	 */
	protected void preCompute() throws Exception {
		// Types 0 to 4 and 17 to 24 count as ASCII; any other column clears AsciiColumns and has
		// its position recorded, so this must run again after ColLst changes or is sorted.
		int i, colDataType;
		this.AsciiColumns = true;
		this.NonAsciiColIndex = new Vector();

		int colAmount = ColLst.size();

		for (i = 0; i < colAmount; i++) {
			colDataType = ((FileSnpsCol) ColLst.elementAt(i)).getType();
			if (colDataType == 0 || colDataType == 1 || colDataType == 2 || colDataType == 3 || colDataType == 4 || colDataType == 17 || colDataType == 18 || colDataType == 23 || colDataType == 22 || colDataType == 20 || colDataType == 21 || colDataType == 19 || colDataType == 24) {
				continue;
			}
			// not an ascii column
			this.AsciiColumns = false;
			this.NonAsciiColIndex.addElement(new Integer(i));
		}
	}

	/**
	 * Returns null at end of input, which loadRows treats as the end of the file.
	 */
	protected String readLine() throws Exception, IOException, ParseException {
		return (CurrentFileBuffer.readLine());
	}

	public void setAsciiColumns(boolean flag) {
		AsciiColumns = flag;
	}

	/**
	 * Every parameter setter follows this pattern: a buffer Vector is added only when none exists
	 * yet for the current index, then the host variable is appended to it. Since at most one
	 * Vector is added per call, every buffer index must receive a value before addBatch moves past
	 * it.
	 */
	public void setBigDecimal(int parameterIndex, BigDecimal x) throws SQLException {
		if (HostVarVal.size() <= HostVarBufferIndex) {
			HostVarVal.addElement(new Vector());
		}
		((Vector) HostVarVal.elementAt(HostVarBufferIndex)).addElement(new FileSnpsHostVar(parameterIndex, x, java.sql.Types.NUMERIC));
	}

	public void setBoolean(int parameterIndex, boolean x) throws SQLException {
		if (HostVarVal.size() <= HostVarBufferIndex) {
			HostVarVal.addElement(new Vector());
		}
		((Vector) HostVarVal.elementAt(HostVarBufferIndex)).addElement(new FileSnpsHostVar(parameterIndex, new Boolean(x), java.sql.Types.BIT));
	}

	public void setByte(int parameterIndex, byte x) throws SQLException {
		if (HostVarVal.size() <= HostVarBufferIndex) {
			HostVarVal.addElement(new Vector());
		}
		((Vector) HostVarVal.elementAt(HostVarBufferIndex)).addElement(new FileSnpsHostVar(parameterIndex, new Byte(x), java.sql.Types.TINYINT));
	}

	public void setClientId(String string) {
		ClientId = string;
	}

	public void setCurrentBadBuffer(BufferedWriter currentBadBuffer) {
		this.CurrentBadBuffer = currentBadBuffer;
	}

	public void setCurrentBadMsgBuffer(BufferedWriter currentBadMsgBuffer) {
		this.CurrentBadMsgBuffer = currentBadMsgBuffer;
	}

	public void setCurrentBadRow(int pCurrentBadRow) {
		this.CurrentBadRow = pCurrentBadRow;
	}

	public void setCurrentFileBuffer(BufferedReader currentFileBuffer) {
		this.CurrentFileBuffer = currentFileBuffer;
	}

	public void setCurrentFileRow(int pCurrentFileRow) {
		this.CurrentFileRow = pCurrentFileRow;
	}

	public void setCurrentRejectBuffer(BufferedWriter currentRejectBuffer) {
		this.CurrentRejectBuffer = currentRejectBuffer;
	}

	public void setDate(int parameterIndex, java.sql.Date x) throws SQLException {
		if (HostVarVal.size() <= HostVarBufferIndex) {
			HostVarVal.addElement(new Vector());
		}
		((Vector) HostVarVal.elementAt(HostVarBufferIndex)).addElement(new FileSnpsHostVar(parameterIndex, x, java.sql.Types.DATE));
	}

	public void setDouble(int parameterIndex, double x) throws SQLException {
		if (HostVarVal.size() <= HostVarBufferIndex) {
			HostVarVal.addElement(new Vector());
		}
		((Vector) HostVarVal.elementAt(HostVarBufferIndex)).addElement(new FileSnpsHostVar(parameterIndex, new Double(x), java.sql.Types.DOUBLE));
	}

	public void setDumpBadOn(boolean d) {
		this.DumpBadOn = d;
	}

	public void setDumpRejectOn(boolean d) {
		this.DumpRejectOn = d;
	}

	public void setDurable(boolean b) {
		Durable = b;
	}

	/**
	 * @param fetchSize
	 *            The fetchSize to set.
	 */
	public void setFetchSize(int fetchSize) {
		this.fetchSize = fetchSize;
	}

	public void setFloat(int parameterIndex, float x) throws SQLException {
		if (HostVarVal.size() <= HostVarBufferIndex) {
			HostVarVal.addElement(new Vector());
		}
		((Vector) HostVarVal.elementAt(HostVarBufferIndex)).addElement(new FileSnpsHostVar(parameterIndex, new Float(x), java.sql.Types.FLOAT));
	}

	public void setFullColLst(SnpsSortedVector col) {
		this.FullColLst = col;
	}

	public void setInsertBuffer(BufferedWriter insertBuffer) {
		this.InsertBuffer = insertBuffer;
	}

	/**
	 * Stored with Types.NUMERIC, the same tag setBigDecimal uses.
	 */
	public void setInt(int parameterIndex, int x) throws SQLException {
		if (HostVarVal.size() <= HostVarBufferIndex) {
			HostVarVal.addElement(new Vector());
		}
		((Vector) HostVarVal.elementAt(HostVarBufferIndex)).addElement(new FileSnpsHostVar(parameterIndex, new Integer(x), java.sql.Types.NUMERIC));
	}

	public void setIsCurrentFileClose(boolean pIsCurrentFileClose) {
		this.IsCurrentFileClose = pIsCurrentFileClose;
	}

	public void setJMSDeliveryMode(int i) {
		JMSDeliveryMode = i;
	}

	public void setJMSExpiration(long l) {
		JMSExpiration = l;
	}

	public void setJMSPriority(int i) {
		JMSPriority = i;
	}

	public void setJMSProperties(Properties Props) {
		JMSProperties = Props;
	}

	public void setJMSSelector(String string) {
		JMSSelector = string;
	}

	public void setJMSType(String string) {
		JMSType = string;
	}

	public void setLoadFile(String loadFile) {
		LoadFile = loadFile;
	}

	public void setLong(int parameterIndex, long x) throws SQLException {
		if (HostVarVal.size() <= HostVarBufferIndex) {
			HostVarVal.addElement(new Vector());
		}
		((Vector) HostVarVal.elementAt(HostVarBufferIndex)).addElement(new FileSnpsHostVar(parameterIndex, new Long(x), java.sql.Types.BIGINT));
	}

	public void setMessageMaxNumber(long l) {
		MessageMaxNumber = l;
	}

	public void setMessagetimeOut(long l) {
		MessagetimeOut = l;
	}

	public void setNextMessagetimeOut(long l) {
		NextMessagetimeOut = l;
	}

	/**
	 * Queues a null value, so binding sets that column's value to null.
	 */
	public void setNull(int parameterIndex, int sqlType) throws SQLException {
		if (HostVarVal.size() <= HostVarBufferIndex) {
			HostVarVal.addElement(new Vector());
		}
		((Vector) HostVarVal.elementAt(HostVarBufferIndex)).addElement(new FileSnpsHostVar(parameterIndex, null, sqlType));
	}

	/**
	 * The value is stored as given, tagged with the caller's SQL type.
	 */
	public void setObject(int parameterIndex, Object x, int sqlType) throws SQLException {
		if (HostVarVal.size() <= HostVarBufferIndex) {
			HostVarVal.addElement(new Vector());
		}
		((Vector) HostVarVal.elementAt(HostVarBufferIndex)).addElement(new FileSnpsHostVar(parameterIndex, x, sqlType));
	}

	public void setOutputDirectory(String directory) {
		OutputDirectory = directory;
	}

	public void setRealTable(boolean realTable) {
		this.RealTable = realTable;
	}

	public void setSendMessageType(int i) {
		SendMessageType = i;
	}

	public void setShort(int parameterIndex, short x) throws SQLException {
		if (HostVarVal.size() <= HostVarBufferIndex) {
			HostVarVal.addElement(new Vector());
		}
		((Vector) HostVarVal.elementAt(HostVarBufferIndex)).addElement(new FileSnpsHostVar(parameterIndex, new Short(x), java.sql.Types.SMALLINT));
	}

	public void setSkipHeading(boolean skipHeading) {
		this.SkipHeading = skipHeading;
	}

	public void setStreamIOListerner(ConnectionLifecycle streamIOListerner) {
		this.streamIOListerner = streamIOListerner;
	}

	public void setString(int parameterIndex, String x) throws SQLException {
		if (HostVarVal.size() <= HostVarBufferIndex) {
			HostVarVal.addElement(new Vector());
		}
		((Vector) HostVarVal.elementAt(HostVarBufferIndex)).addElement(new FileSnpsHostVar(parameterIndex, x, java.sql.Types.VARCHAR));
	}

	public void setSubscribeName(String s) {
		SubscribeName = s;
	}

	public void setTime(int parameterIndex, java.sql.Time x) throws SQLException {
		if (HostVarVal.size() <= HostVarBufferIndex) {
			HostVarVal.addElement(new Vector());
		}
		((Vector) HostVarVal.elementAt(HostVarBufferIndex)).addElement(new FileSnpsHostVar(parameterIndex, x, java.sql.Types.TIME));
	}

	/**
	 * This overload stores the float as a Float tagged Types.FLOAT, just as setFloat does.
	 */
	public void setTimestamp(int parameterIndex, float x) throws SQLException {
		if (HostVarVal.size() <= HostVarBufferIndex) {
			HostVarVal.addElement(new Vector());
		}
		((Vector) HostVarVal.elementAt(HostVarBufferIndex)).addElement(new FileSnpsHostVar(parameterIndex, new Float(x), java.sql.Types.FLOAT));
	}

	public void setTimestamp(int parameterIndex, java.sql.Timestamp x) throws SQLException {
		if (HostVarVal.size() <= HostVarBufferIndex) {
			HostVarVal.addElement(new Vector());
		}
		((Vector) HostVarVal.elementAt(HostVarBufferIndex)).addElement(new FileSnpsHostVar(parameterIndex, x, java.sql.Types.TIMESTAMP));
	}

	public void setWhereClausePresent(boolean b) {
		WhereClausePresent = b;
	}

	/**
	 * Concatenates decoded labels with the table parameters and both column lists, the lists
	 * printed through Vector.toString.
	 */
	public String toString() {
		return new String(
				decodeString("")
				+ TableName
				+ decodeString("")
				+ LoadFile
				+ decodeString("")
				+ FileSepField
				+ decodeString("")
				+ FileSepLine
				+ decodeString("")
				+ FileFirstRow
				+ decodeString("")
				+ ColLst
				+ decodeString("")
				+ FullColLst
				);
	}

	/**
	 * Writes the batch's bad lines and messages when DumpBadOn, and rejected lines when
	 * DumpRejectOn, each only if its buffer is set. Raw lines already end with FileSepLine, so
	 * nothing is added after them, while each message is followed by newLine. The bad and message
	 * buffers are flushed; the reject buffer is written without a flush. All three lists are
	 * emptied whatever was written, so each line is written at most once.
	 */
	protected void treatInvalidRows() throws IOException {
		if (this.DumpBadOn) {
			if (this.BadVal != null && this.CurrentBadBuffer != null) {
				for (int i = 0; i < BadVal.size(); ++i) {
					this.CurrentBadBuffer.write((String) BadVal.elementAt(i));
				}
				this.CurrentBadBuffer.flush();
			}
			//
			if (this.BadMsg != null && this.CurrentBadMsgBuffer != null) {
				for (int i = 0; i < BadMsg.size(); ++i) {
					this.CurrentBadMsgBuffer.write(BadMsg.elementAt(i).toString());
					this.CurrentBadMsgBuffer.newLine();
				}
				this.CurrentBadMsgBuffer.flush();
			}
		}
		if (this.DumpRejectOn) {
			if (this.RejectedVal != null && this.CurrentRejectBuffer != null) {
				for (int i = 0; i < RejectedVal.size(); ++i) {
					this.CurrentRejectBuffer.write((String) RejectedVal.elementAt(i));
				}
			}
		}
		if (this.BadVal != null) {
			this.BadVal.removeAllElements();
		}
		if (this.BadMsg != null) {
			this.BadMsg.removeAllElements();
		}
		if (this.RejectedVal != null) {
			this.RejectedVal.removeAllElements();
		}
	}

	/**
	 * Delegates to the listener's flushAll.
	 */
	protected void truncateFile() throws IOException, SQLException {
		streamIOListerner.flushAll();

	}

	/**
	 * The outer enclosure is removed only when the value starts with the opening character, ends
	 * with the closing one and has at least two characters. With a single enclosure character,
	 * doubled characters are collapsed even when no outer pair was removed; with " the value
	 * "a""b" gives a"b.
	 */
	protected String unEnclosedField(String s) {
		String firstEncField = null;
		String secondEncField = null;
		String result = s;
		if (!SnpsStringTools.replaceNVL(this.FileEncField).equals("")) {
			// On enleve les guillemets de la chaine de caracteres et on modifie les guillemets doubles par des guillemets simples.
			firstEncField = this.FileEncField.substring(0, 1);
			if (this.FileEncField.length() > 1) {
				secondEncField = this.FileEncField.substring(1, 2);
			} else {
				secondEncField = firstEncField;
			}
			if (result.startsWith(firstEncField) && result.endsWith(secondEncField) && result.length() >= 2) {
				result = result.substring(1, result.length() - 1);
			}
			if (firstEncField.equals(secondEncField)) {
				// The loop repeats until no adjacent pair remains, so a run of four enclosure
				// characters shrinks to one.
				while (result.indexOf(secondEncField + firstEncField) >= 0) {
					result = result.substring(0, result.indexOf(secondEncField + firstEncField) + 1) + result.substring(result.indexOf(secondEncField + firstEncField) + 2, result.length());
				}
			}
		}
		return result;
	}

	public String getFileEncField() {
		return this.FileEncField;
	}

	/**
	 * Decodes a string masked with a repeating XOR key.
	 *
	 * @param s
	 *            String to decode
	 * @return the decoded String
	 */
	private static String decodeString(String s) {
		// Each character is XORed with one of five fixed values picked by its position modulo 5;
		// the output has the input's length, and running the method on its own output restores the
		// input.
		char[] tab = s.toCharArray();
		int taille = tab.length;
		for (int i = 0; i < taille; i++) {
			int j = i;
			char c = tab[j];
			int c2;
			switch (i % 5) {
			case 0:
				c2 = 49;
				break;
			case 1:
				c2 = 114;
				break;
			case 2:
				c2 = 16;
				break;
			case 3:
				c2 = 73;
				break;
			default:
				c2 = 3;
			}
			tab[j] = (char) (c ^ c2);
		}
		return new String(tab);

	}

}
