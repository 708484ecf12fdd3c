/*
 * A DateValue whose setDate cuts each date back to midnight in the default time zone before
 * storing it; null is stored as null.
 */
package com.torrorix.graphical.actions2;

import java.util.Date;

/**
 * Date value without its time of day: the date is kept at the start of its day.
 */
public class DateOnlyValue extends DateValue
{

public DateOnlyValue(Date d)
{
	super(d);
}

// Stores the date at the start of its day.
protected void setDate(Date d)
{
	if (d == null) {
		super.setDate(null);
		return;
	}
	// For example, a date at 14:35:20.500 is stored as 00:00:00.000 of the same calendar day.
	java.util.Calendar cal = java.util.Calendar.getInstance();
	cal.setTime(d);
	cal.set(java.util.Calendar.HOUR_OF_DAY, 0);
	cal.set(java.util.Calendar.MINUTE, 0);
	cal.set(java.util.Calendar.SECOND, 0);
	cal.set(java.util.Calendar.MILLISECOND, 0);
	super.setDate(cal.getTime());
}

}
