/*
 * Wraps a java.util.Date's millisecond value in a java.sql.Date and back. Both directions copy
 * getTime(), so the time of day is carried over, not cleared.
 */
package com.torrorix.data.transform.impl;

import com.torrorix.data.transform.IDataTransformer;
import com.torrorix.data.transform.exceptions.DataTransformationException;

import java.sql.Date;

public class DataTransformerUtilDate2SqlDate implements IDataTransformer
{
  public Object to(Object iValue) throws DataTransformationException
  {
    return new Date(((java.util.Date)iValue).getTime());
  }
  
  public Object from(Object iValue) throws DataTransformationException
  {
    return new java.util.Date(((java.util.Date)iValue).getTime());
  }
  
}
