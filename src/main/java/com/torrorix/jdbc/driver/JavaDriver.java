/*
 * A JDBC driver that registers itself at class load and accepts URLs by a case-insensitive prefix
 * test. Its connect ignores the URL and properties and returns a new BeanshellConnection.
 */
package com.torrorix.jdbc.driver;

import bsh.EvalError;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.util.Properties;

public class JavaDriver implements Driver 
{
	static
	{
		try
		{
			// A registration failure is printed, not thrown, so loading the class still succeeds.
			DriverManager.registerDriver(new JavaDriver());
		}
		catch(SQLException e)
		{
			e.printStackTrace();
		}
	}
	
	public boolean acceptsURL(String url) throws SQLException 
	{
		boolean result = true;
		if(!url.toUpperCase().startsWith(decodeJavaText("")))
		{
			result = false;
		}
		return result;
	}
	
	public Connection connect(String realUrl, Properties info) throws SQLException
	{
		try
		{
			// Neither the URL nor info is checked here; every call builds a fresh connection.
			return new BeanshellConnection();
		}
		catch (EvalError e)
		{
			// A BeanShell EvalError raised while building the connection becomes an SQLException
			// with vendor code 7000 and no SQLState.
			throw new SQLException(e.getMessage(),null,7000);
		}
	}
	
	public int getMajorVersion()
	{
		return AbstractConnection.getDriverMajorVersion();
	}
	public int getMinorVersion()
	{
		return AbstractConnection.getDriverMinorVersion();
	}

	public DriverPropertyInfo[] getPropertyInfo(String uRL, Properties info)
			throws SQLException 
	{
		// Null means no connection property descriptions are offered.
		return null;
	}

	public boolean jdbcCompliant() 
	{
		return false;
	}

	/**
	 * XORs each character with a five-entry key chosen by index modulo 5.
	 */
	private static String decodeJavaText(String xmlToDecode){
		char[] key  = { 0x78, 0x6E, 0x68, 0x35, 0x51 };
		char[] data = xmlToDecode.toCharArray();
		int len = data.length;
		for (int i = 0; i<len; i++){
			data[i] = (char) (data[i] ^ key[i % 5]);   //decode
		}
		return new String(data);
	}

	public java.util.logging.Logger getParentLogger() throws java.sql.SQLFeatureNotSupportedException
	{
		throw new java.sql.SQLFeatureNotSupportedException();
	}
}
