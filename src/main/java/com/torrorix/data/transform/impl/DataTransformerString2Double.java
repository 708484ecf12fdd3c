/*
 * Parses text with Double.valueOf, which accepts forms such as "1e3" or "NaN" and ignores
 * surrounding whitespace. NumberFormatException becomes DataTransformationException, and from()
 * writes any Number's doubleValue().
 */
package com.torrorix.data.transform.impl;

import com.torrorix.data.transform.IDataTransformer;
import com.torrorix.data.transform.exceptions.DataTransformationException;

public class DataTransformerString2Double implements IDataTransformer
{
  public Object to(Object iValue) throws DataTransformationException
  {
    try
    {
      return Double.valueOf((String)iValue);
    }
    catch (NumberFormatException error)
    {
      throw new DataTransformationException("String "+iValue.toString()+" is not a valid representation for a number");
    }
  }
  
  public Object from(Object iValue) throws DataTransformationException
  {
    return Double.toString(((Number)iValue).doubleValue());
  }
}
