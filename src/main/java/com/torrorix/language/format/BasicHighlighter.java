/*
 * Splits text into styled spans and reports which span covers a given caret offset. highlightRange
 * drops stored spans that overlap the requested range or reach past the text end, moving the start
 * back to the earliest dropped span. collectSpans then rescans that range with a TextSplitter and
 * adds fresh spans, recursing into nested zones. The merged array is sorted by start so that
 * seekTo can binary-search it. seekTo sets the shared current span and highlightRange clears it,
 * so getCurrent is only meaningful after a seekTo that follows the last highlightRange.
 */
package com.torrorix.language.format;

import com.torrorix.language.LangStyle;
import com.torrorix.language.SnpsLangDeadZone;
import com.torrorix.language.SnpsLanguage;
import com.torrorix.language.factories.SnpsLanguageFactoryBasic;

import java.awt.Color;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

public class BasicHighlighter
  implements Highlighter
{
  /**
   * Loaded during class initialization, and static fields initialize in textual order, so this
   * must stay above the strings read from it below; if the bundle cannot be found, getBundle
   * throws MissingResourceException and the class fails to load.
   */
  private static ResourceBundle bundle = ResourceBundle.getBundle(xorDecode(""));
  protected SnpsLanguage language;
  /**
   * Holds TextSpan objects sorted by start after each highlightRange; the Object[] type lets
   * Arrays.sort and Arrays.binarySearch use TextSpan.compareTo with either a TextSpan or an
   * Integer key.
   */
  private Object[] spans = new Object[0];
  protected TextSpan current = null;

  public static final String zoneName = BasicHighlighter.bundle.getString(xorDecode(""));
  public static final String bundleText = BasicHighlighter.bundle.getString(xorDecode(""));

  public static final String emptyText = "";
  public static final Color blackColor = Color.black;
  
  public static final String emptyPrefix = "";
  public static final Color magentaColor = Color.magenta;
  
  public static final String emptySuffix = "";
  public static final Color grayColor = Color.gray;
  
  public static final String emptyLabel = "";
  public static final Color greenColor = new Color(0, 124, 0);
  
  /**
   * Four fixed styles built from the value 14 and the four colors above, in the order declared;
   * getStyles appends them after the language's element names.
   */
  public static final Object[] STYLES = new Object[] {
  	new LangStyle(xorDecode(""), 14,
			xorDecode(""), blackColor, false, false, false),
	new LangStyle(xorDecode(""), 14,
			xorDecode(""), magentaColor, false, false, false),
	new LangStyle(xorDecode(""), 14,
			xorDecode(""), grayColor, false, false, false),
	new LangStyle(xorDecode(""), 14,
			xorDecode(""), greenColor, false, false, false)
	};
	
  public BasicHighlighter(SnpsLanguage atLanguage) 
  {
    setLanguage(atLanguage);
  }

  /**
   * Returns a splitter bound to the given zone whose dead zones are already marked over
   * start..end; collectSpans marks that range again when it runs.
   */
  static TextSplitter newScanner(SnpsLangDeadZone atZone, String text, int start,
      int end) 
  {
    TextSplitter s = new TextSplitter(atZone);
    s.markDeadZones(text, start, end);
    return s;
  }

  /**
   * Builds a top-level scanner covering the whole text: for "abc" the range is 0..2, and for empty
   * text Math.max clamps the end to 0 instead of -1.
   */
  public static TextSplitter scannerFor(SnpsLanguage lang, String text) 
  {
    return newScanner(new SnpsLangDeadZone(BasicHighlighter.zoneName, emptyText,
        emptyText, lang, xorDecode(""), true, false), text, 0, Math.max(text.length() - 1, 0));
  }

  public TextSpan getCurrent() 
  {
    return current;
  }

  public SnpsLanguage getLanguage() 
  {
    return language;
  }
  
  /**
   * Builds a new Vector on each call, holding the language's element names followed by the STYLES
   * entries, so callers can change it without affecting the highlighter.
   */
  public List getStyles() 
  {
    List result = new Vector();
    
    result.addAll(getLanguage().getAllElementNames());
    for (int i = 0; i < STYLES.length; i ++)
      result.add(STYLES[i]);
    
    return result;
  }
  
  /**
   * Rebuilds spans incrementally: only spans touching start..end, or lying beyond the current
   * text, are thrown away and rescanned.
   */
  public void highlightRange(String text, int start, int end) 
  {
    int requestStart = start;
    Collection unaffected = new Vector();
    unaffected.addAll(Arrays.asList(spans));
    Iterator iter = unaffected.iterator();
    while (iter.hasNext())
    {
      TextSpan aSpan = ((TextSpan)iter.next());
      // A span counts as affected when its start lies in requestStart..end or its end lies in
      // requestStart+1..end. For spans [0,5), [5,9) and [9,12) and a call with 6..10, [5,9)
      // matches on its end and [9,12) matches on its start, so both go and start becomes 5, while
      // [0,5) is kept. The tests use requestStart rather than the widened start, so widening does
      // not pull in further spans.
      if (((aSpan.getStart() >= requestStart) && (aSpan.getStart() <= end)) ||
          ((aSpan.getEnd() > requestStart) && (aSpan.getEnd() <= end)))
      {
        start = Math.min(aSpan.getStart(), start);
        iter.remove();
      } else if ((aSpan.getStart() >= text.length()) || 
          (aSpan.getEnd() > text.length()))
      {
        // Spans that reach beyond the current text length are dropped too and also pull start
        // back, so no span outside the text survives.
        start = Math.min(aSpan.getStart(), start);
        iter.remove();
      }
    }
    // Rescans from the widened start to the original end, adding the new spans to the kept ones.
    collectSpans(scannerFor(getLanguage(), text), text, start, end, unaffected);
    
    spans = unaffected.toArray();
    
    // Sorting by start is what lets seekTo binary-search the array.
    Arrays.sort(spans);
    // Cleared because the previous current span may have been removed above.
    current = null;
  }

  protected void collectSpans(TextSplitter scanner, String text, int start,
      int end, Collection into) 
  {
    // Marks are set before the empty-text check, so even an empty call leaves the scanner marked.
    scanner.markDeadZones(text, start, end);
    if (text.length() == 0)
      return;
    // Each pass takes one token and continues from its end, so progress depends on nextToken
    // returning a token that ends after lex.
    for (int lex = start; lex <= end;) 
    {
      Segment2 subLex = scanner.nextToken(text, lex, end);
      // Depth 3 is a nested dead zone with its own label and closing code.
      if (subLex.getDepth() == 3) 
      {
        // With a label "<<", a code ">>" and a token [10,20), innerBegin is 12 and innerEnd 18; if
        // text[18,20) is ">>", the spans are label [10,12), inner content 12..17 and code [18,20),
        // otherwise innerEnd becomes 20 and no code span is made.
        int innerBegin = subLex.getStart()
            + subLex.getDeadZone().getLabel().length();
        int innerEnd = subLex.getEnd()
            - subLex.getDeadZone().getCode().length();
        // Without a matching closing code the inner part runs to the zone end.
        if ((innerEnd < innerBegin)
            || (!text.substring(innerEnd, subLex.getEnd()).equals(subLex
                .getDeadZone().getCode())))
          innerEnd = subLex.getEnd();
        // The opening label span is always added, whether or not a closing code is found.
        TextSpan label = new TextSpan();
        label.setStart(subLex.getStart());
        label.setEnd(innerBegin);
        label.setText(subLex.getDeadZone().getDescription());
        label.setZone(subLex.getDeadZone());
        label.setStyle(TextSpan.KIND_QUOTE);
        into.add(label);
        // The inner content is scanned recursively with a scanner for the nested zone; innerEnd -
        // 1 turns the exclusive end into the inclusive end the scanner expects.
        if (innerEnd > innerBegin) 
          collectSpans(newScanner(subLex.getDeadZone(), text, innerBegin,
              innerEnd - 1), text, innerBegin, innerEnd - 1, into);

        // A closing span exists only when the code was found; the label then points to it as its
        // parent, tying the opening and the closing together.
        if (innerEnd != subLex.getEnd())
        {
          TextSpan code = new TextSpan();
          code.setStart(innerEnd);
          code.setEnd(subLex.getEnd());
          code.setText(subLex.getDeadZone().getDescription());
          code.setZone(subLex.getDeadZone());
          code.setStyle(TextSpan.KIND_MARKER);
          label.setParent(code);
          into.add(code);
        }
      }
      else
      {
        // Depths 1, 2 and 4 map to KIND_START, KIND_BODY and KIND_END; any other depth keeps the
        // KIND_PLAIN default from TextSpan.
        TextSpan s = new TextSpan();
        s.setStart(subLex.getStart());
        s.setEnd(subLex.getEnd());
        switch (subLex.getDepth()) 
        {
          case 1:
            s.setStyle(TextSpan.KIND_START);
            break;
          case 2:
            s.setStyle(TextSpan.KIND_BODY);
            break;
          case 4: 
            s.setStyle(TextSpan.KIND_END);
            break;
        }
        // Description and zone come from the scanner's own zone rather than the token's, so every
        // plain token in one pass shares the zone that the pass scans.
        s.setText(scanner.getDeadZone().getDescription());
        s.setZone(scanner.getDeadZone());
        into.add(s);
      }
      // Continuing from the token end keeps the spans contiguous and non-overlapping within this
      // pass.
      lex = subLex.getEnd();
    }
  }

  public static void main(String[] args) 
  {
    try 
    {
      SnpsLanguage lang = SnpsLanguageFactoryBasic.getDefaultLanguage();
      BasicHighlighter h = new BasicHighlighter(lang);
      // Bit flags selecting which test groups run.
      int testFullText = 1;
      int testSeek = 2;
      // With the value 1 only the full-text group runs; 3 would run both groups.
      int tests = 1;
      if ((tests & testFullText) != 0) 
      {
        System.out.println(xorDecode(""));
        // Each case pairs a sample with an Integer; only the sample is read below.
        Object[] testCases = new Object[] { new Object[] {
          xorDecode(""), new Integer(1) }, new Object[] { xorDecode(""), new Integer(1) },
          new Object[] { xorDecode(""), new Integer(6) },
            new Object[] { xorDecode(""), new Integer(5) },
            new Object[] { xorDecode(""),
                new Integer(4) },
            new Object[] { xorDecode(""), new Integer(2) },
            new Object[] { xorDecode(""),
                new Integer(3) }, new Object[] { xorDecode(""), new Integer(1) } };
        for (int i = 0; i < testCases.length; i++) 
        {
          String sample = (String)((Object[])testCases[i])[0];
          System.out.println(xorDecode("")+sample+"");
          highlightTimed(h, sample, false, true);
          System.out.println(xorDecode(""));
          System.out.println();
        }
        System.out.println(xorDecode(""));
        System.out.println();
      }
      if ((tests & testSeek) != 0) 
      {
        System.out.println(xorDecode(""));
        // Each case holds a sample, a caret position to highlight from, and the offsets to look up
        // afterwards.
        Object[] testCases = new Object[] {
            new Object[] { xorDecode(""), new Integer(0), new int[] {} },
            new Object[] { xorDecode(""), new Integer(2), new int[] {} },
            new Object[] { xorDecode(""),
                new Integer(2), new int[] {} },
            new Object[] { xorDecode(""),
                new Integer(0), new int[] {} },
            new Object[] { xorDecode(""),
                new Integer(0),
                new int[] { 0, 1, 15, 21 } },
            new Object[] { xorDecode(""),
                new Integer(18), new int[] { 28, 10, 34, 48, 9, 18, 44 } } };

        for (int i = 0; i < testCases.length; i++) 
        {
          String sample = (String)((Object[])testCases[i])[0];
          int caretPos = ((Integer)((Object[])testCases[i])[1]).intValue();
          // The same highlighter is reused across cases, so spans from a previous sample that
          // reach beyond this one are dropped, and the range from caretPos to the end is
          // rescanned.
          h.highlightRange(sample, caretPos, sample.length() - 1);
          int[] findPositions = (int[])((Object[])testCases[i])[2];
          System.out.println(xorDecode("")+sample+"");
          // Prints caretPos + 1 spaces as a marker row below the sample.
          for (int j = 0; j <= caretPos; j++) 
          {
            System.out.print(" ");
          }
          System.out.println("");
          for (int j = 0; j < findPositions.length; j++) 
          {
            h.seekTo(sample, findPositions[j]);
            printSpan(h.getCurrent(), sample);
          }
          System.out.println(xorDecode(""));
          System.out.println();
        }
        System.out.println(xorDecode(""));
        System.out.println();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Highlights the whole text, then walks it span by span through seekTo, and returns the
   * collected spans and the elapsed milliseconds as a two-element array.
   */
  static Object[] highlightTimed(Highlighter h, String text,
      boolean showDots, boolean showResults) 
  {
    Object[] result = new Object[2];
    long start = System.currentTimeMillis();
    h.highlightRange(text, 0, text.length() - 1);
    int lastPos = 0;
    if (showDots)
      TextSplitter.printDots(100);
    Collection spans = new Vector();
    // Each seek lands on the span that contains caretPos, and the next seek starts at that span's
    // end, so the walk visits the spans in order; empty text skips the loop.
    for (int caretPos = 0; caretPos < text.length();) 
    {
      h.seekTo(text, caretPos);
      TextSpan s = h.getCurrent();
      spans.add(s);
      caretPos = s.getEnd();
      if (showDots) 
        lastPos = TextSplitter.printProgress(lastPos, 100, text.length(),
            caretPos);
    }
    long diff = System.currentTimeMillis() - start;
    if (showResults)
      printAll(spans, text);
    result[0] = spans;
    result[1] = new Long(diff);
    return result;
  }

  public void seekTo(String text, int caretPos) 
  {
    // The Integer key makes TextSpan.compareTo test containment (start <= caretPos < end): with
    // spans [0,4) and [4,9), caret 4 finds the second span.
    int ndx = Arrays.binarySearch(spans, new Integer(caretPos));
    if (ndx < 0) 
    {
      // A negative index means no span contains the offset, so current becomes null.
      current = null;
      return;
    }
    current = ((TextSpan)spans[ndx]);
  }

  protected void setLanguage(SnpsLanguage atLanguage) 
  {
    language = atLanguage;
  }

  static void printAll(Collection items, String text)
  {
    for (Iterator i = items.iterator(); i.hasNext();) 
      printSpan((TextSpan)i.next(), text);
  }

  static void printSpan(TextSpan s, String text) 
  {
    // Looks up the label by the span's style, so the style must be a valid index into KIND_LABELS.
    System.out.println(xorDecode("")
        + TextSpan.KIND_LABELS[s.getStyle()]
	    + xorDecode("")
        + s.textIn(text)
        + "");
  }

  /**
   * XORs each character with a key character chosen by its position modulo 5; the length is
   * unchanged, and applying it twice restores the input.
   */
  private static String xorDecode(String encodedValue) 
  {
    char[] stringChars = encodedValue.toCharArray();
    for (int i = 0, l = stringChars.length; i < l; i++) 
    {
      char k;
      switch (i % 5) 
      {
        case 0 :
          k = 'a';
          break;
        case 1 :
          k = 7;
          break;
        case 2 :
          k = 'z';
          break;
        case 3 :
          k = 14;
          break;
        default : 
          k='y';
      }
      stringChars[i] = (char) (stringChars[i] ^ k);
    }
    return (new String(stringChars));
  }

}
