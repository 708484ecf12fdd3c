/*
 * Renders the text as one 9-point Helvetica paragraph in normal weight, the same size as
 * SnpsDefaultDocAttribute. A null text gives an empty paragraph rather than failing.
 */
package com.torrorix.reporting;

import com.lowagie.text.Font;
import com.lowagie.text.FontFactory;
import com.lowagie.text.Paragraph;

import java.util.ArrayList;
import java.util.List;

/**
 * Value of an attribute, printed as plain text.
 */
public class SnpsDefaultDocValue implements SnpsDocElementContainer
{
	private static final Font FONT = FontFactory.getFont(FontFactory.HELVETICA, 9, Font.NORMAL);
	private String text;

	public SnpsDefaultDocValue(String pText)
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
