/*
 * A SAXException subclass that LicenseFileParser throws from startElement to halt parsing after
 * the first match; load catches it as the success signal.
 */
package com.torrorix.license;

import org.xml.sax.SAXException;

public class ParseStopException
  extends SAXException
{
  public ParseStopException()
  {
    super(decode(""));
  }
  
  private static String decode(String paramString)
  {
	char[] arrayOfChar = paramString.toCharArray();
	int i = arrayOfChar.length;
	for (int j = 0; j < i; j++)
	  arrayOfChar[j] = ((char)(arrayOfChar[j] ^ ((j % 5 == 0) ? 56 : (j % 5 == 1) ? 5 : (j % 5 == 2) ? 66 : (j % 5 == 3) ? 122 : 17)));
    return new String(arrayOfChar);
  }
}
