/*
 * Converts between the yesValue/noValue markers stored in cells and localized labels read from a
 * resource bundle. The markers are public static fields shared by every instance, so changing them
 * changes every conversion. The bundle loads when the class initializes, and a missing bundle
 * makes that initialization fail.
 */
package com.torrorix.graphical.grid;

import com.jidesoft.converter.ConverterContext;
import com.jidesoft.converter.ObjectConverter;

import java.util.ResourceBundle;

class BooleanConverter
  implements ObjectConverter
{
  public static ConverterContext converterContext = new ConverterContext(decode(""));
  static final ResourceBundle bundle = ResourceBundle.getBundle(decode(""));
  public static String yesValue = "";
  public static String noValue = "";

  public String toString(Object value, ConverterContext context)
  {
    // value must be non-null, and any value other than yesValue maps to the second label.
    if (value.equals(yesValue)) {
      return bundle.getString(decode(""));
    }
    return bundle.getString(decode(""));
  }

  public boolean supportToString(Object value, ConverterContext context)
  {
    return true;
  }

  public Object fromString(String text, ConverterContext context)
  {
    // Text equal to the localized yes label or the literal "true" gives yesValue, and any other
    // text gives noValue. text must be non-null.
    if ((text.equals(bundle.getString(decode(""))) || (text.equals(Boolean.toString(true)))))
    {
      return yesValue;
    }
    return noValue;
  }

  public boolean supportFromString(String text, ConverterContext context)
  {
    return true;
  }

  // Reverses the XOR string obfuscation.
  private static String decode(String encoded)
  {
    char[] chars = encoded.toCharArray();
    for (int i = 0; i < chars.length; i++)
      chars[i] = (char)(chars[i] ^ ";\002r(F".charAt(i % 5));
    return new String(chars);
  }
}
