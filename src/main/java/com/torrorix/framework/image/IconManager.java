/*
 * Serves icons by key from an ImageIconCache built over the given ImageSource, which creates each
 * ImageIcon on first request; clear empties that cache.
 */
package com.torrorix.framework.image;

import javax.swing.Icon;

public class IconManager implements IconSource
{
	private ImageIconCache cache;

	public IconManager( ImageSource source )
	{
		cache = new ImageIconCache( source );
	}

	public Icon getIcon( String key )
	{
		try
		{
			return ((Icon)cache.get( key ));
		}
		catch( MissingIconException ex )
		{
			throw ex;
		}
	}

	public void clear( )
	{
		cache.clear( );
	}
}
