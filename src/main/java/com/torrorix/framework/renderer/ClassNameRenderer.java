/*
 * Renders a value as the name of an Entry: null becomes an empty string, and any other value is
 * first asserted to be an instance of a class loaded by name.
 */
package com.torrorix.framework.renderer;

import com.torrorix.framework.registry.Entry;
import com.torrorix.framework.util.Assertions;

public class ClassNameRenderer extends TextRenderer
{
	static Class cachedClass;
	
	protected String toText( Object value )
	{
		String result = ""; 
		
		if( value == null )
		{
		}
		else
		{
			// The class is loaded once and kept in a static field for later calls; a missing class
			// is rethrown as NoClassDefFoundError.
			Class classTemp = cachedClass;

			if( classTemp == null )
			{
				try
				{
					classTemp = Class.forName( decrypt( "" ) );
				}
				catch( ClassNotFoundException ex )
				{
					throw(new NoClassDefFoundError( ex.getMessage( ) ) );
				}
				
				cachedClass = classTemp;
			}

			Assertions.assertInstanceOf( classTemp, value );

			
			result = ((Entry)value).getName( );
		}

		return( result );
	}
	private static String decrypt( String value )
	{
		char[] ac = value.toCharArray( );
		for( int i = 0, c = ac.length; i < c; i++ )
		{
			ac[ i ] ^= ( ( i % 5 ) == 0 ? 86 : ( ( i % 5 ) == 1 ? 110 : ( ( i % 5 ) == 2 ? 87 : ( ( i % 5 ) == 3 ? 83 : 91 ) ) ) );
		}
		return new String( ac );
	}
}
