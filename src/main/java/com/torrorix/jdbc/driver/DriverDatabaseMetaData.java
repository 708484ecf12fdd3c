/*
 * Answers every metadata question with a constant: false for each capability flag, 0 for numbers
 * and limits, and null for names and keyword lists. Each catalog query returns a new empty
 * CachedResultSet. Only getConnection, the two wrapper methods and getRowIdLifetime give anything
 * else, and no answer depends on the connection held.
 */
package com.torrorix.jdbc.driver;

import java.sql.Connection;
import java.sql.DatabaseMetaData;

/**
 * DatabaseMetaData of the driver's connections: it describes nothing of the
 * data itself, every list it gives is empty.
 */
public class DriverDatabaseMetaData implements DatabaseMetaData
{
	/** Associated connection */
	protected Connection connection;

	/**
	 * The connection is only stored and handed back by getConnection; nothing here reads from it.
	 */
	public DriverDatabaseMetaData(Connection conn)
	{
		connection = conn;
	}

	/**
	 * Both flags false tell a JDBC client it cannot count on calling every listed procedure or
	 * selecting from every listed table.
	 */
	public boolean allProceduresAreCallable() throws java.sql.SQLException
	{
		return false;
	}

	public boolean allTablesAreSelectable() throws java.sql.SQLException
	{
		return false;
	}

	public boolean autoCommitFailureClosesAllResultSets() throws java.sql.SQLException
	{
		return false;
	}

	/**
	 * Both flags false for DDL mean it neither forces a commit nor is ignored inside a
	 * transaction.
	 */
	public boolean dataDefinitionCausesTransactionCommit() throws java.sql.SQLException
	{
		return false;
	}

	public boolean dataDefinitionIgnoredInTransactions() throws java.sql.SQLException
	{
		return false;
	}

	/**
	 * In the JDBC meaning, false says ResultSet.rowDeleted does not flag a deleted row for the
	 * given result set type.
	 */
	public boolean deletesAreDetected(int arg0) throws java.sql.SQLException
	{
		return false;
	}

	public boolean doesMaxRowSizeIncludeBlobs() throws java.sql.SQLException
	{
		return false;
	}

	public boolean generatedKeyAlwaysReturned() throws java.sql.SQLException
	{
		return false;
	}

	/**
	 * Each call builds a new CachedResultSet over a new ResultBuffer, so closing one result set
	 * never affects another. The filter arguments are ignored.
	 */
	public java.sql.ResultSet getAttributes(String arg0, String arg1, String arg2, String arg3) throws java.sql.SQLException
	{
		return new CachedResultSet(new ResultBuffer());
	}

	/**
	 * No best row identifier is given, so no column is named as a row's unique handle.
	 */
	public java.sql.ResultSet getBestRowIdentifier(String arg0, String arg1, String arg2, int arg3, boolean arg4) throws java.sql.SQLException
	{
		return new CachedResultSet(new ResultBuffer());
	}

	/**
	 * Null rather than a separator, so callers building qualified names must supply their own or
	 * leave catalogs out.
	 */
	public String getCatalogSeparator() throws java.sql.SQLException
	{
		return null;
	}

	public String getCatalogTerm() throws java.sql.SQLException
	{
		return null;
	}

	/**
	 * With empty catalog and schema lists, tools browsing through this metadata find no containers
	 * to open.
	 */
	public java.sql.ResultSet getCatalogs() throws java.sql.SQLException
	{
		return new CachedResultSet(new ResultBuffer());
	}

	public java.sql.ResultSet getClientInfoProperties() throws java.sql.SQLException
	{
		// No client info properties are listed, so callers find no names to pass to setClientInfo.
		return new CachedResultSet(new ResultBuffer());
	}

	public java.sql.ResultSet getColumnPrivileges(String arg0, String arg1, String arg2, String arg3) throws java.sql.SQLException
	{
		return new CachedResultSet(new ResultBuffer());
	}

	/**
	 * No column rows come back for any table or column pattern.
	 */
	public java.sql.ResultSet getColumns(String arg0, String arg1, String arg2, String arg3) throws java.sql.SQLException
	{
		return new CachedResultSet(new ResultBuffer());
	}

	/**
	 * Returns the connection given to the constructor, as it was, null included.
	 */
	public java.sql.Connection getConnection() throws java.sql.SQLException
	{
		return connection;
	}

	/**
	 * Imported, exported and cross-reference keys are all empty, so no link between tables is
	 * reported.
	 */
	public java.sql.ResultSet getCrossReference(String arg0, String arg1, String arg2, String arg3, String arg4, String arg5) throws java.sql.SQLException
	{
		return new CachedResultSet(new ResultBuffer());
	}

	/**
	 * Version 0.0 is reported for the database; the driver and JDBC levels below follow the same
	 * pattern.
	 */
	public int getDatabaseMajorVersion() throws java.sql.SQLException
	{
		return 0;
	}

	public int getDatabaseMinorVersion() throws java.sql.SQLException
	{
		return 0;
	}

	/**
	 * Null product name and version, so code that logs or compares them must handle null.
	 */
	public String getDatabaseProductName() throws java.sql.SQLException
	{
		return null;
	}

	public String getDatabaseProductVersion() throws java.sql.SQLException
	{
		return null;
	}

	/**
	 * 0 equals Connection.TRANSACTION_NONE, so the default isolation reads as no transactions.
	 */
	public int getDefaultTransactionIsolation() throws java.sql.SQLException
	{
		return 0;
	}

	/**
	 * These two declare no SQLException, as the DatabaseMetaData interface defines them.
	 */
	public int getDriverMajorVersion()
	{
		return 0;
	}

	public int getDriverMinorVersion()
	{
		return 0;
	}

	public String getDriverName() throws java.sql.SQLException
	{
		return null;
	}

	public String getDriverVersion() throws java.sql.SQLException
	{
		return null;
	}

	public java.sql.ResultSet getExportedKeys(String arg0, String arg1, String arg2) throws java.sql.SQLException
	{
		return new CachedResultSet(new ResultBuffer());
	}

	/**
	 * Extra name characters, the search escape and the keyword and function lists are null, so
	 * code that appends or splits them must check for null first.
	 */
	public String getExtraNameCharacters() throws java.sql.SQLException
	{
		return null;
	}

	public java.sql.ResultSet getFunctionColumns(String arg0, String arg1, String arg2, String arg3) throws java.sql.SQLException
	{
		return new CachedResultSet(new ResultBuffer());
	}

	public java.sql.ResultSet getFunctions(String arg0, String arg1, String arg2) throws java.sql.SQLException
	{
		return new CachedResultSet(new ResultBuffer());
	}

	public String getIdentifierQuoteString() throws java.sql.SQLException
	{
		return null;
	}

	public java.sql.ResultSet getImportedKeys(String arg0, String arg1, String arg2) throws java.sql.SQLException
	{
		return new CachedResultSet(new ResultBuffer());
	}

	/**
	 * Index info ignores the unique and approximate flags and always returns no rows.
	 */
	public java.sql.ResultSet getIndexInfo(String arg0, String arg1, String arg2, boolean arg3, boolean arg4) throws java.sql.SQLException
	{
		return new CachedResultSet(new ResultBuffer());
	}

	/**
	 * The JDBC level is 0.0 as well, so callers that choose newer calls by this level find none.
	 */
	public int getJDBCMajorVersion() throws java.sql.SQLException
	{
		return 0;
	}

	public int getJDBCMinorVersion() throws java.sql.SQLException
	{
		return 0;
	}

	/**
	 * For the getMax limits, JDBC reads 0 as no limit or not known, so callers apply none of them.
	 */
	public int getMaxBinaryLiteralLength() throws java.sql.SQLException
	{
		return 0;
	}

	public int getMaxCatalogNameLength() throws java.sql.SQLException
	{
		return 0;
	}

	public int getMaxCharLiteralLength() throws java.sql.SQLException
	{
		return 0;
	}

	public int getMaxColumnNameLength() throws java.sql.SQLException
	{
		return 0;
	}

	public int getMaxColumnsInGroupBy() throws java.sql.SQLException
	{
		return 0;
	}

	public int getMaxColumnsInIndex() throws java.sql.SQLException
	{
		return 0;
	}

	public int getMaxColumnsInOrderBy() throws java.sql.SQLException
	{
		return 0;
	}

	public int getMaxColumnsInSelect() throws java.sql.SQLException
	{
		return 0;
	}

	public int getMaxColumnsInTable() throws java.sql.SQLException
	{
		return 0;
	}

	/**
	 * 0 connections likewise means no limit or unknown, not that no connection is allowed.
	 */
	public int getMaxConnections() throws java.sql.SQLException
	{
		return 0;
	}

	public int getMaxCursorNameLength() throws java.sql.SQLException
	{
		return 0;
	}

	public int getMaxIndexLength() throws java.sql.SQLException
	{
		return 0;
	}

	public int getMaxProcedureNameLength() throws java.sql.SQLException
	{
		return 0;
	}

	public int getMaxRowSize() throws java.sql.SQLException
	{
		return 0;
	}

	public int getMaxSchemaNameLength() throws java.sql.SQLException
	{
		return 0;
	}

	public int getMaxStatementLength() throws java.sql.SQLException
	{
		return 0;
	}

	public int getMaxStatements() throws java.sql.SQLException
	{
		return 0;
	}

	public int getMaxTableNameLength() throws java.sql.SQLException
	{
		return 0;
	}

	public int getMaxTablesInSelect() throws java.sql.SQLException
	{
		return 0;
	}

	public int getMaxUserNameLength() throws java.sql.SQLException
	{
		return 0;
	}

	public String getNumericFunctions() throws java.sql.SQLException
	{
		return null;
	}

	/**
	 * No primary keys are reported, so tools that need a key to pick out rows find none here.
	 */
	public java.sql.ResultSet getPrimaryKeys(String arg0, String arg1, String arg2) throws java.sql.SQLException
	{
		return new CachedResultSet(new ResultBuffer());
	}

	public java.sql.ResultSet getProcedureColumns(String arg0, String arg1, String arg2, String arg3) throws java.sql.SQLException
	{
		return new CachedResultSet(new ResultBuffer());
	}

	public String getProcedureTerm() throws java.sql.SQLException
	{
		return null;
	}

	/**
	 * Procedures and their columns come back empty, in line with allProceduresAreCallable
	 * returning false.
	 */
	public java.sql.ResultSet getProcedures(String arg0, String arg1, String arg2) throws java.sql.SQLException
	{
		return new CachedResultSet(new ResultBuffer());
	}

	/**
	 * No pseudo columns are listed, and neither are user-defined types, super types or super
	 * tables below.
	 */
	public java.sql.ResultSet getPseudoColumns(String arg0, String arg1, String arg2, String arg3) throws java.sql.SQLException
	{
		return new CachedResultSet(new ResultBuffer());
	}

	public int getResultSetHoldability() throws java.sql.SQLException
	{
		return 0;
	}

	/**
	 * The only enum answer: ROWID_UNSUPPORTED tells callers RowId values are not offered.
	 */
	public java.sql.RowIdLifetime getRowIdLifetime() throws java.sql.SQLException
	{
		return java.sql.RowIdLifetime.ROWID_UNSUPPORTED;
	}

	public String getSQLKeywords() throws java.sql.SQLException
	{
		return null;
	}

	public int getSQLStateType() throws java.sql.SQLException
	{
		return 0;
	}

	public String getSchemaTerm() throws java.sql.SQLException
	{
		return null;
	}

	/**
	 * Both getSchemas overloads give an empty result whatever the catalog or pattern.
	 */
	public java.sql.ResultSet getSchemas() throws java.sql.SQLException
	{
		return new CachedResultSet(new ResultBuffer());
	}

	public java.sql.ResultSet getSchemas(String arg0, String arg1) throws java.sql.SQLException
	{
		return new CachedResultSet(new ResultBuffer());
	}

	public String getSearchStringEscape() throws java.sql.SQLException
	{
		return null;
	}

	public String getStringFunctions() throws java.sql.SQLException
	{
		return null;
	}

	public java.sql.ResultSet getSuperTables(String arg0, String arg1, String arg2) throws java.sql.SQLException
	{
		return new CachedResultSet(new ResultBuffer());
	}

	public java.sql.ResultSet getSuperTypes(String arg0, String arg1, String arg2) throws java.sql.SQLException
	{
		return new CachedResultSet(new ResultBuffer());
	}

	public String getSystemFunctions() throws java.sql.SQLException
	{
		return null;
	}

	public java.sql.ResultSet getTablePrivileges(String arg0, String arg1, String arg2) throws java.sql.SQLException
	{
		return new CachedResultSet(new ResultBuffer());
	}

	/**
	 * With no table types listed, a client that filters tables by type has no type names to offer.
	 */
	public java.sql.ResultSet getTableTypes() throws java.sql.SQLException
	{
		return new CachedResultSet(new ResultBuffer());
	}

	/**
	 * The table list is empty for any catalog, schema, name pattern or type filter.
	 */
	public java.sql.ResultSet getTables(String arg0, String arg1, String arg2, String[] arg3) throws java.sql.SQLException
	{
		return new CachedResultSet(new ResultBuffer());
	}

	public String getTimeDateFunctions() throws java.sql.SQLException
	{
		return null;
	}

	/**
	 * No type rows, so a caller mapping SQL types through getTypeInfo learns nothing here.
	 */
	public java.sql.ResultSet getTypeInfo() throws java.sql.SQLException
	{
		return new CachedResultSet(new ResultBuffer());
	}

	public java.sql.ResultSet getUDTs(String arg0, String arg1, String arg2, int[] arg3) throws java.sql.SQLException
	{
		return new CachedResultSet(new ResultBuffer());
	}

	/**
	 * URL and user name are null even though a connection is held.
	 */
	public String getURL() throws java.sql.SQLException
	{
		return null;
	}

	public String getUserName() throws java.sql.SQLException
	{
		return null;
	}

	public java.sql.ResultSet getVersionColumns(String arg0, String arg1, String arg2) throws java.sql.SQLException
	{
		return new CachedResultSet(new ResultBuffer());
	}

	/**
	 * Change detection, and the visibility of a result set's own and others' changes, are answered
	 * false for every result set type passed in.
	 */
	public boolean insertsAreDetected(int arg0) throws java.sql.SQLException
	{
		return false;
	}

	public boolean isCatalogAtStart() throws java.sql.SQLException
	{
		return false;
	}

	/**
	 * false reports the data as writable to callers that check it.
	 */
	public boolean isReadOnly() throws java.sql.SQLException
	{
		return false;
	}

	/**
	 * True only when this object is an instance of the given class, for example
	 * DatabaseMetaData.class or Object.class. A null class throws NullPointerException.
	 */
	public boolean isWrapperFor(Class<?> arg0) throws java.sql.SQLException
	{
		return arg0.isInstance(this);
	}

	public boolean locatorsUpdateCopy() throws java.sql.SQLException
	{
		return false;
	}

	/**
	 * False says concatenating NULL with a non-NULL value does not give NULL.
	 */
	public boolean nullPlusNonNullIsNull() throws java.sql.SQLException
	{
		return false;
	}

	/**
	 * All four null sort order flags are false, so this metadata states no rule on where nulls
	 * sort.
	 */
	public boolean nullsAreSortedAtEnd() throws java.sql.SQLException
	{
		return false;
	}

	public boolean nullsAreSortedAtStart() throws java.sql.SQLException
	{
		return false;
	}

	public boolean nullsAreSortedHigh() throws java.sql.SQLException
	{
		return false;
	}

	public boolean nullsAreSortedLow() throws java.sql.SQLException
	{
		return false;
	}

	public boolean othersDeletesAreVisible(int arg0) throws java.sql.SQLException
	{
		return false;
	}

	public boolean othersInsertsAreVisible(int arg0) throws java.sql.SQLException
	{
		return false;
	}

	public boolean othersUpdatesAreVisible(int arg0) throws java.sql.SQLException
	{
		return false;
	}

	public boolean ownDeletesAreVisible(int arg0) throws java.sql.SQLException
	{
		return false;
	}

	public boolean ownInsertsAreVisible(int arg0) throws java.sql.SQLException
	{
		return false;
	}

	public boolean ownUpdatesAreVisible(int arg0) throws java.sql.SQLException
	{
		return false;
	}

	/**
	 * All six identifier case flags are false, so callers learn no casing rule for plain or quoted
	 * names.
	 */
	public boolean storesLowerCaseIdentifiers() throws java.sql.SQLException
	{
		return false;
	}

	public boolean storesLowerCaseQuotedIdentifiers() throws java.sql.SQLException
	{
		return false;
	}

	public boolean storesMixedCaseIdentifiers() throws java.sql.SQLException
	{
		return false;
	}

	public boolean storesMixedCaseQuotedIdentifiers() throws java.sql.SQLException
	{
		return false;
	}

	public boolean storesUpperCaseIdentifiers() throws java.sql.SQLException
	{
		return false;
	}

	public boolean storesUpperCaseQuotedIdentifiers() throws java.sql.SQLException
	{
		return false;
	}

	/**
	 * Not even entry-level SQL-92 or the minimum ODBC grammar is claimed.
	 */
	public boolean supportsANSI92EntryLevelSQL() throws java.sql.SQLException
	{
		return false;
	}

	public boolean supportsANSI92FullSQL() throws java.sql.SQLException
	{
		return false;
	}

	public boolean supportsANSI92IntermediateSQL() throws java.sql.SQLException
	{
		return false;
	}

	public boolean supportsAlterTableWithAddColumn() throws java.sql.SQLException
	{
		return false;
	}

	public boolean supportsAlterTableWithDropColumn() throws java.sql.SQLException
	{
		return false;
	}

	/**
	 * With batch updates false, JDBC clients that check it send statements one by one rather than
	 * through executeBatch.
	 */
	public boolean supportsBatchUpdates() throws java.sql.SQLException
	{
		return false;
	}

	public boolean supportsCatalogsInDataManipulation() throws java.sql.SQLException
	{
		return false;
	}

	public boolean supportsCatalogsInIndexDefinitions() throws java.sql.SQLException
	{
		return false;
	}

	public boolean supportsCatalogsInPrivilegeDefinitions() throws java.sql.SQLException
	{
		return false;
	}

	public boolean supportsCatalogsInProcedureCalls() throws java.sql.SQLException
	{
		return false;
	}

	public boolean supportsCatalogsInTableDefinitions() throws java.sql.SQLException
	{
		return false;
	}

	/**
	 * Column aliasing, conversion and correlation names are all reported as unsupported.
	 */
	public boolean supportsColumnAliasing() throws java.sql.SQLException
	{
		return false;
	}

	public boolean supportsConvert() throws java.sql.SQLException
	{
		return false;
	}

	/**
	 * Returns false for every pair of java.sql.Types codes, as the no-argument form does.
	 */
	public boolean supportsConvert(int arg0, int arg1) throws java.sql.SQLException
	{
		return false;
	}

	public boolean supportsCoreSQLGrammar() throws java.sql.SQLException
	{
		return false;
	}

	public boolean supportsCorrelatedSubqueries() throws java.sql.SQLException
	{
		return false;
	}

	public boolean supportsDataDefinitionAndDataManipulationTransactions() throws java.sql.SQLException
	{
		return false;
	}

	public boolean supportsDataManipulationTransactionsOnly() throws java.sql.SQLException
	{
		return false;
	}

	public boolean supportsDifferentTableCorrelationNames() throws java.sql.SQLException
	{
		return false;
	}

	public boolean supportsExpressionsInOrderBy() throws java.sql.SQLException
	{
		return false;
	}

	public boolean supportsExtendedSQLGrammar() throws java.sql.SQLException
	{
		return false;
	}

	/**
	 * Outer joins of every kind and all the GROUP BY forms are reported as unsupported.
	 */
	public boolean supportsFullOuterJoins() throws java.sql.SQLException
	{
		return false;
	}

	/**
	 * False tells callers that generated keys are not returned after inserts.
	 */
	public boolean supportsGetGeneratedKeys() throws java.sql.SQLException
	{
		return false;
	}

	public boolean supportsGroupByBeyondSelect() throws java.sql.SQLException
	{
		return false;
	}

	public boolean supportsGroupByUnrelated() throws java.sql.SQLException
	{
		return false;
	}

	public boolean supportsGroupBy() throws java.sql.SQLException
	{
		return false;
	}

	public boolean supportsIntegrityEnhancementFacility() throws java.sql.SQLException
	{
		return false;
	}

	public boolean supportsLikeEscapeClause() throws java.sql.SQLException
	{
		return false;
	}

	public boolean supportsLimitedOuterJoins() throws java.sql.SQLException
	{
		return false;
	}

	public boolean supportsMinimumSQLGrammar() throws java.sql.SQLException
	{
		return false;
	}

	public boolean supportsMixedCaseIdentifiers() throws java.sql.SQLException
	{
		return false;
	}

	public boolean supportsMixedCaseQuotedIdentifiers() throws java.sql.SQLException
	{
		return false;
	}

	/**
	 * Neither several result sets from one execute nor several open at once are claimed.
	 */
	public boolean supportsMultipleOpenResults() throws java.sql.SQLException
	{
		return false;
	}

	public boolean supportsMultipleResultSets() throws java.sql.SQLException
	{
		return false;
	}

	public boolean supportsMultipleTransactions() throws java.sql.SQLException
	{
		return false;
	}

	public boolean supportsNamedParameters() throws java.sql.SQLException
	{
		return false;
	}

	public boolean supportsNonNullableColumns() throws java.sql.SQLException
	{
		return false;
	}

	/**
	 * No cursor or statement is promised to stay open across a commit or rollback.
	 */
	public boolean supportsOpenCursorsAcrossCommit() throws java.sql.SQLException
	{
		return false;
	}

	public boolean supportsOpenCursorsAcrossRollback() throws java.sql.SQLException
	{
		return false;
	}

	public boolean supportsOpenStatementsAcrossCommit() throws java.sql.SQLException
	{
		return false;
	}

	public boolean supportsOpenStatementsAcrossRollback() throws java.sql.SQLException
	{
		return false;
	}

	public boolean supportsOrderByUnrelated() throws java.sql.SQLException
	{
		return false;
	}

	public boolean supportsOuterJoins() throws java.sql.SQLException
	{
		return false;
	}

	public boolean supportsPositionedDelete() throws java.sql.SQLException
	{
		return false;
	}

	public boolean supportsPositionedUpdate() throws java.sql.SQLException
	{
		return false;
	}

	/**
	 * Every result set type, concurrency and holdability is refused, even TYPE_FORWARD_ONLY with
	 * CONCUR_READ_ONLY.
	 */
	public boolean supportsResultSetConcurrency(int arg0, int arg1) throws java.sql.SQLException
	{
		return false;
	}

	public boolean supportsResultSetHoldability(int arg0) throws java.sql.SQLException
	{
		return false;
	}

	public boolean supportsResultSetType(int arg0) throws java.sql.SQLException
	{
		return false;
	}

	/**
	 * Savepoints and statement pooling are both reported as absent.
	 */
	public boolean supportsSavepoints() throws java.sql.SQLException
	{
		return false;
	}

	public boolean supportsSchemasInDataManipulation() throws java.sql.SQLException
	{
		return false;
	}

	public boolean supportsSchemasInIndexDefinitions() throws java.sql.SQLException
	{
		return false;
	}

	public boolean supportsSchemasInPrivilegeDefinitions() throws java.sql.SQLException
	{
		return false;
	}

	public boolean supportsSchemasInProcedureCalls() throws java.sql.SQLException
	{
		return false;
	}

	public boolean supportsSchemasInTableDefinitions() throws java.sql.SQLException
	{
		return false;
	}

	/**
	 * No SELECT FOR UPDATE, no stored procedures and no stored functions through call syntax are
	 * claimed.
	 */
	public boolean supportsSelectForUpdate() throws java.sql.SQLException
	{
		return false;
	}

	public boolean supportsStatementPooling() throws java.sql.SQLException
	{
		return false;
	}

	public boolean supportsStoredFunctionsUsingCallSyntax() throws java.sql.SQLException
	{
		return false;
	}

	public boolean supportsStoredProcedures() throws java.sql.SQLException
	{
		return false;
	}

	/**
	 * Subqueries of every form are reported as unsupported: in comparisons, EXISTS, IN and
	 * quantified predicates.
	 */
	public boolean supportsSubqueriesInComparisons() throws java.sql.SQLException
	{
		return false;
	}

	public boolean supportsSubqueriesInExists() throws java.sql.SQLException
	{
		return false;
	}

	public boolean supportsSubqueriesInIns() throws java.sql.SQLException
	{
		return false;
	}

	public boolean supportsSubqueriesInQuantifieds() throws java.sql.SQLException
	{
		return false;
	}

	public boolean supportsTableCorrelationNames() throws java.sql.SQLException
	{
		return false;
	}

	/**
	 * False for every isolation level, in line with the 0 default isolation above.
	 */
	public boolean supportsTransactionIsolationLevel(int arg0) throws java.sql.SQLException
	{
		return false;
	}

	public boolean supportsTransactions() throws java.sql.SQLException
	{
		return false;
	}

	public boolean supportsUnionAll() throws java.sql.SQLException
	{
		return false;
	}

	public boolean supportsUnion() throws java.sql.SQLException
	{
		return false;
	}

	/**
	 * Casts and returns this when it is an instance of the class. Otherwise it throws SQLException
	 * with the class name as message, so unwrap(Connection.class) fails with java.sql.Connection.
	 */
	public <T> T unwrap(Class<T> arg0) throws java.sql.SQLException
	{
		if (arg0.isInstance(this))
			return arg0.cast(this);
		throw new java.sql.SQLException(arg0.getName());
	}

	public boolean updatesAreDetected(int arg0) throws java.sql.SQLException
	{
		return false;
	}

	/**
	 * Neither local files nor one file per table are reported.
	 */
	public boolean usesLocalFilePerTable() throws java.sql.SQLException
	{
		return false;
	}

	public boolean usesLocalFiles() throws java.sql.SQLException
	{
		return false;
	}
}
