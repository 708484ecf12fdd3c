/*
 * Checked exception whose getMessage text is the SnpResRDB string for a masked key, independent of
 * the argument. The caller's message can only be read through getText.
 */
package com.torrorix.metamodel.tree;

import com.torrorix.res.SnpResRDB;

public class NameException
extends Exception
{
	/** Constructor		*/
	public NameException( String message )
	{
		// The argument plays no part in the superclass message, so code that catches this
		// exception must call getText to see the detail.
		super( SnpResRDB.getString( unscramble( "" )));
		this.text = message;
	}
	/** getText			*/
	public String getText()
	{
		return this.text;
	}
	/** setText			*/
	private void setText( String message )
	{
		this.text = message;
	}
	/** Member objects	*/
	private String text;
	/**
	 * Decodes a string masked with a cyclic XOR key.
	 */
	private static String unscramble( String string )
	{
		char[] ca = string.toCharArray();
		int cnt = ca.length;
		for( int i = 0; i < cnt; ++ i )
		{
			final int unscrambling = ( i % 5 );
			final int maskChar;
			switch( unscrambling )
			{
				case 0:
				{
					maskChar = 35;
					break;
				}
				case 1:
				{
					maskChar = 122;
					break;
				}
				case 2:
				{
					maskChar = 96;
					break;
				}
				case 3:
				{
					maskChar = 111;
					break;
				}
				default:
				{
					maskChar = 48;
					break;
				}
			}
			// Indexes 3 and 8 both take mask 111, and the fifth slot (index 4 or 9) falls to the
			// default branch and uses 48.
			ca[ i ] ^= maskChar;
		}
		return new String( ca );
	}
}
