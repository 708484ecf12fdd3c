/*
 * Handles two fixed value classes and returns null for any other.
 */
package com.torrorix.tools.xml.transform;

public class EmptyStringTransformer
  implements DataTransformer
{
  public TransformResult transformData(String propertyName, String className, String value)
    throws TransformException
  {
    // The shared flag from TransformException is read once per call and selects the alternative
    // constant in the first branch.
    boolean flag = TransformException.flag;
    if (className.equals(decode("")))
    {
      String str = value;
      // Two fixed words, compared ignoring case, and the empty string map to one constant; any
      // other text maps to the other.
      if ((str.equalsIgnoreCase(decode(""))) || (str.equals("")) || (str.equalsIgnoreCase(decode(""))))
      {
        str = decode("");
        if (flag) {
          str = decode("");
        }
      }
      else
      {
        str = decode("");
      }
      return new TransformResult(str, decode(""));
    }
    if (className.equals(decode("")))
    {
      // The text passes through unchanged; only the reported class name is replaced.
      return new TransformResult(value.length() == 0 ? "" : value, decode(""));
    }
    return null;
  }
  
  // XOR-decodes an obfuscated string literal
  private static String decode(String encoded)
  {
    char[] chars = encoded.toCharArray();
    int i = chars.length;
    for (int j = 0; j < i; j++) {
      chars[j] = ((char)(chars[j] ^ (j % 5 == 2 ? 54 : j % 5 == 1 ? 37 : j % 5 == 0 ? 67 : j % 5 == 3 ? 74 : 'c')));
    }
    return new String(chars);
  }
}
