/*
 * Parses text with Integer.valueOf; non-numeric or out-of-int-range text is reported as
 * DataTransformationException. from() requires an Integer, unlike the Long and Short transformers,
 * which take any Number.
 */
package com.torrorix.data.transform.impl;

import com.torrorix.data.transform.IDataTransformer;
import com.torrorix.data.transform.exceptions.DataTransformationException;

public class DataTransformerString2Integer implements IDataTransformer
{
  public Object to(Object iValue) throws DataTransformationException
  {
    try
    {
      return Integer.valueOf((String)iValue);
    }
    catch (NumberFormatException error)
    {
      throw new DataTransformationException("String "+iValue.toString()+" is not a valid representation for a number");
    }
  }
  
  public Object from(Object iValue) throws DataTransformationException
  {
    return ((Integer)iValue).toString();
  }
}
