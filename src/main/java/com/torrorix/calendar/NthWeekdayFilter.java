/*
 * Accepts a date only when its weekday matches and its position in the month matches the ordinal.
 * Positive ordinals count weeks from the start of the month, negative ones from the end. The
 * constructor that takes arguments goes through the validating setters. The no-argument
 * constructor leaves dayOfWeek at 0, which no Calendar weekday equals.
 */
package com.torrorix.calendar;

import java.util.Calendar;

/**
 * Accepts nth week day of the month.
 * <p>Example: the 3rd Wednesday of the month. A negative ordinal counts
 * from the end of the month.
 *
 */
public class NthWeekdayFilter implements DayMatcher{
  private int dayOfWeek;
  private int ordinal;

  public NthWeekdayFilter(int dayOfWeek, int ordinal) {
    setDayOfWeek(dayOfWeek);
    setOrdinal(ordinal);
  }

  public NthWeekdayFilter() {
  }

  public boolean accepts(Calendar date) {
    if (date.get( Calendar.DAY_OF_WEEK) == dayOfWeek) {
      // The setter never stores 0, so this else branch handles negative ordinals, where -1 means
      // the last such weekday of the month.
      if (ordinal > 0) {
        if (weekOfMonth(date) == ordinal)
          return true;
        else
          return false;
      } else {
        if (weekFromEnd(date) == -ordinal)
          return true;
        else
          return false;
      }
    } else
      return false;
  }

  public int getDayOfWeek() {
    return dayOfWeek;
  }


  protected static int weekOfMonth(Calendar date) {
    int day = date.get( Calendar.DAY_OF_MONTH);
    // Days 1-7 are week 1 and days 8-14 week 2, so the 22nd gives (21/7)+1 = 4, the fourth
    // occurrence of its weekday.
    return ((day - 1) / 7) + 1;
  }

  protected static int weekFromEnd(Calendar date) {
    int day = date.get( Calendar.DAY_OF_MONTH);
    // Works on a clone, so the caller's date is not changed. Stepping to the first of the next
    // month and back one day gives the month's last day, such as 31 for October.
    Calendar lastDayOfMonth = (Calendar) date.clone();
    lastDayOfMonth.add( Calendar.MONTH, 1);
    lastDayOfMonth.set( Calendar.DAY_OF_MONTH, 1);
    lastDayOfMonth.add( Calendar.DAY_OF_MONTH, -1);
    int eomDay = lastDayOfMonth.get( Calendar.DAY_OF_MONTH);

    // With eomDay 31, the 25th gives (6/7)+1 = 1, the last occurrence, and the 24th gives (7/7)+1
    // = 2.
    return (eomDay - day) / 7 + 1;
  }


  public int getOrdinal() {
    return ordinal;
  }


  public void setDayOfWeek(int dayOfWeek) throws
      IllegalArgumentException {
    switch (dayOfWeek) {
      case Calendar.MONDAY:
      case Calendar.TUESDAY:
      case Calendar.WEDNESDAY:
      case Calendar.THURSDAY:
      case Calendar.FRIDAY:
      case Calendar.SATURDAY:
      case Calendar.SUNDAY:
        break;

      default:
        throw new IllegalArgumentException(decrypt( ""));
    }
    this.dayOfWeek = dayOfWeek;
  }


  public void setOrdinal(int ordinal) throws
      IllegalArgumentException {
    // Only -5..-1 and 1..5 are allowed, since a month holds at most five of any weekday.
    if ( (ordinal < -5) || (ordinal > 5) || (ordinal == 0))
      throw new IllegalArgumentException(decrypt( ""));
    this.ordinal = ordinal;
  }

  public boolean equals(Object o) {
    if (o instanceof NthWeekdayFilter) {
      NthWeekdayFilter filter = (NthWeekdayFilter) o;
      return (dayOfWeek == filter.dayOfWeek) && (ordinal == filter.ordinal);
    } else
      return false;
  }

  private static String decrypt(String encryptedString) {
    char[] chars = encryptedString.toCharArray();
    for (int i = 0, n = chars.length; i < n; i++) {
      switch (i % 5) {
        case 0:
          chars[i] ^= 35;
          break;
        case 1:
          chars[i] ^= 94;
          break;
        case 2:
          chars[i] ^= 18;
          break;
        case 3:
          chars[i] ^= 32;
          break;
        default:
          chars[i] ^= 97;
      }
    }
    return new String (chars);
  }
}
