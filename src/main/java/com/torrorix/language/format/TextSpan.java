/*
 * Represents one styled stretch of text from start to end, with a KIND_* style, a zone,
 * descriptive text and an optional parent link to a paired span. compareTo lets a sorted array of
 * spans be searched either by another span or by an Integer offset. The setters are protected, so
 * spans are built within this package or by subclasses.
 */
package com.torrorix.language.format;

import com.torrorix.language.SnpsLangDeadZone;

import java.util.ResourceBundle;

public class TextSpan
  implements Comparable
{
  /**
   * Must stay above KIND_LABELS, which reads from it during static initialization.
   */
  private static ResourceBundle bundle = ResourceBundle.getBundle(xorDecode(""));
  private int start;
  private int end;
  private String text;
  private int style = KIND_PLAIN;
  private SnpsLangDeadZone zone = null;
  private TextSpan parent = null;
  /**
   * Filled by the first textIn call and never reset, so later calls return that first substring
   * even when given different text or after the bounds change.
   */
  private String cachedText = null;
  public static final int KIND_PLAIN = 0;
  public static final int KIND_START = 1;
  public static final int KIND_END = 2;
  public static final int KIND_BODY = 3;
  public static final int KIND_QUOTE = 4;
  public static final int KIND_MARKER = 5;
  /**
   * Indexed by the KIND_* values 0 to 5, so the order of the entries must match those constants.
   */
  public static final String[] KIND_LABELS = { bundle.getString(xorDecode("")),
      bundle.getString(xorDecode("")),
      bundle.getString(xorDecode("")),
      bundle.getString(xorDecode("")),
      bundle.getString(xorDecode("")),
      bundle.getString(xorDecode("")) };

  TextSpan() 
  {
  }

  /**
   * Another span compares by start alone; an Integer offset compares as containment, start
   * inclusive and end exclusive: for [4,9), offset 3 gives 1, offsets 4 to 8 give 0, and offset 9
   * gives -1.
   */
  public int compareTo(Object otherSpan) 
  {
    if (otherSpan instanceof TextSpan) 
    {
      TextSpan s = (TextSpan) otherSpan;
      if (getStart() < s.getStart())
        return -1; // "this" appears before "s"
      if (getStart() == s.getStart())
        return 0;
      return 1; // "this" appears after "s"
    } else if (otherSpan instanceof Integer) 
    {
      int offset = ((Integer) otherSpan).intValue();
      if (getStart() > offset)
        return 1; // "this" is after the indexed position
      if ((getStart() <= offset) && (getEnd() > offset))
        return 0; // The span contains the indexed position
      return -1; // "this" is before the indexed position
    } else
      throw new ClassCastException();
  }

  public int getStart() 
  {
    return start;
  }

  public SnpsLangDeadZone getZone() 
  {
    return zone;
  }

  public TextSpan getParent() 
  {
    return parent;
  }

  public int getEnd() 
  {
    return end;
  }

  public String textIn(String advice) 
  {
    // The bounds are clamped to the string, so a span that reaches past the text yields a shorter
    // substring instead of throwing.
    if (cachedText == null)
      cachedText = advice.substring(Math.max(0, getStart()), Math.min(
          advice.length(), getEnd()));
    return cachedText;
  }

  public String getText() 
  {
    return text;
  }

  public int getStyle() 
  {
    return style;
  }

  protected void setStart(int advice) 
  {
    start = advice;
  }

  protected void setZone(SnpsLangDeadZone advice) 
  {
    zone = advice;
  }

  protected void setParent(TextSpan advice) 
  {
    parent = advice;
  }

  protected void setEnd(int advice) 
  {
    end = advice;
  }

  protected void setText(String advice) 
  {
    text = advice;
  }

  protected void setStyle(int advice) 
  {
    style = advice;
  }

  /**
   * Uses the same position-modulo-5 XOR scheme as BasicHighlighter but with its own key
   * characters.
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
          k = 17;
          break;
        case 1 :
          k = '9';
          break;
        case 2 :
          k = 22;
          break;
        case 3 :
          k = 10;
          break;
        default : 
          k=5;
      }
      stringChars[i] = (char) (stringChars[i] ^ k);
    }
    return (new String(stringChars));
  }

}
