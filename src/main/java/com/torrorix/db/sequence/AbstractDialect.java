/*
 * Builds and runs SQL DDL statements over a JDBC Connection: table creation, primary keys,
 * constraints and the matching drops. Database-specific pieces such as URL matching, dialect name
 * and column type names are left to subclasses. The plural methods walk an EntityTree's entries
 * and hand each ObjectModel or Table to a singular protected method. That method opens one
 * Statement, passes the SQL text to the monitor wrapped in an IntAttribute with 64, executes it,
 * and closes the Statement in a finally block. createTable assembles column text through
 * buildColumnDefinition, which calls the type hooks getScaledColumnType, getSizedColumnType and
 * getColumnType. Fixed SQL fragments pass through the private xorString helper before being
 * appended.
 */
package com.torrorix.db.sequence;

import com.torrorix.metamodel.tree.Column2;
import com.torrorix.metamodel.tree.Constraint;
import com.torrorix.metamodel.tree.Element2;
import com.torrorix.metamodel.tree.EntityTree;
import com.torrorix.metamodel.tree.ObjectModel;
import com.torrorix.metamodel.tree.Table;
import com.torrorix.log.Appender;
import com.torrorix.e.a.attributes.IntAttribute;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Iterator;

/**
 * Abstract class to assemble SQL DDL statements.
 */
public abstract class AbstractDialect implements SqlDialect
{
    /**
     * Receives each SQL string this class executes, just before execution; it is set once by the
     * constructor and read through getMonitor.
     */
    private Appender monitor;
    
    public AbstractDialect(Appender monitor) {
        this.setMonitor(monitor);
    }

    /**
     * Returns the column name and a space, then a type clause, a space, a nullability clause and,
     * when the column has a value, that value. The type lookup depends on how much sizing the
     * column carries: nonzero length and scale try getScaledColumnType, nonzero length alone uses
     * getSizedColumnType, and zero length uses getColumnType keyed only on precision. For example,
     * length 10 and scale 2 on a dialect whose getScaledColumnType throws falls back to
     * getSizedColumnType(precision, 10).
     */
    protected StringBuffer buildColumnDefinition(Column2 datamodelColumn) throws SequenceSqlException {
        // Read once per call; when it is zero, each branch below breaks out of its labelled block
        // after appending one clause.
        int controlFlag = SequenceSqlException.controlFlag;
        final StringBuffer columnDefinition = new StringBuffer(new StringBuffer(String.valueOf(datamodelColumn.getName())).append(" ").toString());
        typeClause: {
            if (datamodelColumn.getLength() != 0) {
                if (datamodelColumn.getScale() != 0) {
                    try {
                        // A successful scaled lookup leaves the type block at once, so no other
                        // type text is added.
                        columnDefinition.append(this.getScaledColumnType(datamodelColumn.getPrecision(), datamodelColumn.getLength(), datamodelColumn.getScale()));
                        break typeClause;
                    }
                    catch (SequenceSqlException e2) {
                        // fall back to the type without scale
                        columnDefinition.append(this.getSizedColumnType(datamodelColumn.getPrecision(), datamodelColumn.getLength()));
                        if (controlFlag == 0) {
                            break typeClause;
                        }
                    }
                }
                // Reached for a nonzero length with zero scale; only precision and length are
                // passed, and the scale is not used.
                columnDefinition.append(this.getSizedColumnType(datamodelColumn.getPrecision(), datamodelColumn.getLength()));
                if (controlFlag == 0) {
                    break typeClause;
                }
            }
            // Zero length means no size is known, so only the precision code selects the type
            // name.
            try {
                columnDefinition.append(this.getColumnType(datamodelColumn.getPrecision()));
            }
            catch (SequenceSqlException e3) {
                // If the plain lookup fails and the precision code is 12, a sized type with length
                // 250 is used. For any other code, the exception is swallowed and no type text is
                // appended.
                if (datamodelColumn.getPrecision() == 12) {
                    columnDefinition.append(this.getSizedColumnType(datamodelColumn.getPrecision(), 250));
                }
            }
        }
        columnDefinition.append(" ");
        nullClause: {
            // With a zero control flag, a column whose isDirty returns true gets only the
            // getNotNullKeyword text, and the value-based checks below are skipped.
            if (datamodelColumn.isDirty()) {
                columnDefinition.append(this.getNotNullKeyword());
                if (controlFlag == 0) {
                    break nullClause;
                }
            }
            // Nullability is written only when the column has no value: nullable columns get
            // getNullKeyword, and the rest get getNotNullKeyword.
            if (datamodelColumn.getValue() == null) {
                if (datamodelColumn.isNullable()) {
                    columnDefinition.append(this.getNullKeyword());
                    if (controlFlag != 0) {
                        columnDefinition.append(this.getNotNullKeyword());
                    }
                }
                else {
                    columnDefinition.append(this.getNotNullKeyword());
                }
            }
        }
        // A non-null value is appended in its toString form after the nullability clause; for
        // precision 12 the text first goes through RowValues.escapeQuotes.
        if (datamodelColumn.getValue() != null) {
            String sep = "";
            String value = datamodelColumn.getValue().toString();
            if (datamodelColumn.getPrecision() == 12) {
                sep = "";
                value = RowValues.escapeQuotes(value);
            }
            columnDefinition.append(new StringBuffer(xorString("")).append(sep).append(value).append(sep).toString());
        }
        return columnDefinition;
    }
    
    /**
     * Builds one statement from the table's definition name, the table's own name, its columns,
     * the linked definition's name and its member columns joined by Element2.joinColumns. The
     * Statement is closed even if execute throws.
     */
    protected void addConstraint(Connection connection, Table reference) throws SQLException {
        final Statement statement = connection.createStatement();
        try {
            final StringBuffer statementSql = new StringBuffer(xorString("")).append(reference.getDefinition().getName()).append(xorString("")).append(reference.getName()).append(xorString(""));
            reference.appendColumns(statementSql, xorString(""));
            statementSql.append(xorString("")).append(reference.getLinkedDefinition().getName()).append("");
            Element2.joinColumns(reference.getMembers(), statementSql, xorString(""), "");
            statementSql.append("");
            this.getMonitor().append2(new IntAttribute(statementSql.toString(), 64));
            statement.execute(statementSql.toString());
        }
        finally {
            statement.close();
        }
    }
    
    /**
     * Calls addConstraint for every Table in getRefEntries of every ObjectModel in the tree, in
     * iteration order. The first SQLException ends the walk and propagates, and constraints
     * already added stay in place.
     */
    @Override
    public void addConstraints(Connection connection, EntityTree tree) throws SQLException {
        int controlFlag = SequenceSqlException.controlFlag;
        final Iterator iterator = tree.getEntries().iterator();
        // the first hasNext() check is skipped when the control flag is set
        boolean bNext = controlFlag == 0;
        while (true) {
            if (bNext) {
                if (!iterator.hasNext()) {
                    return;
                }
                bNext = false;
                continue;
            }
            // Each tree entry is cast to ObjectModel, so an entry of another type raises
            // ClassCastException.
            final Iterator iterator2 = ((ObjectModel) iterator.next()).getRefEntries().iterator();
            boolean bNext2 = controlFlag == 0;
            while (true) {
                if (bNext2) {
                    if (!iterator2.hasNext()) {
                        // Setting bNext before leaving the inner loop makes the outer loop test
                        // hasNext before it takes the next entity.
                        bNext = true;
                        break;
                    }
                    bNext2 = false;
                    continue;
                }
                this.addConstraint(connection, (Table) iterator2.next());
                bNext2 = true;
            }
        }
    }
    
    /**
     * Entities whose getRootEntry returns null are skipped without creating a Statement. Otherwise
     * the statement carries the entity name, the root entry name and the root entry's columns.
     */
    protected void addPrimaryKey(Connection connection, ObjectModel entity) throws SQLException {
        final Element2 rootEntry = entity.getRootEntry();
        if (rootEntry != null) {
            final Statement statement = connection.createStatement();
            try {
                final StringBuffer statementSql = new StringBuffer(xorString("")).append(entity.getName()).append(xorString("")).append(rootEntry.getName()).append(xorString(""));
                rootEntry.appendColumns(statementSql, xorString("")).append("");
                this.getMonitor().append2(new IntAttribute(statementSql.toString(), 64));
                statement.execute(statementSql.toString());
            }
            finally {
                statement.close();
            }
        }
    }
    
    /**
     * Visits each tree entry once and asks addPrimaryKey for a key per ObjectModel; entities
     * without a root entry produce no statement.
     */
    @Override
    public void addPrimaryKeys(Connection connection, EntityTree tree) throws SQLException {
        final Iterator iterator = tree.getEntries().iterator();
        // b works like bNext in addConstraints: true means test hasNext next, false means process
        // the next entry.
        boolean b = SequenceSqlException.controlFlag == 0;
        while (true) {
            if (b) {
                if (!iterator.hasNext()) {
                    return;
                }
                b = false;
                continue;
            }
            this.addPrimaryKey(connection, (ObjectModel) iterator.next());
            b = true;
        }
    }
    
    /**
     * Builds the whole table statement in memory from entity.getPages(), one buildColumnDefinition
     * per column, and executes it. If buildConstraints is true, each Constraint from
     * getViewEntries is then executed on the same Statement. A SequenceSqlException from a type
     * lookup ends the call before any SQL runs.
     */
    public void createTable(Connection connection, ObjectModel entity, boolean buildConstraints, boolean buildViews) throws SQLException, SequenceSqlException {
        int controlFlag = SequenceSqlException.controlFlag;
        final StringBuffer tableSQL = new StringBuffer(new StringBuffer(xorString("")).append(entity.getName()).append("").toString());
        boolean first = true;
        final Iterator columns = entity.getPages().iterator();
        boolean bNext = controlFlag == 0;
        while (true) {
            if (bNext) {
                if (!columns.hasNext()) {
                    break;
                }
                bNext = false;
                continue;
            }
            final Column2 datamodelColumn = (Column2) columns.next();
            // With a zero control flag, the first column gets no leading separator and every later
            // column does.
            if (first) {
                first = false;
                if (controlFlag != 0) {
                    tableSQL.append(xorString(""));
                }
            }
            else {
                tableSQL.append(xorString(""));
            }
            tableSQL.append(this.buildColumnDefinition(datamodelColumn).toString());
            bNext = true;
        }
        tableSQL.append("");
        // The Statement is created only after every column definition has been built.
        final Statement statement = connection.createStatement();
        try {
            this.getMonitor().append2(new IntAttribute(tableSQL.toString(), 64));
            statement.execute(tableSQL.toString());
            // Constraint statements run only after the table statement succeeds, because an
            // exception from execute leaves the method before this block.
            if (buildConstraints) {
                final Iterator constraints = entity.getViewEntries().iterator();
                boolean bNext2 = controlFlag == 0;
                while (true) {
                    if (bNext2) {
                        if (!constraints.hasNext()) {
                            // Returning here still runs the finally block, so the Statement is
                            // closed.
                            return;
                        }
                        bNext2 = false;
                    }
                    else {
                        // Each view entry must be a Constraint; its statement names the
                        // constraint, then the entity, then the constraint's columns.
                        final Element2 reference = (Constraint) constraints.next();
                        final StringBuffer constraintSql = new StringBuffer(xorString("")).append(reference.getName()).append(xorString("")).append(entity.getName()).append("");
                        reference.appendColumns(constraintSql, xorString("")).append("");
                        this.getMonitor().append2(new IntAttribute(constraintSql.toString(), 64));
                        statement.execute(constraintSql.toString());
                        bNext2 = true;
                    }
                }
            }
        }
        finally {
            statement.close();
        }
    }
    
    /**
     * Counterpart of addConstraint; the statement carries only the definition name and the table
     * name, with no column lists.
     */
    protected void dropConstraint(Connection connection, Table reference) throws SQLException {
        final Statement statement = connection.createStatement();
        try {
            final String statementSql = new StringBuffer(xorString("")).append(reference.getDefinition().getName()).append(xorString("")).append(reference.getName()).toString();
            this.getMonitor().append2(new IntAttribute(statementSql, 64));
            statement.execute(statementSql);
        }
        finally {
            statement.close();
        }
    }
    
    /**
     * Uses the same nested walk as addConstraints, calling dropConstraint for each referenced
     * Table in iteration order. The first failure stops the walk.
     */
    @Override
    public void dropConstraints(Connection connection, EntityTree tree) throws SQLException {
        int controlFlag = SequenceSqlException.controlFlag;
        final Iterator iterator = tree.getEntries().iterator();
        boolean bNext = controlFlag == 0;
        while (true) {
            if (bNext) {
                if (!iterator.hasNext()) {
                    return;
                }
                bNext = false;
                continue;
            }
            final Iterator iterator2 = ((ObjectModel) iterator.next()).getRefEntries().iterator();
            boolean bNext2 = controlFlag == 0;
            while (true) {
                if (bNext2) {
                    if (!iterator2.hasNext()) {
                        bNext = true;
                        break;
                    }
                    bNext2 = false;
                    continue;
                }
                this.dropConstraint(connection, (Table) iterator2.next());
                bNext2 = true;
            }
        }
    }
    
    /**
     * Like addPrimaryKey, this skips entities with no root entry; the statement names only the
     * entity and its root entry.
     */
    protected void dropPrimaryKey(Connection connection, ObjectModel entity) throws SQLException {
        final Element2 rootEntry = entity.getRootEntry();
        if (rootEntry != null) {
            final Statement statement = connection.createStatement();
            try {
                final String statementSql = new StringBuffer(xorString("")).append(entity.getName()).append(xorString("")).append(rootEntry.getName()).toString();
                this.getMonitor().append2(new IntAttribute(statementSql, 64));
                statement.execute(statementSql);
            }
            finally {
                statement.close();
            }
        }
    }
    
    /**
     * Visits each tree entry once and drops its primary key through dropPrimaryKey.
     */
    @Override
    public void dropPrimaryKeys(Connection connection, EntityTree tree) throws SQLException {
        final Iterator iterator = tree.getEntries().iterator();
        boolean b = SequenceSqlException.controlFlag == 0;
        while (true) {
            if (b) {
                if (!iterator.hasNext()) {
                    return;
                }
                b = false;
                continue;
            }
            this.dropPrimaryKey(connection, (ObjectModel) iterator.next());
            b = true;
        }
    }
    
    /**
     * Runs one statement that carries only the entity name. An SQLException from execute reaches
     * the caller unchanged after finally closes the Statement.
     */
    @Override
    public void dropTable(Connection connection, ObjectModel entity) throws SQLException {
        final Statement statement = connection.createStatement();
        try {
            final String statementSql = new StringBuffer(xorString("")).append(entity.getName()).toString();
            this.getMonitor().append2(new IntAttribute(statementSql, 64));
            statement.execute(statementSql);
        }
        catch (SQLException sqlException) {
            throw sqlException;
        }
        finally {
            statement.close();
        }
    }
    
    /**
     * Drops tables one at a time in entry order; a failure stops the loop and leaves the remaining
     * tables untouched.
     */
    @Override
    public void dropTables(Connection connection, EntityTree tree) throws SQLException {
        final Iterator iterator = tree.getEntries().iterator();
        boolean b = SequenceSqlException.controlFlag == 0;
        while (true) {
            if (b) {
                if (!iterator.hasNext()) {
                    return;
                }
                b = false;
                continue;
            }
            this.dropTable(connection, (ObjectModel) iterator.next());
            b = true;
        }
    }
    
    /**
     * The base prefix and suffix are a single space each; DefaultDialect overrides both.
     */
    @Override
    public String getStatementPrefix() {
        return " ";
    }
    
    @Override
    public String getStatementSuffix() {
        return " ";
    }
    
    /**
     * Used by buildColumnDefinition for dirty columns and for columns that are not nullable and
     * have no value.
     */
    @Override
    public String getNotNullKeyword() {
        return xorString("");
    }
    
    @Override
    public String getNullKeyword() {
        return xorString("");
    }
    
    /**
     * Returns the result of Statement.execute, which is true only when the statement produced a
     * ResultSet.
     */
    @Override
    public boolean executeTableSql(final Connection connection, final ObjectModel curTable) throws SQLException {
        final Statement statement = connection.createStatement();
        try {
            final String statementSql = new StringBuffer(xorString("")).append(curTable.getName()).toString();
            this.getMonitor().append2(new IntAttribute(statementSql, 64));
            return statement.execute(statementSql);
        }
        finally {
            statement.close();
        }
    }
    
    protected Appender getMonitor() {
        return this.monitor;
    }
    
    private void setMonitor(final Appender monitor) {
        this.monitor = monitor;
    }
    
    /**
     * No identity clause by default, so callers must handle null.
     */
    @Override
    public String getIdentityClause() {
        return null;
    }
    
    /**
     * The base dialect reports no auto-increment support.
     */
    @Override
    public boolean supportsAutoIncrement() {
        return false;
    }
    
    /**
     * Returns a new string of the same length in which the character at index i is XORed with one
     * of five key values chosen by i % 5. Applying it twice to the same input gives that input
     * back.
     */
    private static String xorString(final String s) {
        final char[] charArray = s.toCharArray();
        for (int length = charArray.length, i = 0; i < length; ++i) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 58;
                    break;
                case 1:
                    key = 42;
                    break;
                case 2:
                    key = 116;
                    break;
                case 3:
                    key = 110;
                    break;
                default:
                    key = 73;
                    break;
            }
            charArray[i] = (char) (charArray[i] ^ key);
        }
        return new String(charArray);
    }
}
