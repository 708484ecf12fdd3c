/*
 * Represents a date a set number of days before now. Each call builds a fresh DateOnlyValue with
 * the same owner and delegates text and parameters to it, so the result follows the clock.
 */
package com.torrorix.graphical.actions2;

import com.torrorix.graphical.prompt.PromptState;
import com.torrorix.sql.SnpsParam;

import java.util.Calendar;

public class RelativeDateValue extends ParamValue {

private int days;

public RelativeDateValue(int days)
{
	super();
	this.days = days;
}

public SnpsParam[] getParams(PromptState state) {
	DateOnlyValue v = new DateOnlyValue(computeStartDate());
	v.setOwner(this.getOwner());
	return v.getParams(state);
}

public void setDays(int days)
{
	this.days = days;
}

public int getDays()
{
	return this.days;
}

// Today minus the configured number of days.
final protected java.util.Date computeStartDate()
{
	java.util.Calendar cal = java.util.Calendar.getInstance();
	// Example: days 7 on the 10th gives the 3rd at the current time of day. Negative days give a
	// date in the future.
	cal.add(Calendar.DATE, this.days * -1);
	return cal.getTime();
}

public String getText(PromptState state) {
	final DateOnlyValue v = new DateOnlyValue(computeStartDate());
	v.setOwner(this.getOwner());
	return v.getText(state);
}

}
