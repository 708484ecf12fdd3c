/*
 * Converts grid text to and from DbInt values for number cells.
 */
package com.torrorix.graphical.grid;

import com.jidesoft.converter.ConverterContext;
import com.jidesoft.converter.ObjectConverter;
import com.torrorix.sql.DbInt;

class DbIntConverter
  implements ObjectConverter
{
  public static ConverterContext converterContext = new ConverterContext(decode(""));

  public String toString(Object value, ConverterContext context)
  {
    return value.toString();
  }

  public boolean supportToString(Object value, ConverterContext context)
  {
    // A null cell has no text form, so it is reported as unsupported.
    if (value == null) {
      return false;
    }
    return true;
  }

  public Object fromString(String text, ConverterContext context)
  {
    // Parses as long.
    return new DbInt(Long.parseLong(text));
  }

  public boolean supportFromString(String text, ConverterContext context)
  {
    // Only text that fits an int is accepted. "42" passes and becomes DbInt(42), while
    // "3000000000", null and "abc" all return false.
    try
    {
      Integer.parseInt(text);
      return true;
    }
    catch (Exception e) {
    }
    return false;
  }

  // Reverses the XOR string obfuscation.
  private static String decode(String encoded)
  {
    char[] chars = encoded.toCharArray();
    for (int i = 0; i < chars.length; i++)
      chars[i] = (char)(chars[i] ^ "X\002\t\001o".charAt(i % 5));
    return new String(chars);
  }
}
