package com.torrorix.db.sequence;

import java.sql.SQLException;

/**
 * The WriteStrategy determines the way writing is done (prepared statements, batches, commit intervals...).
 * 
 */
public interface WriteStrategy {

    /**
     * Finalizes the WriteStrategy. This method might close prepared statements.
     * @throws java.sql.SQLException
     */
    public void close() throws SQLException;

    /**
     * Commit the current operations. This method might close prepared statements.
     * @throws java.sql.SQLException
     */
    public void commit() throws SQLException;

    /**
     * 
     * @param row
     * @throws java.sql.SQLException
     */
    public void write(RowValues row) throws SQLException;
}
