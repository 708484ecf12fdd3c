/*
 * Lays out a date combo and a time spinner in one left-aligned, gapless row with resource-text
 * labels and a small pick button, and merges the two into one Date. The combo supplies the day and
 * the spinner supplies the hour, minute and second. getDateTime and the package-level
 * getCombinedDate both run combineDateTime, which the pick action uses to seed its dialog. The
 * static swapped flag is shared across this package and changes which constructors and date
 * sources are used.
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

public class DateTimePanel 
extends JPanel
{
    protected DateCombo dateCombo;
    protected TimeSpinner timeSpinner;
    protected JButton pickButton;

    public DateTimePanel()
    {
        super();
        buildLayout((Date)null);
    }

    public DateTimePanel(Date defaultDate)
    {
        super();
        buildLayout(defaultDate);
    }

    private void buildLayout(Date defaultDate)
    {
    	// Alignment 0 is FlowLayout.LEFT and both gaps are zero, so spacing comes only from the
    	// label texts.
    	setLayout(new FlowLayout(0, 0, 0));
    	// With no date and swapped unset, the no-argument constructors are used; otherwise the
    	// date, even a null one when swapped is set, is passed to both fields.
    	if(defaultDate == null && !DateTimePanel.swapped) 
    	{
    		timeSpinner = new TimeSpinner();

    		dateCombo = new DateCombo();
    	}
    	else 
    	{
    		timeSpinner = new TimeSpinner(defaultDate);

    		dateCombo = new DateCombo(defaultDate);
    	}

    	add(new JLabel(new StringBuilder().append(ComponentResource.getString(this.xorDecode(""))).append(" ").toString()));
    	add(dateCombo);
    	add(new JLabel(new StringBuilder().append(" ").append(ComponentResource.getString(this.xorDecode(""))).append(" ").toString()));
    	add(timeSpinner);
    	add(new JLabel(" "));

    	pickButton = new JButton(this.xorDecode(""));
    	pickButton.setPreferredSize(new Dimension(20, 20));
    	pickButton.addActionListener(new DateComboPickAction(this));
    	add(pickButton);
    }

    // Date part from the combo, time of day from the spinner.
    private Date combineDateTime()
    {
    	Date datePart = null;
        // With no selection, the current instant supplies the day, unless swapped is set, in which
        // case the combo's own date is still read.
        if(dateCombo.getSelectedItem() == null) 
        {
        	datePart = new Date();
        	if(DateTimePanel.swapped) 
        	{
        		datePart = dateCombo.getDate();
        	}
        }
        else {
            datePart = dateCombo.getDate();
        }
        
        Date timePart = (Date)timeSpinner.getValue();
        Calendar dateCalendar = new GregorianCalendar();
        dateCalendar.setTime(datePart);
        Calendar timeCalendar = new GregorianCalendar();
        timeCalendar.setTime(timePart);
        // Fields 11, 12 and 13 are Calendar.HOUR_OF_DAY, MINUTE and SECOND, and milliseconds stay
        // from the date part: a day read as 09:15:30.250 with the spinner at 14:05:07 gives
        // 14:05:07.250 on that day.
        dateCalendar.set(11, timeCalendar.get(11));
        dateCalendar.set(12, timeCalendar.get(12));
        dateCalendar.set(13, timeCalendar.get(13));
        return dateCalendar.getTime();
    }

    public Date getDate()
    {
        return dateCombo.getDate();
    }

    public Date getDateTime()
    {
        return combineDateTime();
    }

    public Date getTime()
    {
        return (Date)timeSpinner.getValue();
    }

    static Date getCombinedDate(DateTimePanel panel)
    {
        return panel.combineDateTime();
    } 

    // Decodes an obfuscated string literal.
    private String xorDecode(final String encoded) {
        final char[] chars = encoded.toCharArray();
        for (int i = 0, length = encoded.length(); i < length; ++i) {
            chars[i] ^= (char) xor[i % 5];
        }
        return new String(chars);
    }

    /**
     * Read by both panels, FileBrowseAction and WidthTrackingScrollPane; FilePathField inverts it
     * on construction once SnpsObject.pendingCount is nonzero.
     */
    public static boolean swapped;

    private static final int[] xor = { 124, 65, 72, 121, 18 };
}
