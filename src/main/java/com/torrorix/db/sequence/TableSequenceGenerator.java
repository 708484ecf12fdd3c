/*
 * Stores one row per sequence name in a table described by sequenceInfo, which has a VARCHAR
 * column, a NUMERIC column and a unique key. Each value comes from an update, or an insert when no
 * row matched, then a select, all in one transaction. The prepared statements are created on first
 * use and reused until create() discards them or close() closes them. The numeric flag chooses
 * whether nextValue returns the int as an Integer or a String. Subclasses override fetchNextValue
 * and share the connection, the dialect and the statement fields.
 */
package com.torrorix.db.sequence;

import com.torrorix.metamodel.tree.Column2;
import com.torrorix.metamodel.tree.ObjectModel;
import com.torrorix.metamodel.tree.UniqueKey;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;

public class TableSequenceGenerator implements SequenceGenerator {
	protected Connection connection;
	
	protected SqlDialect sequenceHelper;
	
	protected PreparedStatement insertStatement = null;
	
	protected PreparedStatement updateStatement = null;
	
	protected PreparedStatement selectStatement = null;
	
	private boolean numeric;
	
	public TableSequenceGenerator(Connection connection, SqlDialect sequenceHelper, boolean numeric) {
		this.connection = connection;
		this.sequenceHelper = sequenceHelper;
		this.numeric = numeric;
	}
	
	public void begin() throws SQLException {
	}
	
	public void finish() throws SQLException {
	}
	
	/**
	 * Synchronized because all callers share the same prepared statements.
	 */
	public synchronized Object nextValue(ObjectModel element) throws SQLException {
		if (numeric) {
			return new Integer(fetchNextValue(element));
		}
		else {
			return String.valueOf(fetchNextValue(element));
		}
	}
	
	protected int fetchNextValue(ObjectModel element) throws SQLException {
		// Auto-commit is turned off only if it was on, and is restored after the commit, so a
		// caller already managing a transaction keeps its mode.
		boolean b = connection.getAutoCommit();
		if (b) {
			connection.setAutoCommit(false);
		}
		int v = -1;
			if (updateStatement == null) {
				updateStatement = connection.prepareStatement(decode(""));
			}
			updateStatement.setString(1, element.getName());
			// A zero update count means the name has no row yet, so one is inserted with value 0;
			// the select then reads whatever the row holds.
			if (updateStatement.executeUpdate() == 0) {
				if (insertStatement == null) {
					insertStatement = connection.prepareStatement(decode(""));
				}
				insertStatement.setInt(1, 0);
				insertStatement.setString(2, element.getName());
				insertStatement.execute();
			}
		if (selectStatement == null) {
			selectStatement = connection.prepareStatement(decode(""));
		}
		selectStatement.setString(1, element.getName());
		ResultSet rs = selectStatement.executeQuery();
		rs.next();
		// Only the first column of the first row is read.
		v = rs.getInt(1);
		// The commit makes the update or insert durable before the value is returned.
		connection.commit();
		if (b) {
			connection.setAutoCommit(true);
		}
		return v;
	}
	
	public void create() throws SQLException, SequenceSqlException {
		try {
			// If the dialect fails to create the table, a fallback statement runs, and if that
			// fails too, the original exception is rethrown.
			sequenceHelper.createTable(connection, sequenceInfo, true, false);
		}
		catch (SQLException e) {
			Statement stmt = connection.createStatement();
			try {
				stmt.execute(decode(""));
			}
			catch (SQLException ex2) {
				//ignore exception during reset
				throw e;
			}
			finally {
				stmt.close();
			}
		}
		// The references are dropped without being closed, so the next use prepares fresh
		// statements.
		updateStatement = null;
		this.selectStatement = null;
		insertStatement = null;
	}
	
	public boolean supports(String name) {
		// The name is upper-cased first, so its case does not affect the suffix test.
		return name.toUpperCase().endsWith(decode(""));
	}
	
	public void reset() throws SQLException {
		// Delegates to the dialect, which for SqlTypeDialect runs a decoded prefix followed by
		// this table's name.
		sequenceHelper.executeTableSql(connection, sequenceInfo);
	}

	public void close(boolean isOpen) throws SQLException {
		if (updateStatement != null) updateStatement.close();
		if (selectStatement != null) selectStatement.close();
		if (insertStatement != null) insertStatement.close();
		// The table is dropped only when the caller reports that the connection is still open.
		if (isOpen) sequenceHelper.dropTable(connection, sequenceInfo);
	}

	public static final String initSql = "";
	
	/**
	 * One static model shared by all instances and subclasses, used both to create and to drop the
	 * table.
	 */
	protected static final ObjectModel sequenceInfo = new ObjectModel(
		decode(""),
		new Column2[] {
			new Column2(decode(""), Types.VARCHAR, 250, 0, false),
			new Column2(decode(""), Types.NUMERIC, 10, 0, true),
		}
	);
	
	static {
		// Adds a unique key over the column found by name in the same model.
		sequenceInfo.addEntry(
		  new UniqueKey(
			  decode(""),
			  sequenceInfo,
			  new Column2[] {
				sequenceInfo.getPage(decode("")),
				}));
	}
	
	protected static final String createSql = "";
	
	protected static final String updateSql = "";
	
	protected static final String insertSql = "";
	
	protected static final String selectSql = "";
	
	protected static final String dropSql = "";
	
	protected static final String resetSql = "";
	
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
					key = 0x2b;
					break;
				case 1:
					key = 0x13;
					break;
				case 2:
					key = 0x5e;
					break;
				case 3:
					key = 0x14;
					break;
				default:
					key = 0x11;
					break;
				}
			out[i] = (char)(c1 ^ key);
		}
		String s2 = new String(out);
		return s2;
	}
}
