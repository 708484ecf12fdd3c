/*
 * Checks that stripText turns each carriage return into one space, one for one, while line feeds
 * and text without breaks pass unchanged.
 */
package com.torrorix.core;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * Text stored in the repository's text tables (session logs, task and scenario texts)
 * goes through StringTools.stripText before it is cut into rows.
 */
public class StringToolsTest {

	@Test
	public void stripTextTurnsCarriageReturnsIntoSpacesAndKeepsLineFeeds() {
		assertEquals("select 1 \nfrom t ", StringTools.stripText("select 1\r\nfrom t\r"));
		assertEquals("no break", StringTools.stripText("no break"));
	}
}
