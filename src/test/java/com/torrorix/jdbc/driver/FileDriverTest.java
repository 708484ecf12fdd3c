/*
 * Exercises the flat file JDBC driver from its registration down to record reading.
 * DelimitedReader cuts a character stream into records by a line separator while honouring a text
 * delimiter. FileSnpsTableFix cuts each record into typed columns by offset and length, keeps
 * records by code and sends rejected or unconvertible ones to their own writers. The XML
 * connection is checked on its own for replacing a loaded document.
 */
package com.torrorix.jdbc.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.io.StringWriter;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Date;
import java.sql.Driver;
import java.sql.DriverManager;
import java.util.Collections;
import java.util.Vector;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.torrorix.jdbc.driver.xml.SnpsXmlConnection;
import com.torrorix.sql.DbInt;
import com.torrorix.tools.core.SnpsSortedVector;

/**
 * The file driver, reached through java.sql.DriverManager, takes every URL (its prefix is hidden) and stops
 * building its connection at the hidden message bundle of AbstractConnection; the table description and the
 * load command are hidden too. The reading the driver rests on runs on files made here.
 */
public class FileDriverTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void driverManagerReachesTheFileDriverUpToItsHiddenBundle() throws Exception {
		File data = write("data.csv", "ID;NAME\n1;Smith\n");
		// Loading and initialising the class registers the driver, and the loop then picks it out
		// of all registered drivers.
		Class.forName("com.torrorix.jdbc.driver.FileDriver");
		Driver driver = null;
		for (Driver registered : Collections.list(DriverManager.getDrivers()))
			if (registered instanceof FileDriver)
				driver = registered;
		assertNotNull(driver);
		try {
			assertTrue(driver.acceptsURL("jdbc:any:" + data.getPath()));
			DriverManager.getConnection("jdbc:any:" + data.getPath());
			fail();
		} catch (LinkageError stops) {
			// The attempt ends in a LinkageError raised while AbstractConnection initialises,
			// which stopsIn finds.
			assertTrue(stopsIn(stops, AbstractConnection.class.getName()));
		} finally {
			// it takes every URL: leave the others to the other tests
			DriverManager.deregisterDriver(driver);
		}
	}

	@Test
	public void delimitedRecordsKeepTheSeparatorInsideTheTextDelimiter() throws Exception {
		// Record 1 holds a line feed inside quotes, record 2 doubles its quotes, and record 3 has
		// no final line feed, so the end of input closes it.
		File data = write("data.csv", "ID;NAME;CITY\n1;\"Smith\nJohn\";Paris\n2;\"say \"\"hi\"\"\";Lyon\n3;Li");
		// as FileLoadConnection.restore opens it: line separator, text delimiter, encoding
		DelimitedReader reader = new DelimitedReader(new InputStreamReader(new FileInputStream(data), "UTF-8"), "\n", "\"", "UTF-8");
		assertEquals("ID;NAME;CITY", reader.readLine());
		// The reader only splits records: the quoted field keeps its line feed and its delimiters.
		assertEquals("1;\"Smith\nJohn\";Paris", reader.readLine());
		assertEquals("2;\"say \"\"hi\"\"\";Lyon", reader.readLine());
		assertEquals("3;Li", reader.readLine());
		assertNull(reader.readLine());
		reader.close();
		// another record separator, a delimiter pair that opens and closes
		reader = new DelimitedReader(new StringReader("a|[b|c]|d"), "|", "[]", null);
		assertEquals("a", reader.readLine());
		assertEquals("[b|c]", reader.readLine());
		assertEquals("d", reader.readLine());
		assertNull(reader.readLine());

		FileSnpsTable table = new FileSnpsTableFix();
		table.FileSepField = ";";
		table.FileEncField = "\"";
		// unEnclosedField strips the outer delimiters and turns each doubled delimiter back into
		// one, and enclosedField does the reverse.
		assertEquals("say \"hi\"", table.unEnclosedField("\"say \"\"hi\"\"\""));
		assertEquals("\"say \"\"hi\"\"\"", table.enclosedField("say \"hi\""));
		try {
			new FileSnpsTableDe(table);
			fail();
		} catch (LinkageError stops) {
			// the fields of a delimited line are split by a language whose bundle name is hidden
			assertTrue(stopsIn(stops, "com.torrorix.language.factories.SnpsLanguageFactoryDeadZone"));
		}
	}

	@Test
	public void fixedColumnsAreCutByPositionTypedFilteredAndBadRowsSetAside() throws Exception {
		// Each record is cut by 1-based offset and length, so the first data line gives REC 'D'
		// (1,1), ID '  1' (2,3), AMOUNT ' 12,50' (5,6), DAY '20240131' (11,8) and NAME 'Smith
		// ' (19,10).
		File data = write("data.txt", "REC ID AMOUNT DAY NAME\n"
				+ "D  1 12,5020240131Smith     \n"
				+ "H  9  0,0020240101header\n"
				+ "D  2  3.2520231201Li\n"
				+ "D  x  1,0020240101Bad\n");
		FileSnpsTableFix table = new FileSnpsTableFix();
		table.FileSepLine = "\n";
		table.FileFirstRow = "1";
		table.FullColLst = new SnpsSortedVector(new FileSnpsCol());
		FileSnpsCol rec = column(table, "REC", FileSnpsType.DATATYPE_0_C, 1, 1, 1);
		// Only records whose REC value is D are kept, and the H record goes to the reject writer.
		rec.RecCodeList.addElement("D");
		// With a comma as decimal separator, ' 12,50' becomes 12.50, while '  x' cannot be read as
		// a number and sends its line to the bad writer.
		column(table, "ID", FileSnpsType.DATATYPE_3, 2, 2, 3).DecimalSeparator = ",";
		column(table, "AMOUNT", FileSnpsType.DATATYPE_3, 3, 5, 6).DecimalSeparator = ",";
		// The yyyyMMdd pattern turns 20240131 into 2024-01-31.
		column(table, "DAY", FileSnpsType.DATATYPE_2, 4, 11, 8).LogicalFormat = "yyyyMMdd";
		column(table, "NAME", FileSnpsType.DATATYPE_0_C, 5, 19, 10);
		table.ColLst = new SnpsSortedVector(new FileSnpsCol());
		table.ColLst.addAll(table.FullColLst);
		table.preCompute();
		StringWriter bad = new StringWriter(), badMsg = new StringWriter(), rejected = new StringWriter();
		table.setCurrentBadBuffer(new BufferedWriter(bad));
		table.setCurrentBadMsgBuffer(new BufferedWriter(badMsg));
		table.setDumpRejectOn(true);
		table.setCurrentRejectBuffer(new BufferedWriter(rejected));
		table.setCurrentFileBuffer(new DelimitedReader(new InputStreamReader(new FileInputStream(data), "UTF-8"), "\n", null, "UTF-8"));

		// getColVal then holds one vector of column values per kept row, in file order. getObject,
		// getDate and getString read the first row by name or by 1-based position.
		assertTrue(table.loadRows(true));
		assertEquals(2, table.getColVal().size());
		assertEquals(new BigDecimal("1"), table.getObject("ID"));
		assertEquals(new BigDecimal("12.50"), table.getObject(3));
		assertEquals(Date.valueOf("2024-01-31"), table.getDate("DAY"));
		assertEquals("Smith", table.getString("NAME"));
		Vector second = (Vector) table.getColVal().elementAt(1);
		assertEquals(new BigDecimal("3.25"), ((FileSnpsColVal) second.elementAt(2)).getValue());
		assertEquals("Li", ((FileSnpsColVal) second.elementAt(4)).getValue());
		// the header line is skipped, the H record rejected, the bad number set aside with its message
		assertEquals(5, table.getCurrentFileRow());
		table.getCurrentRejectBuffer().flush();
		assertEquals("H  9  0,0020240101header\n", rejected.toString());
		assertEquals("D  x  1,0020240101Bad\n", bad.toString());
		assertEquals(1, table.getCurrentBadRow());
		assertTrue(badMsg.toString().contains("ID"));
	}

	@Test
	public void fixedRecordsWithoutLineSeparatorAreReadByLength() throws Exception {
		FileSnpsTableFix table = new FileSnpsTableFix();
		// With an empty line separator, records are cut by the summed column length of 2 + 4 = 6
		// characters, giving '01Ann ', '02Bob ' and '03Eve '. The trailing space does not reach
		// the value.
		table.FileSepLine = "";
		table.FullColLst = new SnpsSortedVector(new FileSnpsCol());
		column(table, "ID", FileSnpsType.DATATYPE_0_C, 1, 1, 2);
		column(table, "NAME", FileSnpsType.DATATYPE_0_C, 2, 3, 4);
		table.ColLst = new SnpsSortedVector(new FileSnpsCol());
		table.ColLst.addAll(table.FullColLst);
		table.preCompute();
		table.setCurrentFileBuffer(new DelimitedReader(new StringReader("01Ann 02Bob 03Eve "), "", null, null));
		assertTrue(table.loadRows(false));
		assertEquals(3, table.getColVal().size());
		Vector last = (Vector) table.getColVal().elementAt(2);
		assertEquals("03", ((FileSnpsColVal) last.elementAt(0)).getValue());
		assertEquals("Eve", ((FileSnpsColVal) last.elementAt(1)).getValue());
	}

	@Test
	public void xmlDocumentLoadedAgainTakesThePlaceOfTheFirst() throws Exception {
		// as PreparedStatementWrapper.loadStream / storeStream use the XML connection of DriverConnection
		SnpsXmlConnection xml = new SnpsXmlConnection();
		try {
			// fillStream writes the document currently held, and checking for x proves that
			// nothing of the first read remains.
			xml.readStream(new ByteArrayInputStream("<a id='1'><c k='2'>x</c></a>".getBytes("UTF-8")));
			xml.readStream(new ByteArrayInputStream("<a id='9'><c k='3'>y</c></a>".getBytes("UTF-8")));
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			xml.fillStream(out);
			String text = out.toString("UTF-8");
			assertTrue(text, text.contains("id=\"9\"") && text.contains(">y<") && !text.contains(">x<"));
		} finally {
			xml.close();
		}
	}

	/**
	 * Builds a column of the given type at a 1-based offset and length and adds it to FullColLst
	 * only. Callers copy that list to ColLst before preCompute.
	 */
	private static FileSnpsCol column(FileSnpsTable table, String name, int type, int order, int offset, int length) {
		FileSnpsCol col = new FileSnpsCol(table);
		col.ColName = name;
		col.Type = type;
		col.Order = new DbInt(order);
		col.LineOffset = new DbInt(offset);
		col.Length = new DbInt(length);
		table.FullColLst.addElement(col);
		return col;
	}

	private File write(String name, String text) throws Exception {
		File file = folder.newFile(name);
		Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
		return file;
	}

	/**
	 * Walks the cause chain looking for the class, either named in a message, as
	 * NoClassDefFoundError gives once a static initializer has failed, or as a static initializer
	 * frame, as the first failure's stack shows.
	 */
	private static boolean stopsIn(Throwable t, String className) {
		for (; t != null; t = t.getCause()) {
			if (String.valueOf(t.getMessage()).contains(className))
				return true;
			for (StackTraceElement e : t.getStackTrace())
				if (e.getClassName().equals(className) && e.getMethodName().equals("<clinit>"))
					return true;
		}
		return false;
	}
}
