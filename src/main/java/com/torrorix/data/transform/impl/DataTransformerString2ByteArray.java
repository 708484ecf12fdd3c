/*
 * Encodes a String to bytes and decodes bytes back to a String. It uses the named charset when one
 * was given and the platform default otherwise.
 */
package com.torrorix.data.transform.impl;

import com.torrorix.data.transform.IDataTransformer;
import com.torrorix.data.transform.exceptions.DataTransformationException;

public class DataTransformerString2ByteArray implements IDataTransformer
{
  
  /**
   * Null means the platform default charset; only the one-argument constructor sets it.
   */
  String mCharset = null;
  
  public DataTransformerString2ByteArray(String iCharset)
  {
    mCharset = iCharset;
  }
  
  public DataTransformerString2ByteArray()
  {
  }
  
  public Object to(Object iValue) throws DataTransformationException
  {
    try
    {
      if (mCharset == null) return ((String)iValue).getBytes();
      return ((String)iValue).getBytes(mCharset);
    }
    catch (Exception error)
    {
      // Any failure, such as an unknown charset name, is rethrown as DataTransformationException
      // carrying only the original exception's text.
      throw new DataTransformationException(error.toString());
    }
    
  }
  
  public Object from(Object iValue) throws DataTransformationException
  {
    try
    {
      if (mCharset == null) return new String((byte[])iValue);
      return new String((byte[])iValue, mCharset);
    }
    catch (Exception error)
    {
      throw new DataTransformationException(error.toString());
    }
  }
  
}
