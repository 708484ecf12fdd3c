package com.torrorix.language.format;

import com.torrorix.language.CaseName;
import com.torrorix.language.LangStyle;
import com.torrorix.language.SnpsLanguage;
import com.torrorix.tools.core.ArrayIndexFinder;
import com.torrorix.tools.core.SnpsPrintfFormat;

import java.awt.Color;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * allows to highlight, or to separate a text
 * from a language definition into its words
 * (taking grouping marks and comments into account)
 * Can also be used to find known words
 */
public class WordSplitter implements Highlighter {

    /**
     * resource bundle holding the error messages.
     */
    private static ResourceBundle bundle = ResourceBundle.getBundle(decodeString(""));

    /**
     * the last extracted word
     */
    private TextSpan result;

    /**
     * the language used
     */
    private SnpsLanguage language = null;

    /**
     * word separator taken from the chosen language
     */
    private String wordSep = "";
    /**
     * the characters to escape from
     * taken from the chosen language
     */
    private char[] escapeFrom = new char[] {};
    /**
     * the matching (inner) characters to escape to
     * taken from the chosen language
     */
    private char[] escapeTo = new char[] { SnpsLanguage.defaultQuotes[1] };
    /**
     * the quote begin characters
     * taken from the chosen language
     */
    private char[] quoteOpen = new char[] {};
    /**
     * the quote end characters
     * taken from the chosen language
     */
    private char[] quoteClose = new char[] { SnpsLanguage.defaultQuotes[1] };

    /**
     * all the grouping marks
     */
    private Vector rules;

    /**
     * type of a token : plain word
     */
    public static final int TYPE_PLAIN = 0;

    /**
     * type of a token : text between two quote characters
     */
    public static final int TYPE_QUOTED = 1;

    /**
     * type of a token : comment
     */
    public static final int TYPE_COMMENT = 2;

    /**
     * no type
     */
    public static final int TYPE_NONE = -1;

    /**
     * ranges defined by grouping marks
     * where words are undefined
     */
    private Vector ranges;

    /**
     * mode constant : before.
     */
    public static final int MODE_BEFORE = 0;

    /**
     * mode constant : after.
     */
    public static final int MODE_AFTER = 1;

    /**
     * error message: end index beyond the text.
     */
    public static final String MSG_INDEX_TOO_LARGE = bundle.getString(decodeString(""));

    /**
     * error message: negative index.
     */
    public static final String MSG_NEGATIVE_INDEX = bundle.getString(decodeString(""));

    /**
     * error message: start after end index.
     */
    public static final String MSG_START_AFTER_END = bundle.getString(decodeString(""));

    /**
     * empty prefix.
     */
    public static final String EMPTY_PREFIX = "";

    /** color of the first style. */
    public static final Color COLOR_RED = Color.red;

    /** empty suffix. */
    public static final String EMPTY_SUFFIX = "";

    /** color of the second style. */
    public static final Color COLOR_GREEN = Color.green;

    /** empty header. */
    public static final String EMPTY_HEADER = "";

    /** color of the third style. */
    public static final Color COLOR_BLUE = Color.blue;

    /** empty footer. */
    public static final String EMPTY_FOOTER = "";

    /** color of the fourth style. */
    public static final Color COLOR_DARK_BLUE = Color.blue;

    /** current highlighter styles. */
    public static final Object[] STYLES = {
        new LangStyle(decodeString(""), 14, decodeString(""), COLOR_RED, false, false, false),
        new LangStyle(decodeString(""), 14, decodeString(""), COLOR_GREEN, false, false, false),
        new LangStyle(decodeString(""), 14, decodeString(""), COLOR_BLUE, false, false, false),
        new LangStyle(decodeString(""), 14, decodeString(""), COLOR_DARK_BLUE, false, false, false),};

    /**
     * constructor.
     * @param rules
     * grouping marks
     * @param language
     * the current language
     */
    public WordSplitter(Vector rules, SnpsLanguage language) {
        this.rules = new Vector();
        this.ranges = new Vector();
        this.rules.clear();
        this.rules.addAll(rules);
        this.rules.addAll(LanguageElementCache.collectElements(language));
        this.language = language;
        this.escapeFrom = this.language.getOpenChars();
        this.escapeTo = this.language.getCloseChars();
        this.quoteOpen = this.language.getInnerOpenChars();
        this.quoteClose = this.language.getInnerCloseChars();
        this.wordSep = this.language.getWordSep();
    }

    /**
     * adds a found known word to a list.
     * @param start
     * index of the first word character
     * @param node
     * the known word
     * @param v
     * list of found words
     */
    private static void addEntry(int start, TextNode node, Vector v) {
        SegmentMeta meta = new SegmentMeta();

        meta.setPosition(start);
        meta.setPrefix(node.getValue());
        meta.setSuffix(node.getDescription());

        meta.setValue(node.getElement());

        v.add(meta);
    }

    /**
     * marks the quoted and comment ranges between two indexes.
     * @param text
     * the whole text to check
     * @param start
     * index of the first character
     * @param end
     * index of the last character
     */
    private void markRange(String text, int start, int end) {
        if (end >= text.length()) { throw new IllegalArgumentException(new SnpsPrintfFormat(MSG_INDEX_TOO_LARGE).sprintf(new Object[] { String.valueOf(end), String.valueOf(text.length()) })); }
        if (start < 0) throw new IllegalArgumentException(new SnpsPrintfFormat(MSG_NEGATIVE_INDEX).sprintf(String.valueOf(start)));
        if (start > end) throw new IllegalArgumentException(new SnpsPrintfFormat(MSG_START_AFTER_END).sprintf(new Object[] { String.valueOf(start), String.valueOf(end) }));

        int[] selRange = null;

        String close = null;
        for (Iterator i = ranges.iterator(); i.hasNext();) {
            int[] range = (int[]) i.next();
            if (range[0] >= start && range[0] <= end) {
                // ranges starting inside the marked part are removed
                i.remove();
            } else {
                if (range[0] <= start && range[1] >= start) {
                    // this range is surrounding the current one
                    selRange = range;
                    // comment ranges are stored with type 0
                    close = range[2] == 0 ? decodeString("") : String.valueOf(text.charAt(range[0]));

                    i.remove();
                } else {
                    if (range[0] <= end && range[1] >= end) {
                        // a range covering the end is removed as well
                        i.remove();
                    }
                }
            }
        }
        int[] currentRange = selRange;

        int i = start;
        while (i <= end) {
            if (close != null) {
                // close the range
                i = text.indexOf(close, i);
                if (i < 0) {
                    i = text.length() - close.length();
                }

                currentRange[1] = i + close.length() - 1;
                ranges.add(currentRange);
                currentRange = null;
                close = null;
                if (i + 1 < text.length()) {
                    i++;
                }
            }

            char c = text.charAt(i);
            int j;
            if ((j = ArrayIndexFinder.indexOf(escapeFrom, c)) >= 0) {
                // new quoted range
                currentRange = new int[] { i, -1, TYPE_QUOTED };
                close = String.valueOf(escapeFrom[j]);
            } else {
                // comment?
                if (c == '/') {
                    if (i + 1 < text.length()) {
                        if (text.charAt(i + 1) == '*') {
                            // new comment, stored with type 0
                            currentRange = new int[] { i, -1, 0 };

                            // closing mark of the comment
                            close = decodeString("");

                            i++;
                        }
                    }
                }
            }
            i++;
        }
    }

    /**
     * finds the known words of a text.
     * @param text
     * where to search for
     * @param knownWords
     * the known words
     * @param language
     * the language of the text
     * @return the found words
     */
    public static Vector findKnownWords(String text, Vector knownWords, SnpsLanguage language) {
        Vector result = new Vector();
        if (text != null) {
            if (text.length() != 0) {
                char[] open = language.getOpenChars();
                char[] close = language.getCloseChars();
                char[] innerOpen = language.getInnerOpenChars();
                char[] innerClose = language.getInnerCloseChars();
                String wordSep = language.getWordSep();

                // first word
                int[] res = (int[]) nextToken(text, 0, wordSep, innerOpen, innerClose, open, close);
                while (res != null) {
                    switch (res[2]) {
                        case TYPE_PLAIN:
                            try {
                                int i = knownWords.indexOf(new TextNode(text.substring(res[0], (res[1])), EMPTY_PREFIX, false, EMPTY_HEADER, EMPTY_FOOTER, false, EMPTY_SUFFIX, null));
                                if (i >= 0) {
                                    // if found in the vector
                                    // adds it
                                    addEntry(res[0], (TextNode) knownWords.elementAt(i), result);
                                }
                            } catch (SegmentException e) {}
                            break;
                    }

                    res = (int[]) nextToken(text, res[1] + 1, wordSep, innerOpen, innerClose, open, close);
                }
            }
        }
        return result;
    }

    /**
     * counts the elements of the list that are not enabled.
     * @param knownWords
     * List of known words
     * @return the number of elements that are not enabled
     */
    private int countUnflagged(Vector knownWords) {
        int count = 0;
        for (int j = 0, len = knownWords.size(); j < len; j++) {
            if (!((CaseName) knownWords.elementAt(j)).isEnabled()) {
                count++;
            }
        }
        return count;
    }

    /**
     * returns the current result.
     * @return the current result
     */
    public TextSpan getCurrent() {
        return result;
    }

    /**
     * returns the current language definition.
     * @return the current language definition
     */
    public SnpsLanguage getLanguage() {
        return language;
    }

    /**
     * returns :
     * <PRE>
     * int[0] : first word index
     * int[1] : index + size of last word
     * int[2] : 0 if plain word, 1 if quote, 2 if comment
     * </PRE>
     * or null when no word is left.
     * @param text
     * where to search for
     * @param position
     * where to start
     */
    private static Object nextToken(String text, int position, String wordSep, char[] innerOpen, char[] innerClose, char[] open, char[] close) {
        int max = text.length();
        int currentChar = position;

        // skip word separators
        while (currentChar < max && wordSep.indexOf(text.charAt(currentChar)) >= 0) {
            currentChar++;
        }

        // no more words
        if (currentChar >= max) return null;

        int[] res = new int[] {};
        char c = text.charAt(currentChar);

        // comment?
        if (c == '/') {
            if (currentChar + 1 < max) if (text.charAt(currentChar + 1) == '*') {
                // it's a comment
                // extracts it
                res[2] = TYPE_COMMENT;
                res[1] = text.indexOf(decodeString(""), currentChar + 2);
                if (res[1] >= 0) {
                    res[1] += 2;
                } else {
                    res[1] = text.length();
                }
                return res;
            }
        }
        int i;
        if ((i = ArrayIndexFinder.indexOf(open, c)) >= 0) {
            res[1] = text.indexOf(String.valueOf(close[i]), currentChar + 1);
            if (res[1] < 0) {
                res[1] = max;
            } else {
                res[1]++;
            }
            res[2] = TYPE_QUOTED;
        } else {
            res[2] = TYPE_PLAIN;

            // read the token
            while (wordSep.indexOf(c) < 0) {
                // is it an inner quote?
                if ((i = ArrayIndexFinder.indexOf(innerOpen, c)) >= 0) {
                    // if so, jump to the matching closing character

                    res[1] = text.indexOf(String.valueOf(innerClose[i]), res[1] + 1);

                    // if none is found, returns the rest
                    if (res[1] < 0) {
                        res[1] = max - 1;
                    }
                }
                res[1]++;
                if (res[1] < max) {
                    c = text.charAt(res[1]);
                } else {
                    break;
                }
            }
        }
        return res;
    }

    /**
     * finds the range a character belong to.
     * @param text
     * the current text
     * @param position
     * position to find
     */
    private int[] findRangeAt(String text, int position) {
        for (Iterator i = ranges.iterator(); i.hasNext();) {
            int[] range = (int[]) i.next();
            if (range[0] <= position && range[1] >= position) { return range; }
        }
        return null;
    }

    /**
     * gets the current highlighter styles.
     * @return a list of the styles
     */
    public List getStyles() {
        List l = new Vector();
        for (int i = 0; i < STYLES.length; i++) {
            l.add(STYLES[i]);
        }
        // adds the basic styles
        for (int i = 0; i < BasicHighlighter.STYLES.length; i++) {
            l.add(BasicHighlighter.STYLES[i]);
        }

        return l;
    }

    /**
     * searches for the last word separator of the text,
     * searching backward from its end.
     * @param text
     * where to search the word separator
     * @param pos
     * not used
     */
    private int lastWordSepIndex(String text, int pos) {
        if (text == null) return -1;
        if (text.length() == 0) return -1;

        for (int i = text.length() - 1; i >= 0; i--) {
            int k = wordSep.indexOf(text.substring(i, i + 1));
            if (k >= 0) return i;
        }
        return -1;
    }

    /**
     * the position between start and text end where the first separator is found.
     * If no separator is found, -1 is returned.
     * @param text
     * the text
     * @param start
     * the start position
     * @param separators
     * the word separator characters. when a character
     * belongs to that list, the function stops and the current position is returned.
     */
    private static int indexOfSeparator(String text, int start, String separators) {
        // searches for the first word separator
        for (int i = start; i < text.length(); i++) {
            if (separators.indexOf(text.substring(i, i + 1)) != -1) {
                return i;
            }
        }
        return -1;
    }

    /**
     * marks the quoted and comment ranges between two indexes.
     * @param start
     * index of the first character
     * @param end
     * index of the last character
     */
    public void highlightRange(String text, int start, int end) {
        markRange(text, start, end);
    }

    /**
     * checks if the current character lies in a range of type 0.
     * @param text
     * the text
     * @param current
     * the character index to check
     * @return true if the character lies in a range of type 0
     */
    private boolean isPlainAt(String text, int current) {
        int[] range = findRangeAt(text, current);
        return range != null && range[2] == TYPE_PLAIN;
    }

    /**
     * checks if the current character is a quoted character.
     * @param text
     * the text
     * @param current
     * the character index to check
     * @return true if the character to check is a quoted character
     */
    private boolean isQuotedAt(String text, int current) {
        int[] range = findRangeAt(text, current);
        return range != null && range[2] == TYPE_QUOTED;
    }

    /**
     * extracts a block of characters as a word. Words are checked
     * with their possible meanings and marked with color.
     * @param text
     * the text
     * @param currentChar
     * where to start the search
     */
    public void seekTo(String text, int currentChar) {
        int max = text.length();
        int start = currentChar;
        int end = currentChar;
        result = new TextSpan();
        int[] range = findRangeAt(text, start);

        String type;
        if (range != null) {
            // the word ends with the marked range
            end = range[1];
            if (range[2] == TYPE_QUOTED) {
                type = decodeString("");
            } else {
                if (range[2] == TYPE_PLAIN) {
                    type = decodeString("");
                } else {
                    type = decodeString("");
                }
            }
        } else {
            // no range

            // if the current character is a separator
            if (wordSep.indexOf(text.substring(currentChar, currentChar + 1)) >= 0) {
                // the run of separators stops at the next marked range
                for (Iterator it = ranges.iterator(); it.hasNext();) {
                    int[] other = (int[]) it.next();
                    if (other[0] < max && other[0] > end) {
                        max = other[0];
                    }
                }
                end++;
                while (end < max && wordSep.indexOf(text.substring(end, end + 1)) >= 0) {
                    end++;
                }
                end--;
            } else {
                char c = text.charAt(end);

                while (wordSep.indexOf(c) < 0) {
                    int j = ArrayIndexFinder.indexOf(quoteOpen, c);

                    if (j >= 0) {
                        // if it is protected by quotes, jump to the closing quote
                        end = text.indexOf(String.valueOf(quoteClose[j]), end + 1);
                        if (end < 0) {
                            end = text.length() - 1;
                        }
                    }
                    end++;
                    if (end < text.length()) {
                        c = text.charAt(end);
                    } else {
                        break;
                    }
                }
                end--;
            }
            type = decodeString("");
        }

        String separator = wordSep.indexOf(text.substring(currentChar, currentChar + 1)) >= 0 ? text.substring(currentChar, currentChar + 1) : EMPTY_PREFIX;
        String word = text.substring(start, end + 1);

        if (range == null) {
            try {
                int index = (rules.indexOf(new TextNode(word, EMPTY_PREFIX, false, EMPTY_HEADER, EMPTY_FOOTER, false, EMPTY_SUFFIX, null)));
                if (index >= 0) {
                    type = ((TextNode) rules.elementAt(index)).getCode();
                }
            } catch (SegmentException e) {}
        }

        // result set
        // starting index of the found word
        result.setStart(currentChar);

        // index after the found word
        result.setEnd(end + 1);

        // style of the found word
        result.setText(type);
    }

    /**
     * translate all words and comments in the input string
     * from the requested dialect.
     * @param text
     * the input text
     * @param fromDialect
     * the input dialect
     * @param toDialect
     * the output dialect
     * @return the text with translated words
     */
    public static String translateWords(String text, SnpsLanguage fromDialect, SnpsLanguage toDialect, Collection nonTranslatable) {
        if (fromDialect == null || toDialect == null || fromDialect.equals(toDialect)) return text;

        // result variable
        String result = EMPTY_PREFIX;
        char[] fromOpen = fromDialect.getOpenChars();
        char[] fromClose = fromDialect.getCloseChars();
        char[] fromInnerOpen = fromDialect.getInnerOpenChars();
        char[] fromInnerClose = fromDialect.getInnerCloseChars();
        String fromSep = fromDialect.getWordSep();

        String toOpen = EMPTY_PREFIX;
        if (toDialect.getOpenChars().length > 0) {
            toOpen = String.valueOf(toDialect.getOpenChars()[0]);
        }
        String toClose = EMPTY_SUFFIX;
        if (toDialect.getCloseChars().length > 0) {
            toClose = String.valueOf(toDialect.getCloseChars()[0]);
        }
        char toInnerOpen = 0;
        if (toDialect.getInnerOpenChars().length > 0) {
            toInnerOpen = toDialect.getInnerOpenChars()[0];
        }
        char toInnerClose = 0;
        if (toDialect.getInnerCloseChars().length > 0) {
            toInnerClose = toDialect.getInnerCloseChars()[0];
        }

        int currentChar = 0;

        int[] tk = (int[]) nextToken(text, currentChar, fromSep, fromInnerOpen, fromInnerClose, fromOpen, fromClose);
        while (tk != null) {
            result += text.substring(currentChar, tk[0]);
            switch (tk[2]) {
                case TYPE_COMMENT:
                    result += text.substring(tk[0], tk[1]);
                    break;
                case TYPE_QUOTED:
                    if (toOpen.length() == 0) {
                        result += text.substring(tk[0] + 1, tk[1] - 1);
                    } else {
                        result += toOpen + text.substring(tk[0] + 1, tk[1] - 1) + toClose;
                    }
                    break;
                case TYPE_PLAIN:
                    char[] arr = text.substring(tk[0], tk[1]).toCharArray();
                    int idx = -1;

                    for (int j = 0; j < arr.length; j++) {
                        if (idx >= 0) {
                            if (arr[j] == fromInnerClose[idx]) {
                                arr[j] = toInnerClose;
                                idx = -1;
                            }
                            continue;
                        }
                        idx = ArrayIndexFinder.indexOf(fromInnerOpen, arr[j]);
                        if (idx >= 0) {
                            arr[j] = toInnerOpen;
                        }
                    }
                    result += String.valueOf(arr);
                    break;
            }
            currentChar = tk[1];
            tk = (int[]) nextToken(text, currentChar, fromSep, fromInnerOpen, fromInnerClose, fromOpen, fromClose);
        }
        if (currentChar < text.length()) {
            result += text.substring(currentChar);
        }
        return result;
    }

    /**
     * decodes an obfuscated string constant.
     * @param value
     * the encoded string
     */
    private static String decodeString(String value) {
        char[] s = value.toCharArray();
        for (int i1 = 0, n = s.length; i1 < n; i1++) {
            int key;
            switch (i1 % 5) {
                case 0:
                    key = 38;
                    break;
                case 1:
                    key = 91;
                    break;
                case 2:
                    key = 50;
                    break;
                case 3:
                    key = 50;
                    break;
                default:
                    key = 43;
                    break;
            }
            s[i1] ^= key;
        }
        return new String(s);
    }
}
