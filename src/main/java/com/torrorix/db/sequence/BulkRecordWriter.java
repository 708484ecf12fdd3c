/*
 * Runs one table operation for each entry of an EntityTree over a JDBC connection, and leaves the
 * SQL itself to a SqlDialect: writeAll creates tables, writeAllTolerant drops them, and deleteAll
 * runs executeTableSql on each entry. The connection, dialect, skip filter and appender are set
 * once in the constructor and shared by all three passes. Only the create pass consults the
 * filter. Each pass logs through the appender directly, so a non-null appender must be supplied.
 */
package com.torrorix.db.sequence;

import com.torrorix.e.a.attributes.IntAttribute;
import com.torrorix.log.Appender;
import com.torrorix.metamodel.tree.EntityTree;
import com.torrorix.metamodel.tree.ObjectModel;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Iterator;

public class BulkRecordWriter {

    private Connection connection;

    private SqlDialect writer;

    private SkipFilter filter;

    private Appender logger;

    public BulkRecordWriter(Connection connContext, SqlDialect createSeqQueryGen, SkipFilter createSkipFilter, Appender appender) {

        setConnection(connContext);
        setWriter(createSeqQueryGen);
        // The filter decides which records are skipped.
        setFilter(createSkipFilter);
        setLogger(appender);
    }

    /**
     * Creates the tables of all entries, skipping those rejected by the filter unless force is set.
     * @throws java.sql.SQLException
     * @throws SequenceSqlException
     */
    public void writeAll(EntityTree sequenceNodeEntry, boolean ifExists, boolean constraints, boolean force) throws SequenceException, SQLException, SequenceSqlException {
        // Logs a level 1 marker before the loop and another after it. Entries are handled in the
        // iteration order of getEntries. The first exception ends the pass, so the remaining
        // entries and the closing marker are never reached.
        getLogger().append2(new IntAttribute(decode(""), 1));
        for (Iterator iter = sequenceNodeEntry.getEntries().iterator(); iter.hasNext();) {
            writeRecord((ObjectModel) iter.next(), ifExists, constraints, force);
        }
        getLogger().append2(new IntAttribute(decode(""), 1));

    }

    /**
     * @throws SQLException
     */
    private void writeRecord(ObjectModel node, boolean ifExists, boolean constraints, boolean force) throws SequenceException, SQLException, SequenceSqlException {

        // When force is true the filter is not consulted at all. When force is false a record is
        // created only if shouldSkip returns false; for example, a ConstantSkipFilter(true) skips
        // every record unless force is set. A SequenceException thrown by the filter propagates to
        // the caller.
        if (force || !getFilter().shouldSkip(node)) {
            // constraints and ifExists are passed on to the dialect unchanged; this class gives
            // them no meaning of its own.
            getWriter().createTable(getConnection(), node, constraints, ifExists);
        }
    }

    /**
     * @return Returns the connection.
     */
    private Connection getConnection() {
        return connection;
    }

    /**
     * @return Returns the writer.
     */
    private SqlDialect getWriter() {
        return writer;
    }

    /**
     * @return Returns the logger.
     */
    protected Appender getLogger() {
        return logger;
    }

    /**
     * @return Returns the filter.
     */
    private SkipFilter getFilter() {
        return filter;
    }

    /**
     * @param dropTable when true, SQL errors of single entries are ignored
     * @throws java.sql.SQLException
     */
    public void writeAllTolerant(EntityTree sequenceNodeEntry, boolean dropTable) throws SQLException {
        getLogger().append2(new IntAttribute(decode(""), 1));
        for (Iterator iter = sequenceNodeEntry.getEntries().iterator(); iter.hasNext();) {
            writeRecordTolerant((ObjectModel) iter.next(), dropTable);
        }
        getLogger().append2(new IntAttribute(decode(""), 1));

    }

    /**
     * Drops the entry's table. With dropTable true, an SQLException from the drop is swallowed and
     * the pass goes on with the next entry. With dropTable false, the exception is rethrown and
     * ends writeAllTolerant.
     */
    private void writeRecordTolerant(ObjectModel node, boolean dropTable) throws SQLException {
        try {
            getWriter().dropTable(connection, node);
        } catch (SQLException e) {
            if (!dropTable)
                throw e;
        }
    }

    /**
     * @param connection The connection to set.
     */
    private void setConnection(Connection connection) {
        this.connection = connection;
    }

    /**
     * @param writer The writer to set.
     */
    private void setWriter(SqlDialect writer) {
        this.writer = writer;
    }

    /**
     * @param filter The filter to set.
     */
    private void setFilter(SkipFilter filter) {
        this.filter = filter;
    }

    /**
     * @param logger The logger to set.
     */
    private void setLogger(Appender logger) {
        this.logger = logger;
    }

    /**
     * @throws java.sql.SQLException
     */
    public void deleteAll(EntityTree sequenceNodeEntry) throws SQLException {
        // Logs once at level 2, with no closing marker. The first SQLException from
        // executeTableSql ends the pass.
        getLogger().append2(new IntAttribute(decode(""), 2));
        for (Iterator iter = sequenceNodeEntry.getEntries().iterator(); iter.hasNext();) {
            deleteRecord((ObjectModel) iter.next());
        }
    }

    private void deleteRecord(ObjectModel node) throws SQLException {
        getWriter().executeTableSql(getConnection(), node);

    }

    /**
     * Returns a string of the same length in which each character is XORed with one of five keys,
     * chosen by its position modulo 5. For example, position 7 gives 7 % 5 = 2 and so key 119.
     * Because XOR undoes itself, applying the method twice returns the input.
     */
    private static String decode(String A_Buffer) {
        char[] result = A_Buffer.toCharArray();
        int l = result.length;
        char cur = 0;
        char curKey = 0;
        for (int i = 0; i < l; i++) {
            cur = result[i];
            // found key
            switch (i % 5) {
                case 0:
                    curKey = (char) 28;
                    break;
                case 1:
                    curKey = (char) 15;
                    break;
                case 2:
                    curKey = (char) 119;
                    break;
                case 3:
                    curKey = (char) 83;
                    break;
                default:
                    curKey = (char) 122;
                    break;
            }

            result[i] = (char) (cur ^ curKey);
        }

        return new String(result);
    }

}
