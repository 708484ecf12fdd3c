/*
 * Maps JDBC type codes to the column type strings this dialect uses and runs a table-specific
 * statement. The three type methods fall back in a chain: getScaledColumnType hands off to
 * getSizedColumnType when scale is below 1, and that hands off to getColumnType when precision is
 * below 1. A code with no mapping at the reached level raises SequenceSqlException, with the
 * numeric code in its message. Driver matching is a substring test on the driver's class name.
 */
package com.torrorix.db.sequence;

import com.torrorix.metamodel.tree.ObjectModel;
import com.torrorix.log.Appender;
import com.torrorix.e.a.attributes.IntAttribute;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.SQLException;
import java.sql.Statement;

public class SqlTypeDialect extends AbstractDialect {
	public SqlTypeDialect(Appender monitor) {
		super(monitor);
	}
	
	/**
	 * Returns true if the driver's class name matches this dialect.
	 */
	public boolean acceptsUrl(Driver driver, String url) {
		// The match may fall anywhere in the class name, and the url argument is not consulted.
		return driver.getClass().getName().indexOf(decode("")) >= 0;
	}
	
	/**
	 * Get the Dialect name.
	 */
	public String getDialectName() {
		return decode("");
	}
	
	/**
	 * Returns the type of a coltype.
	 */
	public String getColumnType(int sqlType) throws SequenceSqlException {
	    // Each mapped code yields a fixed string; NULL, CHAR and VARCHAR are rejected here,
	    // although CHAR and VARCHAR have sized forms in getSizedColumnType.
	    switch(sqlType) {
			case java.sql.Types.BIT:
			return decode("");
			
			case java.sql.Types.TINYINT:
			return decode("");
			
			case java.sql.Types.BIGINT:
			return decode("");
			
			case java.sql.Types.LONGVARBINARY:
			return decode("");
			
			case java.sql.Types.VARBINARY:
			return decode("");
			
			case java.sql.Types.LONGVARCHAR:
			return decode("");
			
			case java.sql.Types.NULL:
			throw new SequenceSqlException(decode(""));
			
			case java.sql.Types.CHAR:
			throw new SequenceSqlException(decode(""));
			
			case java.sql.Types.INTEGER:
			return decode("");
			
			case java.sql.Types.SMALLINT:
			return decode("");
			
			case java.sql.Types.FLOAT:
			return decode("");
			
			case java.sql.Types.REAL:
			return decode("");
			
			case java.sql.Types.VARCHAR:
			throw new SequenceSqlException(decode(""));
			
			case java.sql.Types.DATE:
			return decode("");
			
			case java.sql.Types.TIME:
			return decode("");
			
			case java.sql.Types.TIMESTAMP:
			return decode("");
										 
			default:
			// The message places the unrecognised numeric code between two decoded parts.
			throw new SequenceSqlException(decode("") + sqlType + decode(""));
		}
	}
	
	/**
	 * Returns the type of a coltype with precision.
	 */
	public String getSizedColumnType(int sqlType, int precision) throws SequenceSqlException {
		// A precision of 0 or less drops to the unsized form. For example,
		// getSizedColumnType(Types.VARCHAR, 0) calls getColumnType, which throws for VARCHAR, and
		// getSizedColumnType(Types.INTEGER, 10) throws because INTEGER has no sized case.
		if (precision < 1) return getColumnType(sqlType);
	    switch(sqlType) {
			case java.sql.Types.CHAR:
			return decode("") + precision + "";
			
			case java.sql.Types.NUMERIC:
			return decode("") + precision + "";
			
			case java.sql.Types.DECIMAL:
			return decode("") + precision + "";
			
			case java.sql.Types.VARCHAR:
			return decode("") + precision + "";
			
										 
			default:
			throw new SequenceSqlException(decode("") + sqlType + decode(""));
		}
	}
	
	/**
	 * Returns the type of a numeric coltype with precision and scale.
	 */
	public String getScaledColumnType(int sqlType, int precision, int scale) throws SequenceSqlException {
		// A scale of 0 or less drops to the sized form, so (NUMERIC, 10, 0) becomes
		// getSizedColumnType(NUMERIC, 10).
		if (scale < 1) return getSizedColumnType(sqlType, precision);
	    switch(sqlType) {
			case java.sql.Types.NUMERIC:
			// Precision and scale are joined by a decoded separator.
			return decode("") + precision + decode("") + scale + "";
			
			case java.sql.Types.DECIMAL:
			return decode("") + precision + decode("") + scale + "";
										 
										 
			default:
			throw new SequenceSqlException(decode("") + sqlType + decode(""));
		}
	}
	
	/**
	 * Executes table specific SQL.
	 */
	public boolean executeTableSql(Connection conn, ObjectModel element) throws SQLException {
		Statement stmt = conn.createStatement();
		try {
			// The statement is a decoded prefix followed directly by the table name.
			StringBuffer buffer = new StringBuffer(decode(""));
			buffer.append(element.getName());
			String sql = buffer.toString();
			// The SQL text is handed to the monitor before it runs.
			getMonitor().append2(new IntAttribute(sql, 64));
			// Returns the JDBC result of execute, which is true when the first result is a
			// ResultSet.
			return stmt.execute(sql);
		}
		finally {
			// The statement is closed even when execute throws.
			stmt.close();
		}
	}
	
	/**
	 * Returns an identity clause.
	 */
	public String getIdentityClause() {
		return decode("");
	}
	
	/**
	 * Returns true if the Dialect supports auto-increment columns.
	 */
	public boolean supportsAutoIncrement() {
		// Always true for this dialect.
		return true;
	}
	
	/**
	 * XOR with five keys cycling by character position; it reverses itself.
	 */
	private static String decode(String in) {
		char[] out = in.toCharArray();
		int len = out.length;
		for (int i=0; i<len; i++) {
			char c1 = out[i];
			int key;
			switch(i%5) {
				case 0:
					key = 0x32;
					break;
				case 1:
					key = 0x51;
					break;
				case 2:
					key = 0x27;
					break;
				case 3:
					key = 0x5f;
					break;
				default:
					key = 0x25;
					break;
				}
			out[i] = (char)(c1 ^ key);
		}
		String s2 = new String(out);
		return s2;
	}
}
