/*
 * Builds a java.sql.Time from a Date's millisecond value and a plain Date from any Date. The full
 * instant, date part included, is kept both ways.
 */
package com.torrorix.data.transform.impl;

import com.torrorix.data.transform.IDataTransformer;
import com.torrorix.data.transform.exceptions.DataTransformationException;

import java.sql.Time;
import java.util.Date;

public class DataTransformerUtilDate2SqlTime implements IDataTransformer
{
  public Object to(Object iValue) throws DataTransformationException
  {
    return new Time(((Date)iValue).getTime());
  }
  
  public Object from(Object iValue) throws DataTransformationException
  {
    return new Date(((Date)iValue).getTime());
  }
  
}
