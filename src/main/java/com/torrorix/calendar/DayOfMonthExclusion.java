/*
 * Rejects exactly one day of the month: with 15, the 15th of every month is rejected and all other
 * days pass.
 */
package com.torrorix.calendar;

import java.util.Calendar;

public class DayOfMonthExclusion implements DayMatcher {

	public DayOfMonthExclusion(int dayOfMonth) {
		super();
		this.dayOfMonth = dayOfMonth;
	}

	public boolean accepts(Calendar date) {
		if (dayOfMonth != date.get(Calendar.DAY_OF_MONTH))
			return true;
		else
			return false;
	}

	private int dayOfMonth;

}
