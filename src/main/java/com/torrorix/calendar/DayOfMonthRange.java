/*
 * Accepts days of the month from minDay to maxDay inclusive: with 5 and 10, the 5th and the 10th
 * pass but the 11th does not.
 */
package com.torrorix.calendar;

import java.util.Calendar;

public class DayOfMonthRange implements DayMatcher {
  private int minDay;
  private int maxDay;

  public DayOfMonthRange(int minDay, int maxDay) {
    this.minDay = minDay;
    this.maxDay = maxDay;
  }

  public boolean accepts(Calendar date) {
    int day = date.get( Calendar.DAY_OF_MONTH);
    if ( (day < minDay) || (day > maxDay))
      return false;
    else
      return true;
  }
}
