/*
 * Builds SnpsLanguage descriptions from quote and comment delimiter strings and memoizes them in
 * SnpsLanguageCache, keyed by SnpsLanguageKey string arrays. getCachedLanguage is the main entry:
 * on a cache miss it calls getAllDeadZones to turn each start/end character pair into an
 * SnpsLangDeadZone, then appends one comment zone built from getCommentLanguage. Quote zones point
 * at leaf languages from getNamedLanguage, which accepts only the three bundle-supplied names.
 * Labels and keys come from a resource bundle read at class load, and the static guardFlag and
 * SnpsObject.pendingCount are read and updated across calls.
 */
package com.torrorix.language.factories;

import com.torrorix.core.SnpsObject;
import com.torrorix.language.SnpsLangDeadZone;
import com.torrorix.language.SnpsLanguage;
import com.torrorix.language.SnpsLanguageCache;
import com.torrorix.language.SnpsLanguageKey;
import com.torrorix.language.SnpsSubLanguage;
import com.torrorix.tools.core.SnpsPrintfFormat;
import com.torrorix.tools.core.SnpsStringTools;

import java.util.Collection;
import java.util.ResourceBundle;
import java.util.Vector;

public class SnpsLanguageFactoryBasic
{
	/**
	 * Loaded once at class initialization and every static name below is read from it, so a
	 * missing bundle or key makes class initialization fail.
	 */
	private static ResourceBundle bundle = ResourceBundle.getBundle(decodeString(""));
	private String titleText = bundle.getString(decodeString(""));
	private String hintText = bundle.getString(decodeString(""));
	private static final String errorFormat = bundle.getString(decodeString(""));
	public static final String commentName = bundle.getString(decodeString(""));
	public static final String languageName = bundle.getString(decodeString(""));
	public static final String rowName = bundle.getString(decodeString(""));
	public static final String defaultLanguageName = bundle.getString(decodeString(""));
	public static boolean guardFlag;

	/**
	 * Returns a new Vector of dead zones: one per quote pair split from the second argument, then,
	 * only when language is not null, one per comment pair split from the third argument.
	 * splitPairs yields two parallel char arrays, starts at [0] and ends at [1], and each index
	 * forms one zone, so the end array must be at least as long as the start array. For example
	 * two quote pairs give zones named languageName plus " 0" and " 1".
	 */
	public static Collection getAllDeadZones(final String lang, final String quotes, final String comments, final SnpsLanguage language)
	{
		boolean val = guardFlag;
		final Collection result = new Vector();
		final Object quoteCharArrays[] = SnpsLanguage.splitPairs(quotes, SnpsLanguage.defaultQuotes);
		final char enclosedStart[] = (char[]) quoteCharArrays[0];
		final char enclosedEnd[] = (char[]) quoteCharArrays[1];
		int idx = 0;
		// true: check the bound next, false: add the zone at idx next
		boolean bool = !val;
		// With guardFlag false the loop alternates a bound check and an add, so idx visits 0
		// through length - 1 once each before the comment pass runs.
		while (true)
		{
			if (bool)
			{
				if (idx < enclosedStart.length)
				{
					bool = false;
					continue;
				}
				if (!val)
				{
					if (language != null)
					{
						// Comment pairs are split with emptyChars as the fallback, unlike the
						// quote pairs above, which use defaultQuotes.
						final Object delimiterCharArrays[] = SnpsLanguage.splitPairs(comments, SnpsLanguage.emptyChars);
						final char delimiterStart[] = (char[]) delimiterCharArrays[0];
						final char delimiterEnd[] = (char[]) delimiterCharArrays[1];
						int row = 0;
						boolean rowCheck = !val;
						while (true)
						{
							if (rowCheck)
							{
								if (row >= delimiterStart.length)
								{
									break;
								}
								rowCheck = false;
							}
							else
							{
								// Comment rows belong to the caller's language and get false for
								// both trailing flags, whereas quote zones get true for the first
								// flag.
								result.add(new SnpsLangDeadZone(rowName + " " + row, String.valueOf(delimiterStart[row]), String.valueOf(delimiterEnd[row]), language, decodeString(""), false, false));
								row++;
								rowCheck = true;
							}
						}
					}
					// A nonzero SnpsObject.pendingCount sets guardFlag for later calls;
					// getCachedLanguage in turn bumps pendingCount while guardFlag is set.
					if (SnpsObject.pendingCount != 0)
					{
						guardFlag = !val;
					}
					return result;
				}
			}
			else
			{
				// Every quote zone points at the leaf language from
				// getNamedLanguage(languageName), cached once and shared by all of them; since
				// commentName is never passed here, getCommentLanguage does not recurse into
				// itself.
				result.add(new SnpsLangDeadZone(languageName + " " + idx, String.valueOf(enclosedStart[idx]), String.valueOf(enclosedEnd[idx]), getNamedLanguage(languageName),
						decodeString(""), true, false));
			}
			idx++;
			bool = true;
		}
	}

	/**
	 * Returns the cached language for one of the three bundle names, creating it on first request;
	 * any other name, including null, raises IllegalArgumentException with a message built from
	 * errorFormat.
	 */
	public static SnpsLanguage getNamedLanguage(final String languageName)
	{
		if ((languageName == null) || (!languageName.equals(commentName) && !languageName.equals(SnpsLanguageFactoryBasic.languageName) && !languageName.equals(rowName)))
		{
			throw new IllegalArgumentException(new SnpsPrintfFormat(errorFormat).sprintf(SnpsStringTools.replaceNVL(languageName)));
		}
		final SnpsLanguageKey key = new SnpsLanguageKey(new String[] { languageName });
		if (!SnpsLanguageCache.contains(key))
		{
			// The comment name gets a full comment language with its own dead zones; the other two
			// names get a bare language with an empty dead-zone list.
			if (languageName.equals(commentName))
			{
				SnpsLanguageCache.addLanguage(key, getCommentLanguage());
				if (!guardFlag)
				{
					return SnpsLanguageCache.getLanguage(key);
				}
			}
			final SnpsLanguage language = new SnpsLanguage(languageName, "", true, new SnpsSubLanguage[] {}, true, true, null, decodeString(""), "", "");
			SnpsLanguageCache.addLanguage(key, language);
			language.setDeadZones(new Vector());
		}
		return SnpsLanguageCache.getLanguage(key);
	}

	/**
	 * Wraps a start/end comment pair into a zone named commentName, both trailing flags true,
	 * pointing at the given language.
	 */
	public static SnpsLangDeadZone getCommentDeadZone(final String startComment, final String endComment, final SnpsLanguage dummyLanguage)
	{
		return new SnpsLangDeadZone(commentName, startComment, endComment, dummyLanguage, decodeString(""), true, true);
	}

	/**
	 * Builds a fresh, uncached comment language whose dead zones come from getAllDeadZones with
	 * empty quote and comment strings; passing result itself lets any comment rows point back at
	 * this language.
	 */
	public static SnpsLanguage getCommentLanguage()
	{
		final SnpsLanguage result = new SnpsLanguage(commentName, "", true, new SnpsSubLanguage[] {}, true, true, null, decodeString(""), "", "");
		result.setDeadZones(getAllDeadZones(decodeString(""), "", "", result));
		return result;
	}

	public static SnpsLanguage getDefaultLanguage()
	{
		return getFlaggedLanguage(true, true);
	}

	public static SnpsLanguage getKeyedLanguage(final String quotes, final String comments, final String lineComments)
	{
		return getCachedLanguage(quotes, comments, lineComments, true, true);
	}

	/**
	 * Looks up or builds a default-named language for this exact combination of delimiters and
	 * flags; the six-part key means calls differing in any argument get separate cached instances.
	 */
	public static SnpsLanguage getCachedLanguage(final String quotes, final String comments, final String lineComments, final boolean acceptDouble, final boolean acceptSingle)
	{
		boolean val = guardFlag;
		final SnpsLanguageKey languageKey = new SnpsLanguageKey(new String[] { defaultLanguageName, quotes, comments, lineComments, acceptDouble ? decodeString("")
				: decodeString(""), acceptSingle ? decodeString("") : decodeString("") });
		if (!SnpsLanguageCache.contains(languageKey))
		{
			final SnpsLanguage language = new SnpsLanguage(defaultLanguageName, "", true, new SnpsSubLanguage[] {}, acceptDouble, acceptSingle, null, decodeString(""), "", "");
			// getAllDeadZones takes quote pairs from its second argument and comment pairs from
			// its third, so here comments supplies the quote zones and lineComments the comment
			// rows.
			language.setDeadZones(getAllDeadZones(quotes, comments, lineComments, language));
			// Each cached language ends with one extra comment zone whose language is a newly
			// built comment language, not the one cached by getNamedLanguage.
			language.getDeadZones().add(getCommentDeadZone(decodeString(""), decodeString(""), getCommentLanguage()));
			SnpsLanguageCache.addLanguage(languageKey, language);
		}
		final SnpsLanguage result = SnpsLanguageCache.getLanguage(languageKey);
		if (val)
		{
			SnpsObject.pendingCount++;
		}
		return result;
	}

	/**
	 * Passes null for comments and line comments, so the cache key carries nulls in those slots
	 * and getAllDeadZones receives null for both.
	 */
	public static SnpsLanguage getFlaggedLanguage(final boolean doubleEnable, final boolean singleEnable)
	{
		return getCachedLanguage(decodeString(""), null, null, doubleEnable, singleEnable);
	}

	/**
	 * XORs each character with a mask chosen by its index modulo 5, so the transform is its own
	 * inverse; index 7 uses 0x22 because 7 % 5 is 2. Empty input returns an empty string.
	 */
	private static String decodeString(final String input)
	{
		final char buffer[] = input.toCharArray();
		int bitMask;
		for (int i = 0, size = buffer.length; i < size; i++)
		{
			switch (i % 5)
			{
				case 0:
					bitMask = 0x1f;
					break;
				case 1:
					bitMask = 0x50;
					break;
				case 2:
					bitMask = 0x22;
					break;
				case 3:
					bitMask = 0x1b;
					break;
				default:
					bitMask = 0x4d;
					break;
			}
			buffer[i] = (char) (buffer[i] ^ bitMask);
		}
		return new String(buffer);
	}
}
