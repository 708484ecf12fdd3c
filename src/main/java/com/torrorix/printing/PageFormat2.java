/*
 * Builds a page format whose paper is letter or A4 size in points, with the imageable area inset
 * by the given margins, then applies the orientation.
 */
package com.torrorix.printing;

import java.awt.print.PageFormat;
import java.awt.print.Paper;

/**
 * A page format built from a paper size and margins.
 */
public class PageFormat2 extends PageFormat
{
	/** The A4 paper. */
	public static final int FORMAT_A4 = 1;

	/** The US letter paper. */
	public static final int FORMAT_LETTER = 2;

	/**
	 * 72 points per inch divided by 25.4 millimetres per inch.
	 */
	private static final double POINTS_PER_MM = 72.0d / 25.4d;

	public PageFormat2()
	{
		super();
	}

	/**
	 * @param format the paper: <code>FORMAT_A4</code> or <code>FORMAT_LETTER</code>
	 * @param orientation the orientation, as in <code>PageFormat</code>
	 * @param top the top margin, in points
	 * @param left the left margin, in points
	 * @param bottom the bottom margin, in points
	 * @param right the right margin, in points
	 */
	public PageFormat2(int format, int orientation, double top, double left, double bottom, double right)
	{
		super();
		Paper paper = new Paper();
		double width;
		double height;
		// Any code other than FORMAT_LETTER, unknown ones included, yields A4.
		if (format == FORMAT_LETTER)
		{
			// Letter is 612 by 792 points.
			width = 8.5d * 72.0d;
			height = 11.0d * 72.0d;
		}
		else
		{
			// About 595.3 by 841.9 points.
			width = 210.0d * POINTS_PER_MM;
			height = 297.0d * POINTS_PER_MM;
		}
		paper.setSize(width, height);
		// Margins of 36 on A4 leave about 523.3 by 769.9 points, starting at (36, 36).
		paper.setImageableArea(left, top, width - left - right, height - top - bottom);
		setPaper(paper);
		setOrientation(orientation);
	}
}
