/*
 * Builds adjusters from field values, starting from the current time given by Calendar.getInstance
 * and overwriting only the fields passed in. Fields above those keep their present values, so a
 * seed falls in the current hour, day, month or year. Months are given 1-based and converted to
 * Calendar's 0-based MONTH. Every method clears milliseconds, so boundaries land on whole seconds.
 */
package com.torrorix.calendar;

import java.util.Calendar;

/**
 * Helps build calendar adjusters from raw date fields.
 *
 */
public class RuleFactory {

  public static CalendarThreshold createThreshold(int year,
      int month, int day, int hour, int minute, int second) {
    Calendar limit = Calendar.getInstance();
    limit.set( Calendar.YEAR, year);
    // Month 3 becomes Calendar.MARCH (2). A lenient calendar, which is the default, rolls an
    // out-of-range value such as 31 April into the next month.
    limit.set( Calendar.MONTH, month - 1);
    limit.set( Calendar.DAY_OF_MONTH, day);
    limit.set( Calendar.HOUR_OF_DAY, hour);
    limit.set( Calendar.MINUTE, minute);
    limit.set( Calendar.SECOND, second);
    limit.set( Calendar.MILLISECOND, 0);
    return new CalendarThreshold( limit);
  }

  /**
   * The field passed with the seed is HOUR_OF_DAY here; the daily, monthly and yearly rules below
   * pass DAY_OF_MONTH, MONTH and YEAR.
   */
  public static CalendarRoller createHourlyRule(int minute, int second) {
    Calendar calendarSeed = Calendar.getInstance();
    calendarSeed.set( Calendar.MINUTE, minute);
    calendarSeed.set( Calendar.SECOND, second);
    calendarSeed.set( Calendar.MILLISECOND, 0);
    return new CalendarRoller( calendarSeed, Calendar.HOUR_OF_DAY);
  }

  public static CalendarRoller createDailyRule(int hour, int minute,
                                               int second) {
    Calendar calendarSeed = Calendar.getInstance();
    calendarSeed.set( Calendar.HOUR_OF_DAY, hour);
    calendarSeed.set( Calendar.MINUTE, minute);
    calendarSeed.set( Calendar.SECOND, second);
    calendarSeed.set( Calendar.MILLISECOND, 0);
    return new CalendarRoller( calendarSeed, Calendar.DAY_OF_MONTH);
  }

  public static CalendarRoller createMonthlyRule(int day, int hour,
                                                 int minute, int second) {
    Calendar calendarSeed = Calendar.getInstance();
    calendarSeed.set( Calendar.DAY_OF_MONTH, day);
    calendarSeed.set( Calendar.HOUR_OF_DAY, hour);
    calendarSeed.set( Calendar.MINUTE, minute);
    calendarSeed.set( Calendar.SECOND, second);
    calendarSeed.set( Calendar.MILLISECOND, 0);
    return new CalendarRoller( calendarSeed, Calendar.MONTH);
  }

  public static CalendarRoller createYearlyRule(int month, int day,
                                                int hour, int minute,
                                                int second) {
    Calendar calendarSeed = Calendar.getInstance();
    calendarSeed.set( Calendar.MONTH, month - 1);
    calendarSeed.set( Calendar.DAY_OF_MONTH, day);
    calendarSeed.set( Calendar.HOUR_OF_DAY, hour);
    calendarSeed.set( Calendar.MINUTE, minute);
    calendarSeed.set( Calendar.SECOND, second);
    calendarSeed.set( Calendar.MILLISECOND, 0);
    return new CalendarRoller( calendarSeed, Calendar.YEAR);
  }
}
