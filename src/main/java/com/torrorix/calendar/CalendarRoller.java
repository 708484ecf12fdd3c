package com.torrorix.calendar;

import java.util.Calendar;

/**
 * An implementation of a CalendarAdjuster that moves a date to the previous
 * or next date matching a base Calendar instance, stepping by one calendar
 * field.  A calendar field of <code>-1</code> means that only the base
 * calendar itself matches.
 */
public class CalendarRoller implements CalendarAdjuster {
	// The base calendar.
	private Calendar baseCalendar = null;
	// The field by which the roller steps.
	private int calendarField;
	// The fields copied from the base calendar, up to the calendar field.
	private int[] fields = { Calendar.MILLISECOND, Calendar.SECOND, Calendar.MINUTE, Calendar.HOUR_OF_DAY,
			Calendar.DAY_OF_MONTH, Calendar.MONTH, Calendar.YEAR };
	/**
	 * Shared flag, read by <code>MonthEndMatcher.main</code>.
	 */
	public static boolean legacyMode;
	/**
	 * Creates a new uninitialized Calendar roller.
	 */
	public CalendarRoller() {
	}
	/**
	 * Creates a new roller iterating from a base Calendar instance according to
	 * a specific calendar field.
	 *
	 * @param aCalendar The base calendar to iterate from.
	 * @param aField The field that the roller steps by.
	 *
	 * @throws IllegalArgumentException If an invalid calendar field is given.
	 */
	public CalendarRoller(Calendar aCalendar, int aField)
	  throws IllegalArgumentException {
		// Initialize member variables.
		setBaseCalendar(aCalendar);
		setCalendarField(aField);
	}
	/**
	 * Gets the base Calendar instance around which the CalendarRoller operates.
	 *
	 * @return The base calendar instance.
	 */
	public Calendar getBaseCalendar() {
		return baseCalendar;
	}
	/**
	 * The field that the CalendarRoller iterates through.
	 *
	 * @return The iterating Calendar field.
	 */
	public int getCalendarField() {
		return calendarField;
	}
	/**
	 * Gets the last date before <code>theDate</code> that matches
	 * the CalendarRoller's criteria.
	 *
	 * @param theDate The date to use as an upper limit.
	 *
	 * @return The last date before <code>theDate</code> that matches the
	 * the CalendarRoller's criteria, or null if there is none.
	 */
	public Calendar previousBoundary(Calendar theDate) {
		Calendar aDate = null;
		if (getCalendarField() == -1) {
			// Without a calendar field, only the base date itself can match.
			aDate = ((getBaseCalendar().before(theDate) == true) ?
				(Calendar)getBaseCalendar() :
				null);
		}
		else {
			aDate = (Calendar)theDate.clone();
			// Copy the base calendar's fields that precede the calendar field.
			for (int i = 0; fields[i] != calendarField; ++i) {
				aDate.set(fields[i], baseCalendar.get(fields[i]));
			}
			if (aDate.after(theDate) || aDate.equals(theDate)) {
				// Step back by one unit of the calendar field.
				aDate.add(getCalendarField(), -1);
			}
		}
		return aDate;
	}
	/**
	 * Gets the first date after <code>theDate</code> that matches the
	 * CalendarRoller's criteria.
	 *
	 * @param theDate The date to use as a lower limit.
	 *
	 * @return The first date after <code>theDate</code> that matches the
	 * the CalendarRoller's criteria.
	 */
	public Calendar nextBoundary(Calendar theDate) {
		return nextAfter(theDate, false);
	}
	/**
	 * Gets the first date after <code>theDate</code> that matches the
	 * CalendarRoller's criteria.
	 *
	 * @param theDate The date to use as a lower limit.
	 * @param inclusive Whether a date equal to <code>theDate</code> matches.
	 *
	 * @return The next date after <code>theDate</code> that matches the
	 * the CalendarRoller's criteria.
	 */
	public Calendar nextAfter(Calendar theDate, boolean inclusive) {
		Calendar aDate = null;
		if (calendarField == -1) {
			aDate = ((baseCalendar.after(theDate) || (inclusive &&
			  baseCalendar.equals(theDate))) ? (Calendar)baseCalendar.clone()
			  : null);
		}
		else {
			aDate = (Calendar)theDate.clone();
			// Copy the base calendar's fields that precede the calendar field.
			for (int i = 0; fields[i] != calendarField; ++i) {
				aDate.set(fields[i], baseCalendar.get(fields[i]));
			}
			// Test to see if we need to push forward along the calendar
			// roller.
			if (
				aDate.before(theDate) ||
				(aDate.equals(theDate) && !inclusive)) {
				aDate.add(calendarField, 1);
			}
		}
		return aDate;
	}
	/**
	 * Sets the calendar used to roll.
	 *
	 * @param aCalendar The calendar to use.
	 *
	 * @throws IllegalArgumentException If a null calendar is supplied.
	 */
	public void setBaseCalendar(Calendar aCalendar) {
		if (aCalendar == null) {
			throw new IllegalArgumentException(decode(
			  ""));
		}
		baseCalendar = aCalendar;
	}
	/**
	 * Sets the field of the calendar to iterate through.
	 *
	 * @param aField The calendar field to iterate through, or <code>-1</code>.
	 *
	 * @throws IllegalArgumentException If an invalid calendar field is given.
	 */
	public void setCalendarField(int aField)
	  throws IllegalArgumentException {
		switch (aField) {
		  case -1:
		  case Calendar.YEAR:
		  case Calendar.MONTH:
		  case Calendar.DAY_OF_MONTH:
		  case Calendar.HOUR_OF_DAY:
		  case Calendar.MINUTE:
		  case Calendar.SECOND:
			  break;
		  default:
			  throw new IllegalArgumentException(decode(
			  ""));
		}
		calendarField = aField;
	}
	public boolean hasCalendarField() {
		return (calendarField != -1);
	}
	/**
	 * Whether the roller steps by a calendar field, rather than matching
	 * the base calendar only.
	 */
	public boolean isFinite() {
		return hasCalendarField();
	}
	/**
	 * Whether <code>anObject</code> is equal to this instance.
	 *
	 * @return True if anObject is a CalendarRoller with the same calendar field
	 * and matching base calendar fields, false otherwise.
	 */
	public boolean equals(Object anObject) {
		// do the comparison
		boolean result = false;
		if (anObject instanceof CalendarRoller) {
			CalendarRoller roller = (CalendarRoller)anObject;
			if (roller.getCalendarField() == getCalendarField()) {
				result = true;
				if (getCalendarField() == -1) {
					result = (roller.getBaseCalendar().equals(
					  getBaseCalendar())) ? true : false;
				}
				else {
					for (int i = 0; fields[i] != calendarField; ++i) {
						// The fields before the calendar field must match.
						if (roller.getBaseCalendar().get(fields[i]) !=
						  getBaseCalendar().get(fields[i])) {
							return false;
						}
					}
				}
			}
		}
		return result;
	}

	private static String decode(final String encoded) {
		final char[] array = encoded.toCharArray();
		for (int length = array.length, i = 0; i < length; ++i) {
			int key;
			switch (i % 5) {
			case 0:
				key = 113;
				break;
			case 1:
				key = 34;
				break;
			case 2:
				key = 38;
				break;
			case 3:
				key = 114;
				break;
			default:
				key = 126;
				break;
			}
			array[i] ^= (char)key;
		}
		return new String(array);
	}
}
