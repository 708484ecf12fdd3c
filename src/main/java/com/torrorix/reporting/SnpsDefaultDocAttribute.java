/*
 * Renders the text as one bold 9-point Helvetica paragraph, and a null text gives an empty
 * paragraph, so the name still takes a line. It pairs with SnpsDefaultDocValue, which uses the
 * same size in normal weight.
 */
package com.torrorix.reporting;

import com.lowagie.text.Font;
import com.lowagie.text.FontFactory;
import com.lowagie.text.Paragraph;

import java.util.ArrayList;
import java.util.List;

/**
 * Name of an attribute, printed above its value.
 */
public class SnpsDefaultDocAttribute implements SnpsDocElementContainer
{
	private static final Font FONT = FontFactory.getFont(FontFactory.HELVETICA, 9, Font.BOLD);
	private String text;

	public SnpsDefaultDocAttribute(String pText)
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
