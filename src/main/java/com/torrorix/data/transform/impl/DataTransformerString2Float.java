/*
 * Parses text with Float.valueOf, reporting bad text as DataTransformationException. from()
 * narrows any Number through floatValue(), so precision beyond float is lost before Float.toString
 * writes it.
 */
package com.torrorix.data.transform.impl;

import com.torrorix.data.transform.IDataTransformer;
import com.torrorix.data.transform.exceptions.DataTransformationException;

public class DataTransformerString2Float implements IDataTransformer
{
  public Object to(Object iValue) throws DataTransformationException
  {
    try
    {
      return Float.valueOf((String)iValue);
    }
    catch (NumberFormatException error)
    {
      throw new DataTransformationException("String "+iValue.toString()+" is not a valid representation for a number");
    }
  }
  
  public Object from(Object iValue) throws DataTransformationException
  {
    return Float.toString(((Number)iValue).floatValue());
  }
}
