package com.torrorix.calendar;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

public class DateRangeFilter implements DayMatcher{
	private Date start;
	private Date end;
	
	public DateRangeFilter(){}
	
	public DateRangeFilter(Date s, Date e){
		setStart(s);
		setEnd(e);
	}
	/**
	 * @return Returns the start.
	 */
	public Date getStart() {
		return start;
	}
	/**
	 * @param start The start to set.
	 */
	public void setStart(Date start) {
		this.start = start;
	}
	/**
	 * @return Returns the end.
	 */
	public Date getEnd() {
		return end;
	}
	/**
	 * @param end The end to set.
	 */
	public void setEnd(Date end) {
		this.end = end;
	}
	
	public boolean accepts(Calendar date){
		
		Calendar instanc= new GregorianCalendar((Locale.getDefault()));
		instanc.setTime(date.getTime());
		return matchesDate(instanc);
	}
	private boolean matchesDate(Calendar c) {
		Calendar	start = new GregorianCalendar(Locale.getDefault());
		start.setTime(getStart());
		Calendar end = new GregorianCalendar(Locale.getDefault());
		end.setTime(getEnd());
		
		// Moves the given time of day onto the start date before comparing.
		c.set(c.DAY_OF_MONTH, start.get(start.DAY_OF_MONTH));
		c.set(c.MONTH, start.get(start.MONTH));
		c.set(c.YEAR, start.get(start.YEAR));
		
		if((c.equals(start)|| c.after(start))&&c.before(end))
			return true;
		else
			return false;
	}

	public boolean equals(Object obj) {
		if(obj instanceof DateRangeFilter) {
		      DateRangeFilter filter = (DateRangeFilter)obj;
		      return start.equals(filter.start)&& end.equals(filter.end);
		    }
		    return false;
	}
}
