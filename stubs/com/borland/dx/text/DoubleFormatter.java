// Stand-in for Borland DataExpress (outside code no registry serves): only the members this project calls.
package com.borland.dx.text;

import java.text.DecimalFormat;
import java.text.ParseException;

/** Formats numbers with the given number of decimals (all of them when the scale is negative). */
public class DoubleFormatter extends VariantFormatter {
	private final DecimalFormat format;

	public DoubleFormatter() {
		this(-1);
	}

	public DoubleFormatter(int scale) {
		format = new DecimalFormat(scale > 0 ? "0." + "0".repeat(scale) : scale == 0 ? "0" : "0.################");
		format.setParseBigDecimal(true);
	}

	public String format(Object value) {
		return value == null ? "" : format.format(value);
	}

	public Object parse(String text) {
		if (text == null || text.trim().length() == 0) {
			return null;
		}
		try {
			java.math.BigDecimal number = (java.math.BigDecimal) format.parse(text.trim());
			return Double.valueOf(number.doubleValue());
		} catch (ParseException e) {
			throw new IllegalArgumentException(e.getMessage());
		}
	}
}
