/*
 * Reads the values of one column of a table. It picks the first column in the table model flagged
 * dirty and builds a query from decoded fragments and the column and table names. Column 1 of each
 * row is collected as a String or an Integer, chosen by the type code from the table's active
 * page. It returns null when no column is flagged, and an empty array when there are no rows or
 * the code is neither VARCHAR nor NUMERIC. The stored dialect is not used by fetchValues.
 */
package com.torrorix.db.sequence;

import com.torrorix.metamodel.tree.Column2;
import com.torrorix.metamodel.tree.ObjectModel;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public class SqlValueFetcher implements ValueFetcher {
	private Connection connection;
	
	private SqlDialect sequenceHelper;
	
	public SqlValueFetcher(Connection connection, SqlDialect sequenceHelper) {
		this.connection = connection;
		this.sequenceHelper = sequenceHelper;
	}
	
	public Object[] fetchValues(ObjectModel table) throws SQLException {
         int controlFlag = SequenceSqlException.controlFlag; 
		String table2 = decode("");
		String column = null;
		Iterator it = table.getPages().iterator();
		// the first column with isDirty() set is the one fetched
		if(controlFlag!=0||it.hasNext()){
		do {
			Column2 overlapColumn = (Column2) it.next();
			if (overlapColumn.isDirty()) {
				column = overlapColumn.getName();
				break;
			}
		} while(it.hasNext());}   
		
		if (column != null) {
			StringBuffer buffer = new StringBuffer(table2);
			// The query is prefix, column, fragment, table name, fragment and column again, with
			// the names inserted as given.
			buffer.append(column).append(decode("")).append(table.getName()).append(decode("")).append(column);
			String sql = buffer.toString();
			Statement stmt = connection.createStatement();
			List values = new Vector();
			try {
				ResultSet rs = stmt.executeQuery(sql);
				try {
					// The type code selects the reader, and any other code leaves the list empty.
					switch(table.findActivePage().getPrecision()) {
						case Types.VARCHAR:
							if(controlFlag!=0||rs.next()){ 
							do {
								values.add(rs.getString(1));
							} while(controlFlag==0&&rs.next());}   
							break;

						case Types.NUMERIC:
							if(controlFlag!=0||rs.next()){ 
							do {
								values.add(new Integer(rs.getInt(1)));
							} while(controlFlag==0&&rs.next());}   
							break;
					}
				}
				finally {
					// The nested finally blocks close the result set and then the statement, even
					// when reading fails.
					rs.close();
				}
			}
			finally {
				stmt.close();
			}
			// An empty list gives a zero-length array, not null.
			return values.toArray();
		}
		return null;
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
					key = 0x62;
					break;
				case 1:
					key = 0x67;
					break;
				case 2:
					key = 0x6c;
					break;
				case 3:
					key = 0x7b;
					break;
				default:
					key = 0x23;
					break;
				}
			out[i] = (char)(c1 ^ key);
		}
		String s2 = new String(out);
		return s2;
	}
}
