/*
 * Fixed set of square icon sizes of 16 and 24 pixels. The constructor is private, so only these
 * two constants exist, and it asserts that each label has text.
 */
package com.torrorix.framework.image;

import com.torrorix.framework.util.Assertions;
import com.torrorix.tools.core.SnpsStringTools;

public class IconSize
{
	public static final IconSize SMALL = new IconSize( decrypt( "" ), 16 );

	public static final IconSize LARGE = new IconSize( decrypt( "" ), 24 );

	private String label;

	private int pixels;

	private IconSize( String label, int pixels )
	{
		Assertions.assertTrue( SnpsStringTools.hasText( label ) );

		this.label = label;
		this.pixels = pixels;
	}

	public String getLabel( )
	{
		return( label );
	}

	public int getPixels( )
	{
		return( pixels );
	}

	public String toString( )
	{
		return( new StringBuffer( decrypt( "" ) ).append( getLabel( ) ).append( decrypt( "" ) ).append( getPixels( ) ).append("").toString( ) );
	}
	/**
	 * Each character is XORed with a key that repeats every five positions, so position 7 uses the
	 * same key as position 2.
	 */
	private static String decrypt( String value )
	{
		char[] ac = value.toCharArray( );
		for( int i = 0, c = ac.length; i < c; i++ )
		{
			ac[ i ] ^= ( ( i % 5 ) == 0 ? 88 : ( ( i % 5 ) == 1 ? 115 : ( ( i % 5 ) == 2 ? 75 : ( ( i % 5 ) == 3 ? 76 : 88 ) ) ) );
		}
		return new String( ac );
	}
}
