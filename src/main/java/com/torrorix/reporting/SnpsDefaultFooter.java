/*
 * Renders the text followed directly by the page label as one 8-point italic chunk, and as a
 * numbered footer iText then appends the page number. The label starts empty, so without
 * setFooterPageLabel only the text comes before the number.
 */
package com.torrorix.reporting;

import com.lowagie.text.Chunk;
import com.lowagie.text.Font;
import com.lowagie.text.FontFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * Footer of the pages: a text and the label put before the page number.
 */
public class SnpsDefaultFooter implements SnpsDocumentFooter
{
	private static final Font FOOTER_FONT = FontFactory.getFont(FontFactory.HELVETICA, 8, Font.ITALIC);
	private String text;
	private String pageLabel = "";

	public SnpsDefaultFooter(String pText)
	{
		text = pText;
	}

	public void setFooterPageLabel(String pLabel)
	{
		pageLabel = pLabel;
	}

	public List getDocElementList() throws SnpsDocumentException
	{
		List lList = new ArrayList(1);
		lList.add(new Chunk(text + pageLabel, FOOTER_FONT));
		return lList;
	}

}
