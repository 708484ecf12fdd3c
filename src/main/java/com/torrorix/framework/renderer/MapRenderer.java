/*
 * Renders a value as whatever the given map holds for it. The map is kept by reference, so later
 * changes to it show up in rendering.
 */
package com.torrorix.framework.renderer;

import com.torrorix.framework.util.Assertions;

import java.util.Map;

public class MapRenderer extends TextRenderer
{
	private Map values;

	public MapRenderer( Map values )
	{
		Assertions.assertNotNull( (Object)values, decrypt( "" ) );
		
		this.values = values;
	}

	protected String toText( Object value )
	{
		// String.valueOf turns a missing key, or a key mapped to null, into the text "null".
		return( String.valueOf( values.get( value ) ) );
	}
	private static String decrypt( String value )
	{
		char[] ac = value.toCharArray( );
		for( int i = 0, c = ac.length; i < c; i++ )
		{
			ac[ i ] ^= ( ( i % 5 ) == 0 ? 8 : ( ( i % 5 ) == 1 ? 64 : ( ( i % 5 ) == 2 ? 19 : ( ( i % 5 ) == 3 ? 84 : 8 ) ) ) );
		}
		return new String( ac );
	}
}
