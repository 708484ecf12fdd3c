/*
 * Runs SnpsQuery against an in-memory HSQLDB database through a SnpsConnection that connect opens
 * before each test and disconnect closes after it, with a three-column table created and dropped
 * around every test. Every query is used the same way: attach the connection, set the SQL text,
 * add parameters, execute, close. The tests cover named host variables beside ? markers,
 * variable-like text inside quotes or comments, parameters reset by a new text, batches, pool
 * validity checks and a query with no connection.
 */
package com.torrorix.sql;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.sql.ResultSet;
import java.sql.Types;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Repository access as the repository objects use it: a SnpsConnection, and SnpsQuery texts with
 * :NAME host variables and ? markers, over an in-process HSQLDB repository.
 */
public class SnpsQueryTest {

	/**
	 * Shared by every query of one test and replaced in connect before each test.
	 */
	private SnpsConnection connection;

	@Before
	public void connect() throws Exception {
		connection = new SnpsConnection();
		connection.setDriverName("org.hsqldb.jdbcDriver");
		// A named in-memory database is kept for the life of the JVM and shared by every test in
		// it, so the table is created in connect and dropped in disconnect.
		connection.setDbUrl("jdbc:hsqldb:mem:snpsquery");
		connection.setUser("sa");
		connection.setPassword("");
		connection.connect();
		update("CREATE TABLE SNP_T (I_T INTEGER, T_NAME VARCHAR(30), T_TXT VARCHAR(60))");
	}

	@After
	public void disconnect() throws Exception {
		update("DROP TABLE SNP_T");
		connection.disconnect();
	}

	/**
	 * Runs one statement with no parameters on a fresh query and returns its update count. close
	 * runs even when execution throws.
	 */
	private int update(String sql) throws Exception {
		SnpsQuery query = new SnpsQuery();
		query.setDbConnection(connection);
		query.setSqlTxt(sql);
		try {
			return query.executeUpdate();
		} finally {
			query.close();
		}
	}

	@Test
	public void bindsHostVariablesByNameAndMarkersInOrder() throws Exception {
		SnpsQuery insert = new SnpsQuery();
		insert.setDbConnection(connection);
		// Mixes a named variable with a positional marker. The quoted :NOT_A_VARIABLE is read back
		// unchanged later, which shows that quoted text is not scanned for variables.
		insert.setSqlTxt("INSERT INTO SNP_T (I_T, T_NAME, T_TXT) VALUES (:I_T, ?, ':NOT_A_VARIABLE')");
		insert.addParam(new Integer(1), Types.INTEGER, "I_T");
		insert.addParam("first", Types.VARCHAR);
		assertEquals(1, insert.executeUpdate());
		// run again row after row, as the migration copies rows: the named value is the new one
		insert.addParam(new Integer(2), Types.INTEGER, "I_T");
		assertEquals(1, insert.executeUpdate());
		insert.close();
		assertEquals(1, update("DELETE FROM SNP_T WHERE I_T = 2"));

		SnpsQuery select = new SnpsQuery();
		select.setDbConnection(connection);
		// The name after -- sits in an SQL comment.
		select.setSqlTxt("SELECT T_NAME, T_TXT FROM SNP_T WHERE I_T = :I_T -- :IGNORED\n");
		select.addParam(new Integer(1), Types.INTEGER, "I_T");
		// getUnbindingHostVariable lists the text's variables that have no value. It is empty
		// here, so I_T is bound and the commented name is not counted.
		assertTrue(select.getUnbindingHostVariable().isEmpty());
		ResultSet rs = select.executeQuery();
		assertTrue(rs.next());
		assertEquals("first", rs.getString(1));
		assertEquals(":NOT_A_VARIABLE", rs.getString(2));
		assertFalse(rs.next());
		select.close();
	}

	@Test
	public void aNewTextTakesOnlyTheParametersAddedAfterIt() throws Exception {
		// as a session is marked killed: one query, several orders, each with its own markers
		SnpsQuery query = new SnpsQuery();
		query.setDbConnection(connection);
		query.setSqlTxt("INSERT INTO SNP_T (I_T, T_NAME) VALUES (?, ?)");
		query.addParam(new Integer(7), Types.INTEGER);
		query.addParam("running", Types.VARCHAR);
		assertEquals(1, query.executeUpdate());
		// A new text drops the parameters added for the previous text, so the two markers take
		// only the two values added after it.
		query.setSqlTxt("UPDATE SNP_T SET T_NAME = ? WHERE I_T = ?");
		query.addParam("killed", Types.VARCHAR);
		query.addParam(new Integer(7), Types.INTEGER);
		assertEquals(1, query.executeUpdate());
		query.close();
		assertEquals(1, update("DELETE FROM SNP_T WHERE T_NAME = 'killed'"));
	}

	@Test
	public void aConnectionFailingItsCheckIsOpenedAnewByConnect() throws Exception {
		// as a session retries a failed step: connections found invalid are connected again
		java.sql.Connection first = connection.getdBConnection();
		assertTrue(connection.isValidInPool("SELECT COUNT(*) FROM SNP_T"));
		// A check query that fails makes isValidInPool return false instead of throwing.
		assertFalse(connection.isValidInPool("SELECT * FROM NO_SUCH_TABLE"));
		connection.connect();
		// connect replaces the JDBC connection instead of reusing the one it held.
		assertTrue(connection.getdBConnection() != first);
		assertTrue(connection.isValidInPool("SELECT COUNT(*) FROM SNP_T"));
	}

	@Test
	public void reportsTheHostVariablesLeftUnbound() {
		SnpsQuery query = new SnpsQuery();
		query.setDbConnection(connection);
		query.setSqlTxt("SELECT * FROM SNP_T WHERE I_T = :I_T AND T_NAME = :T_NAME");
		query.addParam("x", Types.VARCHAR, "T_NAME");

		// Only I_T lacks a value, so exactly one variable is reported.
		assertEquals(1, query.getUnbindingHostVariable().size());
		// The name matches case-insensitively. With false, i_t is found at position 0, the first
		// variable in the text; with true, the same lookup returns -1.
		assertEquals(0, query.getVariableHostVarLstPos("i_t", false));
		assertEquals(-1, query.getVariableHostVarLstPos("i_t", true));
	}

	@Test
	public void batchesRowsAndRefusesAQueryWithoutConnection() throws Exception {
		SnpsQuery insert = new SnpsQuery();
		insert.setDbConnection(connection);
		insert.setSqlTxt("INSERT INTO SNP_T (I_T, T_NAME) VALUES (?, ?)");
		for (int i = 0; i < 3; i++) {
			// A fresh Vector clears the previous row's values before each row is bound and queued
			// by addBatch.
			insert.setParams(new java.util.Vector());
			insert.addParam(new Integer(i), Types.INTEGER);
			// The null is bound with its SQL type, so all three rows get a NULL name, which the
			// later update counts.
			insert.addParam(null, Types.VARCHAR);
			insert.addBatch();
		}
		// executeBatch gives one result per queued row.
		assertEquals(3, insert.executeBatch().length);
		insert.close();
		assertEquals(3, update("UPDATE SNP_T SET T_NAME = 'x' WHERE T_NAME IS NULL"));

		SnpsQuery orphan = new SnpsQuery();
		orphan.setSqlTxt("SELECT * FROM SNP_T");
		// A query with no connection set fails with SnpsQueryException.
		try {
			orphan.executeQuery();
			fail("a query without connection ran");
		} catch (SnpsQueryException expected) {
		}
	}
}
