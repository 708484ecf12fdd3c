/*
 * Narrows SqlValueFetcher to exactly one value. The fetched array is returned only when it holds a
 * single value. Otherwise an SQLException is thrown, with the table name appended to its message.
 */
package com.torrorix.db.sequence;

import com.torrorix.metamodel.tree.ObjectModel;
import java.sql.Connection;
import java.sql.SQLException;

public class SingleValueFetcher extends SqlValueFetcher {

	public SingleValueFetcher(Connection connection, SqlDialect sequenceHelper) {
		super(connection, sequenceHelper);
	}
	
	public Object[] fetchValues(ObjectModel table) throws SQLException {
		Object[] vs = super.fetchValues(table);
		// A null result, which means no dirty column was found, and an empty result are both
		// treated as missing.
		if (vs == null || vs.length == 0) throw new SQLException(decode("") + table.getName());
		if (vs.length == 1) return vs;
		// Reached only with two or more values.
		throw new SQLException(decode("") + table.getName());
	}

	
	
	/**
	 * Position-keyed XOR over five cycling keys, which reverses itself.
	 */
	private static String decode(String in) {
		char[] out = in.toCharArray();
		int len = out.length;
		for (int i=0; i<len; i++) {
			char c1 = out[i];
			int key;
			switch(i%5) {
				case 0:
					key = 0x16;
					break;
				case 1:
					key = 0x32;
					break;
				case 2:
					key = 0x78;
					break;
				case 3:
					key = 0x24;
					break;
				default:
					key = 0x44;
					break;
				}
			out[i] = (char)(c1 ^ key);
		}
		String s2 = new String(out);
		return s2;
	}
}
