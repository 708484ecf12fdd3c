/*
 * Combines two icons into a new ImageIcon: an ARGB image the size of the background is created,
 * the background is drawn at the origin, then the overlay is drawn over it at the same origin,
 * unscaled. Any part of the overlay outside the background's bounds is cut off.
 */
package com.torrorix.framework.image;

import com.torrorix.core.SnpsObject;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.awt.image.ImageObserver;

import javax.swing.ImageIcon;

public class IconComposer
{
	protected IconComposer( )
	{
	}

	public static ImageIcon overlay( ImageObserver container, ImageIcon background, ImageIcon overlay )
	{
		boolean debugMode = MissingIconException.debugFlags != 0;
		
		BufferedImage image = new BufferedImage( background.getIconWidth( ), background.getIconHeight( ), BufferedImage.TYPE_INT_ARGB );
		Graphics2D graphics = image.createGraphics( );

		graphics.drawImage( background.getImage( ), 0, 0, container );
		graphics.drawImage( overlay.getImage( ), 0, 0, container );

		image.flush( );
		graphics.dispose( );
		ImageIcon icon = new ImageIcon( image );
		if( debugMode )
		{
			SnpsObject.pendingCount += 1;
		}
		return( icon );
	}
}
