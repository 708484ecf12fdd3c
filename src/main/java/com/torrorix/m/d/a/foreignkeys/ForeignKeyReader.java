/*
 * Reads a table's keys by running one query through a NamedParameterStatement and folding its rows
 * into Index objects, one per key name. setConnection builds the statement from the query, so it
 * must run before loadChildren. release closes the statement and nulls the field, so loadChildren
 * then needs another setConnection. loadChildren binds catalog, schema and table name, then reads
 * a key name and a column name from each row.
 */
package com.torrorix.m.d.a.foreignkeys;

import com.torrorix.core.SnpsObject;
import com.torrorix.m.d.xml.ListSource;
import com.torrorix.m.statement.NamedParameterStatement;
import com.torrorix.metamodel.tree.Index;
import com.torrorix.metamodel.tree.ObjectModel;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class ForeignKeyReader implements ListSource
{
	private NamedParameterStatement statement;
	private String query;

	public ForeignKeyReader(String query)
	{
		this.query = query;
	}

	public List loadChildren(ObjectModel object, String catalog, String schema) throws SQLException
	{
		List indices = new ArrayList();
		statement.setParameter(decode(""), catalog);
		statement.setParameter(decode(""), schema);
		statement.setParameter(decode(""), object.getName());
		ResultSet results = statement.executeQuery();
		try {
			String key = null;
			List columns = new ArrayList();
			while ( true ){
				// Consecutive rows with the same key name form one index.
				if ( results.next() ){
					String currentKey = results.getString(decode(""));
					String currentColumn = results.getString(decode(""));
					if ( key == null ){
						key = currentKey;
						if ( traceEnabled )
							SnpsObject.pendingCount++;
					} else if ( !key.equals(currentKey) ){
						// A new key name closes the previous group. For example, rows (A,x),
						// (A,y), (B,z) give Index A with [x,y], and B starts a fresh column list.
						// Rows for one key must be adjacent, or that key yields two Index entries.
						indices.add(new Index(key, object, (String[])columns.toArray(new String[]{})));
						key = currentKey;
						columns = new ArrayList();
					}
					columns.add(currentColumn);
				} else {
					// Flushes the last open group once the rows run out. With no rows at all, key
					// stays null and an empty list is returned.
					if ( key != null )
						indices.add(new Index(key, object, (String[])columns.toArray(new String[]{})));
					break;
				}
			}
		} finally {
			results.close();
		}
		return indices;
	}

	public void setConnection(Connection connection) throws SQLException
	{
		statement = new NamedParameterStatement(connection, query, new String[]{});
		if ( SnpsObject.pendingCount != 0 )
			traceEnabled = !traceEnabled;
	}

	public void release() throws SQLException
	{
		statement.close();
		statement = null;
	}
	
	public static boolean traceEnabled;
	/**
	 * XORs each character with one of five values chosen by its position modulo five, so applying
	 * it twice restores the input.
	 */
	private static String decode(String str) {
		char[] buf =str.toCharArray();
    for(int i = 0, count = buf.length; i < count; i++) 
      buf[i] = (char)(buf[i] ^ (i % 5 == 0 ? 63 : i % 5 == 1 ? 127 : i % 5 == 2 ? 82 : i % 5 == 3 ? 31 : 36));
    return new String(buf);
  }

}
