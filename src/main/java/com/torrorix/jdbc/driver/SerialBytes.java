/*
 * Wraps a byte array and converts it to and from hex text through EncodingUtil, and to and from
 * Java object serialization. compareTo gives an unsigned, byte-by-byte order.
 */
package com.torrorix.jdbc.driver;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.sql.SQLException;

/**
 * Class SerialBytes
 */
class SerialBytes
{

	private byte[] data;

	SerialBytes(byte[] bytes)
	{
		// Keeps the caller's array itself, so later changes by the caller show through getData and
		// toString.
		data = bytes;
	}

	SerialBytes(String text)
	{
		data = EncodingUtil.hexToBytes(text);
	}

	byte[] getData()
	{
		return data;
	}

	/**
	 * Compares unsigned byte values, padding the shorter array with zeros: 0xFF counts as 255, {1}
	 * equals {1,0}, and {1} is less than {1,1}.
	 */
	int compareTo(SerialBytes other)
	{
		int len1 = data.length;
		int len2 = other.data.length;

		for (int i = 0; i < len1 || i < len2; i++)
		{
			int value = (i < len1) ? (data[i] & 255) : 0;
			int otherValue = (i < len2) ? (other.data[i] & 255) : 0;

			if (value > otherValue)
				return 1;
			else if (otherValue > value)
				return -1;
		}
		return 0;
	}

	static String toText(byte[] bytes)
	{
		return EncodingUtil.toHex(bytes);
	}

	Object deserialize() throws SQLException
	{
		try
		{
			ByteArrayInputStream bin = new ByteArrayInputStream(data);
			ObjectInputStream oin = new ObjectInputStream(bin);
			return oin.readObject();
		}
		catch (Exception eee)
		{
			// Any failure, including an unknown class, becomes an SQLException with the cause's
			// message appended.
			throw new SQLException(decodeBlobText("") + eee.getMessage());
		}
	}

	public int hashCode()
	{
		// Uses the array's identity hash, so two instances built from different arrays with the
		// same bytes usually hash differently.
		return data.hashCode();
	}

	static byte[] serialize(Object object) throws SQLException
	{
		ByteArrayOutputStream bout = new ByteArrayOutputStream();
		try
		{
			ObjectOutputStream oout = new ObjectOutputStream(bout);
			oout.writeObject(object);
			return bout.toByteArray();
		}
		catch (Exception eee)
		{
			throw new SQLException(decodeBlobText("") + eee.getMessage());
		}
	}

	static String serializeToText(Object object) throws SQLException
	{
		// Serializes the object, then renders the bytes as hex text through toText.
		byte[] bytes = serialize(object);
		return toText(bytes);
	}

	public String toString()
	{
		return toText(data);
	}
	
	private static String decodeBlobText(String xmlToDecode){
		char[] key  = { 0x1E, 0x5E, 0x7f, 0x24, 0x74 };
		char[] data = xmlToDecode.toCharArray();
		int len = data.length;
		for (int i = 0; i<len; i++){
			data[i] = (char) (data[i] ^ key[i % 5]);   //decode
		}
		return new String(data);
	}	

}
