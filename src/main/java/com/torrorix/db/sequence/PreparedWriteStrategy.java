/*
 * Writes rows through one prepared statement per table, built from the table's column list on
 * first use and reused for later rows of that table. write looks up or prepares the statement,
 * binds every column of the row, then passes the statement to executeStatement. Here that method
 * runs the statement; BatchWriteStrategy overrides it to queue the row instead. The statement map
 * and the parameter index map are filled together and cleared together by closeStatements. commit,
 * close and any failing write all call closeStatements, so the next write prepares fresh
 * statements. Any failure inside write reaches the caller as an SQLException.
 */
package com.torrorix.db.sequence;

import com.torrorix.e.a.attributes.IntAttribute;
import com.torrorix.e.a.tree.NullNode;
import com.torrorix.log.Appender;
import com.torrorix.metamodel.tree.ObjectModel;
import com.torrorix.metamodel.tree.Column2;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 
 * This implementation uses prepared statements. One statement is opened for each table.
 *  
 */
public class PreparedWriteStrategy implements WriteStrategy {

    private Connection connection;

    private SqlDialect writer;

    /**
     * The prepared statements for each table. The map keys are the table nodes.
     */
    private Map statements = new HashMap();

    /**
     * The map of parameter indexes.
     * In the map, keys are {@link ObjectModel} objects (the tables) and the
     * values are Map objects with string keys (column names) and Integer values (parameter indexes). 
     */
    private Map parameterIndexes = new HashMap();

    private Appender logger;

    public PreparedWriteStrategy(Connection connection, SqlDialect writer, Appender logger) {
        super();
        this.connection = connection;
        this.writer = writer;
        // A NullNode appender is stored as null, so the null checks before each log call skip
        // logging.
        if (logger instanceof NullNode)
            logger = null;
        setLogger(logger);
    }

    /**
     * Builds the statement text from the page array in array order and records each column's
     * 1-based position by name; for example, columns id, name and price map to 1, 2 and 3. If two
     * columns share a name, the later position wins.
     */
    private void prepareStatement(ObjectModel table) throws SQLException {
        // Build the statement from the table name and the column names
        String sql =new StringBuffer().append(decode("")).append(table.getName())
                .append(decode("")).toString();
        String textSql =decode("");
        
        int colIndex = 0;
        Map colIndexMap = new HashMap();
        for (int colIx = 0; colIx < table.getPageArray().length; colIx++) {
            String colName = table.getPageArray()[colIx].getName();
            // Separators go before every column except the first, in both the column list and the
            // value list.
            if (colIx > 0) {
                sql =new StringBuffer().append(sql).append(
                        decode("")).toString();
                textSql =new StringBuffer().append(textSql).append(
                        decode("")).toString();
            }
            sql =new StringBuffer().append(sql).append(colName)
                    .toString();
            textSql =new StringBuffer().append(textSql).append(
                    "").toString();

            colIndex++;
            colIndexMap.put(colName, new Integer(colIndex));
        }
        sql =new StringBuffer().append(sql).append(decode("")).append(
                textSql).append("").toString();

        if (getLogger() != null) {
            getLogger().append2(
                    new IntAttribute(new StringBuffer().append(decode("")).append(
                            sql).toString(), 128));
        }

        // Prepare the statement
        PreparedStatement stmt = connection.prepareStatement(sql);
        // The statement and the index map are stored under the same table key. getStatement checks
        // only the statements map, so the two maps must be filled and cleared together.
        statements.put(table, stmt);

        parameterIndexes.put(table, colIndexMap);
    }

    /**
     * Closes all prepared statements that were opened.
     * @throws java.sql.SQLException
     */
    protected void closeStatements() throws SQLException {
        // Closes each cached statement before both maps are cleared. If one close throws, the
        // statements not yet reached stay open and both maps keep their entries.
        for (Iterator stmtIter = statements.values().iterator(); stmtIter.hasNext();) {
            PreparedStatement curStmt = (PreparedStatement) stmtIter.next();
            curStmt.close();
        }

        statements.clear();
        parameterIndexes.clear();

    }

    /*
     * @see com.torrorix.db.sequence.WriteStrategy#close()
     */
    public void close() throws SQLException {
        closeStatements();
    }

    /**
     * 
     * @param stmt
     * @throws java.sql.SQLException
     */
    protected void executeStatement(PreparedStatement stmt, ObjectModel table) throws SQLException {
        // This hook runs after the parameters are bound. Here it executes the single row at once;
        // BatchWriteStrategy replaces it to add the row to a batch.
        if (getLogger() != null) {
            getLogger().append2(
                    new IntAttribute(new StringBuffer().append(decode("")).append(
                            table.getName()).toString(), 128));
        }
        stmt.executeUpdate();
    }

    /**
     * 
     * @param row
     * @throws java.sql.SQLException
     */
    private void bindParameters(RowValues row) throws SQLException {
        // Binds every column of the table, in getPages order, to the position recorded by
        // prepareStatement. getStatement must already have run for this table, because both maps
        // are read without a check. Every column name from getPages must also appear in the index
        // map built from getPageArray.
        Map colIndexMap = (Map) parameterIndexes.get(row.getTable());
        PreparedStatement stmt = (PreparedStatement) statements.get(row.getTable());

        if (getLogger() != null) {
            getLogger().append2(
                    new IntAttribute(new StringBuffer().append(decode("")).append(
                            row.toString()).toString(), 128));
        }

        for (Iterator colIter = row.getTable().getPages().iterator(); colIter.hasNext();) {
            Column2 columnNode = (Column2) colIter.next();
            int curIndex = ((Integer) colIndexMap.get(columnNode.getName())).intValue();
            Object colValue = row.getValues().get(columnNode.getName());
            // A column that is absent from the row or mapped to null falls back to the column's
            // own value. If that value is also null, the parameter is set to SQL null.
            if (colValue == null) {
                // no value specified: use the column default
                if (columnNode.getValue() == null) {
                    stmt.setNull(curIndex, columnNode.getPrecision());
                } else
                    switch (columnNode.getPrecision()) {
                        case 2 :
                            stmt.setLong(curIndex, ((Long) columnNode.getValue()).longValue());
                            break;
                        case 12 :
                            stmt.setString(curIndex, (String) columnNode.getValue());
                            break;
                        case 8 :
                            stmt.setDouble(curIndex, ((Double) columnNode.getValue())
                                    .doubleValue());
                            break;
                        default :
                            stmt.setNull(curIndex, columnNode.getPrecision());
                    }
            } else
                switch (columnNode.getPrecision()) {
                    case 2 :
                        if (colValue instanceof Integer)
                            stmt.setInt(curIndex, ((Integer) colValue).intValue());
                        else if (colValue instanceof Long)
                            stmt.setLong(curIndex, ((Long) colValue).longValue());
                        else if (colValue instanceof Double)
                            stmt.setDouble(curIndex, ((Double) colValue).doubleValue());
                        else
                            throw new NumberFormatException(new StringBuffer().append(decode("")).append(colValue.getClass()
                                    .getName())
                                    .toString());
                        break;
                    case 12 :
                        stmt.setString(curIndex, (String) colValue);
                        break;
                    case 8 :
                        stmt.setDouble(curIndex, ((Double) colValue).doubleValue());
                        break;
                    default :
                        stmt.setNull(curIndex, columnNode.getPrecision());
                }

        }
    }

    /**
     * Holds the exception class that write rethrows unchanged. It is loaded by name on the first
     * failure and then shared by all instances.
     */
    static Class passThroughClass;

    protected Map getParameterIndexes() {
        return parameterIndexes;
    }

    protected Map getStatements() {
        return statements;
    }

    /**
     * Prepares lazily: a table's first row pays for building and preparing the statement, and
     * later rows reuse it until the maps are cleared.
     */
    private PreparedStatement getStatement(ObjectModel table) throws SQLException {
        if (!statements.containsKey(table))
            prepareStatement(table);
        return (PreparedStatement) statements.get(table);

    }

    protected SqlDialect getWriter() {
        return writer;
    }

    /**
     * @return Returns the connection.
     */
    protected Connection getConnection() {
        return connection;
    }

    /*
     * @see com.torrorix.db.sequence.WriteStrategy#commit()
     */
    public void commit() throws SQLException {
        // Statements are closed before the commit, so the first write after a commit prepares new
        // ones. BatchWriteStrategy runs its pending batches before calling this method. Under
        // auto-commit the explicit commit is skipped.
        closeStatements();
        if (!connection.getAutoCommit()) {
            connection.commit();
        }
    }

    /*
     * @see com.torrorix.db.sequence.WriteStrategy#write(com.torrorix.db.sequence.RowValues)
     */
    public void write(RowValues row) throws SQLException {
        PreparedStatement stmt;
        try{
            // Statement lookup, binding and execution share one handler, so a failure in any of
            // them, including unchecked exceptions and errors, ends the same way.
            stmt = getStatement(row.getTable());

            // Bind the parameters
            bindParameters(row);

            // Execute the prepared statement
            executeStatement(stmt, row.getTable());
        } catch (Throwable t) {
            // All cached statements are closed before the exception leaves. After a failed write,
            // each table is therefore prepared again on its next row.
            closeStatements();
            Class clazz = t.getClass();
            if (passThroughClass == null) {
                try {
                    passThroughClass = Class.forName(decode(""));
                } catch (ClassNotFoundException e) {
                    // If the class cannot be found, a NoClassDefFoundError is thrown and replaces
                    // the original failure.
                    throw new java.lang.NoClassDefFoundError(e.getMessage());
                }
            }
            
	        // The check is exact class equality. Only an exception of exactly the loaded class is
	        // rethrown as it is. Subclasses and every other Throwable become a new SQLException
	        // whose message joins the original class, a decoded fragment and the original message;
	        // the original exception is not attached as its cause.
	        if (clazz.equals(passThroughClass)) {
	            throw (SQLException) t;
	        } else {
	            throw new SQLException(new StringBuffer().append(t.getClass().toString()).append(decode("")).append(t.getMessage()).toString());
	        }
        }
    }

    /**
     * @param parameterIndexes The parameterIndexes to set.
     */
    private void setParameterIndexes(Map parameterIndexes) {
        this.parameterIndexes = parameterIndexes;
    }

    /**
     * @param statements
     *            The statements to set.
     */
    private void setStatements(Map statements) {
        this.statements = statements;
    }

    /**
     * @param writer
     *            The writer to set.
     */
    private void setWriter(SqlDialect writer) {
        this.writer = writer;
    }

    /**
     * @param connection
     *            The connection to set.
     */
    private void setConnection(Connection connection) {
        this.connection = connection;
    }

    /**
     * @return Returns the logger.
     */
    protected Appender getLogger() {
        return logger;
    }

    /**
     * @param logger The logger to set.
     */
    private void setLogger(Appender logger) {
        this.logger = logger;
    }

    /**
     * Each character is XORed with one of five keys chosen by its position modulo 5; applying the
     * method twice restores the input.
     */
    private static String decode(String p_sBuffer) {
        char localVarSBuffer[] = p_sBuffer.toCharArray();
        int l = localVarSBuffer.length;
        char cur = 0;
        char curKey = 0;
        for (int i = 0; i < l; i++) {
            cur = localVarSBuffer[i];
            // found key
            switch (i % 5) {
                case 0:
                    curKey = (char) 105;
                    break;
                case 1:
                    curKey = (char) 90;
                    break;
                case 2:
                    curKey = (char) 59;
                    break;
                case 3:
                    curKey = (char) 111;
                    break;
                default:
                    curKey = (char) 83;
                    break;
            }

            localVarSBuffer[i] = (char) (cur ^ curKey);
        }

        return new String(localVarSBuffer);
    }
}
