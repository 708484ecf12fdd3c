/*
 * Checked exception whose message comes from the SnpResRDB string for a masked key, formatted by
 * SnpsPrintfFormat with the caller's text. getText returns that text as it was given.
 */
package com.torrorix.metamodel.tree;

import com.torrorix.res.SnpResRDB;
import com.torrorix.tools.core.SnpsPrintfFormat;

public class FormatException
extends Exception
{
	/** Constructor		*/
    public FormatException(String mensagem)
	{
		// The superclass message is the looked-up pattern filled in with mensagem by sprintf, and
		// the raw argument is kept in text for getText.
		super(new SnpsPrintfFormat(SnpResRDB.getString(unscramble("")))
				.sprintf(mensagem ));
		text = mensagem;
	}
	/** getText			*/
    public String getText()
	{
		return text;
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
					maskChar = 70;
					break;
				}
				case 1:
				{
					maskChar = 84;
					break;
				}
				case 2:
				{
					maskChar = 115;
					break;
				}
				case 3:
				{
					maskChar = 29;
					break;
				}
				default:
				{
					maskChar = 111;
					break;
				}
			}
			// XOR is its own inverse, so applying the same key again restores the input. For
			// example, index 7 uses slot 7 % 5 = 2 and mask 115.
			ca[ i ] ^= maskChar;
		}
		return new String( ca );
	}
}
