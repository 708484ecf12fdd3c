/*
 * A JIDE date spinner for dates alone, formatted by default with the default locale's medium date
 * pattern, that sets a look-and-feel background color in every constructor.
 */
package com.torrorix.graphical.tools.date;

import com.jidesoft.spinner.DateSpinner;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.swing.UIManager;

public class DateOnlySpinner 
extends DateSpinner
{
	/**
	 * Computed once when the class loads, so later changes to the default locale do not reach it;
	 * the cast needs the locale's date format to be a SimpleDateFormat.
	 */
	final static String datePattern = 
			((SimpleDateFormat) DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault())).toPattern();

	public DateOnlySpinner(String pattern) 
	{
		super(pattern);
		setBackground(UIManager.getColor(xorDecode("")));
	}
	public DateOnlySpinner() 
	{
		super(datePattern);
		setBackground(UIManager.getColor(xorDecode("")));
	}
	public DateOnlySpinner(Date defaultDate) 
	{
		super(datePattern, defaultDate);
		setBackground(UIManager.getColor(xorDecode("")));
	}

	// Decodes an obfuscated string literal.
	private static String xorDecode(final String encoded) {
		final char[] chars = encoded.toCharArray();
		for (int i = 0, length = encoded.length(); i < length; ++i) {
			// The five-entry key repeats, so character 7 is XORed with xor[2].
			chars[i] ^= (char) xor[i % 5];
		}
		return new String(chars);
	}

	private static final int[] xor = { 55, 5, 70, 109, 29 };
}
