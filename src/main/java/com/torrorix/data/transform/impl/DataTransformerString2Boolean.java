/*
 * Maps text to Boolean: "1" gives TRUE and other text goes to Boolean.valueOf. from() writes
 * "true" or "false".
 */
package com.torrorix.data.transform.impl;

import com.torrorix.data.transform.IDataTransformer;
import com.torrorix.data.transform.exceptions.DataTransformationException;

public class DataTransformerString2Boolean implements IDataTransformer
{
  
  private static final String XSD_TRUE_VALUE = "1";
  
  public Object to(Object iValue) throws DataTransformationException
  {
    String valueStr = (String)iValue;
    // Boolean.valueOf(string) only accepts "true" & "false"
    if (XSD_TRUE_VALUE.equals(valueStr))
    {
      return Boolean.TRUE;
    }
    // Nothing throws here: "0", "yes" and null all give FALSE.
    return Boolean.valueOf(valueStr);
  }
  
  public Object from(Object iValue) throws DataTransformationException
  {
    return ((Boolean)iValue).toString();
  }
  
}
