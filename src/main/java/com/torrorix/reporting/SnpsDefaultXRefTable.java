/*
 * Puts a grey label cell before each row and an empty corner cell above the labels, so the content
 * is shifted one column to the right.
 */
package com.torrorix.reporting;

import com.lowagie.text.Phrase;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;

/**
 * Cross-reference table: a header on each column and a label at the start of each row.
 */
public class SnpsDefaultXRefTable extends SnpsDefaultTable
{
	private String[] rowLabels;
	private Object[][] cells = new Object[0][];

	/**
	 * @param pWidths the width of the label column, then of each header column
	 */
	public SnpsDefaultXRefTable(String[] pHeaders, String[] pRowLabels, float[] pWidths)
	{
		super(withCorner(pHeaders), pWidths);
		rowLabels = pRowLabels;
	}

	private static String[] withCorner(String[] pHeaders)
	{
		// Headers {A, B} become three entries with an empty first one, so the widths need three
		// entries too.
		String[] lHeaders = new String[pHeaders.length + 1];
		lHeaders[0] = "";
		System.arraycopy(pHeaders, 0, lHeaders, 1, pHeaders.length);
		return lHeaders;
	}

	public void setContent(Object[][] pContent)
	{
		super.setContent(pContent);
		// The parent's content field is private, so this class keeps its own reference for addRow.
		cells = pContent;
	}

	protected void addRow(PdfPTable pTable, int pRow)
	{
		// Rows beyond the labels get a blank label; with three columns, row 0 prints its label,
		// then cells[0][0], then cells[0][1].
		PdfPCell lLabel = new PdfPCell(new Phrase(pRow < rowLabels.length && rowLabels[pRow] != null ? rowLabels[pRow] : "", HEADER_FONT));
		lLabel.setBackgroundColor(HEADER_COLOR);
		pTable.addCell(lLabel);
		for (int j = 1; j < pTable.getNumberOfColumns(); j++)
			pTable.addCell(cell(cells[pRow] != null && j - 1 < cells[pRow].length ? cells[pRow][j - 1] : null, CELL_FONT));
	}

}
