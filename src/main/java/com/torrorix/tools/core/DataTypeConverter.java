/*
 * Converts between byte-per-char strings and numbers or text: each char carries one byte, decode
 * methods turn such bytes into text or a decimal string, encode methods do the reverse, and
 * convert reads Base64. The private helpers toBytes and toChars move between the char form and
 * byte arrays, digit checks each decimal half byte, and sign strips leading zeros and adds the
 * minus sign for the packed and zoned decoders.
 */
package com.torrorix.tools.core;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.util.Base64;

/**
 * Conversions of raw field data (one char a byte, 0 to 255): EBCDIC text, packed and zoned
 * decimals, binary integers; and Base64 text to bytes.
 */
public class DataTypeConverter {

	private static final String EBCDIC = "Cp037";

	/**
	 * Keeps only the low eight bits of each char, so chars above 255 lose their high bits.
	 */
	private static byte[] toBytes(String s) {
		byte[] bytes = new byte[s.length()];
		for (int i = 0; i < bytes.length; i++)
			bytes[i] = (byte) s.charAt(i);
		return bytes;
	}

	/**
	 * EBCDIC (code page 037) bytes read as text.
	 */
	public static String decodeText(String s) throws UnsupportedEncodingException {
		return new String(toBytes(s), EBCDIC);
	}

	/**
	 * Packed decimal (two digits a byte, the last half byte is the sign: D negative)
	 * written as a decimal integer.
	 */
	public static String decodePacked(String s) throws CoreException {
		StringBuffer digits = new StringBuffer(s.length() * 2);
		boolean negative = false;
		for (int i = 0; i < s.length(); i++) {
			int b = s.charAt(i) & 0xFF;
			// Every byte gives its high half byte as a digit, and only the last byte's low half
			// byte is the sign, B or D meaning negative: 0x12 0x3D gives digits 123 and returns
			// -123, while a C or F sign stays positive.
			digits.append(digit(b >> 4, s));
			if (i < s.length() - 1)
				digits.append(digit(b & 0x0F, s));
			else
				negative = (b & 0x0F) == 0x0D || (b & 0x0F) == 0x0B;
		}
		return sign(negative, digits.toString());
	}

	/**
	 * Zoned decimal (one digit a byte in the low half byte, the high half byte of the
	 * last byte is the sign: D negative) written as a decimal integer.
	 */
	public static String decodeZoned(String s) throws CoreException {
		StringBuffer digits = new StringBuffer(s.length());
		boolean negative = false;
		for (int i = 0; i < s.length(); i++) {
			int b = s.charAt(i) & 0xFF;
			// Every byte gives its low half byte as a digit, and only the last byte's high half
			// byte is read as the sign: 0xF1 0xF2 0xD3 gives -123.
			digits.append(digit(b & 0x0F, s));
			if (i == s.length() - 1)
				negative = (b >> 4) == 0x0D || (b >> 4) == 0x0B;
		}
		return sign(negative, digits.toString());
	}

	/**
	 * Binary integer written as a decimal integer.
	 * @param signed two's complement when true
	 * @param littleEndian low byte first when true
	 */
	public static String decodeBinary(String s, boolean signed, boolean littleEndian) {
		byte[] bytes = toBytes(s);
		if (littleEndian) {
			for (int i = 0, j = bytes.length - 1; i < j; i++, j--) {
				byte t = bytes[i];
				bytes[i] = bytes[j];
				bytes[j] = t;
			}
		}
		// An empty field reads as 0 whatever the sign mode.
		if (bytes.length == 0)
			return "0";
		// Example: the single byte 0xFF gives -1 when signed and 255 when not.
		return (signed ? new BigInteger(bytes) : new BigInteger(1, bytes)).toString();
	}

	private static char digit(int halfByte, String s) throws CoreException {
		// Half bytes A to F are not decimal digits, so the whole field is rejected with its raw
		// text in the message.
		if (halfByte > 9)
			throw new CoreException("Not a decimal number: " + s);
		return (char) ('0' + halfByte);
	}

	private static String toChars(byte[] bytes) {
		StringBuffer b = new StringBuffer(bytes.length);
		for (int i = 0; i < bytes.length; i++)
			b.append((char) (bytes[i] & 0xFF));
		return b.toString();
	}

	/**
	 * Text written as EBCDIC (code page 037) bytes.
	 */
	public static String encodeText(String s) throws UnsupportedEncodingException {
		return toChars(s.getBytes(EBCDIC));
	}

	/**
	 * Decimal integer written as packed decimal; the sign half byte is C or D when signed, else F.
	 */
	public static String encodePacked(String s, boolean signed) {
		boolean negative = s.trim().startsWith("-");
		String digits = new BigInteger(s.trim()).abs().toString();
		// The digits plus the sign half byte must fill whole bytes: 123 stays as is, 12 becomes
		// 012.
		if (digits.length() % 2 == 0)
			digits = "0" + digits;
		byte[] bytes = new byte[(digits.length() + 1) / 2];
		for (int i = 0; i < bytes.length; i++) {
			int high = digits.charAt(2 * i) - '0';
			// Only the last byte lacks a second digit and takes the sign half byte: -123 gives
			// 0x12 0x3D when signed, 0x12 0x3F when not, so unsigned output drops the sign.
			int low = 2 * i + 1 < digits.length() ? digits.charAt(2 * i + 1) - '0' : (signed ? (negative ? 0x0D : 0x0C) : 0x0F);
			bytes[i] = (byte) ((high << 4) | low);
		}
		return toChars(bytes);
	}

	/**
	 * Decimal integer written as zoned decimal (zone F, or 3 when ascii); when signed, the zone of
	 * the last byte is C or D.
	 */
	public static String encodeZoned(String s, boolean ascii, boolean signed) {
		boolean negative = s.trim().startsWith("-");
		String digits = new BigInteger(s.trim()).abs().toString();
		byte[] bytes = new byte[digits.length()];
		int zone = ascii ? 0x3 : 0xF;
		for (int i = 0; i < bytes.length; i++) {
			// Only the last byte's zone carries the sign: -12 signed gives 0xF1 0xD2, or 0x31 0xD2
			// when ascii.
			int z = (signed && i == bytes.length - 1) ? (negative ? 0xD : 0xC) : zone;
			bytes[i] = (byte) ((z << 4) | (digits.charAt(i) - '0'));
		}
		return toChars(bytes);
	}

	/**
	 * Decimal integer written as a binary integer, as short as it can be.
	 * @param signed two's complement when true
	 * @param littleEndian low byte first when true
	 */
	public static String encodeBinary(String s, boolean signed, boolean littleEndian) {
		byte[] bytes = new BigInteger(s.trim()).toByteArray();
		// toByteArray adds a leading zero byte to keep a positive value positive; unsigned output
		// drops it, so 255 gives 0xFF instead of 0x00 0xFF.
		if (!signed && bytes.length > 1 && bytes[0] == 0) {
			byte[] shorter = new byte[bytes.length - 1];
			System.arraycopy(bytes, 1, shorter, 0, shorter.length);
			bytes = shorter;
		}
		if (littleEndian) {
			for (int i = 0, j = bytes.length - 1; i < j; i++, j--) {
				byte b = bytes[i];
				bytes[i] = bytes[j];
				bytes[j] = b;
			}
		}
		return toChars(bytes);
	}

	private static String sign(boolean negative, String digits) {
		int i = 0;
		// Stops one short of the end so an all-zero field keeps one digit: 000 gives 0.
		while (i < digits.length() - 1 && digits.charAt(i) == '0')
			i++;
		return (negative ? "-" : "") + digits.substring(i);
	}

	/**
	 * Base64 text to the bytes it holds.
	 */
	public static byte[] convert(String value) throws CoreException {
		try {
			// The MIME decoder skips characters outside the Base64 alphabet, such as line breaks;
			// malformed input is rethrown as CoreException with the same message.
			return Base64.getMimeDecoder().decode(value);
		} catch (IllegalArgumentException e) {
			throw new CoreException(e.getMessage());
		}
	}
}
