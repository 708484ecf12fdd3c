/*
 * Accepts a calendar when it falls in a range whose start is inclusive and whose end is exclusive,
 * and a null bound leaves that side open. The bounds can be replaced through the setters after
 * construction. A main method tries the bounds with calendars built relative to the current time.
 */
package com.torrorix.calendar;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class CalendarRangeFilter implements DayMatcher
{
	/**
	 * The Calendar references passed in are stored as they are, so later changes to those objects
	 * move the range.
	 */
	private Calendar start=null;
	private Calendar end=null;
	
	
	
	 
	public CalendarRangeFilter(Calendar startDate, Calendar endDate)
	{
		super();             
		this.start = startDate;
		this.end = endDate;
	}

	public boolean accepts(Calendar date)
	{ 		
		// A date equal to start fails the before check, so start is inclusive. A date equal to end
		// by Calendar.equals is rejected. With start 10:00 and end 12:00, 10:00 and 11:59 pass but
		// 12:00 does not.
		if((start!=null)&&date.before(start))
			return false;
		if((end!=null)&&date.equals(end)) // End date is exclusive.
			return false;
		if((end!=null)&& date.after(end)) 
			return false;
		return true;
	}
	    
	
	public Calendar getStart() 
	{
	  return this.start;
	}
	
	public Calendar getEnd()
	{
	  return this.end;
	}

	
	public static void main( String[] args )
    {
        // The range runs from two hours ago to one month ahead. Each check below reaches a print
        // only when the filter disagrees with the expected result.
        Calendar TOdate1 = new GregorianCalendar(); 
        Calendar TOdate2 = new GregorianCalendar();
        Calendar TOdate3 = new GregorianCalendar(); 
        Calendar afterEndDate = new GregorianCalendar();
        Calendar afterEndDate2 = new GregorianCalendar();

        TOdate1.add( Calendar.DAY_OF_MONTH, -5);  // 5 days ago
        TOdate2.add( Calendar.HOUR_OF_DAY, -2);   // 2 hours ago
        afterEndDate.add( Calendar.MONTH, 1);    // 1 month from now
        afterEndDate2.add( Calendar.YEAR, 2);   // 2 years from now, beyond the range end
         
        //Set Range in pattern start ... stop
		CalendarRangeFilter cf = new CalendarRangeFilter(TOdate2,afterEndDate);
                
        System.out.println(decrypt( ""));

		if(cf.accepts(TOdate1))
			System.out.println(decrypt( ""));

		if(!cf.accepts(TOdate3))
			System.out.println(decrypt( ""));

		if(cf.accepts(afterEndDate2))
			System.out.println(decrypt( ""));

        System.out.println(decrypt( ""));

		if(!cf.accepts(TOdate2))                  // start date should be included
			System.out.println(decrypt( ""));
		if(cf.accepts(afterEndDate))
			System.out.println(decrypt( ""));
		System.out.println(decrypt( ""));
    // With a null end, any date from the start onward passes. With a null start, anything before
    // the end passes.
    if(!new CalendarRangeFilter(TOdate2,null).accepts(afterEndDate2))
			System.out.println(decrypt( ""));

        if(!new CalendarRangeFilter(null,afterEndDate).accepts(TOdate1))
			System.out.println(decrypt( ""));

        CalendarRangeFilter open = new CalendarRangeFilter(null,null);
        if(!open.accepts(afterEndDate2))
            System.out.println(decrypt( ""));

        if(!open.accepts(TOdate1))
            System.out.println(decrypt( ""));

		System.out.println(decrypt( ""));
    }

	public void setStart(Calendar date)
	{
		this.start = date;
	}

	public void setEnd(Calendar date)
	{
		this.end = date;		
	}
	
	/**
	 * Two bounds match when both are null, when they are the same object, or when they are equal
	 * by Calendar.equals. A null on one side only makes the filters differ.
	 */
	public boolean equals(Object o){
		if (o instanceof CalendarRangeFilter){
			CalendarRangeFilter filter=(CalendarRangeFilter)o;
			boolean sEquals=(this.start==filter.start)||((this.start!=null)&&(filter.start!=null)&&(this.start.equals(filter.start)));
			boolean eEquals=(this.end==filter.end)||((this.end!=null)&&(filter.end!=null)&&(this.end.equals(filter.end)));
			return(sEquals&&eEquals);
		} else {
			return false;
		}
	}
	
	private static String decrypt( String encryptedString )
	  {
		  char chars [] = encryptedString.toCharArray();
		  for ( int i = 0, n = chars.length; i < n; i++ )
		  {
			switch ( i % 5 )
		  	  {
		  	  	case 0 : chars[i] ^= 114; break;
			    case 1 : chars[i] ^= 97; break;
			    case 2 : chars[i] ^= 118; break;
			    case 3 : chars[i] ^= 71; break;
			    default : chars[i] ^= 96;
		  	  }				  
		  }
	    return new String( chars );
	  } 
}
