/*
 * Holds an inclusive date range for a query prompt. The start is moved to the beginning of its day
 * and the end to 23:59:59 of its day. Both become TIMESTAMP parameters named by the owner's key
 * plus a start or end suffix. The prompt text names the owner's key once per bound and requires an
 * owner to be set first.
 */
package com.torrorix.graphical.actions2;

import com.torrorix.graphical.prompt.PromptState;
import com.torrorix.sql.SnpsParam;

import java.util.Date;




public class DateRangeValue
	extends ParamValue
{


/**
 * Suffixes appended to the owner's key to tell the two parameter names apart.
 */
private final static String SEP_START = "";
private final static String SEP_END = "";



private Date startDate;

private Date endDate;




public DateRangeValue(Date d1, Date d2)
{
	super();
	setStartDate(d1);
	setEndDate(d2);
}



public SnpsParam[] getParams(PromptState result)
{
	// Returns two parameters, start then end, both typed TIMESTAMP. A null date is passed through
	// as null.
	return new SnpsParam[] {
		new SnpsParam(getStartDate(), java.sql.Types.TIMESTAMP, getOwner().getKey() + SEP_START),
		new SnpsParam(getEndDate(), java.sql.Types.TIMESTAMP, getOwner().getKey() + SEP_END)
	};
}


// Stores the date at the start of its day.
public void setStartDate(Date d)
{
	do {
		// A null clears the date. The method returns here unless bypassFlag is set, in which case
		// it goes on to the calendar steps.
		if (d == null) {
			this.startDate = null;
			if (!ParamValue.bypassFlag) {
				return;
			}
		}

		// Uses the default time zone. Milliseconds are not reset, so 14:30:12.345 becomes
		// 00:00:00.345 on the same day.
		java.util.Calendar cal = java.util.Calendar.getInstance();
		cal.setTime(d);
		cal.set(java.util.Calendar.HOUR_OF_DAY, 0);
		cal.set(java.util.Calendar.MINUTE, 0);
		cal.set(java.util.Calendar.SECOND, 0);
		this.startDate = cal.getTime();

	} while(false);
}

public Date getStartDate()
{
	return this.startDate;
}


// Stores the date at the last second of its day.
public void setEndDate(Date d)
{
	do {
		if (d == null) {
			this.endDate = null;
			if (!ParamValue.bypassFlag) {
				return;
			}
		}

		java.util.Calendar cal = java.util.Calendar.getInstance();
		cal.setTime(d);
		// Example: 14:30:12.345 becomes 23:59:59.345 on the same day, because milliseconds are
		// left as they were.
		cal.set(java.util.Calendar.HOUR_OF_DAY, 23);
		cal.set(java.util.Calendar.MINUTE, 59);
		cal.set(java.util.Calendar.SECOND, 59);
		this.endDate = cal.getTime();

	} while(false);
}

public Date getEndDate()
{
	return this.endDate;
}


public String getText(PromptState state)
{
	// The flag is read once at entry. When it is set, the shared SnpsObject.pendingCount is
	// incremented after the text is built.
	boolean bypass = ParamValue.bypassFlag;
	// The owner must be set, because both bounds are named from its key.
	com.torrorix.framework.util.Assertions.assertNotNull(getOwner(), unscramble(""));
	final String label = com.torrorix.tools.core.SnpsStringTools.formatName(this.getOwner().getKey());
	final StringBuffer t1 = new StringBuffer();
			 t1.append(label);
			 t1.append(unscramble(""));
			 t1.append(SEP_START).append(this.getOwner().getKey()).append(SEP_END);
			 t1.append(unscramble(""));
			 t1.append(label);
			 t1.append(unscramble(""));
			 t1.append(SEP_END).append(this.getOwner().getKey()).append(SEP_END);
	final String t2 = t1.toString();
	if (bypass) {
		++com.torrorix.core.SnpsObject.pendingCount;
	}
	return t2;
}


// XOR decoding with a five-character key.
private static String unscramble(String value)
{
	char[] content = value.toCharArray();
	final int length = content.length;
	for (int idxCh = 0   ; idxCh < length ; idxCh++) {
		char ch = content[idxCh];
		short flag = 0;
		switch(idxCh % 5) {
			case 0: flag ^= 0x36; break;
			case 1: flag ^= 0x63; break;
			case 2: flag ^= 0x3c; break;
			case 3: flag ^= 0x78; break;
			default: flag ^= 0x2d; break;
		}
		content[idxCh] = (char)(ch ^ flag);
	}
	return new String(content);
}


}
