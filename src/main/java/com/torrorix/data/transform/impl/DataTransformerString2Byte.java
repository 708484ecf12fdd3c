/*
 * Parses untrimmed text with Byte.valueOf, so non-numeric or out-of-range text (outside -128..127)
 * becomes DataTransformationException. from() narrows any Number with byteValue(), so 300 is
 * written as "44".
 */
package com.torrorix.data.transform.impl;

import com.torrorix.data.transform.IDataTransformer;
import com.torrorix.data.transform.exceptions.DataTransformationException;

public class DataTransformerString2Byte implements IDataTransformer
{
  public Object to(Object iValue) throws DataTransformationException
  {
    try
    {
      return Byte.valueOf((String)iValue);
    }
    catch (NumberFormatException error)
    {
      throw new DataTransformationException("String "+iValue.toString()+" is not a valid representation for a number");
    }
  }
  
  public Object from(Object iValue) throws DataTransformationException
  {
    return Byte.toString(((Number)iValue).byteValue());
  }
}
