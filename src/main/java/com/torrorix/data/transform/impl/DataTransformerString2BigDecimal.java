/*
 * Converts between text that uses the decimal separator given at construction and BigDecimal. to()
 * trims the input, swaps that separator for '.', drops a leading '+' and parses it. from() swaps
 * '.' back in the output of BigDecimal.toString().
 */
package com.torrorix.data.transform.impl;

import com.torrorix.data.transform.IDataTransformer;
import com.torrorix.data.transform.exceptions.DataTransformationException;

import java.math.BigDecimal;

public class DataTransformerString2BigDecimal implements IDataTransformer
{
  
  private char mDecimalSep;
  
  public DataTransformerString2BigDecimal(char iDecimalSep)
  {
    mDecimalSep = iDecimalSep;
  }
  
  public Object to(Object iValue) throws DataTransformationException
  {
    try
    {
      String value = (String) iValue;
      value = value.trim();
      // With ',' as separator, " 1,5 " becomes "1.5" here.
      StringBuffer valueReplaced = new StringBuffer(value.replace(mDecimalSep, getDecimalSeparator()));
      // Blank or all-whitespace input yields zero instead of a parse error.
      if (valueReplaced.length() == 0) return new BigDecimal(0.0);
      if (valueReplaced.charAt(0)=='+') valueReplaced.deleteCharAt(0);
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
