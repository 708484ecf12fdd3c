package com.torrorix.calendar;

import java.util.Calendar;

/**
 * Adjust calendar to boundary date.
 * @see CalendarThreshold
 * @see CalendarRoller
 *
 */
public interface CalendarAdjuster {

  /**
   * Get the following boundary if any.
   */
  Calendar nextBoundary(Calendar from);

  /**
   * Get the previous boundary if any.
   */
  Calendar previousBoundary(Calendar from);

  /**
   * Tells whether the bounds are finite.
   */
  boolean isFinite();

  boolean equals(Object o);
}
