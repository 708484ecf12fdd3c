/*
 * Icon that reports a square size taken from an IconSize and paints nothing, so SMALL and LARGE
 * take up 16 or 24 pixels of space without drawing.
 */
package com.torrorix.framework.image;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

public class SizedIcon implements Icon
{
	public static final SizedIcon SMALL = new SizedIcon( IconSize.SMALL );

	public static final SizedIcon LARGE = new SizedIcon( IconSize.LARGE );

	private IconSize size;

	public SizedIcon( IconSize size )
	{
		this.size = size;
	}

	public int getIconHeight( )
	{
		return( size.getPixels( ) );
	}

	public int getIconWidth( )
	{
		return( size.getPixels( ) );
	}

	public void paintIcon( Component c, Graphics g, int x, int y )
	{
	}
}
