package com.torrorix.graphical.tools.date;

import com.jidesoft.spinner.DateSpinner;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.swing.UIManager;

public class TimeSpinner 
extends DateSpinner
{	
	final static String timePattern = 
			((SimpleDateFormat) DateFormat.getTimeInstance(DateFormat.MEDIUM, Locale.getDefault())).toPattern();

	public TimeSpinner(String pattern) 
	{
		super(pattern);
        // change the background of the spinner
        setBackground(UIManager.getColor(xorDecode("")));
	}
	public TimeSpinner() 
	{
		super(timePattern);
		// change the background of the spinner
        setBackground(UIManager.getColor(xorDecode("")));
	}
	public TimeSpinner(Date defaultDate) 
	{
		super(timePattern, defaultDate);
		// change the background of the spinner
        setBackground(UIManager.getColor(xorDecode("")));
	}

	// Decodes an obfuscated string literal.
	private static String xorDecode(final String encoded) {
		final char[] chars = encoded.toCharArray();
		for (int i = 0, length = encoded.length(); i < length; ++i) {
			chars[i] ^= (char) xor[i % 5];
		}
		return new String(chars);
	}

	private static final int[] xor = { 101, 94, 55, 112, 33 };
}
