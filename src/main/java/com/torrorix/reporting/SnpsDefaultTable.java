/*
 * Builds a PdfPTable with one column for each width, a grey header row and one row for each
 * content line. Cells are made by the static cell, which SnpsDefaultAttributeValueArray and
 * SnpsDefaultXRefTable also use. Subclasses change the row layout by overriding addRow.
 */
package com.torrorix.reporting;

import com.lowagie.text.DocumentException;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.FontFactory;
import com.lowagie.text.Phrase;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;

import java.awt.Color;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Default table: a grey row of headers, then one row for each line of content.
 */
public class SnpsDefaultTable implements SnpsHeaderedTable
{
	static final Font HEADER_FONT = FontFactory.getFont(FontFactory.HELVETICA, 9, Font.BOLD);
	static final Font CELL_FONT = FontFactory.getFont(FontFactory.HELVETICA, 8, Font.NORMAL);
	static final Color HEADER_COLOR = new Color(0xD9, 0xD9, 0xD9);
	private String[] headers;
	private float[] widths;
	private Object[][] content = new Object[0][];
	private float width = 100;
	private float leading = 4;

	public SnpsDefaultTable(String[] pHeaders, float[] pWidths)
	{
		headers = pHeaders;
		widths = pWidths;
	}

	public void setContent(Object[][] pContent)
	{
		content = pContent;
	}

	public void setWidth(float pWidth)
	{
		width = pWidth;
	}

	public void setLeading(float pLeading)
	{
		leading = pLeading;
	}

	public List getDocElementList() throws SnpsDocumentException
	{
		// Each row fills headers.length cells, so rows line up only when there are as many headers
		// as widths.
		PdfPTable lTable = new PdfPTable(widths.length);
		try
		{
			lTable.setWidths(widths);
		}
		catch (DocumentException e)
		{
			throw new SnpsDocumentException(e);
		}
		lTable.setWidthPercentage(width);
		lTable.setSpacingBefore(leading);
		lTable.setSpacingAfter(4);
		addHeaders(lTable);
		for (int i = 0; i < content.length; i++)
			addRow(lTable, i);
		List lList = new ArrayList(1);
		lList.add(lTable);
		return lList;
	}

	protected void addHeaders(PdfPTable pTable)
	{
		for (int i = 0; i < headers.length; i++)
		{
			PdfPCell lCell = new PdfPCell(new Phrase(headers[i] == null ? "" : headers[i], HEADER_FONT));
			lCell.setBackgroundColor(HEADER_COLOR);
			pTable.addCell(lCell);
		}
		// Marking the first row as a header makes iText repeat it on each page the table runs
		// onto.
		pTable.setHeaderRows(1);
	}

	protected void addRow(PdfPTable pTable, int pRow)
	{
		// A null line, or one shorter than the headers, yields blank cells.
		for (int j = 0; j < headers.length; j++)
			pTable.addCell(cell(content[pRow] != null && j < content[pRow].length ? content[pRow][j] : null, CELL_FONT));
	}

	static PdfPCell cell(Object pValue, Font pFont)
	{
		// A Phrase keeps its own font and other iText elements go in composite mode; null prints
		// empty, a Date uses the default DateFormat instance, and anything else prints its
		// toString.
		if (pValue instanceof Phrase)
			return new PdfPCell((Phrase) pValue);
		if (pValue instanceof Element)
		{
			PdfPCell lCell = new PdfPCell();
			lCell.addElement((Element) pValue);
			return lCell;
		}
		String lText;
		if (pValue == null)
			lText = "";
		else if (pValue instanceof Date)
			lText = DateFormat.getInstance().format((Date) pValue);
		else
			lText = pValue.toString();
		return new PdfPCell(new Phrase(lText, pFont));
	}

}
