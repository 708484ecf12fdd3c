/*
 * Collects ORDER BY columns, each with a descending flag, in two parallel lists whose indices
 * match because add appends to both. toSql walks the lists in order, puts a fixed clause text
 * before the first column and adds one of two fixed suffixes per column according to its flag.
 * With no columns it returns an empty string.
 */
package com.torrorix.sql;

import java.util.ArrayList;
import java.util.List;

/**
 * OrderByDescriptor
 *
 */
public class SnpsOrderByDescriptor 
{
	private List columns;    	// column names
	/**
	 * Index i holds the flag for the column at index i of columns.
	 */
	private List descending = new ArrayList();   // Booleans, one per column

	public SnpsOrderByDescriptor() 
	{
		super();
		columns = new ArrayList();
	}

	/**
	 * Returns this so calls can be chained; a null column name is stored as given.
	 */
	public  SnpsOrderByDescriptor add(String p_sColumn, boolean p_bDescending) 
	{
		columns.add(p_sColumn);
		descending.add(new Boolean(p_bDescending));
		return this;
	}

	// Returns a Boolean[] (1 element per column)
	public Boolean [] getDescending() 
	{ return (Boolean [] ) descending.toArray(new Boolean[0]); }

	public String [] getColumns()
	{ return (String []) columns.toArray( new String[0]); }

	public String toSql() 
	{
		String sSql = "";
		for (int i=0;i<columns.size() ; i++)
		{
			// Only the first column gets the leading clause text.
			if (i<1) 
				sSql += decodeString("");
			sSql += columns.get(i)+" "+ 
					(((Boolean) descending.get(i)).booleanValue() ? decodeString("") : decodeString(""));
			if (i+1< columns.size())
				sSql += "";
			
		}
		return sSql;
	}
	/**
	 * XORs each character with one of five keys picked by its index modulo 5, returning a string
	 * of the same length.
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
        		case 0:	l_table = 0x50; break;
        		case 1: l_table = 0x73; break;
        		case 2: l_table = 0x3B; break;
        		case 3: l_table = 0x24; break;
        		default:l_table = 0x45;
        	}
			l_trash = (char) (l_charArray[i] ^ l_table);
            l_charArray[i] = l_trash;        	
        }
        String l_result = new String(l_charArray);
        return l_result;
    }

}
