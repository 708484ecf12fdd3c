/*
 * Parses trimmed text into a java.util.Date and formats a Date back to text. It uses the pattern
 * given at construction or, when that is null or blank, the default SimpleDateFormat pattern and
 * locale. Each call builds a fresh SimpleDateFormat.
 */
package com.torrorix.data.transform.impl;

import com.torrorix.data.transform.IDataTransformer;
import com.torrorix.data.transform.exceptions.DataTransformationException;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DataTransformerString2UtilDate implements IDataTransformer
{
  
  private static final String EMPTY_STRING = "";
  
  private String mPattern;
  
  public DataTransformerString2UtilDate(String iPattern)
  {
    // Null becomes an empty pattern, so the later trim() calls never see null.
    mPattern = iPattern == null ? EMPTY_STRING : iPattern;
  }
  
  public Object to(Object iValue) throws DataTransformationException
  {
    String valueStr = ((String) iValue).trim();
    
    Date result = null;
    if (mPattern.trim().equals(EMPTY_STRING))
    {
      DateFormat dateFormat = new SimpleDateFormat();
      try
      {
        result = dateFormat.parse(valueStr);
      }
      catch (ParseException e)
      {
        throw new DataTransformationException("A ParseException occured saying "+e.getMessage());
      }
    }
    else
    {
      SimpleDateFormat dateFormat = new SimpleDateFormat(mPattern);
      
      dateFormat.setLenient(false);
      ParsePosition pp = new ParsePosition(0);
      result = dateFormat.parse(valueStr, pp);
      // Parsing is strict, and the value is rejected if any trimmed text is left unread. An empty
      // input leaves the index at 0, passes this check and returns null.
      if (pp.getIndex()<valueStr.length())
      {
        // Adding one turns the 0-based stop index into a 1-based position.
        throw new DataTransformationException("Could not transform "+valueStr+" to date using pattern "+mPattern+" at position "+(pp.getIndex()+1));
      }
    }
    
    return result;
  }
  
  public Object from(Object iValue) throws DataTransformationException
  {
    SimpleDateFormat dateFormat = mPattern.trim().equals(EMPTY_STRING) ? new SimpleDateFormat() : new SimpleDateFormat(mPattern);
    return dateFormat.format((Date) iValue);
  }
  
}
