/*
 * Splits an element's value into tokens at blanks outside double quotes, and keeps every token
 * after the first as the call's arguments.
 */
package com.torrorix.language.call;

import com.torrorix.language.SnpsLangElt;
import com.torrorix.tools.core.SnpsStringTools;

import java.util.Vector;

/**
 * A call read from the value of a language element: the name of the called
 * item, then its arguments, separated by blanks (an argument between double
 * quotes may hold blanks).
 */
public class LangEltCall
{
	private Object[]	arguments;

	protected LangEltCall(Object[] arguments)
	{
		this.arguments = arguments;
	}

	/**
	 * Reads the call held by the value of the element.
	 */
	public static LangEltCall of(SnpsLangElt element)
	{
		Vector tokens = new Vector();
		String value = SnpsStringTools.replaceNVL(element.getValue());
		StringBuffer current = null;
		boolean quoted = false;
		for (int i = 0; i < value.length(); i++)
		{
			char c = value.charAt(i);
			// A quote toggles quoting and is not kept, and it starts a token even if nothing
			// follows, so "" gives an empty argument and a"b c"d gives the single token ab cd.
			if (c == '"')
			{
				quoted = !quoted;
				if (current == null)
					current = new StringBuffer();
			}
			else if (Character.isWhitespace(c) && !quoted)
			{
				if (current != null)
					tokens.add(current.toString());
				current = null;
			}
			else
			{
				if (current == null)
					current = new StringBuffer();
				current.append(c);
			}
		}
		// The last token is added here, and an unclosed quote just runs to the end of the value.
		if (current != null)
			tokens.add(current.toString());

		// the first word names the called item
		if (!tokens.isEmpty())
			tokens.remove(0);
		// Arguments are Strings held in an Object array; a value with one word or none gives an
		// empty array.
		return new LangEltCall(tokens.toArray());
	}

	public Object[] getArguments()
	{
		return arguments;
	}
}
