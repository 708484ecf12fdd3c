/*
 * A DateValue that stores the date as given, time of day included.
 */
package com.torrorix.graphical.actions2;

import java.util.Date;

/**
 * Date value kept with its time of day.
 */
public class TimestampValue extends DateValue
{

public TimestampValue(Date d)
{
	super(d);
}

}
