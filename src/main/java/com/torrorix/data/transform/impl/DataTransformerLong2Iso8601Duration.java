package com.torrorix.data.transform.impl;

import com.torrorix.data.transform.IDataTransformer;
import com.torrorix.data.transform.exceptions.DataTransformationException;

/**
 * An implementation of {@link IDataTransformer} that transforms a
 * {@link Long} into an String representation of an
 * ISO 8601 duration.<p>
 * 
 * The <code>Long</code> to String conversion is made "as is".<br>
 * That means that a Long of:<br>
 * &nbsp;&nbsp;1200000 will generate <code>PT20M</code><br>
 * 972900000 will generate <code>P11DT6H15M</code><p>
 *
 * The <code>from()</code> method parses an iso8601 representation of
 * duration and produces a millisecond duration as a long.<br>
 * Note that iso8601 uses <code>M</code> two differents significations :<br>
 * For duration year/month, the <code>M</code> means month.<br>
 * For time, the <code>M</code> means minute.<p>
 * eg:  <code>P10M</code>:  This means 10 months.<br>
 *      <code>PT10M</code>: This means 10 minutes<p>
 * See iso8601 specifications for more details.<p>
 */
public class DataTransformerLong2Iso8601Duration implements IDataTransformer
{
  
  /**
   * Millisecond length of each unit. to() divides by these from largest to smallest, and from()
   * multiplies by them.
   */
  final static long SECOND_DURATION_IN_MILLIS = 1000;
  final static long MINUTE_DURATION_IN_MILLIS = 60 * SECOND_DURATION_IN_MILLIS;
  final static long HOUR_DURATION_IN_MILLIS = 60 * MINUTE_DURATION_IN_MILLIS;
  final static long DAY_DURATION_IN_MILLIS = 24 * HOUR_DURATION_IN_MILLIS;

  /**
   * Fixed month and year lengths mean no calendar is used and the result never depends on a start
   * date. YEAR is exactly 12 * MONTH, so at most 11 months remain after whole years are removed.
   */
  final static long MONTH_DURATION_IN_MILLIS = 2628288000L;
  final static long YEAR_DURATION_IN_MILLIS = 31539456000L;
  
  /**
   * Bit of the 'T' delimiter in the flags layout described in from().
   */
  final static int TIME_FLAG = 0x00000008;
  
  /**
   * Builds "P[nY][nM][nD][T[nH][nM][n[.fff]S]]" and omits zero fields. Zero gives just "P", which
   * from() reads back as 0. The input must be a Long, or the cast fails.
   */
  public Object to(Object iValue) throws DataTransformationException
  {
    // convert to long
    long lTime = ((Long) iValue).longValue();
    
    // And use millis only
    boolean isNegative = false;
    // Work on the magnitude and prepend '-' at the end, so every field is non-negative: -1000
    // gives "-PT1S".
    if (lTime < 0)
    {
      isNegative = true;
      lTime = -lTime;
    }
    
    // Units are taken largest first, and each remainder feeds the next division. 972900000 gives
    // 11 days (950400000), then 6 hours (21600000), then 15 minutes (900000).
    short year =  (short) (lTime / YEAR_DURATION_IN_MILLIS);
    lTime = lTime % YEAR_DURATION_IN_MILLIS;
    short month = (short) (lTime / MONTH_DURATION_IN_MILLIS);
    lTime = lTime % MONTH_DURATION_IN_MILLIS;
    short day =   (short) (lTime / DAY_DURATION_IN_MILLIS);
    lTime = lTime % DAY_DURATION_IN_MILLIS;
    
    short hour =  (short) (lTime / HOUR_DURATION_IN_MILLIS);
    lTime = lTime % HOUR_DURATION_IN_MILLIS;
    short minute =(short) (lTime / MINUTE_DURATION_IN_MILLIS);
    lTime = lTime % MINUTE_DURATION_IN_MILLIS;
    short seconde =(short)(lTime / SECOND_DURATION_IN_MILLIS);
    long millis = lTime % SECOND_DURATION_IN_MILLIS;
    
    StringBuffer automate = new StringBuffer();
    automate.append('P');
    
    if (year!=0)
    {
      automate.append(year);
      automate.append('Y');
    }
    if (month!=0) 
    {
      automate.append(month);
      automate.append('M'); // Months
    }
    if (day!=0)  
    {
      automate.append(day);
      automate.append('D');
    }
    
    // 'T' is written only when a time field is non-zero, because from() rejects a bare trailing
    // "T".
    boolean foundSomethingOnTime = (hour!=0) || (minute!=0) || (seconde!=0) || (millis!=0); 
    
    if (foundSomethingOnTime) 
    {
      automate.append('T');
      if (hour  !=0)  
      {
        automate.append(hour  );
        automate.append('H');
      }
      if (minute!=0)  
      {
        automate.append(minute);
        automate.append('M');
      }
      // Seconds are printed whenever millis are, even as 0: 5 ms gives "PT0.005S".
      if (seconde!=0 || millis!=0) 
      {
        automate.append(seconde);
        if (millis != 0)
        {
          automate.append('.');
          // Pad millis to three digits so the fraction reads right: 5 gives ".005", 50 gives
          // ".050".
          if (millis < 100)
          {
            automate.append('0');
            if (millis < 10)
            {
              automate.append('0');
            }
          }
          automate.append(millis);
        }
        automate.append('S');
      }
    }
    
    if(isNegative)
    {
      automate.insert(0, '-');
    }
    
    return automate.toString();
  }

  /**
   * Reads the format written by to() back into milliseconds. Empty input gives 0, and a leading
   * '-' negates the whole result. 'P' must come next. Each delimiter consumes the digits collected
   * before it, and the flags bits check the order.
   */
  public Object from(Object iValue) throws DataTransformationException
  {
    String value = (String) iValue;
    long result = 0;
    boolean isNegative = false;
    char arr[] = value.toCharArray();
    int number = 0;
    int digitCount = 0;
    boolean flagOn = false;
    int i = 0;
		
    // An empty string is a zero duration
    if (arr.length == 0) return new Long(0);
    
    // A lone "-" is rejected here, before arr[i] is read past the end.
    if (arr[i] == '-')
    {
      i++;
      isNegative = true;
      if (i >= arr.length)
      {
        throw new DataTransformationException("'-' is wrong placed");
      }
    }
    
    /* Flags is a binary composition of the delimiters already found.
       Letter [X] is the corresponding flag
     
       Y <- [X] 0000 0100 0000
       M <- [X] 0000 0010 0000
       D <- [X] 0000 0001 0000
       T <- [X] 0000 0000 1000
       H <- [X] 0000 0000 0100
       M <- [X] 0000 0000 0010
       S <- [X] 0000 0000 0001
    */ 
    int flags = 0;

    if (arr[i] != 'P') 
    {
      throw new DataTransformationException("Missing 'P' delimiter");
    }
    i++;
    
    for (;i < arr.length; i++)
    {
      char c = arr[i];
      switch (c)
      {
        case 'Y':    /* Y -> must precede all other delimiters */
        {
          // Any bit already set means 'Y' is not the first delimiter.
          if (flags > 0) 
          {
            throw new DataTransformationException(value + ":Syntax error, 'Y' must "+
              "proceed all other delimiters.");
          }
          flags = 0x0040; // Y <- [X] 0000 0100 0000
          if (!flagOn) 
          {
            throw new DataTransformationException(value + ":missing number of "+
              "years before 'Y'");
          } 
          result += (long)number * YEAR_DURATION_IN_MILLIS;
          number = 0;
          flagOn = false;
          break;
        }
        case 'M':   /* M -> depends of Time_FLAG (T) */
        {
          
          /*
           * Here 'M' means minutes if 'T' was found before, months otherwise.
           */
          if ((flags & TIME_FLAG) == TIME_FLAG)       /* 0000 1000 */
          {
            // A minute or seconds bit already set is an error here; an earlier 'H' is allowed.
            if ((flags & 0x00000003) > 0) 
            {
              /* S or M has be turn on before */
              throw new DataTransformationException(value+ ": Syntax Error...");
              
            }
            flags |= 0x00000002;
            if (!flagOn)
            {
              throw new DataTransformationException(value + ": missing number of minutes "
                                                    +"before 'M'");
            }
            result += (long)number * MINUTE_DURATION_IN_MILLIS;
          } 
          else 
          {
            // 0x3F covers every delimiter from month to 'S', so a month may follow only 'Y'.
            if ((flags & 0x0000003F) > 0) 
            {
              throw new DataTransformationException(value + ":Syntax Error...");
            }
            flags |= 0x00000020; /* 0000 0010 0000 */
            if (!flagOn) 
            {
              throw new DataTransformationException(value + 
                                                    ":missing number of months "+
                                                    "before 'M'");
            }
            result += (long)number * MONTH_DURATION_IN_MILLIS;
          }
          number = 0;
          flagOn = false;
          
          break;
        }
        case 'D':  /* D -> no D, T, H, M or S before */
        {
          // 0x1F covers D, T, H, minute and S, so days come once and before the time part.
          if ((flags & 0x0000001F) > 0) 
          {
            throw new DataTransformationException(value + ":Syntax Error...");
          }
          flags |= 0x0010; /* 0000 0001 0000 */
          if (!flagOn) 
          {
            throw new DataTransformationException(value + 
                                                  ":missing number of days before 'D'");
          }
          result += (long)number * DAY_DURATION_IN_MILLIS;
          number = 0;
          flagOn = false;
          
          break;
        }
        case 'T':  /* T -> must exist only once */
        {
          // 'T' takes no number of its own.
          if((flags & 0x00000008) == 0x00000008) 
          {
            /* T has already been on before. Here syntax error found. */
            throw new DataTransformationException(value + ":Syntax error, 'T' may not "+
                                                  "exist more than once.");
          }
          /* T has not been on before, them turned it on. */
          flags |= 0x00000008; // T <- [X] 0000 0000 1000
          break;
        }
        case 'H':  /* H -> only T before it in the time part */
        {
          
          /*
           * H depends on T
           */
          if ((flags & 0x0000000F) != 0x00000008)
          {
            String msg = "";
            // Tell the two failures apart: no 'T' at all, or 'H' after another time field.
            if ((flags & 0x00000008) != 0x00000008) 
            {
              msg = value + ": Missing 'T' before 'H'";
            }
            else 
            {
              msg = value + ": Syntax Error, 'H' must appear for 'M' or 'S'";               
            }
            throw new DataTransformationException(msg);
          }
          
          flags |= 0x00000004; // H <- [X] 0000 0000 0100
          if (!flagOn) 
          {
            throw new DataTransformationException(value + 
                                                  ":missing number of hours before 'H'");
            
          }
          result += (long)number * HOUR_DURATION_IN_MILLIS;
          number = 0;
          flagOn = false;
          
          break;
        }
        case 'S': /* S -> Must 0000 0000 0001, T must precede */
        {
          // No flag set: the number is the fraction of a second found after '.'
          if (flags == 0) 
          {
            // '.' resets flags to 0, so an 'S' after it lands here and reads the digits as the
            // fraction of a second.
            if (flagOn) 
            {
              // scale the fraction digits to milliseconds
              if (digitCount < 3)
              {
                 // Scale by digit count: "5" gives 500, "05" gives 50, "123" stays 123.
                 if (digitCount < 2) number = number * 10;
                 number = number * 10;
              }
              result += (long)number;
              number = 0;
              flagOn = false;
            }
            else
            {
              throw new DataTransformationException(value + ": missing number of milliseconds before 'S'");
            }
            break;          
          }
          // Whole seconds need 'T' and may appear once.
          if ((flags & 0x00000008) != 0x00000008) 
          {
            throw new DataTransformationException(value + ": Missing 'T' before 'S'");
          }
          
          if  ((flags & 0x00000001) == 0x00000001) 
          {
            throw new DataTransformationException(value + ": Syntax error 'S' may not exist more than once.");          
          }
          flags |= 0x00000001; // S <- [X] 0000 0000 0001
          if (!flagOn) 
          {
            throw new DataTransformationException(value + ": missing number of seconds before 'S'");
          }
          result += (long)number * 1000;
          number = 0;
          flagOn = false;
          
          break;
        }
        case '.':
        {
          // A '.' may be found instead of 'S'.
          
          if ((flags | 0x00000001) == 0x00000001) 
          {
            throw new DataTransformationException(value + ": Syntax error '.' may not exist more than once.");          
          }
          
          if ((flags & 0x00000008) != 0x00000008) 
          {
            throw new DataTransformationException(value + ": Missing 'T' before 'S'");
          }
          
          // Clearing flags sends the following 'S' into the fraction branch.
          flags = 0;
          
          // this '.' is equivalent to a 'S'
          if (!flagOn) 
          {
            throw new DataTransformationException(value + ": missing number of seconds before 'S'");
          }
          // The digits before '.' are whole seconds.
          result += (long)number * 1000;
          number = 0;
          flagOn = false;
          
          break;
        }
        default:
        {
          // digitCount counts the digits of the current number; only the fraction branch reads it.
          if( '0' <= c && c <= '9')
          {
            if (flagOn) 
            { 
              number = number * 10 + (c - '0');
              digitCount++;
            } 
            else
            {
              flagOn = true;
              number = c - '0';
              digitCount = 1;
            }
          } 
          else
          {
            throw new DataTransformationException(value + 
                                                  ":Invalid character: " + c);
          }
        }
      }
    }
    
    // Rejects a 'T' with no time field after it, as in "P1DT".
    if ((flags & 0x0000000F) == 0x00000008) {
      throw new DataTransformationException(value + ": T must be omitted");
    }
      
    // Trailing digits with no delimiter, as in "PT5", are rejected.
    if (flagOn) 
    {
      throw new DataTransformationException(value + ": expecting ending delimiter");
    }
    
    return new Long(isNegative ? -result : result);
  }
}
