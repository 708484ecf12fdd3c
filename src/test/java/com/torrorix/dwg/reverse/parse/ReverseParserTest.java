/*
 * Writes a two-line copybook in ISO-8859-1 to a temporary folder and runs the parser on it with
 * different encodings and sources, checking which throwable stops each run. parse returns whatever
 * the run throws, so each test asserts on its type, message or stack.
 */
package com.torrorix.dwg.reverse.parse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The copybook parser run as SnpTable runs it: new ReverseParser(url, encoding, normalized, lenient).parse().
 */
public class ReverseParserTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private URL copybook() throws Exception {
		File file = folder.newFile("customer.cpy");
		Files.write(file.toPath(), "       01 CUSTOMER-REC.\n          05 CUST-ID    PIC 9(6).\n"
				.getBytes(StandardCharsets.ISO_8859_1));
		return file.toURI().toURL();
	}

	/**
	 * Both flags are false. It catches Throwable because linkage errors are expected as well as
	 * exceptions, and a run that ends normally fails the test.
	 */
	private static Throwable parse(URL source, String encoding) {
		try {
			new ReverseParser(source, encoding, false, false).parse();
		} catch (Throwable e) {
			return e;
		}
		fail("parsed");
		return null;
	}

	@Test
	public void opensTheCopybookInTheCallersEncodingAndStopsWhereFileToolsLoadsItsHiddenBundle() throws Exception {
		Throwable e = parse(copybook(), "ISO-8859-1");
		// the reader is built (file opened, encoding taken); reading it needs FileTools, whose bundle is hidden
		assertTrue(String.valueOf(e), e instanceof LinkageError);
		// The error must be raised inside readSource itself, not earlier in the constructor.
		assertEquals("readSource", e.getStackTrace()[0].getMethodName());
		assertTrue(String.valueOf(e), String.valueOf(e.getCause()).contains("Can't find bundle for base name , ")
				|| e.getMessage().contains("com.torrorix.core.FileTools"));
	}

	@Test
	public void encodingAndSourceErrors() throws Exception {
		URL source = copybook();
		// A null encoding, an unknown one and a file that does not exist each fail before any
		// parsing, each with its matching java.io exception.
		Throwable noEncoding = parse(source, null);
		assertTrue(String.valueOf(noEncoding), noEncoding instanceof UnsupportedEncodingException);
		assertEquals("", noEncoding.getMessage()); // no encoding given: the hidden default
		Throwable badEncoding = parse(source, "NO-SUCH-ENCODING");
		assertTrue(String.valueOf(badEncoding), badEncoding instanceof UnsupportedEncodingException);
		Throwable missing = parse(new File(folder.getRoot(), "missing.cpy").toURI().toURL(), "ISO-8859-1");
		assertTrue(String.valueOf(missing), missing instanceof FileNotFoundException);
	}
}
