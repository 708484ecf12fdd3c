/*
 * Builds a java.sql.Timestamp from a Date's getTime() and a plain Date back. getTime() on a
 * Timestamp yields whole milliseconds, so finer nanoseconds are dropped.
 */
package com.torrorix.data.transform.impl;

import com.torrorix.data.transform.IDataTransformer;
import com.torrorix.data.transform.exceptions.DataTransformationException;

import java.sql.Timestamp;
import java.util.Date;

public class DataTransformerUtilDate2SqlTimestamp implements IDataTransformer
{
  public Object to(Object iValue) throws DataTransformationException
  {
    return new Timestamp(((Date)iValue).getTime());
  }
  
  public Object from(Object iValue) throws DataTransformationException
  {
    return new Date(((Date)iValue).getTime());
  }
  
}
