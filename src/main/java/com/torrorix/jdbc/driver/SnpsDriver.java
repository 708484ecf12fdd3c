/*
 * Abstract base for the drivers, holding one Properties object that subclasses fill in connect and
 * callers read through get_Props. By default it rejects every URL, offers no property info and
 * reports itself as not JDBC-compliant. Subclasses supply the version numbers and connect.
 */
package com.torrorix.jdbc.driver;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.util.Properties;

public abstract class SnpsDriver implements Driver
{
	/**
	 * Null until a subclass assigns it; JMSXMLDriver replaces it on each connect, with null for
	 * rejected URLs.
	 */
	protected Properties		props					= null;
	public boolean acceptsURL(String url) throws SQLException
	{
		return false;
	}

	public Properties get_Props()
	{
		return this.props;
	}
	public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) throws SQLException
	{
		return null;
	}
	public abstract int getMajorVersion();
	public abstract int getMinorVersion();
	public boolean jdbcCompliant()
	{
		return false;
	}
	public abstract Connection connect(String url, Properties info) throws SQLException;
	
	public void set_Props(Properties props)
	{
		this.props = props;
	}

	public java.util.logging.Logger getParentLogger() throws java.sql.SQLFeatureNotSupportedException
	{
		// No logger is offered; every call throws.
		throw new java.sql.SQLFeatureNotSupportedException();
	}
}
