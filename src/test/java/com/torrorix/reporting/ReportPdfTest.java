/*
 * Builds a two-chapter report document by hand from the Snps document classes, writes it to a
 * temporary PDF file, and reads it back with PdfReader and PdfTextExtractor to check the page
 * count, the page width and the text of each page. The order of calls matters: the writer is bound
 * to the document first, page setup comes before open, chapters are added between open and close,
 * and the file is read only after its stream is closed. A second test checks what the writer
 * refuses, and a third runs a report's main in a separate JVM and checks where it stops.
 */
package com.torrorix.reporting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

import com.lowagie.text.DocumentException;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

/**
 * Reports are written as PDF: a report opens an SnpsDefaultDocument bound by SnpsWriter to its
 * stream, sets page size, margins, footer and header (SnpsReport and the reports' getInstance),
 * then adds its rendered chapters one after the other (SnpsReport.render). The report classes
 * themselves stop in SnpsReport's static initialiser, at the bundle it names by a hidden string.
 */
public class ReportPdfTest {

	@Test
	public void chaptersOfAReportAreWrittenAsPdfThroughSnpsWriter() throws Exception {
		// The temporary file is deleted in finally, whether or not the assertions pass.
		File file = File.createTempFile("report", ".pdf");
		try {
			SnpsDefaultDocument document = new SnpsDefaultDocument();
			try (OutputStream out = new FileOutputStream(file)) {
				// Kind 1 selects PDF. The writer test shows that any other kind is refused, with
				// the kind as the message.
				SnpsWriter.createWriter(1, document, out);
				// as SnpsReport's constructor and the reports' getInstance (A4, margins in points, footer, header)
				document.setPageSize(1);
				document.setMargins(56.7f, 42.5f, 42.5f, 42.5f);
				SnpsDocumentFooter footer = new SnpsDefaultFooter("01/02/03 Footer");
				footer.setFooterPageLabel(" Page ");
				document.setFooter(footer);
				document.setHeader(new SnpsDefaultHeader("Table report"));

				// as DwgFolderReport and DwgTableReport build a chapter
				SnpsChapter chapter = new SnpsDefaultChapter("Table CUSTOMER");
				SnpsSectionList sections = new SnpsDefaultSectionList();
				sections.setLeading(10f);
				SnpsAttributeValueArray info = new SnpsDefaultAttributeValueArray(1, 2f, 14f);
				info.setContent(new String[][] { { "Project", "SALES" }, { "Path", "/Orders/" } });
				SnpsSection infoSection = new SnpsDefaultSection();
				infoSection.addElement(new ArrayList(Arrays.asList(new Object[] { info })));
				sections.addSection(infoSection);
				SnpsSection columns = new SnpsDefaultSection();
				columns.setTitle("Columns");
				columns.setIndentationLeft(3f);
				// One width per header column: three headers, three widths.
				SnpsHeaderedTable table = new SnpsDefaultTable(new String[] { "Pos", "Name", "Type" }, new float[] { 5f, 45f, 45f });
				table.setContent(new Object[][] { { "1", "CUST_ID", "NUMERIC" }, { "2", "CUST_NAME", "VARCHAR" } });
				columns.addElement(table);
				SnpsAlignmentTable condition = new SnpsDefaultAlignmentTable(3f, 1, new float[] { 100f });
				condition.add(new SnpsDefaultLabel("PK_CUSTOMER"));
				condition.add(new SnpsDefaultDocAttribute("Message"));
				condition.add(new SnpsDefaultDocValue("Key violated"));
				columns.addElement(condition);
				SnpsHeaderedTable xref = new SnpsDefaultXRefTable(new String[] { "Command", "Default" }, new String[] { "Technology" },
						new float[] { 15f, 25f, 25f });
				xref.setContent(new String[][] { { "Oracle", "Hsql" } });
				columns.addElement(xref);
				sections.addSection(columns);
				chapter.addComponent(sections);

				// as DwgProjectCompleteReport gathers the chapters of other reports under one of its own
				SnpsChapter folders = new SnpsDefaultChapter("Folders");
				SnpsChapter folder = new SnpsDefaultChapter("Folder Orders");
				folder.addComponent(new SnpsDefaultLabel("Package LOAD"));
				// addComponentList nests the folder chapter inside Folders. Folders becomes
				// chapter 2, so the folder chapter is numbered 2.1.
				folders.addComponentList(Arrays.asList(new Object[] { folder }));

				// as SnpsReport.render
				List chapters = Arrays.asList(new Object[] { chapter, folders });
				// Elements are added only between open and close. Adding after close raises an
				// exception, as the second test shows.
				document.open();
				for (Iterator it = chapters.iterator(); it.hasNext();)
					document.addElementList((SnpsDocElementContainer) it.next());
				document.close();
			}

			PdfReader reader = new PdfReader(file.getPath());
			// Two pages: the first chapter's text is found on page 1, and the Folders chapter's
			// text only on page 2.
			assertEquals(2, reader.getNumberOfPages());
			assertEquals(595f, reader.getPageSize(1).getWidth(), 1f);
			PdfTextExtractor extractor = new PdfTextExtractor(reader);
			String first = extractor.getTextFromPage(1);
			String second = extractor.getTextFromPage(2);
			// The footer joins its text, its page label and the page number, giving a line that
			// reads with Page 1. Only the second column row is asserted.
			String[] expected = { "Table report", "01/02/03 Footer Page 1", "1. Table CUSTOMER", "1.1. Columns", "Project", "SALES",
					"/Orders/", "Pos Name Type", "2 CUST_NAME VARCHAR", "PK_CUSTOMER", "Key violated", "Command Default", "Technology",
					"Oracle Hsql" };
			for (int i = 0; i < expected.length; i++)
				assertTrue(expected[i] + " in " + first, first.contains(expected[i]));
			assertTrue(second, second.contains("2. Folders") && second.contains("2.1. Folder Orders") && second.contains("Package LOAD")
					&& second.contains("Page 2"));
			reader.close();
		}
		finally {
			file.delete();
		}
	}

	@Test
	public void writerRefusesAKindOtherThanPdfAndElementsAfterClose() throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			SnpsWriter.createWriter(2, new SnpsDefaultDocument(), out);
			fail();
		}
		catch (SnpsDocumentException e) {
			assertEquals("2", e.getMessage());
		}
		SnpsDefaultDocument document = new SnpsDefaultDocument();
		SnpsWriter.createWriter(1, document, out);
		document.open();
		document.addElementList(new SnpsDefaultLabel("only"));
		document.close();
		try {
			// After close, adding an element raises SnpsDocumentException, which wraps the PDF
			// library's DocumentException returned by getExceptionSource.
			document.addElementList(new SnpsDefaultChapter("late"));
			fail();
		}
		catch (SnpsDocumentException e) {
			assertTrue(e.getExceptionSource() instanceof DocumentException);
		}
		// The buffer is shared with the refused kind-2 call and must still parse as a single-page
		// PDF.
		assertEquals(1, new PdfReader(out.toByteArray()).getNumberOfPages());
	}

	@Test
	public void reportMainStopsAtTheBundleOfSnpsReport() throws Exception {
		String classPath = System.getProperty("surefire.test.class.path", System.getProperty("java.class.path"));
		// The report's main runs in its own JVM because a static initializer that fails leaves
		// SnpsReport unusable for the rest of the JVM that loaded it.
		ProcessBuilder builder = new ProcessBuilder(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java",
				"--add-exports", "java.base/com.sun.crypto.provider=ALL-UNNAMED", "-cp", classPath, "com.torrorix.reporting.report.DwgTableReport");
		builder.redirectErrorStream(true);
		Process process = builder.start();
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		try (InputStream in = process.getInputStream()) {
			in.transferTo(output);
		}
		assertTrue(process.waitFor(60, TimeUnit.SECONDS));
		String text = output.toString();
		// The expected frame includes the source file position, so any edit to SnpsReport that
		// moves its static initializer changes this expected text.
		assertTrue(text, text.contains("Can't find bundle for base name , ")
				&& text.contains("at com.torrorix.reporting.report.SnpsReport.<clinit>(SnpsReport.java:26)"));
	}

}
