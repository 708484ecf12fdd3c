/*
 * Renders a view into an in-memory RGB image at the view's current size, then encodes it as PNG
 * into the caller's stream, which is left open.
 */
package com.torrorix.export;

import com.torrorix.view.Viewable;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;

import javax.imageio.ImageIO;

/**
 * Writes the whole content of a view as a PNG image.
 */
public class DocumentWriter
{
	private Viewable view;

	public DocumentWriter(Viewable view)
	{
		this.view = view;
	}

	public void write(OutputStream outputStream) throws IOException
	{
		Dimension size = view.getCurrentSize();
		// BufferedImage rejects a zero width or height, so an empty view still yields a 1 by 1
		// image.
		BufferedImage image = new BufferedImage(Math.max(1, size.width), Math.max(1, size.height), BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		try
		{
			// A new TYPE_INT_RGB image starts all black, so the white fill gives the view its
			// background.
			g.setColor(Color.white);
			g.fillRect(0, 0, image.getWidth(), image.getHeight());
			view.paintTo(g);
		}
		finally
		{
			g.dispose();
		}
		ImageIO.write(image, "png", outputStream);
	}
}
