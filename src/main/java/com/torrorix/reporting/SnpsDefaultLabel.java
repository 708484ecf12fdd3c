/*
 * Renders the text as one bold 10-point Helvetica paragraph, one size above the 9-point attribute
 * names. A null text yields an empty paragraph instead of failing.
 */
package com.torrorix.reporting;

import com.lowagie.text.Font;
import com.lowagie.text.FontFactory;
import com.lowagie.text.Paragraph;

import java.util.ArrayList;
import java.util.List;

/**
 * Label of a group of values in a report, printed as a bold line.
 */
public class SnpsDefaultLabel implements SnpsDocElementContainer
{
	private static final Font FONT = FontFactory.getFont(FontFactory.HELVETICA, 10, Font.BOLD);
	private String text;

	public SnpsDefaultLabel(String pText)
	{
		text = pText;
	}

	public List getDocElementList() throws SnpsDocumentException
	{
		List lList = new ArrayList(1);
		lList.add(new Paragraph(text == null ? "" : text, FONT));
		return lList;
	}

}
