/*
 * Defines database-specific DDL generation. DialectFactory picks an implementation through
 * acceptsUrl, and the schema methods then create and drop tables, primary keys and constraints
 * over a Connection. Type lookups take an integer type code with an optional length and scale, and
 * throw SequenceSqlException when a combination is unsupported.
 */
package com.torrorix.db.sequence;

import com.torrorix.metamodel.tree.EntityTree;
import com.torrorix.metamodel.tree.ObjectModel;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.SQLException;

/**
 * A class that implements this interface is used to generate SQL DDL statements to build a schema.
 */
public abstract interface SqlDialect
{
    /**
     * Returns true when this implementation should handle the given driver and URL; DialectFactory
     * uses the first implementation that returns true.
     */
    public abstract boolean acceptsUrl(Driver driver, String url) throws SQLException;

    public abstract void addConstraints(Connection conn, EntityTree b) throws SQLException;

    public abstract void addPrimaryKeys(Connection conn, EntityTree b) throws SQLException;

    /**
     * In AbstractDialect, bCreateConstraints decides whether constraint statements follow the
     * table statement.
     */
    public abstract void createTable(Connection conn, ObjectModel bg, boolean bCreateConstraints, boolean createViews) throws SQLException, SequenceSqlException;

    public abstract void dropConstraints(Connection conn, EntityTree b) throws SQLException;

    public abstract void dropPrimaryKeys(Connection conn, EntityTree b) throws SQLException;

    public abstract void dropTable(Connection conn, ObjectModel bg) throws SQLException;

    public abstract void dropTables(Connection conn, EntityTree b) throws SQLException;

    public abstract String getStatementPrefix();

    public abstract String getStatementSuffix();
    
    public abstract String getDialectName();
    
    /**
     * Should throw SequenceSqlException for codes with no mapping, because
     * AbstractDialect.buildColumnDefinition relies on that exception to choose a fallback.
     */
    public abstract String getColumnType(int datamodelPrecision) throws SequenceSqlException;
    public abstract String getSizedColumnType(int datamodelPrecision, int length) throws SequenceSqlException;
    public abstract String getScaledColumnType(int datamodelPrecision, int length, int scale) throws SequenceSqlException;
    
    public abstract String getNotNullKeyword();
    public abstract String getNullKeyword();
    
    public abstract boolean executeTableSql(Connection connection, ObjectModel curTable) throws SQLException;

    /**
     * May return null; both implementations shown do.
     */
    public abstract String getIdentityClause();

    public abstract boolean supportsAutoIncrement();
}
