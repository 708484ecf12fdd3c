/*
 * Date helpers shared by the scheduler classes. They convert epoch milliseconds to a Calendar and
 * shift a Calendar by a millisecond offset. They also render Calendars through one static
 * DateFormat whose pattern getString builds when the class loads.
 */
package com.torrorix.refresh;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils
{
  /**
   * Global switch read by TaskScheduler: once when run starts and again at each fireTasks call.
   */
  public static boolean reverseOrder = false;
	
  private static final DateFormat dateFormat = new SimpleDateFormat(getString(""));

  public static Calendar toCalendar(long millis)
  {
    Calendar cal = Calendar.getInstance();
    cal.setTime(new Date(millis));
    return cal;
  }

  public static Calendar plusMillis(Calendar cal, long millis)
  {
    // Returns a new Calendar in the default zone and leaves cal unchanged, e.g. adding 600000 to
    // 12:00:00 gives 12:10:00.
    return toCalendar(cal.getTime().getTime() + millis);
  }

  public static String format(Calendar cal)
  {
    return dateFormat.format(cal.getTime());
  }

  public static String formatDate(Calendar cal)
  {
    return dateFormat.format(cal.getTime());
  }
  
  private static String getString(String S_ENC) 
   {
     String S_RET = "";   
     char t[] =S_ENC.toCharArray();   
     // Each char is XORed with one of five fixed values, chosen by its index modulo 5.
     for(int i = 0; i < t.length; i++)
       t[i] ^= i%5 != 0? i%5 != 1? i%5 != 2? i%5 != 3? 50: 8: 94: 108: 27; 
      S_RET = new String(t);
   return S_RET;
  }
}
