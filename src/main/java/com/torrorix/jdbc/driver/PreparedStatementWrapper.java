/*
 * Wraps a driver-supplied PreparedStatement and forwards parameter setters, metadata and most
 * execution calls to it, turning its SQLExceptions into new ones that carry only the message.
 * setSql stores the SQL text and asks DelegatingStatement.parseStatementType for kind, and kind
 * picks how executeQuery and executeUpdate behave. Kinds 1 to 4 drive a load, save, commit or
 * rollback between the XML connection and the database connection of a DriverConnection.
 * loadStream reads text rows from the database into the XML connection, and storeStream writes the
 * XML connection's content back as one string parameter. The shared FileSnps.active flag decides
 * whether the delegated statement also runs after the stream step.
 */
package com.torrorix.jdbc.driver;

import com.torrorix.core.SnpsObject;
import com.torrorix.jdbc.driver.xml.SnpsXmlConnection;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.sql.Array;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.Ref;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;

/**
 * "Emulateur" PreparedStatement
 */
public class PreparedStatementWrapper
        implements PreparedStatement
{
    /**
     * Owning connection; the stream and commit/rollback paths cast it to DriverConnection, so any
     * other Connection type makes kinds 1 to 4 fail with a ClassCastException.
     */
    protected Connection	    connection	= null;

    /**
     * Delegate that receives every forwarded call; it is dereferenced without a null check, so it
     * must be set before any call other than the kind and SQL accessors.
     */
    private PreparedStatement	statement		= null;

    /**
     * Last SQL text given to setSql; loadStream and storeStream pass it to
     * DelegatingStatement.substringBetween to build their own statements.
     */
    protected String		sql					= null;

    /**
     * Dispatch code read by executeQuery and executeUpdate; it is recomputed on every setSql, and
     * a value set through setKind lasts only until the next setSql.
     */
    protected int		kind	= 0;

    public PreparedStatementWrapper(Connection pConnection, String pSql,
            PreparedStatement pStatement)
    {
        connection = pConnection;
        // setSql also derives kind here, so a wrapper is already classified before its first
        // execute call.
        setSql(pSql);
        statement = pStatement;
    }

    public void addBatch(String sql) throws SQLException
    {
        try
        {
            statement.addBatch(sql);
        }
        catch (SQLException e)
        {
            // Only the message carries over to the new exception; the SQLState, the vendor error
            // code and the original cause are not copied, so callers cannot branch on them.
            throw new SQLException(e.getMessage());
        }
    }

    public void cancel() throws SQLException
    {
        try
        {
            statement.cancel();
        }
        catch (SQLException e)
        {
            throw new SQLException(e.getMessage());
        }
    }

    public void clearBatch() throws SQLException
    {
        try
        {
            statement.clearBatch();
        }
        catch (SQLException e)
        {
            throw new SQLException(e.getMessage());
        }
    }

    public void clearWarnings() throws SQLException
    {
        try
        {
            statement.clearWarnings();
        }
        catch (SQLException e)
        {
            throw new SQLException(e.getMessage());
        }
    }

    public void close() throws SQLException
    {
        // Unlike most forwarders, close lets the delegate's exception through unchanged.
        statement.close();
    }

    public boolean execute(String sql) throws SQLException
    {
        return false;
    }

    /**
     * The argument only resets sql and kind and supplies the text used by the stream steps; every
     * path that runs a query runs the delegate's own prepared text, not this string. Stream paths
     * return the null held in e unless the flag was raised on entry.
     */
    public ResultSet executeQuery(String sql) throws SQLException
    {
        // Captured once on entry, so a change to FileSnps.active made inside storeStream does not
        // alter the rest of this call.
        boolean flag = FileSnps.active;
        ResultSet e = null;
        // Must come before the switch, because setSql recomputes the kind that the switch reads.
        setSql(sql);
        // on execute si necessaire le flux ou non.
        // kind : 1 chargement, 2 sauvegarde, 3 commit, 4 rollback
        rollback:
        {
            commit:
            {
                // The labelled blocks make each kind enter a chain at a different point. Kind 2
                // runs store, commit, rollback; kind 3 runs commit, rollback; kind 4 runs rollback
                // alone. With the flag down, each chain stops after its first step and returns
                // null; with it up, it runs to the end and then executes the delegate.
                switch (kind)
                {
                case 1 :
                    loadStream();
                    if (flag)
                    {
                        // This break leaves only the switch, so with the flag raised a load is
                        // followed by storeStream, commit, rollback and the delegate query. For
                        // example, kind 1 with the flag set calls loadStream, storeStream, both
                        // commits, both rollbacks, then executeQuery.
                        break;
                    }
                    return e;
                case 2 :
                    break;
                case 3 :
                    break commit;
                case 4 :
                    break rollback;
                default :
                    // Any kind other than 1 to 4 skips every stream and transaction step and
                    // forwards directly.
                    return statement.executeQuery();
                }
                storeStream();
                if (!flag)
                {
                    return e;
                }
            }
            ((DriverConnection) connection).getXmlConnection().commit();
            ((DriverConnection) connection).getDbConnection().commit();
            // Reached after storeStream (kind 2) or straight from kind 3; both connections are
            // committed, XML first, and with the flag down the call ends here.
            if (!flag)
            {
                return e;
            }
        }
        ((DriverConnection) connection).getXmlConnection().rollback();
        ((DriverConnection) connection).getDbConnection().rollback();
        // With the flag raised, every stream kind ends here: both connections are rolled back, XML
        // first, then the delegate runs.
        if (!flag)
        {
            return e;
        }
        // Only reached when the flag was raised on entry; this result is the only non-null result
        // a stream kind can return.
        e = statement.executeQuery();
        return e;
    }

    /**
     * Same dispatch as executeQuery(String), but the kind and sql already stored are used
     * unchanged, so the kind comes from the constructor or from the last setSql or setKind.
     */
    public ResultSet executeQuery() throws SQLException
    {
        boolean flag = FileSnps.active;
        // on execute si necessaire le flux ou non.
        // kind : 1 chargement, 2 sauvegarde, 3 commit, 4 rollback
        ResultSet e = null;
        rollback:
        {
            commit:
            {
                switch (kind)
                {
                case 1 :
                    loadStream();
                    if (flag)
                    {
                        break;
                    }
                    return e;
                case 2 :
                    break;
                case 3 :
                    break commit;
                case 4 :
                    break rollback;
                default :
                    // Non-stream statements go straight to the delegate.
                    return statement.executeQuery();
                }
                storeStream();
                if (!flag)
                {
                    return e;
                }
            }
            ((DriverConnection) connection).getXmlConnection().commit();
            ((DriverConnection) connection).getDbConnection().commit();
            if (!flag)
            {
                return e;
            }
        }
        ((DriverConnection) connection).getXmlConnection().rollback();
        ((DriverConnection) connection).getDbConnection().rollback();
        if (!flag)
        {
            return e;
        }
        e = statement.executeQuery();
        return e;
    }

    public int executeUpdate(String sql) throws SQLException
    {
        return 0;
    }

    public int getFetchDirection() throws SQLException
    {
        try
        {
            return statement.getFetchDirection();
        }
        catch (SQLException e)
        {
            throw new SQLException(e.getMessage());
        }
    }

    public int getFetchSize() throws SQLException
    {
        try
        {
            return statement.getFetchSize();
        }
        catch (SQLException e)
        {
            throw new SQLException(e.getMessage());
        }
    }

    public int getMaxFieldSize() throws SQLException
    {
        try
        {
            return statement.getMaxFieldSize();
        }
        catch (SQLException e)
        {
            throw new SQLException(e.getMessage());
        }
    }

    public int getMaxRows() throws SQLException
    {
        try
        {
            return statement.getMaxRows();
        }
        catch (SQLException e)
        {
            throw new SQLException(e.getMessage());
        }
    }

    public boolean getMoreResults() throws SQLException
    {
        try
        {
            return statement.getMoreResults();
        }
        catch (SQLException e)
        {
            throw new SQLException(e.getMessage());
        }
    }

    public int getQueryTimeout() throws SQLException
    {
        try
        {
            return statement.getQueryTimeout();
        }
        catch (SQLException e)
        {
            throw new SQLException(e.getMessage());
        }
    }

    /**
     * Returns the delegate's current result set, not one produced by the stream steps, which
     * return nothing through this wrapper.
     */
    public ResultSet getResultSet() throws SQLException
    {
        try
        {
            return statement.getResultSet();
        }
        catch (SQLException e)
        {
            throw new SQLException(e.getMessage());
        }
    }

    public int getResultSetConcurrency() throws SQLException
    {
        try
        {
            return statement.getResultSetConcurrency();
        }
        catch (SQLException e)
        {
            throw new SQLException(e.getMessage());
        }
    }

    public int getResultSetType() throws SQLException
    {
        try
        {
            return statement.getResultSetType();
        }
        catch (SQLException e)
        {
            throw new SQLException(e.getMessage());
        }
    }

    public int getUpdateCount() throws SQLException
    {
        try
        {
            return statement.getUpdateCount();
        }
        catch (SQLException e)
        {
            throw new SQLException(e.getMessage());
        }
    }

    public SQLWarning getWarnings() throws SQLException
    {
        try
        {
            return statement.getWarnings();
        }
        catch (SQLException e)
        {
            throw new SQLException(e.getMessage());
        }
    }

    /**
     * Serialises the XML connection into one string and writes it to the database as parameter 1
     * of a generated statement. It then commits the database, runs a generated statement on the
     * XML connection, and commits that connection. Both generated statements are built from
     * decoded fragments, the schema names held by the DriverConnection, and the part of sql that
     * DelegatingStatement.substringBetween returns.
     */
    public void storeStream() throws SQLException
    {
        // Value at entry; the last step may set the shared flag to its inverse, which is why the
        // callers keep their own copy.
        boolean flag = FileSnps.active;
        // The XML connection writes through the buffered stream into this in-memory buffer, and
        // the whole buffer is then read as one byte array.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        BufferedOutputStream bos = new BufferedOutputStream(baos);

        try
        {
            ((SnpsXmlConnection) ((DriverConnection) connection).getXmlConnection()).fillStream(bos);
        }
        catch (Exception e)
        {
            // Any failure while filling the stream, checked or not, is reported as an SQLException
            // with only its message.
            throw new SQLException(e.getMessage());
        }

        String flux = null;
        try
        {
            // The bytes are turned into text with a charset whose name comes from decode;
            // loadStream uses decode for its conversion too, so both directions depend on the
            // names decode returns.
            flux = new String(baos.toByteArray(), decode(""));
        }
        catch (UnsupportedEncodingException e)
        {
            throw new SQLException(e.toString());
        }

        // The database schema name goes into the SQL text itself, not as a bound parameter, and
        // the part of sql chosen by substringBetween is placed near the end.
        String sP = new StringBuffer(decode(""))
                .append(((DriverConnection) connection).getDbSchema()).append(decode(""))
                .append(decode(""))
                .append(decode(""))
                .append(decode(""))
                .append(decode(""))
                .append(decode(""))
                .append(decode(""))
                .append(decode(""))
                .append(decode(""))
                .append(decode(""))
                .append(decode(""))
                .append(decode(""))
                .append(decode(""))
                .append(decode(""))
                .append(decode(""))
                .append(decode(""))
                .append(decode(""))
                .append(decode(""))
                .append(decode(""))
                .append(decode(""))
                .append(decode(""))
                .append(decode(""))
                .append(decode(""))
                .append(decode(""))
                .append(decode(""))
                .append(decode(""))
                .append(decode(""))
                .append(decode(""))
                .append(decode(""))
                .append(decode(""))
                .append(decode(""))
                .append(decode(""))
                .append(decode(""))
                .append(decode(""))
                .append(decode(""))
                .append(decode(""))
                .append(decode(""))
                .append(decode(""))
                .append(decode(""))
                .append(decode(""))
                .append(decode(""))
                .append(decode(""))
                .append(decode(""))
                .append(decode(""))
                .append(decode(""))
                .append(decode(""))
                .append(decode(""))
                .append(decode(""))
                .append(decode(""))
                .append(decode("")).append(decode(""))
                .append(decode("")).append("\n").append("\n")
                .append(decode("")).append(DelegatingStatement.substringBetween(sql))
                .append(decode("")).toString();

        // en statement
        PreparedStatement sTmp = ((DriverConnection) connection).getDbConnection()
                .prepareStatement(sP);
        // Parameter 1 carries the whole serialised content, so the generated statement must
        // contain exactly this one placeholder or the bind fails.
        sTmp.setString(1, flux);
        // The update count is only used for the verbose log below.
        int nbUpdate = sTmp.executeUpdate();
        // Logging happens only at verbosity level 5 or higher.
        if (SnpsObject.VerboseLevel >= 5)
        {
            SnpsObject.log(new StringBuffer(decode("")).append(nbUpdate).toString());
        }
        ((DriverConnection) connection).getDbConnection().commit();
        // Second statement, built from the XML schema name, executed on the XML connection instead
        // of the database connection.
        sP = new StringBuffer(decode(""))
                .append(((DriverConnection) connection).getXmlSchema()).toString();
        // The generated statements are not closed in this method.
        PreparedStatement stCommit = ((DriverConnection) connection).getXmlConnection()
                .prepareStatement(sP);
        stCommit.execute();
        ((DriverConnection) connection).getXmlConnection().commit();
        // When the control counter is non-zero, the shared flag becomes the inverse of its value
        // at entry. This changes how later executeQuery and executeUpdate calls proceed and
        // whether loadStream skips its first next().
        if (SnpsObject.controlCounter != 0) FileSnps.active = !flag;
    }

    /**
     * Runs a generated query on the database connection and feeds the text column of each returned
     * row, in order, to the XML connection's readStream. With the shared flag down and no rows
     * returned, nothing is read and the method returns quietly.
     */
    public void loadStream() throws SQLException
    {
        // Built like the statement in storeStream, but it also includes the database qualifier,
        // and nothing is bound, so the values are written into the text.
        String sP = new StringBuffer(decode(""))
                .append(((DriverConnection) connection).getDbSchema()).append(decode(""))
                .append(decode(""))
                .append(decode(""))
                .append(decode(""))
                .append(decode(""))
                .append(decode(""))
                .append(decode(""))
                .append(decode(""))
                .append(decode(""))
                .append(decode(""))
                .append(decode(""))
                .append(((DriverConnection) connection).getDbQualifier()).append(decode(""))
                .append(decode(""))
                .append(decode(""))
                .append(decode(""))
                .append(decode(""))
                .append(decode(""))
                .append(decode(""))
                .append(decode(""))
                .append(decode(""))
                .append(decode(""))
                .append(decode(""))
                .append(decode(""))
                .append(decode(""))
                .append(decode(""))
                .append(decode(""))
                .append(decode(""))
                .append(decode(""))
                .append(decode(""))
                .append(decode(""))
                .append(decode(""))
                .append(decode(""))
                .append(decode(""))
                .append(decode(""))
                .append(decode(""))
                .append(decode(""))
                .append(decode(""))
                .append(decode(""))
                .append(decode(""))
                .append(decode(""))
                .append(decode(""))
                .append(decode(""))
                .append(decode(""))
                .append(decode(""))
                .append(decode(""))
                .append(decode(""))
                .append(decode(""))
                .append(decode(""))
                .append(decode(""))
                .append(decode(""))
                .append(decode("")).append(decode(""))
                .append(decode("")).append("\n")
                .append(decode("")).append(DelegatingStatement.substringBetween(sql))
                .append(decode("")).toString();

        // en statement
        ResultSet r = ((DriverConnection) connection).getDbConnection().prepareStatement(sP)
                .executeQuery();
        // si le drapeau est leve, la premiere ligne est lue sans next()
        boolean skipNext = FileSnps.active;
        // When skipNext starts true, the first pass reads the current row without calling next();
        // skipNext is cleared at once, so every later pass advances with next(). With the flag
        // down this is a plain loop over all rows.
        while (skipNext || r.next())
        {
            skipNext = false;
            // The column is looked up by a decoded name; a null value would fail at getBytes below
            // with a NullPointerException.
            String	flux	= r.getString(decode(""));
            // Chargement
            try
            {
                // Converts the text back to bytes with the charset named by decode and wraps it as
                // a buffered stream, so readStream sees one row's content at a time.
                BufferedInputStream stream = new BufferedInputStream(
                        new ByteArrayInputStream(flux.getBytes(
                                decode(""))));
                ((SnpsXmlConnection) ((DriverConnection) connection).getXmlConnection()).readStream(stream);
            }
            catch (UnsupportedEncodingException e)
            {
                // Only the encoding error is converted here; SQLExceptions from readStream and
                // other runtime failures propagate unchanged.
                throw new SQLException(e.toString());
            }
        }
    }

    public void setAsciiStream(int parameterIndex, InputStream x, int length)
            throws SQLException
    {
        try
        {
            // Setters fill the delegate's parameters, which only take effect on the default kind
            // path or on the flag-gated tail of a stream path, where the delegate finally
            // executes.
            statement.setAsciiStream(parameterIndex, x, length);
        }
        catch (SQLException e)
        {
            throw new SQLException(e.getMessage());
        }
    }

    public void setBigDecimal(int parameterIndex, BigDecimal x)
            throws SQLException
    {
        try
        {
            statement.setBigDecimal(parameterIndex, x);
        }
        catch (SQLException e)
        {
            throw new SQLException(e.getMessage());
        }
    }

    public void setBinaryStream(int parameterIndex, InputStream x, int length)
            throws SQLException
    {
        try
        {
            statement.setBinaryStream(parameterIndex, x, length);
        }
        catch (SQLException e)
        {
            throw new SQLException(e.getMessage());
        }
    }

    public void setBoolean(int parameterIndex, boolean x) throws SQLException
    {
        try
        {
            statement.setBoolean(parameterIndex, x);
        }
        catch (SQLException e)
        {
            throw new SQLException(e.getMessage());
        }
    }

    public void setByte(int parameterIndex, byte x) throws SQLException
    {
        try
        {
            statement.setByte(parameterIndex, x);
        }
        catch (SQLException e)
        {
            throw new SQLException(e.getMessage());
        }
    }

    public void setBytes(int parameterIndex, byte[] x) throws SQLException
    {
        try
        {
            statement.setBytes(parameterIndex, x);
        }
        catch (SQLException e)
        {
            throw new SQLException(e.getMessage());
        }
    }

    public void setCursorName(String name) throws SQLException
    {
        try
        {
            statement.setCursorName(name);
        }
        catch (SQLException e)
        {
            throw new SQLException(e.getMessage());
        }
    }

    public void setDate(int parameterIndex, Date x) throws SQLException
    {
        try
        {
            statement.setDate(parameterIndex, x);
        }
        catch (SQLException e)
        {
            throw new SQLException(e.getMessage());
        }
    }

    public void setDate(int parameterIndex, Date x, Calendar cal)
            throws SQLException
    {
        try
        {
            statement.setDate(parameterIndex, x, cal);
        }
        catch (SQLException e)
        {
            throw new SQLException(e.getMessage());
        }
    }

    public void setDouble(int parameterIndex, double x) throws SQLException
    {
        try
        {
            statement.setDouble(parameterIndex, x);
        }
        catch (SQLException e)
        {
            throw new SQLException(e.getMessage());
        }
    }

    public void setEscapeProcessing(boolean enable) throws SQLException
    {
        try
        {
            statement.setEscapeProcessing(enable);
        }
        catch (SQLException e)
        {
            throw new SQLException(e.getMessage());
        }
    }

    public void setFetchDirection(int direction) throws SQLException
    {
        try
        {
            statement.setFetchDirection(direction);
        }
        catch (SQLException e)
        {
            throw new SQLException(e.getMessage());
        }
    }

    public void setFetchSize(int rows) throws SQLException
    {
        try
        {
            statement.setFetchSize(rows);
        }
        catch (SQLException e)
        {
            throw new SQLException(e.getMessage());
        }
    }

    public void setFloat(int parameterIndex, float x) throws SQLException
    {
        try
        {
            statement.setFloat(parameterIndex, x);
        }
        catch (SQLException e)
        {
            throw new SQLException(e.getMessage());
        }
    }

    public void setInt(int parameterIndex, int x) throws SQLException
    {
        try
        {
            statement.setInt(parameterIndex, x);
        }
        catch (SQLException e)
        {
            throw new SQLException(e.getMessage());
        }
    }

    public void setLong(int parameterIndex, long x) throws SQLException
    {
        try
        {
            statement.setLong(parameterIndex, x);
        }
        catch (SQLException e)
        {
            throw new SQLException(e.getMessage());
        }
    }

    public void setMaxFieldSize(int max) throws SQLException
    {
        try
        {
            statement.setMaxFieldSize(max);
        }
        catch (SQLException e)
        {
            throw new SQLException(e.getMessage());
        }
    }

    public void setMaxRows(int max) throws SQLException
    {
        try
        {
            statement.setMaxRows(max);
        }
        catch (SQLException e)
        {
            throw new SQLException(e.getMessage());
        }
    }

    public void setNull(int parameterIndex, int sqlType) throws SQLException
    {
        try
        {
            statement.setNull(parameterIndex, sqlType);
        }
        catch (SQLException e)
        {
            throw new SQLException(e.getMessage());
        }
    }

    public void setNull(int paramIndex, int sqlType, String typeName)
            throws SQLException
    {
        try
        {
            statement.setNull(paramIndex, sqlType, typeName);
        }
        catch (SQLException e)
        {
            throw new SQLException(e.getMessage());
        }
    }

    public void setObject(int parameterIndex, Object x) throws SQLException
    {
        try
        {
            statement.setObject(parameterIndex, x);
        }
        catch (SQLException e)
        {
            throw new SQLException(e.getMessage());
        }
    }

    public void setObject(int parameterIndex, Object x, int targetSqlType)
            throws SQLException
    {
        try
        {
            statement.setObject(parameterIndex, x, targetSqlType);
        }
        catch (SQLException e)
        {
            throw new SQLException(e.getMessage());
        }
    }

    public void setObject(int parameterIndex, Object x, int targetSqlType,
            int scale) throws SQLException
    {
        try
        {
            statement.setObject(parameterIndex, x, targetSqlType, scale);
        }
        catch (SQLException e)
        {
            throw new SQLException(e.getMessage());
        }
    }

    public void setQueryTimeout(int seconds) throws SQLException
    {
        try
        {
            statement.setQueryTimeout(seconds);
        }
        catch (SQLException e)
        {
            throw new SQLException(e.getMessage());
        }
    }

    public void setShort(int parameterIndex, short x) throws SQLException
    {
        try
        {
            statement.setShort(parameterIndex, x);
        }
        catch (SQLException e)
        {
            throw new SQLException(e.getMessage());
        }
    }

    /**
     * A stream-kind call with the flag down never executes the delegate, so values bound here stay
     * unused until a later execution.
     */
    public void setString(int parameterIndex, String x) throws SQLException
    {
        try
        {
            statement.setString(parameterIndex, x);
        }
        catch (SQLException e)
        {
            throw new SQLException(e.getMessage());
        }
    }

    public void setTime(int parameterIndex, Time x) throws SQLException
    {
        try
        {
            statement.setTime(parameterIndex, x);
        }
        catch (SQLException e)
        {
            throw new SQLException(e.getMessage());
        }
    }

    public void setTime(int parameterIndex, Time x, Calendar cal)
            throws SQLException
    {
        try
        {
            statement.setTime(parameterIndex, x, cal);
        }
        catch (SQLException e)
        {
            throw new SQLException(e.getMessage());
        }
    }

    public void setTimestamp(int parameterIndex, Timestamp x)
            throws SQLException
    {
        try
        {
            statement.setTimestamp(parameterIndex, x);
        }
        catch (SQLException e)
        {
            throw new SQLException(e.getMessage());
        }
    }

    public void setTimestamp(int parameterIndex, Timestamp x, Calendar cal)
            throws SQLException
    {
        try
        {
            statement.setTimestamp(parameterIndex, x, cal);
        }
        catch (SQLException e)
        {
            throw new SQLException(e.getMessage());
        }
    }

    public void setUnicodeStream(int parameterIndex, InputStream x, int length)
            throws SQLException
    {
        try
        {
            statement.setUnicodeStream(parameterIndex, x, length);
        }
        catch (SQLException e)
        {
            throw new SQLException(e.getMessage());
        }
    }

    public void addBatch() throws SQLException
    {
        try
        {
            statement.addBatch();
        }
        catch (SQLException e)
        {
            throw new SQLException(e.getMessage());
        }
    }

    public void clearParameters() throws SQLException
    {
        try
        {
            statement.clearParameters();
        }
        catch (SQLException e)
        {
            throw new SQLException(e.getMessage());
        }
    }

    public boolean execute() throws SQLException
    {
        // Plain execute ignores kind entirely, so none of the stream or transaction steps run
        // through this method.
        return statement.execute();
    }

    public int[] executeBatch() throws SQLException
    {
        // Batches also bypass the kind dispatch and go straight to the delegate.
        return statement.executeBatch();
    }

    /**
     * Uses the same labelled-block dispatch as executeQuery, but each stream-path exit returns 0
     * from result instead of null. Only the default kind, or a stream kind whose flag was raised
     * on entry, returns the delegate's real update count.
     */
    public int executeUpdate() throws SQLException
    {
        boolean flag = FileSnps.active;
        int result = 0;
        // on execute si necessaire le flux ou non.
        // kind : 1 chargement, 2 sauvegarde, 3 commit, 4 rollback
        rollback:
        {
            commit:
            {
                switch (kind)
                {
                case 1 :
                    loadStream();
                    if (flag)
                    {
                        break;
                    }
                    return result;
                case 2 :
                    break;
                case 3 :
                    break commit;
                case 4 :
                    break rollback;
                default :
                    // Non-stream statements return the delegate's update count directly.
                    return statement.executeUpdate();
                }
                storeStream();
                if (!flag)
                {
                    return result;
                }
            }
            ((DriverConnection) connection).getXmlConnection().commit();
            ((DriverConnection) connection).getDbConnection().commit();
            if (!flag)
            {
                return result;
            }
        }
        ((DriverConnection) connection).getXmlConnection().rollback();
        ((DriverConnection) connection).getDbConnection().rollback();
        if (!flag)
        {
            return result;
        }
        // Reached only with the flag raised on entry, after both rollbacks, so the delegate's
        // update runs outside the transaction that was just rolled back.
        return statement.executeUpdate();
    }

    public ResultSetMetaData getMetaData() throws SQLException
    {
        try
        {
            return statement.getMetaData();
        }
        catch (SQLException e)
        {
            throw new SQLException(e.getMessage());
        }
    }

    public Connection getConnection() throws SQLException
    {
        return null;
    }

    public int getKind()
    {
        return kind;
    }

    public String getSql()
    {
        return sql;
    }

    /**
     * Overrides the kind derived from the SQL text; a later setSql, including the one inside
     * executeQuery(String), replaces it.
     */
    public void setKind(int i)
    {
        kind = i;
    }

    public void setSql(String string)
    {
        sql = string;
        // The kind always follows the latest SQL text, so changing the text changes which path
        // execution takes.
        kind = DelegatingStatement.parseStatementType(string);
    }

    /**
     * Package-private access to the delegate for code in the same package.
     */
    PreparedStatement getStatement()
    {
        return statement;
    }

    protected void setStatement(PreparedStatement statement)
    {
        // Replaces the delegate without touching sql or kind, so the stored classification still
        // describes the earlier text.
        this.statement = statement;
    }

    public void setBlob(int i, Blob x) throws SQLException
    {
        try
        {
            statement.setBlob(i, x);
        }
        catch (SQLException e)
        {
            throw new SQLException(e.getMessage());
        }
    }

    public void setCharacterStream(int parameterIndex, Reader reader,
            int length) throws SQLException
    {
        try
        {
            statement.setCharacterStream(parameterIndex, reader, length);
        }
        catch (SQLException e)
        {
            throw new SQLException(e.getMessage());
        }
    }

    public void setClob(int i, Clob x) throws SQLException
    {
        try
        {
            statement.setClob(i, x);
        }
        catch (SQLException e)
        {
            throw new SQLException(e.getMessage());
        }
    }

    public void setArray(int i, Array x) throws SQLException
    {
        try
        {
            statement.setArray(i, x);
        }
        catch (SQLException e)
        {
            throw new SQLException(e.getMessage());
        }
    }

    public void setRef(int i, Ref x) throws SQLException
    {
        try
        {
            statement.setRef(i, x);
        }
        catch (SQLException e)
        {
            throw new SQLException(e.getMessage());
        }
    }
    
    /**
     * XORs each character with a key value picked by its position modulo 5 (18, 89, 68, 115, 102).
     * For example, position 7 gives 7 % 5 = 2, so that character is XORed with 68. XOR is its own
     * inverse, so applying the method twice returns the input.
     */
    private static String decode(String input) {
        final char[] myBuffer = input.toCharArray();
        int offset;
        final int myBufferLength = myBuffer.length;
        for(int myBufferIndex=0;myBufferIndex<myBufferLength;myBufferIndex++) {
            // The key cycle restarts every five characters, so positions 0, 5 and 10 all use 18.
            switch(myBufferIndex%5) {
                case 0:
                    offset = 18;
                    break;
                case 1:
                    offset = 89;
                    break;
                case 2:
                    offset = 68;
                    break;
                case 3:
                    offset = 115;
                    break;
                default:
                    offset = 102;
                    break;
            }
            // XOR of two values below 128 stays below 128, so ASCII input stays ASCII; the cast
            // back to char keeps the low 16 bits.
            myBuffer[myBufferIndex] = (char) (myBuffer[myBufferIndex] ^ offset);
        }
        return new String(myBuffer);
    }

    public void closeOnCompletion() throws java.sql.SQLException
    {
        // From here on, forwarders call the delegate without wrapping, so its exceptions reach the
        // caller unchanged.
        statement.closeOnCompletion();
    }

    public int executeUpdate(String arg0, int[] arg1) throws java.sql.SQLException
    {
        // Generated-key variants go straight to the delegate and ignore kind and sql.
        return statement.executeUpdate(arg0, arg1);
    }

    public int executeUpdate(String arg0, String[] arg1) throws java.sql.SQLException
    {
        return statement.executeUpdate(arg0, arg1);
    }

    public int executeUpdate(String arg0, int arg1) throws java.sql.SQLException
    {
        return statement.executeUpdate(arg0, arg1);
    }

    public boolean execute(String arg0, int[] arg1) throws java.sql.SQLException
    {
        return statement.execute(arg0, arg1);
    }

    public boolean execute(String arg0, String[] arg1) throws java.sql.SQLException
    {
        return statement.execute(arg0, arg1);
    }

    public boolean execute(String arg0, int arg1) throws java.sql.SQLException
    {
        return statement.execute(arg0, arg1);
    }

    public java.sql.ResultSet getGeneratedKeys() throws java.sql.SQLException
    {
        return statement.getGeneratedKeys();
    }

    public boolean getMoreResults(int arg0) throws java.sql.SQLException
    {
        return statement.getMoreResults(arg0);
    }

    public java.sql.ParameterMetaData getParameterMetaData() throws java.sql.SQLException
    {
        return statement.getParameterMetaData();
    }

    public int getResultSetHoldability() throws java.sql.SQLException
    {
        return statement.getResultSetHoldability();
    }

    public boolean isCloseOnCompletion() throws java.sql.SQLException
    {
        return statement.isCloseOnCompletion();
    }

    public boolean isClosed() throws java.sql.SQLException
    {
        return statement.isClosed();
    }

    public boolean isPoolable() throws java.sql.SQLException
    {
        return statement.isPoolable();
    }

    public boolean isWrapperFor(Class<?> arg0) throws java.sql.SQLException
    {
        // Only checks whether this wrapper is an instance of the requested type; the delegate is
        // never consulted, so its own interfaces are not reported.
        return arg0.isInstance(this);
    }

    public void setAsciiStream(int arg0, java.io.InputStream arg1, long arg2) throws java.sql.SQLException
    {
        // Long-length and unbounded stream setters forward without rewrapping, unlike the
        // int-length forms above.
        statement.setAsciiStream(arg0, arg1, arg2);
    }

    public void setAsciiStream(int arg0, java.io.InputStream arg1) throws java.sql.SQLException
    {
        statement.setAsciiStream(arg0, arg1);
    }

    public void setBinaryStream(int arg0, java.io.InputStream arg1, long arg2) throws java.sql.SQLException
    {
        statement.setBinaryStream(arg0, arg1, arg2);
    }

    public void setBinaryStream(int arg0, java.io.InputStream arg1) throws java.sql.SQLException
    {
        statement.setBinaryStream(arg0, arg1);
    }

    public void setBlob(int arg0, java.io.InputStream arg1, long arg2) throws java.sql.SQLException
    {
        statement.setBlob(arg0, arg1, arg2);
    }

    public void setBlob(int arg0, java.io.InputStream arg1) throws java.sql.SQLException
    {
        statement.setBlob(arg0, arg1);
    }

    public void setCharacterStream(int arg0, java.io.Reader arg1, long arg2) throws java.sql.SQLException
    {
        statement.setCharacterStream(arg0, arg1, arg2);
    }

    public void setCharacterStream(int arg0, java.io.Reader arg1) throws java.sql.SQLException
    {
        statement.setCharacterStream(arg0, arg1);
    }

    public void setClob(int arg0, java.io.Reader arg1, long arg2) throws java.sql.SQLException
    {
        statement.setClob(arg0, arg1, arg2);
    }

    public void setClob(int arg0, java.io.Reader arg1) throws java.sql.SQLException
    {
        statement.setClob(arg0, arg1);
    }

    public void setNCharacterStream(int arg0, java.io.Reader arg1, long arg2) throws java.sql.SQLException
    {
        statement.setNCharacterStream(arg0, arg1, arg2);
    }

    public void setNCharacterStream(int arg0, java.io.Reader arg1) throws java.sql.SQLException
    {
        statement.setNCharacterStream(arg0, arg1);
    }

    public void setNClob(int arg0, java.io.Reader arg1, long arg2) throws java.sql.SQLException
    {
        statement.setNClob(arg0, arg1, arg2);
    }

    public void setNClob(int arg0, java.io.Reader arg1) throws java.sql.SQLException
    {
        statement.setNClob(arg0, arg1);
    }

    public void setNClob(int arg0, java.sql.NClob arg1) throws java.sql.SQLException
    {
        statement.setNClob(arg0, arg1);
    }

    public void setNString(int arg0, String arg1) throws java.sql.SQLException
    {
        statement.setNString(arg0, arg1);
    }

    public void setPoolable(boolean arg0) throws java.sql.SQLException
    {
        statement.setPoolable(arg0);
    }

    public void setRowId(int arg0, java.sql.RowId arg1) throws java.sql.SQLException
    {
        statement.setRowId(arg0, arg1);
    }

    public void setSQLXML(int arg0, java.sql.SQLXML arg1) throws java.sql.SQLException
    {
        // SQLXML values are bound on the delegate like any other parameter and have no link to the
        // XML connection used by the stream steps.
        statement.setSQLXML(arg0, arg1);
    }

    public void setURL(int arg0, java.net.URL arg1) throws java.sql.SQLException
    {
        statement.setURL(arg0, arg1);
    }

    public <T> T unwrap(Class<T> arg0) throws java.sql.SQLException
    {
        // Only this wrapper can be unwrapped; a request for the delegate's own type fails.
        if (arg0.isInstance(this))
            return arg0.cast(this);
        // The exception message is the requested class name.
        throw new java.sql.SQLException(arg0.getName());
    }
}
