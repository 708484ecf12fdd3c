package com.torrorix.graphical.component;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.net.URL;

import javax.swing.GrayFilter;
import javax.swing.JPanel;

/**
 * ImagePanel allows for the drawing of images contained either
 * inside a JAR file or within a file system.  The displayed image can
 * be resized in several ways.  The active image can be set to
 * a disabled mode, outputting a grey scaled mode of the desired image.
 * 
 */
public class ImagePanel extends JPanel 
{
	// This is the "current" image, whether it be original or filtered.
	private Image image = null;

	// Holds the original image when the component is enabled.
	private Image originalImage = null;

	// Holds the disabled version of the image.
	private Image disabledImage = null;

	private boolean enabled = true;

	public static final int MODE_NONE = -1;
	public static final int MODE_STRETCH_WIDTH = 0;
	public static final int MODE_STRETCH_HEIGHT = 1;
	public static final int MODE_STRETCH = 2;
	public static final int MODE_TILE = 3;
	public static final int MODE_CENTER = 4;
	public static final int MODE_FIT = 5;

	private int mode = MODE_STRETCH_WIDTH;

	private String path = "";
	private URL url = null;

/**
 * Loads the image from the default path.
 */
public ImagePanel() 
{
	super();

	// Load the default image
	if (url == null)
	{
		this.loadImage(path);
	}
	else
	{
		this.loadImage(url);
	}
}
public ImagePanel(String path) 
{
	super();

	loadImage(path);
}
public ImagePanel(URL url) 
{
	super();

	loadImage(url);
}

public String getPath()
{
	return path;
}
public int getMode()
{
	return mode;
}
public boolean isEnabled()
{
	return this.enabled;
}

public void loadImage(String imagePath) 
{
	image = null;

	image = Toolkit.getDefaultToolkit().getImage(imagePath);
	MediaTracker mediaTracker = new MediaTracker(this);

	mediaTracker.addImage(image, 0);

	try
	{                    
		mediaTracker.waitForID(0);
	}
	catch(java.lang.InterruptedException ie)
	{
	}
}	
public void loadImage(URL imageUrl) 
{
	image = Toolkit.getDefaultToolkit().getImage(imageUrl);
	
	MediaTracker mediaTracker = new MediaTracker(this);

	mediaTracker.addImage(image, 0);

	try
	{                    
		mediaTracker.waitForID(0);
	}
	catch(java.lang.InterruptedException ie)
	{
	}
}

public void paintComponent(Graphics g) 
{
	super.paintComponent(g);

	if (image == null)
	{
		return;
	}

	Dimension compDimension = getSize();

	int componentWidth = compDimension.width;

	int componentHeight = compDimension.height;

	int imageWidth = image.getWidth(this);

	int imageHeight = image.getHeight(this);

	if (getMode() == MODE_STRETCH_WIDTH)
	{
		// Stretch the width of the image only
		g.drawImage(image, 0, 0, componentWidth, imageHeight, this);
		
		return;	
	}

	if (getMode() == MODE_STRETCH_HEIGHT)
	{
		// Stretch the height of the image only
		g.drawImage(image, 0, 0, imageWidth, componentHeight, this);
		
		return;	
	}

	if (getMode() == MODE_STRETCH)
	{
		// Stretch both the width and height
		g.drawImage(image, 0, 0, componentWidth, componentHeight, this);
		
		return;	
	}

	if (getMode() == MODE_CENTER)
	{
		// Draw the image in the center of the panel
		int x = (componentWidth - imageWidth)/2;
		int y = (componentHeight - imageHeight)/2;

	    g.drawImage(image, x, y, this);
		
		return;	
	}

	if (getMode() == MODE_TILE)
	{
		// Draw the image at the upper left corner of the panel
		g.drawImage(image, 0, 0, this);

		// Copy it over the rest of the panel, column by column
		int c2 = 0;

		while (c2 * imageWidth <= componentWidth)
		{
			int y2 = 0;

			while (y2 * imageHeight <= componentHeight)
			{
				if (c2 + y2 > 0) 
				{
					g.copyArea(0, 0, imageWidth, imageHeight, c2 * imageWidth, y2 * imageHeight);
				}
			
				y2++;
			}

			c2++;
		}
	}
	else
	{
		if (getMode() != MODE_NONE)
		{
			if (getMode() == MODE_FIT)
			{
				// Scales to fit inside a specified box maintaining aspect ratio
				// and adds centering in the Y plane.
				int top = 0;
				int left = 0;

				// get the aspect ratios
				double imageRatio = ((double) imageWidth * 1.0) / ((double) componentWidth * 1.0);
				double componentRatio = ((double) imageHeight * 1.0) / ((double) componentHeight * 1.0);

				double scaledImageWidth = imageWidth/imageRatio;

				double scaledImageHeight = imageHeight/imageRatio;

				if (componentHeight > scaledImageHeight)
				{
					top = Math.abs((componentHeight - (int) scaledImageHeight) / 2);
				}

				g.drawImage(image, left, top, (int)scaledImageWidth, (int)scaledImageHeight, this);
		
				return;
			}
			g.drawImage(image, 0, 0, this);
		}
	}
}

/**
 * Sets the enabled state; when disabled a grey scaled image is shown.
 * @param enabled boolean
 */
public void setEnabled(boolean enabled)
{
	this.enabled = enabled;

	if (! this.enabled)
	{
		// Save the original image before overwriting it
		if (image != disabledImage)
		{
			originalImage = image;
		}

		// One time conversion to get the filtered image
		if (disabledImage == null)
		{
			disabledImage = GrayFilter.createDisabledImage(image);
		}

		image = disabledImage;

		return;
	}

	// Sets the active image to the original.
	if (originalImage != null)
	{
		image = originalImage;
	}
	
	return;
}

public void setPath(String path)
{
	this.path = path;

	url = getClass().getResource(path);

	this.loadImage(url);
}

/**
 * Sets the mode of the rendering to the specified mode.
 * @param mode int
 */
public void setMode(int mode)
{
	this.mode = mode;
}
}
