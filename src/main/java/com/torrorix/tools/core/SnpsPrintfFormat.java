/*
 * Adds to the inherited printf formatter a one-value sprintf that wraps its argument in a
 * one-element array and passes it to the array form.
 */
package com.torrorix.tools.core;

import com.torrorix.core.PrintfFormat;

import java.util.Locale;

/**
 * C-like printf formatting (%d, %s, %f ...) of one or several values.
 */
public class SnpsPrintfFormat extends PrintfFormat {

	public SnpsPrintfFormat(String format) throws IllegalArgumentException {
		super(format);
	}

	public SnpsPrintfFormat(Locale locale, String format) throws IllegalArgumentException {
		super(locale, format);
	}

	/**
	 * Formats one value.
	 */
	public String sprintf(Object value) {
		return sprintf(new Object[] { value });
	}
}
