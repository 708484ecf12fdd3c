/*
 * Chooses a SqlDialect for a JDBC driver and URL by trying five dialect classes in array order.
 * The static initializer loads the classes once by name. Each candidate is built through its
 * constructor whose single parameter is the monitor type, and the first instance whose acceptsUrl
 * returns true is logged and returned. A candidate that cannot be constructed is logged and
 * skipped; if no candidate accepts, WriteException is thrown with the driver class name and the
 * URL.
 */
package com.torrorix.db.sequence;

import com.torrorix.log.Appender;
import com.torrorix.e.a.attributes.IntAttribute;
import java.sql.Driver;
import java.sql.SQLException;

public class DialectFactory
{
    /**
     * Candidate dialect classes in probe order, fixed during class initialisation.
     */
    private static final Class[] dialectClasses;
    /**
     * These fields hold Class.forName results. If any load fails, the initializer throws
     * NoClassDefFoundError and the factory cannot be used.
     */
    static Class cachedClass0;
    static Class cachedClass1;
    static Class cachedClass2;
    static Class cachedClass3;
    static Class cachedClass4;
    static Class monitorClass;
    
    /**
     * Instantiate a SqlDialect appropriate for the driver and url combination.
     * 
     * @throws WriteException if none of the available SqlDialects implementations returns true when queried for with acceptsUrl().
     */
    public static SqlDialect createDialect(Driver driver, String url, Appender monitor) throws WriteException, SQLException {
        // index walks dialectClasses and is incremented only after a candidate has been rejected.
        int index = 0;
        // the first bound check is skipped when the control flag is set
        boolean bNext = SequenceSqlException.controlFlag == 0;
        while (true) {
            if (bNext) {
                if (index >= DialectFactory.dialectClasses.length) {
                    throw new WriteException(driver.getClass().getName(), url);
                }
                bNext = false;
                continue;
            }
            // dialect stays null if reflection fails, so the acceptsUrl check below passes over
            // that candidate.
            SqlDialect dialect = null;
            try {
                Class dialectClass = DialectFactory.dialectClasses[index];
                Class[] parameterTypes = new Class[1];
                Class monitorType = DialectFactory.monitorClass;
                // monitorClass is resolved on first use and reused on later calls.
                if (monitorType == null) {
                    try {
                        monitorType = Class.forName(xorString(""));
                    }
                    catch (ClassNotFoundException e) {
                        throw new NoClassDefFoundError(e.getMessage());
                    }
                    DialectFactory.monitorClass = monitorType;
                }
                parameterTypes[0] = monitorType;
                // Any exception from getConstructor, newInstance or the SqlDialect cast is caught
                // below, including a missing constructor or a constructor that throws.
                dialect = (SqlDialect) dialectClass.getConstructor(parameterTypes).newInstance(monitor);
            }
            catch (Exception e) {
                // The log text joins the exception class, the dialect class name and the exception
                // message, then the loop moves on to the next candidate.
                monitor.append2(new IntAttribute(new StringBuffer(xorString("")).append(e.getClass().getName()).append(xorString("")).append(DialectFactory.dialectClasses[index].getName()).append(xorString("")).append(e.getMessage()).toString(), 1));
            }
            // acceptsUrl may throw SQLException; it is not caught here, so it ends the search.
            if (dialect != null && dialect.acceptsUrl(driver, url)) {
                monitor.append2(new IntAttribute(new StringBuffer(xorString("")).append(dialect.getDialectName()).toString(), 1));
                return dialect;
            }
            ++index;
            bNext = true;
        }
    }
    
    static {
        // Each of the five slots is filled the same way: reuse the cached Class if one is set,
        // otherwise load it by name and cache it.
        Class[] classes = new Class[5];
        Class cached = DialectFactory.cachedClass0;
        if (cached == null) {
            try {
                cached = Class.forName(xorString(""));
            }
            catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            DialectFactory.cachedClass0 = cached;
        }
        classes[0] = cached;
        cached = DialectFactory.cachedClass1;
        if (cached == null) {
            try {
                cached = Class.forName(xorString(""));
            }
            catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            DialectFactory.cachedClass1 = cached;
        }
        classes[1] = cached;
        cached = DialectFactory.cachedClass2;
        if (cached == null) {
            try {
                cached = Class.forName(xorString(""));
            }
            catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            DialectFactory.cachedClass2 = cached;
        }
        classes[2] = cached;
        cached = DialectFactory.cachedClass3;
        if (cached == null) {
            try {
                cached = Class.forName(xorString(""));
            }
            catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            DialectFactory.cachedClass3 = cached;
        }
        classes[3] = cached;
        cached = DialectFactory.cachedClass4;
        if (cached == null) {
            try {
                cached = Class.forName(xorString(""));
            }
            catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            DialectFactory.cachedClass4 = cached;
        }
        classes[4] = cached;
        dialectClasses = classes;
    }
    
    /**
     * Uses the same per-character XOR scheme as the dialect helpers, with its own five-value key
     * cycle.
     */
    private static String xorString(final String s) {
        final char[] charArray = s.toCharArray();
        for (int length = charArray.length, i = 0; i < length; ++i) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 91;
                    break;
                case 1:
                    key = 34;
                    break;
                case 2:
                    key = 107;
                    break;
                case 3:
                    key = 58;
                    break;
                default:
                    key = 7;
                    break;
            }
            charArray[i] = (char) (charArray[i] ^ key);
        }
        return new String(charArray);
    }
}
