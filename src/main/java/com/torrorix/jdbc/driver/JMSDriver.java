/*
 * Abstract driver base that reports its version through AbstractConnection and reads the provider
 * class name from the inherited props.
 */
package com.torrorix.jdbc.driver;

import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.util.Properties;

public abstract class JMSDriver
    extends SnpsDriver
{

    public int getMajorVersion()
    {
        return AbstractConnection.getDriverMajorVersion();
    }

    public int getMinorVersion()
    {
        return AbstractConnection.getDriverMinorVersion();
    }

    /**
     * Offers no property descriptions; callers get null, not an empty array.
     */
    public DriverPropertyInfo[] getPropertyInfo(String url, Properties info)
        throws SQLException
    {
        return null;
    }

    public boolean jdbcCompliant()
    {
        return false;
    }

    /**
     * Yields the empty default when the property is absent.
     */
    public String providerJavaClassName()
    {
        return props.getProperty(unscramble(""), "");
    }

        /**
         * Same positional XOR scheme, with keys 95, 99, 38, 50, 57.
         */
        private static String unscramble(String s)
        {
            char[] cA = s.toCharArray();
            int nCA = cA.length;
            for (int kmi = 0; kmi < nCA; kmi++)
                cA[kmi] = (char)(cA[kmi] ^ (kmi % 5 == 0 ? 95 : kmi % 5 == 1 ? 99 : kmi % 5 == 2 ? 38 : kmi % 5 == 3 ? 50 : 57));
            return new String(cA);
        }
}
