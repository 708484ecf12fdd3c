/*
 * Renders attribute/value pairs as a borderless, full-width table with two columns for each pair.
 * Attribute cells use the table header font and value cells the table cell font, and an optional
 * title paragraph comes first. Cells are built by SnpsDefaultTable.cell, so null or missing
 * entries print as blank cells.
 */
package com.torrorix.reporting;

import com.lowagie.text.DocumentException;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;

import java.util.ArrayList;
import java.util.List;

/**
 * Default attribute/value array: the pairs fill the given number of pairs of columns, row after row;
 * the attribute is printed in bold.
 */
public class SnpsDefaultAttributeValueArray implements SnpsAttributeValueArray
{
	private int pairs;
	private float attributeWidth;
	private float valueWidth;
	private String[][] content = new String[0][];
	private String title;

	/**
	 * @param pPairs number of attribute/value pairs a row
	 * @param pAttributeWidth relative width of an attribute column
	 * @param pValueWidth relative width of a value column
	 */
	public SnpsDefaultAttributeValueArray(int pPairs, float pAttributeWidth, float pValueWidth)
	{
		pairs = pPairs;
		attributeWidth = pAttributeWidth;
		valueWidth = pValueWidth;
	}

	public SnpsDefaultAttributeValueArray(int pPairs)
	{
		// Equal relative widths make each attribute column as wide as its value column.
		this(pPairs, 1, 1);
	}

	public void setContent(String[][] pContent)
	{
		content = pContent;
	}

	public void setTitle(String pTitle)
	{
		title = pTitle;
	}

	public void setValueWidth(float pWidth)
	{
		valueWidth = pWidth;
	}

	public List getDocElementList() throws SnpsDocumentException
	{
		PdfPTable lTable = new PdfPTable(2 * pairs);
		// Widths alternate attribute and value: two pairs at 2 and 14 give {2, 14, 2, 14}, so each
		// attribute column gets 2/32 of the table width.
		float[] lWidths = new float[2 * pairs];
		for (int i = 0; i < pairs; i++)
		{
			lWidths[2 * i] = attributeWidth;
			lWidths[2 * i + 1] = valueWidth;
		}
		try
		{
			lTable.setWidths(lWidths);
		}
		catch (DocumentException e)
		{
			throw new SnpsDocumentException(e);
		}
		lTable.setWidthPercentage(100);
		lTable.getDefaultCell().setBorder(Rectangle.NO_BORDER);
		for (int i = 0; i < content.length; i++)
		{
			// A line with fewer than two strings leaves the missing attribute or value as a blank
			// cell.
			PdfPCell lAttribute = SnpsDefaultTable.cell(content[i].length > 0 ? content[i][0] : null, SnpsDefaultTable.HEADER_FONT);
			lAttribute.setBorder(Rectangle.NO_BORDER);
			lTable.addCell(lAttribute);
			PdfPCell lValue = SnpsDefaultTable.cell(content[i].length > 1 ? content[i][1] : null, SnpsDefaultTable.CELL_FONT);
			lValue.setBorder(Rectangle.NO_BORDER);
			lTable.addCell(lValue);
		}
		// Three pairs in a two-pair layout leave the second row half full, and completeRow pads
		// it.
		lTable.completeRow();
		List lList = new ArrayList(2);
		if (title != null)
			lList.add(new Paragraph(title, SnpsDefaultTable.HEADER_FONT));
		lList.add(lTable);
		return lList;
	}

}
