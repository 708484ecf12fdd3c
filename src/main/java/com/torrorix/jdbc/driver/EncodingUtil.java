/*
 * Provides static helpers for hexadecimal text, modified UTF-8 carried as hex, reading a whole
 * stream into a string, and escaping or unescaping four-digit unicode sequences. Several loops use
 * a checkBound flag that alternates between a bounds test and handling one element; its start
 * value comes from FileSnps.active, and while that is false each loop runs as an ordinary index
 * loop. Hex digit values are looked up by position in strings produced by unmask. encodeUtf and
 * decodeUtf form a pair: one writes DataOutputStream.writeUTF bytes as hex, the other turns hex
 * back into bytes and calls readUTF.
 */
package com.torrorix.jdbc.driver;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.sql.SQLException;

/**
 * Hex, modified UTF-8 and unicode escape conversion helpers
 */
class EncodingUtil {
	
	private static final char HEX_DIGITS[] = { '0', '1', '2', '3', '4', '5',
		'6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };
	
	private static final String EMPTY = ""; //$NON-NLS-1$
	
	public static String unscramble(String sSource)
	{
		boolean active = FileSnps.active;
		// Null input and strings without the marker are returned unchanged; only the rest is
		// copied into dest.
		if ((sSource != null)&&(sSource.indexOf(unmask("")) != -1))
		{
			int len = sSource.length();
			// Sized to the input, as each escape writes no more characters than it reads.
			char[] dest = new char[len];
			int count = 0;
			int i = 0;
			// alternates between the bound check and the treatment of the next character
			boolean checkBound = !active;
			while (true)
			{
				String current;
				if (checkBound)
				{
					if (i < len)
					{
						checkBound = false;
						continue;
					}
					current = new String(dest, 0, count);
					if (!active)
					{
						return current;
					}
				}
				else
				{
					current = sSource;
				}
				char c = current.charAt(i);

				charTreatment:
				{
					// A plain character, or a backslash in the last position, is copied as it is.
					if (c != '\\' || i == len - 1)
					{
						dest[count++] = c;
						if (!active)
						{
							break charTreatment;
						}
					}
					i++;
					char next = sSource.charAt(i);
					// A backslash followed by anything but the marker character, or ending the
					// string, is copied as the two characters.
					if (next != 'u' || i == len - 1)
					{
						dest[count++] = '\\';
						dest[count++] = next;
						if (!active)
						{
							break charTreatment;
						}
					}
					// Reads the next four characters as digits: their positions p0..p3 in the
					// lookup string give (p0 << 12) + (p1 << 8) + (p2 << 4) + p3; a character
					// missing from the lookup yields -1, and -1 & 0xf is 15. Fewer than four
					// remaining characters make charAt throw StringIndexOutOfBoundsException.
					int val = (unmask("").indexOf(sSource.charAt(++i)) & 0xf) << 12;
					val += (unmask("").indexOf(sSource.charAt(++i)) & 0xf) << 8;
					val += (unmask("").indexOf(sSource.charAt(++i)) & 0xf) << 4;
					val += unmask("").indexOf(sSource.charAt(++i)) & 0xf;
					dest[count++] = (char)val;
				}
				i++;
				checkBound = true;
			}
		}
		return sSource;
	}
	
	static String toHex(byte[] data)
	{
		int length = data.length;
		StringBuffer sb = new StringBuffer();
		// alternates between the bound check and the conversion of the next byte
		boolean checkBound = !FileSnps.active;
		
		int i = 0;
		while (true)
		{
			if (checkBound)
			{
				if (i >= length)
				{
					return sb.toString();
				}
				checkBound = false;
				continue;
			}
			// Masking with 0xFF turns a signed byte into 0..255, so byte -1 becomes 255 and prints
			// as "ff"; the result is always two lowercase digits per byte.
			int bite = data[i] & 0xFF;
			sb.append(HEX_DIGITS[bite >> 4 & 0xF]);
			sb.append(HEX_DIGITS[bite & 0xF]);
			i++;
			checkBound = true;
		}
	}
	
	public static String decodeUtf(String sRef)
	{
		byte data[] = EncodingUtil.hexToBytes(sRef);
		ByteArrayInputStream baIn = new ByteArrayInputStream(data);
		DataInputStream dataIn = new DataInputStream(baIn);
		
		try
		{
			// readUTF expects the two-byte length prefix that writeUTF writes; short or malformed
			// data throws IOException and the method returns null.
			return dataIn.readUTF();
		}
		catch(IOException ex)
		{
			return null;
		}
	}
	
	public static byte[] hexToBytes(String s)
	{
		byte[] data = null;

		int len = s.length();
		// An odd-length string loses its last character, since len / 2 rounds down.
		data = new byte[len / 2];
		int pos = 0;
		int i = 0;
		// alternates between the bound check and the conversion of the next digit pair
		boolean checkBound = !FileSnps.active;
		while (true)
		{
			if (checkBound)
			{
				if (i >= data.length)
				{
					return data;
				}
				checkBound = false;
				continue;
			}
			// Each byte consumes two characters, high digit first; pos moves by two per byte, so
			// data[i] comes from characters 2i and 2i+1.
			int val = (unmask("").indexOf(s.charAt(pos++)) & 0xf) << 4;
			val += unmask("").indexOf(s.charAt(pos++)) & 0xf;
			data[i] = (byte)val;
			i++;
			checkBound = true;
		}
	}
	
	public static String readAll(InputStream input) throws SQLException
	{
		boolean active = FileSnps.active;
		// Uses the platform default charset, as no charset is given.
		InputStreamReader isr = new InputStreamReader(input);
		StringWriter writer = new StringWriter();
		char buffer[] = new char[8192];
		try
		{
			do
			{
				// Reads up to 8192 characters per pass and stops at end of stream, which read
				// reports as -1.
				int characterReaded = isr.read(buffer, 0, 8192);
				if (characterReaded == -1)
				{
					break;
				}
				writer.write(buffer, 0, characterReaded);
			}
			while (!active);
			writer.close();
			// The input is closed only on success; after an IOException it stays open and the
			// message is rethrown as SQLException with vendor code 7000.
			input.close();
		}
		catch(IOException ex)
		{
			throw new SQLException(ex.getMessage(), null, 7000);
		}
		
		return writer.toString();
	}
	
	static String encodeUtf(String sUTF)
	{
		ByteArrayOutputStream baOut = new ByteArrayOutputStream();
		DataOutputStream dataOut = new DataOutputStream(baOut);
		
		try
		{
			// writeUTF throws UTFDataFormatException, an IOException, when the encoded text
			// exceeds 65535 bytes, so such input returns null.
			dataOut.writeUTF(sUTF);
			dataOut.close();
			baOut.close();
		}
		catch(IOException ex)
		{
			return null;
		}
		
		return EncodingUtil.toHex(baOut.toByteArray());
	}
	
	public static String escapeUnicode(String nonUnicode)
	{
		boolean active = FileSnps.active;
		// Null and empty input come back unchanged.
		if(nonUnicode == null || nonUnicode.equals(EMPTY))
			return nonUnicode;
		int len = nonUnicode.length();
		StringBuffer unicode = new StringBuffer(len);
		int i = 0;
		// alternates between the bound check and the treatment of the next character
		boolean checkBound = !active;
		while (true)
		{
			String current;
			if (checkBound)
			{
				if (i < len)
				{
					checkBound = false;
					continue;
				}
				current = unicode.toString();
				if (!active)
				{
					return current;
				}
			}
			else
			{
				current = nonUnicode;
			}
			char character = current.charAt(i);

			charTreatment:
			{
				if (character == '\\')
				{
					// A backslash already followed by 'u' gets the backslash plus the string from
					// unmask appended; the 'u' is copied on the next pass like any printable
					// character.
					if (i < len - 1 && nonUnicode.charAt(i + 1) == 'u')
					{
						unicode.append(character);
						unicode.append(unmask(""));
						if (!active)
							break charTreatment;
					}
					unicode.append(character);
					if (!active)
						break charTreatment;
				}
				// Printable ASCII from space through 0x7f is kept; everything else falls through
				// to the four-digit escape below.
				if (character >= ' ' && character <= '\u007f')
				{
					unicode.append(character);
					if (!active)
						break charTreatment;
				}
				unicode.append(unmask(""));
				// Emits the character as four lowercase hex digits, high nibble first: 0x00E9
				// becomes 0, 0, e, 9.
				unicode.append(HEX_DIGITS[character >> 12 & 0xf]);
				unicode.append(HEX_DIGITS[character >> 8 & 0xf]);
				unicode.append(HEX_DIGITS[character >> 4 & 0xf]);
				unicode.append(HEX_DIGITS[character & 0xf]);
			}
			i++;
			checkBound = true;
		}
	}

    /**
     * XORs each character with a key cycling through five values by index mod 5, such as 30 at
     * index 1 and 35 at index 4; the output length equals the input length.
     */
    private static String unmask(String code){
        char mask[] = code.toCharArray();
        int l = mask.length;
        for(int i = 0; i < l; i++)
        {
            mask[i] = (char)(
                    mask[i]^(
                        (i%5)==0?103:
                       (i%5)==1?30:
                       (i%5)==2?69:
                       (i%5)==3?20:
                       35)
                    );
        }
        return new String(mask);
    }
}
