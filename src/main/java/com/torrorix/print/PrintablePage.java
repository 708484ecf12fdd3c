/*
 * Splits a view into a grid of page-sized tiles and prints them row by row, acting as both the
 * page list and the painter. Columns and rows are recomputed from the view's current size on every
 * call, so the page count follows the size at print time.
 */
package com.torrorix.print;

import com.torrorix.view.Viewable;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.print.PageFormat;
import java.awt.print.Pageable;
import java.awt.print.Printable;

/**
 * Prints a view over as many pages as its size needs, from left to right and
 * then from top to bottom.
 */
public class PrintablePage implements Pageable, Printable
{
	private Viewable view;

	private PageFormat format;

	public PrintablePage(Viewable view, PageFormat format)
	{
		this.view = view;
		// A null format falls back to a default PageFormat, so later calls never see null.
		this.format = format != null ? format : new PageFormat();
	}

	private int getColumns()
	{
		Dimension size = view.getCurrentSize();
		// Width 1000 over an imageable width of 468 gives ceil(2.14), so 3 columns; a zero width
		// still gives 1.
		return Math.max(1, (int) Math.ceil(size.width / format.getImageableWidth()));
	}

	private int getRows()
	{
		Dimension size = view.getCurrentSize();
		return Math.max(1, (int) Math.ceil(size.height / format.getImageableHeight()));
	}

	public int getNumberOfPages()
	{
		return getColumns() * getRows();
	}

	public PageFormat getPageFormat(int pageIndex)
	{
		return format;
	}

	public Printable getPrintable(int pageIndex)
	{
		return this;
	}

	public int print(Graphics graphics, PageFormat pageFormat, int pageIndex)
	{
		// Any index at or beyond columns times rows ends printing.
		if (pageIndex >= getNumberOfPages())
		{
			return NO_SUCH_PAGE;
		}
		// Row-major: with 3 columns, page 4 is column 1, row 1.
		int column = pageIndex % getColumns();
		int row = pageIndex / getColumns();
		// Works on a copy so clip and translation never reach the caller's graphics; disposed in
		// the finally block.
		Graphics2D g = (Graphics2D) graphics.create();
		try
		{
			g.clipRect((int) pageFormat.getImageableX(), (int) pageFormat.getImageableY(),
				(int) pageFormat.getImageableWidth(), (int) pageFormat.getImageableHeight());
			// Shifts the view so this tile's top-left corner lands on the imageable origin.
			g.translate(pageFormat.getImageableX() - column * pageFormat.getImageableWidth(),
				pageFormat.getImageableY() - row * pageFormat.getImageableHeight());
			view.paintTo(g);
		}
		finally
		{
			g.dispose();
		}
		return PAGE_EXISTS;
	}
}
