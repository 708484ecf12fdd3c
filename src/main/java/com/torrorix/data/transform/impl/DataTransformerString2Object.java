/*
 * to() passes the value through unchanged, and from() returns its toString() text, so a null input
 * there throws NullPointerException.
 */
package com.torrorix.data.transform.impl;

import com.torrorix.data.transform.IDataTransformer;
import com.torrorix.data.transform.exceptions.DataTransformationException;

public class DataTransformerString2Object implements IDataTransformer
{
  public Object to(Object iValue) throws DataTransformationException
  {
    return iValue;
  }
  
  public Object from(Object iValue) throws DataTransformationException
  {
    return iValue.toString();
  }
}
