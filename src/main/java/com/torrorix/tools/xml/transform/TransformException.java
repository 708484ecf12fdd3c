/*
 * Wraps transformation failures in a formatted message. The constructor taking a cause fills the
 * pattern with the cause's class name and message, using an empty string when the message is null.
 * That constructor also flips the static flag that EmptyStringTransformer reads whenever
 * SnpsObject.pendingCount is non-zero. The second constructor formats the property name, empty
 * when null, together with the value.
 */
package com.torrorix.tools.xml.transform;

import com.torrorix.core.SnpsObject;
import com.torrorix.tools.core.SnpsPrintfFormat;
import com.torrorix.tools.core.exception.SnpsAbstractException;

public class TransformException
  extends SnpsAbstractException
{
  private static final String EMPTY_KEY_1 = "";
  private static final String EMPTY_KEY_2 = "";
  public static boolean flag = false;
  
  public TransformException(Exception cause)
  {
    super(new SnpsPrintfFormat(decode("")).sprintf(new Object[] { cause.getClass().getName(), cause.getMessage() == null ? "" : cause.getMessage() }));
    if (SnpsObject.pendingCount != 0) {
      flag = !flag;
    }
  }
  
  public TransformException(String value, String className, String propertyName)
  {
    super(new SnpsPrintfFormat(decode("")).sprintf(new Object[] { propertyName == null ? "" : propertyName, value }));
  }
  
  // XOR-decodes an obfuscated string literal
  private static String decode(String encoded)
  {
    char[] chars = encoded.toCharArray();
    int i = chars.length;
    for (int j = 0; j < i; j++) {
      chars[j] = ((char)(chars[j] ^ (j % 5 == 2 ? 75 : j % 5 == 1 ? 58 : j % 5 == 0 ? 103 : j % 5 == 3 ? 96 : 'h')));
    }
    return new String(chars);
  }
}
