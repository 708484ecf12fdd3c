/*
 * Accepts file names that match a wildcard pattern, with '?' for exactly one character and '*' for
 * any run of characters, for use with File.list or listFiles. accept ignores the directory and
 * passes the pattern and the name to matches. matches starts at index 0 of both and delegates to
 * WildcardMatcher.matchesWildcard with '?' as joker and '*' as splat. When caseSensitive is false,
 * both strings are upper-cased first. main runs a fixed table of match checks and prints a message
 * to standard error for each result that differs from the expected one.
 */
package com.torrorix.core;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Wildcard filename filter implementation class.<BR>
 * 
 * <li>*: any chars zero or more times<BR>
 * <li>?: 1 any char once<BR>
 * 
 * @see java.io.FilenameFilter
 * @see java.io.File
 */
public class WildcardFilenameFilter implements FilenameFilter {

    /**
     * Must be non-null by the time accept runs with case sensitivity off, since toUpperCase is
     * called on it.
     */
    private String pattern = "";
    /**
     * Defaults to true, so the no-argument and one-argument constructors give exact-case matching.
     */
    private boolean caseSensitive = true;

    /**
     * Null parameters constructor (nothing done)<BR>
     */
    public WildcardFilenameFilter() {
    }

    /**
     * Constructor<BR>
     * 
     * @param <code>String</code> -> pattern
     */
    public WildcardFilenameFilter(String pattern) {
        this.pattern = pattern;
    }

    /**
     * Constructor<BR>
     * 
     * @param <code>String</code> -> pattern
     * @param <code>boolean</code> -> caseSensitive -> true(default) if file names are case sensitive.
     */
    public WildcardFilenameFilter(String pattern, boolean caseSensitive) {
        this.pattern = pattern;
        this.caseSensitive = caseSensitive;
    }

    /**
     * Filename Filter function
     * 
     * @param <code>File</code> directory -> current.
     * @param <code>String</code> psTested -> filename to be tested.
     * @return true if file is found by this filter.<BR>
     *         false otherwise.
     */
    public boolean accept(File psDir, String psTested) {
        // The directory argument is never read; only the name decides the result.
        if (caseSensitive) {
            return matches(pattern, psTested);
        } else {
            // toUpperCase uses the default locale, so pattern "*.txt" and name "readme.TXT" are
            // compared as "*.TXT" against "README.TXT".
            return matches(pattern.toUpperCase(), psTested.toUpperCase());
        }
    }

    public String getPattern() {
        return (pattern);
    }

    public boolean isCaseSensitive() {
        return (caseSensitive);
    }

    /**
     * Each check negates the call when a match is expected, so a message is printed only on an
     * unexpected outcome; the two standard-output lines mark the start and end of the run.
     */
    public static void main(String[] psArgs) {
        {
            System.out.println(decode(""));
            if (!(matches("", ""))) {
                System.err.println(decode(""));
            }
            if (!(matches("", ""))) {
                System.err.println(decode(""));
            }
            if (!(matches(decode(""), decode("")))) {
                System.err.println(decode(""));
            }
            if (!(matches(decode(""), decode("")))) {
                System.err.println(decode(""));
            }
            if ((matches(decode(""), decode("")))) {
                System.err.println(decode(""));
            }
            if (!(matches(decode(""), ""))) {
                System.err.println(decode(""));
            }
            if (!(matches(decode(""), decode("")))) {
                System.err.println(decode(""));
            }
            if (!(matches(decode(""), decode("")))) {
                System.err.println(decode(""));
            }
            if (!(matches(decode(""), decode("")))) {
                System.err.println(decode(""));
            }
            if ((matches(decode(""), decode("")))) {
                System.err.println(decode(""));
            }
            if ((matches(decode(""), decode("")))) {
                System.err.println(decode(""));
            }
            if (!(matches("", ""))) {
                System.err.println(decode(""));
            }
            if (!(matches("", ""))) {
                System.err.println(decode(""));
            }
            if (!(matches("", decode("")))) {
                System.err.println(decode(""));
            }
            if (!(matches(decode(""), decode("")))) {
                System.err.println(decode(""));
            }
            if (!(matches(decode(""), decode("")))) {
                System.err.println(decode(""));
            }
            if ((matches(decode(""), decode("")))) {
                System.err.println(decode(""));
            }
            if (!(matches(decode(""), decode("")))) {
                System.err.println(decode(""));
            }
            if (!(matches(decode(""), decode("")))) {
                System.err.println(decode(""));
            }
            if (!(matches(decode(""), decode("")))) {
                System.err.println(decode(""));
            }
            if (!(matches("", decode("")))) {
                System.err.println(decode(""));
            }
            if ((matches(decode(""), decode("")))) {
                System.err.println(decode(""));
            }
            if ((matches(decode(""), decode("")))) {
                System.err.println(decode(""));
            }
            if (!(matches(decode(""), decode("")))) {
                System.err.println(decode(""));
            }
            if ((matches(decode(""), decode("")))) {
                System.err.println(decode(""));
            }
            if ((matches(decode(""), decode("")))) {
                System.err.println(decode(""));
            }
            if (!(matches(decode(""), decode("")))) {
                System.err.println(decode(""));
            }
            if (!(matches(decode(""), decode("")))) {
                System.err.println(decode(""));
            }
            if ((matches(decode(""), decode("")))) {
                System.err.println(decode(""));
            }
            if (!(matches(decode(""), decode("")))) {
                System.err.println(decode(""));
            }
            if (!(matches(decode(""), decode("")))) {
                System.err.println(decode(""));
            }
            if ((matches(decode(""), decode("")))) {
                System.err.println(decode(""));
            }
            System.out.println(decode(""));
            if (SnpsObject.pendingCount != 0) {
                SecurityAccessException.guard++;
            }
        }
    }

    /**
     * Set case sensitive option.<BR>
     * default to sensitive.
     */
    public void setCaseSensitive(boolean caseSensitive) {
        // Read afresh on every accept call, so a change applies to the next file tested.
        this.caseSensitive = caseSensitive;
    }

    /**
     * Set the wildcard pattern.
     * 
     * @param <code>String</code> pattern to be searched with wildcards.
     */
    public void setPattern(String pattern) {
        // Nothing derived from the pattern is cached, so the new value is used from the next
        // accept call.
        this.pattern = pattern;
    }

    /**
     * @param <code>String</code> psPattern -> pattern using wildcards.
     *        <li>?: 1 char
     *        <li>*: 0 or n chars
     * @param <code>String</code> psMatchedString -> string to be tested against psPattern.
     * @return true if psMatchedString matches psPattern.
     */
    private static boolean matches(String psPattern, String psMatchedString) {
        // Both positions start at 0, so the whole pattern is matched against the whole name.
        return (matchesAt(psPattern, psMatchedString, 0, 0));
    }

    /**
     * fnChar indexes the pattern and fnMatchedChar indexes the tested string; the joker and splat
     * characters are fixed here.
     */
    private static boolean matchesAt(String psPattern, String psMatchedString, int fnChar, int fnMatchedChar) {
        return (WildcardMatcher.matchesWildcard(psPattern, psMatchedString, fnChar, fnMatchedChar, '?', '*'));
    }

    /**
     * XORs each char with one of five fixed keys picked by its index modulo 5; applying it twice
     * restores the input.
     */
    private static String decode(String string) {
        char[] chars = string.toCharArray();
        for (int i = 0, n = chars.length; i < n; i++) {
            chars[i] ^= switch (i % 5) {
                case 0 -> 40;
                case 1 -> 51;
                case 2 -> 98;
                case 3 -> 10;
                default -> 80 + 7;
            };
        }
        return String.valueOf(chars);
    }

}
