/*
 * Converts between separator-formatted text and BigDecimal, like the lenient variant, but blank
 * input reaches the BigDecimal constructor. That input therefore fails with
 * DataTransformationException instead of yielding zero.
 */
package com.torrorix.data.transform.impl;

import com.torrorix.data.transform.IDataTransformer;
import com.torrorix.data.transform.exceptions.DataTransformationException;

import java.math.BigDecimal;

public class DataTransformerString2BigDecimalStrict implements IDataTransformer
{
  
  private char mDecimalSep;
  
  public DataTransformerString2BigDecimalStrict(char iDecimalSep)
  {
    mDecimalSep = iDecimalSep;
  }
  
  public Object to(Object iValue) throws DataTransformationException
  {
    try
    {
      String value = (String) iValue;
      value = value.trim();
      StringBuffer valueReplaced = new StringBuffer(value.replace(mDecimalSep, getDecimalSeparator()));
      // A leading '+' is dropped only when more follows it. A lone "+" stays in place and is
      // rejected by the parser, and so is an empty string.
      if (valueReplaced.length() > 1 && valueReplaced.charAt(0)=='+') valueReplaced.deleteCharAt(0);
      return new BigDecimal(valueReplaced.toString());
    }
    catch (NumberFormatException error)
    {
      throw new DataTransformationException("String "+iValue.toString()+" is not a valid representation of an decimal");
    }
  }
  
  private char getDecimalSeparator()
  {
    return '.';
  }
  
  public Object from(Object iValue) throws DataTransformationException
  {
    String valueStr = ((BigDecimal)iValue).toString();
    return valueStr.replace(getDecimalSeparator(), mDecimalSep);
  }
  
}
