/*
 * Writes each row with a newly prepared statement that lists only the columns whose value is
 * non-null, binds those values in the same order and executes it at once. Nothing is kept between
 * rows: the statement is closed after each write, so close has nothing to release, and commit only
 * commits the connection when auto-commit is off. A NullNode appender is replaced by null at
 * construction, which turns off every logging call.
 */
package com.torrorix.db.sequence;

import com.torrorix.e.a.attributes.IntAttribute;
import com.torrorix.e.a.tree.NullNode;
import com.torrorix.log.Appender;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 
 * This implementation directly executes the SQL statements for a row.
 * 
 */
public class ImmediateWriteStrategy implements WriteStrategy {

    private Connection connection;

    private SqlDialect writer;

    private Appender logger;

    public ImmediateWriteStrategy(Connection connection, SqlDialect writer, Appender logger) {
        super();
        this.connection = connection;
        this.writer = writer;
        if (logger instanceof NullNode)
            logger = null;
        setLogger(logger);
    }

    /*
     * @see com.torrorix.db.sequence.WriteStrategy#close()
     */
    public void close() throws SQLException {
        // Nothing to release: statements are closed after each write.
    }

    /*
     * @see com.torrorix.db.sequence.WriteStrategy#commit()
     */
    public void commit() throws SQLException {
        if (!connection.getAutoCommit())
            connection.commit();
    }

    /*
     * @see com.torrorix.db.sequence.WriteStrategy#write(com.torrorix.db.sequence.RowValues)
     */
    public void write(RowValues row) throws SQLException {

        // Build the statement from the table name and the column names; the values are bound
        String sql =new StringBuffer()
                .append(decode("")).append(row.getTable().getName())
                .append(decode("")).toString();
        // The placeholder list is built alongside the column list. The two stay aligned because
        // both are extended in the same loop iteration.
        String textSql =decode("");
        // no separator before the first written column
        boolean firstParam = true;
        List paramValues = new ArrayList();
        // Columns follow the iteration order of the value map's keys, and paramValues is filled in
        // that same order, so the i-th listed column gets parameter i + 1. For example, with
        // values {a=1, b=null, c="x"} in that order, b is left out, a and c are listed, and 1 and
        // "x" are bound to parameters 1 and 2. A row whose values are all null yields no columns
        // at all.
        for (Iterator paramIter = row.getValues().keySet().iterator(); paramIter.hasNext();) {
            String paramName = (String) paramIter.next();
            
            Object wrtVal = row.getValues().get(paramName);
            if (wrtVal==null)
            	continue;
            // The separator goes before every column except the first one actually written, so
            // skipped null values never leave a stray separator.
            if (!firstParam) {
                sql =new StringBuffer().append(sql).append(
                        decode("")).toString();
                textSql =new StringBuffer().append(textSql).append(
                        decode("")).toString();
            }
            sql =new StringBuffer().append(sql).append(paramName)
                    .toString();
            textSql =new StringBuffer().append(textSql).append(
                    "?").toString();
            paramValues.add(wrtVal);
            
            firstParam = false;
        }

        sql =new StringBuffer().append(sql).append(decode("")).append(
                textSql).append("").toString();
        PreparedStatement stmt = connection.prepareStatement(sql);
        try {
            for (int i = 0; i < paramValues.size(); i++) {
                stmt.setObject(i + 1, paramValues.get(i));
            }
            // The logged text is the SQL with its placeholders, not the bound values.
            if (getLogger() != null) {
                getLogger().append2(new IntAttribute(sql, 128));
            }
            stmt.executeUpdate();
        } finally {
            // Closing in finally means a failed bind or update does not leave the statement open;
            // the exception still reaches the caller.
            stmt.close();
        }
    }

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
     * Each character is XORed with a key chosen by its position modulo 5; for example, position 3
     * uses key 104. Applying the method twice restores the input.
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
                    curKey = (char) 106;
                    break;
                case 1:
                    curKey = (char) 40;
                    break;
                case 2:
                    curKey = (char) 45;
                    break;
                case 3:
                    curKey = (char) 104;
                    break;
                default:
                    curKey = (char) 65;
                    break;
            }

            localVarSBuffer[i] = (char) (cur ^ curKey);
        }

        return new String(localVarSBuffer);
    }
}
