/*
 * Carries failures from LicenseFileParser.load as a single checked type.
 */
package com.torrorix.license;

public class LicenseWrapperException
  extends Exception
{
  public LicenseWrapperException(Exception paramException)
  {
    // Folds the wrapped exception's class name and message into this message. The exception itself
    // is not kept as the cause, so its stack trace is lost.
    super(new StringBuffer(decode("")).append(paramException.getClass().getName()).append(decode("")).append(paramException.getMessage()).toString());
  }
  
  public LicenseWrapperException(String paramString)
  {
    super(paramString);
  }
  
  private static String decode(String paramString)
  {
	char[] arrayOfChar = paramString.toCharArray();
	int i = arrayOfChar.length;
	for (int j = 0; j < i; j++)
	  arrayOfChar[j] = ((char)(arrayOfChar[j] ^ ((j % 5 == 0) ? 20 : (j % 5 == 1) ? 108 : (j % 5 == 2) ? 84 : (j % 5 == 3) ? 51 : 92)));
    return new String(arrayOfChar);
  }
}
