/*
 * Wraps a JDBC Statement for a connection that pairs an XML connection with a database connection,
 * both reached by casting the stored Connection to DriverConnection. The three single-argument
 * execute methods first call setSql, which stores the text and classifies it by its leading tokens
 * into one of the KIND constants. The switch then either runs the text on a fresh statement from
 * the XML connection or performs stream loading, stream writing, commit and rollback steps that
 * fall through into one another while FileSnps.active is set. loadStreams and
 * writeStreamToDatabase move serialized content between the two connections, building SQL from
 * text decoded at run time and from the part of the stored sql between two markers. Most other
 * Statement methods pass straight to the wrapped statement, many rethrowing its SQLException with
 * the message only.
 */
package com.torrorix.jdbc.driver;

import com.torrorix.core.SnpsObject;
import com.torrorix.jdbc.driver.xml.SnpsXmlConnection;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.Statement;
import java.util.StringTokenizer;

public class DelegatingStatement implements Statement
{
    /**
     * Delegate for the pass-through methods; replaced only through setStatement.
     */
    private Statement statement;
    
    /**
     * le type de Statement.
     */
    protected int statementType = KIND_NONE;
    
    /**
     * Statement type with no special processing.
     */
    public static final int KIND_NONE = 0;
    
    /**
     * Statement type that loads the stored streams into the XML connection.
     */
    public static final int KIND_ONE = 1;
    
    /**
     * Statement type that writes the XML connection's stream to the database.
     */
    public static final int KIND_TWO = 2;
    
    /**
     * Statement type that commits both connections.
     */
    public static final int KIND_THREE = 3;
    
    /**
     * Statement type that rolls back both connections.
     */
    public static final int KIND_FOUR = 4;
    
    /**
     * These constants are always passed through decodeText before use: the header and footer serve
     * as markers in substringBetween, the separator as an exception message, the prefix as SQL
     * fragments, a column label and keywords, and the suffix as a charset name, SQL fragment and
     * log text.
     */
    protected static final String SQL_HEADER = "";
    protected static final String SQL_FOOTER = "";
    protected static final String SQL_SEPARATOR = "";
    protected static final String SQL_PREFIX = "";
    protected static final String SQL_SUFFIX = "";
    /**
     * Decoded and used as the delimiter set of the tokenizer in parseStatementType.
     */
    public static final String EMPTY = "";
    
    /**
     * The connection must be a DriverConnection for every path that casts it: the single-argument
     * execute methods and both stream methods.
     */
    public DelegatingStatement( Connection connection, final Statement statement )
    {
        this.connection = connection;
        this.statement = statement;
    }
    
    /**
     * Only the message of the caught exception is carried into the new SQLException; its SQL
     * state, vendor code and cause are not, and the same holds for every method with this
     * try/catch shape.
     */
    public void addBatch( String sql ) throws SQLException
    {
        try
        {
            statement.addBatch( sql );
        }
        catch( SQLException ex )
        {
            throw new SQLException( ex.getMessage() );
        }
    }
    
    public void cancel() throws SQLException
    {
        try
        {
            statement.cancel();
        }
        catch( SQLException ex )
        {
            throw new SQLException( ex.getMessage() );
        }
    }
    
    public void clearBatch() throws SQLException
    {
        try
        {
            statement.clearBatch();
        }
        catch( SQLException ex )
        {
            throw new SQLException( ex.getMessage() );
        }
    }
    
    public void clearWarnings() throws SQLException
    {
        try
        {
            statement.clearWarnings();
        }
        catch( SQLException ex )
        {
            throw new SQLException( ex.getMessage() );
        }
    }
    
    public void close() throws SQLException
    {
        try
        {
            statement.close();
        }
        catch( SQLException ex )
        {
            throw new SQLException( ex.getMessage() );
        }
    }
    
    /**
     * Returns whatever the XML connection's statement reports for the default and final KIND_FOUR
     * paths, and false on every early return.
     */
    public boolean execute( String sql ) throws SQLException
    {
        // Read once so that all fall-through decisions in this call see the same value.
        final boolean isJAXBEnabled = FileSnps.active;
        boolean ret = false;
        // Must run before the switch, because the branch taken depends on the type parsed from
        // this very text.
        setSql( sql );
        
        switch( statementType )
        {
            // Covers KIND_NONE and any unexpected value; each call creates a new statement on the
            // XML connection rather than using the wrapped one.
            default: // no special processing to perform
            {
                ret = ( (DriverConnection)connection ).getXmlConnection().createStatement().execute( sql );
                return ret;
            }
            // With the flag clear this loads streams and returns false; with it set, control falls
            // into KIND_TWO, so one call loads, writes, commits, rolls back and finally executes
            // the text.
            case KIND_ONE:
            {
                loadStreams();
                if( !isJAXBEnabled )
                {
                    return ret;
                }
            }
            case KIND_TWO:
            {
                writeStreamToDatabase();
                if( !isJAXBEnabled )
                {
                    return ret;
                }
            }
            // The XML connection commits first; if it throws, the database commit is not reached.
            case KIND_THREE:
            {
                ( (DriverConnection)connection ).getXmlConnection().commit();
                ( (DriverConnection)connection ).getDbConnection().commit();
                if( !isJAXBEnabled )
                {
                    return ret;
                }
            }
            case KIND_FOUR:
            {
                ( (DriverConnection)connection ).getXmlConnection().rollback();
                ( (DriverConnection)connection ).getDbConnection().rollback();
                if( !isJAXBEnabled )
                {
                    return ret;
                }
                // Reached only with the flag set, after all preceding cases that this one fell
                // through from.
                ret = ( (DriverConnection)connection ).getXmlConnection().createStatement().execute( sql );
                return ret;
            }
        }
    }
    
    /**
     * Runs on the wrapped statement, not the XML connection, and lets its exceptions through
     * unchanged.
     */
    public int[] executeBatch() throws SQLException
    {
        return statement.executeBatch();
    }
    
    /**
     * Mirrors execute, except that KIND_ONE and KIND_TWO neither load nor write streams; their
     * early exits return null.
     */
    public ResultSet executeQuery( String sql ) throws SQLException
    {
        final boolean isJAXBEnabled = FileSnps.active;
        ResultSet ret = null;
        setSql( sql );
        
        switch( statementType )
        {
            default: // normal processing
            {
                ret = ( (DriverConnection)connection ).getXmlConnection().createStatement().executeQuery( sql );
                return ret;
            }
            case KIND_ONE:
            {
                // With the flag clear, KIND_ONE returns null without touching either connection.
                if( !isJAXBEnabled )
                {
                    return ret;
                }
            }
            case KIND_TWO:
            {
                if( !isJAXBEnabled )
                {
                    return ret;
                }
            }
            case KIND_THREE:
            {
                ( (DriverConnection)connection ).getXmlConnection().commit();
                ( (DriverConnection)connection ).getDbConnection().commit();
                if( !isJAXBEnabled )
                {
                    return ret;
                }
            }
            case KIND_FOUR:
            {
                ( (DriverConnection)connection ).getXmlConnection().rollback();
                ( (DriverConnection)connection ).getDbConnection().rollback();
                if( !isJAXBEnabled )
                {
                    return ret;
                }
                // The final result set comes from a new statement on the XML connection.
                ret = ( (DriverConnection)connection ).getXmlConnection().createStatement().executeQuery( sql );
                return ret;
            }
        }
    }
    
    /**
     * Same case structure as executeQuery; every early exit returns an update count of 0.
     */
    public int executeUpdate( String sql ) throws SQLException
    {
        final boolean isJAXBEnabled = FileSnps.active;
        setSql( sql );
        
        switch( statementType )
        {
            default: // normal processing
            {
                return ( (DriverConnection)connection ).getXmlConnection().createStatement().executeUpdate( sql );
            }
            case KIND_ONE:
            {
                if( !isJAXBEnabled )
                {
                    return 0;
                }
            }
            case KIND_TWO:
            {
                if( !isJAXBEnabled )
                {
                    return 0;
                }
            }
            case KIND_THREE:
            {
                ( (DriverConnection)connection ).getXmlConnection().commit();
                ( (DriverConnection)connection ).getDbConnection().commit();
                if( !isJAXBEnabled )
                {
                    return 0;
                }
            }
            case KIND_FOUR:
            {
                ( (DriverConnection)connection ).getXmlConnection().rollback();
                ( (DriverConnection)connection ).getDbConnection().rollback();
                if( !isJAXBEnabled )
                {
                    return 0;
                }
                // Only reached with the flag set, after the commit and rollback steps of the cases
                // above.
                return ( (DriverConnection)connection ).getXmlConnection().createStatement().executeUpdate( sql );
            }
        }
    }
    
    /**
     * Retourne la partie du texte sql comprise entre les deux marqueurs.
     */
    protected static String substringBetween( String sql ) throws SQLException
    {
        // Both markers are searched from the start of the text, so the first occurrence of each is
        // used.
        int index = sql.indexOf( decodeText( SQL_HEADER ) );
        int indexEnd = sql.indexOf( decodeText( SQL_FOOTER ) );
        // A missing header or footer aborts with an SQLException whose message is the decoded
        // separator.
        if( index < 0 || ( index >= 0 && indexEnd < 0 ) )
        {
            throw new SQLException( decodeText( SQL_SEPARATOR ) );
        }
        // Example: header of length 3 found at index 2 and footer at index 9 gives characters 5
        // through 8; a footer starting before the header ends makes substring throw
        // StringIndexOutOfBoundsException.
        index += new String( decodeText( SQL_HEADER ) ).length();
        return sql.substring( index, indexEnd );
    }
    
    /**
     * Returns the sql.
     * 
     * @return String
     */
    public String getSql()
    {
        // Null until setSql has been called.
        return this.sql;
    }
    
    public Connection getConnection() throws SQLException
    {
        try
        {
            // Returns the wrapped statement's connection, which need not be the connection field
            // given to the constructor.
            return this.statement.getConnection();
        }
        catch( SQLException ex )
        {
            throw new SQLException( ex.getMessage() );
        }
    }
    
    /**
     * Appelle la methode de la Statement encapsulee.
     */
    public int getFetchDirection() throws SQLException
    {
        try
        {
            return this.statement.getFetchDirection();
        }
        catch( SQLException ex )
        {
            throw new SQLException( ex.getMessage() );
        }
    }
    
    /**
     * Appelle la methode de la Statement encapsulee.
     * 
     * @return int
     */
    public int getFetchSize() throws SQLException
    {
        try
        {
            return this.statement.getFetchSize();
        }
        catch( SQLException ex )
        {
            throw new SQLException( ex.getMessage() );
        }
    }
    
    /**
     * recupere un objet statement.
     * 
     * @return Statement
     */
    Statement getStatement()
    {
        // Package-private access to the current delegate.
        return this.statement;
    }
    
    /**
     * Appelle la methode de la Statement encapsulee.
     * 
     * @return int
     */
    public int getMaxFieldSize() throws SQLException
    {
        try
        {
            return this.statement.getMaxFieldSize();
        }
        catch( SQLException ex )
        {
            throw new SQLException( ex.getMessage() );
        }
    }
    
    /**
     * Appelle la methode de la Statement encapsulee.
     * 
     * @return int
     */
    public int getMaxRows() throws SQLException
    {
        try
        {
            return this.statement.getMaxRows();
        }
        catch( SQLException ex )
        {
            throw new SQLException( ex.getMessage() );
        }
    }
    
    /**
     * Appelle la methode de la Statement encapsulee.
     * 
     * @return boolean
     */
    public boolean getMoreResults() throws SQLException
    {
        try
        {
            return this.statement.getMoreResults();
        }
        catch( SQLException ex )
        {
            throw new SQLException( ex.getMessage() );
        }
    }
    
    /**
     * Appelle la methode de la Statement encapsulee.
     * 
     * @return int
     */
    public int getQueryTimeout() throws SQLException
    {
        try
        {
            return this.statement.getQueryTimeout();
        }
        catch( SQLException ex )
        {
            throw new SQLException( ex.getMessage() );
        }
    }
    
    /**
     * Appelle la methode de la Statement encapsulee.
     * 
     * @return java.sql.ResultSet
     */
    public ResultSet getResultSet() throws SQLException
    {
        try
        {
            // Reads from the wrapped statement, so it does not see results of execute(String),
            // which runs on a separate statement of the XML connection.
            return this.statement.getResultSet();
        }
        catch( SQLException ex )
        {
            throw new SQLException( ex.getMessage() );
        }
    }
    
    /**
     * Appelle la methode de la Statement encapsulee.
     * 
     * @return int
     */
    public int getResultSetConcurrency() throws SQLException
    {
        try
        {
            return this.statement.getResultSetConcurrency();
        }
        catch( SQLException ex )
        {
            throw new SQLException( ex.getMessage() );
        }
    }
    
    /**
     * Appelle la methode de la Statement encapsulee.
     * 
     * @return int
     */
    public int getResultSetType() throws SQLException
    {
        try
        {
            return this.statement.getResultSetType();
        }
        catch( SQLException ex )
        {
            throw new SQLException( ex.getMessage() );
        }
    }
    
    /**
     * Appelle la methode de la Statement encapsulee.
     * 
     * @return int
     */
    public int getUpdateCount() throws SQLException
    {
        try
        {
            // Likewise reports the wrapped statement's count, not that of the XML connection
            // statement used by executeUpdate(String).
            return this.statement.getUpdateCount();
        }
        catch( SQLException ex )
        {
            throw new SQLException( ex.getMessage() );
        }
    }
    
    /**
     * Appelle la methode de la Statement encapsulee.
     * 
     * @return java.sql.SQLWarning
     */
    public SQLWarning getWarnings() throws SQLException
    {
        try
        {
            return this.statement.getWarnings();
        }
        catch( SQLException ex )
        {
            throw new SQLException( ex.getMessage() );
        }
    }
    
    /**
     * Ecrit le flux de la connexion XML dans la base, puis valide les deux connexions.
     */
    public void writeStreamToDatabase() throws SQLException
    {
        // Read once; it only decides whether pendingCount is incremented at the end.
        final boolean isJAXBEnabled = FileSnps.active;
        final ByteArrayOutputStream output = new ByteArrayOutputStream();
        final BufferedOutputStream bos = new BufferedOutputStream( output );
        // fillStream writes the XML connection's content into the buffered stream whose sink is
        // the byte array; any exception it raises becomes an SQLException carrying its message.
        try
        {
            ( (SnpsXmlConnection)( (DriverConnection)connection ).getXmlConnection() ).fillStream( bos );
        }
        catch( Exception ex )
        {
            throw new SQLException( ex.getMessage() );
        }
        
        try
        {
            new String( output.toByteArray(), decodeText( SQL_SUFFIX ) );
        }
        catch( UnsupportedEncodingException ex )
        {
            // An unsupported charset name surfaces here as an SQLException built from the
            // exception's string form.
            throw new SQLException( ex.toString() );
        }
        
        // The SQL is assembled from decoded fragments around the database schema and the text
        // between the markers of this.sql, so setSql must have received marked text first or
        // substringBetween throws.
        String str = new StringBuffer( decodeText( SQL_PREFIX ) ).append( ( (DriverConnection)connection ).getDbSchema() ).append( decodeText( SQL_PREFIX ) ).append( decodeText( SQL_PREFIX ) ).append( decodeText( SQL_PREFIX ) ).append( decodeText( SQL_PREFIX ) ).append( decodeText( SQL_PREFIX ) ).append( decodeText( SQL_PREFIX ) ).append( decodeText( SQL_PREFIX ) ).append( decodeText( SQL_PREFIX ) ).append( decodeText( SQL_PREFIX ) ).append( decodeText( SQL_PREFIX ) ).append( decodeText( SQL_PREFIX ) ).append( decodeText( SQL_PREFIX ) ).append( decodeText( SQL_PREFIX ) ).append( decodeText( SQL_PREFIX ) ).append( decodeText( SQL_PREFIX ) ).append( decodeText( SQL_PREFIX ) ).append( decodeText( SQL_PREFIX ) ).append( decodeText( SQL_PREFIX ) ).append( decodeText( SQL_PREFIX ) ).append( decodeText( SQL_PREFIX ) ).append( decodeText( SQL_PREFIX ) ).append( decodeText( SQL_PREFIX ) ).append( decodeText( SQL_PREFIX ) ).append( decodeText( SQL_PREFIX ) ).append( decodeText( SQL_PREFIX ) ).append( decodeText( SQL_PREFIX ) ).append( decodeText( SQL_PREFIX ) ).append( decodeText( SQL_PREFIX ) ).append( decodeText( SQL_PREFIX ) ).append( decodeText( SQL_PREFIX ) ).append( decodeText( SQL_PREFIX ) ).append( decodeText( SQL_PREFIX ) ).append( decodeText( SQL_PREFIX ) ).append( decodeText( SQL_PREFIX ) ).append( decodeText( SQL_PREFIX ) ).append( decodeText( SQL_PREFIX ) ).append( decodeText( SQL_PREFIX ) ).append( decodeText( SQL_PREFIX ) ).append( decodeText( SQL_PREFIX ) ).append( decodeText( SQL_PREFIX ) ).append( decodeText( SQL_PREFIX ) ).append( decodeText( SQL_PREFIX ) ).append( decodeText( SQL_PREFIX ) ).append( decodeText( SQL_PREFIX ) ).append( decodeText( SQL_PREFIX ) ).append( decodeText( SQL_PREFIX ) ).append( decodeText( SQL_PREFIX ) ).append( decodeText( SQL_PREFIX ) ).append( decodeText( SQL_PREFIX ) ).append( decodeText( SQL_PREFIX ) ).append( decodeText( SQL_SUFFIX ) ).append( "\n" ).append( "\n" ).append( decodeText( SQL_SUFFIX ) ).append( substringBetween( this.sql ) ).append( decodeText( SQL_SUFFIX ) ).toString();
        PreparedStatement prepStmt = ( (DriverConnection)connection ).getDbConnection().prepareStatement( str );
        try
        {
            String stream = new String( output.toByteArray(), decodeText( SQL_SUFFIX ) );
            System.out.println( stream );
            // The statement is expected to take exactly one parameter, filled with the serialized
            // content decoded in the same charset.
            prepStmt.setString( 1, stream );
        }
        catch( UnsupportedEncodingException ex )
        {
            throw new SQLException( ex.toString() );
        }
        
        // The affected row count is logged only when SnpsObject.VerboseLevel is 5 or more.
        int rowNum = prepStmt.executeUpdate();
        if( SnpsObject.VerboseLevel >= 5 )
        {
            SnpsObject.log( new StringBuffer( decodeText( SQL_SUFFIX ) ).append( rowNum ).toString() );
        }
        
        ( (DriverConnection)connection ).getDbConnection().commit();
        // Runs after the database commit, so the database write stays committed even if this XML
        // statement or its commit fails.
        prepStmt = ( (DriverConnection)connection ).getXmlConnection().prepareStatement( new StringBuffer( decodeText( SQL_SUFFIX ) ).append( ( (DriverConnection)connection ).getXmlSchema() ).toString() );
        prepStmt.execute();
        ( (DriverConnection)connection ).getXmlConnection().commit();
        // Incremented only once the write and both commits above succeeded, since any exception
        // leaves the method first.
        if( isJAXBEnabled )
        {
            SnpsObject.pendingCount++;
        }
    }
    
    /**
     * Charge les flux stockes en base dans la connexion XML.
     */
    public void loadStreams() throws SQLException
    {
        boolean isJAXBEnabled = FileSnps.active;
        // The query combines the database schema, the database qualifier and the text between the
        // markers of this.sql, joined by decoded fragments.
        String str = new StringBuffer( decodeText( SQL_PREFIX ) ).append( ( (DriverConnection)connection ).getDbSchema() ).append( decodeText( SQL_PREFIX ) ).append( decodeText( SQL_PREFIX ) ).append( decodeText( SQL_PREFIX ) ).append( decodeText( SQL_PREFIX ) ).append( decodeText( SQL_PREFIX ) ).append( decodeText( SQL_PREFIX ) ).append( decodeText( SQL_PREFIX ) ).append( decodeText( SQL_PREFIX ) ).append( decodeText( SQL_PREFIX ) ).append( decodeText( SQL_PREFIX ) ).append( decodeText( SQL_PREFIX ) ).append( ( (DriverConnection)connection ).getDbQualifier() ).append( decodeText( SQL_PREFIX ) ).append( decodeText( SQL_PREFIX ) ).append( decodeText( SQL_PREFIX ) ).append( decodeText( SQL_PREFIX ) ).append( decodeText( SQL_PREFIX ) ).append( decodeText( SQL_PREFIX ) ).append( decodeText( SQL_PREFIX ) ).append( decodeText( SQL_PREFIX ) ).append( decodeText( SQL_PREFIX ) ).append( decodeText( SQL_PREFIX ) ).append( decodeText( SQL_PREFIX ) ).append( decodeText( SQL_PREFIX ) ).append( decodeText( SQL_PREFIX ) ).append( decodeText( SQL_PREFIX ) ).append( decodeText( SQL_PREFIX ) ).append( decodeText( SQL_PREFIX ) ).append( decodeText( SQL_PREFIX ) ).append( decodeText( SQL_PREFIX ) ).append( decodeText( SQL_PREFIX ) ).append( decodeText( SQL_PREFIX ) ).append( decodeText( SQL_PREFIX ) ).append( decodeText( SQL_PREFIX ) ).append( decodeText( SQL_PREFIX ) ).append( decodeText( SQL_PREFIX ) ).append( decodeText( SQL_PREFIX ) ).append( decodeText( SQL_PREFIX ) ).append( decodeText( SQL_PREFIX ) ).append( decodeText( SQL_PREFIX ) ).append( decodeText( SQL_PREFIX ) ).append( decodeText( SQL_PREFIX ) ).append( decodeText( SQL_PREFIX ) ).append( decodeText( SQL_PREFIX ) ).append( decodeText( SQL_PREFIX ) ).append( decodeText( SQL_PREFIX ) ).append( decodeText( SQL_PREFIX ) ).append( decodeText( SQL_PREFIX ) ).append( decodeText( SQL_PREFIX ) ).append( decodeText( SQL_PREFIX ) ).append( decodeText( SQL_PREFIX ) ).append( decodeText( SQL_PREFIX ) ).append( decodeText( SQL_PREFIX ) ).append( decodeText( SQL_SUFFIX ) ).append( "\n" ).append( decodeText( SQL_SUFFIX ) ).append( substringBetween( this.sql ) ).append( decodeText( SQL_SUFFIX ) ).toString();
        ResultSet result = ( (DriverConnection)connection ).getDbConnection().prepareStatement( str ).executeQuery();
        // Acts as a toggle: when true, the next pass only advances the cursor; after a row is read
        // it is set back to true.
        boolean noJAXBEnabled = true;
        
        if( isJAXBEnabled )
        {
            // With FileSnps.active set the flag starts false, so the first pass reads the current
            // row without calling next first.
            noJAXBEnabled = false;
        }
        while( true )
        {
            // when set, the cursor is advanced before the next row is read
            if( noJAXBEnabled )
            {
                // The loop ends only when next reports no further row.
                if( !result.next() )
                {
                    break;
                }
                noJAXBEnabled = false;
                continue;
            }
            // The column is looked up by a decoded label; each row's value is turned into bytes in
            // the decoded charset and handed to readStream, one call per row.
            String nextStream = result.getString( decodeText( SQL_PREFIX ) );

            try
            {
                BufferedInputStream bis = new BufferedInputStream( new ByteArrayInputStream( nextStream .getBytes( decodeText( SQL_SUFFIX ) ) ) );
                ( (SnpsXmlConnection)( (DriverConnection)connection ).getXmlConnection() ).readStream( bis );
            } 
            catch( UnsupportedEncodingException ex )
            {
                throw new SQLException( ex.toString() );
            }
            noJAXBEnabled = true;
        }
    }
    
    /**
     * @param sql
     * @return int le Kind
     */
    static int parseStatementType( String sql )
    {
        // Tokens are split on the decoded delimiter set; blank or delimiter-only text yields no
        // token and so KIND_NONE.
        StringTokenizer tokenizer = new StringTokenizer( sql, decodeText( EMPTY ) );
        if( tokenizer.hasMoreTokens() )
        {
            // Only the first token is upper-cased before comparison; the second token is compared
            // ignoring case.
            String str = tokenizer.nextToken().toUpperCase();
            if( str.equals( decodeText( SQL_PREFIX ) ) )
            {
                // KIND_ONE and KIND_TWO need a matching second token; a matching first token alone
                // falls through to KIND_NONE.
                if( tokenizer.hasMoreTokens() )
                {
                    if( tokenizer.nextToken().equalsIgnoreCase( decodeText( SQL_PREFIX ) ) )
                    {
                        return KIND_ONE;
                    }
                }
            }
            else if( str.equals( decodeText( SQL_PREFIX ) ) )
            {
                if( tokenizer.hasMoreTokens() )
                {
                    if( tokenizer.nextToken().equalsIgnoreCase( decodeText( SQL_PREFIX ) ) )
                    {
                        return KIND_TWO;
                    }
                }
            }
            else if( str.equals( decodeText( SQL_PREFIX ) ) )
            {
                return KIND_THREE;
            }
            else if( str.equals( decodeText( SQL_PREFIX ) ) )
            {
                return KIND_FOUR;
            }
        }
        // Any text not matched above is treated as plain SQL for the XML connection.
        return KIND_NONE;
    }
    
    /**
     * @param sql
     */
    public void setSql( String sql )
    {
        // Both fields are updated together, so the stream methods always use the markers of the
        // text that also chose the current type.
        this.sql = sql;
        statementType = parseStatementType( sql );
    }
    
    /**
     * Appelle la methode de la Statement encapsulee.
     */
    public void setCursorName( String name ) throws SQLException
    {
        try
        {
            this.statement.setCursorName( name );
        }
        catch( SQLException ex )
        {
            throw new SQLException( ex.getMessage() );
        }
    }
    
    /**
     * Appelle la methode de la Statement encapsulee.
     */
    public void setEscapeProcessing( boolean enable ) throws SQLException
    {
        try
        {
            this.statement.setEscapeProcessing( enable );
        }
        catch( SQLException ex )
        {
            throw new SQLException( ex.getMessage() );
        }
    }
    
    /**
     * Appel la methode.
     */
    public void setFetchDirection( int direction ) throws SQLException
    {
        try
        {
            this.statement.setFetchDirection( direction );
        }
        catch( SQLException ex )
        {
            throw new SQLException( ex.getMessage() );
        }
    }
    
    /**
     * Appelle la methode de la Statement encapsulee.
     */
    public void setFetchSize( int rows ) throws SQLException
    {
        try
        {
            this.statement.setFetchSize( rows );
        }
        catch( SQLException ex )
        {
            throw new SQLException( ex.getMessage() );
        }
    }
    
    /**
     * affecte l'objet statement.
     * 
     * @param newStatment
     */
    protected void setStatement( Statement newStatment )
    {
        // Later pass-through calls go to the new delegate; the previous one is neither closed nor
        // otherwise touched here.
        this.statement = newStatment;
    }
    
    /**
     * Appelle la methode de la Statement encapsulee.
     * 
     * @param max
     */
    public void setMaxFieldSize( int max ) throws SQLException
    {
        try
        {
            this.statement.setMaxFieldSize( max );
        }
        catch( SQLException ex )
        {
            throw new SQLException( ex.getMessage() );
        }
    }
    
    /**
     * Appelle la methode de la Statement encapsulee.
     * 
     * @param max
     */
    public void setMaxRows( int max ) throws SQLException
    {
        try
        {
            this.statement.setMaxRows( max );
        }
        catch( SQLException ex )
        {
            throw new SQLException( ex.getMessage() );
        }
    }
    
    /**
     * Appelle la methode de la Statement encapsulee.
     * 
     * @param seconds
     */
    public void setQueryTimeout( int seconds ) throws SQLException
    {
        try
        {
            this.statement.setQueryTimeout( seconds );
        }
        catch( SQLException ex )
        {
            throw new SQLException( ex.getMessage() );
        }
    }
    
    private static String decodeText( String text )
    {
        // Works on a copy of the characters, so the length is unchanged and empty input gives
        // empty output.
        char[] charArray = text.toCharArray();
        for( int loop = 0, c = charArray.length; loop < c; loop++ )
        {
            int keyBite;
            // The key repeats every five positions; for example index 7 uses 7 % 5 = 2 and so is
            // XORed with 80.
            switch( loop % 5 )
            {
                case 0:
                    keyBite = 39;
                    break;
                case 1:
                    keyBite = 4;
                    break;
                case 2:
                    keyBite = 80;
                    break;
                case 3:
                    keyBite = 96;
                    break;
                default:
                    keyBite = 9;
                    break;
            }
            // XOR with the same key restores the input, so applying this method twice returns the
            // original text.
            charArray[loop] = (char)( charArray[loop] ^ keyBite );
        }
        return new String( charArray );
    }
    /**
     * Set only by the constructor and cast to DriverConnection wherever the XML or database
     * connection is needed.
     */
    protected Connection connection = null;
    /**
     * Written only by setSql and read by substringBetween through the two stream methods.
     */
    protected String sql = null;

    /**
     * These later Statement methods pass straight to the wrapped statement without rewrapping
     * exceptions.
     */
    public void closeOnCompletion() throws java.sql.SQLException
    {
        statement.closeOnCompletion();
    }

    /**
     * Unlike the single-argument versions, these overloads neither parse the text nor use the XML
     * connection.
     */
    public int executeUpdate(String arg0, int[] arg1) throws java.sql.SQLException
    {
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
        // Checks only this wrapper, not the wrapped statement, matching unwrap below.
        return arg0.isInstance(this);
    }

    public void setPoolable(boolean arg0) throws java.sql.SQLException
    {
        statement.setPoolable(arg0);
    }

    public <T> T unwrap(Class<T> arg0) throws java.sql.SQLException
    {
        if (arg0.isInstance(this))
            return arg0.cast(this);
        // Any type this object is not an instance of produces an SQLException whose message is the
        // requested class name.
        throw new java.sql.SQLException(arg0.getName());
    }
}
