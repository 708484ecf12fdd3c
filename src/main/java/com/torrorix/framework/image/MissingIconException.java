/*
 * Unchecked exception that records the key whose icon or image could not be found.
 */
package com.torrorix.framework.image;

public class MissingIconException extends RuntimeException
{
	private Object key;
	public static int debugFlags = 0;
	
	public MissingIconException( Object key )
	{
		this.key = key;
	}

	public MissingIconException( Object key, Throwable cause )
	{
		super( cause );

		this.key = key;
	}

	/**
	 * Builds the message by placing the key between a fixed prefix and suffix; toString returns
	 * only this message, without the class name that Throwable normally adds.
	 */
	public String getMessage( )
	{
		return( new StringBuffer( decrypt( "" ) ).append( key ).append( decrypt( "" ) ).toString( ) );
	}

	public String toString( )
	{
		return getMessage( );
	}

	public Object getKey( )
	{
		return key;
	}
	private static String decrypt( String value )
	{
		char[] ac = value.toCharArray( );
		for( int i = 0, c = ac.length; i < c; i++ )
		{
			ac[ i ] ^= ( ( i % 5 ) == 0 ? 93 : ( ( i % 5 ) == 1 ? 78 : ( ( i % 5 ) == 2 ? 12 : ( ( i % 5 ) == 3 ? 88 : 98 ) ) ) );
		}
		return new String( ac );
	}
}
