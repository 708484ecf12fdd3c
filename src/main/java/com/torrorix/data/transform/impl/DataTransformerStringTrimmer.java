/*
 * to() strips trailing space characters. from() right-pads a string with spaces up to the size
 * fixed at construction; longer strings come back as they are, never cut.
 */
package com.torrorix.data.transform.impl;

import com.torrorix.data.transform.IDataTransformer;
import com.torrorix.data.transform.exceptions.DataTransformationException;

public class DataTransformerStringTrimmer implements IDataTransformer
{
  
  private int mStringSize;
  
  public DataTransformerStringTrimmer(int iStringSize)
  {
    mStringSize = iStringSize;
  }
  
  public Object to(Object iValue) throws DataTransformationException
  {
    return rTrim((String)iValue);
  }
  
  public Object from(Object iValue) throws DataTransformationException
  {
    String valueStr = (String)iValue;
    // With size 5, "ab" becomes "ab   ".
    if (valueStr.length()<mStringSize)
    {
      StringBuffer valueStrBuff = new StringBuffer(valueStr);
      while (valueStrBuff.length()<mStringSize)
      {
        valueStrBuff.append(' ');
      }
      return valueStrBuff.toString();
    }
    return valueStr;
  }
  
  public static String rTrim(String iValue)
  {
    if (iValue==null) return null;
    // Walks back while Character.isSpaceChar holds, which covers Unicode space separators but not
    // tabs or newlines. An all-space string ends at -1 and yields "".
    int i = iValue.length()-1;
    while (i>= 0 && Character.isSpaceChar(iValue.charAt(i))) i--;
    if (i>=iValue.length()) return iValue;
    return iValue.substring(0, i+1);
  }
  
}
