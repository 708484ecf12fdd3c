/*
 * Contract for querying rows described by the metamodel, returning either a cursor over many rows
 * or a single row, with open and close lifecycle methods.
 */
package com.torrorix.db.sequence;

import com.torrorix.metamodel.tree.ObjectModel;
import com.torrorix.metamodel.tree.Table;
import java.sql.SQLException;

public interface QueryRunner
{
    void open() throws SQLException;
    RowCursor selectRows(RowValues rowValues, Table table, String suffix, String orderedList) throws SQLException;
    RowCursor selectTable(ObjectModel table, String suffix, String orderedList) throws SQLException;
    /**
     * Returns one row matched by the criteria instead of a cursor.
     */
    RowValues selectRow(RowValues criteria, Table table) throws SQLException;
    void close() throws SQLException;
}
