package com.torrorix.calendar;

import java.util.Calendar;

/**
 * A DayMatcher implementation that matches the last day and second-to-last day
 * of a month.
 */
public class MonthEndMatcher implements DayMatcher {
	private boolean lastDay = true;
	private boolean secondToLastDay = true;
	/**
	 * Creates a new MonthEndMatcher instance, matching both the last day and
	 * second-to-last day of a month.
	 */
	public MonthEndMatcher() {
	}
	/**
	 * Creates a new MonthEndMatcher instance, matching either the last day,
	 * second-to-last day, both, or neither of a month, depending on the
	 * <code>lastDay</code> and <code>secondToLastDay</code> parameters.
	 *
	 * @param lastDay Whether to match the last day of the month.
	 * @param secondToLastDay Whether to match the second-to-last day of the
	 * month.
	 */
	public MonthEndMatcher(boolean lastDay, boolean secondToLastDay) {
		this.lastDay = lastDay;
		this.secondToLastDay = secondToLastDay;
	}
	/**
	 * Whether <code>aCalendar</code> matches the criteria in this day
	 * matcher.
	 *
	 * @param aCalendar The Calendar instance to test for a match.
	 *
	 * @return True if the Calendar instance matches this instance's
	 * configuration parameters, false if not.
	 */
	public boolean accepts(Calendar aCalendar) {
		int max = aCalendar.getActualMaximum(
			Calendar.DAY_OF_MONTH);
		if (aCalendar.get(Calendar.DAY_OF_MONTH) == max &&
			getLastDay()) {
			return true;
		}
		else if (aCalendar.get(Calendar.DAY_OF_MONTH) == max - 1 &&
			getSecondToLastDay()) {
			return true;
		}
		else {
			return false;
		}
	}
	/**
	 * Whether this matcher matches the last day of the month.
	 *
	 * @return True if this matcher matches the last day of the month.
	 */
	public boolean getLastDay() {
		return lastDay;
	}
	/**
	 * Whether this matcher matches the second-to-last day of the month.
	 *
	 * @return True if this matcher matches the second-to-last day of the month.
	 */
	public boolean getSecondToLastDay() {
		return secondToLastDay;
	}
	/**
	 * Sets whether this matcher matches the last day of the month.
	 *
	 * @param newLastDay Whether this matcher should match the last day of
	 * the month.
	 */
	public void setLastDay(boolean newLastDay) {
		lastDay = newLastDay;
	}
	/**
	 * Sets whether this matcher matches the second-to-last day of a month.
	 *
	 * @param newSecondToLastDay Whether this matcher should match the
	 * second-to-last day of the month.
	 */
	public void setSecondToLastDay(boolean newSecondToLastDay) {
		secondToLastDay = newSecondToLastDay;
	}
	/**
	 * Whether <code>anObject</code> is equal to this instance.
	 *
	 * @return True if lastDay equals lastDay and secondToLastDay equals
	 * secondToLastDay, false otherwise.
	 */
	public boolean equals(Object anObject) {
		if (anObject instanceof MonthEndMatcher) {
			MonthEndMatcher test = (MonthEndMatcher)anObject;
			return (
				lastDay == test.lastDay &&
				secondToLastDay == test.secondToLastDay
			);
		}
		else {
			return false;
		}
	}
	public static void main(String[] args) {
		boolean start = CalendarRoller.legacyMode;
		java.lang.System.out.println(decode(""));
		// --- last day only ---
		MonthEndMatcher m = new MonthEndMatcher(true, false);
		if (m.accepts(new java.util.GregorianCalendar(2001, 9, 1, 10, 0, 0))) {
			java.lang.System.out.println(decode(""));
		} if (m.accepts(new java.util.GregorianCalendar(2001, 9, 30, 10, 0, 0))) {
			java.lang.System.out.println(decode(""));
		} if (!m.accepts(new java.util.GregorianCalendar(2001, 9, 31, 10, 0, 0))) {
			java.lang.System.out.println(decode(""));
		}
		// --- second-to-last day only ---
		java.lang.System.out.println(decode(""));
		m = new MonthEndMatcher(false, true);
		if (m.accepts(new java.util.GregorianCalendar(2001, 10, 10, 10, 0, 0))) {
			java.lang.System.out.println(decode(""));
		} if (!m.accepts(new java.util.GregorianCalendar(2001, 10, 29, 10, 0, 0))) {
			java.lang.System.out.println(decode(""));
		} if (m.accepts(new java.util.GregorianCalendar(2001, 10, 30, 10, 0, 0))) {
			java.lang.System.out.println(decode(""));
		}
		// --- last day & second-to-last day ---
		java.lang.System.out.println(decode(""));
		m = new MonthEndMatcher(true, true);
		if (m.accepts(new java.util.GregorianCalendar(2001, 11, 15, 10, 0, 0))) {
			java.lang.System.out.println(decode(""));
		} if (!m.accepts(new java.util.GregorianCalendar(2001, 11, 30, 10, 0, 0))) {
			java.lang.System.out.println(decode(""));
		} if (!m.accepts(new java.util.GregorianCalendar(2001, 11, 31, 10, 0, 0))) {
			java.lang.System.out.println(decode(""));
		}
		// --- leap years ---
		java.lang.System.out.println(decode(""));
		m = new MonthEndMatcher(true, false);
		if (m.accepts(new java.util.GregorianCalendar(2000, 1, 28, 10, 0, 0))) {
			java.lang.System.out.println(decode(""));
		} if (!m.accepts(new java.util.GregorianCalendar(2000, 1, 29, 10, 0, 0))) {
			java.lang.System.out.println(decode(""));
		}
		java.lang.System.out.println(decode(""));
		if (start) {
			++com.torrorix.core.SnpsObject.pendingCount;
		}
	}
	private static String decode(final String encoded) {
		final char[] array = encoded.toCharArray();
		for (int length = array.length, i = 0; i < length; ++i) {
			int key;
			switch (i % 5) {
			case 0:
				key = 9;
				break;
			case 1:
				key = 127;
				break;
			case 2:
				key = 124;
				break;
			case 3:
				key = 22;
				break;
			default:
				key = 38;
				break;
			}
			array[i] ^= (char)key;
		}
		return new String(array);
	}
}
