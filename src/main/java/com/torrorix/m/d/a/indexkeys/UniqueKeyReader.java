/*
 * Resolves a table's unique constraints by running one query through a NamedParameterStatement and
 * grouping its rows into Constraint objects. setConnection must prepare the statement before
 * resolveCollection runs, and release closes it and clears the field. resolveCollection binds
 * catalog, schema and table name, reads a key name and a column name from each row, and collects
 * the columns of adjacent rows that share a key.
 */
package com.torrorix.m.d.a.indexkeys;

import com.torrorix.core.SnpsObject;
import com.torrorix.m.d.xml.CollectionResolver;
import com.torrorix.m.statement.NamedParameterStatement;
import com.torrorix.metamodel.tree.Constraint;
import com.torrorix.metamodel.tree.ObjectModel;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class UniqueKeyReader implements CollectionResolver
{
	private NamedParameterStatement statement;
	private String query;

	public UniqueKeyReader(String query)
	{
		this.query = query;
	}

	public Collection resolveCollection(ObjectModel object, String catalog, String schema) throws SQLException
	{
		Collection keys = new ArrayList();
		statement.setParameter(decode(""), catalog);
		statement.setParameter(decode(""), schema);
		statement.setParameter(decode(""), object.getName());
		ResultSet results = statement.executeQuery();
		try {
			String key = null;
			List columns = new ArrayList();
			while ( true ){
				// Consecutive rows with the same key name form one constraint.
				if ( results.next() ){
					String currentKey = results.getString(decode(""));
					String currentColumn = results.getString(decode(""));
					if ( key == null ){
						key = currentKey;
						if ( traceEnabled != 0 )
							SnpsObject.pendingCount++;
					} else if ( !key.equals(currentKey) ){
						// A change of key name emits the finished Constraint and restarts the
						// column list. For example, rows (U1,a), (U1,b), (U2,c) produce U1 with
						// [a,b] and then U2 with [c].
						keys.add(new Constraint(key, object, (String[])columns.toArray(new String[]{})));
						key = currentKey;
						columns = new ArrayList();
					}
					columns.add(currentColumn);
				} else {
					// The final group is only emitted here, after next() reports no more rows. A
					// query with no rows leaves key null and returns an empty collection.
					if ( key != null )
						keys.add(new Constraint(key, object, (String[])columns.toArray(new String[]{})));
					break;
				}
			}
		} finally {
			results.close();
		}
		return keys;
	}

	public void setConnection(Connection connection) throws SQLException
	{
		statement = new NamedParameterStatement(connection, query, new String[]{});
		if ( SnpsObject.pendingCount != 0 )
			traceEnabled++;
	}

	/**
	 * Once the statement is set to null, resolveCollection fails until setConnection prepares a
	 * new one.
	 */
	public void release() throws SQLException
	{
		statement.close();
		statement = null;
	}
	
	public static int traceEnabled;
	/**
	 * XORs each character with a five-value key cycling by position, so decoding is its own
	 * inverse.
	 */
	private static String decode(String str) {
		char[] buf =str.toCharArray();
    for(int i = 0, count = buf.length; i < count; i++) 
      buf[i] = (char)(buf[i] ^ (i % 5 == 0 ? 23 : i % 5 == 1 ? 1 : i % 5 == 2 ? 84 : i % 5 == 3 ? 33 : 62));
    return new String(buf);
  }

}
