/*
 * Collects parts in order and renders them as a single borderless, full-width PdfPTable in which
 * each part's elements fill one cell, left to right and row after row. The table is built anew on
 * every getDocElementList call, so parts added later appear in the next rendering.
 */
package com.torrorix.reporting;

import com.lowagie.text.DocumentException;
import com.lowagie.text.Element;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Default alignment table: the parts added fill its cells row after row.
 */
public class SnpsDefaultAlignmentTable implements SnpsAlignmentTable
{
	private float spacing;
	private int columns;
	private float[] widths;
	private List components = new ArrayList();

	/**
	 * @param pSpacing space left above the table
	 * @param pColumns number of columns
	 * @param pWidths relative widths of the columns
	 */
	public SnpsDefaultAlignmentTable(float pSpacing, int pColumns, float[] pWidths)
	{
		spacing = pSpacing;
		columns = pColumns;
		widths = pWidths;
	}

	public void add(SnpsDocElementContainer pComponent)
	{
		components.add(pComponent);
	}

	public List getDocElementList() throws SnpsDocumentException
	{
		PdfPTable lTable = new PdfPTable(columns);
		try
		{
			// The widths apply only when there is one for each column; otherwise PdfPTable keeps
			// equal widths.
			if (widths != null && widths.length == columns)
				lTable.setWidths(widths);
		}
		catch (DocumentException e)
		{
			throw new SnpsDocumentException(e);
		}
		lTable.setWidthPercentage(100);
		lTable.setSpacingBefore(spacing);
		// completeRow pads the last row with copies of the default cell, so clearing its border
		// keeps the padding cells borderless too.
		lTable.getDefaultCell().setBorder(Rectangle.NO_BORDER);
		for (Iterator lIterator = components.iterator(); lIterator.hasNext();)
		{
			PdfPCell lCell = new PdfPCell();
			lCell.setBorder(Rectangle.NO_BORDER);
			for (Iterator lElements = ((SnpsDocElementContainer) lIterator.next()).getDocElementList().iterator(); lElements.hasNext();)
				lCell.addElement((Element) lElements.next());
			lTable.addCell(lCell);
		}
		// Five parts in two columns give three rows, and completeRow fills the third row with one
		// empty cell.
		lTable.completeRow();
		List lList = new ArrayList(1);
		lList.add(lTable);
		return lList;
	}

}
