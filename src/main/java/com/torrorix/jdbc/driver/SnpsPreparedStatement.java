package com.torrorix.jdbc.driver;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.sql.Array;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.Ref;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;

/**
 * This class makes the same job as SnpsStatement but allows data insertion
 * parametrized by the setXXX methods.
 */
public class SnpsPreparedStatement extends SnpsStatement implements PreparedStatement
{
    /**
     * Command type: 1 insert row, 2 drop file, 3 truncate file, 4 create file,
     * 5 no operation, 0 any other command
     */
    protected int commandType = 0;

    /** SQL command used, to get the table object */
    protected String sql;

    /** Link to the FileSnpsTable used for this statement */
    protected FileSnpsTable table;

    static String tableMissingMessage = decodeString146("");

    /**
     * Constructor
     */
    public SnpsPreparedStatement(AbstractConnection _connection, String _sql) throws Exception
    {
        super(_connection);
        parseSql(_sql);
    }

    /**
     * implements the JDBC specification. Add the current row to the batch
     * engine.
     */
    public void addBatch() throws SQLException
    {
        if (table != null)
            table.addBatch();
    }

    /**
     * implements the JDBC specification. Clear the current batch.
     */
    public void clearBatch() throws SQLException
    {
        if (table != null)
            table.clearBatch();
    }

    /**
     * implements the JDBC specification. Not supported
     */
    public void clearParameters() throws SQLException
    {
        throw new SQLException(notSupportedMessage, null, 7000);
    }

    /**
     * implements the JDBC specification. Detaches the statement from its
     * connection and closes the file table.
     */
    public void close() throws SQLException
    {
        super.close();

        try
        {
            if (table != null)
                table.close();
        }
        catch (IOException e)
        {
            throw new SQLException(e.toString(), null, 7000);
        }
    }

    /**
     * Commits the file table.
     */
    public void commit() throws SQLException
    {
        try
        {
            if (table != null)
                table.commit();
        }
        catch (IOException e)
        {
            throw new SQLException(e.toString(), null, 7000);
        }
    }

    /**
     * implements the JDBC specification.
     *
     * @return this.execute( this.sql )
     */
    public boolean execute() throws SQLException
    {
        return super.execute(sql);
    }

    /**
     * implements the JDBC specification. Associates the table with the
     * connection, which becomes its stream listener, and executes the
     * current batch.
     */
    public int[] executeBatch() throws SQLException
    {
        connection.setTable(table);
        table.setStreamIOListerner(connection);
        if (table != null)
            return table.executeBatch();
        return (int[]) null;
    }

    /**
     * implements the JDBC specification.
     *
     * @return this.executeQuery( this.sql )
     */
    public ResultSet executeQuery() throws SQLException
    {
        return super.executeQuery(sql);
    }

    /**
     * implements the JDBC specification.
     * <ul>
     * <li>Associate the table to the connection, which becomes its stream
     * listener.
     * <li>Execute the insert, create, truncate or drop of the current table.
     * </ul>
     */
    public int executeUpdate() throws SQLException
    {
        try
        {
            connection.setTable(table);
            table.setStreamIOListerner(connection);
            if (commandType == 1)
                table.insertRow();
            else
                if (commandType == 4)
                {
                    if (table.createFile() == false)
                        throw new Exception(SnpsStatement.createErrorMessage + " " + table.getTableName());
                }
                else
                    if (commandType == 2)
                    {
                        if (table.dropFile() == false)
                            throw new Exception(SnpsStatement.dropErrorMessage + " " + table.getTableName());

                    }
                    else if (commandType == 3)
                            table.truncateFile();
                    else if (commandType == 5) // blank command, see parseSql
                    {
                    }
                    else
                    {
                        throw new Exception(SnpsStatement.notSupportedMessage);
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
     * @return always null.
     */
    public ResultSetMetaData getMetaData() throws SQLException
    {
        return null;
    }

    /**
     * implements the JDBC specification.
     *
     * @return current working sql command
     */
    public String getSql()
    {
        return sql;
    }

    /**
     * Retrieves the file table from a SQL command and determines the command
     * type.
     */
    private void parseSql(String _sql) throws Exception
    {
        sql = _sql;
        String sUpperCaseSQL = sql.toUpperCase();

        table = SnpsStatement.parseSnpsTable(_sql);
        connection.setTable(table);
        table.setStreamIOListerner(connection);

        if (sUpperCaseSQL.indexOf(decodeString146("")) >= 0)
        {
            commandType = 1;
            return;
        }
        if ((sUpperCaseSQL.indexOf(decodeString146("")) >= 0))
        {
            commandType = 0;
            return;
        }

        if (sUpperCaseSQL.indexOf(decodeString146("")) >= 0)
        {
            commandType = 4;
            return;
        }

        if (sUpperCaseSQL.indexOf(decodeString146("")) >= 0)
        {
            commandType = 2;
            return;
        }

        if (sUpperCaseSQL.indexOf(decodeString146("")) >= 0)
        {
            commandType = 3;
            return;
        }

        // A command that is blank once separators and whitespace are removed is a no-op
        int nIndexComma = _sql.indexOf(decodeString146(""));
        if (nIndexComma < 2)
        {
            commandType = 0;
            return;
        }

        String sSql = _sql.substring(0, nIndexComma - 2);

        // Remove every two character separator
        while (sSql.indexOf(decodeString146("")) >= 0)
        {
            sSql = sSql.substring(0, sSql.indexOf(decodeString146("")))
                    + sSql.substring(sSql.indexOf(decodeString146("")) + 2, sSql.length());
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
        {
            commandType = 5;
            return;
        }
        commandType = 0;
    }

    /**
     * implements the JDBC specification. Not implemented
     */
    public void setArray(int i, Array x) throws SQLException
    {
    }

    /**
     * implements the JDBC specification. Not supported
     */
    public void setAsciiStream(int parameterIndex, InputStream x, int length) throws SQLException
    {
        throw new SQLException(notSupportedMessage, null, 7000);
    }

    /**
     * implements the JDBC specification.
     *
     * @param index
     *            index of the field
     */
    public void setBigDecimal(int index, BigDecimal x) throws SQLException
    {
        if (table == null)
            throw new SQLException(tableMissingMessage, null, 7000);
        table.setBigDecimal(index, x);
    }

    /**
     * implements the JDBC specification. Not supported
     */
    public void setBinaryStream(int parameterIndex, InputStream x, int length) throws SQLException
    {
        throw new SQLException(notSupportedMessage, null, 7000);
    }

    /**
     * implements the JDBC specification. Not supported
     */
    public void setBlob(int i, Blob x) throws SQLException
    {
        throw new SQLException(notSupportedMessage, null, 7000);
    }

    /**
     * implements the JDBC specification. Not supported
     */
    public void setBoolean(int parameterIndex, boolean x) throws SQLException
    {
        throw new SQLException(notSupportedMessage, null, 7000);
    }

    /**
     * implements the JDBC specification. Not supported
     */
    public void setByte(int parameterIndex, byte x) throws SQLException
    {
        throw new SQLException(notSupportedMessage, null, 7000);
    }

    /**
     * implements the JDBC specification. Not supported
     */
    public void setBytes(int i, byte x[]) throws SQLException
    {
        throw new SQLException(notSupportedMessage, null, 7000);
    }

    /**
     * implements the JDBC specification. Not supported
     */
    public void setCharacterStream(int parameterIndex, Reader reader, int length) throws SQLException
    {
        throw new SQLException(notSupportedMessage, null, 7000);
    }

    /**
     * implements the JDBC specification. Not supported
     */
    public void setClob(int i, Clob x) throws SQLException
    {
        throw new SQLException(notSupportedMessage, null, 7000);
    }

    /**
     * implements the JDBC specification.
     *
     * @param index
     *            index of the field
     */
    public void setDate(int index, Date x) throws SQLException
    {
        if (table != null)
            table.setDate(index, x);
        else
            throw new SQLException(tableMissingMessage);
    }

    /**
     * implements the JDBC specification. Not supported
     */
    public void setDate(int index, Date x, Calendar cal) throws SQLException
    {
        throw new SQLException(notSupportedMessage, null, 7000);
    }

    /**
     * implements the JDBC specification.
     *
     * @param index
     *            index of the field
     */
    public void setDouble(int index, double x) throws SQLException
    {
        if (table != null)
            table.setDouble(index, x);
        else
            throw new SQLException(tableMissingMessage);
    }

    /**
     * implements the JDBC specification. Not supported
     */
    public void setFloat(int parameterIndex, float x) throws SQLException
    {
        throw new SQLException(notSupportedMessage, null, 7000);
    }

    /**
     * implements the JDBC specification. Not supported
     */
    public void setInt(int parameterIndex, int x) throws SQLException
    {
        throw new SQLException(notSupportedMessage, null, 7000);
    }

    /**
     * implements the JDBC specification. Not supported
     */
    public void setLong(int parameterIndex, long x) throws SQLException
    {
        throw new SQLException(notSupportedMessage, null, 7000);
    }

    /**
     * @param parameterIndex :
     *            the number of the parameter to modify (1 = the first
     *            parameter).
     * @param sqlType :
     *            the SQL type of the parameter.
     */
    public void setNull(int parameterIndex, int sqlType) throws SQLException
    {
        if (table != null)
            table.setNull(parameterIndex, sqlType);
        else
            throw new SQLException(tableMissingMessage, null, 7000);
    }

    /**
     * implements the JDBC specification. Not supported
     */
    public void setNull(int paramIndex, int sqlType, String typeName) throws SQLException
    {
        throw new SQLException(notSupportedMessage, null, 7000);
    }

    /**
     * implements the JDBC specification. Not supported
     */
    public void setObject(int i, Object x) throws SQLException
    {
        throw new SQLException(notSupportedMessage, null, 7000);
    }

    /**
     * implements the JDBC specification.
     */
    public void setObject(int i, Object x, int targetSqlType) throws SQLException
    {
        if (table != null)
            table.setObject(i, x, targetSqlType);
        else
            throw new SQLException(tableMissingMessage, null, 7000);
    }

    /**
     * implements the JDBC specification. Not supported
     */
    public void setObject(int parameterIndex, Object x, int targetSqlType, int scale) throws SQLException
    {
        throw new SQLException(notSupportedMessage, null, 7000);
    }

    /**
     * implements the JDBC specification. Not supported
     */
    public void setRef(int i, Ref x) throws SQLException
    {
        throw new SQLException(notSupportedMessage, null, 7000);
    }

    /**
     * implements the JDBC specification. Not supported
     */
    public void setShort(int parameterIndex, short x) throws SQLException
    {
        throw new SQLException(notSupportedMessage, null, 7000);
    }

    /**
     * implements the JDBC specification.
     *
     * @param index
     *            index of the field
     */
    public void setString(int index, String x) throws SQLException
    {
        if (table != null)
            table.setString(index, x);
        else
            throw new SQLException(tableMissingMessage, null, 7000);
    }

    /**
     * implements the JDBC specification. Not supported
     */
    public void setTime(int parameterIndex, Time x) throws SQLException
    {
        throw new SQLException(notSupportedMessage, null, 7000);
    }

    /**
     * implements the JDBC specification. Not supported
     */
    public void setTime(int parameterIndex, Time x, Calendar cal) throws SQLException
    {
        throw new SQLException(notSupportedMessage, null, 7000);
    }

    /**
     * implements the JDBC specification. Not supported
     */
    public void setTimestamp(int parameterIndex, Timestamp x) throws SQLException
    {
        throw new SQLException(notSupportedMessage, null, 7000);
    }

    /**
     * implements the JDBC specification. Not supported
     */
    public void setTimestamp(int parameterIndex, Timestamp x, Calendar cal) throws SQLException
    {
        throw new SQLException(notSupportedMessage, null, 7000);
    }

    /**
     * implements the JDBC specification. Not supported
     */
    public void setUnicodeStream(int parameterIndex, InputStream x, int length) throws SQLException
    {
        throw new SQLException(notSupportedMessage, null, 7000);
    }

    /*
     * Decodes a string obfuscated with a rotating XOR key.
     */
    private static String decodeString146(String s)
    {
        char[] charactere;
        charactere = s.toCharArray();
        for (int i = 0, j = charactere.length; i < j; i++)
        {
            switch (i % 5)
            {
                case 0:
                    charactere[i] ^= 96;
                    break;
                case 1:
                    charactere[i] ^= 40;
                    break;
                case 2:
                    charactere[i] ^= 31;
                    break;
                case 3:
                    charactere[i] ^= 28;
                    break;
                default:
                    charactere[i] ^= 81;
                    break;
            }
        }
        return (new String(charactere));
    }

    public java.sql.ParameterMetaData getParameterMetaData() throws java.sql.SQLException
    {
        throw new java.sql.SQLFeatureNotSupportedException(notSupportedMessage, null, 7000);
    }

    public void setAsciiStream(int arg0, java.io.InputStream arg1, long arg2) throws java.sql.SQLException
    {
        throw new java.sql.SQLFeatureNotSupportedException(notSupportedMessage, null, 7000);
    }

    public void setAsciiStream(int arg0, java.io.InputStream arg1) throws java.sql.SQLException
    {
        throw new java.sql.SQLFeatureNotSupportedException(notSupportedMessage, null, 7000);
    }

    public void setBinaryStream(int arg0, java.io.InputStream arg1, long arg2) throws java.sql.SQLException
    {
        throw new java.sql.SQLFeatureNotSupportedException(notSupportedMessage, null, 7000);
    }

    public void setBinaryStream(int arg0, java.io.InputStream arg1) throws java.sql.SQLException
    {
        throw new java.sql.SQLFeatureNotSupportedException(notSupportedMessage, null, 7000);
    }

    public void setBlob(int arg0, java.io.InputStream arg1, long arg2) throws java.sql.SQLException
    {
        throw new java.sql.SQLFeatureNotSupportedException(notSupportedMessage, null, 7000);
    }

    public void setBlob(int arg0, java.io.InputStream arg1) throws java.sql.SQLException
    {
        throw new java.sql.SQLFeatureNotSupportedException(notSupportedMessage, null, 7000);
    }

    public void setCharacterStream(int arg0, java.io.Reader arg1, long arg2) throws java.sql.SQLException
    {
        throw new java.sql.SQLFeatureNotSupportedException(notSupportedMessage, null, 7000);
    }

    public void setCharacterStream(int arg0, java.io.Reader arg1) throws java.sql.SQLException
    {
        throw new java.sql.SQLFeatureNotSupportedException(notSupportedMessage, null, 7000);
    }

    public void setClob(int arg0, java.io.Reader arg1, long arg2) throws java.sql.SQLException
    {
        throw new java.sql.SQLFeatureNotSupportedException(notSupportedMessage, null, 7000);
    }

    public void setClob(int arg0, java.io.Reader arg1) throws java.sql.SQLException
    {
        throw new java.sql.SQLFeatureNotSupportedException(notSupportedMessage, null, 7000);
    }

    public void setNCharacterStream(int arg0, java.io.Reader arg1, long arg2) throws java.sql.SQLException
    {
        throw new java.sql.SQLFeatureNotSupportedException(notSupportedMessage, null, 7000);
    }

    public void setNCharacterStream(int arg0, java.io.Reader arg1) throws java.sql.SQLException
    {
        throw new java.sql.SQLFeatureNotSupportedException(notSupportedMessage, null, 7000);
    }

    public void setNClob(int arg0, java.io.Reader arg1, long arg2) throws java.sql.SQLException
    {
        throw new java.sql.SQLFeatureNotSupportedException(notSupportedMessage, null, 7000);
    }

    public void setNClob(int arg0, java.io.Reader arg1) throws java.sql.SQLException
    {
        throw new java.sql.SQLFeatureNotSupportedException(notSupportedMessage, null, 7000);
    }

    public void setNClob(int arg0, java.sql.NClob arg1) throws java.sql.SQLException
    {
        throw new java.sql.SQLFeatureNotSupportedException(notSupportedMessage, null, 7000);
    }

    public void setNString(int arg0, String arg1) throws java.sql.SQLException
    {
        throw new java.sql.SQLFeatureNotSupportedException(notSupportedMessage, null, 7000);
    }

    public void setRowId(int arg0, java.sql.RowId arg1) throws java.sql.SQLException
    {
        throw new java.sql.SQLFeatureNotSupportedException(notSupportedMessage, null, 7000);
    }

    public void setSQLXML(int arg0, java.sql.SQLXML arg1) throws java.sql.SQLException
    {
        throw new java.sql.SQLFeatureNotSupportedException(notSupportedMessage, null, 7000);
    }

    public void setURL(int arg0, java.net.URL arg1) throws java.sql.SQLException
    {
        throw new java.sql.SQLFeatureNotSupportedException(notSupportedMessage, null, 7000);
    }
}
