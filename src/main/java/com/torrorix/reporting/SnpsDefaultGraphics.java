/*
 * Paints the view at twice its size into a white RGB image and wraps it as an iText Image. The
 * image is scaled to fit the imageable area of the page format, or of a default PageFormat when
 * none has been set.
 */
package com.torrorix.reporting;

import com.lowagie.text.BadElementException;
import com.lowagie.text.Image;
import com.torrorix.view.Viewable;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * A diagram view painted into an image for the document.
 */
public class SnpsDefaultGraphics implements SnpsDocDiagram
{
	/** The view is painted at this scale, then the image is fitted to the page. */
	private static final int RESOLUTION = 2;
	private Viewable view;
	private PageFormat pageFormat;

	public SnpsDefaultGraphics(Viewable pView)
	{
		view = pView;
	}

	public void setPageSize(PageFormat pFormat)
	{
		pageFormat = pFormat;
	}

	public List getDocElementList() throws SnpsDocumentException
	{
		Dimension lSize = view.getCurrentSize();
		// A 300x200 view gives a 600x400 image, and max keeps an empty view at 1x1 because
		// BufferedImage rejects a size of zero.
		BufferedImage lImage = new BufferedImage(Math.max(1, lSize.width * RESOLUTION), Math.max(1, lSize.height * RESOLUTION),
				BufferedImage.TYPE_INT_RGB);
		Graphics2D lGraphics = lImage.createGraphics();
		try
		{
			// A new RGB image starts black, so it is filled with white before the view is painted.
			lGraphics.setColor(Color.white);
			lGraphics.fillRect(0, 0, lImage.getWidth(), lImage.getHeight());
			lGraphics.scale(RESOLUTION, RESOLUTION);
			view.paintTo(lGraphics);
		}
		finally
		{
			lGraphics.dispose();
		}
		try
		{
			Image lPdfImage = Image.getInstance(lImage, null);
			PageFormat lFormat = pageFormat != null ? pageFormat : new PageFormat();
			// scaleToFit keeps the aspect ratio, so a 600x400 image in a 468x648 area becomes
			// 468x312.
			lPdfImage.scaleToFit((float) lFormat.getImageableWidth(), (float) lFormat.getImageableHeight());
			List lList = new ArrayList(1);
			lList.add(lPdfImage);
			return lList;
		}
		catch (BadElementException e)
		{
			throw new SnpsDocumentException(e);
		}
		catch (IOException e)
		{
			throw new SnpsDocumentException(e);
		}
	}

}
