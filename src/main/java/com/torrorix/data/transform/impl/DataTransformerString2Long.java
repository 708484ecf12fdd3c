/*
 * Parses text with Long.valueOf, reporting non-numeric or out-of-range text as
 * DataTransformationException. from() accepts any Number and writes its longValue(), so a Double
 * 2.9 becomes "2".
 */
package com.torrorix.data.transform.impl;

import com.torrorix.data.transform.IDataTransformer;
import com.torrorix.data.transform.exceptions.DataTransformationException;

public class DataTransformerString2Long implements IDataTransformer
{
  public Object to(Object iValue) throws DataTransformationException
  {
    try
    {
      return Long.valueOf((String)iValue);
    }
    catch (NumberFormatException error)
    {
      throw new DataTransformationException("String "+iValue.toString()+" is not a valid representation for a number");
    }
  }
  
  public Object from(Object iValue) throws DataTransformationException
  {
    return Long.toString(((Number)iValue).longValue());
  }
}
