package com.torrorix.jdbc.driver;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.Statement;

/**
 * Statement implementation of the file based JDBC Driver.
 *
 * @see FileResultSet
 */
public class SnpsStatement implements Statement
{

    /** Associated connection */
    protected AbstractConnection connection;

    /** Associated resultSet */
    protected FileResultSet resultSet;

    /** Error message, used when the functionality has not been implemented. */
    static String notSupportedMessage = decodeString("");

    static String createErrorMessage = decodeString("");
    static String dropErrorMessage = decodeString("");
    static String markerPrefix = decodeString("");
    static String parseErrorMessage = decodeString("");

    /**
     * Constructor
     *
     * @param _connection
     *            Creates a statement associated with a connection
     */
    public SnpsStatement(AbstractConnection _connection)
    {
        connection = _connection;
    }

    /**
     * implements the JDBC specification. Not implemented
     */
    public void addBatch(String sql) throws SQLException
    {
    }

    /**
     * implements the JDBC specification. Not supported
     */
    public void cancel() throws SQLException
    {
        throw new SQLException(notSupportedMessage, null, 7000);
    }

    /**
     * implements the JDBC specification. Not supported
     */
    public void clearBatch() throws SQLException
    {
        throw new SQLException(notSupportedMessage, null, 7000);
    }
    
    /**
     * implements the JDBC specification. Not supported
     */
    public void clearWarnings() throws SQLException
    {
        throw new SQLException(notSupportedMessage, null, 7000);
    }

    /**
     * implements the JDBC specification. Detaches the statement from its
     * connection
     */
    public void close() throws SQLException
    {
        connection.setCurrentStatement((SnpsStatement) null);
    }

    /**
     * Does nothing for a plain statement.
     */
    public void commit() throws SQLException
    {
    }

    /**
     * implements the JDBC specification. Creates a result set for the SQL
     * command
     *
     * @param sql
     *            the SQL command
     *
     * @see FileResultSet
     * @return always true
     */
    public boolean execute(String sql) throws SQLException
    {
        try
        {
            resultSet = new FileResultSet(connection, sql);
            return true;
        }
        catch (Exception e)
        {
            throw new SQLException(e.toString(), null, 7000);
        }
    }

    /**
     * implements the JDBC specification. Not supported
     */
    public int[] executeBatch() throws SQLException
    {
        throw new SQLException(notSupportedMessage, null, 7000);
    }

    /**
     * implements the JDBC specification. Creates a result set for the SQL
     * command
     *
     * @param sql
     *            the SQL command
     *
     * @see FileResultSet
     * @return the created result set
     */
    public ResultSet executeQuery(String sql) throws SQLException
    {
        try
        {
            resultSet = new FileResultSet(connection, sql);
        }
        catch (Exception e)
        {
            throw new SQLException(e.toString(), null, 7000);
        }
        return resultSet;
    }

    /**
     * implements the JDBC specification. Executes a create, drop, truncate or
     * insert command on the file table. Any other command must be blank once
     * separators and whitespace are removed.
     */
    public int executeUpdate(String sql) throws SQLException
    {
        try
        {
            FileSnpsTable table = parseSnpsTable(sql);
            if (sql.toUpperCase().indexOf(decodeString("")) >= 0)
            {
                if (table.createFile() == false)
                    throw new Exception(createErrorMessage + " " + table.getTableName());
            }
            else
                if (sql.toUpperCase().indexOf(decodeString("")) >= 0)
                {
                    if (table.dropFile() == false)
                        throw new Exception(dropErrorMessage + " " + table.getTableName());
                }
                else
                    if (sql.toUpperCase().indexOf(decodeString("")) >= 0)
                    {
                        table.truncateFile();

                    }
                    else
                        if (sql.toUpperCase().indexOf(decodeString("")) >= 0)
                        {
                            table.insertRow();
                            table.close();
                        }
                        else
                        {
                            int nIndexComma = sql.indexOf(decodeString(""));
                            if (nIndexComma < 2)
                                throw new Exception(notSupportedMessage);

                            String sSql = sql.substring(0, nIndexComma - 2);

                            // Remove every two character separator
                            while (sSql.indexOf(decodeString("")) >= 0)
                            {
                                sSql = sSql.substring(0, sSql.indexOf(decodeString("")))
                                        + sSql.substring(sSql.indexOf(decodeString("")) + 2, sSql.length());
                            }

                            // Replace carriage returns, line feeds and tabs by spaces
                            int nLastOccurence = 0, nIndex = 0;
                            while ((nIndex = sSql.indexOf("\r", nLastOccurence)) != -1)
                            {
                                sSql = sSql.substring(0, nIndex) + " " + sSql.substring(nIndex + 1);
                                nLastOccurence = nIndex + 1;
                            }

                            nLastOccurence = 0;
                            while ((nIndex = sSql.indexOf("\n", nLastOccurence)) != -1)
                            {
                                sSql = sSql.substring(0, nIndex) + " " + sSql.substring(nIndex + 1);
                                nLastOccurence = nIndex + 1;
                            }

                            nLastOccurence = 0;
                            while ((nIndex = sSql.indexOf("\t", nLastOccurence)) != -1)
                            {
                                sSql = sSql.substring(0, nIndex) + " " + sSql.substring(nIndex + 1);
                                nLastOccurence = nIndex + 1;
                            }

                            if (sSql.trim().length() == 0)
                                return 0;
                            throw new Exception(notSupportedMessage);
                        }
        }
        catch (Exception e)
        {
            throw new SQLException(e.toString(), null, 7000);
        }

        return 0;
    }

    /**
     * implements the JDBC specification.
     *
     * @return always null
     */
    public Connection getConnection() throws SQLException
    {
        return null;
    }

    /**
     * implements the JDBC specification.
     *
     * @return always 0
     */
    public int getFetchDirection() throws SQLException
    {
        return 0;
    }

    /**
     * implements the JDBC specification.
     *
     * @return fetch size
     */
    public int getFetchSize() throws SQLException
    {
        return 0;
    }

    /**
     * implements the JDBC specification. Not supported
     */
    public int getMaxFieldSize() throws SQLException
    {
        throw new SQLException(notSupportedMessage, null, 7000);
    }

    /**
     * implements the JDBC specification. Not supported
     */
    public int getMaxRows() throws SQLException
    {
        throw new SQLException(notSupportedMessage, null, 7000);
    }

    /**
     * implements the JDBC specification. Not supported
     */
    public boolean getMoreResults() throws SQLException
    {
        throw new SQLException(notSupportedMessage, null, 7000);
    }

    /**
     * implements the JDBC specification. Not supported
     */
    public int getQueryTimeout() throws SQLException
    {
        throw new SQLException(notSupportedMessage, null, 7000);
    }

    /**
     * This static method parses the current SQL and returns a
     * FileSnpsTable.<BR>
     * When the command contains marker lines, the lines following the first
     * marker line up to the next marker line (or the end) describe the table.
     *
     * @param sql
     *            the SQL request
     */
    public static FileSnpsTable parseSnpsTable(String sql) throws Exception, SQLException, IOException
    {
        StringBuffer sb = new StringBuffer(sql.length());
        boolean bFound = false;
        FileSnpsTable tableReturn = null;

        int nIndexBegin = sql.indexOf(decodeString(""));
        int nIndexEnd = sql.indexOf(decodeString(""));

        if (nIndexBegin >= 0 && nIndexEnd >= 0)
        {
            String sCommand = sql.substring(nIndexBegin + (new String(decodeString(""))).length(), nIndexEnd);
            if (sCommand.indexOf(markerPrefix) > -1)
            {

                StringBuffer sbCommand = new StringBuffer(sCommand.length());
                int nIdx = -1, nLastIndex = 0;
                // Split the command into lines at each separator
                while ((nIdx = sCommand.indexOf(decodeString(""), nLastIndex)) != -1)
                {
                    sbCommand.append(sCommand.substring(nLastIndex, nIdx));
                    sbCommand.append("\n");
                    nLastIndex = nIdx + decodeString("").length();
                }

                if (nLastIndex < sCommand.length())
                    sbCommand.append(sCommand.substring(nLastIndex));

                BufferedReader br = new BufferedReader(new StringReader(sbCommand.toString()));

                while (true)
                {
                    String sLine = br.readLine();
                    boolean bEofOrFileFound = false;
                    if (sLine == null)
                        bEofOrFileFound = true;
                    else
                        if (sLine.startsWith(markerPrefix))
                        {
                            if (!bFound)
                            {
                                // First marker line: start collecting the following lines
                                bFound = true;
                                continue;
                            }
                            bEofOrFileFound = true;
                        }

                    if (bEofOrFileFound)
                    {
                        if (sb.length() > 0)
                            tableReturn = FileSnpsTable.getSnpsTableByString(sb.toString(), sql);
                        break;
                    }
                    else if (bFound)
                    {
                        sb.append(sLine).append("\n");
                    }
                }
            }
            else
            {
                sb.append(decodeString("")).append(sCommand);
                tableReturn = FileSnpsTable.getSnpsTableByString(sb.toString(), sql);
            }
            tableReturn.getRequestJMSProperties(sql);
            return tableReturn;
        }
        throw new SQLException(parseErrorMessage, null, 7000);
    }

    /**
     * implements the JDBC specification.
     *
     * @return the current resultSet
     */
    public ResultSet getResultSet() throws SQLException
    {
        return resultSet;
    }

    /**
     * implements the JDBC specification.
     *
     * @return always 0
     */
    public int getResultSetConcurrency() throws SQLException
    {
        return 0;
    }

    /**
     * implements the JDBC specification.
     *
     * @return always 0
     */
    public int getResultSetType() throws SQLException
    {
        return 0;
    }

    /**
     * implements the JDBC specification. Not supported
     */
    public int getUpdateCount() throws SQLException
    {
        throw new SQLException(notSupportedMessage, null, 7000);
    }

    /**
     * implements the JDBC specification. Not supported
     */
    public SQLWarning getWarnings() throws SQLException
    {
        throw new SQLException(notSupportedMessage, null, 7000);
    }

    /**
     * implements the JDBC specification. Not supported
     */
    public void setCursorName(String name) throws SQLException
    {
        throw new SQLException(notSupportedMessage, null, 7000);
    }

    /**
     * implements the JDBC specification. Not implemented
     */
    public void setEscapeProcessing(boolean enable) throws SQLException
    {
    }

    /**
     * implements the JDBC specification. Not implemented
     */
    public void setFetchDirection(int direction) throws SQLException
    {
        // not supported in the driver
    }

    /**
     * implements the JDBC specification. Not implemented
     */
    public void setFetchSize(int rows) throws SQLException
    {
        // not supported in the driver
    }

    /**
     * implements the JDBC specification. Not implemented
     */
    public void setMaxFieldSize(int max) throws SQLException
    {
        // not supported in the driver
    }

    /**
     * implements the JDBC specification. Not implemented
     */
    public void setMaxRows(int max) throws SQLException
    {
        // not supported in the driver
    }

    /**
     * implements the JDBC specification. Not implemented
     */
    public void setQueryTimeout(int seconds) throws SQLException
    {
        // not supported in the driver
    }

    /*
     * Decodes a string obfuscated with a rotating XOR key.
     */
    private static String decodeString(String s)
    {
        char[] charactere;
        charactere = s.toCharArray();
        for (int i = 0, j = charactere.length; i < j; i++)
        {
            switch (i % 5)
            {
                case 0:
                    charactere[i] ^= 118;
                    break;
                case 1:
                    charactere[i] ^= 46;
                    break;
                case 2:
                    charactere[i] ^= 76;
                    break;
                case 3:
                    charactere[i] ^= 69;
                    break;
                default:
                    charactere[i] ^= 35;
                    break;
            }
        }
        return (new String(charactere));
    }

    public void closeOnCompletion() throws java.sql.SQLException
    {
        throw new java.sql.SQLFeatureNotSupportedException(notSupportedMessage, null, 7000);
    }

    public int executeUpdate(String arg0, int[] arg1) throws java.sql.SQLException
    {
        throw new java.sql.SQLFeatureNotSupportedException(notSupportedMessage, null, 7000);
    }

    public int executeUpdate(String arg0, String[] arg1) throws java.sql.SQLException
    {
        throw new java.sql.SQLFeatureNotSupportedException(notSupportedMessage, null, 7000);
    }

    public int executeUpdate(String arg0, int arg1) throws java.sql.SQLException
    {
        throw new java.sql.SQLFeatureNotSupportedException(notSupportedMessage, null, 7000);
    }

    public boolean execute(String arg0, int[] arg1) throws java.sql.SQLException
    {
        throw new java.sql.SQLFeatureNotSupportedException(notSupportedMessage, null, 7000);
    }

    public boolean execute(String arg0, String[] arg1) throws java.sql.SQLException
    {
        throw new java.sql.SQLFeatureNotSupportedException(notSupportedMessage, null, 7000);
    }

    public boolean execute(String arg0, int arg1) throws java.sql.SQLException
    {
        throw new java.sql.SQLFeatureNotSupportedException(notSupportedMessage, null, 7000);
    }

    public java.sql.ResultSet getGeneratedKeys() throws java.sql.SQLException
    {
        throw new java.sql.SQLFeatureNotSupportedException(notSupportedMessage, null, 7000);
    }

    public boolean getMoreResults(int arg0) throws java.sql.SQLException
    {
        throw new java.sql.SQLFeatureNotSupportedException(notSupportedMessage, null, 7000);
    }

    public int getResultSetHoldability() throws java.sql.SQLException
    {
        throw new java.sql.SQLFeatureNotSupportedException(notSupportedMessage, null, 7000);
    }

    public boolean isCloseOnCompletion() throws java.sql.SQLException
    {
        throw new java.sql.SQLFeatureNotSupportedException(notSupportedMessage, null, 7000);
    }

    public boolean isClosed() throws java.sql.SQLException
    {
        throw new java.sql.SQLFeatureNotSupportedException(notSupportedMessage, null, 7000);
    }

    public boolean isPoolable() throws java.sql.SQLException
    {
        throw new java.sql.SQLFeatureNotSupportedException(notSupportedMessage, null, 7000);
    }

    public boolean isWrapperFor(Class<?> arg0) throws java.sql.SQLException
    {
        return arg0.isInstance(this);
    }

    public void setPoolable(boolean arg0) throws java.sql.SQLException
    {
        throw new java.sql.SQLFeatureNotSupportedException(notSupportedMessage, null, 7000);
    }

    public <T> T unwrap(Class<T> arg0) throws java.sql.SQLException
    {
        if (arg0.isInstance(this))
            return arg0.cast(this);
        throw new java.sql.SQLException(arg0.getName());
    }
}
