/*
 * Test that decides whether a given calendar date is accepted.
 */
package com.torrorix.calendar;

import java.util.Calendar;

public interface DayMatcher {
	boolean accepts(Calendar date);

	boolean equals(Object object);
}
