/*
 * Converts a String to a new char array and a char array back to a String. No errors are caught,
 * so a wrong type throws ClassCastException.
 */
package com.torrorix.data.transform.impl;

import com.torrorix.data.transform.IDataTransformer;
import com.torrorix.data.transform.exceptions.DataTransformationException;

public class DataTransformerString2CharArray implements IDataTransformer
{
  public Object to(Object iValue) throws DataTransformationException
  {
    return ((String)iValue).toCharArray();
  }
  
  public Object from(Object iValue) throws DataTransformationException
  {
    return new String((char[])iValue);
  }
  
}
