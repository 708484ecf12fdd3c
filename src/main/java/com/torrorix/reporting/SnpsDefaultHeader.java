/*
 * Renders the text as one 8-point italic Helvetica chunk, the form SnpsDefaultDocument puts into
 * the unnumbered page header, right-aligned above a bottom rule.
 */
package com.torrorix.reporting;

import com.lowagie.text.Chunk;
import com.lowagie.text.Font;
import com.lowagie.text.FontFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * Header of the pages: the title of the report.
 */
public class SnpsDefaultHeader implements SnpsDocElementContainer
{
	private static final Font HEADER_FONT = FontFactory.getFont(FontFactory.HELVETICA, 8, Font.ITALIC);
	private String text;

	public SnpsDefaultHeader(String pText)
	{
		text = pText;
	}

	public List getDocElementList() throws SnpsDocumentException
	{
		List lList = new ArrayList(1);
		lList.add(new Chunk(text, HEADER_FONT));
		return lList;
	}

}
