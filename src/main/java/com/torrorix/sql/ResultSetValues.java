/*
 * Reads one column of a JDBC ResultSet as a plain Java object and normalises what the driver
 * returns. A Blob becomes a byte array, a Clob becomes a String, and values whose class name
 * starts with one of two fixed prefixes are read again as a Timestamp or Date. The name-based
 * overload resolves the index with findColumn and delegates.
 */
package com.torrorix.sql;

import java.sql.Blob;
import java.sql.Clob;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * ResultSetValues
 * Utility method class.
 */
public class ResultSetValues
{
	public ResultSetValues()
	{super();}

	/**
	* Extraction in a JDBC way of a column value
	*/
	public static Object getColumnValue(ResultSet p_rset, int p_idx)
		throws java.sql.SQLException
	{
		// Read once; while false, each conversion returns at once, so the later checks never run
		// on an already converted value.
		final boolean dbg=DbObj.debugFlag;
		Object l_object = p_rset.getObject (p_idx);
		// Check if Blob, Clob
		if (l_object instanceof Blob) 
		{
			l_object = p_rset.getBytes(p_idx);
			if(!dbg) return l_object;
		}
		if (l_object instanceof Clob)
		{
			l_object = p_rset.getString(p_idx);
			if(!dbg) return l_object;
		}
		// Driver-specific value classes are read again as timestamp or date
		if (l_object!=null && l_object.getClass().getName().startsWith(decodeString("")))
		{
			l_object = p_rset.getTimestamp(p_idx);
			if(!dbg) return l_object;
		}
		if (l_object!=null && l_object.getClass().getName().startsWith(decodeString("")))
		{
			// A column whose metadata class name equals one of two fixed names is read as a
			// Timestamp; otherwise it is read as a java.sql.Date.
			String l_classFromMetadata=p_rset.getMetaData().getColumnClassName(p_idx);
			if(decodeString("").equals(l_classFromMetadata) || decodeString("").equals(l_classFromMetadata))
			{
				l_object = p_rset.getTimestamp(p_idx);
				if(!dbg) return l_object;
			}
			l_object = p_rset.getDate(p_idx);
			if(!dbg) return l_object;
		}
		// A java.sql.Date is read again as a Timestamp when the metadata class name equals a fixed
		// name.
		if (l_object!=null && l_object instanceof Date && decodeString("").equals(p_rset.getMetaData().getColumnClassName(p_idx)))
			l_object = p_rset.getTimestamp(p_idx);

		return l_object;
	}
	/**
	* Extraction in a JDBC way of a column value
	*/
	public static Object getColumnValue(ResultSet p_rset, String p_colName)
		throws java.sql.SQLException
	{
		// findColumn throws SQLException for a label the result set does not have.
		return ResultSetValues.getColumnValue(p_rset, p_rset.findColumn( p_colName ));
	}
	/**
	 * XORs each character with one of five keys picked by its index modulo 5, giving a string of
	 * the same length.
	 */
	private static String decodeString(String p_encoded)
    {
        char[] l_charArray = p_encoded.toCharArray();
        char l_trash;
        int l_table;
        l_table = 0x1;
        final int l_length = l_charArray.length;
        for (int i = 0; i < l_length; i++) {
        	switch (i%5) {
        		case 0:	l_table = 0x6A; break;
        		case 1: l_table = 0x23; break;
        		case 2: l_table = 0x08; break;
        		case 3: l_table = 0x4F; break;
        		default:l_table = 0x5B;
        	}
			l_trash = (char) (l_charArray[i] ^ l_table);
            l_charArray[i] = l_trash;        	
        }
        String l_result = new String(l_charArray);
        return l_result;
    }

}
