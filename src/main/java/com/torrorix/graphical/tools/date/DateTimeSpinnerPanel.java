/*
 * Builds the same kind of row as DateTimePanel, but with a date-only spinner in place of the
 * combo: resource labels, the date spinner, the time spinner and a pick button wired to
 * DateSpinnerPickAction. combineDateTime takes the day from the date spinner and the hour, minute
 * and second from the time spinner. It backs both getDateTime and the getCombinedDate hook.
 * Construction depends on DateTimePanel.swapped in the same way.
 */
package com.torrorix.graphical.tools.date;

import com.torrorix.res.ComponentResource;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class DateTimeSpinnerPanel 
extends JPanel
{
    protected DateOnlySpinner dateSpinner;
    protected TimeSpinner timeSpinner;
    protected JButton pickButton;

    public DateTimeSpinnerPanel()
    {
        super();
        buildLayout((Date)null);
    }

    public DateTimeSpinnerPanel(Date defaultDate)
    {
        super();
        buildLayout(defaultDate);
    }

    private void buildLayout(Date defaultDate)
    {
    	setLayout(new FlowLayout(0, 0, 0));
    	// Uses DateTimePanel's flag, not one of its own; when the flag is set, a null date still
    	// goes to the Date-taking constructors.
    	if(defaultDate == null && !DateTimePanel.swapped) 
    	{
    		timeSpinner = new TimeSpinner();

    		dateSpinner = new DateOnlySpinner();
    	}
    	else 
    	{
    		timeSpinner = new TimeSpinner(defaultDate);

    		dateSpinner = new DateOnlySpinner(defaultDate);
    	}

    	dateSpinner.setLenient(false);
    	add(new JLabel(new StringBuilder().append(ComponentResource.getString(this.xorDecode(""))).append(" ").toString()));
    	add(dateSpinner);
    	add(new JLabel(new StringBuilder().append(" ").append(ComponentResource.getString(this.xorDecode(""))).append(" ").toString()));
    	add(timeSpinner);
    	add(new JLabel(" "));
    	
    	pickButton = new JButton(this.xorDecode(""));
    	pickButton.setPreferredSize(new Dimension(20, 20));
    	pickButton.addActionListener(new DateSpinnerPickAction(this));
    	add(pickButton);
    }

    // Date part from the date spinner, time of day from the time spinner.
    private Date combineDateTime()
    {
        // Unlike DateTimePanel, there is no fallback here: the spinner value is used as it is.
        Date datePart = (Date)dateSpinner.getValue();
        Date timePart = (Date)timeSpinner.getValue();
        Calendar dateCalendar = new GregorianCalendar();
        dateCalendar.setTime(datePart);
        Calendar timeCalendar = new GregorianCalendar();
        timeCalendar.setTime(timePart);
        // 11, 12 and 13 are Calendar.HOUR_OF_DAY, MINUTE and SECOND; with 14:05:07 in the time
        // spinner, the result is that time on the date spinner's day, keeping the day's
        // milliseconds.
        dateCalendar.set(11, timeCalendar.get(11));
        dateCalendar.set(12, timeCalendar.get(12));
        dateCalendar.set(13, timeCalendar.get(13));
        return dateCalendar.getTime();
    }

    public Date getDate()
    {
        return (Date)dateSpinner.getValue();
    }

    public Date getDateTime()
    {
        return combineDateTime();
    }

    public Date getTime()
    {
        return (Date)timeSpinner.getValue();
    }

    static Date getCombinedDate(DateTimeSpinnerPanel panel)
    {
        return panel.combineDateTime();
    }
    
    // Decodes an obfuscated string literal.
    private String xorDecode(final String encoded) {
        final char[] chars = encoded.toCharArray();
        for (int i = 0, length = encoded.length(); i < length; ++i) {
            // The key has five entries and repeats, so index 5 uses xor[0] again.
            chars[i] ^= (char) xor[i % 5];
        }
        return new String(chars);
    }

    private static final int[] xor = { 66, 85, 28, 59, 59 };
}
