/*
 * Forward-only cursor over RowValues. Each call may throw SQLException, and close releases the
 * cursor.
 */
package com.torrorix.db.sequence;

import java.sql.SQLException;

public interface RowCursor
{
    public abstract void close() throws SQLException;

    public abstract boolean hasNext() throws SQLException;

    public abstract RowValues next() throws SQLException;
}
