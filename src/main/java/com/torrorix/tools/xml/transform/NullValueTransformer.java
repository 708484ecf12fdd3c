/*
 * Turns a null value, or text equal to one fixed marker, into a null value and keeps the class
 * name. Any other input returns null, meaning the transformer does not apply.
 */
package com.torrorix.tools.xml.transform;

public class NullValueTransformer
  implements DataTransformer
{
  public TransformResult transformData(String propertyName, String className, String value)
    throws TransformException
  {
    if ((value == null) || (value.equals(decode("")))) {
      return new TransformResult(null, className);
    }
    return null;
  }
  
  // XOR-decodes an obfuscated string literal
  private static String decode(String encoded)
  {
    char[] chars = encoded.toCharArray();
    int i = chars.length;
    for (int j = 0; j < i; j++) {
      chars[j] = ((char)(chars[j] ^ (j % 5 == 2 ? 31 : j % 5 == 1 ? 110 : j % 5 == 0 ? 51 : j % 5 == 3 ? 67 : 'U')));
    }
    return new String(chars);
  }
}
