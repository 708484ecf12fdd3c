/*
 * Adds a connection commit every few rows on top of the per-table batching of BatchWriteStrategy.
 * Each write first runs the batch logic and then advances one counter shared by all tables. When
 * the counter reaches the interval, the connection is committed and the counter starts again. The
 * commit goes straight to the connection, so rows still waiting in a batch are not executed by it;
 * they run when their batch reaches its threshold or in commit().
 */
package com.torrorix.db.sequence;

import com.torrorix.e.a.attributes.IntAttribute;
import com.torrorix.log.Appender;
import com.torrorix.metamodel.tree.ObjectModel;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

/**
 *  
 * The Commit prepared statement write strategy commits the connection
 * each time a given number of rows has been executed.
 *  
 */
public class CommitBatchWriteStrategy extends BatchWriteStrategy {
	
    private int commitInterval;
    private int pendingCount = 0;
    
    public CommitBatchWriteStrategy(Connection connection, SqlDialect writer, int batchSize, int commitInterval, Appender logger) {
        super(connection, writer, batchSize, logger);
        setCommitInterval(commitInterval);
    }

    protected void executeStatement(PreparedStatement stmt, ObjectModel table) throws SQLException {
        super.executeStatement(stmt, table);
        // The post-increment compares the old count. With an interval of 3 the calls see 0, 1, 2
        // and 3, so the fourth row triggers the commit and the count returns to 0; that gives one
        // commit every interval + 1 rows. An interval of 0 commits after every row.
        if (pendingCount++ >= getCommitInterval()) {
	        if (getLogger() != null) {
	            getLogger().append2(
	                    new IntAttribute(
	                            decode(""),
	                            128));
	        }
            getConnection().commit();
            pendingCount = 0;
        }
    }

    /**
     * @return Returns the commitInterval.
     */
    protected int getCommitInterval() {
        return commitInterval;
    }

    /**
     * @param commitInterval The commitInterval to set.
     */
    private void setCommitInterval(int commitInterval) {
        this.commitInterval = commitInterval;
    }    
    
    /**
     * Each character is XORed with the key for its position modulo 5; applying the method twice
     * restores the input.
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
                    curKey = (char) 28;
                    break;
                case 1:
                    curKey = (char) 99;
                    break;
                case 2:
                    curKey = (char) 110;
                    break;
                case 3:
                    curKey = (char) 44;
                    break;
                default:
                    curKey = (char) 86;
                    break;
            }

            localVarSBuffer[i] = (char) (cur ^ curKey);
        }

        return new String(localVarSBuffer);
    }

}
