package com.torrorix.language;

import com.torrorix.res.SnpResLang;
import com.torrorix.tools.core.ArrayIndexFinder;
import com.torrorix.tools.core.SnpsStringTools;
import com.torrorix.tools.core.SnpsTools;

import java.awt.Color;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.Vector;

public class SnpsLanguage
{

	// Attributes
	private String			name;
	private String			code;
	protected boolean		rightToLeft;
	protected SnpsSubLanguage[]		subLanguages;
	protected boolean		ignoreCase;
	protected boolean		autoCapitalize;
	protected String		wordSep;
	protected Collection	deadZones;
	private char[]			openChars				= new char[0];
	private char[]			closeChars				= new char[0];
	private char[]			innerOpenChars			= new char[0];
	private char[]			innerCloseChars			= new char[0];

	// Constants
	public static char[]	defaultQuotes	= new char[] { '\'', '\'' };
	public static char[]	emptyChars		= new char[] {};
	public static final String	SPLIT_MARK			= "";
	public static final String	NO_QUOTE_MARK		= "";
	public static final String	EMPTY_MARK			= "";

	public static int		initCount;

	/**
	 * Basic constructor.
	 */
	public SnpsLanguage(
		String name,
		String code,
		boolean rightToLeft,
		SnpsSubLanguage[] subLanguages,
		boolean ignoreCase,
		boolean autoCapitalize,
		Collection deadZones,
		String wordSep,
		String quotes,
		String innerQuotes)
	{
		super();

		this.setName(name);
		this.setCode(code);
		this.setRightToLeft(rightToLeft);

		// Add an extra sub-language holding two built-in elements
		SnpsSubLanguage[] allSubLangs = new SnpsSubLanguage[subLanguages.length + 1];
		System.arraycopy(subLanguages, 0, allSubLangs, 0, subLanguages.length);
		SnpsLangElt firstElt = new SnpsLangElt(decodeString(""), decodeString(""), decodeString(""), SnpResLang.getString(decodeString("")), false, true, true, true, false);
		SnpsLangElt secondElt = new SnpsLangElt(decodeString(""), decodeString(""), decodeString(""), SnpResLang.getString(decodeString("")), false, true, true, true, false);
		allSubLangs[allSubLangs.length - 1] = new SnpsSubLanguage(decodeString(""), new SnpsLangElt[] { firstElt, secondElt }, Color.black, true, true, true);
		firstElt.setSubLanguage(allSubLangs[allSubLangs.length - 1]);
		secondElt.setSubLanguage(allSubLangs[allSubLangs.length - 1]);

		Arrays.sort(allSubLangs);

		this.setSubLanguages(allSubLangs);

		if (subLanguages != null)
		{
			for (int ix = 0; ix < allSubLangs.length; ix++)
			{
				allSubLangs[ix].setLanguage(this);
			}
		}

		this.setIgnoreCase(ignoreCase);
		this.setAutoCapitalize(autoCapitalize);
		this.setDeadZones(deadZones);

		if (wordSep == null)
		{
			this.initWordSep("");
		}
        else
		{
			this.initWordSep(wordSep);
		}

		// Map -> arrays
		Object[] outerCouples = splitPairs(quotes, defaultQuotes);
		Object[] innerCouples = splitPairs(innerQuotes, emptyChars);
  
		this.setOpenChars((char[]) outerCouples[0]);
		this.setCloseChars((char[]) outerCouples[1]);
		this.setInnerOpenChars((char[]) innerCouples[0]);
		this.setInnerCloseChars((char[]) innerCouples[1]);
	}

	public String quote(String pStr)
	{
		// Quotes the element unless it is already quoted
		String			strRet;

		if (this.getInnerOpenChars().length == 0)
		{
			strRet = pStr; // Quoting is not possible
		}
		else
		{
			String startQuote = String.valueOf(this.getInnerOpenChars()[0]);
			String endQuote = String.valueOf(this.getInnerCloseChars()[0]);

			if (pStr.length() > startQuote.length() + endQuote.length()
				&& pStr.substring(0, startQuote.length()).equals(startQuote)
				&& pStr.substring(pStr.length() - endQuote.length()).equals(endQuote))
			{
				strRet = pStr; // Already quoted
			}
			else
			{
				strRet = new StringBuffer().append(startQuote).append(pStr).append(endQuote).toString();
			}
		}

		return strRet;
	}

	public String quoteText(String text)
	{
		String	strRet	= text;

		int idx = strRet.indexOf(SPLIT_MARK);
		if (idx >= 0)
		{
			strRet =
				this.quoteText(strRet.substring(0, strRet.indexOf(SPLIT_MARK)))
					+ SPLIT_MARK
					+ this.quoteText(strRet.substring(strRet.indexOf(SPLIT_MARK) + 1));
		}
		else
		{
			if
			(
				(containsWordSep(strRet) ||
				!strRet.toUpperCase().equals(strRet) && !this.isAutoCapitalize())
				&& !strRet.startsWith(NO_QUOTE_MARK)
			)
			{
				strRet = this.quote(strRet);
			}
		}
		return strRet;
	}

	public static Object[] splitPairs(String value, char[] defaultPairs)
	{
		Object[] res;

		if (value == null)
		{
			if (defaultPairs.length > 0)
			{
				res =
					new Object[] {
						new char[] { defaultPairs[0] },
						new char[] { defaultPairs[1] }};
			}
			else
			{
				// No quoting
				res =
					new Object[] {
						new char[] {},
						new char[] {}};
			}
		}
		else
		{
			char[] openChars = new char[value.length() / 2 + value.length() % 2];
			char[] closeChars = new char[value.length() / 2 + value.length() % 2];

			for (int ix = 0; ix < openChars.length; ix++)
			{
				openChars[ix] = value.charAt(ix * 2);

				if (ix * 2 + 1 >= value.length())
				{
					// Last item without pair value
					closeChars[ix] = openChars[ix];
				}
				else
				{
					closeChars[ix] = value.charAt(ix * 2 + 1);
				}
			}

			res = new Object[] { openChars, closeChars };
		}

		return res;
	}

	/**
	 * @return true if the value contains one of the word separators
	 */
	public boolean containsWordSep(String value)
	{
		boolean	bRet	= false;

		String	sep		= this.getWordSep();

		for (int ix = 0; ix < sep.length() && !bRet; ix++)
		{
			if (value.indexOf(sep.substring(ix, ix + 1)) >= 0)
			{
				bRet = true;
			}
		}

		return bRet;
	}

	public boolean equals(Object pObject)
	{
		if (pObject instanceof SnpsLanguage)
		{
			return this.getName().equals(((SnpsLanguage) pObject).getName())
				&& SnpsStringTools.replaceNVL(this.getCode()).equals(SnpsStringTools.replaceNVL(((SnpsLanguage) pObject).getCode()));
		}
		else
			return false;
	}

	public NameValuePair2[] tokenize(String text, String separator)
	{
		if (text == null || text.length() <= 1)
		{
			return new NameValuePair2[0];
		}
		else
		{
			char[] startQuotes = this.getInnerOpenChars();
			char[] endQuotes = this.getInnerCloseChars();

			Vector separators = new Vector();

			int startQuote;
			int secondPos;
			int endQuote;

			quoteSearch : for (int firstPos = 0; true; firstPos = endQuote)
			{
				startQuote = -1;
				secondPos = -1;

				// Find the next start quote
				for (int pos = firstPos; pos < text.length() && startQuote == -1; pos++)
				{
					startQuote = ArrayIndexFinder.indexOf(startQuotes, text.charAt(pos));

					if (startQuote >= 0)
					{
						secondPos = pos; // Position of the startQuote
					}
				}

				if (secondPos >= 0)
				{
					// Find the endQuote
					endQuote = text.indexOf(endQuotes[startQuote], secondPos + 1);
				}
				else
				{
					endQuote = -1; // Search no more...
				}

				if (endQuote <= secondPos)
				{
					// No more quote
					break quoteSearch;
				}
				else
				{
					text =
						new StringBuffer(text.substring(0, secondPos)).append(text.substring(secondPos + 1, endQuote)).append(text.substring(endQuote + 1)).toString();
					if (!this.isAutoCapitalize())
					{
						separators.add(new int[] { secondPos, endQuote - 2 });
					}
				}
			}

			Vector res;

			res = new Vector();

			int position = 0;

			for (StringTokenizer tokenizer = new StringTokenizer(text, separator, true); tokenizer.hasMoreTokens();)
			{
				String nextTok = tokenizer.nextToken();
				if (!nextTok.equals(separator))
				{
					boolean ignoreCase = this.isAutoCapitalize();

					// A token starting inside a quoted part keeps its case
					for (Iterator quotedParts = separators.iterator(); quotedParts.hasNext();)
					{
						int[] bounds = (int[]) quotedParts.next();

						if (position >= bounds[0] && position <= bounds[1])
						{
							ignoreCase = true;
						}
					}

					res.add(new NameValuePair2(nextTok, ignoreCase));
				}
				position += nextTok.length();
			}

			NameValuePair2[] e = new NameValuePair2[res.size()];

			int i = 0;

			for (Iterator j = res.iterator(); j.hasNext(); i++)
			{
				e[i] = (NameValuePair2) j.next();
			}

			return e;
		}
	}

	/**
	 * @return Returns the languages reachable through the dead zones, including this one.
	 */
	public Set getReachableLanguages()
	{
		Set set = new HashSet();
		collectLanguages(set);
		return set;
	}

	private void collectLanguages(Set set)
	{
		if (!set.contains(this))
		{
			set.add(this);
			for (Iterator rit = getDeadZones().iterator(); rit.hasNext();)
			{
				((SnpsLangDeadZone) rit.next()).getLanguage().collectLanguages(set);
			}
		}
	}

	/**
	 * @return Returns the element names of all reachable languages.
	 */
	public Set getAllElementNames()
	{
		Set set = new HashSet();

		for (Iterator pit = getReachableLanguages().iterator(); pit.hasNext();)
		{
			SnpsLanguage language = (SnpsLanguage) pit.next();

			set.addAll(language.getElementNames());
		}

		return set;
	}

	/**
	 * @return a Set built from the sub-languages of this language
	 */
	public Set getElementNames()
	{
		Set set = new HashSet();

		for (int sLangNum = 0; sLangNum < getSubLanguages().length; sLangNum++)
		{
			set.add(getSubLanguages()[sLangNum].getStyle());
		}

		return set;
	}

	/**
	 * @return Returns the deadZones.
	 */
	public Collection getDeadZones()
	{
		return this.deadZones;
	}

	public char[] getOpenChars()
	{
		if (this.openChars == null || this.openChars.length == 0)
		{
			this.openChars = this.closeChars = new char[0];
		}
		return this.openChars;
	}

	public char[] getInnerOpenChars()
	{
		if (this.innerOpenChars == null || this.innerOpenChars.length == 0)
		{
			this.innerOpenChars = this.innerCloseChars = new char[0];
		}
		return this.innerOpenChars;
	}

	public SnpsLangElt findElementByKey(String translation)
	{
		for (int sLangNum = 0; sLangNum < this.getSubLanguages().length; sLangNum++)
		{
			for (int sLangElt = 0; sLangElt < getSubLanguages()[sLangNum].getElements().length; sLangElt++)
			{
				if (getSubLanguages()[sLangNum].getElements()[sLangElt].getKey().equals(translation))
				{
					return getSubLanguages()[sLangNum].getElements()[sLangElt];
				}
			}
		}

		return null;
	}

	/**
	 * @return Returns the name.
	 */
	public String getName()
	{
		return this.name;
	}

	/**
	 * @return Returns the closeChars.
	 */
	public char[] getCloseChars()
	{
		if (this.openChars == null || this.openChars.length == 0)
		{
			this.openChars = new char[] { defaultQuotes[0] };
			this.closeChars = new char[] { defaultQuotes[1] };
		}
		return this.closeChars;
	}

	/**
	 * @return Returns the innerCloseChars.
	 */
	public char[] getInnerCloseChars()
	{
		if (this.innerOpenChars == null || this.innerOpenChars.length == 0)
		{
			this.innerOpenChars = emptyChars.length > 0 ? (new char[] { emptyChars[0] }) : (new char[0]);
			this.innerCloseChars = emptyChars.length > 0 ? (new char[] { emptyChars[1] }) : (new char[0]);
		}
		return this.innerCloseChars;
	}

	public SnpsSubLanguage findSubLanguage(String elementType)
	{
        for (SnpsSubLanguage subLang : getSubLanguages())
        {
            if (subLang.getSubLangName().equals(elementType))
            {
			    return subLang;
            }
		}

		return null;
	}

	/**
	 * @return Returns the subLanguages.
	 */
	public SnpsSubLanguage[] getSubLanguages()
	{
		return subLanguages;
	}

	/**
	 * @return Returns the code.
	 */
	public String getCode()
	{
		return this.code;
	}

	/**
	 * @return Returns the word separators.
	 */
	public String getWordSep()
	{
		return this.wordSep;
	}

	/**
	 * @return Returns the capitalize.
	 */
	public boolean isAutoCapitalize()
	{
		return this.autoCapitalize;
	}

	/**
	 * @return Returns the bidiFlag.
	 */
	public boolean isRightToLeft()
	{
		return this.rightToLeft;
	}

	/**
	 * @return Returns the ignoreCase.
	 */
	public boolean isIgnoreCase()
	{
		return this.ignoreCase;
	}

	public String capitalize(String strId)
	{
		// Removes the quotes and puts the unquoted parts to uppercase
		String			strRet;

		if (strId == null || strId.length() <= 1)
		{
			strRet = strId; // No need to change anything...
		}
		else
		{
			boolean ok;
			int nPointer;
			int x;
			int endQuote2;
			char[] startQuotes;
			char[] endQuotes;

			startQuotes = this.getInnerOpenChars();
			endQuotes = this.getInnerCloseChars();

			List outerQuotes = new Vector();

			// Find the quoted text in ID
			search : for (int i = 0; true; i = endQuote2)
			{
				// Find the next start quote
				x = -1;
				nPointer = -1;

				startQuote : for (int s = i; true; s++)
				{
					if (s >= strId.length())
					{
						break startQuote; // nPointer is -1 and the search is over
					}

					x = ArrayIndexFinder.indexOf(startQuotes, strId.charAt(s));
					if (x >= 0)
					{
						nPointer = s; // Position of the startQuote
						break startQuote;
					}
				}

				ok = false;

				// If no start quote was found, no need to search further
				if (nPointer >= 0)
				{
					// Now find the end quote
					endQuote2 = strId.indexOf(endQuotes[x], nPointer + 1);
				}
				else
				{
					endQuote2 = -1; // Search no more...
				}

				if (endQuote2 > nPointer)
				{
					// Found a quoted part: remove the quotes and find the next quotes
					strId =
						new StringBuffer(strId.substring(0, nPointer)).append(strId.substring(nPointer + 1, endQuote2)).append(strId.substring(endQuote2 + 1)).toString();

					// Skip if the Autocapitalize flag is set
					if (!this.isAutoCapitalize())
					{
						outerQuotes.add(new int[] { nPointer, endQuote2 });
					}
					ok = true;
				}

				if (ok)
				{
					continue; // Search for the next start quote...
				}

				// Apply the Ignore Case flag
				if (!this.isIgnoreCase())
				{
					x = 0;

					for (Iterator p = outerQuotes.iterator(); p.hasNext();)
					{
						int[] auQuote = (int[]) p.next();

						// Capitalize the part of the chain before the quoted part if necessary
						if (x < auQuote[0])
						{
							strId =
								new StringBuffer(strId.substring(0, x)).append(strId.substring(x, auQuote[0]).toUpperCase()).append(strId.substring(auQuote[0])).toString();
						}
						x = auQuote[1];
					}

					// Capitalize what is left to be capitalized
					if (x < strId.length())
					{
						strId = new StringBuffer(strId.substring(0, x)).append(strId.substring(x).toUpperCase()).toString();
					}
				}

				break search; // Search is over
			}
			strRet = strId;
		}

		return strRet;
	}

	/**
	 * @param deadZones The deadZones to set.
	 */
	public void setDeadZones(Collection deadZones)
	{
		this.deadZones = deadZones;
	}

	/**
	 * @param openChars The openChars to set.
	 */
	private void setOpenChars(char[] openChars)
	{
		this.openChars = openChars;
	}

	/**
	 * @param innerOpenChars The innerOpenChars to set.
	 */
	private void setInnerOpenChars(char[] innerOpenChars)
	{
		this.innerOpenChars = innerOpenChars;
	}

	/**
	 * @param name The name to set.
	 */
	private void setName(String name)
	{
		this.name = name;
	}

	/**
	 * @param closeChars The closeChars to set.
	 */
	private void setCloseChars(char[] closeChars)
	{
		this.closeChars = closeChars;
	}

	/**
	 * @param innerCloseChars The innerCloseChars to set.
	 */
	private void setInnerCloseChars(char[] innerCloseChars)
	{
		this.innerCloseChars = innerCloseChars;
	}

	/**
	 * @param capitalize The capitalize to set.
	 */
	private void setAutoCapitalize(boolean capitalize)
	{
		this.autoCapitalize = capitalize;
	}

	/**
	 * @param bidiFlag The bidiFlag to set.
	 */
	private void setRightToLeft(boolean bidiFlag)
	{
		this.rightToLeft = bidiFlag;
	}

	/**
	 * @param subLanguages The subLanguages to set.
	 */
	private void setSubLanguages(SnpsSubLanguage[] subLanguages)
	{
		this.subLanguages = subLanguages;
	}

	/**
	 * @param code The code to set.
	 */
	private void setCode(String code)
	{
		this.code = code;
	}

	/**
	 * @param ignoreCase The ignoreCase to set.
	 */
	private void setIgnoreCase(boolean ignoreCase)
	{
		this.ignoreCase = ignoreCase;
	}

	private void initWordSep(String othSep)
	{
		this.wordSep = new StringBuffer(othSep).append(decodeString("")).toString();
	}

  public String toString()
  {
    return ( SnpsTools.dumpObject(this, false) );
  }
  
  private static String decodeString(String value)
	{
		char[] c = value.toCharArray();
		for (int j = 0, len = c.length; j < len; j++)
		{
			switch (j % 5)
			{
				case 0 :
					c[j] = (char) ((short) c[j] ^ 110);
					break;
				case 1 :
					c[j] = (char) ((short) c[j] ^ 98);
					break;
				case 2 :
					c[j] = (char) ((short) c[j] ^ 123);
					break;
				case 3 :
					c[j] = (char) ((short) c[j] ^ 23);
					break;
				default :
					c[j] = (char) ((short) c[j] ^ 16);
					break;
			}
		}
		return new String(c);
	}

}
