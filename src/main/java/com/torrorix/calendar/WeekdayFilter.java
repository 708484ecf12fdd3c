/*
 * Accepts dates by weekday using a boolean table indexed by Calendar DAY_OF_WEEK values 1 through
 * 7; accepts never reads index 0. The no-argument constructor accepts every day, and the
 * seven-flag constructor and setDay change entries. A main method checks a filter that rejects
 * Wednesday and the weekend against one week, then against a thousand later Wednesdays.
 */
package com.torrorix.calendar;

import com.torrorix.core.SnpsObject;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Schedule task execution depending on the day of week.
 *
 */
public class WeekdayFilter implements DayMatcher {
  /**
   * Eight entries let Calendar.SUNDAY (1) through Calendar.SATURDAY (7) index the array directly,
   * and all entries start true.
   */
  private boolean[] days = {true, true, true, true, true, true, true, true};

  public WeekdayFilter(boolean monday,
                       boolean tuesday,
                       boolean wednesday,
                       boolean thursday,
                       boolean friday,
                       boolean saturday,
                       boolean sunday) {
    days[Calendar.MONDAY] = monday;
    days[Calendar.TUESDAY] = tuesday;
    days[Calendar.WEDNESDAY] = wednesday;
    days[Calendar.THURSDAY] = thursday;
    days[Calendar.FRIDAY] = friday;
    days[Calendar.SATURDAY] = saturday;
    days[Calendar.SUNDAY] = sunday;
  }

  public WeekdayFilter() {
  }

  public boolean accepts(Calendar date) {
    return days[date.get( Calendar.DAY_OF_WEEK)];
  }

  public static void main(String[] args) {
    boolean legacy = CalendarRoller.legacyMode;
    WeekdayFilter weekdayFilter = new WeekdayFilter( true, true, false,
        true, true, false, false);
    System.out.println(decrypt( ""));

    // 1 October 2001 is a Monday, so days 1 to 7 run Monday through Sunday. Each check reaches a
    // print only when the result contradicts the flags given.
    if (!weekdayFilter.accepts(new GregorianCalendar(2001, Calendar.OCTOBER,
        1, 10, 0, 0)))
      System.out.println(decrypt( ""));

    if (!weekdayFilter.accepts(new GregorianCalendar(2001, Calendar.OCTOBER,
        2, 10, 0, 0)))
      System.out.println(decrypt( ""));
    if (weekdayFilter.accepts(new GregorianCalendar(2001, Calendar.OCTOBER, 3,
        10, 0, 0)))
      System.out.println(decrypt( ""));
    if (!weekdayFilter.accepts(new GregorianCalendar(2001, Calendar.OCTOBER, 4,
        10, 0, 0)))
      System.out.println(decrypt( ""));
    if (!weekdayFilter.accepts(new GregorianCalendar(2001, Calendar.OCTOBER, 5,
        10, 0, 0)))
      System.out.println(decrypt( ""));
    if (weekdayFilter.accepts(new GregorianCalendar(2001, Calendar.OCTOBER, 6,
        10, 0, 0)))
      System.out.println(decrypt( ""));
    if (weekdayFilter.accepts(new GregorianCalendar(2001, Calendar.OCTOBER, 7,
        10, 0, 0)))
      System.out.println(decrypt( ""));

    // Every following Wednesday must be rejected.
    Calendar date = new GregorianCalendar(2001, Calendar.OCTOBER, 3, 10, 0, 0);
    for (int i=0, n=1000; i<n; i++) {
      // Adding one WEEK_OF_YEAR keeps the weekday, so all 1000 dates are Wednesdays, and the loop
      // stops at the first one accepted.
      date.add( Calendar.WEEK_OF_YEAR, 1);
      if (weekdayFilter.accepts( date)) {

        System.out.println(decrypt( ""));
        break;
      }
    }
    System.out.println(decrypt( ""));
    if (SnpsObject.pendingCount != 0)
      CalendarRoller.legacyMode = !legacy;
  }

  /**
   * Takes a Calendar DAY_OF_WEEK value as the index; a value outside 0..7 throws
   * ArrayIndexOutOfBoundsException.
   */
  public void setDay(int day, boolean accepted) {
    days[day] = accepted;
  }

  /**
   * Compares all eight entries, including index 0.
   */
  public boolean equals(Object o) {
    if ( (o instanceof WeekdayFilter)) {
      WeekdayFilter filter = (WeekdayFilter) o;
      for (int i = 0; i < days.length; i++) {
        if (days[i] != filter.days[i])
          return false;
      }
      return true;
    } else
      return false;
  }

  private static String decrypt(String encryptedString) {
    char[] chars = encryptedString.toCharArray();
    for (int i = 0, n = chars.length; i < n; i++) {
      switch (i % 5) {
        case 0:
          chars[i] ^= 113;
          break;
        case 1:
          chars[i] ^= 26;
          break;
        case 2:
          chars[i] ^= 16;
          break;
        case 3:
          chars[i] ^= 49;
          break;
        default:
          chars[i] ^= 81;
      }
    }
    return new String (chars);
  }
}
