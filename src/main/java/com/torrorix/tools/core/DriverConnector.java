/*
 * Opens JDBC connections in three steps. It loads a driver class by name, asks DriverManager for a
 * registered driver that accepts the URL, and connects through that driver with the given
 * properties. loadDriver reports a missing class as an SQLException, so callers handle a single
 * exception type.
 */
package com.torrorix.tools.core;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Properties;

public class DriverConnector
{
	private DriverConnector()
	{
	}
	
	public static Connection connect4(String driverClass, String url, Properties connectProperties) throws SQLException
	{
		Driver driver = loadDriver(driverClass, url);
		// Driver.connect returns null rather than throwing when the driver does not accept the
		// URL.
		return driver.connect(url, connectProperties);
	}
	
	public static Driver loadDriver(String driverClass, String url) throws SQLException 
	{
		//load the driver class...
		try {
			// Loading the class runs its static initializer. By JDBC convention that initializer
			// registers the driver with DriverManager, which lets getDriver find it.
			Class.forName(driverClass);
		} catch (ClassNotFoundException e1) 
		{
			throw new SQLException (decodeString("") + driverClass + decodeString(""));
		}  
		
		//load the driver from the driver class and url
		Driver driver = DriverManager.getDriver(url);
		return driver;
	}

	/**
	 * @param string a string to be converted
	 * @return given string, decoded
	 */
	private static String decodeString(String string) 
	{
		// Each character is XORed with one of five key values, chosen by its position modulo 5.
		// Applying the method twice restores the input.
		int i = 0;
		char[] chars = string.toCharArray();
		for (int ic = string.toCharArray().length; i < ic; i++) 
		{
			final char kal = chars[i];
			final char ench;
			switch (i % 5)
			{
				case 0:		ench = 97;		 break;
				case 1:		ench = 56;		 break;
				case 2:		ench = 81;		 break;
				case 3:		ench = 59;		 break;
				default:	ench = 127;
			}
			chars[i] = (char) (kal ^ ench);
		}
		return new String(chars);
	}
}
