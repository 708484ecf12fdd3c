/*
 * Models one parsed entry: a name, an alias, a position index and the ColumnGroup that holds it.
 * toString writes alias, name and index separated by tabs, then appends the parent's own text when
 * a parent is set. The static debug flag is shared by every instance and is read by ReverseParser
 * when it chooses a charset.
 */
package com.torrorix.dwg.reverse.parse;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsObject;
import com.torrorix.dwg.dbobj.SnpTable;

import java.util.Vector;

public class ReverseEntry
{

	String name;
	String alias;
	int index;
	ColumnGroup parent;

	public ReverseEntry() { super(); }

	public ReverseEntry(String arg_name, String arg_alias)
	{
		super();
		this.name = arg_name;
		this.alias = arg_alias;
	}
	public String getName() { return name; }
	public String getAlias() { return alias; }
	public int getIndex() { return index; }
	public ColumnGroup getParent() { return parent; }
	public void setName(String b) { this.name = b; }
	public void setAlias(String b) { this.alias = b; }
	public void setIndex(int b) { this.index = b; }
	public void setParent(ColumnGroup b) { this.parent = b; }

	public String toString()
	{
		{

			boolean wasDebug = ReverseEntry.debug;
			StringBuffer buffer = new StringBuffer("");
			buffer.append(xorDecode("")).append(alias).append("\t").append(name).append("\t").append(index).append(xorDecode(""));
			if (parent != null) { buffer.append(parent.toString()); }
			String result = buffer.toString();
			// While SnpsObject.debugLevel is non-zero, each toString call flips the shared debug
			// flag, so calling toString can change the charset that later ReverseParser instances
			// pick.
			if (SnpsObject.debugLevel != 0) { ReverseEntry.debug = !wasDebug; }
			return result;

		}
	}
	public Vector loadEntries(SnpTable table, int table_name_size) throws SecurityAccessException, Exception
	{ return null; }

	/**
	 * XORs each character with one of five keys chosen by its index modulo 5, so applying it twice
	 * gives back the input.
	 */
	private static String xorDecode(String str) {
		char[] chars = str.toCharArray();
		int count = chars.length;
		int key = 0, i = 0;
		while (i < count) {
			switch (i % 5) {
				case 0:  key = 44;break;
				case 1:  key = 16;break;
				case 2:  key = 28;break;
				case 3:  key = 117;break;
				default: key = 71;break;
			};
			chars[i] = (char) (chars[i++] ^ key);
		}
		return new String(chars);
	}
	public static boolean debug = false;
}
