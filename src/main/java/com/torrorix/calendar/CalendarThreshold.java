/*
 * Treats one fixed instant as the only boundary. It is the next boundary for any earlier time and
 * the previous boundary for any later time, and there is none at the instant itself.
 */
package com.torrorix.calendar;

import java.util.Calendar;

/**
 * This rule is limited to a date.
 *
 */
public class CalendarThreshold implements CalendarAdjuster {

  public CalendarThreshold(Calendar instant) {
    this.instant = instant;
  }

  public Calendar nextBoundary(Calendar from) {
    if (from.before( instant))
      return instant;
    else
      return null;
  }

  public Calendar previousBoundary(Calendar from) {
    if (from.after( instant))
      return instant;
    else
      return null;
  }

  public boolean isFinite() {
    return false;
  }

  private Calendar instant;

  public boolean equals(Object o) {
    if (o instanceof CalendarThreshold) {
      return ((CalendarThreshold) o).instant.equals( instant);
    } else
      return false;
  }
}
