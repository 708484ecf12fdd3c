/*
 * The boundary is fixed on the first nextBoundary call, one millisecond after that instant, and is
 * returned only to callers still before it. There is no previous boundary, and any two instances
 * compare equal.
 */
package com.torrorix.calendar;

import java.util.Calendar;

/**
 * Boundary placed one millisecond after the first instant it is asked about.
 *
 */
public class OpeningBoundary implements CalendarAdjuster {
  private Calendar firstInstant;

  public Calendar nextBoundary(Calendar now) {
    if (firstInstant == null) {
      firstInstant = (Calendar)now.clone();
      firstInstant.add( Calendar.MILLISECOND, 1);
    }
    if (now.before( firstInstant))
      return firstInstant;
    else
      return null;
  }

  public Calendar previousBoundary(Calendar from) {
    return null;
  }

  public boolean isFinite() {
    return false;
  }

  public boolean equals(Object o) {
    return o instanceof OpeningBoundary;
  }
}
