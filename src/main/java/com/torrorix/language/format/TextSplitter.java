/*
 * Splits a string into tokens in two stages. markDeadZones scans a range for the opening labels of
 * the dead zones known to the language behind the given dead zone. It closes each one at its code,
 * or at the end of the range, and keeps the result as a sorted array of segments that replaces
 * those marked earlier in that range. nextToken then reads that array: a position inside a marked
 * segment yields that segment; otherwise it builds a lone separator, a run of word chars or a word
 * that stops before the next marked segment. tokenize chains the two over a whole string, feeding
 * each token's end back as the next start, while main and its helpers run timing and self-checks
 * on fixed, random or file texts.
 */
package com.torrorix.language.format;

import com.torrorix.language.SnpsLangDeadZone;
import com.torrorix.language.factories.SnpsLanguageFactoryBasic;
import com.torrorix.tools.core.SnpsPrintfFormat;
import com.torrorix.tools.core.SnpsStringTools;

import java.io.FileReader;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * <pre>
 * A (very) simple text splitter.
 *
 * Usage -
 *  o call markDeadZones in order to mark the dead zones of a string
 *    (segments previously marked in the range are dropped)
 *  o set the word separators that are grouped into one token (setWordChars)
 *  o call tokenize, or call nextToken until the string is covered
 * </pre>
 */
public class TextSplitter
{
    /**
     * Loaded when the class is initialized, and the three message formats below are read from it
     * at the same time, so a missing bundle or key makes the class fail to load.
     */
    private static ResourceBundle                    bundle       = ResourceBundle.getBundle(decode(""));

    /**
     * Its language supplies both the dead zones that markDeadZones looks for and the word
     * separators that nextToken splits on.
     */
    protected SnpsLangDeadZone                       deadZone;
    /**
     * Marked dead-zone segments, sorted with OffsetComparator after each markDeadZones call
     * because findSegmentAt binary-searches it; nextToken must follow a markDeadZones call on the
     * same string for the offsets to match.
     */
    private Object []                                segments     = new Object [0];
    static final String                              empty        = "";
    /**
     * Separators listed here are grouped into one depth-4 token by nextToken instead of each
     * becoming a depth-1 token; characters that are not separators are unaffected by it.
     */
    private String                                   wordChars    = decode("");
    /**
     * Filled with the offending end and the string length when markDeadZones gets an end past the
     * last character.
     */
    public static final String                       messageLengthFormat = bundle.getString(decode(""));
    /**
     * Filled with the start when markDeadZones gets a negative start.
     */
    public static final String                       messageNegativeFormat = bundle.getString(decode(""));
    /**
     * Filled with the start and the end when the start lies after the end.
     */
    public static final String                       messageOrderFormat = bundle.getString(decode(""));

    public TextSplitter(SnpsLangDeadZone aDeadZone)
    {
        setDeadZone(aDeadZone);
    }

    /**
     * Rebuilds the dead zones inside [aStart, aEnd], both inclusive. Segments starting in the
     * range are dropped, and one starting before the range and running into it is reopened so that
     * its end is searched for again. Segments wholly before or after the range are kept. Each
     * position is then checked against the language's labels; the first matching label in list
     * order opens a segment, which is closed just past the next occurrence of its code.
     */
    public void markDeadZones(String sc, int aStart, int aEnd)
    {
        // For a non-empty string aEnd must be at most length - 1, aStart must be non-negative and
        // no greater than aEnd; each failed check throws IllegalArgumentException with a formatted
        // message.
        if (aEnd >= sc.length() && sc.length() > 0 ) throw new IllegalArgumentException(new SnpsPrintfFormat(messageLengthFormat).sprintf(new Object[] { String.valueOf(aEnd), String.valueOf(sc.length()) }));
        if (aStart < 0) throw new IllegalArgumentException(new SnpsPrintfFormat(messageNegativeFormat).sprintf(String.valueOf(aStart)));
        if (aStart > aEnd) throw new IllegalArgumentException(new SnpsPrintfFormat(messageOrderFormat).sprintf(new Object[] { String.valueOf(aStart), String.valueOf(aEnd) }));
        Iterator lIt;
        Segment2 lPendingSegment = null;
        Segment2 lTmpSeg = null;
        String lCurCode = null;
        // Works on a copy, so the field keeps its old segments when the method returns early for
        // an empty string.
        List vSegs = new Vector();
        vSegs.addAll(Arrays.asList(segments));
        for(lIt = vSegs.iterator(); lIt.hasNext(); ) {
            Segment2 lCurSeg = (Segment2) lIt.next();
            // Example with range [5, 20]: a segment starting at 7 is dropped, one spanning [2, 9)
            // is reopened, one starting at 25 is kept, and one spanning [0, 3) is kept.
            if (lCurSeg.getStart() >= aStart 
                    && lCurSeg.getStart() <= aEnd
                    ) {
                lIt.remove();
            } else if (lCurSeg.getStart() <= aStart
                    && lCurSeg.getEnd() > aStart) {
                // The range starts inside this dead zone: it is marked again
                lPendingSegment = lCurSeg;
                lCurCode        = lCurSeg.getDeadZone().getCode();
                lIt.remove();
            } else if (lCurSeg.getStart() > aEnd) {
                continue;
            } else if (lCurSeg.getEnd() >= aEnd) {
                lTmpSeg = lCurSeg;
                lIt.remove();
            }
        }

        int lIdxS = aStart;
        // Nothing to mark in an empty string
        int lDblLength = sc.length();
        if (lDblLength == 0) {
            return ;
        }
        if (lPendingSegment == lTmpSeg) lTmpSeg = null;

        // A reopened segment becomes the open one, so the first pass of the loop below closes it.
        Segment2 lSegment = lPendingSegment;

        for(; lIdxS <= aEnd; lIdxS++) {
            // Within a dead zone: close it at its end code
            if (lCurCode != null) {
                // Finds the closing code from the current index; when indexOf gives -1 or a hit
                // before the range, the index is placed so the segment ends at aEnd + 1. Example:
                // a code of length 1 found at 12 gives an end of 13.
                lIdxS = sc.indexOf(lCurCode, lIdxS);
                if (lIdxS < aStart) lIdxS = aEnd + 1 - lCurCode.length();

                lSegment.setEnd(lIdxS + lCurCode.length());
                vSegs.add(lSegment);
                lSegment = null;
                lCurCode = null;
                // Moves one position past where the code starts before the labels are checked
                // again, unless that would pass the range end.
                if (lIdxS < aEnd) lIdxS++;
            }
            for(lIt = getDeadZone().getLanguage().getDeadZones().iterator(); lIt.hasNext(); ) {
                SnpsLangDeadZone lCurDeadZone = (SnpsLangDeadZone) lIt.next();
                // A label that would run past aEnd cannot match here, which also keeps the
                // substring below within the string, since aEnd is below the length.
                if (lCurDeadZone.getLabel().length() + lIdxS > aEnd + 1) {
                    continue;
                }
                if (!(sc.substring(lIdxS, lIdxS + lCurDeadZone.getLabel().length()))
                        .equals(lCurDeadZone.getLabel())
                        ) {
                    continue;// for(it_cd...)
                }
                // Opens a segment at the label's start; its end is set once the code is found.
                lSegment = new Segment2();
                lSegment.setStart(lIdxS);
                lSegment.setDeadZone(lCurDeadZone);
                lCurCode = lCurDeadZone.getCode();
                // Jumps to the label's last character so that the loop's increment resumes right
                // after it; for a 3-character label at 4, the next index checked is 7.
                lIdxS += lCurDeadZone.getLabel().length() - 1;
                break;// for(it_cd...)
            }
        }
        // A dead zone still open runs up to the end of the range
        if (lSegment != null) {
            // aEnd + 1 is exclusive, matching the end convention used for closed segments.
            lSegment.setEnd(aEnd + 1);
            vSegs.add(lSegment);
        }
        // The new array replaces the field and is sorted so that findSegmentAt's binary search
        // works.
        segments = vSegs.toArray();
        Arrays.sort(segments, new OffsetComparator(this));
    }

    /**
     * <pre>
     * Tokenizes a string into a Collection.
     *
     * Each token is divided into a Segment
     * </pre>
     */
    public static Collection tokenize(TextSplitter aO, String aStr)
    {
        // Null or empty input gives an empty collection without touching the marked segments.
        Collection vRet = new Vector();
        if (aStr == null || aStr.length() <= 0) {
            return vRet;
        }
        // Marks the whole string first, so every dead zone is known before any token is built.
        aO.markDeadZones(aStr, 0, aStr.length() - 1);
        int tmp = 0;
        do  {
            if ( tmp >= aStr.length() )
                break;
            // Each token's end is exclusive and serves as the next start; tokens returned for dead
            // zones are the same Segment2 objects held in segments.
            Segment2 aS = aO.nextToken(aStr, tmp, aStr.length() - 1);
            vRet.add(aS);
            tmp = aS.getEnd();
        }
        while(true);
        return vRet;
    }

    /**
     * Generates a random text made of aMax groups of words
     */
    static String randomText(int aMax)
    {
        // Seeded with the current time, so each call normally yields a different text.
        Random lR = new Random(System.currentTimeMillis());
        String s = empty;
        int last = 0;
        for(int i = 0; i < aMax; i++)
        {
            // c picks the group kind: 0 and 1 wrap zero to nine space-separated words between that
            // kind's opening and closing text, while 2 to 5 give one bare word.
            int c = lR.nextInt(6);
            // A space is put before the group one time in three, and always after a bare-word
            // group (last above 1), so consecutive words stay apart.
            if ( lR.nextInt(3) == 0 || last > 1 )
                s = new StringBuffer().append(s).append(" ").toString();
            switch(c) {
            case 0: // '\0'
                s = new StringBuffer().append(s).append("").toString();
                break;

            case 1: // '\001'
                s = new StringBuffer().append(s).append(decode("")).toString();
                break;
            }
            if ( c >= 2 ) {
                s = new StringBuffer().append(s).append(randomWord(lR, 1, 15)).toString();
            } else {
                for(int n = lR.nextInt(10); n > 0; n--) {
                    s = new StringBuffer().append(s).append(randomWord(lR, 1, 15)).toString();
                    if ( n > 1 )
                        s = new StringBuffer().append(s).append(" ").toString();
                }

            }
            // The last group may stay unclosed
            boolean lIsEnd = true;
            // The closing text is left off with an even chance.
            if ( i == aMax - 1 )
                lIsEnd = lR.nextInt(2) == 0;
            switch(c) {
            case 0: // '\0'
                if ( lIsEnd )
                    s = new StringBuffer().append(s).append("").toString();
                break;

            case 1: // '\001'
                if ( lIsEnd )
                    s = new StringBuffer().append(s).append(decode("")).toString();
                break;
            }
            if ( lR.nextInt(3) == 0 )
                s = new StringBuffer().append(s).append(" ").toString();

            last = c;
        }

        return s;
    }

    static String randomWord(Random aR, int aMin, int aMax)
    {
        String s = empty;
        // The length is uniform over [aMin, aMax]; with 1 and 15, nextInt(15) + 1 gives 1 to 15.
        int n = aR.nextInt(aMax - aMin + 1) + aMin;
        for(int i = 0; i < n;)
        {
            // nextInt(25) + 97 yields the lowercase letters 'a' to 'y'.
            s = new StringBuffer().append(s).append((char)(aR.nextInt(25) + 97)).toString();
            i++;
        }

        return s;
    }

    public SnpsLangDeadZone getDeadZone()
    {
        return deadZone;
    }

    /**
     * Finds a segment that includes aPos inside its boundaries
     */
    private Segment2 findSegmentAt(String aSrc, int aPos)
    {
        // binarySearch compares an Integer position against Segment2 entries through
        // OffsetComparator and needs segments sorted by it; a negative result means no marked
        // segment matched.
        int d = Arrays.binarySearch(segments, new Integer(aPos), new OffsetComparator(this));
        return d < 0 ? null : (Segment2)segments[d];
    }

    public String getWordChars()
    {
        return wordChars;
    }

    /**
     * Builds the token starting at aStart, reading no further than aEnd. Depth records its kind: 1
     * for a lone separator, 2 for a word and 4 for a run of word chars, while a marked dead zone
     * is returned as stored. Every built token ends past aStart, so callers that restart at its
     * end keep moving forward.
     */
    public Segment2 nextToken(String aSrc, int aStart, int aEnd)
    {
        String lWordSeparators = getDeadZone().getLanguage().getWordSep();
        // A marked dead zone is returned as the token
        Segment2 s = findSegmentAt(aSrc, aStart);
        if (s != null) {
            return s;
        }
        int lSegStart = aStart;
        int lSegEnd = aStart;
        s = new Segment2();
        // Exclusive limit for the token; for example, aStart 10, aEnd 40 and a dead zone starting
        // at 18 give a limit of 18.
        int lStopAt = aEnd + 1;
        // The token stops before the next dead zone and does not go back over the previous one
        for(int i = 0; i < segments.length; i++) {
            Segment2 lCurSeg = (Segment2)segments[i];
            if (lCurSeg.getStart() < lStopAt
                    && lCurSeg.getStart() > lSegStart 
                    ) {
                lStopAt = lCurSeg.getStart();
            }
            if (lCurSeg.getEnd() > lSegEnd
                    && lCurSeg.getEnd() <= lSegStart) {
                lSegEnd = lCurSeg.getEnd();
            }
        }

        int i = aStart;
        // Example with separators ' ,' and wordChars ' ': a comma yields a one-character depth-1
        // token, while three spaces in a row yield one depth-4 token.
        if (lWordSeparators.indexOf(aSrc.substring(aStart, aStart + 1)) >= 0) {
            if (wordChars.indexOf(aSrc.substring(aStart, aStart + 1)) == -1) {
                // A single word separator
                s.setDepth(1);
                i++;
                s.setStart(lSegStart);
                s.setEnd(i);
                return s;
            }
            // A group of word chars
            s.setDepth(4);
            // Only chars in wordChars extend the group; it stops at the first other char or at
            // lStopAt.
            for (i++; i < lStopAt 
                    && wordChars.indexOf(aSrc.substring(i, i + 1)) >= 0
                    ; i++)
            ;
            for (; lSegStart > lSegEnd
                    && wordChars.indexOf(aSrc.substring(lSegStart - 1, lSegStart)) >= 0
                    ; lSegStart--)
                ;
        } else {
            // A word, up to the next word separator
            s.setDepth(2);
            // Extends the word up to the first separator or lStopAt; with ',' as a separator,
            // 'abc,d' read from 0 ends at 3.
            for (i++; i < lStopAt 
                    && lWordSeparators.indexOf(aSrc.substring(i, i + 1)) == -1
                    ; i++)
            ;
            // Adding the previous characters of the word
            for (; lSegStart > lSegEnd
                    && lWordSeparators.indexOf(aSrc.substring(lSegStart - 1, lSegStart)) == -1
                    ; lSegStart--)
                ;
        }
        s.setStart(lSegStart);
        s.setEnd(i);
        return s;
    }

    /**
     * Runs the self-tests selected by the bits of lMode; with the value set here only the file
     * test (16) runs. Any exception is printed and ends the run.
     */
    public static void main(String [] aArgs)
    {
        try {
            SnpsLangDeadZone lDftDeadZone = new SnpsLangDeadZone(decode(""), "", "", SnpsLanguageFactoryBasic.getDefaultLanguage(), decode(""), true, false);;
            TextSplitter aO = new TextSplitter(lDftDeadZone);
            // Bit 1 runs fixed texts with expected word counts, 2 one long random text with
            // progress marks, 4 repeated random texts with timing, 8 nextToken at given offsets
            // after marking from an offset, and 16 tokenizes a file.
            int lMode = 0x10;
            if ((lMode & 1) != 0) {
                System.out.println(decode(""));
                // Text and expected number of tokens
                Object testData [][] = 
                    {
                        {decode(""), new Integer(5)},
                        {decode(""), new Integer(4)},
                        {decode(""), new Integer(2)},
                        {decode(""), new Integer(6)},
                        {decode(""), new Integer(3)}
                    };
                for (int test = 0; test < testData.length; test++) {
                    String aC = (String)testData[test][0];
                    System.out.println(new StringBuffer().append(decode("")).append(aC).append("").toString());
                    // The expected count is passed as aMax, which only scales progress marks, and
                    // these are off here; the tokens are printed instead.
                    runTokenize(aO, aC, ((Integer)testData[test][1]).intValue(), false, true);
                    System.out.println(decode(""));
                    System.out.println();
                }
                System.out.println(decode(""));
                System.out.println();

            }
            if ((lMode & 2) != 0) {
                System.out.println(decode(""));
                int howMany = 1000;
                String aToTok = randomText(howMany);
                System.out.println(decode(""));
                System.out.println(new StringBuffer().append(decode("")).append(aToTok).toString());
                System.out.println(new StringBuffer().append(decode("")).append(aToTok.length()).append(decode("")).toString());
                Object [] lRet = runTokenize(aO, aToTok, howMany, true, false);
                // Average time per group: elapsed milliseconds divided by the number of groups.
                System.out.println(new StringBuffer().append(decode("")).append((1.0D * ((Long) lRet[2]).longValue()) / ((double) howMany)).append(decode("")).toString());
                System.out.println(new StringBuffer().append(decode("")).append(lRet[1]).append(decode("")).append(((Collection) lRet[0]).size()).append(decode("")).toString());
                System.out.println(decode(""));
                System.out.println();
            }
            if ((lMode & 4) != 0) {
                System.out.println(decode(""));
                long lMin = 100000000L;
                long lMax = 0L;
                long lSum = 0L;
                String lLongest = null;
                int howMany = 1000;
                int lSize = 50;
                System.out.println(decode(""));
                printDots(100);
                // Stops at the first random text whose counted words differ from its number of
                // groups and prints it; otherwise tracks the fastest time, the slowest time with
                // its text, and the total.
                for (int ii = 0, i = 0; i < howMany; i++) {
                    String lStr1 = randomText(lSize);
                    Object [] lRet = runTokenize(aO, lStr1, lSize, false, false);
                    int lC = ((Integer) lRet[1]).intValue();
                    if (lSize != lC) {
                        System.out.println();
                        System.out.println(decode(""));
                        System.out.println(new StringBuffer().append(decode("")).append(lStr1).toString());
                        System.out.println(new StringBuffer().append(decode("")).append(lC).append(decode("")).toString());
                        break;// for
                    }
                    long lTime = ((Long) lRet[2]).longValue();
                    if (lMin > lTime) lMin = lTime;
                    if (lMax < lTime) {
                        lMax = lTime;
                        lLongest = lStr1;
                    }
                    lSum += lTime;
                    // ii carries the number of progress marks already printed from one call to the
                    // next.
                    ii = printProgress(ii, 100, howMany, i);
                }

                System.out.println(decode(""));
                System.out.println(new StringBuffer().append(decode("")).append(lMin).toString());
                System.out.println(new StringBuffer().append(decode("")).append(lMax).toString());
                System.out.println(new StringBuffer().append(decode("")).append(lLongest).append("").toString());
                System.out.println(new StringBuffer().append(decode("")).append(lSum / howMany).toString());
                System.out.println(decode(""));
                System.out.println(decode(""));
                System.out.println();
            }
            if ((lMode & 8) != 0) {
                System.out.println(decode(""));
                Object testData [][] = {
                        { decode(""), new Integer(0), new int [] { 0, 1, 15, 21 }},
                        { decode(""), new Integer(18), new int [] { 28, 10, 34, 48, 9, 18, 44 }}
                        };
                for (int test = 0; test < testData.length; test++) {
                    String aC = (String)testData[test][0];
                    int from = ((Integer)testData[test][1]).intValue();
                    // Only [from, end] is marked again; segments held from earlier calls that lie
                    // before from stay in place.
                    aO.markDeadZones(aC, from, aC.length() - 1);
                    int lTokenOffsets [] = (int []) testData[test][2];
                    System.out.println(new StringBuffer().append(decode("")).append(aC).append("").toString());
                    for (int ii = 0; ii <= from; ii++)
                        System.out.print(" ");

                    System.out.println("");
                    int tmp = 0;
                    do {
                        if ( tmp >= lTokenOffsets.length )
                            break;
                        printToken(aO.nextToken(aC, lTokenOffsets[tmp], aC.length() - 1), aC);
                        tmp++;
                    }
                    while(true);
                    System.out.println(decode(""));
                    System.out.println();
                }
                System.out.println(decode(""));
                System.out.println();

            }
            if ((lMode & 16) != 0) {
                System.out.println(decode(""));
                System.out.print(decode(""));
                // Reads the whole file, with 1024 passed to readAll, and then times tokenize
                // alone.
                String ab = SnpsStringTools.readAll(new FileReader(decode("")), 1024);
                System.out.println(decode(""));
                System.out.print(decode(""));
                long lTimeNow = System.currentTimeMillis();
                Collection b = tokenize(aO, ab);
                System.out.println(new StringBuffer().append(decode("")).append(System.currentTimeMillis() - lTimeNow).append(decode("")).toString());
                System.out.println(new StringBuffer().append(decode("")).append(b.size()).append(decode("")).toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Marks and tokenizes aStr as tokenize does, but also counts the tokens that are not lone
     * separators (depth 1) and times the work; aMax only scales the progress marks.
     */
    static Object [] runTokenize(TextSplitter aO, String aStr, int aMax, boolean aPrintProgress, boolean aPrintToks)
    {
        Object [] aRet = new Object [3];
        long lTimeNow = System.currentTimeMillis();
        aO.markDeadZones(aStr, 0, aStr.length() - 1);
        int ii = 0;
        if (aPrintProgress) printDots(100);
        Collection vTok = new Vector();
        int lCount = 0;
        int tmp = 0; // Offset for the next token
        for(Segment2 lCurTok = null; tmp < aStr.length() ; lCurTok = null)
        {
            lCurTok = aO.nextToken(aStr, tmp, aStr.length() - 1);
            vTok.add(lCurTok);
            // Words, word-char groups and dead zones all count toward the total.
            if (lCurTok.getDepth() != 1)
                lCount++;
            tmp = lCurTok.getEnd();
            if (aPrintProgress)
                ii = printProgress(ii, 100, aMax, lCount);
        }

        // Timing covers marking and tokenizing, but not the token printing below.
        long lTime = System.currentTimeMillis() - lTimeNow;
        if (aPrintToks) printTokens(vTok, aStr);
        /**
         * <pre>
         * Retrieve -
         *     0        Tokenized long string as a Collection
         *     1        Number of words in string
         *     2        Executing time in miliseconds
         * </pre>
         */
        aRet[0] = vTok;
        aRet[1] = new Integer(lCount);
        aRet[2] = new Long(lTime);
        return aRet;
    }

    private void setDeadZone(SnpsLangDeadZone aZone)
    {
        deadZone = aZone;
    }

    /**
     * Takes effect on the next nextToken call; marking does not use it.
     */
    public void setWordChars(String wc)
    {
        wordChars = wc;
    }

    /**
     * Works out how many of aPerBlock marks aCount out of aMax is worth, prints the missing ones
     * and returns the new total for the next call, ending the line when the block is full.
     * Example: 250 of 1000 with 100 per block gives 25.
     */
    static int printProgress(int ii, int aPerBlock, int aMax, int aCount)
    {
        for (int lPerCur = aCount * aPerBlock / aMax; lPerCur > ii; ) {
            System.out.print("");
            ii++;
            if (ii == aPerBlock) System.out.println();
        }

        return ii;
    }

    static void printTokens(Collection aColl, String aStr)
    {
        Iterator lIt = aColl.iterator();
        while (lIt.hasNext()) {
            printToken((Segment2)lIt.next(), aStr);
        }
    }

    static void printToken(Segment2 aTok, String aStr)
    {
        // Prints the label for the token's depth from Segment2.labels, then the token text from
        // its start up to its exclusive end.
        System.out.println((new StringBuffer()).append(decode("")).append(Segment2.labels[aTok.getDepth()]).append(decode("")).append(aStr.substring(aTok.getStart(), aTok.getEnd())).append("").toString());
    }

    /**
     * Makes aCol - 2 print calls after a leading one and then ends the line; with 100 that is 98.
     */
    static void printDots(int aCol)
    {
        System.out.print("");
        int i = 0;
        boolean end = false;
        do {
            if ( end ) {
                break;
            }
            if ( i >= aCol - 2 ) {
                System.out.println("");
                return;
            }
            System.out.print("");
            i++;
        } while(true);
    }

    /**
     * XORs each char with a key that repeats every five positions, so applying it twice returns
     * the input, and an empty string comes back empty.
     */
    private static String decode(String s)
    {
        char chars[] = s.toCharArray();
        int k = chars.length;
        int x = 0;
        do {
            if ( x >= k )
                break;
            int key;
            switch (x % 5) {
            case 0:
                key = 109;
                break;
            case 1:
                key = 2;
                break;
            case 2:
                key = 111;
                break;
            case 3:
                key = 24;
                break;
            default:
                key = 124;
                break;
            }
            chars[x] = (char) (chars[x] ^ key);
            x++;
        } while(true);
        return new String(chars);
    }
}
