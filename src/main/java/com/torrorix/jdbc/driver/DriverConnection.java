/*
 * Holds two connections made in the constructor: always a new SnpsXmlConnection, and a database
 * connection only when a URL property is set. Statements are created on the XML side and wrapped
 * with this connection. Commit, rollback and close act on the XML side first, then on the database
 * side if there is one. The properties given at construction are kept and read again for the
 * schema and qualifier names.
 */
package com.torrorix.jdbc.driver;

import com.torrorix.jdbc.driver.xml.SnpsXmlConnection;
import com.torrorix.tools.core.exception.SnpsSimpleMessageException;

import java.io.UnsupportedEncodingException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Properties;

/**
 * Connection of the XML driver whose documents are kept in a database: the
 * documents are loaded into an XML connection, where they are read and
 * changed as tables, and stored back into a table of the database.
 * Statements run on the XML connection; the commands that load, store,
 * commit and roll back run on both (see DelegatingStatement).
 */
public class DriverConnection extends AbstractConnection
{
	/** Properties naming the database where the documents are kept */
	public static final String DB_DRIVER = decodeString("");
	public static final String DB_URL = decodeString("");
	public static final String DB_USER = decodeString("");
	public static final String DB_PASSWORD = decodeString("");
	public static final String DB_SCHEMA = decodeString("");
	public static final String DB_QUALIFIER = decodeString("");
	/** Property naming the schema of the XML connection */
	public static final String XML_SCHEMA = "schema";

	private SnpsXmlConnection xmlConnection;
	private Connection dbConnection;

	public DriverConnection(String url, Properties info) throws UnsupportedEncodingException, SnpsSimpleMessageException, SQLException, ClassNotFoundException
	{
		super(url, info);
		// The caller's Properties object itself is kept, not a copy, so later changes to it show
		// up in the getters below.
		properties = info;
		xmlConnection = new SnpsXmlConnection();
		// The driver class is loaded only when it is named; a wrong name throws
		// ClassNotFoundException out of the constructor.
		if (info.getProperty(DB_DRIVER) != null)
			Class.forName(info.getProperty(DB_DRIVER));
		if (info.getProperty(DB_URL) != null)
		{
			// User and password may be absent, in which case getProperty passes null to
			// DriverManager.
			dbConnection = DriverManager.getConnection(info.getProperty(DB_URL), info.getProperty(DB_USER), info.getProperty(DB_PASSWORD));
			// With auto-commit off, database writes take effect only when commit below runs,
			// together with the XML commit.
			dbConnection.setAutoCommit(false);
		}
		metaData = new JdbcDatabaseMetaData(this);
		setClosed(false);
	}

	public Connection getXmlConnection()
	{
		return xmlConnection;
	}

	public Connection getDbConnection()
	{
		return dbConnection;
	}

	public String getDbSchema()
	{
		return properties.getProperty(DB_SCHEMA);
	}

	public String getDbQualifier()
	{
		return properties.getProperty(DB_QUALIFIER);
	}

	public String getXmlSchema()
	{
		return properties.getProperty(XML_SCHEMA);
	}

	public Statement createStatement() throws SQLException
	{
		return new DelegatingStatement(this, xmlConnection.createStatement());
	}

	public PreparedStatement prepareStatement(String sql) throws SQLException
	{
		// the commands on the documents are no SQL of the XML connection
		PreparedStatement statement = null;
		// Only SQL that the parser classes as KIND_NONE is prepared on the XML side. For other
		// kinds the wrapper gets a null statement and only the SQL text.
		if (DelegatingStatement.parseStatementType(sql) == DelegatingStatement.KIND_NONE)
			statement = xmlConnection.prepareStatement(sql);
		return new PreparedStatementWrapper(this, sql, statement);
	}

	public void commit() throws SQLException
	{
		// If the XML commit throws, the database commit is never reached.
		xmlConnection.commit();
		if (dbConnection != null)
			dbConnection.commit();
	}

	public void rollback() throws SQLException
	{
		xmlConnection.rollback();
		if (dbConnection != null)
			dbConnection.rollback();
	}

	public void close() throws SQLException
	{
		// If closing the XML or database connection throws, setClosed(true) is not reached.
		super.close();
		xmlConnection.close();
		if (dbConnection != null)
			dbConnection.close();
		setClosed(true);
	}

	// The connection reads no file: the file stream events have nothing to do.

	public boolean isClosedState()
	{
		return true;
	}

	public boolean isValid()
	{
		return true;
	}

	public void reset()
	{
	}

	public void commitChanges()
	{
	}

	public void restore()
	{
	}

	public void setTimeout(int paramInt)
	{
	}

	public void release()
	{
	}

	public void flushAll()
	{
	}

	private static String decodeString(String s)
	{
		return s;
	}
}
