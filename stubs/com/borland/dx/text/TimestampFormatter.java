// Stand-in for Borland DataExpress (outside code no registry serves): only the members this project calls.
package com.borland.dx.text;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/** Formats dates with the pattern "yyyy-MM-dd HH:mm:ss". */
public class TimestampFormatter extends VariantFormatter {
	private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	public TimestampFormatter() {
	}

	public String format(Object value) {
		return value == null ? "" : format.format(value);
	}

	public Object parse(String text) {
		if (text == null || text.trim().length() == 0) {
			return null;
		}
		try {
			return new java.sql.Timestamp(format.parse(text.trim()).getTime());
		} catch (ParseException e) {
			throw new IllegalArgumentException(e.getMessage());
		}
	}
}
