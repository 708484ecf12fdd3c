/*
 * Loads images by key through resource bundles: each bundle maps a key to a classpath resource
 * path. The image is created from that resource, waited on until it is loaded, then kept in a
 * per-instance map so that later calls for the key skip the lookup. Bundles are tried in the order
 * given to setBundle or setBundles. When a fallback image is set, it is returned for keys that no
 * bundle resolves.
 */
package com.torrorix.framework.image;

import com.torrorix.core.SnpsObject;
import com.torrorix.framework.util.Assertions;

import java.awt.Component;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.util.HashMap;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class ResourceImageSource implements ImageSource
{
	/**
	 * Shared by every instance; the MediaTracker requires a component, so an empty one is used.
	 */
	private static final Component placeholder = new PlaceholderComponent( );
	private static final MediaTracker tracker = new MediaTracker( placeholder );
	private static int idCounter = 0;
	
	private String[] bundleNames;
	
	private Map images;
	
	private Map bundles;
	
	private Image fallback;

	public ResourceImageSource( String baseName )
	{
		int debugFlags = MissingIconException.debugFlags;
		
		images = new HashMap( );
		bundles = new HashMap( );
		
		setBundle( baseName );
		
		if( SnpsObject.pendingCount != 0 )
		{
			debugFlags++;
			MissingIconException.debugFlags = debugFlags;
		}
	}
	
	public Image getImage( String key )
	{
		int debugFlags = MissingIconException.debugFlags;
	
		Assertions.assertHasText( key, decrypt( "" ) );
		
		if( images.containsKey( key ) )
		{
			return( (Image)images.get( key ) );
		}
		
		// A bundle that lacks the key, or whose resource fails to load with a runtime exception,
		// is skipped and the next bundle is tried. Neither failed keys nor the fallback are stored
		// in the map, so those keys are searched again on each call.
		for( int i = 0; ; i++ )
		{
			if( debugFlags == 0 && i >= bundleNames.length )
			{
				if( fallback == null )
				{
					throw( new MissingIconException( key ) );
				}
				return( getFallback( ) );
			}
			
			// getBundle sits outside the try, so a bundle name that cannot be found passes its
			// MissingResourceException to the caller.
			ResourceBundle bundle = getBundle( bundleNames[ i ] );
			
			try
			{
				String absolutePath = bundle.getString( key );
				
				try
				{
					Image image = Toolkit.getDefaultToolkit( ).createImage( getClass( ).getResource( absolutePath ) );
					
					waitForImage( image );
					images.put( key, image );
					
					return( image );
				}
				catch( RuntimeException ex )
				{
				}
			}
			catch( MissingResourceException ex )
			{
			}
		}
	}

	/**
	 * Each wait gets a fresh id under the tracker lock, so concurrent loads never share an id, and
	 * a zero timeout waits until loading ends. On interrupt a message is printed and the image is
	 * still removed.
	 */
	protected void waitForImage( Image image )
	{
		int id;
		
		synchronized( tracker )
		{
			id = nextId( );
			
			tracker.addImage( image, id );
			
			try
			{
				tracker.waitForID( id, 0 );
			}
			catch( InterruptedException ex )
			{
				System.out.println( decrypt( "" ) );
			}
			
			tracker.removeImage( image, id );
		}
	}
	
	private int nextId( )
	{
		synchronized( tracker )
		{
			return( ++idCounter );
		}
	}
	
	public void setBundle( String bundleName )
	{
		bundleNames = new String[] { bundleName };
	}
	
	public void setBundles( String[] bundleNames )
	{
		this.bundleNames = bundleNames;
	}
	
	protected ResourceBundle getBundle( String bundleName )
	{
		if( bundles.containsKey( bundleName ) )
		{
			return( (ResourceBundle)bundles.get( bundleName ) );
		}
		ResourceBundle bundle = ResourceBundle.getBundle( bundleName );
		bundles.put( bundleName, bundle );
		return( bundle );
	}
	
	public void setFallback( Image fallback )
	{
		this.fallback = fallback;
	}
	
	private Image getFallback( )
	{
		System.err.println( decrypt( "" ) );
		
		return( fallback );
	}
	private static String decrypt( String value )
	{
		char[] ac = value.toCharArray( );
		for( int i = 0, c = ac.length; i < c; i++ )
		{
			ac[ i ] ^= ( ( i % 5 ) == 0 ? 63 : ( ( i % 5 ) == 1 ? 124 : ( ( i % 5 ) == 2 ? 102 : ( ( i % 5 ) == 3 ? 106 : 112 ) ) ) );
		}
		return new String( ac );
	}
}
