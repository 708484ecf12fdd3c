/*
 * Parses one printf-style conversion specification and formats a single value by it for the
 * PrintfFormat that owns the segment and supplies its decimal symbols. The constructor reads the
 * specification left to right into argument position, flags, width and precision. Star widths and
 * precisions arrive later through setFieldWidth and setPrecision, so they must be set before any
 * format call. formatLong, formatDouble and formatString each choose their output by the
 * conversion character, pass numbers of the other kind to one another, and all end in pad.
 */
package com.torrorix.core;

import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * One piece of a PrintfFormat: a literal text, or one conversion specification
 * %[argument$][flags][width][.precision]conversion, where width and precision may be * or *n$.
 * Flags: - (left), + (sign), space, 0 (zero padding), # (alternate form), ' (grouping).
 */
class FormatSegment {

	private final PrintfFormat owner;
	private String literal;
	private char conversion;
	private String flags = "";
	/**
	 * -1 means no width; pad then finds nothing missing and adds no fill.
	 */
	private int fieldWidth = -1;
	/**
	 * -1 means none: floats then get 6 digits, integers no minimum digit count, strings no
	 * truncation.
	 */
	private int precision = -1;
	/**
	 * Taken from a leading n$; 0 when the specification has none.
	 */
	private int argumentPosition;
	private boolean variableFieldWidth;
	/**
	 * 0 for a bare *, n for *n$; isVariableFieldWidth and isPositionalFieldWidth tell the two
	 * apart.
	 */
	private int fieldWidthArgumentPosition;
	private boolean variablePrecision;
	/**
	 * Same rule as fieldWidthArgumentPosition, for a star precision.
	 */
	private int precisionArgumentPosition;

	FormatSegment(PrintfFormat owner) {
		this.owner = owner;
	}

	FormatSegment(PrintfFormat owner, String spec) {
		this(owner);
		int n = spec.length();
		char c = spec.charAt(n - 1);
		// A one-character spec or one ending in % is the escaped percent sign; for "%%" nothing
		// else is parsed.
		if (n == 1 || c == '%') {
			conversion = '%';
			return;
		}
		// Only these twelve conversion letters lead to parsing; any other last character keeps the
		// whole spec as its text.
		if ("idfgGoxXeEcs".indexOf(c) < 0) {
			// the format ends before any conversion: the text stays as it is
			literal = spec;
			return;
		}
		conversion = c;
		// Drops the leading character and the conversion: "%-08.3f" leaves "-08.3".
		String body = spec.substring(1, n - 1);
		int i = 0;
		// One-element array used as an out parameter: readNumber returns the index after the
		// digits and stores their value here.
		int[] read = new int[1];
		int pos = readNumber(body, i, read);
		// Digits count as an argument position only when a $ follows: "%2$-5d" sets position 2 and
		// goes on at '-'; for "%5d" i stays 0 and the same digits are read again as the width.
		if (pos > i && pos < body.length() && body.charAt(pos) == '$') {
			argumentPosition = read[0];
			i = pos + 1;
		}
		// Flags accumulate in order; in "%05d" the 05 is first read as a number, no $ follows, so
		// the 0 is taken here as a flag and 5 becomes the width.
		while (i < body.length() && "-+ 0#'".indexOf(body.charAt(i)) >= 0) {
			flags += body.charAt(i);
			i++;
		}
		// A star takes no fixed digits; only a following n$ names the argument that gives the
		// width.
		if (i < body.length() && body.charAt(i) == '*') {
			variableFieldWidth = true;
			i++;
			pos = readNumber(body, i, read);
			if (pos > i && pos < body.length() && body.charAt(pos) == '$') {
				fieldWidthArgumentPosition = read[0];
				i = pos + 1;
			}
		} else {
			pos = readNumber(body, i, read);
			if (pos > i)
				fieldWidth = read[0];
			i = pos;
		}
		if (i < body.length() && body.charAt(i) == '.') {
			i++;
			if (i < body.length() && body.charAt(i) == '*') {
				variablePrecision = true;
				i++;
				pos = readNumber(body, i, read);
				if (pos > i && pos < body.length() && body.charAt(pos) == '$') {
					precisionArgumentPosition = read[0];
					i = pos + 1;
				}
			} else {
				pos = readNumber(body, i, read);
				// A dot without digits, as in "%.d", means precision 0 rather than none.
				precision = pos > i ? read[0] : 0;
				i = pos;
			}
		}
		// length modifiers (h, l, L) change nothing here
	}

	/**
	 * Reads decimal digits from index from, stores their value in value[0] (0 when there are none)
	 * and returns the index after them; with no digits it returns from unchanged, which callers
	 * test with pos > i.
	 */
	private static int readNumber(String s, int from, int[] value) {
		int i = from;
		int v = 0;
		while (i < s.length() && Character.isDigit(s.charAt(i))) {
			v = v * 10 + (s.charAt(i) - '0');
			i++;
		}
		value[0] = v;
		return i;
	}

	void setLiteral(String literal) {
		this.literal = literal;
	}

	String getLiteral() {
		return literal;
	}

	char getConversionCharacter() {
		return conversion;
	}

	/**
	 * True only for an n$ with n above 0; "%0$d" reads 0 and counts as not positional.
	 */
	boolean isPositional() {
		return argumentPosition > 0;
	}

	int getArgumentPosition() {
		return argumentPosition;
	}

	/**
	 * True only for a bare star; isPositionalFieldWidth covers *n$, and both are false for a fixed
	 * width.
	 */
	boolean isVariableFieldWidth() {
		return variableFieldWidth && fieldWidthArgumentPosition == 0;
	}

	boolean isPositionalFieldWidth() {
		return variableFieldWidth && fieldWidthArgumentPosition > 0;
	}

	int getFieldWidthArgumentPosition() {
		return fieldWidthArgumentPosition;
	}

	boolean isVariablePrecision() {
		return variablePrecision && precisionArgumentPosition == 0;
	}

	boolean isPositionalPrecision() {
		return variablePrecision && precisionArgumentPosition > 0;
	}

	int getPrecisionArgumentPosition() {
		return precisionArgumentPosition;
	}

	/**
	 * A negative width means left alignment: -8 adds the '-' flag and stores 8.
	 */
	void setFieldWidth(int width) {
		if (width < 0) {
			flags += '-';
			width = -width;
		}
		fieldWidth = width;
	}

	/**
	 * Stored as given; a negative value acts as no precision everywhere precision is read.
	 */
	void setPrecision(int precision) {
		this.precision = precision;
	}

	private boolean hasFlag(char flag) {
		return flags.indexOf(flag) >= 0;
	}

	/**
	 * Falls back to the default locale when the owner yields no symbols; fetched anew on each
	 * call.
	 */
	private DecimalFormatSymbols symbols() {
		DecimalFormatSymbols s = PrintfFormat.getSymbols(owner);
		return s != null ? s : new DecimalFormatSymbols(Locale.getDefault());
	}

	/**
	 * An int is widened and formatted exactly as a long.
	 */
	String formatInt(long value) {
		return formatLong(value);
	}

	String formatLong(long value) {
		switch (conversion) {
			case 'd':
			case 'i':
				// Digits come without the minus, which sign restores in front: -42 with "%05d"
				// gives prefix "-" and body "42", padded to "-0042".
				return pad(sign(value < 0) , group(minDigits(Long.toString(value).replace("-", ""))), true);
			case 'o':
				// Negative values print in 64-bit two's complement form, as Long.toOctalString and
				// toHexString give them; # adds the 0, 0x or 0X prefix, in hex only for nonzero
				// values.
				return pad(hasFlag('#') ? "0" : "", minDigits(Long.toOctalString(value)), true);
			case 'x':
				return pad(hasFlag('#') && value != 0 ? "0x" : "", minDigits(Long.toHexString(value)), true);
			case 'X':
				return pad(hasFlag('#') && value != 0 ? "0X" : "", minDigits(Long.toHexString(value).toUpperCase()), true);
			case 'c':
				// The value is cast to a char, so 65 prints as "A"; padding is never zeros.
				return pad("", String.valueOf((char) value), false);
			case 'f':
			case 'e':
			case 'E':
			case 'g':
			case 'G':
				// Float conversions of an integer go through formatDouble, so 3 with "%.2f" gives
				// 3.00.
				return formatDouble(value);
			default:
				// Other conversions print the decimal text through formatString, so a precision
				// truncates it: 12345 with "%.2s" gives "12".
				return formatString(Long.toString(value));
		}
	}

	String formatDouble(double value) {
		switch (conversion) {
			case 'f':
			case 'e':
			case 'E':
			case 'g':
			case 'G': {
				// NaN and infinities skip the number formatting; NaN takes sign(false), so "%+f"
				// gives "+NaN", and padding is never zeros.
				if (Double.isNaN(value) || Double.isInfinite(value))
					return pad(value < 0 ? "-" : sign(false), Double.isNaN(value) ? "NaN" : "Infinity", false);
				// Formatter does not accept # with g or G, so it is left out there; the ' flag
				// becomes Formatter's , grouping flag only for f.
				String javaFlags = (hasFlag('#') && conversion != 'g' && conversion != 'G' ? "#" : "") + (hasFlag('\'') && conversion == 'f' ? "," : "");
				// The absolute value is formatted in Locale.ROOT, so the text holds '.' and ',' as
				// separators, which the loop below swaps for the locale's; precision defaults to
				// 6.
				String text = String.format(Locale.ROOT, "%" + javaFlags + "." + (precision < 0 ? 6 : precision) + conversion,
						Math.abs(value));
				DecimalFormatSymbols s = symbols();
				StringBuffer localized = new StringBuffer(text.length());
				// Swaps each separator character on its own: where the locale uses ',' for
				// decimals and '.' for grouping, 1,234.50 becomes 1.234,50.
				for (int i = 0; i < text.length(); i++) {
					char c = text.charAt(i);
					localized.append(c == '.' ? s.getDecimalSeparator() : c == ',' ? s.getGroupingSeparator() : c);
				}
				// 1 / value is negative only for -0.0, whose division gives -Infinity, so -0.0
				// prints as -0.000000.
				return pad(sign(value < 0 || (value == 0 && 1 / value < 0)), localized.toString(), true);
			}
			case 'd':
			case 'i':
			case 'o':
			case 'x':
			case 'X':
			case 'c':
				// The cast truncates toward zero: 2.9 gives 2 and -2.9 gives -2; NaN casts to 0.
				return formatLong((long) value);
			default:
				// Other conversions print Double.toString text, so 0.1 gives "0.1".
				return formatString(Double.toString(value));
		}
	}

	String formatString(String value) {
		// String.valueOf turns a null value into the text null.
		String text = String.valueOf(value);
		// "%c" keeps only the first character and an empty text stays empty; otherwise a precision
		// cuts the text, so "abcdef" with "%.3s" gives "abc".
		if (conversion == 'c')
			text = text.length() > 0 ? text.substring(0, 1) : text;
		else if (precision >= 0 && precision < text.length())
			text = text.substring(0, precision);
		// Never zero-padded, as the numeric argument is false.
		return pad("", text, false);
	}

	/**
	 * Objects print through String.valueOf, so null gives null and anything else its toString.
	 */
	String formatObject(Object value) {
		return formatString(String.valueOf(value));
	}

	/**
	 * A minus always wins; otherwise + beats space, so with flags "+ " a positive value gets '+'.
	 */
	private String sign(boolean negative) {
		if (negative)
			return "-";
		if (hasFlag('+'))
			return "+";
		if (hasFlag(' '))
			return " ";
		return "";
	}

	/**
	 * Treats precision as a minimum digit count: precision 5 turns "42" into "00042"; a precision
	 * of -1 or one not above the length adds nothing.
	 */
	private String minDigits(String digits) {
		StringBuffer b = new StringBuffer();
		for (int i = digits.length(); i < precision; i++)
			b.append('0');
		return b.append(digits).toString();
	}

	/**
	 * Inserts the separator before every digit whose distance to the end is a multiple of three:
	 * "1234567" becomes 1,234,567 with ',' as separator.
	 */
	private String group(String digits) {
		if (!hasFlag('\''))
			return digits;
		char separator = symbols().getGroupingSeparator();
		StringBuffer b = new StringBuffer();
		for (int i = 0; i < digits.length(); i++) {
			if (i > 0 && (digits.length() - i) % 3 == 0)
				b.append(separator);
			b.append(digits.charAt(i));
		}
		return b.toString();
	}

	/**
	 * Pads prefix + body to the field width: on the right with '-', with zeros after the
	 * prefix with '0' (numbers only, and for integers only without precision), else on the left.
	 */
	private String pad(String prefix, String body, boolean numeric) {
		// With the default width of -1 this is negative, so the text returns unpadded.
		int missing = fieldWidth - prefix.length() - body.length();
		if (missing <= 0)
			return prefix + body;
		StringBuffer fill = new StringBuffer(missing);
		// Integer conversions with a precision pad with spaces even under '0': "%08.3d" of 5 gives
		// "     005".
		boolean zeros = numeric && hasFlag('0') && !hasFlag('-')
				&& ("dioxX".indexOf(conversion) < 0 || precision < 0);
		for (int i = 0; i < missing; i++)
			fill.append(zeros ? '0' : ' ');
		// '-' puts the fill after the body and overrides '0', as zeros already excludes it.
		if (hasFlag('-'))
			return prefix + body + fill;
		// Zeros go between sign and digits, giving "-0042" rather than "00-42"; spaces go before
		// the sign, giving "  -42".
		if (zeros)
			return prefix + fill + body;
		return fill + prefix + body;
	}
}
