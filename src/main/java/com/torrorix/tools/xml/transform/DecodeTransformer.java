/*
 * Handles a single value class: its text goes through DataTypeConverter.convert, and the result is
 * reported under a fixed class name. Any other class name gives null, and conversion failures
 * surface as TransformException.
 */
package com.torrorix.tools.xml.transform;

import com.torrorix.tools.core.CoreException;
import com.torrorix.tools.core.DataTypeConverter;

public class DecodeTransformer
  implements DataTransformer
{
  public TransformResult transformData(String propertyName, String className, String value)
    throws TransformException
  {
    if (className.equals(decode("")))
    {
      try
      {
        return new TransformResult(DataTypeConverter.convert(value), decode(""));
      }
      catch (CoreException exception)
      {
        throw new TransformException(exception);
      }
    }
    return null;
  }
  
  // XOR-decodes an obfuscated string literal
  private static String decode(String encoded)
  {
    char[] chars = encoded.toCharArray();
    int i = chars.length;
    for (int j = 0; j < i; j++) {
      chars[j] = ((char)(chars[j] ^ (j % 5 == 2 ? 45 : j % 5 == 1 ? 82 : j % 5 == 0 ? 42 : j % 5 == 3 ? 25 : 'R')));
    }
    return new String(chars);
  }
}
