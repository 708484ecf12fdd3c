/*
 * Converts between trimmed decimal text and BigInteger, reporting parse failures as
 * DataTransformationException.
 */
package com.torrorix.data.transform.impl;

import com.torrorix.data.transform.IDataTransformer;
import com.torrorix.data.transform.exceptions.DataTransformationException;

import java.math.BigInteger;

public class DataTransformerString2BigInteger implements IDataTransformer
{
  public Object to(Object iValue) throws DataTransformationException
  {
    try
    {
      String valueStr = (String)iValue;
      valueStr = valueStr.trim();
      // The length test keeps an empty string from reaching charAt, so it goes on to the
      // BigInteger constructor and fails there. A leading '+' is removed before parsing.
      if (valueStr.length()>0 && valueStr.charAt(0)=='+') valueStr = valueStr.substring(1);
      return new BigInteger(valueStr);
    }
    catch (NumberFormatException error)
    {
      throw new DataTransformationException("String "+iValue.toString()+" is not a valid integer");
    }
  }
  
  public Object from(Object iValue) throws DataTransformationException
  {
    return ((BigInteger)iValue).toString();
  }
}
