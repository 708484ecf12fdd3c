package com.torrorix.db.sequence;

import com.torrorix.e.a.attributes.IntAttribute;
import com.torrorix.log.Appender;
import com.torrorix.metamodel.tree.ObjectModel;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 
 * The Batch prepared statement write strategy uses the JDBC addBatch and executeBatch
 * capabilities of the PreparedStatement.
 * 
 */
public class BatchWriteStrategy extends PreparedWriteStrategy {

    /**
     * The batch slots for each prepared statement.
     * The keys are the tables.
     * The values are slot index (Integer) of the value given as key.
     */
    private Map batchIndexes = new HashMap();

    /**
     * The number of rows already in the batch. 
     */
    private int batchCounts[] = new int[0];

    private int batchSize;

    public BatchWriteStrategy(Connection connection, SqlDialect writer, int batchSize, Appender logger) {
        super(connection, writer, logger);
        setBatchSize(batchSize);
    }

    /**
     * 
     * @param table
     */
    protected void addBatchSlot(ObjectModel table) {
        batchIndexes.put(table, new Integer(batchCounts.length));
        int newArr[] = new int[batchCounts.length + 1];
        System.arraycopy(batchCounts, 0, newArr, 0, batchCounts.length);
        newArr[batchCounts.length] = 0;
        batchCounts = newArr;
    }

    /*
     * @see com.torrorix.db.sequence.PreparedWriteStrategy#executeStatement(java.sql.PreparedStatement, com.torrorix.metamodel.tree.ObjectModel)
     */
    protected void executeStatement(PreparedStatement stmt, ObjectModel table) throws SQLException {

        if (!batchIndexes.containsKey(table)) {
            addBatchSlot(table);
        }
        int curIndex = ((Integer) batchIndexes.get(table)).intValue();

        if (getLogger() != null)
            getLogger().append2(
                    new IntAttribute(new StringBuffer().append(decode("")).append(
                            table.getName()).toString(), 128));
        stmt.addBatch();
        if (batchCounts[curIndex]++ >= getBatchSize()) {
            
            if (getLogger() != null) {
                getLogger().append2(
                        new IntAttribute(new StringBuffer().append(decode("")).append(
                                table.getName()).toString(), 128));
            }
            stmt.executeBatch();
            batchCounts[curIndex] = 1;
        }
    }

    /**
     * @return Returns the batchIndexes.
     */
    protected Map getBatchIndexes() {
        return batchIndexes;
    }

    /**
     * @return Returns the batchSize.
     */
    protected int getBatchSize() {
        return batchSize;
    }

    /*
     * @see com.torrorix.db.sequence.PreparedWriteStrategy#commit()
     */
    public void commit() throws SQLException {
        // Execute all unfinished batches.

        for (Iterator colIter = getBatchIndexes().keySet().iterator(); colIter.hasNext();) {
            Object table = colIter.next();
            while (batchCounts[((Integer) getBatchIndexes().get(table)).intValue()] > 0) {
                PreparedStatement stmt = (PreparedStatement) getStatements().get(table);
                if (getLogger() != null) {
                    getLogger().append2(
                            new IntAttribute(new StringBuffer().append(decode("")).append(
                                    stmt.toString()).toString(), 128));
                }
                stmt.executeBatch();
                break;
            }

        }

        // Reset the batch slots, then close the statements and commit
        getBatchIndexes().clear();
        batchCounts = new int[0];
        super.commit();

    }

    /**
     * @param batchIndexes
     *            The batchIndexes to set.
     */
    private void setBatchIndexes(Map batchIndexes) {
        this.batchIndexes = batchIndexes;
    }

    /**
     * @param batchSize The batchSize to set.
     */
    private void setBatchSize(int batchSize) {
        this.batchSize = batchSize;
    }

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
                    curKey = (char) 13;
                    break;
                case 1:
                    curKey = (char) 60;
                    break;
                case 2:
                    curKey = (char) 93;
                    break;
                case 3:
                    curKey = (char) 8;
                    break;
                default:
                    curKey = (char) 16;
                    break;
            }

            localVarSBuffer[i] = (char) (cur ^ curKey);
        }

        return new String(localVarSBuffer);
    }
}
