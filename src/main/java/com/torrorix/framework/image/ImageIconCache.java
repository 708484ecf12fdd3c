/*
 * Cache whose compute step asks the ImageSource for the key's image and wraps it in an ImageIcon.
 * A null image raises a MissingIconException that carries the key.
 */
package com.torrorix.framework.image;

import java.awt.Image;

import javax.swing.ImageIcon;

import com.torrorix.framework.util.ComputingCache;

public class ImageIconCache extends ComputingCache
{
	private ImageSource source;

	public ImageIconCache( ImageSource source )
	{
		super( true );

		this.source = source;
	}

	public Object compute( Object key )
	{
		Image image = source.getImage( (String)key );

		if( image == null )
		{
			throw( new MissingIconException( key ) );
		}
		return( new ImageIcon( image ) );
	}

	public ImageSource getSource( )
	{
		return( source );
	}
}
