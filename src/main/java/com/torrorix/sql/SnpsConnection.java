/*
 * Holds the parameters of one JDBC connection and opens it either through a JNDI data source or
 * through DriverManager. The setters must be called before connect, which stores the open
 * connection, applies the configured auto-commit mode and registers the instance in a static list
 * so that disconnectAll can close it. With a positive timeout, connect opens on a
 * ConnectionOpenerThread while a TimeoutThread bounds the wait, and both hand back through shared
 * semaphores. Disconnecting first purges the SnpsQuery statement pool for this instance, then
 * closes the JDBC connection.
 */
package com.torrorix.sql;

import com.torrorix.core.SnpsObject;
import com.torrorix.tools.core.SimpleSemaphore;
import com.torrorix.tools.core.SnpsStringTools;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.sql.DataSource;

/**
 * SnpsConnection
 * <br>A JDBC connection described by its driver, URL, user and password (or a JNDI data source),
 * opened by connect() and closed by disconnect().
 */
public class SnpsConnection extends SnpsObject
{
	/** Every connection currently open, closed by disconnectAll(). */
	private static final Vector openConnections = new Vector();

	/**
	 * Connection parameters read by openConnection at each open; a null user or password is simply
	 * not passed to the driver.
	 */
	String driverName;
	String url;
	String user;
	String password;
	String connectID;
	String useThreadId;
	/**
	 * Extra driver properties, copied at each open; user and password set on this object win over
	 * the same keys here.
	 */
	Properties properties;

	String indJMS;
	/**
	 * The JNDI path is chosen when this holds 1, Y or true, trimmed and with case ignored.
	 */
	String indJNDI;
	String jndiAuthent;
	String jndiUser;
	String jndiPwd;
	String jndiFactory;
	String jndiProto;
	String jndiResource;
	String jndiUrl;

	/**
	 * Mode given to every connection that connect opens; getAutoCommit reports it while nothing is
	 * open.
	 */
	private boolean autoCommit = true;
	private boolean usePreparedStatementCache;
	/**
	 * Null while not connected; disconnect resets it to null even when close fails, so the next
	 * connect opens a new one.
	 */
	private Connection dBConnection;

	public SnpsConnection()
	{
		super();
	}

	/**
	 * Opens the JDBC connection described by p_owner.
	 */
	static Connection openConnection(SnpsConnection p_owner) throws SQLException, SnpsQueryException
	{
		// JNDI takes precedence over the driver settings; a naming failure comes back as a
		// SnpsQueryException carrying only its text.
		if (p_owner.isJndi())
		{
			try
			{
				return openJndiConnection(p_owner);
			}
			catch (NamingException e)
			{
				throw new SnpsQueryException(e.toString());
			}
		}
		// A driver class is loaded only when replaceNVL yields a non-empty name; otherwise
		// DriverManager must already know a driver for the URL.
		if (SnpsStringTools.replaceNVL(p_owner.driverName).length() > 0)
		{
			try
			{
				Class.forName(p_owner.driverName);
			}
			catch (ClassNotFoundException e)
			{
				throw new SnpsQueryException(e.toString());
			}
		}
		// A fresh Properties object keeps the owner's own set unchanged by the user and password
		// entries.
		Properties l_props = new Properties();
		if (p_owner.properties != null)
			l_props.putAll(p_owner.properties);
		if (p_owner.user != null)
			l_props.put("user", p_owner.user);
		if (p_owner.password != null)
			l_props.put("password", p_owner.password);
		return DriverManager.getConnection(p_owner.url, l_props);
	}

	/**
	 * Each environment entry is set only when given, so InitialContext uses its own defaults for
	 * the rest; the password goes in whenever non-null, even empty. With no user, the data
	 * source's own credentials are used; otherwise user and password are passed, the password
	 * possibly null.
	 */
	private static Connection openJndiConnection(SnpsConnection p_owner) throws NamingException, SQLException
	{
		Hashtable env = new Hashtable();
		if (SnpsStringTools.replaceNVL(p_owner.jndiFactory).length() > 0)
			env.put(Context.INITIAL_CONTEXT_FACTORY, p_owner.jndiFactory);
		if (SnpsStringTools.replaceNVL(p_owner.jndiUrl).length() > 0)
			env.put(Context.PROVIDER_URL, p_owner.jndiUrl);
		if (SnpsStringTools.replaceNVL(p_owner.jndiAuthent).length() > 0)
			env.put(Context.SECURITY_AUTHENTICATION, p_owner.jndiAuthent);
		if (SnpsStringTools.replaceNVL(p_owner.jndiUser).length() > 0)
			env.put(Context.SECURITY_PRINCIPAL, p_owner.jndiUser);
		if (p_owner.jndiPwd != null)
			env.put(Context.SECURITY_CREDENTIALS, p_owner.jndiPwd);
		if (SnpsStringTools.replaceNVL(p_owner.jndiProto).length() > 0)
			env.put(Context.SECURITY_PROTOCOL, p_owner.jndiProto);
		DataSource ds = (DataSource) new InitialContext(env).lookup(p_owner.jndiResource);
		if (p_owner.user == null)
			return ds.getConnection();
		return ds.getConnection(p_owner.user, p_owner.password);
	}

	private boolean isJndi()
	{
		// Example: " y " trims to "y" and selects JNDI; "yes" or "2" do not.
		String l_ind = SnpsStringTools.replaceNVL(indJNDI).trim();
		return l_ind.equals("1") || l_ind.equalsIgnoreCase("Y") || l_ind.equalsIgnoreCase("true");
	}

	/**
	 * Opens the connection, waiting at most DriverManager's login timeout.
	 */
	public void connect() throws SQLException, SnpsQueryException
	{
		// The DriverManager login timeout is in seconds; 0 makes the overload open on the calling
		// thread with no limit.
		connect(DriverManager.getLoginTimeout());
	}

	/**
	 * Opens the connection, waiting at most p_timeout seconds (0: no limit).
	 */
	public synchronized void connect(int p_timeout) throws SQLException, SnpsQueryException
	{
		// Calling connect on an open connection does nothing; a closed one is replaced.
		if (dBConnection != null && !dBConnection.isClosed())
			return;
		Connection l_connection;
		// A zero or negative timeout opens on the calling thread.
		if (p_timeout <= 0)
		{
			l_connection = openConnection(this);
		}
		else
		{
			// Both threads are given l_opened and the caller blocks on it; once woken, a null
			// connection with no error is reported as a timeout.
			SimpleSemaphore l_opened = new SimpleSemaphore();
			SimpleSemaphore l_finished = new SimpleSemaphore();
			ConnectionOpenerThread l_opener = new ConnectionOpenerThread(this, l_opened, l_finished);
			// Seconds become milliseconds: 30 gives 30000.
			TimeoutThread l_timer = new TimeoutThread(this, l_opened, p_timeout * 1000);
			// Daemon threads do not keep the JVM alive if the driver call hangs.
			l_opener.setDaemon(true);
			l_timer.setDaemon(true);
			l_opener.start();
			l_timer.start();
			l_opened.acquire();
			l_timer.interrupt();
			l_connection = ConnectionOpenerThread.getConnection(l_opener);
			Exception l_error = ConnectionOpenerThread.getError(l_opener);
			// The consumed flag and the finished signal are set before any exception is thrown, so
			// the opener is released whatever the outcome.
			ConnectionOpenerThread.setConsumed(l_opener, l_connection != null);
			ConnectionOpenerThread.getFinishedSignal(l_opener).release();
			// SQL and query errors are rethrown with their own type; any other error is wrapped in
			// a SnpsQueryException.
			if (l_error instanceof SQLException)
				throw (SQLException) l_error;
			if (l_error instanceof SnpsQueryException)
				throw (SnpsQueryException) l_error;
			if (l_error != null)
				throw new SnpsQueryException(l_error.toString());
			if (l_connection == null)
				throw new SQLException("Connection timeout (" + p_timeout + " s): " + url);
		}
		// If setAutoCommit fails, the new connection is neither stored nor registered.
		l_connection.setAutoCommit(autoCommit);
		dBConnection = l_connection;
		// Registration lets disconnectAll close this connection later.
		openConnections.addElement(this);
	}

	/**
	 * Opens a new connection, to check the parameters, and returns it.
	 */
	public Connection testConnection() throws SQLException, SnpsQueryException
	{
		// The returned connection is neither stored nor registered; the caller owns it and must
		// close it.
		return openConnection(this);
	}

	/**
	 * Opens a new connection, to check the parameters, in the given auto-commit mode, and returns it.
	 */
	public Connection testConnection(boolean p_autoCommit) throws SQLException, SnpsQueryException
	{
		Connection l_connection = openConnection(this);
		l_connection.setAutoCommit(p_autoCommit);
		return l_connection;
	}

	/**
	 * The registration is removed first, even when nothing was opened; pooled statements of this
	 * connection are dropped before it closes so that no query takes them from the pool
	 * afterwards.
	 */
	public synchronized void disconnect() throws SQLException
	{
		openConnections.removeElement(this);
		if (dBConnection == null)
			return;
		SnpsQuery.purgePool(this);
		try
		{
			if (!dBConnection.isClosed())
				dBConnection.close();
		}
		finally
		{
			dBConnection = null;
		}
	}

	public void releaseConnection() throws SQLException
	{
		// Same effect as disconnect.
		disconnect();
	}

	/**
	 * Closes every open connection.
	 */
	public static void disconnectAll()
	{
		// A snapshot array is walked because each disconnect removes its element from the shared
		// Vector.
		Object[] l_all = openConnections.toArray();
		for (int i = 0; i < l_all.length; i++)
		{
			try
			{
				((SnpsConnection) l_all[i]).disconnect();
			}
			catch (SQLException e)
			{
				// the others are closed all the same
			}
		}
	}

	public Connection getdBConnection()
	{
		return dBConnection;
	}

	/**
	 * Reports the live connection's mode when connected, else the mode the next connect will
	 * apply.
	 */
	public boolean getAutoCommit() throws SQLException
	{
		if (dBConnection != null)
			return dBConnection.getAutoCommit();
		return autoCommit;
	}

	public void setAutoCommit(boolean p_autoCommit) throws SQLException
	{
		// Kept so that a later reconnect opens in the same mode.
		autoCommit = p_autoCommit;
		if (dBConnection != null)
			dBConnection.setAutoCommit(p_autoCommit);
	}

	/**
	 * Sets the auto-commit mode the connection takes when it opens.
	 */
	public void initAutocommit(boolean p_autoCommit)
	{
		// Unlike setAutoCommit, leaves an open connection as it is and only affects the next
		// connect.
		autoCommit = p_autoCommit;
	}

	/**
	 * Changes the transaction isolation level: a JDBC level number, or its initial
	 * (U uncommitted, C committed, R repeatable read, S serializable). Other values leave it.
	 */
	public void changeIsolationLevel(String p_level) throws SQLException
	{
		// Only the first letter counts: "serializable" becomes 'S' and "READ" gives repeatable
		// read. "2" falls through to parseInt and is used as the JDBC level itself. With no open
		// connection nothing happens, and the level is not kept for a later connect.
		String l_level = SnpsStringTools.replaceNVL(p_level).trim().toUpperCase();
		if (l_level.length() == 0 || dBConnection == null)
			return;
		int l_jdbc;
		switch (l_level.charAt(0))
		{
			case 'U': l_jdbc = Connection.TRANSACTION_READ_UNCOMMITTED; break;
			case 'C': l_jdbc = Connection.TRANSACTION_READ_COMMITTED; break;
			case 'R': l_jdbc = Connection.TRANSACTION_REPEATABLE_READ; break;
			case 'S': l_jdbc = Connection.TRANSACTION_SERIALIZABLE; break;
			default:
				try
				{
					l_jdbc = Integer.parseInt(l_level);
				}
				catch (NumberFormatException e)
				{
					return;
				}
		}
		dBConnection.setTransactionIsolation(l_jdbc);
	}

	/**
	 * True when the connection is open and runs p_checkSql (a query) without error;
	 * else the connection is dropped, so that connect() opens a new one.
	 */
	public boolean isValidInPool(String p_checkSql)
	{
		// The statement is closed in finally even when the check query fails; any SQL failure
		// disconnects this instance, which also purges its pooled statements.
		if (dBConnection == null)
			return false;
		try
		{
			Statement l_statement = dBConnection.createStatement();
			try
			{
				l_statement.executeQuery(p_checkSql).close();
			}
			finally
			{
				l_statement.close();
			}
			return true;
		}
		catch (SQLException e)
		{
			try
			{
				disconnect();
			}
			catch (SQLException e2)
			{
				// dropped all the same
			}
			return false;
		}
	}

	public boolean supportsBatchUpdates() throws SQLException
	{
		// False while not connected.
		return dBConnection != null && dBConnection.getMetaData().supportsBatchUpdates();
	}

	/**
	 * The product name comes from the metadata when connected, else from the URL, upper-cased so
	 * that the checks below ignore case; for example, the URL "jdbc:hsqldb:mem:x" contains HSQL.
	 */
	private String productName()
	{
		try
		{
			if (dBConnection != null)
				return SnpsStringTools.replaceNVL(dBConnection.getMetaData().getDatabaseProductName()).toUpperCase();
		}
		catch (SQLException e)
		{
			// falls back on the URL
		}
		return SnpsStringTools.replaceNVL(url).toUpperCase();
	}

	public boolean isOracle()
	{
		return productName().indexOf("ORACLE") >= 0;
	}

	public boolean isInformix()
	{
		return productName().indexOf("INFORMIX") >= 0;
	}

	public boolean isHsql()
	{
		return productName().indexOf("HSQL") >= 0;
	}

	public boolean isTerradata()
	{
		return productName().indexOf("TERADATA") >= 0;
	}

	/**
	 * True when the driver is one of i-net's (com.inet...).
	 */
	public boolean isDriverInet()
	{
		return SnpsStringTools.replaceNVL(driverName).startsWith("com.inet.");
	}

	public String getDriverName()
	{return driverName;}

	public void setDriverName(String p_driverName)
	{driverName = p_driverName;}

	public String getDbUrl()
	{return url;}

	public void setDbUrl(String p_url)
	{url = p_url;}

	public String getUser()
	{return user;}

	public void setUser(String p_user)
	{user = p_user;}

	public String getPassword()
	{return password;}

	public void setPassword(String p_password)
	{password = p_password;}

	public String getConnectID()
	{return connectID;}

	public void setConnectID(String p_connectID)
	{connectID = p_connectID;}

	public void setUseThreadId(String p_useThreadId)
	{useThreadId = p_useThreadId;}

	public void setProperties(Properties p_properties)
	{properties = p_properties;}

	public boolean isUsePreparedStatementCache()
	{return usePreparedStatementCache;}

	public void setUsePreparedStatementCache(boolean p_use)
	{usePreparedStatementCache = p_use;}

	public void setIndJMS(String p_indJMS)
	{indJMS = p_indJMS;}

	public void setIndJNDI(String p_indJNDI)
	{indJNDI = p_indJNDI;}

	public void setJNDIAuthent(String p_value)
	{jndiAuthent = p_value;}

	public void setJNDIUser(String p_value)
	{jndiUser = p_value;}

	public void setJNDIPWD(String p_value)
	{jndiPwd = p_value;}

	public void setJNDIFactory(String p_value)
	{jndiFactory = p_value;}

	public void setJNDIProto(String p_value)
	{jndiProto = p_value;}

	public void setJNDIResource(String p_value)
	{jndiResource = p_value;}

	public void setJNDIUrl(String p_value)
	{jndiUrl = p_value;}

	public String toString()
	{
		// Shows user@url without the password; a null user or URL appears as the text "null".
		return new StringBuffer().append(user).append('@').append(url).toString();
	}
}
