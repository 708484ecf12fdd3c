package com.torrorix.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.torrorix.tools.core.CoreException;
import com.torrorix.tools.core.DataTypeConverter;

import java.util.Locale;

import org.junit.Test;

/**
 * Message formats as the repository SDK fills them, and the COBOL field decoding the file driver rests on.
 */
public class PrintfFormatTest {

	@Test
	public void fillsTheConversionsOfAFormatInOrder() {
		PrintfFormat format = new PrintfFormat(Locale.US, "%s has %d rows, %5.2f%% bad");

		assertEquals("T1 has 42 rows, 12.50% bad",
				format.sprintf(new Object[] { "T1", new Integer(42), new Double(12.5) }));
		assertEquals("1.50", new PrintfFormat(Locale.US, "%#.3g").sprintf(new Object[] { new Double(1.5) }));
	}

	@Test
	public void decodesPackedAndZonedNumbersAndRefusesOtherBytes() throws Exception {
		assertEquals("-12345", DataTypeConverter.decodePacked("\u0012\u0034\u005D"));
		assertEquals("123", DataTypeConverter.decodeZoned("\u00F1\u00F2\u00F3"));
		try {
			DataTypeConverter.decodePacked("\u00AB\u000C");
			fail("a byte that is no digit was decoded");
		} catch (CoreException expected) {
		}
	}
}
