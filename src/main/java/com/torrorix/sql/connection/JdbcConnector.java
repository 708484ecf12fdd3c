/*
 * Opens a JDBC Connection from a Properties set: loads a driver through DriverConnector, decodes
 * the stored password with the auth key when both are present, then calls
 * DriverManager.getConnection with URL, user and password. SQLException from the open reaches the
 * caller, who owns the returned Connection. A nonzero static connectCount makes each successful
 * open raise SnpsObject.pendingCount, which StatementBuilder.copyContext checks.
 */
package com.torrorix.sql.connection;

import com.torrorix.core.SnpsObject;
import com.torrorix.tools.core.DriverConnector;
import com.torrorix.tools.core.SnpsStringTools;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Properties;

public class JdbcConnector {

    public static int connectCount;

    public static Connection openConnection(Properties connectionProps, String auth) throws SQLException {
        int ff = connectCount;

        String url = connectionProps.getProperty(decodeLiteral(""));
        String path = connectionProps.getProperty(decodeLiteral(""));
        DriverConnector.loadDriver(path, url);

        String password = SnpsStringTools.replaceNVL(connectionProps.getProperty(decodeLiteral("")));
        // An empty password is passed on as is, and a null auth leaves the stored value undecoded.
        if (password.length() > 0 && auth != null) {
            password = SnpsStringTools.decodeWithKey(password, auth);
        }

        Connection con = DriverManager.getConnection(url, connectionProps.getProperty(decodeLiteral("")), password);

        if (ff != 0) {
            ++SnpsObject.pendingCount;
        }

        return con;
    }

    private static String decodeLiteral(String encoded) {
        char[] chars = encoded.toCharArray();
        int len = chars.length;
        // Decoding static literal
        for (int i = 0; i < len; ++i) {
            switch (i % 5) {
                case 0: {
                    chars[i] = (char)(chars[i] ^ 97);
                    // Cases 0 to 3 use continue, so only positions where i % 5 is 4 reach the XOR
                    // after the switch.
                    continue;
                }
                case 1: {
                    chars[i] = (char)(chars[i] ^ 72);
                    continue;
                }
                case 2: {
                    chars[i] = (char)(chars[i] ^ 35);
                    continue;
                }
                case 3: {
                    chars[i] = (char)(chars[i] ^ 113);
                    continue;
                }
            }
            chars[i] = (char)(chars[i] ^ 89);
        }
        return new String(chars);
    }
}
