/*
 * Answers JDBC DatabaseMetaData questions for a driver connection, mostly by forwarding them to
 * the metadata of an inner connection. A typical method casts the inherited connection field to
 * DriverConnection, calls getXmlConnection(), asks that connection for its DatabaseMetaData and
 * returns the answer unchanged. If that chain throws an SQLException, the method replaces it with
 * a new one that keeps only the message. A few answers are built here instead: product and driver
 * names come from decodeString, versions from DwgJv and AbstractConnection, and the URL and user
 * name straight from the DriverConnection. Apart from one static ResourceBundle the class holds no
 * state of its own, so every forwarded call depends on the connection field holding a
 * DriverConnection.
 */
package com.torrorix.jdbc.driver;

import com.torrorix.dwg.DwgJv;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ResourceBundle;

/**
 *      <p>
 *      Most of the metadata calls are delegated to the metadata of the
 *      underlying DBMS connection.
 */
public class JdbcDatabaseMetaData
    extends DriverDatabaseMetaData
{

    /**
     * The bundle is shared by all instances and loaded once, when the class is initialized, under
     * a name produced by decodeString. getURL and getUserName read their error text from it. If no
     * bundle of that name is found, ResourceBundle.getBundle throws MissingResourceException
     * during static initialization, and the class then cannot be used at all.
     */
    private static ResourceBundle resourceBundle = ResourceBundle.getBundle(decodeString(""));


    /**
     * Passes the connection to the superclass and does nothing else. Every other method reads it
     * back through the inherited connection field, and all of them except getConnection cast it to
     * DriverConnection before use.
     */
    public JdbcDatabaseMetaData(final Connection conn)
    {
        super(conn);
    }


    /**
     * Forwards the JDBC question of whether the current user may call every procedure that
     * getProcedures returns; the answer depends entirely on the inner metadata.
     */
    public boolean allProceduresAreCallable()
        throws SQLException
    {
        try
        {
            // Each step runs again on every call: the cast, getXmlConnection(), then
            // getMetaData(). No metadata reference is kept in a field, so the next query is
            // answered by whatever inner connection the DriverConnection returns at that moment.
            // Only SQLException is caught, so a ClassCastException from the cast or a
            // NullPointerException from a null link reaches the caller as it is.
            return ((DriverConnection) connection).getXmlConnection()
                                                  .getMetaData()
                                                  .allProceduresAreCallable();
        }
        catch (SQLException se)
        {
            // SQLException(String) leaves the SQLState null and the vendor error code zero, and it
            // sets no cause. Callers therefore see only the inner message, without the original
            // state, code or chained exceptions. Every method that wraps its call in try/catch
            // below follows the same pattern.
            throw new SQLException(se.getMessage());
        }
    }


    /**
     * Forwards whether the current user may SELECT from every table that getTables returns.
     */
    public boolean allTablesAreSelectable()
        throws SQLException
    {
        try
        {
            return ((DriverConnection) connection).getXmlConnection()
                                                  .getMetaData()
                                                  .allTablesAreSelectable();
        }
        catch (SQLException se)
        {
            throw new SQLException(se.getMessage());
        }
    }


    /**
     * Forwards whether a data definition statement inside a transaction commits that transaction.
     */
    public boolean dataDefinitionCausesTransactionCommit()
        throws SQLException
    {
        try
        {
            return ((DriverConnection) connection).getXmlConnection()
                                                  .getMetaData()
                                                  .dataDefinitionCausesTransactionCommit();
        }
        catch (SQLException se)
        {
            throw new SQLException(se.getMessage());
        }
    }


    /**
     * Forwards whether the inner database ignores data definition statements that are issued
     * inside a transaction.
     */
    public boolean dataDefinitionIgnoredInTransactions()
        throws SQLException
    {
        try
        {
            return ((DriverConnection) connection).getXmlConnection()
                                                  .getMetaData()
                                                  .dataDefinitionIgnoredInTransactions();
        }
        catch (SQLException se)
        {
            throw new SQLException(se.getMessage());
        }
    }


    /**
     * type is one of the ResultSet.TYPE_* constants. A true result means that a deleted row can be
     * detected through ResultSet.rowDeleted for result sets of that type.
     */
    public boolean deletesAreDetected(final int type)
        throws SQLException
    {
        try
        {
            return ((DriverConnection) connection).getXmlConnection()
                                                  .getMetaData()
                                                  .deletesAreDetected(type);
        }
        catch (SQLException se)
        {
            throw new SQLException(se.getMessage());
        }
    }


    /**
     * Forwards whether the limit reported by getMaxRowSize counts LONGVARCHAR and LONGVARBINARY
     * columns. The inner answer belongs with the inner getMaxRowSize, which is forwarded in the
     * same way.
     */
    public boolean doesMaxRowSizeIncludeBlobs()
        throws SQLException
    {
        try
        {
            return ((DriverConnection) connection).getXmlConnection()
                                                  .getMetaData()
                                                  .doesMaxRowSizeIncludeBlobs();
        }
        catch (SQLException se)
        {
            throw new SQLException(se.getMessage());
        }
    }


    /**
     * scope is one of the DatabaseMetaData bestRow* constants, and nullable allows columns that
     * may hold null. The ResultSet returned belongs to the inner connection, so its lifetime and
     * its closing follow that connection.
     */
    public ResultSet getBestRowIdentifier(
        final String catalog,
        final String schema,
        final String table,
        final int scope,
        final boolean nullable)
        throws SQLException
    {
        try
        {
            return ((DriverConnection) connection).getXmlConnection()
                                                  .getMetaData()
                                                  .getBestRowIdentifier(
                catalog,
                schema,
                table,
                scope,
                nullable);
        }
        catch (SQLException se)
        {
            throw new SQLException(se.getMessage());
        }
    }


    /**
     * Returns the inner database's catalog names as its own ResultSet; no rows are filtered or
     * renamed here.
     */
    public ResultSet getCatalogs()
        throws SQLException
    {
        try
        {
            return ((DriverConnection) connection).getXmlConnection()
                                                  .getMetaData()
                                                  .getCatalogs();
        }
        catch (SQLException se)
        {
            throw new SQLException(se.getMessage());
        }
    }


    /**
     * Forwards the separator placed between a catalog name and a table name. Callers that assemble
     * qualified names should pair it with isCatalogAtStart, which is forwarded in the same way.
     */
    public String getCatalogSeparator()
        throws SQLException
    {
        try
        {
            return ((DriverConnection) connection).getXmlConnection()
                                                  .getMetaData()
                                                  .getCatalogSeparator();
        }
        catch (SQLException se)
        {
            throw new SQLException(se.getMessage());
        }
    }


    /**
     * Forwards the word the inner database uses for "catalog", for display in user interfaces.
     */
    public String getCatalogTerm()
        throws SQLException
    {
        try
        {
            return ((DriverConnection) connection).getXmlConnection()
                                                  .getMetaData()
                                                  .getCatalogTerm();
        }
        catch (SQLException se)
        {
            throw new SQLException(se.getMessage());
        }
    }


    /**
     * columnNamePattern uses LIKE-style wildcards, % and _. The escape character for those
     * wildcards is reported by getSearchStringEscape, which also comes from the inner metadata, so
     * the two answers are consistent.
     */
    public ResultSet getColumnPrivileges(
        final String catalog,
        final String schema,
        final String table,
        final String columnNamePattern)
        throws SQLException
    {
        try
        {
            return ((DriverConnection) connection).getXmlConnection()
                                                  .getMetaData()
                                                  .getColumnPrivileges(
                catalog,
                schema,
                table,
                columnNamePattern);
        }
        catch (SQLException se)
        {
            throw new SQLException(se.getMessage());
        }
    }


    /**
     * Forwards column descriptions, with every pattern argument passed on unchanged. A null
     * catalog or schemaPattern therefore means "do not narrow by this" in whatever way the inner
     * metadata interprets it.
     */
    public ResultSet getColumns(
        final String catalog,
        final String schemaPattern,
        final String tableNamePattern,
        final String columnNamePattern)
        throws SQLException
    {
        try
        {
            return ((DriverConnection) connection).getXmlConnection()
                                                  .getMetaData()
                                                  .getColumns(
                catalog,
                schemaPattern,
                tableNamePattern,
                columnNamePattern);
        }
        catch (SQLException se)
        {
            throw new SQLException(se.getMessage());
        }
    }


    /**
     * Returns the wrapping connection rather than the inner connection from getXmlConnection(), so
     * callers that go from metadata back to a connection stay on this driver's layer. There is no
     * cast and no check, so a null field is returned as null.
     */
    public Connection getConnection()
        throws SQLException
    {
        return (connection);
    }


    /**
     * Forwards the foreign keys of the foreign table that reference the primary or unique key of
     * the parent table. The six arguments are passed on in the same order they are received.
     */
    public ResultSet getCrossReference(
        final String parentCatalog,
        final String parentSchema,
        final String parentTable,
        final String foreignCatalog,
        final String foreignSchema,
        final String foreignTable)
        throws SQLException
    {
        try
        {
            return ((DriverConnection) connection).getXmlConnection()
                                                  .getMetaData()
                                                  .getCrossReference(
                parentCatalog,
                parentSchema,
                parentTable,
                foreignCatalog,
                foreignSchema,
                foreignTable);
        }
        catch (SQLException se)
        {
            throw new SQLException(se.getMessage());
        }
    }


    /**
     * Built locally from decodeString rather than asked of the inner database, so the inner
     * product's own name never appears here. getDriverName starts its result with this value.
     */
    public String getDatabaseProductName()
        throws SQLException
    {
        return decodeString("");
    }


    /**
     * Reports the driver version from getDriverVersion, so the product version and the driver
     * version always match and both come from DwgJv.
     */
    public String getDatabaseProductVersion()
        throws SQLException
    {
        return (getDriverVersion());
    }


    /**
     * Forwards the default isolation level, which is one of the Connection.TRANSACTION_*
     * constants, taken from the inner database.
     */
    public int getDefaultTransactionIsolation()
        throws SQLException
    {
        try
        {
            return ((DriverConnection) connection).getXmlConnection()
                                                  .getMetaData()
                                                  .getDefaultTransactionIsolation();
        }
        catch (SQLException se)
        {
            throw new SQLException(se.getMessage());
        }
    }


    /**
     * Read from a static AbstractConnection method. It does not use the connection field, so it
     * works even when no connection is set, and it declares no SQLException.
     */
    public int getDriverMajorVersion()
    {
        return (AbstractConnection.getDriverMajorVersion());
    }


    /**
     * Same source as getDriverMajorVersion: a static AbstractConnection method that needs no
     * connection.
     */
    public int getDriverMinorVersion()
    {
        return (AbstractConnection.getDriverMinorVersion());
    }


    /**
     * Appends a second decodeString result to the product name. String.valueOf turns a null
     * product name into the text "null" instead of failing, and any SQLException from
     * getDatabaseProductName passes straight through.
     */
    public String getDriverName()
        throws SQLException
    {
        return (
        	new StringBuffer(
            	String.valueOf(getDatabaseProductName()))
            		.append(decodeString("")).toString()
        );
    }


    /**
     * The string comes from DwgJv.getSnpsVersion() and is not checked or formatted here.
     * getDatabaseProductVersion returns this same value.
     */
    public String getDriverVersion()
        throws SQLException
    {
        return DwgJv.getSnpsVersion();
    }


    /**
     * Forwards the foreign key columns in other tables that reference the primary key of the given
     * table; the three names are passed on as they are.
     */
    public ResultSet getExportedKeys(
        final String catalog,
        final String schema,
        final String table)
        throws SQLException
    {
        try
        {
            return ((DriverConnection) connection).getXmlConnection()
                                                  .getMetaData()
                                                  .getExportedKeys(catalog,
                                                                   schema,
                                                                   table);
        }
        catch (SQLException se)
        {
            throw new SQLException(se.getMessage());
        }
    }


    /**
     * Forwards any characters beyond a-z, A-Z, 0-9 and _ that may appear in unquoted identifiers.
     */
    public String getExtraNameCharacters()
        throws SQLException
    {
        try
        {
            return ((DriverConnection) connection).getXmlConnection()
                                                  .getMetaData()
                                                  .getExtraNameCharacters();
        }
        catch (SQLException se)
        {
            throw new SQLException(se.getMessage());
        }
    }


    /**
     * Under JDBC a single space means identifier quoting is not supported. Callers building SQL
     * for the inner database should quote names with whatever string this returns.
     */
    public String getIdentifierQuoteString()
        throws SQLException
    {
        try
        {
            return ((DriverConnection) connection).getXmlConnection()
                                                  .getMetaData()
                                                  .getIdentifierQuoteString();
        }
        catch (SQLException se)
        {
            throw new SQLException(se.getMessage());
        }
    }


    /**
     * Mirror of getExportedKeys: forwards the primary key columns that the given table's foreign
     * keys reference.
     */
    public ResultSet getImportedKeys(
        final String catalog,
        final String schema,
        final String table)
        throws SQLException
    {
        try
        {
            return ((DriverConnection) connection).getXmlConnection()
                                                  .getMetaData()
                                                  .getImportedKeys(catalog,
                                                                   schema,
                                                                   table);
        }
        catch (SQLException se)
        {
            throw new SQLException(se.getMessage());
        }
    }


    /**
     * unique true limits the result to unique indexes. approximate true allows the inner database
     * to return cached or estimated statistics.
     */
    public ResultSet getIndexInfo(
        final String catalog,
        final String schema,
        final String table,
        final boolean unique,
        final boolean approximate)
        throws SQLException
    {
        try
        {
            return ((DriverConnection) connection).getXmlConnection()
                                                  .getMetaData()
                                                  .getIndexInfo(
                catalog,
                schema,
                table,
                unique,
                approximate);
        }
        catch (SQLException se)
        {
            throw new SQLException(se.getMessage());
        }
    }


    /**
     * Like every getMax* method below, this forwards the inner limit, and under JDBC a result of
     * zero means no limit or an unknown limit. This one is the largest number of hex characters
     * allowed in a binary literal.
     */
    public int getMaxBinaryLiteralLength()
        throws SQLException
    {
        try
        {
            return ((DriverConnection) connection).getXmlConnection()
                                                  .getMetaData()
                                                  .getMaxBinaryLiteralLength();
        }
        catch (SQLException se)
        {
            throw new SQLException(se.getMessage());
        }
    }


    /**
     * Forwards the longest catalog name the inner database allows, where zero means no limit or an
     * unknown limit.
     */
    public int getMaxCatalogNameLength()
        throws SQLException
    {
        try
        {
            return ((DriverConnection) connection).getXmlConnection()
                                                  .getMetaData()
                                                  .getMaxCatalogNameLength();
        }
        catch (SQLException se)
        {
            throw new SQLException(se.getMessage());
        }
    }


    /**
     * Forwards the longest character literal the inner database allows.
     */
    public int getMaxCharLiteralLength()
        throws SQLException
    {
        try
        {
            return ((DriverConnection) connection).getXmlConnection()
                                                  .getMetaData()
                                                  .getMaxCharLiteralLength();
        }
        catch (SQLException se)
        {
            throw new SQLException(se.getMessage());
        }
    }


    /**
     * Forwards the longest column name; a caller generating column names should keep to it when
     * the result is non-zero.
     */
    public int getMaxColumnNameLength()
        throws SQLException
    {
        try
        {
            return ((DriverConnection) connection).getXmlConnection()
                                                  .getMetaData()
                                                  .getMaxColumnNameLength();
        }
        catch (SQLException se)
        {
            throw new SQLException(se.getMessage());
        }
    }


    /**
     * Forwards the largest number of columns allowed in a GROUP BY clause.
     */
    public int getMaxColumnsInGroupBy()
        throws SQLException
    {
        try
        {
            return ((DriverConnection) connection).getXmlConnection()
                                                  .getMetaData()
                                                  .getMaxColumnsInGroupBy();
        }
        catch (SQLException se)
        {
            throw new SQLException(se.getMessage());
        }
    }


    /**
     * Forwards the largest number of columns allowed in a single index.
     */
    public int getMaxColumnsInIndex()
        throws SQLException
    {
        try
        {
            return ((DriverConnection) connection).getXmlConnection()
                                                  .getMetaData()
                                                  .getMaxColumnsInIndex();
        }
        catch (SQLException se)
        {
            throw new SQLException(se.getMessage());
        }
    }


    /**
     * Forwards the largest number of columns allowed in an ORDER BY clause.
     */
    public int getMaxColumnsInOrderBy()
        throws SQLException
    {
        try
        {
            return ((DriverConnection) connection).getXmlConnection()
                                                  .getMetaData()
                                                  .getMaxColumnsInOrderBy();
        }
        catch (SQLException se)
        {
            throw new SQLException(se.getMessage());
        }
    }


    /**
     * Forwards the largest number of columns allowed in a SELECT list.
     */
    public int getMaxColumnsInSelect()
        throws SQLException
    {
        try
        {
            return ((DriverConnection) connection).getXmlConnection()
                                                  .getMetaData()
                                                  .getMaxColumnsInSelect();
        }
        catch (SQLException se)
        {
            throw new SQLException(se.getMessage());
        }
    }


    /**
     * Forwards the largest number of columns allowed in a table.
     */
    public int getMaxColumnsInTable()
        throws SQLException
    {
        try
        {
            return ((DriverConnection) connection).getXmlConnection()
                                                  .getMetaData()
                                                  .getMaxColumnsInTable();
        }
        catch (SQLException se)
        {
            throw new SQLException(se.getMessage());
        }
    }


    /**
     * Forwards the inner database's limit on concurrent connections. Connections opened through
     * this driver count against that limit only insofar as each opens an inner connection.
     */
    public int getMaxConnections()
        throws SQLException
    {
        try
        {
            return ((DriverConnection) connection).getXmlConnection()
                                                  .getMetaData()
                                                  .getMaxConnections();
        }
        catch (SQLException se)
        {
            throw new SQLException(se.getMessage());
        }
    }


    /**
     * Forwards the longest cursor name allowed.
     */
    public int getMaxCursorNameLength()
        throws SQLException
    {
        try
        {
            return ((DriverConnection) connection).getXmlConnection()
                                                  .getMetaData()
                                                  .getMaxCursorNameLength();
        }
        catch (SQLException se)
        {
            throw new SQLException(se.getMessage());
        }
    }


    /**
     * Forwards the largest number of bytes allowed in an index, covering all of its parts.
     */
    public int getMaxIndexLength()
        throws SQLException
    {
        try
        {
            return ((DriverConnection) connection).getXmlConnection()
                                                  .getMetaData()
                                                  .getMaxIndexLength();
        }
        catch (SQLException se)
        {
            throw new SQLException(se.getMessage());
        }
    }


    /**
     * Forwards the longest procedure name allowed.
     */
    public int getMaxProcedureNameLength()
        throws SQLException
    {
        try
        {
            return ((DriverConnection) connection).getXmlConnection()
                                                  .getMetaData()
                                                  .getMaxProcedureNameLength();
        }
        catch (SQLException se)
        {
            throw new SQLException(se.getMessage());
        }
    }


    /**
     * Forwards the largest row size in bytes. Whether blob columns count toward it is given by
     * doesMaxRowSizeIncludeBlobs.
     */
    public int getMaxRowSize()
        throws SQLException
    {
        try
        {
            return ((DriverConnection) connection).getXmlConnection()
                                                  .getMetaData()
                                                  .getMaxRowSize();
        }
        catch (SQLException se)
        {
            throw new SQLException(se.getMessage());
        }
    }


    /**
     * Forwards the longest schema name allowed.
     */
    public int getMaxSchemaNameLength()
        throws SQLException
    {
        try
        {
            return ((DriverConnection) connection).getXmlConnection()
                                                  .getMetaData()
                                                  .getMaxSchemaNameLength();
        }
        catch (SQLException se)
        {
            throw new SQLException(se.getMessage());
        }
    }


    /**
     * Forwards the longest SQL statement the inner database accepts. The limit applies to the text
     * the inner database receives.
     */
    public int getMaxStatementLength()
        throws SQLException
    {
        try
        {
            return ((DriverConnection) connection).getXmlConnection()
                                                  .getMetaData()
                                                  .getMaxStatementLength();
        }
        catch (SQLException se)
        {
            throw new SQLException(se.getMessage());
        }
    }


    /**
     * Forwards how many statements may be open at once on one inner connection.
     */
    public int getMaxStatements()
        throws SQLException
    {
        try
        {
            return ((DriverConnection) connection).getXmlConnection()
                                                  .getMetaData()
                                                  .getMaxStatements();
        }
        catch (SQLException se)
        {
            throw new SQLException(se.getMessage());
        }
    }


    /**
     * Forwards the longest table name allowed.
     */
    public int getMaxTableNameLength()
        throws SQLException
    {
        try
        {
            return ((DriverConnection) connection).getXmlConnection()
                                                  .getMetaData()
                                                  .getMaxTableNameLength();
        }
        catch (SQLException se)
        {
            throw new SQLException(se.getMessage());
        }
    }


    /**
     * Forwards the largest number of tables allowed in one SELECT.
     */
    public int getMaxTablesInSelect()
        throws SQLException
    {
        try
        {
            return ((DriverConnection) connection).getXmlConnection()
                                                  .getMetaData()
                                                  .getMaxTablesInSelect();
        }
        catch (SQLException se)
        {
            throw new SQLException(se.getMessage());
        }
    }


    /**
     * Forwards the longest user name allowed. getUserName, by contrast, is answered from the
     * DriverConnection and not from the inner metadata.
     */
    public int getMaxUserNameLength()
        throws SQLException
    {
        try
        {
            return ((DriverConnection) connection).getXmlConnection()
                                                  .getMetaData()
                                                  .getMaxUserNameLength();
        }
        catch (SQLException se)
        {
            throw new SQLException(se.getMessage());
        }
    }


    /**
     * Forwards a comma-separated list of the math function names the inner database supports, in
     * the names JDBC escape syntax uses.
     */
    public String getNumericFunctions()
        throws SQLException
    {
        try
        {
            return ((DriverConnection) connection).getXmlConnection()
                                                  .getMetaData()
                                                  .getNumericFunctions();
        }
        catch (SQLException se)
        {
            throw new SQLException(se.getMessage());
        }
    }


    /**
     * Forwards one row per primary key column of the given table, in the key order the inner
     * database reports.
     */
    public ResultSet getPrimaryKeys(
        final String catalog,
        final String schema,
        final String table)
        throws SQLException
    {
        try
        {
            return ((DriverConnection) connection).getXmlConnection()
                                                  .getMetaData()
                                                  .getPrimaryKeys(catalog,
                                                                  schema,
                                                                  table);
        }
        catch (SQLException se)
        {
            throw new SQLException(se.getMessage());
        }
    }


    /**
     * Forwards the parameter and result columns of matching procedures. All three name arguments
     * are patterns except catalog, which is passed on as given.
     */
    public ResultSet getProcedureColumns(
        final String catalog,
        final String schemaPattern,
        final String procedureNamePattern,
        final String columnNamePattern)
        throws SQLException
    {
        try
        {
            return ((DriverConnection) connection).getXmlConnection()
                                                  .getMetaData()
                                                  .getProcedureColumns(
                catalog,
                schemaPattern,
                procedureNamePattern,
                columnNamePattern);
        }
        catch (SQLException se)
        {
            throw new SQLException(se.getMessage());
        }
    }


    /**
     * Forwards the matching stored procedures; whether each one can actually be called is reported
     * by allProceduresAreCallable.
     */
    public ResultSet getProcedures(
        final String catalog,
        final String schemaPattern,
        final String procedureNamePattern)
        throws SQLException
    {
        try
        {
            return ((DriverConnection) connection).getXmlConnection()
                                                  .getMetaData()
                                                  .getProcedures(catalog,
                                                                 schemaPattern,
                                                                 procedureNamePattern);
        }
        catch (SQLException se)
        {
            throw new SQLException(se.getMessage());
        }
    }


    /**
     * Forwards the word the inner database uses for "procedure".
     */
    public String getProcedureTerm()
        throws SQLException
    {
        try
        {
            return ((DriverConnection) connection).getXmlConnection()
                                                  .getMetaData()
                                                  .getProcedureTerm();
        }
        catch (SQLException se)
        {
            throw new SQLException(se.getMessage());
        }
    }


    /**
     * Forwards the inner database's schema names as a ResultSet.
     */
    public ResultSet getSchemas()
        throws SQLException
    {
        try
        {
            return ((DriverConnection) connection).getXmlConnection()
                                                  .getMetaData()
                                                  .getSchemas();
        }
        catch (SQLException se)
        {
            throw new SQLException(se.getMessage());
        }
    }


    /**
     * Forwards the word the inner database uses for "schema".
     */
    public String getSchemaTerm()
        throws SQLException
    {
        try
        {
            return ((DriverConnection) connection).getXmlConnection()
                                                  .getMetaData()
                                                  .getSchemaTerm();
        }
        catch (SQLException se)
        {
            throw new SQLException(se.getMessage());
        }
    }


    /**
     * Forwards the character that escapes _ and % in the pattern arguments of the catalog methods
     * here. Those patterns are all passed on unchanged, so this escape is the one that applies to
     * them.
     */
    public String getSearchStringEscape()
        throws SQLException
    {
        try
        {
            return ((DriverConnection) connection).getXmlConnection()
                                                  .getMetaData()
                                                  .getSearchStringEscape();
        }
        catch (SQLException se)
        {
            throw new SQLException(se.getMessage());
        }
    }


    /**
     * Forwards a comma-separated list of the inner database's keywords that are not also SQL:2003
     * keywords.
     */
    public String getSQLKeywords()
        throws SQLException
    {
        try
        {
            return ((DriverConnection) connection).getXmlConnection()
                                                  .getMetaData()
                                                  .getSQLKeywords();
        }
        catch (SQLException se)
        {
            throw new SQLException(se.getMessage());
        }
    }


    /**
     * Forwards a comma-separated list of the string function names the inner database supports.
     */
    public String getStringFunctions()
        throws SQLException
    {
        try
        {
            return ((DriverConnection) connection).getXmlConnection()
                                                  .getMetaData()
                                                  .getStringFunctions();
        }
        catch (SQLException se)
        {
            throw new SQLException(se.getMessage());
        }
    }


    /**
     * Forwards a comma-separated list of the system function names the inner database supports.
     */
    public String getSystemFunctions()
        throws SQLException
    {
        try
        {
            return ((DriverConnection) connection).getXmlConnection()
                                                  .getMetaData()
                                                  .getSystemFunctions();
        }
        catch (SQLException se)
        {
            throw new SQLException(se.getMessage());
        }
    }


    /**
     * Forwards the access rights on each matching table. Every pattern argument is passed on
     * without being escaped or changed.
     */
    public ResultSet getTablePrivileges(
        final String catalog,
        final String schemaPattern,
        final String tableNamePattern)
        throws SQLException
    {
        try
        {
            return ((DriverConnection) connection).getXmlConnection()
                                                  .getMetaData()
                                                  .getTablePrivileges(catalog,
                                                                      schemaPattern,
                                                                      tableNamePattern);
        }
        catch (SQLException se)
        {
            throw new SQLException(se.getMessage());
        }
    }


    /**
     * types limits the table kinds, and under JDBC a null array means all kinds. This method has
     * no try/catch, so an SQLException from the inner metadata reaches the caller with its
     * SQLState, vendor code and chain intact, unlike its sibling methods.
     */
    public ResultSet getTables(
        final String catalog,
        final String schemaPattern,
        final String tableNamePattern,
        final String[] types)
        throws SQLException
    {
        return ((DriverConnection) connection).getXmlConnection()
                                              .getMetaData()
                                              .getTables(
            catalog,
            schemaPattern,
            tableNamePattern,
            types);
    }


    /**
     * Forwards the table kinds the inner database knows about; these are the values that may be
     * passed in the types array of getTables.
     */
    public ResultSet getTableTypes()
        throws SQLException
    {
        try
        {
            return ((DriverConnection) connection).getXmlConnection()
                                                  .getMetaData()
                                                  .getTableTypes();
        }
        catch (SQLException se)
        {
            throw new SQLException(se.getMessage());
        }
    }


    /**
     * Forwards a comma-separated list of the date and time function names the inner database
     * supports.
     */
    public String getTimeDateFunctions()
        throws SQLException
    {
        try
        {
            return ((DriverConnection) connection).getXmlConnection()
                                                  .getMetaData()
                                                  .getTimeDateFunctions();
        }
        catch (SQLException se)
        {
            throw new SQLException(se.getMessage());
        }
    }


    /**
     * Forwards the SQL types the inner database supports, one row per type. The data types
     * reported are the inner database's, not ones defined by this driver.
     */
    public ResultSet getTypeInfo()
        throws SQLException
    {
        try
        {
            return ((DriverConnection) connection).getXmlConnection()
                                                  .getMetaData()
                                                  .getTypeInfo();
        }
        catch (SQLException se)
        {
            throw new SQLException(se.getMessage());
        }
    }


    /**
     * types holds java.sql.Types codes such as STRUCT or DISTINCT, and under JDBC a null array
     * means every user-defined type. The array is handed on as the same reference.
     */
    public ResultSet getUDTs(
        final String catalog,
        final String schemaPattern,
        final String typeNamePattern,
        final int[] types)
        throws SQLException
    {
        try
        {
            return ((DriverConnection) connection).getXmlConnection()
                                                  .getMetaData()
                                                  .getUDTs(catalog,
                                                           schemaPattern,
                                                           typeNamePattern,
                                                           types);
        }
        catch (SQLException se)
        {
            throw new SQLException(se.getMessage());
        }
    }


    /**
     * Answered by the DriverConnection itself rather than the inner metadata, so the result is the
     * URL this driver connection holds. Unlike the forwarding methods, this one checks the field
     * for null first.
     */
    public String getURL()
        throws SQLException
    {
        if (connection != null)
        {
            return ((DriverConnection) connection).getUrl();
        }
        else
        {
            // The message is looked up in the static bundle under a key produced by decodeString.
            // If the bundle lacks that key, getString throws the unchecked
            // MissingResourceException and no SQLException is raised.
            throw new SQLException(resourceBundle.getString(decodeString("")));
        }
    }


    /**
     * Like getURL, this reads the user from the DriverConnection, checks for null first and, on a
     * null connection, fails with text taken from the bundle.
     */
    public String getUserName()
        throws SQLException
    {
        if (connection != null)
        {
            return ((DriverConnection) connection).getUser();
        }
        else
        {
            // The bundle lookup follows the same rules as in getURL: a missing key throws
            // MissingResourceException instead of the SQLException.
            throw new SQLException(resourceBundle.getString(decodeString("")));
        }
    }


    /**
     * Forwards the columns that the inner database updates automatically whenever any value in a
     * row changes.
     */
    public ResultSet getVersionColumns(
        final String catalog,
        final String schema,
        final String table)
        throws SQLException
    {
        try
        {
            return ((DriverConnection) connection).getXmlConnection()
                                                  .getMetaData()
                                                  .getVersionColumns(catalog,
                                                                     schema,
                                                                     table);
        }
        catch (SQLException se)
        {
            throw new SQLException(se.getMessage());
        }
    }


    /**
     * type is a ResultSet.TYPE_* constant. A true result means that an inserted row can be
     * detected through ResultSet.rowInserted.
     */
    public boolean insertsAreDetected(final int type)
        throws SQLException
    {
        try
        {
            return ((DriverConnection) connection).getXmlConnection()
                                                  .getMetaData()
                                                  .insertsAreDetected(type);
        }
        catch (SQLException se)
        {
            throw new SQLException(se.getMessage());
        }
    }


    /**
     * Forwards whether a catalog name goes at the start of a qualified name rather than at the
     * end. Callers combine it with getCatalogSeparator.
     */
    public boolean isCatalogAtStart()
        throws SQLException
    {
        try
        {
            return ((DriverConnection) connection).getXmlConnection()
                                                  .getMetaData()
                                                  .isCatalogAtStart();
        }
        catch (SQLException se)
        {
            throw new SQLException(se.getMessage());
        }
    }


    /**
     * Reports whether the inner database is read-only, taken from the inner metadata rather than
     * from any setting on this connection.
     */
    public boolean isReadOnly()
        throws SQLException
    {
        try
        {
            return ((DriverConnection) connection).getXmlConnection()
                                                  .getMetaData()
                                                  .isReadOnly();
        }
        catch (SQLException se)
        {
            throw new SQLException(se.getMessage());
        }
    }


    /**
     * Forwards whether concatenating a NULL with a non-NULL value yields NULL in the inner
     * database.
     */
    public boolean nullPlusNonNullIsNull()
        throws SQLException
    {
        try
        {
            return ((DriverConnection) connection).getXmlConnection()
                                                  .getMetaData()
                                                  .nullPlusNonNullIsNull();
        }
        catch (SQLException se)
        {
            throw new SQLException(se.getMessage());
        }
    }


    /**
     * Like the three methods after it, this asks the inner metadata one question about where NULLs
     * sort. Each of the four is forwarded on its own, so whether their answers agree depends only
     * on the inner metadata.
     */
    public boolean nullsAreSortedAtEnd()
        throws SQLException
    {
        try
        {
            return ((DriverConnection) connection).getXmlConnection()
                                                  .getMetaData()
                                                  .nullsAreSortedAtEnd();
        }
        catch (SQLException se)
        {
            throw new SQLException(se.getMessage());
        }
    }


    /**
     * Forwards whether NULLs sort first regardless of ORDER BY direction.
     */
    public boolean nullsAreSortedAtStart()
        throws SQLException
    {
        try
        {
            return ((DriverConnection) connection).getXmlConnection()
                                                  .getMetaData()
                                                  .nullsAreSortedAtStart();
        }
        catch (SQLException se)
        {
            throw new SQLException(se.getMessage());
        }
    }


    /**
     * Forwards whether NULLs sort as if higher than every other value.
     */
    public boolean nullsAreSortedHigh()
        throws SQLException
    {
        try
        {
            return ((DriverConnection) connection).getXmlConnection()
                                                  .getMetaData()
                                                  .nullsAreSortedHigh();
        }
        catch (SQLException se)
        {
            throw new SQLException(se.getMessage());
        }
    }


    /**
     * Forwards whether NULLs sort as if lower than every other value.
     */
    public boolean nullsAreSortedLow()
        throws SQLException
    {
        try
        {
            return ((DriverConnection) connection).getXmlConnection()
                                                  .getMetaData()
                                                  .nullsAreSortedLow();
        }
        catch (SQLException se)
        {
            throw new SQLException(se.getMessage());
        }
    }


    /**
     * type is a ResultSet.TYPE_* constant. The answer says whether deletes made by other
     * transactions show up in an open result set of that type.
     */
    public boolean othersDeletesAreVisible(final int type)
        throws SQLException
    {
        try
        {
            return ((DriverConnection) connection).getXmlConnection()
                                                  .getMetaData()
                                                  .othersDeletesAreVisible(type);
        }
        catch (SQLException se)
        {
            throw new SQLException(se.getMessage());
        }
    }


    /**
     * Forwards whether inserts made by other transactions show up in an open result set of the
     * given type.
     */
    public boolean othersInsertsAreVisible(final int type)
        throws SQLException
    {
        try
        {
            return ((DriverConnection) connection).getXmlConnection()
                                                  .getMetaData()
                                                  .othersInsertsAreVisible(type);
        }
        catch (SQLException se)
        {
            throw new SQLException(se.getMessage());
        }
    }


    /**
     * Forwards whether updates made by other transactions show up in an open result set of the
     * given type.
     */
    public boolean othersUpdatesAreVisible(final int type)
        throws SQLException
    {
        try
        {
            return ((DriverConnection) connection).getXmlConnection()
                                                  .getMetaData()
                                                  .othersUpdatesAreVisible(type);
        }
        catch (SQLException se)
        {
            throw new SQLException(se.getMessage());
        }
    }


    /**
     * Forwards whether a result set shows its own deletes for the given ResultSet type.
     */
    public boolean ownDeletesAreVisible(final int type)
        throws SQLException
    {
        try
        {
            return ((DriverConnection) connection).getXmlConnection()
                                                  .getMetaData()
                                                  .ownDeletesAreVisible(type);
        }
        catch (SQLException se)
        {
            throw new SQLException(se.getMessage());
        }
    }


    /**
     * Forwards whether a result set shows its own inserts for the given ResultSet type.
     */
    public boolean ownInsertsAreVisible(final int type)
        throws SQLException
    {
        try
        {
            return ((DriverConnection) connection).getXmlConnection()
                                                  .getMetaData()
                                                  .ownInsertsAreVisible(type);
        }
        catch (SQLException se)
        {
            throw new SQLException(se.getMessage());
        }
    }


    /**
     * Forwards whether a result set shows its own updates for the given ResultSet type.
     */
    public boolean ownUpdatesAreVisible(final int type)
        throws SQLException
    {
        try
        {
            return ((DriverConnection) connection).getXmlConnection()
                                                  .getMetaData()
                                                  .ownUpdatesAreVisible(type);
        }
        catch (SQLException se)
        {
            throw new SQLException(se.getMessage());
        }
    }


    /**
     * Forwards whether unquoted identifiers are treated as case-insensitive and stored in lower
     * case. Callers matching names from getTables or getColumns can use this and the five case
     * methods after it.
     */
    public boolean storesLowerCaseIdentifiers()
        throws SQLException
    {
        try
        {
            return ((DriverConnection) connection).getXmlConnection()
                                                  .getMetaData()
                                                  .storesLowerCaseIdentifiers();
        }
        catch (SQLException se)
        {
            throw new SQLException(se.getMessage());
        }
    }


    /**
     * Forwards whether quoted identifiers are treated as case-insensitive and stored in lower
     * case.
     */
    public boolean storesLowerCaseQuotedIdentifiers()
        throws SQLException
    {
        try
        {
            return ((DriverConnection) connection).getXmlConnection()
                                                  .getMetaData()
                                                  .storesLowerCaseQuotedIdentifiers();
        }
        catch (SQLException se)
        {
            throw new SQLException(se.getMessage());
        }
    }


    /**
     * Forwards whether unquoted identifiers are treated as case-insensitive and stored in mixed
     * case.
     */
    public boolean storesMixedCaseIdentifiers()
        throws SQLException
    {
        try
        {
            return ((DriverConnection) connection).getXmlConnection()
                                                  .getMetaData()
                                                  .storesMixedCaseIdentifiers();
        }
        catch (SQLException se)
        {
            throw new SQLException(se.getMessage());
        }
    }


    /**
     * Forwards whether quoted identifiers are treated as case-insensitive and stored in mixed
     * case.
     */
    public boolean storesMixedCaseQuotedIdentifiers()
        throws SQLException
    {
        try
        {
            return ((DriverConnection) connection).getXmlConnection()
                                                  .getMetaData()
                                                  .storesMixedCaseQuotedIdentifiers();
        }
        catch (SQLException se)
        {
            throw new SQLException(se.getMessage());
        }
    }


    /**
     * Forwards whether unquoted identifiers are treated as case-insensitive and stored in upper
     * case.
     */
    public boolean storesUpperCaseIdentifiers()
        throws SQLException
    {
        try
        {
            return ((DriverConnection) connection).getXmlConnection()
                                                  .getMetaData()
                                                  .storesUpperCaseIdentifiers();
        }
        catch (SQLException se)
        {
            throw new SQLException(se.getMessage());
        }
    }


    /**
     * Forwards whether quoted identifiers are treated as case-insensitive and stored in upper
     * case.
     */
    public boolean storesUpperCaseQuotedIdentifiers()
        throws SQLException
    {
        try
        {
            return ((DriverConnection) connection).getXmlConnection()
                                                  .getMetaData()
                                                  .storesUpperCaseQuotedIdentifiers();
        }
        catch (SQLException se)
        {
            throw new SQLException(se.getMessage());
        }
    }


    /**
     * Forwards whether ALTER TABLE can add a column. Like every supports* method below, it returns
     * the inner answer unchanged, so a capability is reported only if the inner database reports
     * it.
     */
    public boolean supportsAlterTableWithAddColumn()
        throws SQLException
    {
        try
        {
            return ((DriverConnection) connection).getXmlConnection()
                                                  .getMetaData()
                                                  .supportsAlterTableWithAddColumn();
        }
        catch (SQLException se)
        {
            throw new SQLException(se.getMessage());
        }
    }


    /**
     * Forwards whether ALTER TABLE can drop a column.
     */
    public boolean supportsAlterTableWithDropColumn()
        throws SQLException
    {
        try
        {
            return ((DriverConnection) connection).getXmlConnection()
                                                  .getMetaData()
                                                  .supportsAlterTableWithDropColumn();
        }
        catch (SQLException se)
        {
            throw new SQLException(se.getMessage());
        }
    }


    /**
     * Forwards whether the inner database supports the ANSI92 entry level SQL grammar.
     */
    public boolean supportsANSI92EntryLevelSQL()
        throws SQLException
    {
        try
        {
            return ((DriverConnection) connection).getXmlConnection()
                                                  .getMetaData()
                                                  .supportsANSI92EntryLevelSQL();
        }
        catch (SQLException se)
        {
            throw new SQLException(se.getMessage());
        }
    }


    /**
     * Forwards whether the full ANSI92 SQL grammar is supported.
     */
    public boolean supportsANSI92FullSQL()
        throws SQLException
    {
        try
        {
            return ((DriverConnection) connection).getXmlConnection()
                                                  .getMetaData()
                                                  .supportsANSI92FullSQL();
        }
        catch (SQLException se)
        {
            throw new SQLException(se.getMessage());
        }
    }


    /**
     * Forwards whether the ANSI92 intermediate SQL grammar is supported.
     */
    public boolean supportsANSI92IntermediateSQL()
        throws SQLException
    {
        try
        {
            return ((DriverConnection) connection).getXmlConnection()
                                                  .getMetaData()
                                                  .supportsANSI92IntermediateSQL();
        }
        catch (SQLException se)
        {
            throw new SQLException(se.getMessage());
        }
    }


    /**
     * Forwards whether batch updates are supported. The answer concerns the inner database; this
     * method does not consider how this driver's own statements handle batches.
     */
    public boolean supportsBatchUpdates()
        throws SQLException
    {
        try
        {
            return ((DriverConnection) connection).getXmlConnection()
                                                  .getMetaData()
                                                  .supportsBatchUpdates();
        }
        catch (SQLException se)
        {
            throw new SQLException(se.getMessage());
        }
    }


    /**
     * Forwards whether a catalog name may appear in data manipulation statements. This and the
     * four methods after it each cover one kind of statement.
     */
    public boolean supportsCatalogsInDataManipulation()
        throws SQLException
    {
        try
        {
            return ((DriverConnection) connection).getXmlConnection()
                                                  .getMetaData()
                                                  .supportsCatalogsInDataManipulation();
        }
        catch (SQLException se)
        {
            throw new SQLException(se.getMessage());
        }
    }


    /**
     * Forwards whether a catalog name may appear in an index definition.
     */
    public boolean supportsCatalogsInIndexDefinitions()
        throws SQLException
    {
        try
        {
            return ((DriverConnection) connection).getXmlConnection()
                                                  .getMetaData()
                                                  .supportsCatalogsInIndexDefinitions();
        }
        catch (SQLException se)
        {
            throw new SQLException(se.getMessage());
        }
    }


    /**
     * Forwards whether a catalog name may appear in a privilege definition.
     */
    public boolean supportsCatalogsInPrivilegeDefinitions()
        throws SQLException
    {
        try
        {
            return ((DriverConnection) connection).getXmlConnection()
                                                  .getMetaData()
                                                  .supportsCatalogsInPrivilegeDefinitions();
        }
        catch (SQLException se)
        {
            throw new SQLException(se.getMessage());
        }
    }


    /**
     * Forwards whether a catalog name may appear in a procedure call.
     */
    public boolean supportsCatalogsInProcedureCalls()
        throws SQLException
    {
        try
        {
            return ((DriverConnection) connection).getXmlConnection()
                                                  .getMetaData()
                                                  .supportsCatalogsInProcedureCalls();
        }
        catch (SQLException se)
        {
            throw new SQLException(se.getMessage());
        }
    }


    /**
     * Forwards whether a catalog name may appear in a table definition.
     */
    public boolean supportsCatalogsInTableDefinitions()
        throws SQLException
    {
        try
        {
            return ((DriverConnection) connection).getXmlConnection()
                                                  .getMetaData()
                                                  .supportsCatalogsInTableDefinitions();
        }
        catch (SQLException se)
        {
            throw new SQLException(se.getMessage());
        }
    }


    /**
     * Forwards whether column aliasing with AS is supported.
     */
    public boolean supportsColumnAliasing()
        throws SQLException
    {
        try
        {
            return ((DriverConnection) connection).getXmlConnection()
                                                  .getMetaData()
                                                  .supportsColumnAliasing();
        }
        catch (SQLException se)
        {
            throw new SQLException(se.getMessage());
        }
    }


    /**
     * The no-argument form asks whether the JDBC CONVERT scalar function is supported at all. The
     * two-argument overload below narrows this to one pair of types.
     */
    public boolean supportsConvert()
        throws SQLException
    {
        try
        {
            return ((DriverConnection) connection).getXmlConnection()
                                                  .getMetaData()
                                                  .supportsConvert();
        }
        catch (SQLException se)
        {
            throw new SQLException(se.getMessage());
        }
    }


    /**
     * fromType and toType are java.sql.Types codes and are passed on in the same order.
     */
    public boolean supportsConvert(final int fromType, final int toType)
        throws SQLException
    {
        try
        {
            return ((DriverConnection) connection).getXmlConnection()
                                                  .getMetaData()
                                                  .supportsConvert(fromType, toType);
        }
        catch (SQLException se)
        {
            throw new SQLException(se.getMessage());
        }
    }


    /**
     * Forwards whether the ODBC Core SQL grammar is supported.
     */
    public boolean supportsCoreSQLGrammar()
        throws SQLException
    {
        try
        {
            return ((DriverConnection) connection).getXmlConnection()
                                                  .getMetaData()
                                                  .supportsCoreSQLGrammar();
        }
        catch (SQLException se)
        {
            throw new SQLException(se.getMessage());
        }
    }


    /**
     * Forwards whether correlated subqueries are supported.
     */
    public boolean supportsCorrelatedSubqueries()
        throws SQLException
    {
        try
        {
            return ((DriverConnection) connection).getXmlConnection()
                                                  .getMetaData()
                                                  .supportsCorrelatedSubqueries();
        }
        catch (SQLException se)
        {
            throw new SQLException(se.getMessage());
        }
    }


    /**
     * Forwards whether one transaction may mix data definition and data manipulation statements.
     */
    public boolean supportsDataDefinitionAndDataManipulationTransactions()
        throws SQLException
    {
        try
        {
            return ((DriverConnection) connection).getXmlConnection()
                                                  .getMetaData()
                                                  .supportsDataDefinitionAndDataManipulationTransactions();
        }
        catch (SQLException se)
        {
            throw new SQLException(se.getMessage());
        }
    }


    /**
     * Forwards whether transactions support only data manipulation statements.
     */
    public boolean supportsDataManipulationTransactionsOnly()
        throws SQLException
    {
        try
        {
            return ((DriverConnection) connection).getXmlConnection()
                                                  .getMetaData()
                                                  .supportsDataManipulationTransactionsOnly();
        }
        catch (SQLException se)
        {
            throw new SQLException(se.getMessage());
        }
    }


    /**
     * Forwards whether table correlation names must differ from the names of the tables they stand
     * for, when correlation names are supported.
     */
    public boolean supportsDifferentTableCorrelationNames()
        throws SQLException
    {
        try
        {
            return ((DriverConnection) connection).getXmlConnection()
                                                  .getMetaData()
                                                  .supportsDifferentTableCorrelationNames();
        }
        catch (SQLException se)
        {
            throw new SQLException(se.getMessage());
        }
    }


    /**
     * Forwards whether ORDER BY accepts expressions.
     */
    public boolean supportsExpressionsInOrderBy()
        throws SQLException
    {
        try
        {
            return ((DriverConnection) connection).getXmlConnection()
                                                  .getMetaData()
                                                  .supportsExpressionsInOrderBy();
        }
        catch (SQLException se)
        {
            throw new SQLException(se.getMessage());
        }
    }


    /**
     * Forwards whether the ODBC Extended SQL grammar is supported.
     */
    public boolean supportsExtendedSQLGrammar()
        throws SQLException
    {
        try
        {
            return ((DriverConnection) connection).getXmlConnection()
                                                  .getMetaData()
                                                  .supportsExtendedSQLGrammar();
        }
        catch (SQLException se)
        {
            throw new SQLException(se.getMessage());
        }
    }


    /**
     * Forwards whether full nested outer joins are supported.
     */
    public boolean supportsFullOuterJoins()
        throws SQLException
    {
        try
        {
            return ((DriverConnection) connection).getXmlConnection()
                                                  .getMetaData()
                                                  .supportsFullOuterJoins();
        }
        catch (SQLException se)
        {
            throw new SQLException(se.getMessage());
        }
    }


    /**
     * Forwards whether GROUP BY is supported at all; the next two methods refine this answer.
     */
    public boolean supportsGroupBy()
        throws SQLException
    {
        try
        {
            return ((DriverConnection) connection).getXmlConnection()
                                                  .getMetaData()
                                                  .supportsGroupBy();
        }
        catch (SQLException se)
        {
            throw new SQLException(se.getMessage());
        }
    }


    /**
     * Forwards whether GROUP BY may name columns absent from the SELECT list, provided it names
     * all the columns that are in it.
     */
    public boolean supportsGroupByBeyondSelect()
        throws SQLException
    {
        try
        {
            return ((DriverConnection) connection).getXmlConnection()
                                                  .getMetaData()
                                                  .supportsGroupByBeyondSelect();
        }
        catch (SQLException se)
        {
            throw new SQLException(se.getMessage());
        }
    }


    /**
     * Forwards whether GROUP BY may use columns absent from the SELECT list.
     */
    public boolean supportsGroupByUnrelated()
        throws SQLException
    {
        try
        {
            return ((DriverConnection) connection).getXmlConnection()
                                                  .getMetaData()
                                                  .supportsGroupByUnrelated();
        }
        catch (SQLException se)
        {
            throw new SQLException(se.getMessage());
        }
    }


    /**
     * Forwards whether the SQL Integrity Enhancement Facility is supported.
     */
    public boolean supportsIntegrityEnhancementFacility()
        throws SQLException
    {
        try
        {
            return ((DriverConnection) connection).getXmlConnection()
                                                  .getMetaData()
                                                  .supportsIntegrityEnhancementFacility();
        }
        catch (SQLException se)
        {
            throw new SQLException(se.getMessage());
        }
    }


    /**
     * Forwards whether LIKE accepts an escape clause. The escape character used in metadata
     * patterns is reported separately by getSearchStringEscape.
     */
    public boolean supportsLikeEscapeClause()
        throws SQLException
    {
        try
        {
            return ((DriverConnection) connection).getXmlConnection()
                                                  .getMetaData()
                                                  .supportsLikeEscapeClause();
        }
        catch (SQLException se)
        {
            throw new SQLException(se.getMessage());
        }
    }


    /**
     * Forwards whether limited outer joins are supported.
     */
    public boolean supportsLimitedOuterJoins()
        throws SQLException
    {
        try
        {
            return ((DriverConnection) connection).getXmlConnection()
                                                  .getMetaData()
                                                  .supportsLimitedOuterJoins();
        }
        catch (SQLException se)
        {
            throw new SQLException(se.getMessage());
        }
    }


    /**
     * Forwards whether the ODBC Minimum SQL grammar is supported.
     */
    public boolean supportsMinimumSQLGrammar()
        throws SQLException
    {
        try
        {
            return ((DriverConnection) connection).getXmlConnection()
                                                  .getMetaData()
                                                  .supportsMinimumSQLGrammar();
        }
        catch (SQLException se)
        {
            throw new SQLException(se.getMessage());
        }
    }


    /**
     * Forwards whether unquoted mixed-case identifiers are treated as case-sensitive and stored in
     * mixed case.
     */
    public boolean supportsMixedCaseIdentifiers()
        throws SQLException
    {
        try
        {
            return ((DriverConnection) connection).getXmlConnection()
                                                  .getMetaData()
                                                  .supportsMixedCaseIdentifiers();
        }
        catch (SQLException se)
        {
            throw new SQLException(se.getMessage());
        }
    }


    /**
     * Forwards whether quoted mixed-case identifiers are treated as case-sensitive and stored in
     * mixed case.
     */
    public boolean supportsMixedCaseQuotedIdentifiers()
        throws SQLException
    {
        try
        {
            return ((DriverConnection) connection).getXmlConnection()
                                                  .getMetaData()
                                                  .supportsMixedCaseQuotedIdentifiers();
        }
        catch (SQLException se)
        {
            throw new SQLException(se.getMessage());
        }
    }


    /**
     * Forwards whether one execute may return several ResultSet objects.
     */
    public boolean supportsMultipleResultSets()
        throws SQLException
    {
        try
        {
            return ((DriverConnection) connection).getXmlConnection()
                                                  .getMetaData()
                                                  .supportsMultipleResultSets();
        }
        catch (SQLException se)
        {
            throw new SQLException(se.getMessage());
        }
    }


    /**
     * Forwards whether several transactions may be open at once on different connections.
     */
    public boolean supportsMultipleTransactions()
        throws SQLException
    {
        try
        {
            return ((DriverConnection) connection).getXmlConnection()
                                                  .getMetaData()
                                                  .supportsMultipleTransactions();
        }
        catch (SQLException se)
        {
            throw new SQLException(se.getMessage());
        }
    }


    /**
     * Forwards whether columns may be declared NOT NULL.
     */
    public boolean supportsNonNullableColumns()
        throws SQLException
    {
        try
        {
            return ((DriverConnection) connection).getXmlConnection()
                                                  .getMetaData()
                                                  .supportsNonNullableColumns();
        }
        catch (SQLException se)
        {
            throw new SQLException(se.getMessage());
        }
    }


    /**
     * Forwards whether cursors stay open across a commit.
     */
    public boolean supportsOpenCursorsAcrossCommit()
        throws SQLException
    {
        try
        {
            return ((DriverConnection) connection).getXmlConnection()
                                                  .getMetaData()
                                                  .supportsOpenCursorsAcrossCommit();
        }
        catch (SQLException se)
        {
            throw new SQLException(se.getMessage());
        }
    }


    /**
     * Forwards whether cursors stay open across a rollback.
     */
    public boolean supportsOpenCursorsAcrossRollback()
        throws SQLException
    {
        try
        {
            return ((DriverConnection) connection).getXmlConnection()
                                                  .getMetaData()
                                                  .supportsOpenCursorsAcrossRollback();
        }
        catch (SQLException se)
        {
            throw new SQLException(se.getMessage());
        }
    }


    /**
     * Forwards whether statements stay open across a commit.
     */
    public boolean supportsOpenStatementsAcrossCommit()
        throws SQLException
    {
        try
        {
            return ((DriverConnection) connection).getXmlConnection()
                                                  .getMetaData()
                                                  .supportsOpenStatementsAcrossCommit();
        }
        catch (SQLException se)
        {
            throw new SQLException(se.getMessage());
        }
    }


    /**
     * Forwards whether statements stay open across a rollback.
     */
    public boolean supportsOpenStatementsAcrossRollback()
        throws SQLException
    {
        try
        {
            return ((DriverConnection) connection).getXmlConnection()
                                                  .getMetaData()
                                                  .supportsOpenStatementsAcrossRollback();
        }
        catch (SQLException se)
        {
            throw new SQLException(se.getMessage());
        }
    }


    /**
     * Forwards whether ORDER BY may use columns absent from the SELECT list.
     */
    public boolean supportsOrderByUnrelated()
        throws SQLException
    {
        try
        {
            return ((DriverConnection) connection).getXmlConnection()
                                                  .getMetaData()
                                                  .supportsOrderByUnrelated();
        }
        catch (SQLException se)
        {
            throw new SQLException(se.getMessage());
        }
    }


    /**
     * Forwards whether any form of outer join is supported.
     */
    public boolean supportsOuterJoins()
        throws SQLException
    {
        try
        {
            return ((DriverConnection) connection).getXmlConnection()
                                                  .getMetaData()
                                                  .supportsOuterJoins();
        }
        catch (SQLException se)
        {
            throw new SQLException(se.getMessage());
        }
    }


    /**
     * Forwards whether positioned DELETE is supported.
     */
    public boolean supportsPositionedDelete()
        throws SQLException
    {
        try
        {
            return ((DriverConnection) connection).getXmlConnection()
                                                  .getMetaData()
                                                  .supportsPositionedDelete();
        }
        catch (SQLException se)
        {
            throw new SQLException(se.getMessage());
        }
    }


    /**
     * Forwards whether positioned UPDATE is supported.
     */
    public boolean supportsPositionedUpdate()
        throws SQLException
    {
        try
        {
            return ((DriverConnection) connection).getXmlConnection()
                                                  .getMetaData()
                                                  .supportsPositionedUpdate();
        }
        catch (SQLException se)
        {
            throw new SQLException(se.getMessage());
        }
    }


    /**
     * type is a ResultSet.TYPE_* constant and concurrency a ResultSet.CONCUR_* constant, and both
     * are passed on unchanged. The answer describes the inner database, not this driver's own
     * result sets.
     */
    public boolean supportsResultSetConcurrency(final int type,
                                                final int concurrency)
        throws SQLException
    {
        try
        {
            return ((DriverConnection) connection).getXmlConnection()
                                                  .getMetaData()
                                                  .supportsResultSetConcurrency(type, concurrency);
        }
        catch (SQLException se)
        {
            throw new SQLException(se.getMessage());
        }
    }


    /**
     * type is a ResultSet.TYPE_* constant. The answer comes from the inner metadata alone.
     */
    public boolean supportsResultSetType(final int type)
        throws SQLException
    {
        try
        {
            return ((DriverConnection) connection).getXmlConnection()
                                                  .getMetaData()
                                                  .supportsResultSetType(type);
        }
        catch (SQLException se)
        {
            throw new SQLException(se.getMessage());
        }
    }


    /**
     * Forwards whether a schema name may appear in data manipulation statements. This and the four
     * methods after it each cover one kind of statement.
     */
    public boolean supportsSchemasInDataManipulation()
        throws SQLException
    {
        try
        {
            return ((DriverConnection) connection).getXmlConnection()
                                                  .getMetaData()
                                                  .supportsSchemasInDataManipulation();
        }
        catch (SQLException se)
        {
            throw new SQLException(se.getMessage());
        }
    }


    /**
     * Forwards whether a schema name may appear in an index definition.
     */
    public boolean supportsSchemasInIndexDefinitions()
        throws SQLException
    {
        try
        {
            return ((DriverConnection) connection).getXmlConnection()
                                                  .getMetaData()
                                                  .supportsSchemasInIndexDefinitions();
        }
        catch (SQLException se)
        {
            throw new SQLException(se.getMessage());
        }
    }


    /**
     * Forwards whether a schema name may appear in a privilege definition.
     */
    public boolean supportsSchemasInPrivilegeDefinitions()
        throws SQLException
    {
        try
        {
            return ((DriverConnection) connection).getXmlConnection()
                                                  .getMetaData()
                                                  .supportsSchemasInPrivilegeDefinitions();
        }
        catch (SQLException se)
        {
            throw new SQLException(se.getMessage());
        }
    }


    /**
     * Forwards whether a schema name may appear in a procedure call.
     */
    public boolean supportsSchemasInProcedureCalls()
        throws SQLException
    {
        try
        {
            return ((DriverConnection) connection).getXmlConnection()
                                                  .getMetaData()
                                                  .supportsSchemasInProcedureCalls();
        }
        catch (SQLException se)
        {
            throw new SQLException(se.getMessage());
        }
    }


    /**
     * Forwards whether a schema name may appear in a table definition.
     */
    public boolean supportsSchemasInTableDefinitions()
        throws SQLException
    {
        try
        {
            return ((DriverConnection) connection).getXmlConnection()
                                                  .getMetaData()
                                                  .supportsSchemasInTableDefinitions();
        }
        catch (SQLException se)
        {
            throw new SQLException(se.getMessage());
        }
    }


    /**
     * Forwards whether SELECT FOR UPDATE is supported.
     */
    public boolean supportsSelectForUpdate()
        throws SQLException
    {
        try
        {
            return ((DriverConnection) connection).getXmlConnection()
                                                  .getMetaData()
                                                  .supportsSelectForUpdate();
        }
        catch (SQLException se)
        {
            throw new SQLException(se.getMessage());
        }
    }


    /**
     * Forwards whether stored procedure calls in escape syntax are supported.
     */
    public boolean supportsStoredProcedures()
        throws SQLException
    {
        try
        {
            return ((DriverConnection) connection).getXmlConnection()
                                                  .getMetaData()
                                                  .supportsStoredProcedures();
        }
        catch (SQLException se)
        {
            throw new SQLException(se.getMessage());
        }
    }


    /**
     * Forwards whether subqueries may appear in comparison expressions.
     */
    public boolean supportsSubqueriesInComparisons()
        throws SQLException
    {
        try
        {
            return ((DriverConnection) connection).getXmlConnection()
                                                  .getMetaData()
                                                  .supportsSubqueriesInComparisons();
        }
        catch (SQLException se)
        {
            throw new SQLException(se.getMessage());
        }
    }


    /**
     * Forwards whether subqueries may appear in EXISTS expressions.
     */
    public boolean supportsSubqueriesInExists()
        throws SQLException
    {
        try
        {
            return ((DriverConnection) connection).getXmlConnection()
                                                  .getMetaData()
                                                  .supportsSubqueriesInExists();
        }
        catch (SQLException se)
        {
            throw new SQLException(se.getMessage());
        }
    }


    /**
     * Forwards whether subqueries may appear in IN expressions.
     */
    public boolean supportsSubqueriesInIns()
        throws SQLException
    {
        try
        {
            return ((DriverConnection) connection).getXmlConnection()
                                                  .getMetaData()
                                                  .supportsSubqueriesInIns();
        }
        catch (SQLException se)
        {
            throw new SQLException(se.getMessage());
        }
    }


    /**
     * Forwards whether subqueries may appear in quantified expressions.
     */
    public boolean supportsSubqueriesInQuantifieds()
        throws SQLException
    {
        try
        {
            return ((DriverConnection) connection).getXmlConnection()
                                                  .getMetaData()
                                                  .supportsSubqueriesInQuantifieds();
        }
        catch (SQLException se)
        {
            throw new SQLException(se.getMessage());
        }
    }


    /**
     * Forwards whether table correlation names are supported.
     */
    public boolean supportsTableCorrelationNames()
        throws SQLException
    {
        try
        {
            return ((DriverConnection) connection).getXmlConnection()
                                                  .getMetaData()
                                                  .supportsTableCorrelationNames();
        }
        catch (SQLException se)
        {
            throw new SQLException(se.getMessage());
        }
    }


    /**
     * level is one of the Connection.TRANSACTION_* constants. The level reported by
     * getDefaultTransactionIsolation should come back true here, since both come from the same
     * inner metadata.
     */
    public boolean supportsTransactionIsolationLevel(final int level)
        throws SQLException
    {
        try
        {
            return ((DriverConnection) connection).getXmlConnection()
                                                  .getMetaData()
                                                  .supportsTransactionIsolationLevel(level);
        }
        catch (SQLException se)
        {
            throw new SQLException(se.getMessage());
        }
    }


    /**
     * Forwards whether transactions are supported at all. When false, JDBC treats commit as a
     * no-op and the isolation level as TRANSACTION_NONE.
     */
    public boolean supportsTransactions()
        throws SQLException
    {
        try
        {
            return ((DriverConnection) connection).getXmlConnection()
                                                  .getMetaData()
                                                  .supportsTransactions();
        }
        catch (SQLException se)
        {
            throw new SQLException(se.getMessage());
        }
    }


    /**
     * Forwards whether SQL UNION is supported.
     */
    public boolean supportsUnion()
        throws SQLException
    {
        try
        {
            return ((DriverConnection) connection).getXmlConnection()
                                                  .getMetaData()
                                                  .supportsUnion();
        }
        catch (SQLException se)
        {
            throw new SQLException(se.getMessage());
        }
    }


    /**
     * Forwards whether SQL UNION ALL is supported.
     */
    public boolean supportsUnionAll()
        throws SQLException
    {
        try
        {
            return ((DriverConnection) connection).getXmlConnection()
                                                  .getMetaData()
                                                  .supportsUnionAll();
        }
        catch (SQLException se)
        {
            throw new SQLException(se.getMessage());
        }
    }


    /**
     * type is a ResultSet.TYPE_* constant. A true result means that an updated row can be detected
     * through ResultSet.rowUpdated.
     */
    public boolean updatesAreDetected(final int type)
        throws SQLException
    {
        try
        {
            return ((DriverConnection) connection).getXmlConnection()
                                                  .getMetaData()
                                                  .updatesAreDetected(type);
        }
        catch (SQLException se)
        {
            throw new SQLException(se.getMessage());
        }
    }


    /**
     * Forwards whether the inner database keeps one file per table.
     */
    public boolean usesLocalFilePerTable()
        throws SQLException
    {
        try
        {
            return ((DriverConnection) connection).getXmlConnection()
                                                  .getMetaData()
                                                  .usesLocalFilePerTable();
        }
        catch (SQLException se)
        {
            throw new SQLException(se.getMessage());
        }
    }


    /**
     * Forwards whether the inner database stores its tables in local files.
     */
    public boolean usesLocalFiles()
        throws SQLException
    {
        try
        {
            return ((DriverConnection) connection).getXmlConnection()
                                                  .getMetaData()
                                                  .usesLocalFiles();
        }
        catch (SQLException se)
        {
            throw new SQLException(se.getMessage());
        }
    }

	/**
	 * Maps each character through an XOR with one of five key values, chosen by the character's
	 * index modulo 5, and returns a string of the same length. XOR is its own inverse, so applying
	 * it twice gives back the input. A null argument fails with NullPointerException at
	 * toCharArray. The result may hold any char value, printable or not.
	 */
	private static String decodeString(String aString) {
        // toCharArray returns a new array, so the XOR changes below never touch the argument
        // string.
        char[] tab = aString.toCharArray();
        int lNuml = tab.length;
       int i;
       for (i = 0; i < lNuml; ++i) {
           // The key cycles every five characters. For example, index 7 gives 7 % 5 = 2 and is
           // XORed with 12, while index 10 gives 0 and is XORed with 'n', the same key as index 0.
           switch (i % 5) {
               case 0:
                   // The compound ^= on a char computes in int and narrows back to char without an
                   // explicit cast. 'n' is 110, so 'A' (65) becomes 65 ^ 110 = 47, the character
                   // '/'.
                   tab[i] ^= 'n';
                   break;
               case 1:
                   // 'v' is 118. For example, 'a' (97) becomes 97 ^ 118 = 23, which is a control
                   // character, so decoded text can include non-printable chars.
                   tab[i] ^= 'v';
                   break;
               case 2:
                   // Numeric key 12. For example, 'A' (65) gives 65 ^ 12 = 77, the letter 'M', and
                   // XORing 77 with 12 returns 65.
                   tab[i] ^= 12;
                   break;
               case 3:
                   // ' ' is 32, so this only flips bit 5. On ASCII letters that swaps case: 'a'
                   // (97) becomes 'A' (65).
                   tab[i] ^= ' ';
                   break;
               default:
                   // The loop index never goes below zero, so i % 5 lies in 0 to 4 and this branch
                   // covers only remainder 4. 'f' is 102.
                   tab[i] ^= 'f';
                   break;
           }
       }
       // new String(char[]) copies the array, so the returned string does not share storage with
       // tab.
       return new String(tab);
    }
}
