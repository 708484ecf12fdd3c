/*
 * Registers itself with DriverManager on class load and opens a FileLoadConnection for each URL it
 * accepts. connect checks acceptsURL first, which upper-cases the URL and compares it with a
 * prefix built by decode. Encoding and message errors while opening are rethrown as SQLException
 * with vendor code 7000.
 */
package com.torrorix.jdbc.driver;

import com.torrorix.tools.core.exception.SnpsSimpleMessageException;

import java.io.UnsupportedEncodingException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.util.Properties;

public class FileDriver extends SnpsDriver
{

    public FileDriver()
    {
    }

    public boolean acceptsURL(String s)
        throws SQLException
    {
        return s.toUpperCase().startsWith(decode(""));
    }

    public Connection connect(String s, Properties properties)
        throws SQLException
    {
        Object obj = null;
        // An unaccepted URL leaves obj null, and returning null lets DriverManager try the other
        // registered drivers.
        if(acceptsURL(s))
            try
            {
                obj = new FileLoadConnection(s, properties);
            }
            catch(UnsupportedEncodingException unsupportedencodingexception)
            {
                throw new SQLException(unsupportedencodingexception.getMessage(), null, 7000);
            }
            catch(SnpsSimpleMessageException snpssimplemessageexception)
            {
                throw new SQLException(snpssimplemessageexception.getMessage(), null, 7000);
            }
        return ((Connection) (obj));
    }

    public int getMajorVersion()
    {
        return AbstractConnection.getDriverMajorVersion();
    }

    public int getMinorVersion()
    {
        return AbstractConnection.getDriverMinorVersion();
    }

    public DriverPropertyInfo[] getPropertyInfo(String s, Properties properties)
        throws SQLException
    {
        return null;
    }

    public boolean jdbcCompliant()
    {
        return false;
    }

    private static String decode(String s)
    {
        char ac[] = s.toCharArray();
        // Each char is XORed with one of five constants picked by its index mod 5. For example,
        // index 7 gives 7 % 5 = 2 and uses 109. Because it is XOR, decode is its own inverse.
        for(int i = 0; i < ac.length; i++)
            switch(i % 5)
            {
            default:
                ac[i] ^= 100;
                break;

            case 0: // '\0'
                ac[i] ^= 91;
                break;

            case 1: // '\001'
                ac[i] ^= 61;
                break;

            case 2: // '\002'
                ac[i] ^= 109;
                break;

            case 3: // '\003'
                ac[i] ^= 56;
                break;
            }

        return new String(ac);
    }

    static 
    {
        try
        {
            // Runs once at class initialisation, so loading the class registers the driver; a
            // registration failure is only printed, not rethrown.
            DriverManager.registerDriver(new FileDriver());
        }
        catch(SQLException sqlexception)
        {
            sqlexception.printStackTrace();
        }
    }
}
