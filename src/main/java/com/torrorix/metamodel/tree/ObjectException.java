/*
 * Checked exception that carries the EntityTree it concerns. Its message is the SnpResRDB string
 * for a masked key, formatted by SnpsPrintfFormat with the caller's message.
 */
package com.torrorix.metamodel.tree;

import com.torrorix.res.SnpResRDB;
import com.torrorix.tools.core.SnpsPrintfFormat;

public class ObjectException
extends Exception
{

    public ObjectException(EntityTree source, String message)
	{
		// Unlike FormatException, the raw message is not stored, so only the formatted text is
		// available through getMessage.
		super(new SnpsPrintfFormat(SnpResRDB.getString(unscramble( ""))).sprintf(message ));
		// The tree is kept so that a handler can find out, through getSource, which EntityTree
		// raised the error.
		setSource(source);
	}

    public EntityTree getSource()
	{
		return this.source;
	}
    private void setSource(EntityTree elemento)
	{
		this.source = elemento;
	}
	private EntityTree source;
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
					maskChar = 15;
					break;
				}
				case 1:
				{
					maskChar = 19;
					break;
				}
				case 2:
				{
					maskChar = 53;
					break;
				}
				case 3:
				{
					maskChar = 20;
					break;
				}
				default:
				{
					maskChar = 121;
					break;
				}
			}
			// Index 4, and every fifth index after it, falls to the default branch with mask 121,
			// and XOR with the same key again restores the input.
			ca[ i ] ^= maskChar;
		}
		return new String( ca );
	}
}
