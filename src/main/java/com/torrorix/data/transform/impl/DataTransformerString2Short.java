/*
 * Parses text with Short.valueOf, so only -32768..32767 succeed, and failures become
 * DataTransformationException. from() narrows any Number with shortValue(), so 40000 is written as
 * "-25536".
 */
package com.torrorix.data.transform.impl;

import com.torrorix.data.transform.IDataTransformer;
import com.torrorix.data.transform.exceptions.DataTransformationException;

public class DataTransformerString2Short implements IDataTransformer
{
  public Object to(Object iValue) throws DataTransformationException
  {
    try
    {
      return Short.valueOf((String)iValue);
    }
    catch (NumberFormatException error)
    {
      throw new DataTransformationException("String "+iValue.toString()+" is not a valid representation for a number");
    }
  }
  
  public Object from(Object iValue) throws DataTransformationException
  {
    return Short.toString(((Number)iValue).shortValue());
  }
}
